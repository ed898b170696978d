/*
 * Relays each observed StatisticsQualities value to the presenter's handleStatistics method,
 * adding no logic of its own.
 */
package com.welrinor.up.presenter

import androidx.lifecycle.Observer
import com.welrinor.up.db.model.StatisticsQualities

class StatisticsObserver(private val presenter: EditGoalPresenter) :
    Observer<StatisticsQualities> {
    override fun onChanged(statisticsQualities: StatisticsQualities) = presenter.handleStatistics(statisticsQualities)
}
