/*
 * Saves all notifications in one insert, then schedules each on the task channel; scheduling is
 * skipped when context is null.
 */
package com.welrinor.up.presenter

import android.content.Context
import com.welrinor.up.App
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.util.addNotify

internal suspend fun addAllNotifySubtasksOfGoal(notifyList: MutableList<NotificationItem>, context: Context?) {
    App.db.notificationDao().insert(notifyList)

    notifyList.forEach {
        context?.addNotify(it, "task_channel_notify")
    }
}
