/*
 * Declares the queries for tasks with their details. Most return a Flow of lists, filtered by a
 * date, by a duration window between two date strings, by a someday constant, or by a parent task
 * or goal. Three return plain Int counts, and one suspend call moves unfinished tasks forward.
 * Most take a nullable category id and an excludeGoals switch, and where a limit appears it
 * defaults to Int.MAX_VALUE.
 */
package com.welrinor.up.db.dao

import com.welrinor.up.db.model.TaskWithDetails
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * Implementations inherit these default limits, since Kotlin lets an override use an inherited
 * default argument but not restate it.
 */
interface TaskFlowDao {
    /**
     * The default limit Int.MAX_VALUE sets no practical cap.
     */
    fun getTasksByDateFlow(
        date: LocalDate,
        idCategory: Long?,
        excludeGoals: Boolean,
        limit: Int = Int.MAX_VALUE
    ): Flow<List<TaskWithDetails>>

    fun getTasksByDurationFlow(
        duration: Int,
        idCategory: Long?,
        startDate: String,
        endDate: String,
        excludeGoals: Boolean,
        limit: Int = Int.MAX_VALUE
    ): Flow<List<TaskWithDetails>>

    fun getFilteredTasksBeforeDateFlow(
        todaySchedule: String,
        todayComplete: String,
        idCategory: Long?,
        excludeGoals: Boolean,
        limit: Int = Int.MAX_VALUE
    ): Flow<List<TaskWithDetails>>

    fun getSomedayTasksFlow(
        idCategory: Long?,
        somedayConstant: Int,
        excludeGoals: Boolean,
        limit: Int = Int.MAX_VALUE
    ): Flow<List<TaskWithDetails>>

    /**
     * Unlike the other goal queries, this one takes neither a date nor a limit.
     */
    fun getAllSubtasksOfGoalFlow(goalId: Long, idCategory: Long?): Flow<List<TaskWithDetails>>

    fun getAllTasksCombinedFlow(
        idCategory: Long?,
        excludeGoals: Boolean,
        limit: Int = Int.MAX_VALUE
    ): Flow<List<TaskWithDetails>>

    fun getSubtasksOfTaskFlow(
        idParentTask: Long,
        idCategory: Long?,
        limit: Int = Int.MAX_VALUE
    ): Flow<List<TaskWithDetails>>

    /**
     * This overload narrows by duration and by start and end date strings, while the same-named
     * one below takes a single optional LocalDate instead.
     */
    fun getSubtasksOfGoalFlow(
        goalId: Long,
        duration: Int,
        idCategory: Long?,
        startDate: String,
        endDate: String
    ): Flow<List<TaskWithDetails>>

    // Scalar counts (non-Flow)
    fun getCountAllTasksBeforeDate(
        todaySchedule: String,
        todayComplete: String,
        excludeGoals: Boolean,
        limit: Int = Int.MAX_VALUE
    ): Int

    fun getCountCompletedTasksBeforeDate(
        todaySchedule: String,
        todayComplete: String,
        excludeGoals: Boolean,
        limit: Int = Int.MAX_VALUE
    ): Int

    /**
     * Unlike the other two before-date counts, this one has no limit parameter.
     */
    fun getCountSkippedTasksBeforeDate(
        todaySchedule: String,
        todayComplete: String,
        excludeGoals: Boolean
    ): Int

    // Moves unfinished tasks to tomorrow; returns the number of tasks moved.
    suspend fun moveUnfinishedTasksToTomorrow(
        todayDate: String,
        tomorrowDate: String,
        excludeGoals: Boolean
    ): Int

    fun getSubtasksOfGoalFlow(
        goalId: Long,
        date: LocalDate?,
        idCategory: Long?
    ): Flow<List<TaskWithDetails>>
}
