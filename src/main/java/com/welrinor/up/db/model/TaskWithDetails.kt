package com.welrinor.up.db.model

import androidx.room.Embedded
import androidx.room.Relation
import com.welrinor.up.util.TaskDto

/**
 * A task with its category (Task.category), quality (Task.qualityType) and direct subtasks
 * (Task.parentTask), as the task list queries load them.
 */
data class TaskWithDetails(
    @Embedded val task: Task,
    @Relation(parentColumn = "category", entityColumn = "id")
    val category: CategoryItem?,
    @Relation(parentColumn = "qualityType", entityColumn = "id")
    val quality: QualityItem?,
    @Relation(parentColumn = "id", entityColumn = "parentTask")
    val subtasks: List<Task>
) {
    fun toDto(notification: NotificationItem?) = TaskDto(task, category, quality, subtasks, notification)
}
