/*
 * Shows home-screen habit cards in a list that can mix habit entries with divider rows, using the
 * sealed HabitListItem type to choose each row's view type and holder. A habit card gets its
 * color, icon or initial, name and daily progress. Tapping its progress card reports CHECKED
 * through onClickItem at once. Divider rows bind nothing. submitHabits wraps a HabitDto list in
 * HabitItem entries and hands it to ListAdapter, which diffs it with HabitListItemDiffCallback.
 */
package com.welrinor.up.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.R
import com.welrinor.up.adapter.diff_util.HabitListItemDiffCallback
import com.welrinor.up.databinding.ItemHabitHomeBinding
import com.welrinor.up.databinding.ItemHabitHomeDividerBinding
import com.welrinor.up.util.HabitDto
import com.welrinor.up.util.TypeClickItem
import com.welrinor.up.util.ellipsizeLen
import com.welrinor.up.util.getThemeColor
import com.welrinor.up.util.iconCategories
import com.welrinor.up.util.withAlpha

class HabitHomeAdapter(
    private val onClickItem: (HabitDto, TypeClickItem) -> Unit
) : ListAdapter<HabitHomeAdapter.HabitListItem, RecyclerView.ViewHolder>(HabitListItemDiffCallback()) {

    companion object {
        private const val TYPE_HABIT = 0
        private const val TYPE_DIVIDER = 1
    }

    /**
     * Row model for the list: HabitItem wraps one habit, and Divider is a single shared object
     * with no data.
     */
    sealed class HabitListItem {
        data class HabitItem(val habitDto: HabitDto) : HabitListItem()
        object Divider : HabitListItem()
    }

    inner class ViewHolder(private val binding: ItemHabitHomeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HabitDto) = with(binding) {
            val context = root.context
            val themeColor = item.habit.color?.let { Color.parseColor(it) } ?: getThemeColor(android.R.attr.colorAccent, context)

            progressCardHabitItemHome.apply {
                setBackgroundProgressColor(themeColor.withAlpha(0.3f))
                setProgressColor(themeColor)
                setCardBackgroundColor(themeColor.withAlpha(0.1f))
            }

            // Habits already checked today fade to 30% opacity.
            itemView.alpha = if (!item.checkedToday) 1f else 0.3f

            // A null name is treated as empty before ellipsizeLen shortens it.
            textHabitItemHome.text = item.habit.name.orEmpty().ellipsizeLen()
            txtEmojiHabitItemHome.text = iconCategories.firstOrNull { it.key == item.habit.iconRes }?.emoji
                ?: item.habit.name?.getOrNull(0)?.toString().orEmpty()
            when (item.habit.iconRes) {
                null -> binding.txtEmojiHabitItemHome.setTextColor(themeColor.withAlpha(0.6f))
                else -> binding.txtEmojiHabitItemHome.setTextColor(ContextCompat.getColor(context, R.color.gray_dusty))
            }

            progressCardHabitItemHome.setProgressValue(item.progressDay)

            // Unlike the list adapter, this tap sends CHECKED immediately, with no animation,
            // delay or local checkbox state.
            progressCardHabitItemHome.setOnClickListener {
                onClickItem.invoke(item, TypeClickItem.CHECKED)
            }
        }
    }

    class DividerViewHolder(binding: ItemHabitHomeDividerBinding) : RecyclerView.ViewHolder(binding.root) {
        // Пустой холдер, сами разрыватель без контента
    }

    /**
     * Each HabitListItem subtype maps to exactly one view type constant.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is HabitListItem.HabitItem -> TYPE_HABIT
            is HabitListItem.Divider -> TYPE_DIVIDER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than TYPE_DIVIDER creates a habit card holder.
            TYPE_DIVIDER -> {
                val binding = ItemHabitHomeDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DividerViewHolder(binding)
            }

            else -> {
                val binding = ItemHabitHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast to ViewHolder matches because HabitItem positions report TYPE_HABIT, and
        // onCreateViewHolder builds a ViewHolder for that type.
        when (val item = getItem(position)) {
            is HabitListItem.HabitItem -> (holder as ViewHolder).bind(item.habitDto)
            is HabitListItem.Divider -> Unit // Ничего не делаем
        }
    }

    /**
     * Only habit items are added here; the index is unused and no Divider is added.
     */
    fun submitHabits(sortedList: List<HabitDto>) {
        val newList = mutableListOf<HabitListItem>()
        for ((index, dto) in sortedList.withIndex()) {
            newList.add(HabitListItem.HabitItem(dto))
        }
        // The list is diffed against the current one through HabitListItemDiffCallback.
        submitList(newList)
    }
}
