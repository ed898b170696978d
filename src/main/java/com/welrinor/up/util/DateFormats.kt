/*
 * Shared DateTimeFormatter instances for compact strings without separators and for localized
 * display strings. DateTimeFormatter is immutable and thread-safe, so one instance per pattern can
 * serve every caller. Patterns built with ofPattern take the default locale when this object is
 * first initialized.
 */
package com.welrinor.up.util

import java.time.format.DateTimeFormatter

object DateFormats {
    /**
     * Two-digit year. When parsing, yy maps into 2000 to 2099.
     */
    val shortDate: DateTimeFormatter = DateTimeFormatter.ofPattern("yyMMdd")
    val fullDate: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
    /**
     * Zero-padded 24-hour clock with no separator, so 9:05 becomes 0905.
     */
    val localTime: DateTimeFormatter = DateTimeFormatter.ofPattern("HHmm")
    val fullDateTime: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd,HHmm")
    val readableDateTimeToday: DateTimeFormatter = DateTimeFormatter.ofPattern("E, d MMMM")
    val readableShortDateTimeToday: DateTimeFormatter = DateTimeFormatter.ofPattern("E, d MMM")
    val readableDayMonthYear: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM, yyyy")
    val readableShortDayMonthYear: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy")
    val readableShortDayMonth: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM")
    val readableFullDateTime: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
    val readableDayMonthTime: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM HH:mm")
    val readableDate: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    val readableTime: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    val readableDay: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE")
}
