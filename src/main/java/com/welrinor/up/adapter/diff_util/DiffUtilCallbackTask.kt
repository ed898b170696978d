/*
 * Lets DiffUtil compare an old and a new list of Task rows, matching them by id and then deciding
 * field by field whether a matched row must be rebound.
 */
package com.welrinor.up.adapter.diff_util

import androidx.recyclerview.widget.DiffUtil

import com.welrinor.up.db.model.Task

class DiffUtilCallbackTask(
    private val oldList: List<Task>, private val newList: List<Task>
) : DiffUtil.Callback() {
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        // DiffUtil calls this only for pairs that areItemsTheSame matched, so id is not compared.
        // Each field is compared with its equals; because schedule start and end, parentTask and
        // repeatRule are included, rescheduling or re-parenting a task redraws its row. A change
        // to any Task property missing from this chain does not.
        return oldList[oldItemPosition].name == newList[newItemPosition].name &&
                oldList[oldItemPosition].description == newList[newItemPosition].description &&
                oldList[oldItemPosition].duration == newList[newItemPosition].duration &&
                oldList[oldItemPosition].priority == newList[newItemPosition].priority &&
                oldList[oldItemPosition].completeDate == newList[newItemPosition].completeDate &&
                oldList[oldItemPosition].qualityType == newList[newItemPosition].qualityType &&
                oldList[oldItemPosition].goalId == newList[newItemPosition].goalId &&
                oldList[oldItemPosition].sortOrder == newList[newItemPosition].sortOrder &&
                oldList[oldItemPosition].deleted == newList[newItemPosition].deleted &&
                oldList[oldItemPosition].completed == newList[newItemPosition].completed &&
                oldList[oldItemPosition].category == newList[newItemPosition].category &&
                oldList[oldItemPosition].scheduleDate == newList[newItemPosition].scheduleDate &&
                oldList[oldItemPosition].scheduleTime == newList[newItemPosition].scheduleTime &&
                oldList[oldItemPosition].scheduleEndDate == newList[newItemPosition].scheduleEndDate &&
                oldList[oldItemPosition].scheduleEndTime == newList[newItemPosition].scheduleEndTime &&
                oldList[oldItemPosition].parentTask == newList[newItemPosition].parentTask &&
                oldList[oldItemPosition].repeatRule == newList[newItemPosition].repeatRule
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The same id means the same task row, which lets DiffUtil report a move instead of a
        // removal plus an insert.
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
