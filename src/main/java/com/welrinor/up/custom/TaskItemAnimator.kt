package com.welrinor.up.custom

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Task list animations: rows slide on moves, adds and removals, while a row whose task changed
 * (checked, skipped) is redrawn in place instead of cross-fading between two copies.
 */
class TaskItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
        moveDuration = 200
    }

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = true
}
