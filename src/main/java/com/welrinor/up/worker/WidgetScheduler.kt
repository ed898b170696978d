/*
 * Refreshes widgets at day boundaries by two routes. An exact wakeup alarm at the next local
 * midnight broadcasts a refresh action to HabitsWidgetProvider. A unique daily WorkManager job
 * running WidgetsUpdateWorker starts after a delay that ends at that same midnight. schedule sets
 * up both, and each method can also be called alone; repeated calls replace the pending alarm and
 * update the job rather than duplicating them.
 */
package com.welrinor.up.worker

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.welrinor.up.widget.HabitsWidgetProvider
import java.time.Duration
import java.time.LocalDateTime
import java.util.Calendar
import java.util.concurrent.TimeUnit

object WidgetScheduler {
    private const val UNIQUE_WORK_NAME = "UnifiedWidgetUpdate"

    /*** Main method to schedule both the exact alarm and the daily worker.  */
    fun schedule(context: Context) {
        scheduleExactMidnight(context)
        scheduleDailyWorker(context)
    }

    /*** Schedules an exact wakeup alarm for the next midnight.  */
    fun scheduleExactMidnight(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, HabitsWidgetProvider::class.java)
        intent.setAction("com.welrinor.up.widget.habits.refresh_data")
        val flags = (PendingIntent.FLAG_UPDATE_CURRENT
                or PendingIntent.FLAG_IMMUTABLE)
        // Request code 0 and the fixed action make this PendingIntent equal on every call, so
        // rescheduling overwrites the pending alarm.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags)
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // At 15:30, the time fields reset to 00:00 today, and adding a day gives 00:00 tomorrow;
        // even at exactly midnight the target is the following midnight, never now.
        calendar.add(Calendar.DATE, 1)
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            calendar.getTimeInMillis(),
            pendingIntent
        )
    }

    /*** Schedules a periodic WorkManager job to run once a day.  */
    fun scheduleDailyWorker(context: Context) {
        val now = LocalDateTime.now()
        val midnight = now.withHour(0).withMinute(0).withSecond(0).withNano(0).plusDays(1)
        // At 18:00 the delay is 6 hours, so the first run is due around midnight and later runs
        // roughly every 24 hours, though WorkManager timing is inexact.
        val initialDelay = Duration.between(now, midnight)
        val workRequest: PeriodicWorkRequest = PeriodicWorkRequest.Builder(
            WidgetsUpdateWorker::class.java,
            1,
            TimeUnit.DAYS
        )
            .setInitialDelay(initialDelay)
            .setConstraints(Constraints.Builder().setRequiresBatteryNotLow(true).build())
            .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                UNIQUE_WORK_NAME,
                ExistingPeriodicWorkPolicy.UPDATE,
                workRequest
            )
    }
}
