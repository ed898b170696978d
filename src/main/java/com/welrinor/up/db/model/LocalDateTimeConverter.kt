package com.welrinor.up.db.model

import com.welrinor.up.util.patternDateTimeSubscription
import org.joda.time.LocalDateTime

object LocalDateTimeConverter {
    @JvmStatic
    fun toLocalDateTime(value: String?): LocalDateTime? {
        // Null stays null; any other text must match the subscription pattern or parsing throws.
        return value?.let {
            patternDateTimeSubscription.parseLocalDateTime(value)
        }
    }

    @JvmStatic
    fun fromLocalDateTime(date: LocalDateTime?): String? {
        return date?.let { patternDateTimeSubscription.print(date) }
    }
}
