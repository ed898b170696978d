/*
 * Callbacks a category screen receives when categories change or move.
 */
package com.welrinor.up.view

interface CategoryView {
    fun notifyChangedCategory()
    fun notifyMovedCategory(fromPosition: Int, toPosition: Int)
}
