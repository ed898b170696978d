/*
 * Refreshes task and habit data off the main thread by running both refresh calls on the IO
 * dispatcher.
 */
package com.welrinor.up.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.refreshDataOnAppropriateThreads() {
    // The caller suspends until this block finishes, with tasks refreshed before habits.
    withContext(Dispatchers.IO) {
        viewModelTasks.refreshTasks()
        viewModelHabit.refreshHabits()
    }
}
