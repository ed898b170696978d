package com.welrinor.up.dialog

import com.welrinor.up.db.model.HabitSchedule
import java.time.LocalDate

/**
 * The steps observeViewModelState runs for the habit detail dialog: the habit and the removed
 * flag each go to their observer, the week's schedules with the date to the week statistics.
 */
internal suspend fun observeHabitDto(fragment: HabitDetailDialogFragment) = HabitDtoObserver(fragment).observe()

internal suspend fun observeRemoved(fragment: HabitDetailDialogFragment) = RemovedObserver(fragment).observe()

internal fun scheduleDateCombiner(): suspend (List<HabitSchedule>, LocalDate) -> Pair<List<HabitSchedule>, LocalDate> =
    { schedules, date -> SchedulesWithDateCombiner().combine(schedules, date) }

internal fun selectedScheduleCollector(fragment: HabitDetailDialogFragment): suspend (Pair<List<HabitSchedule>, LocalDate>) -> Unit =
    { SchedulesDateCollector(fragment).collect(it) }
