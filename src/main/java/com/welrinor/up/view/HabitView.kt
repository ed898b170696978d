/*
 * Declares callbacks that take a date, a DiffUtil result, a position move or a tint flag; only
 * onChangeVisibleTypeHabits has a default, empty body.
 */
package com.welrinor.up.view

import androidx.recyclerview.widget.DiffUtil
import org.joda.time.LocalDate

interface HabitView {
    fun updateView(date: LocalDate)
    fun notifyChangedHabit(result: DiffUtil.DiffResult)
    fun notifyMovedHabit(fromPosition: Int, toPosition: Int)
    fun toggleTintHabit(show: Boolean)
    fun onChangeVisibleTypeHabits(isVisible: Boolean){}
}
