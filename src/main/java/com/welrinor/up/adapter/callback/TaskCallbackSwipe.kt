/*
 * Drives drag-to-reorder and left/right swipe for task rows through ItemTouchHelper, leaving the
 * actual reordering and swipe actions to the caller's lambdas. Header rows are kept out of both
 * gestures, and either gesture can be disabled at construction. During a swipe, onChildDraw paints
 * a colored background and an icon beneath the row. onMove flags each accepted move, and
 * clearView, which runs when the gesture ends, uses that flag to call onDragComplete once per
 * drag.
 */
package com.welrinor.up.adapter.callback

import android.content.Context
import android.graphics.Canvas

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.welrinor.up.R
import com.welrinor.up.adapter.HeaderTasksAdapter

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator

class TaskCallbackSwipe(
    private val context: Context,
    private val iconComplete: Int,
    private val iconSkip: Int,
    private val iconRestore: Int,
    private val isSkippedItem: (Int) -> Boolean,
    private val onMoveListener: (Int, Int) -> Boolean,
    private val onSwipedListener: (Int, Int) -> Unit,
    private val onDragComplete: (() -> Unit)? = null,
    private val enableDrag: Boolean = true,
    private val enableSwipe: Boolean = true
) : ItemTouchHelper.SimpleCallback(
    if (enableDrag) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0,
    if (enableSwipe) ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0
) {
    /**
     * Cleared in clearView right after onDragComplete fires, so that callback runs once per drag
     * rather than once per swapped row.
     */
    private var isDragOccurred = false
    private var hasMoved = false
    private var toPosition = 0

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Zero flags exempt header rows from drag and swipe, whatever enableDrag and enableSwipe
        // say.
        if (viewHolder.bindingAdapter is HeaderTasksAdapter) return makeMovementFlags(0, 0)

        val dragFlags = if (enableDrag) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        val swipeFlags = if (enableSwipe) ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0

        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (!enableDrag || viewHolder.bindingAdapter is HeaderTasksAdapter || target.bindingAdapter is HeaderTasksAdapter) return false

        // Positions are relative to each row's own bound adapter, and the listener's result
        // decides whether ItemTouchHelper treats the two rows as swapped.
        val result = onMoveListener(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        if (result) {
            hasMoved = true
            isDragOccurred = true
            toPosition = target.bindingAdapterPosition
        }

        return result
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (!enableSwipe) return
        // The listener receives the row's position within its adapter together with
        // ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT.
        onSwipedListener(viewHolder.bindingAdapterPosition, direction)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) hasMoved = false
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && enableSwipe) {
            val position = viewHolder.bindingAdapterPosition
            // A row that is being removed can report NO_POSITION; then isSkippedItem is not
            // consulted and only the default translation is drawn.
            if (position == RecyclerView.NO_POSITION) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                return
            }

            val isSkipped = isSkippedItem(position)

            val swipeBuilder = RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            swipeBuilder.addSwipeRightBackgroundColor(ContextCompat.getColor(context, R.color.green_malachite))
            swipeBuilder.addSwipeRightActionIcon(iconComplete)

            // A left swipe shows iconRestore on yellow_amber for skipped rows and iconSkip on
            // gray_boulder_transparent_70 otherwise; a right swipe always shows iconComplete on
            // green_malachite.
            if (isSkipped) {
                swipeBuilder.addSwipeLeftBackgroundColor(ContextCompat.getColor(context, R.color.yellow_amber))
                swipeBuilder.addSwipeLeftActionIcon(iconRestore)

                swipeBuilder.setSwipeLeftActionIconTint(ContextCompat.getColor(context, R.color.black1C))
            }
            else {
                swipeBuilder.addSwipeLeftBackgroundColor(ContextCompat.getColor(context, R.color.gray_boulder_transparent_70))
                swipeBuilder.addSwipeLeftActionIcon(iconSkip)

                swipeBuilder.setSwipeLeftActionIconTint(ContextCompat.getColor(context, R.color.white))
            }

            swipeBuilder.create().decorate()
        }

        // Runs in every action state and after any decoration, so the row itself is translated by
        // dX and dY over the painted background.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        if (isDragOccurred) {
            onDragComplete?.invoke()
            isDragOccurred = false
        }
    }
}
