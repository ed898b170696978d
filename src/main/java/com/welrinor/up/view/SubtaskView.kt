/*
 * Declares subtask callbacks for a DiffUtil result, a plain refresh and a position move.
 */
package com.welrinor.up.view

import androidx.recyclerview.widget.DiffUtil

interface SubtaskView {
    fun notifyChangedSubtask(result: DiffUtil.DiffResult)
    fun updateViewSubtask()
    fun notifyMovedSubtask(fromPosition: Int, toPosition: Int)
}
