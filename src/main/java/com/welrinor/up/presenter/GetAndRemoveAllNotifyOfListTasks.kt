/*
 * Gathers the stored task-type notifications for each listed task, cancels them, and returns all
 * gathered rows in task order.
 */
package com.welrinor.up.presenter

import android.content.Context
import com.welrinor.up.App
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.db.model.Task
import com.welrinor.up.util.removeNotify
import com.welrinor.up.util.TypeNotification

suspend fun getAndRemoveAllNotifyOfListTasks(
    listTasks: List<Task>,
    context: Context?
): List<NotificationItem> {
    val listAllNotify = arrayListOf<NotificationItem>()
    listTasks.forEach { task ->
        val listNotify =
            App.db.notificationDao().getAllByTypeAndId(task.id, TypeNotification.TASK.id)
        listAllNotify.addAll(listNotify)
        // With a null context, nothing is cancelled, but the rows are still returned.
        listNotify.forEach { notice -> context?.let { removeNotify(it, notice) } }
    }
    return listAllNotify
}
