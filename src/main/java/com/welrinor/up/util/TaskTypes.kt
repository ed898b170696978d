package com.welrinor.up.util

import com.welrinor.up.util.tasks.TaskFilter

/**
 * Stored in Task.resultType; the task queries read resultType = 1 as skipped.
 */
enum class ResultType(val id: Int) {
    SUCCESS(0),
    SKIPPED(1)
}

/**
 * Stored in Task.priority; lists sort by it descending, so HIGH comes first.
 */
enum class TaskPriority(val id: Int) {
    LOW(0),
    NORMAL(1),
    HIGH(2)
}

/**
 * RepeatRule.type. A weekly rule lists two-letter day codes in byDate ("MO,WE"), a monthly rule
 * lists day numbers ("1,15,31", 31 meaning the last day of the month).
 */
enum class TypeRepeatRule(val value: String) {
    DAILY("DAILY"),
    WEEKLY("WEEKLY"),
    MONTHLY("MONTHLY")
}

/**
 * The id indexes R.array.listDaysOfWeek and is DayOfWeek.value - 1, so Monday is 0.
 */
enum class TypeDayOfWeek(val id: Int, val value: String) {
    MONDAY(0, "MO"),
    TUESDAY(1, "TU"),
    WEDNESDAY(2, "WE"),
    THURSDAY(3, "TH"),
    FRIDAY(4, "FR"),
    SATURDAY(5, "SA"),
    SUNDAY(6, "SU");

    companion object {
        /**
         * Throws NoSuchElementException for a code that is not one of the seven.
         */
        fun getByValue(value: String) = entries.first { it.value == value.trim().uppercase() }
    }
}

enum class TypeClickItem {
    CLICKED,
    CHECKED
}

/**
 * refreshTrigger only makes otherwise equal params differ, so the query runs again.
 */
data class TaskQueryParams(
    val filter: TaskFilter,
    val category: Long?,
    val refreshTrigger: Long = 0
)
