/*
 * Callbacks for a goal list: diff-based updates and moves; type callbacks default to no-ops.
 */
package com.welrinor.up.view

import androidx.recyclerview.widget.DiffUtil

interface GoalView {
    fun notifyChangedGoal(result: DiffUtil.DiffResult)
    fun notifyMovedGoal(fromPosition: Int, toPosition: Int)
    fun onChangeTypeGoals(isCompleted: Boolean) {}
    fun onChangeVisibleTypeGoals(isVisible: Boolean) {}
}
