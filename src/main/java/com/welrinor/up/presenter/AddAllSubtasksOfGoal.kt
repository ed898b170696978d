/*
 * Inserts every given task into the database in one call.
 */
package com.welrinor.up.presenter

import com.welrinor.up.App
import com.welrinor.up.db.model.Task

internal suspend fun addAllSubtasksOfGoal(tasksList: MutableList<Task>) {
    App.db.taskDao().insertItems(tasksList)
}
