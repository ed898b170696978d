package com.welrinor.up.db.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Stored as JSON in Task.repeatRule and Habit.repeatRule. type is a TypeRepeatRule value; byDate
 * lists the days it repeats on, comma-joined: weekday codes ("MO,WE,FR") or days of the month
 * ("1,15,31").
 */
@Parcelize
data class RepeatRule(
    var type: String = "",
    var byDate: String = ""
) : Parcelable
