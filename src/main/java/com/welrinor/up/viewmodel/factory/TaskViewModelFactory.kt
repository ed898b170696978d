package com.welrinor.up.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welrinor.up.util.tasks.TaskFilter
import com.welrinor.up.viewmodel.TaskViewModel

/**
 * Builds a TaskViewModel for a list with its starting filter, or for one goal's subtasks.
 */
class TaskViewModelFactory(private val filter: TaskFilter, private val goalId: Long?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TaskViewModel(filter, goalId) as T
}
