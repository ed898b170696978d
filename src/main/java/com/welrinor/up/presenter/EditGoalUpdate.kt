/*
 * Saves the edited goal, then syncs its quality statistics record when the chosen quality differs
 * from the stored goal's: it deletes the record, points it at the new quality, or creates one.
 */
package com.welrinor.up.presenter

import com.welrinor.up.App
import com.welrinor.up.db.model.Goal
import com.welrinor.up.util.addStatisticsQualities
import com.welrinor.up.util.TypeAction

suspend fun EditGoalPresenter.editGoalUpdate(newGoal: Goal) {
    App.db.goalDao().update(newGoal)
    //add StatQualities
    if (goal != null && goal!!.qualityType != quality) {
        if (this.statQualities != null) {
            if (quality == null) {
                App.db.statisticsQualitiesDao().delete(statQualities!!)
            } else {
                statQualities!!.idQualities = mutableListOf(quality!!)
                App.db.statisticsQualitiesDao().update(statQualities!!)
            }
        } else if (goal?.completeDate != null && quality != null) {
            addStatisticsQualities(TypeAction.GOAL, newGoal.id, listOf(quality!!))
        }
    }
}
