/*
 * Deletes the goal, then every task stored under its id.
 */
package com.welrinor.up.presenter

import com.welrinor.up.App
import com.welrinor.up.db.model.Goal

internal suspend fun deleteGoal(goal: Goal) {
    App.db.goalDao().delete(goal)
    App.db.taskDao().deleteAllByGoal(goal.id)
}
