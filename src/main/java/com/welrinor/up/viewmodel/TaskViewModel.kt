/*
 * Turns a query (filter, category and refresh trigger) into a sorted list of TaskDto that the
 * screen observes through tasksFlow. Each new query value makes getTaskFlow pick a DAO flow, and
 * each list from that flow goes through handleFilteringAndSorting. That step filters by
 * preferences, updates the three count flows, sorts, and attaches notifications. The mode and
 * category setters only replace fields of _queryParamsFlow, and the collector in init reacts to
 * each change. For drag-and-drop, canMove checks a move against the current tasksFlow.value and
 * the sort preference, and updateTasks saves the new positions as sortOrder.
 */
package com.welrinor.up.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrinor.up.App
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.db.model.TaskWithDetails
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.DragSortTaskMode
import com.welrinor.up.util.Duration
import com.welrinor.up.util.ResultType
import com.welrinor.up.util.SORT_BY_PRIORITY
import com.welrinor.up.util.SORT_BY_TIME
import com.welrinor.up.util.TaskDto
import com.welrinor.up.util.TaskQueryParams
import com.welrinor.up.util.TypeNotification
import com.welrinor.up.util.getDateRangeForDuration
import com.welrinor.up.util.tasks.TaskFilter
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * When goalId is non-null, every query loads that goal's subtasks and the filter is ignored.
 */
open class TaskViewModel(
    initialFilter: TaskFilter = TaskFilter.ByDate(LocalDate.now()),
    private val goalId: Long? = null
) : ViewModel() {

    private val taskDao = App.db.taskDao()
    private val sharedPrefs: SharedPreferences = App.sharedPrefs
    /**
     * This is the date that switchToDateMode restores. It starts as today even when initialFilter
     * is a ByDate for another day.
     */
    private var lastSelectedDate = LocalDate.now()

    private val _queryParamsFlow =
        MutableStateFlow(TaskQueryParams(filter = initialFilter, category = null))

    /**
     * distinctUntilChanged keeps category changes and refreshes from re-emitting the same filter.
     * Eager sharing keeps the value current even before anything collects it.
     */
    val currentFilter: StateFlow<TaskFilter> = _queryParamsFlow
        .map { it.filter }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, _queryParamsFlow.value.filter)

    val currentCategory: StateFlow<Long?> = _queryParamsFlow
        .map { it.category }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Lazily, _queryParamsFlow.value.category)

    /**
     * These counts are written as a side effect of handleFilteringAndSorting. They are taken
     * before completed tasks are hidden, so completedTasksCount still counts them.
     */
    val activeTasksCount = MutableStateFlow(0)
    val completedTasksCount = MutableStateFlow(0)
    val skippedTasksCount = MutableStateFlow(0)

    val tasksFlow = MutableStateFlow<List<TaskDto>>(emptyList())

    init {
        viewModelScope.launch {
            // transformLatest cancels the previous DAO flow when new params arrive, so only the
            // latest query feeds tasksFlow. The map reads the filter current when each list
            // arrives, not the one captured in params.
            _queryParamsFlow
                .transformLatest { params ->
                    emitAll(getTaskFlow(params.filter, params.category))
                }
                .map { tasks ->
                    handleFilteringAndSorting(tasks, _queryParamsFlow.value.filter)
                }
                .flowOn(Dispatchers.Default)
                .collectLatest { resultList ->
                    tasksFlow.value = resultList
                }
        }
    }

    /**
     * It is open so a subclass can supply its own source. The category is passed through to every
     * query unchanged.
     */
    open suspend fun getTaskFlow(
        filter: TaskFilter,
        categoryId: Long?
    ): Flow<List<TaskWithDetails>> {
        if (goalId != null) {
            return taskDao.getAllSubtasksOfGoalFlow(goalId, categoryId)
        }

        val isShowSubtaskGoal = sharedPrefs.getBoolean("is_show_subtasks_goal", true)
        // Subtasks are shown only when the subscription is active and the preference is on. For
        // example, with no subscription, excludeSubtasks is true whatever the preference says.
        val excludeSubtasks = !App.appState.activeSubscribe || !isShowSubtaskGoal

        return when (filter) {
            is TaskFilter.All -> {
                taskDao.getAllTasksCombinedFlow(categoryId, excludeSubtasks)
            }

            is TaskFilter.Today -> {
                val today = LocalDate.now().format(DateFormats.fullDate)
                // Today's date, formatted with DateFormats.fullDate, is passed as both date
                // arguments.
                taskDao.getFilteredTasksBeforeDateFlow(today, today, categoryId, excludeSubtasks)
            }

            is TaskFilter.ByDate -> {
                taskDao.getTasksByDateFlow(filter.date, categoryId, excludeSubtasks)
            }

            is TaskFilter.ByDuration -> {
                // SOMEDAY gets its own query because no date range is computed for it. Every other
                // duration goes through getDateRangeForDuration.
                if (filter.duration == Duration.SOMEDAY.id) {
                    taskDao.getSomedayTasksFlow(categoryId, Duration.SOMEDAY.id, excludeSubtasks)
                } else {
                    val (start, end) = getDateRangeForDuration(filter.duration)
                    taskDao.getTasksByDurationFlow(
                        filter.duration, categoryId, start, end, excludeSubtasks
                    )
                }
            }
        }
    }

    private suspend fun handleFilteringAndSorting(
        tasks: List<TaskWithDetails>,
        currentFilter: TaskFilter
    ): List<TaskDto> {
        val baseList = tasks.let {
            val isShowWithDatesInDuration =
                sharedPrefs.getBoolean("is_show_tasks_with_dates_in_duration", true)
            // This applies only under a duration filter: with the preference off, tasks that have
            // a scheduleDate are dropped.
            if (!isShowWithDatesInDuration && currentFilter is TaskFilter.ByDuration) {
                it.filter { it.task.scheduleDate == null }
            } else {
                it
            }
        }

        // When this preference is true, completed tasks are removed from the list. It defaults to
        // false, which keeps them.
        val hideCompleted = sharedPrefs.getBoolean("completed_tasks_is_show", false)
        val sortTasks = sharedPrefs.getInt("sort_tasks", SORT_BY_TIME)

        var activeCount = 0
        var completedCount = 0
        var skippedCount = 0

        // Completed takes precedence over skipped, so a completed task whose resultType is SKIPPED
        // counts as completed.
        for (item in baseList) {
            val task = item.task
            if (task.completed == true) {
                completedCount++
            } else if (task.resultType == ResultType.SKIPPED.id) {
                skippedCount++
            } else {
                activeCount++
            }
        }

        activeTasksCount.value = activeCount
        completedTasksCount.value = completedCount
        skippedTasksCount.value = skippedCount

        val filteredList = if (hideCompleted) {
            baseList.filter { it.task.completed != true }
        } else {
            baseList
        }

        // 0 = active, 1 = skipped, 2 = completed
        fun getTaskState(item: TaskWithDetails) = when {
            item.task.completed == true -> 2
            item.task.resultType == ResultType.SKIPPED.id -> 1
            else -> 0
        }

        // compareBy puts the null date group first, so undated tasks precede dated days. For
        // example, a day with a 09:00 task and untimed tasks of priority 1 and 2 sorts as 09:00,
        // then priority 2, then priority 1. State is ignored in this mode.
        val finalTasksList = when (sortTasks) {
            // Grouped by date; within a day timed tasks come first, ordered by time
            SORT_BY_TIME -> filteredList.groupBy { it.task.scheduleDate }
                .toSortedMap(compareBy { it })
                .values
                .flatMap { daily ->
                    val (timed, untimed) = daily.partition { it.task.scheduleTime != null }
                    timed.sortedBy { it.task.scheduleTime } + untimed.sortedWith(
                        compareByDescending<TaskWithDetails> { it.task.priority }
                            .thenBy { it.task.sortOrder })
                }

            // Active tasks come first, then skipped, then completed. Within each state, higher
            // priority comes first, then lower sortOrder.
            SORT_BY_PRIORITY -> filteredList.sortedWith(
                compareBy<TaskWithDetails> { getTaskState(it) }
                    .thenByDescending { it.task.priority }
                    .thenBy { it.task.sortOrder })

            else -> filteredList
        }

        val taskIds = finalTasksList.map { it.task.id }
        // Chunking keeps each query at most 900 ids. For example, 2000 ids make three queries of
        // 900, 900 and 200.
        val notificationsMap = if (taskIds.isNotEmpty()) {
            val allNotifications = mutableListOf<NotificationItem>()
            // Notifications are loaded in chunks of 900 ids
            taskIds.chunked(900).forEach { chunk ->
                val notificationDao = App.db.notificationDao()
                allNotifications.addAll(
                    notificationDao.getAllForTasks(chunk, TypeNotification.TASK.id)
                )
            }
            // Notifications are keyed by the owning task id. If a task has several, the one added
            // last wins.
            allNotifications.associateBy { it.idParent }
        } else {
            emptyMap()
        }

        // A task with no notification gets null.
        return finalTasksList.map { item ->
            item.toDto(notificationsMap[item.task.id])
        }
    }

    fun setModeAll() = updateFilter(TaskFilter.All)

    fun setModeToday() = updateFilter(TaskFilter.Today)

    /**
     * The date is remembered so a later switchToDateMode comes back to it.
     */
    fun setModeDate(date: LocalDate) {
        lastSelectedDate = date
        updateFilter(TaskFilter.ByDate(date))
    }

    fun switchToDateMode() = updateFilter(TaskFilter.ByDate(lastSelectedDate))

    fun setModeDuration(duration: Int) = updateFilter(TaskFilter.ByDuration(duration))

    /**
     * Only the category changes, so currentFilter does not re-emit, but the task query is rebuilt.
     */
    fun setCurrentCategory(value: Long?) {
        _queryParamsFlow.value = _queryParamsFlow.value.copy(category = value)
    }

    private fun updateFilter(newFilter: TaskFilter) {
        _queryParamsFlow.value = _queryParamsFlow.value.copy(filter = newFilter)
    }

    /**
     * A new timestamp makes the state value unequal to the old one, so the StateFlow emits and the
     * query restarts even with the same filter and category.
     */
    fun refreshTasks() {
        _queryParamsFlow.value = _queryParamsFlow.value.copy(
            refreshTrigger = System.currentTimeMillis()
        )
    }

    /**
     * Any value other than SORT_BY_PRIORITY maps to BY_TIME. That includes values which
     * handleFilteringAndSorting leaves unsorted.
     */
    private fun currentDragMode(): DragSortTaskMode {
        val sortType = sharedPrefs.getInt("sort_tasks", SORT_BY_TIME)
        return if (sortType == SORT_BY_PRIORITY) {
            DragSortTaskMode.BY_PRIORITY
        } else {
            DragSortTaskMode.BY_TIME
        }
    }

    /**
     * Positions index into the current tasksFlow.value, and out-of-range positions are refused. A
     * move is allowed only between two active tasks. By priority, they need equal priority. By
     * time, they need the same date, no time on either, and equal priority, because only that
     * untimed group is ordered by sortOrder.
     */
    fun canMove(fromPosition: Int, toPosition: Int): Boolean {
        val currentList = tasksFlow.value.toMutableList()
        if (fromPosition !in currentList.indices || toPosition !in currentList.indices) return false

        val item1 = currentList[fromPosition]
        val item2 = currentList[toPosition]

        val mode = currentDragMode()

        val task1 = item1.task
        val task2 = item2.task

        val isFixed1 = task1.completed == true || task1.resultType == ResultType.SKIPPED.id
        val isFixed2 = task2.completed == true || task2.resultType == ResultType.SKIPPED.id

        if (isFixed1 || isFixed2) {
            return false
        }

        return when (mode) {
            DragSortTaskMode.BY_PRIORITY -> {
                task1.priority == task2.priority
            }

            DragSortTaskMode.BY_TIME -> {
                task1.scheduleDate == task2.scheduleDate &&
                        (task1.scheduleTime == null && task2.scheduleTime == null) &&
                        (task1.priority == task2.priority)
            }
        }
    }

    /**
     * Each task's sortOrder becomes its 0-based index in newList, so newList must hold the full
     * visible order. Tasks not in the list keep their old sortOrder. The write runs on
     * Dispatchers.IO.
     */
    fun updateTasks(newList: List<TaskDto>) {
        viewModelScope.launch(Dispatchers.IO) {
            val tasksToUpdate = newList.mapIndexed { index, dto ->
                dto.task.copy(sortOrder = index)
            }
            taskDao.updateAll(tasksToUpdate)
        }
    }

}
