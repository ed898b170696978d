/*
 * Clears the presenter's quality to null when it equals -1, and leaves other values and null
 * untouched.
 */
package com.welrinor.up.presenter

fun EditGoalPresenter.resetQualityIfNone() {
    if (quality?.compareTo(-1) == 0) {
        this.quality = null
    }
}
