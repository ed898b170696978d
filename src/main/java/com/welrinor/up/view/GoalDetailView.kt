/*
 * Shows a goal's details; the goal passed in may be null.
 */
package com.welrinor.up.view

import com.welrinor.up.db.model.Goal

interface GoalDetailView {
    fun initGoal(goal: Goal?)
}
