package com.welrinor.up.db

import com.welrinor.up.util.DateFormats
import java.time.LocalTime

/**
 * Habit reminders as comma-joined HHmm times ("0800,2130"); NULL or empty text is no reminders.
 */
object ListLocalTimeConverter {
    @JvmStatic
    fun fromList(list: List<LocalTime>?): String? {
        return list?.joinToString(",") { it.format(DateFormats.localTime) }
    }

    @JvmStatic
    fun toList(data: String?): List<LocalTime> {
        if (data.isNullOrEmpty()) return emptyList()
        return data.split(",").map { LocalTime.parse(it, DateFormats.localTime) }
    }
}
