/*
 * Starts four coroutines in the given scope to watch the dialog's view model. They track habit
 * data, removal, the selected date's schedule and the month heatmap, and all run until the scope
 * is cancelled.
 */
package com.welrinor.up.dialog

import com.welrinor.up.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun HabitDetailDialogFragment.observeViewModelState(scope: CoroutineScope) {
    scope.launch { observeHabitDto(this@observeViewModelState) }
    scope.launch { observeRemoved(this@observeViewModelState) }

    scope.launch {
        combine(
            viewModel.schedules,
            viewModel.selectedDate,
            scheduleDateCombiner(),
        ).collectLatest(selectedScheduleCollector(this@observeViewModelState))
    }

    scope.launch {
        // Nothing is emitted until both monthSchedules and selectedDate have produced a value.
        combine(viewModel.monthSchedules, viewModel.selectedDate) { schedules, date ->
            schedules to date
        }
            .collectLatest { (monthSchedules, selectedDate) ->
                withContext(Dispatchers.Main) {
                    // Without an active subscription the heatmap shows generated preview data
                    val safeSchedules = if (App.appState.activeSubscribe) {
                        monthSchedules
                    } else {
                        val habitId = viewModel.habitDto.value.habit.id
                        generateFakePremiumPreviewData(selectedDate, habitId)
                    }
                    // The heatmap is updated before the month statistics state is set up.
                    updateMonthHeatmap(selectedDate, safeSchedules)
                    setupMonthStatisticsState()
                }
            }
    }
}
