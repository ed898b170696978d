/*
 * Item-level DiffUtil callback for the HabitHomeAdapter list, which mixes habit rows and dividers.
 * Matched items have their contents compared with their own equals.
 */
package com.welrinor.up.adapter.diff_util

import androidx.recyclerview.widget.DiffUtil

import com.welrinor.up.adapter.HabitHomeAdapter

class HabitListItemDiffCallback : DiffUtil.ItemCallback<HabitHomeAdapter.HabitListItem>() {
    override fun areItemsTheSame(
        oldItem: HabitHomeAdapter.HabitListItem,
        newItem: HabitHomeAdapter.HabitListItem
    ): Boolean {
        return if (oldItem is HabitHomeAdapter.HabitListItem.HabitItem &&
            newItem is HabitHomeAdapter.HabitListItem.HabitItem
        ) {
            oldItem.habitDto.habit.id == newItem.habitDto.habit.id
        } else {
            // Any Divider matches any other Divider, while a habit row and a divider never match
            // each other.
            oldItem is HabitHomeAdapter.HabitListItem.Divider && newItem is HabitHomeAdapter.HabitListItem.Divider
        }
    }

    override fun areContentsTheSame(
        oldItem: HabitHomeAdapter.HabitListItem,
        newItem: HabitHomeAdapter.HabitListItem
    ): Boolean {
        return oldItem == newItem
    }
}
