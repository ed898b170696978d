/*
 * Item-level DiffUtil callback for HabitDto lists: rows match by the wrapped habit's id, and
 * contents compare with HabitDto's own equals.
 */
package com.welrinor.up.adapter.diff_util

import androidx.recyclerview.widget.DiffUtil

import com.welrinor.up.util.HabitDto

class HabitDtoDiffCallback : DiffUtil.ItemCallback<HabitDto>() {
    override fun areItemsTheSame(oldItem: HabitDto, newItem: HabitDto) =
        oldItem.habit.id == newItem.habit.id

    override fun areContentsTheSame(oldItem: HabitDto, newItem: HabitDto) =
        oldItem == newItem
}
