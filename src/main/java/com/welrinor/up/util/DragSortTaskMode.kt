/*
 * Two modes for drag-sorting tasks: by priority or by time.
 */
package com.welrinor.up.util

enum class DragSortTaskMode {
    BY_PRIORITY,
    BY_TIME
}
