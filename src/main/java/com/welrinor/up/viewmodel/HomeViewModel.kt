package com.welrinor.up.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrinor.up.App
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.LevelProgress
import com.welrinor.up.util.calcLevelProgress
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home header: today's task counts over all categories, the productivity of the day and the
 * level reached from the experience of the statistics qualities.
 */
class HomeViewModel : ViewModel() {

    val activeTasksCount = MutableStateFlow(0)
    val completedTasksCount = MutableStateFlow(0)
    val skippedTasksCount = MutableStateFlow(0)
    val productivityPercent = MutableStateFlow(0)
    val level = MutableStateFlow(LevelProgress(1, 0f))

    /**
     * Counts today's and overdue tasks like the home list, but in every category: active are
     * those neither completed nor skipped.
     */
    fun calcCountTasks() {
        viewModelScope.launch { countTasks() }
    }

    fun calcLevel() {
        viewModelScope.launch { sumLevel() }
    }

    /**
     * Done habits and tasks of all those of the day, in whole percent; skipped tasks are neither
     * done nor left, so they count on neither side. A day with nothing planned is 0%.
     */
    fun calcProductivity(activeHabits: Int, completedHabits: Int, activeTasks: Int, completedTasks: Int, skippedTasks: Int) {
        val done = completedHabits + completedTasks
        val total = activeHabits + activeTasks + done
        productivityPercent.value = if (total == 0) 0 else done * 100 / total
    }

    suspend fun refreshDataOnStart() {
        countTasks()
        sumLevel()
    }

    /**
     * Recounts whenever tasks or experience change in the database, also from a sync or a widget.
     */
    suspend fun observeViewModelOnStart() {
        App.db.invalidationTracker.createFlow("Task", "StatisticsQualities").collect { refreshDataOnStart() }
    }

    private suspend fun countTasks() = withContext(Dispatchers.IO) {
        val dao = App.db.taskDao()
        val today = LocalDate.now().format(DateFormats.fullDate)
        // Goal subtasks are left out as in the list: without a subscription or with the option off
        val excludeGoals = !App.appState.activeSubscribe || !App.sharedPrefs.getBoolean("is_show_subtasks_goal", true)
        val all = dao.getCountAllTasksBeforeDate(today, today, excludeGoals)
        val completed = dao.getCountCompletedTasksBeforeDate(today, today, excludeGoals)
        val skipped = dao.getCountSkippedTasksBeforeDate(today, today, excludeGoals)
        completedTasksCount.value = completed
        skippedTasksCount.value = skipped
        activeTasksCount.value = all - completed - skipped
    }

    private suspend fun sumLevel() = withContext(Dispatchers.IO) {
        level.value = calcLevelProgress(App.db.statisticsQualitiesDao().getAll().sumOf { it.exp })
    }
}
