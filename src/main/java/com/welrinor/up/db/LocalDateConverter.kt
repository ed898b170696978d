/*
 * Converts stored date text to LocalDate and back through the shared fullDate format; null passes
 * through as null.
 */
package com.welrinor.up.db

import com.welrinor.up.util.DateFormats
import java.time.LocalDate

object LocalDateConverter {
    @JvmStatic
    fun toLocalDate(value: String?): LocalDate? {
        return value?.let {
            when (value.length) {
                // Six-character text gets a leading "20" to reach eight characters; other lengths
                // parse unchanged.
                6 -> LocalDate.parse("20$value", DateFormats.fullDate)
                8 -> LocalDate.parse(value, DateFormats.fullDate)
                else -> LocalDate.parse(value, DateFormats.fullDate)
            }
        }
    }

    @JvmStatic
    fun fromLocalDate(date: LocalDate?): String? {
        return date?.format(DateFormats.fullDate)
    }
}
