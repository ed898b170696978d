package com.welrinor.up.dialog

import com.welrinor.up.db.model.HabitSchedule
import java.time.LocalDate

/** Holds the week-statistics update parameters for main-thread execution. */
class WeekStatisticsUpdateOnMain(
    private val fragment: HabitDetailDialogFragment,
    private val schedules: List<HabitSchedule>,
    private val date: LocalDate
) {
    /** Executes on the main thread. */
    fun run() = fragment.updateWeekStatistics(schedules, date)
}
