/*
 * Callbacks a task editing screen receives. They cover setup with a task that may be null, save
 * and removal results, and display updates for each editable field, many given as ready text.
 */
package com.welrinor.up.view

import com.welrinor.up.db.model.Goal
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.db.model.StatisticsQualities
import com.welrinor.up.db.model.Task
import java.time.LocalDate

interface EditTaskView {
    fun initStartTask(task: Task?)
    fun addOrEditTask(isNewTask: Boolean)
    fun updateNotification(textNotify: String?)
    fun changeQualityTask(quality: QualityItem?)
    /**
     * Priority arrives as three separate ints, for text, color and icon.
     */
    fun changePriorityTask(textPriority: Int, colorPriority: Int, iconPriority: Int)
    fun changeTimeTask(textTime: String?)
    fun changeEndDateTask(textEndDate: String?)
    fun changeDurationTask(isDate: Boolean, newDuration: Int?)
    fun changeDateTask(date: LocalDate?)
    fun changeRepeatTask(newRule: RepeatRule?)
    fun onRemovedTask(task: Task, statQualities: StatisticsQualities?)
    /**
     * Supplies the goals to choose from, along with the task's goal id, which may be null.
     */
    fun goalsForTask(arrayGoals: MutableList<Goal>, idGoal: Long?)
    fun changeGoalForTask(nameGoal: String?)
    fun changeCategory(nameCategory: String?)
}
