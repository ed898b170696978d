package com.welrinor.up.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrinor.up.App
import com.welrinor.up.db.model.Habit
import com.welrinor.up.helper.completeOrResumeHabitBase
import com.welrinor.up.helper.isPlannedOnDate
import com.welrinor.up.helper.sortHabits
import com.welrinor.up.util.HabitDto
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The day's habits (today unless another day is set): those not completed and planned for that
 * day, in the chosen category, unchecked first. The list is rebuilt on any change of habits, their
 * checks, qualities or categories.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HabitViewModel : ViewModel() {

    val currentCategory = MutableStateFlow<Long?>(null)
    private val refreshTrigger = MutableStateFlow(0L)

    /** The day the list is for: today on home, the day picked in the habits tab. */
    val currentDate = MutableStateFlow(LocalDate.now())

    /**
     * Counted over every category, before the category filter, as the productivity of the day.
     */
    val activeHabitsCount = MutableStateFlow(0)
    val completedHabitsCount = MutableStateFlow(0)

    val habitDtoList: StateFlow<List<HabitDto>> = combine(
        App.db.invalidationTracker.createFlow("Habit", "HabitSchedule", "QualityItem", "CategoryItem"),
        currentCategory,
        currentDate,
        refreshTrigger
    ) { _, category, date, _ -> category to date }
        .mapLatest { (category, date) -> loadHabits(category, date) }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    private suspend fun loadHabits(category: Long?, date: LocalDate): List<HabitDto> {
        val items = App.db.habitDao().getAllActive(Int.MAX_VALUE)
            .filter { it.deleted != true && isPlannedOnDate(it, date) }
            .map { it.toDto(date) }
        completedHabitsCount.value = items.count { it.checkedToday }
        activeHabitsCount.value = items.size - completedHabitsCount.value
        return items.filter { category == null || it.habit.category == category }.sortHabits(false, true)
    }

    fun setCurrentCategory(value: Long?) {
        currentCategory.value = value
    }

    /**
     * Adds the amount to the day's value, or takes back the day's check of a checked habit.
     */
    fun completeOrResumeHabit(dto: HabitDto, add: Long) = viewModelScope.launch(Dispatchers.IO) {
        completeOrResumeHabitBase(dto, add, currentDate.value)
    }

    fun refreshHabits() {
        refreshTrigger.value = System.nanoTime()
    }
}

/**
 * The habit as its lists show it on date: that day's value against its goal, and the runs of
 * checked days, where a planned day without a check ends a run (date itself is not over yet).
 */
suspend fun Habit.toDto(date: LocalDate): HabitDto {
    val scheduleDao = App.db.habitScheduleDao()
    val schedule = scheduleDao.getByDate(id, date)
    val goal = schedule?.goal ?: this.goal ?: 1
    val value = schedule?.value ?: 0
    val checked = scheduleDao.getAllByHabitId(id).filter { it.value >= it.goal }.map { it.date }.toSet()
    var run = 0
    var best = 0
    var day = checked.minOrNull() ?: date.plusDays(1)
    while (!day.isAfter(date)) {
        if (day in checked) best = maxOf(best, ++run)
        else if (day != date && isPlannedOnDate(this, day)) run = 0
        day = day.plusDays(1)
    }
    return HabitDto(
        habit = this,
        goal = goal,
        value = value,
        progress = progress ?: 0,
        progressDay = if (goal > 0) (value.toFloat() / goal).coerceIn(0f, 1f) else 1f,
        checkedToday = schedule != null && value >= goal,
        done = completeDate != null,
        currentStreak = run,
        maxStreak = best,
        quality = qualityType?.let { App.db.qualityDao().getById(it) },
        category = category?.let { App.db.categoryDao().getById(it) }
    )
}
