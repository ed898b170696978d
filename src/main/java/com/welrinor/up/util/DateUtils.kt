package com.welrinor.up.util

import com.welrinor.up.db.model.RepeatRule
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

/**
 * The next occurrence of a repeating task that is scheduled on date and, when it spans days, ends
 * on endDate. A weekly rule moves to the next listed weekday ("MO,TH"), a monthly rule to the next
 * listed day of the month (31 meaning the month's last day), any other rule to the next day. A
 * rule whose list matches no day within a year steps one week or month. The end date keeps its
 * distance from the start.
 */
fun calcNextDateTask(rule: RepeatRule, date: LocalDate, endDate: LocalDate?): Pair<LocalDate, LocalDate?> {
    val words = rule.byDate.toWords().map { it.uppercase() }
    val candidates = generateSequence(date.plusDays(1)) { it.plusDays(1) }.take(366)
    val next = when (rule.type.uppercase()) {
        TypeRepeatRule.WEEKLY.value ->
            candidates.firstOrNull { it.dayOfWeek.name.take(2) in words } ?: date.plusWeeks(1)
        TypeRepeatRule.MONTHLY.value -> {
            val days = words.mapNotNull { it.toIntOrNull() }
            candidates.firstOrNull { d -> days.any { if (it == 31) d.dayOfMonth == d.lengthOfMonth() else d.dayOfMonth == it } }
                ?: date.plusMonths(1)
        }
        else -> date.plusDays(1)
    }
    return next to endDate?.plusDays(ChronoUnit.DAYS.between(date, next))
}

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
