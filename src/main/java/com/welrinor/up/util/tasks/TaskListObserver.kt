/*
 * Starts collecting the view model's task flow as soon as it is built and passes each emitted list
 * to the callback. Collection runs only while the owner is at least STARTED, stops below that
 * state, and restarts on each return to it.
 */
package com.welrinor.up.util.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welrinor.up.util.TaskDto
import com.welrinor.up.viewmodel.TaskViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TaskListObserver(
    lifecycleOwner: LifecycleOwner,
    private val viewModel: TaskViewModel,
    private val onNewList: (List<TaskDto>) -> Unit = {},
) {
    init {
        lifecycleOwner.lifecycleScope.launch {

            lifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {

                launch {
                    // Each emission goes through toList first, so the callback gets a new list
                    // object rather than the flow's own instance.
                    viewModel.tasksFlow.collectLatest { list ->
                        onNewList(list.toList())
                    }
                }
            }
        }
    }
}
