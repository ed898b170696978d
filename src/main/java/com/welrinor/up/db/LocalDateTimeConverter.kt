package com.welrinor.up.db

import com.welrinor.up.util.DateFormats
import java.time.LocalDateTime

object LocalDateTimeConverter {
    @JvmStatic
    fun toLocalDateTime(value: String?): LocalDateTime? {
        // Null stays null; any other text must match yyyyMMdd,HHmm or parsing throws. The text
        // starts with the date, so it sorts and compares against stored dates.
        return value?.let {
            LocalDateTime.parse(value, DateFormats.fullDateTime)
        }
    }

    @JvmStatic
    fun fromLocalDateTime(date: LocalDateTime?): String? {
        return date?.format(DateFormats.fullDateTime)
    }
}
