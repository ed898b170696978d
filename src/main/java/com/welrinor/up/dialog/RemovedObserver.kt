package com.welrinor.up.dialog

import kotlinx.coroutines.flow.collectLatest

/** Observes the view model's `isRemoved` flow and delegates each value to [RemovedFlagCollector]. */
class RemovedObserver(
    private val fragment: HabitDetailDialogFragment
) {
    suspend fun observe() {
        val flow = fragment.viewModel.isRemoved
        // With collectLatest, a newer flag cancels a pending dismissal; the most recent value
        // decides.
        flow.collectLatest { flag ->
            RemovedFlagCollector(fragment).collect(flag)
        }
    }
}
