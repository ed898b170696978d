/*
 * Fetches the tasks stored under a goal id from the database.
 */
package com.welrinor.up.presenter

import com.welrinor.up.App
import com.welrinor.up.db.model.Task

suspend fun EditGoalPresenter.getAllSubtasksOfGoal(idGoal: Long): List<Task> =
    App.db.taskDao().getTasksOfGoal(idGoal)
