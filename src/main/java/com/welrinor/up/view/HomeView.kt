/*
 * Declares tint and DiffUtil callbacks for habits and tasks; the task callback also carries active
 * and completed counts, and only tasks can be moved.
 */
package com.welrinor.up.view

import androidx.recyclerview.widget.DiffUtil

interface HomeView {
    fun toggleTintHabit(show: Boolean)
    fun toggleTintTask(show: Boolean)
    fun notifyChangedHabit(result: DiffUtil.DiffResult)
    fun notifyChangedTask(
        result: DiffUtil.DiffResult,
        activeTasksCount: Int,
        completedTasksCount: Int
    )

    fun notifyMovedTask(fromPosition: Int, toPosition: Int)
}
