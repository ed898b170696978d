package com.welrinor.up.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves horizontalPx after each item but the last, and verticalPx below each.
 */
class SpaceItemDecoration(private val horizontalPx: Int, private val verticalPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val isLast = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
        outRect.right = if (isLast) 0 else horizontalPx
        outRect.bottom = verticalPx
    }
}
