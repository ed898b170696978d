/*
 * Displays scheduled reminders and handles the buttons shown on them, all through one
 * BroadcastReceiver. onReceive sends button taps (dismiss, snooze, move tasks to tomorrow) to
 * their own branches, and any other intent carrying a channel and an id to
 * handleNotificationDisplay. That work runs on an IO coroutine kept alive by goAsync. The daily
 * channel builds morning or evening content at fire time and calls the matching
 * DailyNotificationManager schedule method. Other channels read a stored row keyed by the same id,
 * show it, delete it, and queue the next reminder for habits. createAction builds buttons whose
 * intents come back into onReceive.
 */
package com.welrinor.up.receiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.billing.BillingRepository
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.helper.getNextReminderDateTime
import com.welrinor.up.util.DailyNotificationManager
import com.welrinor.up.util.EVENING_NOTIFICATION_ID
import com.welrinor.up.util.MORNING_NOTIFICATION_ID
import com.welrinor.up.util.TypeNotification
import com.welrinor.up.util.addNotify
import com.welrinor.up.util.saveNotification
import com.welrinor.up.util.scheduleNotification
import com.welrinor.up.util.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // -1 marks a missing extra, and every branch below checks for it before acting.
        val notificationId = intent.getIntExtra("id_notification", -1)
        // Snooze buttons carry this extra too, which is why each button branch must return instead
        // of falling through to the display check below.
        val channelNotification = intent.extras?.getString("channel_notification", null)
        when (action) {
            "com.welrinor.up.action.DISMISS_NOTIFICATION" -> {
                if (notificationId != -1) {
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(notificationId)
                }
                // Without this return an intent could reach the display check at the bottom of
                // onReceive.
                return
            }
            "com.welrinor.up.action.SNOOZE_PUSH" -> {
                if (notificationId != -1) {
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(notificationId)
                    // Show the notification again in one hour
                    val snoozeTime = System.currentTimeMillis() + 60 * 60 * 1000
                    // Empty title and message do not matter for the daily morning id, because
                    // handleNotificationDisplay replaces them with getMorningContent. The channel
                    // falls back to the daily channel when the extra is absent.
                    scheduleNotification(
                        context,
                        channelNotification ?: "daily_channel_notify",
                        notificationId,
                        "",
                        "",
                        snoozeTime,
                    )
                }
                return
            }
            "com.welrinor.up.action.MOVE_TO_TOMORROW_TASKS_PUSH" -> {
                if (notificationId != -1) {
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(notificationId)
                    // goAsync keeps the broadcast alive after onReceive returns, so the database
                    // work can finish; the finally block always releases it, even after an
                    // exception.
                    val pendingResult = goAsync()
                    CoroutineScope(
                        Dispatchers.IO,
                    ).launch {
                        try {
                            val count = DailyNotificationManager.moveTodayTasksToTomorrow()
                            // The toast is shown on the main thread, while the move itself ran on
                            // IO.
                            withContext(Dispatchers.Main) {
                                // When zero tasks move, no toast is shown.
                                if (count > 0) {
                                    val message =
                                        context.resources.getQuantityString(
                                            R.plurals.toast_tasks_moved_count,
                                            count,
                                            count,
                                        )
                                    context.applicationContext.toast(message)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            pendingResult.finish()
                        }
                    }
                }
                return
            }
        }
        // An intent needs both a channel and a valid id to display anything; otherwise it is
        // ignored.
        if (channelNotification != null && notificationId != -1) {
            val pendingResult = goAsync()
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    handleNotificationDisplay(context, channelNotification, notificationId, intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    pendingResult.finish()
                }
            }
        }
    }

    private suspend fun handleNotificationDisplay(
        context: Context,
        channelId: String,
        notificationId: Int,
        intent: Intent,
    ) {
        // Premium status decides whether the snooze and move-to-tomorrow buttons are offered.
        val isPremium = BillingRepository.checkLocalSubscriptionValidity()
        var title = intent.getStringExtra("title_notification") ?: ""
        var message = intent.getStringExtra("message_notification") ?: ""
        val actions = ArrayList<NotificationCompat.Action>()
        // Daily content ignores the intent's title and message for the morning and evening ids and
        // is computed at fire time.
        if (channelId == "daily_channel_notify") {
            when (notificationId) {
                // Morning daily notification
                MORNING_NOTIFICATION_ID -> {
                    val morningData = DailyNotificationManager.getMorningContent(context)
                    title = morningData.first
                    message = morningData.second
                    actions.add(
                        createAction(
                            context,
                            "com.welrinor.up.action.DISMISS_NOTIFICATION",
                            notificationId,
                            R.string.action_start_day,
                        ),
                    )
                    if (isPremium) {
                        actions.add(
                            createAction(
                                context,
                                "com.welrinor.up.action.SNOOZE_PUSH",
                                notificationId,
                                R.string.action_snooze,
                                channelId,
                            ),
                        )
                    }
                    // Called after the content is read and before the notification is shown.
                    DailyNotificationManager.scheduleMorning(context)
                }
                // Evening daily notification
                EVENING_NOTIFICATION_ID -> {
                    val eveningData = DailyNotificationManager.getEveningContent(context)
                    title = eveningData.title
                    message = eveningData.message
                    // The move button appears only when tasks remain. For example, tasksLeft = 0
                    // shows just the thanks button.
                    if (isPremium && eveningData.tasksLeft > 0) {
                        actions.add(
                            createAction(
                                context,
                                "com.welrinor.up.action.MOVE_TO_TOMORROW_TASKS_PUSH",
                                notificationId,
                                R.string.action_move_tomorrow,
                            ),
                        )
                    }
                    // Added after the optional move button, so the move button comes first when
                    // both are present.
                    actions.add(
                        createAction(
                            context,
                            "com.welrinor.up.action.DISMISS_NOTIFICATION",
                            notificationId,
                            R.string.action_thanks,
                        ),
                    )
                    DailyNotificationManager.scheduleEvening(context)
                }
                else -> {
                    // Other ids on the daily channel show the intent's own title and message with
                    // no buttons, and nothing is rescheduled.
                    showNotification(context, channelId, notificationId, title, message, null, null, actions)
                    return
                }
            }
            showNotification(context, channelId, notificationId, title, message, null, null, actions)
            return
        } else {
            // Outside the daily channel, the notification id doubles as the database row's primary
            // key.
            val dao = App.db.notificationDao()
            val notification = dao.getById(notificationId.toLong())
            // The parent type picks the tab MainActivity opens; an unknown type gives null, so no
            // target_page extra is added.
            val intentToTab = when (notification?.typeParent) {
                TypeNotification.HABIT.id -> "tab_habits"
                TypeNotification.TASK.id -> "tab_tasks"
                else -> {
                    null
                }
            }
            // If no row exists, for example because it was already shown and deleted, nothing is
            // displayed.
            if (notification != null) {
                val idTaskHabitNotification = notification.idParent
                // The stored text wins; the intent message is used only when that text is empty.
                // The title always comes from the intent.
                val msg = notification.text.ifEmpty { message }
                showNotification(
                    context,
                    channelId,
                    notificationId,
                    title,
                    msg,
                    idTaskHabitNotification,
                    intentToTab,
                    emptyList(),
                )
                // The row is removed after showing, so the same id cannot show twice from stale
                // data; first, since the next reminder's row may take the freed id.
                dao.deleteById(notificationId.toLong())
                // Habits repeat, so the next reminder is queued. Tasks are one-shot and only deleted.
                if (idTaskHabitNotification != null && notification.typeParent == TypeNotification.HABIT.id) {
                    scheduleNextHabitNotification(context, idTaskHabitNotification)
                }
            }
            return
        }
    }

    private fun showNotification(
        context: Context,
        channelId: String,
        notificationId: Int,
        title: String,
        message: String,
        idObject: Long?,
        tagPage: String?,
        actions: List<NotificationCompat.Action>,
    ) {
        val intent =
            Intent(context, MainActivity::class.java).apply {
                // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TASK
                // resets any existing task stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                if (tagPage != null) putExtra("target_page", tagPage)
                if (idObject != null) putExtra("id_object", idObject)
            }
        // Using notificationId as the request code keeps one tap intent per notification.
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier intent with the same code.
        val tapPendingIntent =
            PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        // Auto-cancel removes the notification when its body is tapped; button taps clear it only
        // through the receiver's cancel calls.
        val builder =
            NotificationCompat
                .Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_logo_up_day_night)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(tapPendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
        actions.forEach { builder.addAction(it) }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifying with an id already on screen replaces that notification rather than adding a
        // second one.
        notificationManager.notify(notificationId, builder.build())
    }

    private fun createAction(
        context: Context,
        actionStr: String,
        notifId: Int,
        titleRes: Int,
        channelId: String? = null,
    ): NotificationCompat.Action {
        val intent =
            Intent(context, NotificationReceiver::class.java).apply {
                action = actionStr
                putExtra("id_notification", notifId)
                // Only the snooze button passes a channel, since scheduleNotification needs one to
                // fire it again.
                channelId?.let { putExtra("channel_notification", it) }
            }
        // The request code mixes the id with the action's hash, so two buttons on one notification
        // get separate PendingIntents. Otherwise FLAG_UPDATE_CURRENT would let the second button
        // overwrite the first's action.
        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                notifId + actionStr.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        // Icon 0 leaves the button without an icon; only the label is used.
        return NotificationCompat.Action(
            0,
            context.getString(titleRes),
            pendingIntent,
        )
    }

    private suspend fun scheduleNextHabitNotification(
        context: Context,
        habitId: Long,
    ) {
        // Any missing piece (habit, reminders, repeat rule or next date) ends scheduling silently.
        val habit = App.db.habitDao().getById(habitId) ?: return
        val reminders = habit.reminders?.toList() ?: return
        val repeatRule = habit.repeatRule ?: return
        // A null result means there is no upcoming reminder, so nothing is queued.
        val nextDate = getNextReminderDateTime(reminders, repeatRule) ?: return
        // The new item splits nextDate into its date and time and links back to the habit with the
        // habit type.
        with(
            NotificationItem(
                0L,
                habit.name!!,
                nextDate.toLocalDate(),
                nextDate.toLocalTime(),
                habit.id,
                TypeNotification.HABIT.id,
            ),
        ) {
            // addNotify is passed as saveNotification's callback and queues the item on the habit
            // channel; the callback's argument is ignored.
            saveNotification(
                this,
                habit.name!!,
                habit.id,
                TypeNotification.HABIT.id,
            ) { _ ->
                addNotify(
                    context,
                    this,
                    "habit_channel_notify",
                )
            }
        }
    }
}
