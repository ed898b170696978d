/*
 * Changes a goal's stored progress on a background IO coroutine, completing it and crediting its
 * quality statistics when progress reaches the maximum, or resetting a completed goal and removing
 * those statistics.
 */
package com.welrinor.up.helper

import com.welrinor.up.App
import com.welrinor.up.db.model.Goal
import com.welrinor.up.util.TypeAction
import com.welrinor.up.util.addStatisticsQualities
import com.welrinor.up.util.removeStatisticsQualities
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun addProgress(goal: Goal, progress: Int?, onCompletedGoal: () -> Unit) = CoroutineScope(Dispatchers.IO).launch {
    // Progress on a completed goal is ignored.
    if (goal.completeDate != null) return@launch

    // Null progress counts as zero and the sum is clamped at zero, e.g. 3 plus -5 stores 0.
    var newProgress = (progress ?: 0) + (goal.progress ?: 0)
    if (newProgress < 0) {
        newProgress = 0
    }

    val maxProgress = goal.max ?: 0
    // Reaching the maximum caps progress, e.g. 8 plus 5 with max 10 stores 10.
    if (newProgress >= maxProgress) {
        newProgress = (goal.max ?: 0)
        App.db.goalDao().updateCompletedDate(goal.id, LocalDate.now())
        // The callback runs on the main thread after the completion date is written.
        withContext(Dispatchers.Main) {
            onCompletedGoal()
        }
        if (goal.qualityType != null) {
            if (goal.completeDate == null) {
                TypeAction.GOAL.addStatisticsQualities(goal.id, listOf(goal.qualityType!!))
            } else {
                TypeAction.GOAL.removeStatisticsQualities(goal.id)
            }
        }
    }

    App.db.goalDao().updateProgress(goal.id, newProgress)
}

fun resetProgress(goal: Goal) = CoroutineScope(Dispatchers.IO).launch {
    if (goal.completeDate == null) return@launch

    App.db.goalDao().resetProgress(goal.id)
    if (goal.qualityType != null) TypeAction.GOAL.removeStatisticsQualities(goal.id)
}
