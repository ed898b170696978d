package com.welrinor.up.util.tasks

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.R
import com.welrinor.up.adapter.TaskAdapter
import com.welrinor.up.adapter.callback.TaskCallbackSwipe
import com.welrinor.up.util.ResultType

/**
 * Joins a task list to its host: a swipe to the right or left goes to the host (the row springs
 * back and redraws when its task changes), a drag moves rows where the view model allows it and, once
 * released, the adapter hands the new order on.
 */
class TaskDragController(
    context: Context,
    private val host: TaskHost,
    private val adapter: TaskAdapter,
    canDrag: Boolean
) {
    private val touchHelper: ItemTouchHelper = ItemTouchHelper(
        TaskCallbackSwipe(
            context,
            R.drawable.ic_done_24,
            R.drawable.ic_skip_24,
            R.drawable.ic_reload_24,
            isSkippedItem = { adapter.currentList.getOrNull(it)?.task?.resultType == ResultType.SKIPPED.id },
            onMoveListener = { from, to ->
                host.getTaskViewModel().canMove(from, to).also { if (it) adapter.moveItem(from, to) }
            },
            onSwipedListener = { position, direction ->
                val task = adapter.currentList.getOrNull(position)?.task
                springBack()
                if (task != null) {
                    if (direction == ItemTouchHelper.RIGHT) host.onLeftToRightSwipe(task)
                    else host.onRightToLeftSwipe(task)
                }
            },
            onDragComplete = { adapter.dragFinished() },
            enableDrag = canDrag
        )
    )

    private var recyclerView: RecyclerView? = null

    fun attach(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        touchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * The touch helper holds a swiped row aside until its view is dropped; attaching it anew lets
     * go of it, so the row stands in the list again and redraws when its task changes.
     */
    private fun springBack() {
        val list = recyclerView ?: return
        touchHelper.attachToRecyclerView(null)
        touchHelper.attachToRecyclerView(list)
    }
}
