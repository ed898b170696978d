package com.welrinor.up.dialog

import com.welrinor.up.util.HabitDto

/** Applies [habitDto] to [fragment]; run on the main thread by [HabitDtoCollector]. */
class HabitUpdateOnMain(
    private val fragment: HabitDetailDialogFragment,
    private val habitDto: HabitDto
) {
    /**
     * Returns whatever updateHabit returns; callers must invoke this on the main thread.
     */
    fun run() = fragment.updateHabit(habitDto)
}
