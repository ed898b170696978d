/*
 * Completes, resumes and skips tasks on an IO coroutine, writing their status through the task
 * DAO. When an open repeating task is completed or skipped, createNextReplayTask inserts a copy at
 * the next scheduled date and copySubTasks clones its subtask tree. The original is then updated
 * with shouldClearRepeatRule set. Completion also gives vibration and sound feedback on the main
 * thread, and updates quality statistics.
 */
package com.welrinor.up.helper

import android.content.Context
import android.media.MediaPlayer

import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.db.model.Task
import com.welrinor.up.util.ResultType
import com.welrinor.up.util.TypeAction
import com.welrinor.up.util.addStatisticsQualities
import com.welrinor.up.util.calcNextDateTask
import com.welrinor.up.util.removeStatisticsQualities
import com.welrinor.up.util.tasks.TaskFilter
import com.welrinor.up.util.vibratePhone

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * repeatRule and scheduleDate must be non-null or the !! throws. Completion fields are not passed
 * to the copy, so the new occurrence starts open.
 */
suspend fun createNextReplayTask(task: Task): Long {
    val (scheduledDate, endDate) = calcNextDateTask(
        task.repeatRule!!,
        task.scheduleDate!!,
        task.scheduleEndDate
    )

    val replayTask = Task(
        id = 0,
        name = task.name,
        description = task.description,
        duration = task.duration,
        priority = task.priority,
        category = task.category,
        qualityType = task.qualityType,
        goalId = task.goalId,
        sortOrder = task.sortOrder,
        scheduleDate = scheduledDate,
        scheduleTime = task.scheduleTime,
        scheduleEndDate = endDate,
        scheduleEndTime = task.scheduleEndTime,
        parentTask = task.parentTask,
        repeatRule = task.repeatRule
    )

    val newTaskId = App.db.taskDao().insert(replayTask)
    // Subtasks hang off the new row's id, so the copy gets its own subtree.
    copySubTasks(task.id, newTaskId)
    return newTaskId
}

// Recursively copies the whole subtask tree of oldParentId under newParentId
suspend fun copySubTasks(oldParentId: Long, newParentId: Long) {
    val subtasks = App.db.taskDao().getSubtasksOfTask(oldParentId)

    for (subtask in subtasks) {
        // Clearing the completion fields reopens each copied subtask. The recursion reads children
        // by the old id and parents them under the new one.
        val subtaskReplay = subtask.copy(
            id = 0,
            completed = null,
            completeDate = null,
            parentTask = newParentId
        )

        val newSubtaskId = App.db.taskDao().insert(subtaskReplay)
        copySubTasks(subtask.id, newSubtaskId)
    }
}

/**
 * Works as a toggle. isCompleted is true only for a task that is neither completed nor skipped:
 * completed = true gives false, so the task is resumed, and a skipped task is resumed too.
 */
fun Context.completeOrResumeTask(task: Task): Job = CoroutineScope(Dispatchers.IO).launch {
    val skip = task.resultType == ResultType.SKIPPED.id
    val isCompleted = task.completed != true && skip.not()

    withContext(Dispatchers.Main) {
        if (isCompleted) {
            vibratePhone()
            // The player releases itself when playback finishes.
            MediaPlayer.create(this@completeOrResumeTask, R.raw.check_effect).apply {
                setOnCompletionListener { it.release() }
                start()
            }
        }
    }

    // The next occurrence is inserted before the original's status is written.
    if (isCompleted && task.repeatRule != null && skip.not()) {
        createNextReplayTask(task)
    }

    App.db.taskDao().updateCompletedAndCompleteDate(
        completed = if (isCompleted) true else null,
        completeDate = if (isCompleted) LocalDate.now() else null,
        resultType = if (isCompleted) ResultType.SUCCESS.id else null,
        id = task.id,
        shouldClearRepeatRule = isCompleted == true,
    )

    // Tasks without a quality type leave statistics untouched.
    val qualityType = task.qualityType ?: return@launch

    if (isCompleted) {
        addStatisticsQualities(TypeAction.TASK, task.id, listOf(qualityType))
    } else {
        removeStatisticsQualities(TypeAction.TASK, task.id)
    }
}

/**
 * This and the extension compile to the same JVM signature, so a distinct JVM name is required.
 */
@JvmName("completeOrResumeTaskOf")
fun completeOrResumeTask(context: Context, task: Task): Job = context.completeOrResumeTask(task)

/**
 * An already skipped task is left unchanged. A completed one loses its quality statistics, and
 * only an open repeating task gets its next occurrence before being marked skipped with today's
 * date.
 */
fun skipTask(task: Task): Job = CoroutineScope(Dispatchers.IO).launch {
    val isSkipped = task.resultType == ResultType.SKIPPED.id

    if (isSkipped) {
        return@launch
    }

    if (task.completed == true) {
        task.qualityType?.let {
            removeStatisticsQualities(TypeAction.TASK, task.id)
        }
    }

    val skip = task.completed != true && task.repeatRule != null && isSkipped.not()

    if (skip) {
        createNextReplayTask(task)
    }

    App.db.taskDao().updateCompletedAndCompleteDate(
        completed = null,
        completeDate = LocalDate.now(),
        resultType = ResultType.SKIPPED.id,
        id = task.id,
        shouldClearRepeatRule = true,
    )
}

/**
 * Avoids a JVM signature clash with skipTask(task).
 */
@JvmName("skipTaskExt")
fun Task.skipTask(): Job = skipTask(this)

/**
 * Only ByDate carries a date; every other filter falls back to today.
 */
fun TaskFilter.getDateOrToday(): LocalDate = when (this) {
    is TaskFilter.ByDate -> date
    TaskFilter.All, TaskFilter.Today, is TaskFilter.ByDuration -> LocalDate.now()
}
