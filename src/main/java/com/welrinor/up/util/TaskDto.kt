package com.welrinor.up.util

import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.Task

/**
 * One row of a task list: the task with its category, quality, subtasks and its reminder.
 */
data class TaskDto(
    val task: Task,
    val category: CategoryItem?,
    val quality: QualityItem?,
    val subtasks: List<Task>,
    val notification: NotificationItem?
)

/**
 * What the tasks widget shows: up to 300 tasks and the counts for its progress bar.
 */
data class TasksWidgetParams(
    val items: List<Task>,
    val countActive: Int,
    val countCompleted: Int
)
