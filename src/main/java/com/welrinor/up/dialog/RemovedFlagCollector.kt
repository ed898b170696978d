package com.welrinor.up.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Collector function that dismisses [fragment] on the main thread when [flag] is true. */
class RemovedFlagCollector(
    private val fragment: HabitDetailDialogFragment
) {
    suspend fun collect(flag: Boolean) {
        // dismiss must run on the main thread, hence the context switch before delegating.
        withContext(Dispatchers.Main) {
            DismissOnMain(fragment, flag).run()
        }
    }
}
