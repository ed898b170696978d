package com.welrinor.up.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.receiver.NotificationReceiver
import java.time.LocalDateTime

/**
 * What the alarm for notification id on channel delivers to NotificationReceiver. The data URI
 * keeps alarms of different channels with equal ids (a row id and a daily id) apart.
 */
private fun notificationIntent(context: Context, channel: String, id: Int) =
    Intent(context, NotificationReceiver::class.java)
        .setData(Uri.parse("up-notification://$channel/$id"))
        .putExtra(CHANNEL_NOTIFICATION_EXTRA, channel)
        .putExtra(ID_NOTIFICATION_EXTRA, id)

/**
 * Sets an alarm at timeMillis that makes NotificationReceiver show notification id on channel,
 * with title and message unless it finds its own. Exact when the app may set exact alarms.
 */
fun scheduleNotification(context: Context, channel: String, id: Int, title: String, message: String, timeMillis: Long) {
    val intent = notificationIntent(context, channel, id)
        .putExtra(TITLE_NOTIFICATION_EXTRA, title)
        .putExtra(MESSAGE_NOTIFICATION_EXTRA, message)
    val pending = PendingIntent.getBroadcast(
        context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis, pending)
    } else {
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis, pending)
    }
}

/** Cancels the alarm of notification id on channel, if one is set. */
fun cancelNotification(context: Context, channel: String, id: Int) {
    PendingIntent.getBroadcast(
        context, id, notificationIntent(context, channel, id), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
    )?.let {
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(it)
        it.cancel()
    }
}

/**
 * Schedules a stored reminder (its row id is the notification id) at its date and time; one
 * without both is not scheduled.
 */
fun addNotify(context: Context, item: NotificationItem, channel: String) {
    val date = item.date ?: return
    val time = item.time ?: return
    scheduleNotification(
        context, channel, item.id.toInt(), context.getString(R.string.reminder), item.text,
        LocalDateTime.of(date, time).toEpochMillis()
    )
}

@JvmName("addNotifyExt")
fun Context.addNotify(item: NotificationItem, channel: String) = addNotify(this, item, channel)

/**
 * Cancels a reminder's alarm and hides it if shown. The row itself stays.
 */
fun removeNotify(context: Context, item: NotificationItem) {
    val channel = if (item.typeParent == TypeNotification.HABIT.id) CHANNEL_NOTIFY_HABIT else CHANNEL_NOTIFY_TASK
    val id = item.id.toInt()
    cancelNotification(context, channel, id)
    NotificationManagerCompat.from(context).cancel(id)
}

/**
 * Cancels every stored reminder and hides all shown notifications.
 */
fun removeAllNotifies(context: Context) {
    App.db.notificationDao().getAll().forEach { removeNotify(context, it) }
    NotificationManagerCompat.from(context).cancelAll()
}

/**
 * Makes notification the parent's one stored reminder, titled title: the parent's earlier rows
 * are deleted, then notification (if any) is inserted, gets its row id and is handed to onSaved.
 */
suspend fun saveNotification(
    notification: NotificationItem?,
    title: String,
    parentId: Long,
    parentType: Int,
    onSaved: (NotificationItem) -> Unit
) {
    val dao = App.db.notificationDao()
    dao.getAllByTypeAndId(parentId, parentType).forEach { dao.deleteById(it.id) }
    notification ?: return
    notification.text = title
    notification.idParent = parentId
    notification.typeParent = parentType
    notification.id = dao.insert(notification)
    onSaved(notification)
}
