/*
 * Feeds the habit detail dialog from the database. habitDto is rebuilt from the habit's row,
 * evaluated for today, whenever that row or any HabitSchedule row changes. schedules and
 * monthSchedules join the selected date with schedule changes and reload this habit's checks, kept
 * to the date's week or month. selectDate is the only way to move the selected date, and both
 * schedule flows follow it.
 */
package com.welrinor.up.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrinor.up.App
import com.welrinor.up.db.model.HabitSchedule
import com.welrinor.up.dialog.HabitDetailDialogFragment
import com.welrinor.up.dialog.observeViewModelState
import com.welrinor.up.util.HabitDto
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * One habit's details: the habit as of today, and its checks in the week and the month of the
 * selected date. isRemoved turns true once the habit is gone, so the dialog closes.
 */
class HabitDetailViewModel(initial: HabitDto) : ViewModel() {

    /**
     * The id is taken once from the dto the dialog was opened with; every query below follows that
     * habit.
     */
    private val habitId = initial.habit.id
    private val habitFlow = App.db.habitDao().getByIdFlow(habitId)
    /**
     * Emits when any HabitSchedule row changes, for any habit, so each change reloads both
     * schedule flows and habitDto.
     */
    private val scheduleChanges = App.db.invalidationTracker.createFlow("HabitSchedule")

    private val _selectedDate = MutableStateFlow(LocalDate.now())
    val selectedDate: StateFlow<LocalDate> = _selectedDate

    /**
     * filterNotNull drops the null a removed row gives, so habitDto keeps its last value while
     * isRemoved closes the dialog. Eagerly with initial means the dialog has a value at once; the
     * dto is always for today, whatever date is selected.
     */
    val habitDto: StateFlow<HabitDto> = combine(habitFlow.filterNotNull(), scheduleChanges) { habit, _ -> habit.toDto(LocalDate.now()) }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, initial)

    /**
     * deleted is nullable; only true counts as removed, so null leaves the habit shown.
     */
    val isRemoved: Flow<Boolean> = habitFlow.map { it == null || it.deleted == true }

    /**
     * Monday to Sunday of the selected date's week.
     */
    val schedules: Flow<List<HabitSchedule>> = schedulesBetween { it.minusDays(it.dayOfWeek.value - 1L) to it.plusDays(7L - it.dayOfWeek.value) }

    /**
     * The first to the last day of the date's month, e.g. a February date in a leap year gives the
     * 1st to the 29th.
     */
    val monthSchedules: Flow<List<HabitSchedule>> = schedulesBetween { it.withDayOfMonth(1) to it.withDayOfMonth(it.lengthOfMonth()) }

    fun selectDate(date: LocalDate) {
        // StateFlow skips equal values, so selecting the same date again triggers no reload.
        _selectedDate.value = date
    }

    /**
     * coroutineScope gives the fragment's observers a scope that this call waits on and that is
     * cancelled with the caller.
     */
    suspend fun observeHeatmapSchedules(fragment: HabitDetailDialogFragment) = coroutineScope {
        fragment.observeViewModelState(this)
    }

    /**
     * range maps the selected date to an inclusive from..to pair; both ends are kept by the in
     * check below.
     */
    private fun schedulesBetween(range: (LocalDate) -> Pair<LocalDate, LocalDate>) =
        combine(_selectedDate, scheduleChanges) { date, _ ->
            val (from, to) = range(date)
            // Loads all of the habit's checks and filters them in memory, on the IO dispatcher set
            // by flowOn.
            App.db.habitScheduleDao().getAllByHabitId(habitId).filter { it.date in from..to }
        }.flowOn(Dispatchers.IO)
}
