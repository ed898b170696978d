/*
 * Declares a single callback with no arguments, notifyChangedLifecycle.
 */
package com.welrinor.up.view

interface LifecycleView {
    fun notifyChangedLifecycle()
}
