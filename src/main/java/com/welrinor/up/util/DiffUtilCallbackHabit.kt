/*
 * Tells DiffUtil how two HabitDto lists differ so a RecyclerView updates only the changed rows.
 * Rows are matched by habit id. A matched row counts as unchanged only when all eleven compared
 * habit fields are equal. Nothing in HabitDto outside these habit fields is compared.
 */
package com.welrinor.up.util

import androidx.recyclerview.widget.DiffUtil
import com.welrinor.up.db.model.HabitDto

class DiffUtilCallbackHabit(private val oldList: List<HabitDto>, private val newList: List<HabitDto>): DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Matching by id alone means a renamed habit still pairs with its old row, so DiffUtil
        // reports a change rather than a removal plus an insertion.
        return (oldList.get(oldItemPosition).habit.id == newList.get(newItemPosition).habit.id)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Called only for pairs that areItemsTheSame matched. A field left out of this chain would
        // not refresh the row when only that field changes. Example: the same id with progress
        // going from 3 to 4 returns false, so that position is redrawn.
        return oldList.get(oldItemPosition).habit.name == newList.get(newItemPosition).habit.name
                && oldList.get(oldItemPosition).habit.durationDays == newList.get(newItemPosition).habit.durationDays
                && oldList.get(oldItemPosition).habit.reduceDays == newList.get(newItemPosition).habit.reduceDays
                && oldList.get(oldItemPosition).habit.deleted == newList.get(newItemPosition).habit.deleted
                && oldList.get(oldItemPosition).habit.completeDate == newList.get(newItemPosition).habit.completeDate
                && oldList.get(oldItemPosition).habit.progress == newList.get(newItemPosition).habit.progress
                && oldList.get(oldItemPosition).habit.qualityType == newList.get(newItemPosition).habit.qualityType
                && oldList.get(oldItemPosition).habit.lastCheckDate == newList.get(newItemPosition).habit.lastCheckDate
                && oldList.get(oldItemPosition).habit.previousCheckDate == newList.get(newItemPosition).habit.previousCheckDate
                && oldList.get(oldItemPosition).habit.sortOrder == newList.get(newItemPosition).habit.sortOrder
                && oldList.get(oldItemPosition).habit.category == newList.get(newItemPosition).habit.category
    }
}
