package com.welrinor.up.util.tasks

import java.time.LocalDate

/**
 * What a task list shows: everything, today (with overdue tasks), one date, or a duration (a
 * Duration id; 0 is someday).
 */
sealed class TaskFilter {
    object All : TaskFilter()
    object Today : TaskFilter()
    data class ByDate(val date: LocalDate) : TaskFilter()
    data class ByDuration(val duration: Int) : TaskFilter()
}
