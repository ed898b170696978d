/*
 * Passes the chosen quality item unchanged to the presenter's view.
 */
package com.welrinor.up.presenter

import com.welrinor.up.db.model.QualityItem

internal fun changeQuality(presenter: EditGoalPresenter, quality: QualityItem) = presenter.view.changeQuality(quality)
