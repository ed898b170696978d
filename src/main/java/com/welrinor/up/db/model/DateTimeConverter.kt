/*
 * Converts Joda DateTime to stored text and back; null stays null.
 */
package com.welrinor.up.db.model

import com.welrinor.up.util.pattern
import com.welrinor.up.util.patternLocalDate
import org.joda.time.DateTime

object DateTimeConverter {
    @JvmStatic
    fun toDateTime(value: String?): DateTime? {
        return value?.let {
            when (value.length) {
                6 -> pattern.parseDateTime(value)
                // Only eight-character text uses patternLocalDate; six-character and every other
                // length fall to pattern, which fromDateTime also writes with.
                8 -> patternLocalDate.parseDateTime(value)
                else -> pattern.parseDateTime(value)
            }
        }
    }

    @JvmStatic
    fun fromDateTime(date: DateTime?): String? {
        return date?.let { pattern.print(date) }
    }
}
