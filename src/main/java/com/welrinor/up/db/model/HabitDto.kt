/*
 * Wraps a Habit with its progress and flags; getSortOrder returns 2 when done (even if also
 * checkedToday), 1 when only checkedToday, otherwise 0.
 */
package com.welrinor.up.db.model

data class HabitDto(
    var done: Boolean,
    var checkedToday: Boolean,
    var habit: Habit,
    var progress: Int
) {
    fun getSortOrder(): Int {
        return if (done) 2 else if (checkedToday) 1 else 0
    }
}
