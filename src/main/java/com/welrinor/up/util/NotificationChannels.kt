package com.welrinor.up.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.welrinor.up.R

fun createNotificationChannel(context: Context, id: String, name: String, description: String) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
    channel.description = description
    context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
}

/**
 * The channels the app's notifications are posted on: reminders of tasks, habits and goals, the
 * daily morning and evening notes, and the pomodoro alarm and timer.
 */
fun Context.createBaseNotificationChannels() {
    listOf(
        CHANNEL_NOTIFY_TASK to R.string.Tasks,
        CHANNEL_NOTIFY_HABIT to R.string.Habits,
        CHANNEL_NOTIFY_GOAL to R.string.Goals,
        CHANNEL_NOTIFY_DAILY to R.string.notifications,
        CHANNEL_NOTIFY_POMODORO_ALARM to R.string.Pomodoro,
        CHANNEL_NOTIFY_POMODORO_SERVICE to R.string.NotificationPomodoro
    ).forEach { (id, name) -> createNotificationChannel(this, id, getString(name), "") }
}

object NotificationPermissionHelper {
    /**
     * From Android 13 on, asks for the notification permission through launcher unless it is
     * granted; otherwise (granted, or not needed) runs onGranted.
     */
    fun requestNotificationPermissionIfNeeded(
        context: Context,
        launcher: ActivityResultLauncher<String>,
        onGranted: () -> Unit
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            launcher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        } else {
            onGranted()
        }
    }
}
