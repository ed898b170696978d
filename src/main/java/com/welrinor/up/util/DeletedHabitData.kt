/*
 * Parcelable bundle that carries a habit together with its statistics, schedules and notification
 * through a Bundle. Only the habit is non-null.
 */
package com.welrinor.up.util

import android.os.Parcelable

import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.HabitSchedule
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.db.model.StatisticsQualities

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeletedHabitData(
    val habit: Habit,
    val statisticsQualities: List<StatisticsQualities>?,
    val habitSchedules: List<HabitSchedule>?,
    val notifications: NotificationItem?
) : Parcelable
