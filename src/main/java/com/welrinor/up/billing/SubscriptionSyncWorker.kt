/*
 * Background WorkManager job that asks the backend for the signed-in user's subscription status.
 * It saves the active flag and any end date, then sets an exact alarm at that end time to fire
 * SubscriptionEndReceiver. It fails with no signed-in user and retries on an HTTP error status. It
 * succeeds on a 2xx reply, even when the body is empty.
 */
package com.welrinor.up.billing

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.welrinor.up.App
import com.welrinor.up.api.ApiService
import com.welrinor.up.util.patternDateTimeSubscription
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SubscriptionSyncWorker(
    context: Context, workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val currentUser = App.auth.currentUser
        if (currentUser == null) {
            // Если пользователь не авторизован, ничего не делаем
            return Result.failure()
        }

        val uid = currentUser.uid  // Получаем Firebase UID

        // Настройка Retrofit
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.backend.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val apiService = retrofit.create(ApiService::class.java)

        // Отправляем запрос с UID пользователя
        val response = apiService.getSubscriptionStatus(uid).execute()

        // A non-2xx status gives retry, so WorkManager runs the job again later under its backoff
        // policy.
        return if (response.isSuccessful) {
            val subscriptionStatus = response.body()

            if (subscriptionStatus != null) {
                saveSubscriptionData(subscriptionStatus.isActive)

                // Only a reply with an end date stores a date and sets an alarm. A null date
                // leaves any earlier alarm as it was.
                if (subscriptionStatus.dataEndSubscribe != null) {
                    saveEndDateSubscription(subscriptionStatus.dataEndSubscribe)

                    scheduleSubscriptionEnd(
                        applicationContext,
                        patternDateTimeSubscription.parseDateTime(subscriptionStatus.dataEndSubscribe).toDate().time
                    )
                }
            }
            // Если успешный ответ, возвращаем Result.success()
            Result.success()
        } else {
            // Если сервер вернул ошибку, возвращаем Result.retry()
            Result.retry()
        }
    }

    private fun scheduleSubscriptionEnd(context: Context, endTime: Long) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, SubscriptionEndReceiver::class.java)

        // The same request code and intent always give the same PendingIntent. Setting it again
        // replaces the earlier alarm instead of adding a second one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // RTC_WAKEUP reads endTime as wall-clock time and wakes the device when it is reached.
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            endTime,
            pendingIntent
        )
    }

}
