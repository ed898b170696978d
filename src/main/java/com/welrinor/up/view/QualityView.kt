/*
 * Shows quality list changes plus overall and per-quality progress values.
 */
package com.welrinor.up.view

interface QualityView {
    fun notifyChangedQualities(isData: Boolean)
    fun displayMainProgress(progress: Int, max: Int, lvl: Int, percent: Int)
    fun displayProgressByQuality(progress: Int, max: Int, percent: Int)
}
