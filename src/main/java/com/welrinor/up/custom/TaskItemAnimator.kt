package com.welrinor.up.custom

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Task list animations, kept short: rows slide on moves and cross-fade when their task changes
 * (checked, skipped).
 */
class TaskItemAnimator : DefaultItemAnimator() {
    init {
        moveDuration = 200
        changeDuration = 150
    }
}
