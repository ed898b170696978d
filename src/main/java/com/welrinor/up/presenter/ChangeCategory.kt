/*
 * Passes the chosen category name unchanged to the presenter's view.
 */
package com.welrinor.up.presenter

internal fun changeCategory(presenter: EditGoalPresenter, nameCategory: String) = presenter.view.changeCategory(nameCategory)
