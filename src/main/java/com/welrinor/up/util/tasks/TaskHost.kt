package com.welrinor.up.util.tasks

import com.welrinor.up.db.model.Task
import com.welrinor.up.viewmodel.TaskViewModel

/**
 * A screen with a task list: it owns the list's view model and acts on the list's swipes.
 */
interface TaskHost {
    fun getTaskViewModel(): TaskViewModel
    fun onRightToLeftSwipe(task: Task)
    fun onLeftToRightSwipe(task: Task)
}
