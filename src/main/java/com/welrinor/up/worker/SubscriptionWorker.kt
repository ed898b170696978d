/*
 * Refreshes the signed-in user's subscription state from the server. The status is fetched
 * synchronously, the active flag and end date are stored in shared preferences, and an exact alarm
 * is set to fire SubscriptionReceiver at the end time. An unsuccessful response asks WorkManager
 * to retry, while a successful response with an empty body succeeds without changing anything.
 */
package com.welrinor.up.worker

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.welrinor.up.App
import com.welrinor.up.api.ApiFactory
import com.welrinor.up.receiver.SubscriptionReceiver
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.toEpochMillis
import java.time.LocalDateTime

class SubscriptionWorker (
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Returning failure rather than retry stops WorkManager from rerunning the job while no
        // user is signed in.
        val user = App.auth.currentUser ?: return Result.failure()
        val userId = user.uid
        // execute() blocks the worker's thread, and any network exception it throws propagates out
        // of doWork.
        val response = ApiFactory.subscriptionApi.getSubscriptionStatus(userId).execute()
        return if (response.isSuccessful) {
            val serverStatus = response.body()
            if (serverStatus != null) {
                with(App.sharedPrefs.edit()) {
                    putBoolean("active_subscribe", serverStatus.isActive)
                    apply()
                }
                if (serverStatus.dataEndSubscribe != null) {
                    with(App.sharedPrefs.edit()) {
                        putString("data_end_subscribe", serverStatus.dataEndSubscribe)
                        apply()
                    }
                    // The end date must match DateFormats.fullDateTime, or parse throws.
                    val endTime = LocalDateTime.parse(serverStatus.dataEndSubscribe, DateFormats.fullDateTime).toEpochMillis()
                    scheduleSubscriptionEnd(applicationContext, endTime)
                }
            }
            Result.success()
        } else {
            Result.retry()
        }
    }

    private fun scheduleSubscriptionEnd(context: Context, endTime: Long) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val intent = Intent(context, SubscriptionReceiver::class.java)

        val flags =
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        // Request code 0 with FLAG_UPDATE_CURRENT yields an equal PendingIntent on each run, so
        // the new alarm replaces the earlier one instead of adding another.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            flags
        )

        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            endTime,
            pendingIntent
        )
    }
}
