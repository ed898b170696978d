package com.welrinor.up.db

import com.welrinor.up.util.DateFormats
import java.time.LocalTime

object LocalTimeConverter {
    @JvmStatic
    fun toLocalTime(value: String?): LocalTime? {
        // Null passes through as null; other text must match the time pattern (HHmm).
        return value?.let {
            LocalTime.parse(value, DateFormats.localTime)
        }
    }

    @JvmStatic
    fun fromLocalTime(time: LocalTime?): String? {
        return time?.format(DateFormats.localTime)
    }
}
