package com.welrinor.up.db.model

import com.welrinor.up.util.patternLocalTime
import org.joda.time.LocalTime

object LocalTimeConverter {
    @JvmStatic
    fun toLocalTime(value: String?): LocalTime? {
        // Null passes through as null; other text must match the time pattern.
        return value?.let {
            patternLocalTime.parseLocalTime(value)
        }
    }

    @JvmStatic
    fun fromLocalTime(date: LocalTime?): String? {
        return date?.let { patternLocalTime.print(date) }
    }
}
