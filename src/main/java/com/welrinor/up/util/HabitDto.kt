package com.welrinor.up.util

import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.QualityItem

/**
 * A habit as its lists show it on a day: that day's goal and value (value >= goal checks the
 * day), progressDay = value / goal from 0 to 1, progress the checked days so far, done when the
 * habit is completed, the current and longest runs of checked days, and its quality and category.
 */
data class HabitDto(
    val habit: Habit,
    val goal: Long,
    val value: Long,
    val progress: Int,
    val progressDay: Float,
    val checkedToday: Boolean,
    val done: Boolean,
    val currentStreak: Int,
    val maxStreak: Int,
    val quality: QualityItem?,
    val category: CategoryItem?
)
