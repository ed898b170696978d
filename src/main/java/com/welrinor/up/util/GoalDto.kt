/*
 * Mutable Parcelable that pairs a goal with the Long values progressDeadline, maxDeadline and
 * left.
 */
package com.welrinor.up.util

import android.os.Parcelable

import com.welrinor.up.db.model.Goal

import kotlinx.parcelize.Parcelize

@Parcelize
data class GoalDto(
    var goal: Goal,
    var progressDeadline: Long,
    var maxDeadline: Long,
    var left: Long
) : Parcelable
