package com.welrinor.up.util

/**
 * A habit icon: the key stored in Habit.iconRes and the emoji shown for it.
 */
data class IconItem(val key: String, val emoji: String)
