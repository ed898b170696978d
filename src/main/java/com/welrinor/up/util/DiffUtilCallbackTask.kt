/*
 * Tells DiffUtil how two Task lists differ so a RecyclerView updates only the changed rows. Tasks
 * are paired by id. A pair counts as unchanged only when all sixteen listed fields are equal,
 * including schedule start and end, parent task and repeat rule.
 */
package com.welrinor.up.util

import androidx.recyclerview.widget.DiffUtil
import com.welrinor.up.db.model.Task

class DiffUtilCallbackTask(private val oldList: List<Task>, private val newList: List<Task>): DiffUtil.Callback() {

    /**
     * The two sizes bound the positions DiffUtil passes to the comparison methods, so neither list
     * may change while the diff is computed.
     */
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Matching by id alone means a task moved or renamed in the new list still pairs with its
        // old row, so DiffUtil reports a move or change rather than a removal plus an insertion.
        return (oldList.get(oldItemPosition).id == newList.get(newItemPosition).id)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Called only for pairs matched by id. Example: the same id with completed going from
        // false to true returns false, so that row is redrawn; a field missing from this chain
        // would never trigger a redraw by itself.
        return oldList.get(oldItemPosition).name == newList.get(newItemPosition).name
                && oldList.get(oldItemPosition).duration == newList.get(newItemPosition).duration
                && oldList.get(oldItemPosition).priority == newList.get(newItemPosition).priority
                && oldList.get(oldItemPosition).completeDate == newList.get(newItemPosition).completeDate
                && oldList.get(oldItemPosition).qualityType == newList.get(newItemPosition).qualityType
                && oldList.get(oldItemPosition).goalId == newList.get(newItemPosition).goalId
                && oldList.get(oldItemPosition).sortOrder == newList.get(newItemPosition).sortOrder
                && oldList.get(oldItemPosition).deleted == newList.get(newItemPosition).deleted
                && oldList.get(oldItemPosition).completed == newList.get(newItemPosition).completed
                && oldList.get(oldItemPosition).category == newList.get(newItemPosition).category
                && oldList.get(oldItemPosition).scheduleDate == newList.get(newItemPosition).scheduleDate
                && oldList.get(oldItemPosition).scheduleTime == newList.get(newItemPosition).scheduleTime
                && oldList.get(oldItemPosition).scheduleEndDate == newList.get(newItemPosition).scheduleEndDate
                && oldList.get(oldItemPosition).scheduleEndTime == newList.get(newItemPosition).scheduleEndTime
                && oldList.get(oldItemPosition).parentTask == newList.get(newItemPosition).parentTask
                && oldList.get(oldItemPosition).repeatRule == newList.get(newItemPosition).repeatRule
    }
}
