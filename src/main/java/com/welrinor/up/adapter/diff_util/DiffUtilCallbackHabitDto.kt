/*
 * Tells DiffUtil how an old and a new list of HabitDto rows line up for a RecyclerView update. A
 * DTO is identified by the id of the Habit it wraps. It counts as unchanged only when both the
 * DTO's own values, such as streaks, progress and today's check state, and the compared fields of
 * the wrapped Habit are equal.
 */
package com.welrinor.up.adapter.diff_util

import androidx.recyclerview.widget.DiffUtil

import com.welrinor.up.util.HabitDto

class DiffUtilCallbackHabitDto(
    private val oldList: List<HabitDto>,
    private val newList: List<HabitDto>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Matching on habit.id keeps a row identified across refreshes even when a new HabitDto
        // object is built for the same habit.
        return oldList[oldItemPosition].habit.id == newList[newItemPosition].habit.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Runs only after areItemsTheSame matched the pair, so habit.id is skipped. The first ten
        // terms compare the DTO's own values and the rest the nested Habit, stopping at the first
        // difference. Both goal and habit.goal, and both category and habit.category, are checked,
        // so a change in either copy triggers a rebind. Any property missing from the chain does
        // not.
        return oldList[oldItemPosition].goal == newList[newItemPosition].goal &&
                oldList[oldItemPosition].value == newList[newItemPosition].value &&
                oldList[oldItemPosition].progressDay == newList[newItemPosition].progressDay &&
                oldList[oldItemPosition].progress == newList[newItemPosition].progress &&
                oldList[oldItemPosition].checkedToday == newList[newItemPosition].checkedToday &&
                oldList[oldItemPosition].done == newList[newItemPosition].done &&
                oldList[oldItemPosition].currentStreak == newList[newItemPosition].currentStreak &&
                oldList[oldItemPosition].maxStreak == newList[newItemPosition].maxStreak &&
                oldList[oldItemPosition].quality == newList[newItemPosition].quality &&
                oldList[oldItemPosition].category == newList[newItemPosition].category &&
                oldList[oldItemPosition].habit.name == newList[newItemPosition].habit.name &&
                oldList[oldItemPosition].habit.durationDays == newList[newItemPosition].habit.durationDays &&
                oldList[oldItemPosition].habit.reduceDays == newList[newItemPosition].habit.reduceDays &&
                oldList[oldItemPosition].habit.deleted == newList[newItemPosition].habit.deleted &&
                oldList[oldItemPosition].habit.completeDate == newList[newItemPosition].habit.completeDate &&
                oldList[oldItemPosition].habit.progress == newList[newItemPosition].habit.progress &&
                oldList[oldItemPosition].habit.qualityType == newList[newItemPosition].habit.qualityType &&
                oldList[oldItemPosition].habit.lastCheckDate == newList[newItemPosition].habit.lastCheckDate &&
                oldList[oldItemPosition].habit.previousCheckDate == newList[newItemPosition].habit.previousCheckDate &&
                oldList[oldItemPosition].habit.sortOrder == newList[newItemPosition].habit.sortOrder &&
                oldList[oldItemPosition].habit.category == newList[newItemPosition].habit.category &&
                oldList[oldItemPosition].habit.repeatRule == newList[newItemPosition].habit.repeatRule &&
                oldList[oldItemPosition].habit.goal == newList[newItemPosition].habit.goal &&
                oldList[oldItemPosition].habit.step == newList[newItemPosition].habit.step &&
                oldList[oldItemPosition].habit.color == newList[newItemPosition].habit.color &&
                oldList[oldItemPosition].habit.iconRes == newList[newItemPosition].habit.iconRes &&
                oldList[oldItemPosition].habit.sectionId == newList[newItemPosition].habit.sectionId &&
                oldList[oldItemPosition].habit.reminders == newList[newItemPosition].habit.reminders
    }
}
