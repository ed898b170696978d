/*
 * Declares task callbacks for a date update, a DiffUtil result with active and completed counts,
 * moves, tint and planning type, plus a Goal getter.
 */
package com.welrinor.up.view

import androidx.recyclerview.widget.DiffUtil
import com.welrinor.up.db.model.Goal
import org.joda.time.LocalDate

interface TaskView {
    fun updateView(date: LocalDate)
    fun notifyChangedTask(
        result: DiffUtil.DiffResult,
        activeTasksCount: Int,
        completedTasksCount: Int
    )

    fun notifyMovedTask(fromPosition: Int, toPosition: Int)
    fun toggleTintTask(show: Boolean)
    fun onChangeTypePlanning(type: Int?)
    /**
     * Empty default body, so implementers need not override it.
     */
    fun onChangeVisibleTypePlanning(isVisible: Boolean){}
    fun getGoal(): Goal
}
