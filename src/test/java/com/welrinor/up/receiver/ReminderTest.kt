/*
 * Drives reminder delivery under Robolectric. The first test stores a habit with a 9:00 reminder
 * whose weekly rule lists every day, plus a due notification row for it. It fires
 * NotificationReceiver with that row's id, then polls the notification table until the habit has a
 * row with a new date. Finally it checks the posted notification and the single queued follow-up.
 * The second test calls DailyNotificationManager directly on today's tasks. Every database call
 * goes through io, and both tests use the shared App.db.
 */
package com.welrinor.up.receiver

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.welrinor.up.App
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.db.model.Task
import com.welrinor.up.io
import com.welrinor.up.util.DailyNotificationManager
import com.welrinor.up.util.TypeNotification
import com.welrinor.up.util.TypeRepeatRule
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Reminders: an alarm reaches NotificationReceiver, which shows the stored reminder and, for a
 * habit, queues the next one; the daily evening summary and moving today's open tasks.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun habitReminderIsShownOpensHabitsAndQueuesTheNextOne() {
        // The habit id becomes the row's idParent, which is how getAllByTypeAndId finds this
        // habit's reminders later. With all seven days in the rule, a next reminder exists
        // whatever day the test runs.
        val habitId = io {
            App.db.habitDao().insert(
                Habit(name = "Read", reminders = listOf(LocalTime.of(9, 0)),
                    repeatRule = RepeatRule(TypeRepeatRule.WEEKLY.value, "MO,TU,WE,TH,FR,SA,SU"))
            )
        }
        // Dating the row yesterday at 9:00 makes it already due. It also lets the poll below tell
        // rows apart: any row for this habit whose date is not yesterday must be the newly queued
        // one.
        val rowId = io {
            App.db.notificationDao().insert(
                NotificationItem(text = "Read", date = LocalDate.now().minusDays(1), time = LocalTime.of(9, 0),
                    idParent = habitId, typeParent = TypeNotification.HABIT.id)
            )
        }
        // id_notification carries the row id narrowed to Int, and the same Int is later used as
        // the notification id when reading back what was posted.
        context.sendBroadcast(
            Intent(context, NotificationReceiver::class.java)
                .putExtra("channel_notification", "habit_channel_notify").putExtra("id_notification", rowId.toInt())
        )
        val manager = context.getSystemService(NotificationManager::class.java)
        // The wait is capped at ten seconds. If the deadline passes, the loop just ends and the
        // assertions below fail instead of the test hanging.
        val deadline = System.currentTimeMillis() + 10_000
        // done once the next reminder (a later row, which may take the fired row's freed id) is queued
        while (io { App.db.notificationDao().getAllByTypeAndId(habitId, TypeNotification.HABIT.id) }.none { it.date != LocalDate.now().minusDays(1) } &&
            System.currentTimeMillis() < deadline) {
            // Idling the main looper runs posted work between checks, and the short sleep leaves
            // time for background database work.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The notification is fetched under the database row id, so the receiver must post it
        // under that same id.
        val shown = shadowOf(manager).getNotification(rowId.toInt())
        assertEquals("Read", shown.extras.getString("android.text"))
        // For a habit reminder, target_page in the content intent must name the habits tab.
        assertEquals("tab_habits", shadowOf(shown.contentIntent).savedIntent.getStringExtra("target_page"))

        // single() also proves the fired row did not survive alongside the new one, since two rows
        // for the habit would throw.
        val next = io { App.db.notificationDao().getAllByTypeAndId(habitId, TypeNotification.HABIT.id) }.single()
        // Only "after now" and 9:00 are pinned, so the next reminder may fall today or tomorrow
        // depending on when the test runs.
        assertTrue(LocalDateTime.of(next.date, next.time).isAfter(LocalDateTime.now()))
        assertEquals(LocalTime.of(9, 0), next.time)
    }

    @Test
    fun eveningSummaryCountsTodayAndOpenTasksMoveToTomorrow() {
        // Today is read once, so the inserts and the tomorrow query agree on the date even across
        // midnight.
        val today = LocalDate.now()
        io {
            App.db.taskDao().insert(Task(name = "Done", scheduleDate = today, completed = true))
            App.db.taskDao().insert(Task(name = "Open", scheduleDate = today))
        }
        // One done and one open task give tasksLeft 1 and the title "1 of 2".
        val evening = io { DailyNotificationManager.getEveningContent(context) }
        assertEquals(1, evening.tasksLeft)
        assertEquals("Today: 1 of 2 tasks done", evening.title)

        // The return value is the count moved: only the open task qualifies.
        assertEquals(1, io { DailyNotificationManager.moveTodayTasksToTomorrow() })
        val moved = io { App.db.taskDao().getTasksByDate(today.plusDays(1), null, false) }
        // Only "Open" lands on tomorrow, so the completed task stayed on today.
        assertEquals(listOf("Open"), moved.map { it.name })
        // Once the open task has moved, today has nothing left, so tasksLeft drops to 0.
        assertEquals(0, io { DailyNotificationManager.getEveningContent(context) }.tasksLeft)
    }
}
