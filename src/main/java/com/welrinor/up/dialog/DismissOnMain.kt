package com.welrinor.up.dialog

/** Dismisses [fragment] when [flag] is true; run on the main thread by [RemovedFlagCollector]. */
class DismissOnMain(
    private val fragment: HabitDetailDialogFragment,
    private val flag: Boolean
) {
    fun run() {
        // A false flag does nothing, so emitting false never reopens or otherwise touches the
        // dialog.
        if (flag) fragment.dismiss()
    }
}
