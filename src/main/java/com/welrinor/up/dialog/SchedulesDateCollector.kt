package com.welrinor.up.dialog

import com.welrinor.up.db.model.HabitSchedule
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Collector function that dispatches schedule+date to the main thread. */
class SchedulesDateCollector(
    private val fragment: HabitDetailDialogFragment
) {
    /** Collects a (schedules, date) pair and dispatches to the main thread. */
    suspend fun collect(schedulesDateSnapshot: Pair<List<HabitSchedule>, LocalDate>) {
        // The pair is unpacked before switching threads, so only the two values are handed to
        // Main.
        val schedules = schedulesDateSnapshot.first
        val date = schedulesDateSnapshot.second
        // updateWeekStatistics touches views, so it runs on Main; cancellation of the collecting
        // coroutine also cancels this switch.
        withContext(Dispatchers.Main) {
            WeekStatisticsUpdateOnMain(fragment, schedules, date).run()
        }
    }
}
