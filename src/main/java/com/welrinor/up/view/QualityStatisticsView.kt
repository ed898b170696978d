/*
 * Callbacks for a quality statistics screen: date changes, reloaded items, totals and empty state.
 */
package com.welrinor.up.view

import com.welrinor.up.util.QualityStatItem

interface QualityStatisticsView {
    fun onChangeDateStatistics()
    fun onReloadData(items: List<QualityStatItem>)
    fun onInitQuality(total: Int)
    fun onChangeTypeActionStatistics(isEmpty: Boolean)
}
