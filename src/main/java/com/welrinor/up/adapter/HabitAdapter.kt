/*
 * Binds habit rows, each showing the name, an icon or initial, streaks, daily progress and a today
 * checkbox, all tinted with the habit's own color or the theme accent. ListAdapter diffs each
 * submitted HabitDto list with HabitDtoDiffCallback, and onBindViewHolder passes each item to
 * ViewHolder.bind. Taps go back through onClickItem: a card tap reports CLICKED, and a checkbox
 * tap plays a short press animation before reporting CHECKED after a delay. The isArchiveHabits
 * flag is fixed per adapter; it hides the checkbox and replaces the progress counter with the
 * goal.
 */
package com.welrinor.up.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.R
import com.welrinor.up.adapter.diff_util.HabitDtoDiffCallback
import com.welrinor.up.databinding.ItemHabitsBinding
import com.welrinor.up.util.HabitDto
import com.welrinor.up.util.TypeClickItem
import com.welrinor.up.util.activeLevelSystem
import com.welrinor.up.util.getDaysDeclension
import com.welrinor.up.util.getThemeColor
import com.welrinor.up.util.iconCategories
import com.welrinor.up.util.withAlpha
import java.util.Locale

class HabitAdapter(
    private val isArchiveHabits: Boolean = false,
    private val onClickItem: (HabitDto, TypeClickItem) -> Unit
) : ListAdapter<HabitDto, HabitAdapter.ViewHolder>(HabitDtoDiffCallback()) {

    /**
     * Inner, so bind can read the adapter's isArchiveHabits flag and onClickItem callback.
     */
    inner class ViewHolder(private val binding: ItemHabitsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HabitDto) = with(binding) {
            val context = root.context
            // A stored color string wins; with no color, the theme's colorAccent is used for every
            // tint below.
            val themeColor = item.habit.color?.let { Color.parseColor(it) }
                ?: getThemeColor(android.R.attr.colorAccent, context)
            val quality = item.quality

            textItemHabit.text = item.habit.name

            // The emoji comes from the iconCategories entry whose key matches iconRes; with no
            // match it falls back to the name's first character, and with no name to an empty
            // string.
            txtEmojiHabitItem.text = iconCategories.firstOrNull { it.key == item.habit.iconRes }?.emoji
                ?: item.habit.name?.getOrNull(0)?.toString().orEmpty()
            // An initial (no iconRes) takes the faded habit color, while a real icon is drawn in
            // gray_dusty.
            when (item.habit.iconRes) {
                null -> binding.txtEmojiHabitItem.setTextColor(themeColor.withAlpha(0.6f))
                else -> binding.txtEmojiHabitItem.setTextColor(ContextCompat.getColor(context, R.color.gray_dusty))
            }

            progressCardHabitItem.apply {
                setBackgroundProgressColor(themeColor.withAlpha(0.3f))
                setProgressColor(themeColor)
                setCardBackgroundColor(themeColor.withAlpha(0.1f))
            }
            txtProgressDayHabitItem.setTextColor(themeColor)

            // getDaysDeclension returns a format pattern, filled with the count on the next lines.
            val maxStreakText = root.context.getDaysDeclension(item.maxStreak, false)
            val currentStreakText = root.context.getDaysDeclension(item.currentStreak, false)
            txtRecordHabitItem.text = maxStreakText.format(item.maxStreak)
            txtSeriesHabitItem.text = currentStreakText.format(item.currentStreak)

            checkTodayHabit.isChecked = item.checkedToday
            checkTodayHabit.backgroundTintList = ColorStateList.valueOf(themeColor)

            if (quality != null && activeLevelSystem) {
                imgQualityHabitItem.visibility = View.VISIBLE
                imgQualityHabitItem.setColorFilter(
                    Color.parseColor(quality.color),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                imgQualityHabitItem.visibility = View.GONE
            }

            // The checkbox is hidden for habits that have a completeDate and for every row in
            // archive mode.
            checkTodayHabit.isVisible =
                item.habit.completeDate == null && !isArchiveHabits

            imgIsNotifyItemHabit.isVisible = item.habit.reminders?.isNotEmpty() == true

            checkTodayHabit.setOnClickListener {
                val button = it

                // Disabling the button blocks repeated taps until both animation stages end, 150 +
                // 180 = 330 ms later.
                button.isEnabled = false
                checkTodayHabit.isChecked = true

                checkTodayHabit.backgroundTintList = ColorStateList.valueOf(themeColor)

                checkTodayHabit.animate()
                    .scaleX(0.7f)
                    .scaleY(0.7f)
                    .setDuration(150)
                    .withEndAction {
                        checkTodayHabit.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(180)
                            .withEndAction {
                                button.isEnabled = true
                            }
                            .start()
                    }
                    .start()

                // After 400 ms the box shows whether one more step reaches the goal. For example,
                // value 2, step 1 and goal 3 give 3 >= 3, so it stays checked. Without a step it
                // is unchecked. Only then is CHECKED sent to the callback.
                checkTodayHabit.postDelayed({
                    item.habit.step?.let {
                        checkTodayHabit.isChecked = (item.value + item.habit.step!!) >= item.habit.goal!!
                    } ?: run {
                        checkTodayHabit.isChecked = false
                    }

                    onClickItem.invoke(item, TypeClickItem.CHECKED)
                }, 400)
            }
            cardHabitItem.setOnClickListener {
                onClickItem.invoke(item, TypeClickItem.CLICKED)
            }

            // Active rows show "value/goal" and today's progress, and are dimmed to half opacity
            // once checked today.
            if (!isArchiveHabits){
                binding.txtProgressDayHabitItem.text = String.format(
                    Locale.getDefault(),"%d/%d", item.value, item.goal
                )
                binding.progressCardHabitItem.setProgressValue(item.progressDay)
                itemView.alpha = if (item.checkedToday) {
                    0.5f
                } else {
                    1.0f
                }
            } else {
                // Archived rows show the goal label and a full progress ring instead of today's
                // count.
                binding.txtProgressDayHabitItem.text = "${root.context.getString(R.string.Goal)}: ${item.goal}"
                binding.progressCardHabitItem.setProgressValue(1f)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHabitsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
