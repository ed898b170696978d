/*
 * Declares one task action and three suspend lookups, callable only from coroutines; the
 * notification and category results may be null.
 */
package com.welrinor.up.view

import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.db.model.Task

interface TaskAdapterView {
    fun completeOrResumeTask(task: Task)
    suspend fun getNotificationTask(task: Task): NotificationItem?
    suspend fun getCategoryTask(task: Task): CategoryItem?
    suspend fun getSubtasksTask(task: Task): List<Task>
}
