/*
 * Robolectric tests of the habit rules: which dates a repeat rule plans, how daily amounts add up
 * to a day counted toward the habit, how many statistics rows the editor's presenter holds for one
 * schedule, and the cap on reminders. Every test except the repeat-rule one fetches the App
 * context before it touches App.db or builds an activity. Database work runs off the main thread,
 * through withContext(Dispatchers.IO) or io, while views are driven on the main looper.
 */
package com.welrinor.up.habits

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.HabitSchedule
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.dialog.HabitEditorDialogFragment
import com.welrinor.up.helper.completeOrResumeHabitBase
import com.welrinor.up.helper.isPlannedOnDate
import com.welrinor.up.io
import com.welrinor.up.presenter.EditHabitPresenter
import com.welrinor.up.util.TypeAction
import com.welrinor.up.util.addStatisticsQualities
import com.welrinor.up.waitFor
import com.welrinor.up.util.MAX_COUNT_REMINDERS_HABIT
import com.welrinor.up.viewmodel.toDto
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HabitRulesTest {

    @Test
    fun repeatRuleByWeekDaysOrDaysOfTheMonth() {
        // 2025-03-17 is a Monday and 2025-03-18 a Tuesday, so "MO,FR" plans the first date and not
        // the second.
        val weekly = Habit(repeatRule = RepeatRule("WEEKLY", "MO,FR"))
        assertTrue(isPlannedOnDate(weekly, LocalDate.of(2025, 3, 17)))
        assertFalse(isPlannedOnDate(weekly, LocalDate.of(2025, 3, 18)))
        // 31 stands for the last day of every month
        val monthly = Habit(repeatRule = RepeatRule("MONTHLY", "15,31"))
        // 2025 is not a leap year, so 28 February is the month's last day and matches the "31"
        // entry.
        assertTrue(isPlannedOnDate(monthly, LocalDate.of(2025, 2, 28)))
        assertTrue(isPlannedOnDate(monthly, LocalDate.of(2025, 4, 15)))
        assertFalse(isPlannedOnDate(monthly, LocalDate.of(2025, 4, 16)))
        // A Habit built with default arguments is planned on a date that no rule above covers.
        assertTrue(isPlannedOnDate(Habit(), LocalDate.of(2025, 4, 16)))
    }

    @Test
    fun theDayCountsOnceTheTargetIsReachedAndTheLastDayCompletesTheHabit() = runBlocking {
        ApplicationProvider.getApplicationContext<App>()
        val day = LocalDate.of(2025, 3, 17)
        // Goal 5 with step 2 takes three taps to pass: 2, 4, then 6. With durationDays 1, a single
        // counted day finishes the habit.
        val habit = Habit(name = "Water", goal = 5, step = 2, durationDays = 1, progress = 0)
        withContext(Dispatchers.IO) {
            habit.id = App.db.habitDao().insert(habit)
            val reload = suspend { App.db.habitDao().getById(habit.id)!! }
            // Each call reloads the habit so the DTO carries the stored progress. Two steps of 2
            // leave the day's value at 4, below the goal of 5.
            repeat(2) { completeOrResumeHabitBase(reload().toDto(day), 2, day) }
            assertEquals(4L, App.db.habitScheduleDao().getByDate(habit.id, day)!!.value)
            assertEquals(0, reload().progress)
            // The third step brings the value to 6, which is at least 5. The day is then checked,
            // and progress rises from 0 to 1.
            completeOrResumeHabitBase(reload().toDto(day), 2, day)
            assertTrue(reload().toDto(day).checkedToday)
            assertEquals(1, reload().progress)
            // one day was the target: the habit is completed and goes to the archive
            assertEquals(day.atStartOfDay(), reload().completeDate)
        }
    }

    @Test
    fun theEditorHoldsOneStatisticsEntryPerSchedule() {
        ApplicationProvider.getApplicationContext<App>()
        // qualityType 1 matches the quality id passed to addStatisticsQualities below, so the
        // schedule gets one statistics row.
        val habit = Habit(name = "Run", qualityType = 1)
        io {
            habit.id = App.db.habitDao().insert(habit)
            val schedule = App.db.habitScheduleDao().insert(HabitSchedule(habitId = habit.id, value = 1))
            addStatisticsQualities(TypeAction.HABIT_SCHEDULE, schedule, listOf(1))
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val editor = HabitEditorDialogFragment(io { habit.toDto(LocalDate.now()) }).also { it.show(activity.supportFragmentManager, null) }
        // Idling the main looper lets the dialog create its view before the presenter is built on
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        // reloadStatQualities runs after initPresenter and loads the rows for this habit's
        // schedules.
        val presenter = EditHabitPresenter(editor, editor).apply { initPresenter(); reloadStatQualities(habit.id) }
        waitFor { presenter.statQualities.size == 1 }
        // any other change to the statistics makes the schedule's query emit again
        io { addStatisticsQualities(TypeAction.GOAL, 99, listOf(1)) }
        // The expected state is "no change", so there is nothing to poll for. Ten rounds of idling
        // and 50 ms sleeps give a second emission time to arrive before the count is checked.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(1, presenter.statQualities.size)
    }

    @Test
    fun noMoreThanTheMaximumOfReminders() {
        ApplicationProvider.getApplicationContext<App>()
        // LocalTime.of(0, it) gives distinct minutes 00:00, 00:01, and so on, which fills the list
        // to exactly MAX_COUNT_REMINDERS_HABIT.
        val full = Habit(id = 7, name = "Pills", durationDays = 30, reminders = List(MAX_COUNT_REMINDERS_HABIT) { LocalTime.of(0, it) })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        HabitEditorDialogFragment(runBlocking { withContext(Dispatchers.IO) { full.toDto(LocalDate.now()) } })
            .also { it.show(activity.supportFragmentManager, null) }
        shadowOf(Looper.getMainLooper()).idle()
        // The editor is the only fragment, so single() reaches its view.
        val editor = activity.supportFragmentManager.fragments.single().requireView()
        editor.findViewById<View>(R.id.btnAddNotificationsHabit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.moreReminders), ShadowToast.getTextOfLatestToast())
        // A single fragment after the click means no time picker was opened on top of the editor.
        assertEquals(1, activity.supportFragmentManager.fragments.size)
    }
}
