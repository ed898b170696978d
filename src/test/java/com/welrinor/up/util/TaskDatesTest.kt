/*
 * Robolectric tests of the repeat-date rules. calcNextDateTask takes a repeat rule, the current
 * start and an optional end. It returns the next start with the end moved by the same span, or a
 * null end when none was given. Weekly rules take day codes such as "MO, th" in mixed case with
 * spaces, and monthly rules take day numbers with 31 meaning the month's last day.
 * getDateRangeForDuration gives the current week, month or year as first and last fullDate
 * strings.
 */
package com.welrinor.up.util

import com.welrinor.up.db.model.RepeatRule
import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskDatesTest {
    private fun d(s: String) = LocalDate.parse(s)

    @Test
    fun weeklyRuleMovesToNextChosenDayAndKeepsTheSpan() {
        val rule = RepeatRule(TypeRepeatRule.WEEKLY.value, "MO, th")
        // Monday 3 March 2025 -> Thursday; Thursday -> the next Monday, across the week end
        assertEquals(d("2025-03-06") to d("2025-03-07"), calcNextDateTask(rule, d("2025-03-03"), d("2025-03-04")))
        assertEquals(d("2025-03-10") to null, calcNextDateTask(rule, d("2025-03-06"), null))
        // no valid day in the list: one week on
        assertEquals(d("2025-03-10") to null, calcNextDateTask(RepeatRule("WEEKLY", ""), d("2025-03-03"), null))
    }

    @Test
    fun monthlyRuleReadsThirtyOneAsLastDayOfMonth() {
        val rule = RepeatRule(TypeRepeatRule.MONTHLY.value, "1,15,31")
        // From the 15th of February the next listed day is 31, read as the 28th; from the 28th it
        // is the 1st of March, and the one-day span moves the end from the 2nd to the 3rd.
        assertEquals(d("2025-02-28") to null, calcNextDateTask(rule, d("2025-02-15"), null))
        assertEquals(d("2025-03-01") to d("2025-03-03"), calcNextDateTask(rule, d("2025-02-28"), d("2025-03-02")))
        // 30 does not occur in February, so 30 January is followed by 30 March
        assertEquals(d("2025-03-30") to null, calcNextDateTask(RepeatRule("MONTHLY", "30"), d("2025-01-30"), null))
    }

    @Test
    fun dailyRuleMovesOneDay() {
        assertEquals(d("2025-01-01") to d("2025-01-02"),
            calcNextDateTask(RepeatRule(TypeRepeatRule.DAILY.value, ""), d("2024-12-31"), d("2025-01-01")))
    }

    @Test
    fun durationRangeCoversCurrentWeekMonthAndYear() {
        val today = LocalDate.now()
        fun range(duration: Duration) = getDateRangeForDuration(duration.id).toList().map { LocalDate.parse(it, DateFormats.fullDate) }
        val (weekStart, weekEnd) = range(Duration.WEEK)
        assertEquals(DayOfWeek.MONDAY, weekStart.dayOfWeek)
        assertEquals(weekStart.plusDays(6), weekEnd)
        assert(today in weekStart..weekEnd)
        assertEquals(listOf(today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth())), range(Duration.MONTH))
        assertEquals(listOf(LocalDate.of(today.year, 1, 1), LocalDate.of(today.year, 12, 31)), range(Duration.YEAR))
        assertEquals(listOf(today, today), range(Duration.SOMEDAY))
    }
}
