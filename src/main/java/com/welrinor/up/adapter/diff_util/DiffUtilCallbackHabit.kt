/*
 * Tells DiffUtil how an old and a new list of Habit rows line up, so an adapter applies only the
 * inserts, removals, moves and rebinds between them. Rows are matched by id, and a matched pair
 * counts as unchanged only when every compared field is equal.
 */
package com.welrinor.up.adapter.diff_util

import androidx.recyclerview.widget.DiffUtil

import com.welrinor.up.db.model.Habit

class DiffUtilCallbackHabit(
    private val oldList: List<Habit>,
    private val newList: List<Habit>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Equal ids mark the same habit even when its fields changed; DiffUtil then asks
        // areContentsTheSame about that pair, and can report a move instead of a removal plus an
        // insert.
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // DiffUtil calls this only for pairs whose ids already matched, so id is not rechecked.
        // Each field is compared with ==, that is, with its own equals, and the && chain stops at
        // the first difference. A change confined to a Habit property absent from this chain
        // leaves the row without a rebind.
        return oldList[oldItemPosition].name == newList[newItemPosition].name &&
                oldList[oldItemPosition].durationDays == newList[newItemPosition].durationDays &&
                oldList[oldItemPosition].reduceDays == newList[newItemPosition].reduceDays &&
                oldList[oldItemPosition].deleted == newList[newItemPosition].deleted &&
                oldList[oldItemPosition].completeDate == newList[newItemPosition].completeDate &&
                oldList[oldItemPosition].progress == newList[newItemPosition].progress &&
                oldList[oldItemPosition].qualityType == newList[newItemPosition].qualityType &&
                oldList[oldItemPosition].lastCheckDate == newList[newItemPosition].lastCheckDate &&
                oldList[oldItemPosition].previousCheckDate == newList[newItemPosition].previousCheckDate &&
                oldList[oldItemPosition].sortOrder == newList[newItemPosition].sortOrder &&
                oldList[oldItemPosition].category == newList[newItemPosition].category &&
                oldList[oldItemPosition].repeatRule == newList[newItemPosition].repeatRule &&
                oldList[oldItemPosition].goal == newList[newItemPosition].goal &&
                oldList[oldItemPosition].step == newList[newItemPosition].step &&
                oldList[oldItemPosition].color == newList[newItemPosition].color &&
                oldList[oldItemPosition].iconRes == newList[newItemPosition].iconRes &&
                oldList[oldItemPosition].sectionId == newList[newItemPosition].sectionId &&
                oldList[oldItemPosition].reminders == newList[newItemPosition].reminders
    }
}
