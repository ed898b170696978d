/*
 * Tells the view that a goal was removed, passing its optional statistics record.
 */
package com.welrinor.up.presenter

import com.welrinor.up.db.model.Goal
import com.welrinor.up.db.model.StatisticsQualities

fun EditGoalPresenter.reportRemovedGoal(goal: Goal, tempStatQualities: StatisticsQualities?) {
    view.onRemovedGoal(goal, tempStatQualities)
}
