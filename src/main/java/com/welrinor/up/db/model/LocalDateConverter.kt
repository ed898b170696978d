package com.welrinor.up.db.model

import com.welrinor.up.util.patternLocalDate
import org.joda.time.LocalDate

object LocalDateConverter {
    @JvmStatic
    fun toLocalDate(value: String?): LocalDate? {
        return value?.let {
            when (value.length) {
                // A six-character value gets "20" prepended before parsing with the
                // eight-character date pattern.
                6 -> patternLocalDate.parseLocalDate("20$value")
                8 -> patternLocalDate.parseLocalDate(value)
                else -> patternLocalDate.parseLocalDate(value)
            }
        }
    }

    @JvmStatic
    fun fromLocalDate(date: LocalDate?): String? {
        // Always prints the full pattern, so written values never take the six-character path.
        return date?.let { patternLocalDate.print(date) }
    }
}
