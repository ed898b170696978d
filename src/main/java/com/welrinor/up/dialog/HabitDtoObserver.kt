package com.welrinor.up.dialog

import kotlinx.coroutines.flow.collectLatest

/** Observes the view model's `habitDto` flow and delegates each value to [HabitDtoCollector]. */
class HabitDtoObserver(
    private val fragment: HabitDetailDialogFragment
) {
    suspend fun observe() {
        val flow = fragment.viewModel.habitDto
        // collectLatest cancels an unfinished main-thread update when a newer habitDto arrives, so
        // only the latest value is applied.
        flow.collectLatest { habitDto ->
            HabitDtoCollector(fragment).collect(habitDto)
        }
    }
}
