/*
 * Checks the statistics rules that need no screen: the period bounds for the week, month and year
 * tags, the per-point values that the habit schedule DAO gives for a period, and the change text
 * against the previous period. The habit test writes check-ins through completeOrResumeHabitBase,
 * so the schedule rows it reads back are ones the app itself produces. It then reads them back
 * through valuesOf over periodOf and previousPeriodOf. App.db is reached only after the
 * Robolectric application has been obtained.
 */
package com.welrinor.up.statistics

import androidx.test.core.app.ApplicationProvider
import com.welrinor.up.App
import com.welrinor.up.db.model.Habit
import com.welrinor.up.fragment.changeText
import com.welrinor.up.fragment.periodOf
import com.welrinor.up.fragment.previousPeriodOf
import com.welrinor.up.fragment.tagGrow
import com.welrinor.up.fragment.valuesOf
import com.welrinor.up.helper.completeOrResumeHabitBase
import com.welrinor.up.io
import com.welrinor.up.util.TAG_MONTH
import com.welrinor.up.util.TAG_WEEK
import com.welrinor.up.util.TAG_YEAR
import com.welrinor.up.util.getTimeStringFormat
import com.welrinor.up.viewmodel.toDto
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The statistics rules: the periods and the one before, the values per day and month that the
 * charts plot (habits checked through their helper), and the change against the previous period.
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsRulesTest {
    /**
     * A fixed Sunday that anchors every period, so the expected lists do not depend on when the
     * test runs; it is the last day of its Monday-to-Sunday week.
     */
    private val sunday = LocalDate.of(2026, 12, 20)

    /**
     * Loads the habit, turns it into a DTO for the date, and records one step on that date on the
     * io helper. One step meets Water's goal of 1 but not Run's goal of 2.
     */
    private fun check(habit: Long, date: LocalDate) = io { completeOrResumeHabitBase(App.db.habitDao().getById(habit)!!.toDto(date), 1, date) }

    @Test
    fun periodsRunMondayToSundayAndWholeMonthsAndYears() {
        // The week tag ends on the given Sunday and starts six days earlier, on Monday.
        assertEquals(LocalDate.of(2026, 12, 14) to sunday, periodOf(TAG_WEEK, sunday))
        // The previous week is the seven days just before, Monday through Sunday.
        assertEquals(LocalDate.of(2026, 12, 7) to LocalDate.of(2026, 12, 13), previousPeriodOf(TAG_WEEK, sunday))
        // the month before the 31st of March is a leap February
        assertEquals(LocalDate.of(2024, 2, 1) to LocalDate.of(2024, 2, 29), previousPeriodOf(TAG_MONTH, LocalDate.of(2024, 3, 31)))
        // Even from the first day of a year, the previous year period covers the whole prior year.
        assertEquals(LocalDate.of(2025, 1, 1) to LocalDate.of(2025, 12, 31), previousPeriodOf(TAG_YEAR, LocalDate.of(2026, 1, 1)))
    }

    @Test
    fun habitsDoneCountPerDayAndMonthOnlyWhenTheGoalIsReached() {
        // Creates the App so that App.db exists before the first DAO call.
        ApplicationProvider.getApplicationContext<App>()
        val water = io { App.db.habitDao().insert(Habit(name = "Water", goal = 1, step = 1)) }
        val run = io { App.db.habitDao().insert(Habit(name = "Run", goal = 2)) }
        // Water is checked on this week's Monday and Sunday, on the previous Sunday and on one day
        // in November.
        listOf(LocalDate.of(2026, 12, 14), sunday, LocalDate.of(2026, 12, 13), LocalDate.of(2026, 11, 3)).forEach { check(water, it) }
        // one of two: not done
        check(run, LocalDate.of(2026, 12, 15))
        val dao = App.db.habitScheduleDao()
        // Water's two check-ins fall at index 0 (Monday) and index 6 (Sunday). Run's single step
        // toward its goal of 2 on the Tuesday adds nothing to index 1.
        assertEquals(listOf(1, 0, 0, 0, 0, 0, 1), io { dao.valuesOf(TAG_WEEK, periodOf(TAG_WEEK, sunday)) })
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 1), io { dao.valuesOf(TAG_WEEK, previousPeriodOf(TAG_WEEK, sunday)) })
        // The year gives one value per month: November holds one check and December three (this
        // week's two plus the previous Sunday).
        assertEquals(List(10) { 0 } + listOf(1, 3), io { dao.valuesOf(TAG_YEAR, periodOf(TAG_YEAR, sunday)) })
        // nothing stored: every point is 0
        assertEquals(List(31) { 0 }, io { dao.valuesOf(TAG_MONTH, periodOf(TAG_MONTH, LocalDate.of(2026, 1, 5))) })
    }

    @Test
    fun changeAgainstThePreviousPeriod() {
        // tagGrow gives 1 when the current sum is above the previous one, 2 when it is below and 0
        // when they are equal.
        assertEquals(listOf(1, 2, 0), listOf(tagGrow(7, 5), tagGrow(3, 5), tagGrow(5, 5)))
        // For 7 against 5 the difference is +2, and 2 of 5 is 40%.
        assertEquals("+2 (+40%)", changeText(7, 5))
        assertEquals("-2 (-40%)", changeText(3, 5))
        assertEquals("0 (0%)", changeText(5, 5))
        // no previous sum: no percent
        assertEquals("+2", changeText(2, 0))
        val context = ApplicationProvider.getApplicationContext<App>()
        // For 60 against 125 the difference is -65, which the lambda formats as "1 h 5 min"; 65 of
        // 125 is 52%.
        assertEquals("-1 h 5 min (-52%)", changeText(60, 125) { getTimeStringFormat(context, it) })
        assertEquals("25 min", getTimeStringFormat(context, 25))
    }
}
