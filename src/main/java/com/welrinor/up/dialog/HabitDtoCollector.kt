package com.welrinor.up.dialog

import com.welrinor.up.util.HabitDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Collector function that dispatches a [HabitDto] to [fragment] on the main thread. */
class HabitDtoCollector(
    private val fragment: HabitDetailDialogFragment
) {
    suspend fun collect(habitDto: HabitDto) {
        // The flow may emit on a background dispatcher, so the switch to Main is what keeps the
        // view update on the UI thread.
        withContext(Dispatchers.Main) {
            HabitUpdateOnMain(fragment, habitDto).run()
        }
    }
}
