package com.welrinor.up.util

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters

/**
 * The current week (Monday to Sunday), month or year for a Duration id, as "yyyyMMdd" strings for
 * the string-compared scheduleDate column. SOMEDAY and unknown ids give today alone.
 */
fun getDateRangeForDuration(duration: Int): Pair<String, String> {
    val today = LocalDate.now()
    val (start, end) = when (duration) {
        Duration.WEEK.id -> today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) to
                today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
        Duration.MONTH.id -> today.withDayOfMonth(1) to today.with(TemporalAdjusters.lastDayOfMonth())
        Duration.YEAR.id -> today.withDayOfYear(1) to today.with(TemporalAdjusters.lastDayOfYear())
        else -> today to today
    }
    return start.format(DateFormats.fullDate) to end.format(DateFormats.fullDate)
}

/**
 * Milliseconds since the epoch for this local date-time in the device's time zone.
 */
fun LocalDateTime.toEpochMillis(): Long = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
