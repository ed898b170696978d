package com.welrinor.up.dialog

import com.welrinor.up.db.model.HabitSchedule
import java.time.LocalDate

/** Transform function that packs schedule list and date into a [Pair]. */
class SchedulesWithDateCombiner {
    /**
     * Exists only to pair the two inputs unchanged; empty schedule lists pass through as is.
     */
    fun combine(
        schedules: List<HabitSchedule>,
        date: LocalDate
    ): Pair<List<HabitSchedule>, LocalDate> = Pair(schedules, date)
}
