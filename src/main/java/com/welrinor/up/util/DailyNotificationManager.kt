package com.welrinor.up.util

import android.content.Context
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.db.model.Task
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * The daily morning plan and evening summary (ids MORNING_NOTIFICATION_ID and
 * EVENING_NOTIFICATION_ID on CHANNEL_NOTIFY_DAILY): their texts from today's tasks, their alarms,
 * and moving today's open tasks to tomorrow. Each is on unless its PREF_PUSH_NOTIFICATION_* flag is
 * off; its time is stored as "HH:mm" under the *_TIME key.
 */
object DailyNotificationManager {

    class EveningContent(val title: String, val message: String, val tasksLeft: Int)

    /** Today's top-level tasks that are not deleted. */
    private fun todayTasks(): List<Task> =
        App.db.taskDao().getTasksByDate(LocalDate.now(), null, false).filter { it.deleted != true }

    /** Moves today's open tasks to tomorrow and returns how many moved. */
    suspend fun moveTodayTasksToTomorrow(): Int {
        val open = todayTasks().filter { it.completed != true }
        val tomorrow = LocalDate.now().plusDays(1)
        open.forEach { App.db.taskDao().update(it.copy(scheduleDate = tomorrow)) }
        return open.size
    }

    fun getMorningContent(context: Context): Pair<String, String> {
        val open = todayTasks().filter { it.completed != true }
        if (open.isEmpty()) {
            return context.getString(R.string.morning_title_empty) to context.getString(R.string.morning_body_empty)
        }
        var message = open.take(3).joinToString(", ") { it.name.orEmpty() }
        if (open.size > 3) message += context.getString(R.string.morning_suffix, open.size - 3)
        return context.getString(R.string.fmt_morning_title, open.size) to message
    }

    fun getEveningContent(context: Context): EveningContent {
        val tasks = todayTasks()
        if (tasks.isEmpty()) {
            return EveningContent(
                context.getString(R.string.evening_title_empty), context.getString(R.string.evening_body_empty), 0
            )
        }
        val done = tasks.count { it.completed == true }
        val left = tasks.size - done
        val percent = done * 100 / tasks.size
        val prefix = context.getString(
            when {
                percent >= 80 -> R.string.prefix_evening_high
                percent >= 50 -> R.string.prefix_evening_medium_high
                percent >= 25 -> R.string.prefix_evening_medium_low
                else -> R.string.prefix_evening_low
            }
        )
        val suffix = when (left) {
            0 -> context.getString(R.string.evening_suffix_all_done)
            1 -> context.getString(R.string.evening_suffix_tasks_left_simple)
            else -> context.getString(R.string.evening_suffix_tasks_left, left)
        }
        return EveningContent(context.getString(R.string.fmt_evening_title, done, tasks.size), "$prefix $suffix", left)
    }

    fun scheduleMorning(context: Context) =
        schedule(context, MORNING_NOTIFICATION_ID, PREF_PUSH_NOTIFICATION_MORNING,
            PREF_PUSH_NOTIFICATION_MORNING_TIME, DEFAULT_TIME_MORNING_NOTIFICATION)

    fun scheduleEvening(context: Context) =
        schedule(context, EVENING_NOTIFICATION_ID, PREF_PUSH_NOTIFICATION_EVENING,
            PREF_PUSH_NOTIFICATION_EVENING_TIME, DEFAULT_TIME_EVENING_NOTIFICATION)

    /**
     * Sets the alarm at the next coming stored time (today if still ahead, else tomorrow); a push
     * turned off has its alarm cancelled.
     */
    private fun schedule(context: Context, id: Int, flagKey: String, timeKey: String, default: LocalTime) {
        if (!App.sharedPrefs.getBoolean(flagKey, true)) return cancelNotification(context, CHANNEL_NOTIFY_DAILY, id)
        val time = App.sharedPrefs.getString(timeKey, null)?.let { LocalTime.parse(it) } ?: default
        var at = LocalDateTime.of(LocalDate.now(), time)
        if (!at.isAfter(LocalDateTime.now())) at = at.plusDays(1)
        scheduleNotification(context, CHANNEL_NOTIFY_DAILY, id, "", "", at.toEpochMillis())
    }
}
