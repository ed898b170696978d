/*
 * Presents a filtered, sorted list of tasks to a TaskView and handles completing, reordering and
 * looking up details of individual tasks. Four state flows (planning type, duration, category,
 * date) each trigger reloadData(), which drops the current LiveData observer and lets init() pick
 * a DAO query by planning type, goal and subscription settings before observing it again. Each
 * emission goes to onReceiveData(), which filters and sorts the list on the IO dispatcher under a
 * mutex and then swaps it into items on the main thread with a DiffUtil result. Drag moves reorder
 * items in memory through moveTask() and updateSortOrders(), and onMovedTask() then writes the
 * reordered tasks back between observer.stop() and observer.run().
 */
package com.welrinor.up.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import com.welrinor.up.App
import com.welrinor.up.db.dao.CrudDao
import com.welrinor.up.db.model.Task
import com.welrinor.up.util.DiffUtilCallbackTask
import com.welrinor.up.util.SyncObserverDecorator
import com.welrinor.up.util.TypeAction
import com.welrinor.up.util.TypeNotification
import com.welrinor.up.util.addStatisticsQualities
import com.welrinor.up.util.calcNextDateTask
import com.welrinor.up.util.getDateRangeForDuration
import com.welrinor.up.util.removeStatisticsQualities
import com.welrinor.up.view.TaskView
import java.util.Collections
import kotlin.comparisons.compareBy
import kotlin.comparisons.nullsLast
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

@Suppress("IMPLICIT_CAST_TO_ANY")
class TaskPresenter(
    val view: TaskView,
    private val lifecycleOwner: LifecycleOwner
) : CoroutineScope, CrudPresenter<Task> {

    /**
     * Shared between the adapter-facing view and the coroutines here; it is replaced and read on
     * the main thread, and moveTask() and updateSortOrders() also mutate it directly.
     */
    override val items: MutableList<Task> by lazy { mutableListOf() }
    private lateinit var liveData: LiveData<List<Task>>
    /**
     * Every launch on this presenter runs on IO, so database calls in completeOrResumeTask(),
     * updateSortOrders() and onMovedTask() stay off the main thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO
    /**
     * Serializes onReceiveData() runs so two LiveData emissions cannot interleave their old-list
     * snapshot and replacement of items.
     */
    private val mutex: Mutex by lazy { Mutex() }
    private val observer: SyncObserverDecorator<Task> =
        @Suppress("UNCHECKED_CAST")
        SyncObserverDecorator(App.db.taskDao() as CrudDao<Task?>) { tasks ->
            onReceiveData(tasks)
        }

    /**
     * Planning type selects the query in init(): 0 loads tasks for one date, 1 for a duration
     * range, 2 for all tasks.
     */
    private val _currentTypePlanning = MutableStateFlow<Int?>(0)
    fun setCurrentTypePlanning(value: Int?) {
        _currentTypePlanning.value = value
    }

    fun getCurrentTypePlanning(): Int? {
        return _currentTypePlanning.value
    }

    private val _currentDuration = MutableStateFlow<Int?>(0)
    fun setCurrentDuration(value: Int?) {
        _currentDuration.value = value
    }

    fun getCurrentDuration(): Int? {
        return _currentDuration.value
    }

    private val _currentCategory = MutableStateFlow<Long?>(null)
    fun setCurrentCategory(value: Long?) {
        _currentCategory.value = value
    }

    fun getCurrentCategory(): Long? {
        return _currentCategory.value
    }

    private val _currentDateTask = MutableStateFlow(LocalDate.now())
    fun setCurrentDateTask(value: LocalDate) {
        _currentDateTask.value = value
    }

    fun getCurrentDateTask(): LocalDate {
        return _currentDateTask.value
    }

    var isVisibleTypePlanning =
        false //Изменяет только отображение элементов planning во view, НЕ способ сортировки!

    init {

        // A StateFlow emits its current value on collection and skips values equal to the last
        // one, so each collector reloads once at start and then only on a real change.
        CoroutineScope(Dispatchers.Main).launch {
            _currentTypePlanning.collect {
                view.onChangeTypePlanning(it)
                reloadData()
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            _currentCategory.collect {
                reloadData()
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            _currentDuration.collect {
                reloadData()
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            _currentDateTask.collect {
                reloadData()
            }
        }

    }

    /**
     * Clearing items and notifying with zero counts empties the list before the new query arrives.
     * liveData must already have been assigned by init(), since removeObservers reads the lateinit
     * property.
     */
    fun reloadData() {
        val oldItems = ArrayList(items)
        items.clear()
        view.notifyChangedTask(
            DiffUtil.calculateDiff(DiffUtilCallbackTask(oldItems, items)), 0, 0
        )
        liveData.removeObservers(lifecycleOwner)
        init()
    }

    fun init() {
        val isShowSubtasks =
            App.sharedPrefs.getBoolean("is_show_subtasks_goal", true)
        // For any other planning value, including null, no branch runs and the previously assigned
        // liveData is observed again.
        when (getCurrentTypePlanning()) {
            2 -> {
                // A goal on the view limits the query to that goal's subtasks; otherwise
                // goal-linked tasks are included only when a subscription is active and the
                // "is_show_subtasks_goal" preference is on.
                liveData = if (view.goal != null) {
                    App.db.taskDao().getAllLiveDataSubtasksOfGoal(
                        view.goal!!.id, getCurrentCategory()
                    )
                } else if (App.appState.activeSubscribe && isShowSubtasks) {
                    App.db.taskDao().getAllLiveData(
                        getCurrentCategory()
                    )
                } else {
                    App.db.taskDao().getAllLiveDataWithoutGoalsTasks(
                        getCurrentCategory()
                    )
                }
            }

            1 -> {
                // Duration must be non-null in this mode; the !! throws otherwise.
                val (startDay, endDay) = getDateRangeForDuration(getCurrentDuration()!!)

                liveData = if (view.goal != null) {
                    App.db.taskDao().getLiveDataSubtasksOfGoal(
                        view.goal!!.id, getCurrentDuration()!!, getCurrentCategory(),
                        startDay, endDay
                    )
                } else if (App.appState.activeSubscribe && isShowSubtasks) {
                    App.db.taskDao().getLiveData(
                        getCurrentDuration()!!, getCurrentCategory(), startDay, endDay
                    )
                } else {
                    App.db.taskDao().getLiveDataWithoutGoalsTasks(
                        getCurrentDuration()!!, getCurrentCategory(), startDay, endDay
                    )
                }
            }

            0 -> {
                liveData = if (view.goal != null) {
                    App.db.taskDao().getLiveDataSubtasksOfGoal(
                        view.goal!!.id,
                        getCurrentDateTask(),
                        getCurrentCategory()
                    )
                } else if (App.appState.activeSubscribe && isShowSubtasks) {
                    App.db.taskDao().getLiveData(
                        getCurrentDateTask(), getCurrentCategory()
                    )
                } else {
                    App.db.taskDao().getLiveDataWithoutGoalsTasks(
                        getCurrentDateTask(), getCurrentCategory()
                    )
                }
            }
        }

        liveData.observe(lifecycleOwner, observer)
    }

    private fun onReceiveData(data: List<Task>?) {
        // A null emission is ignored and leaves the current list unchanged.
        data ?: return

        launch {
            mutex.withLock {
                val oldItems = ArrayList(items)

                // Counts come from the unfiltered data, and a null completed flag counts as
                // active, matching the null written when a task is resumed.
                val activeTasksCount = data.count { it.completed != true }
                val completedTasksCount = data.count { it.completed == true }

                val filter = data
                    .let { tasks ->
                        if (App.sharedPrefs.getBoolean("completed_tasks_is_show", false)) {
                            tasks.filter { it.completed != true }
                        } else {
                            tasks
                        }
                    }

                val sortBy =
                    when (App.sharedPrefs.getInt("sort_tasks", 0)) {
                        // Tasks are ordered by date plus time, with an untimed task placed at
                        // 23:59:59, so one due at 18:00 sorts before an untimed one on the same
                        // day; tasks without a date go last. Any value other than 1 uses this
                        // order.
                        0 ->
                            filter.sortedWith(
                                compareBy(nullsLast()) {
                                    it.scheduleDate?.toLocalDateTime(
                                        it.scheduleTime ?: LocalTime(23, 59, 59)
                                    )
                                }
                            )

                        // Highest priority first; the stable sort keeps the DAO's order among
                        // equal priorities.
                        1 ->
                            filter.sortedByDescending { it.priority }

                        else ->
                            filter.sortedWith(
                                compareBy(nullsLast()) {
                                    it.scheduleDate?.toLocalDateTime(
                                        it.scheduleTime ?: LocalTime(23, 59, 59)
                                    )
                                }
                            )
                    }

                // The diff is computed against the snapshot taken before clearing, so the view
                // receives exact insert and remove events.
                withContext(Dispatchers.Main) {
                    items.clear()
                    items.addAll(sortBy)

                    val diffUtil = DiffUtil.calculateDiff(
                        DiffUtilCallbackTask(oldItems, items)
                    )

                    view.notifyChangedTask(diffUtil, activeTasksCount, completedTasksCount)
                    view.toggleTintTask(items.isEmpty())
                    view.updateView(getCurrentDateTask())
                }
            }
        }
    }

    fun completeOrResumeTask(
        task: Task
    ) = launch {
        // Completing a repeating task first inserts its next occurrence: a copy with id 0, no
        // completion data and dates moved forward by calcNextDateTask. A repeating task must have
        // a scheduleDate, or the !! throws.
        if (task.completeDate == null && task.repeatRule != null) {
            val (scheduleDate, scheduleEndDate) = calcNextDateTask(
                task.repeatRule!!, task.scheduleDate!!, task.scheduleEndDate
            )

            val reloadTask = Task(
                0L,
                task.name,
                task.duration,
                task.priority,
                null,
                task.qualityType,
                task.goalId,
                task.sortOrder,
                null,
                null,
                task.category,
                scheduleDate,
                task.scheduleTime,
                scheduleEndDate,
                task.scheduleEndTime,
                task.parentTask,
                task.repeatRule
            )
            App.db.taskDao().insert(reloadTask)
        }

        // The task's state before the call decides the toggle: not completed becomes completed
        // now, completed becomes resumed with both fields cleared to null.
        val isComplete = if (task.completeDate == null) {
            true
        } else {
            null
        }

        val completeDate = if (task.completeDate == null) {
            DateTime.now()
        } else {
            null
        }

        App.db.taskDao().updateCompletedAndCompleteDate(
            isComplete,
            completeDate,
            task.id
        )

        // Quality statistics follow the same toggle, added on completion and removed on resume,
        // and only for tasks that have a quality type.
        if (task.qualityType != null) {
            if (task.completeDate == null) {
                addStatisticsQualities(
                    TypeAction.TASK,
                    task.id,
                    listOf(task.qualityType!!)
                )
            } else {
                removeStatisticsQualities(
                    TypeAction.TASK,
                    task.id
                )
            }
        }
    }

    /**
     * Bridges a callback-style IO launch into a suspend result; resumes with null when the task
     * has no category.
     */
    suspend fun getCategoryTask(task: Task) =
        suspendCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                task.category?.let {
                    continuation.resume(App.db.categoryDao().getById(it))
                } ?: continuation.resume(null)
            }
        }

    /**
     * Looks up the notification stored for this task id under the TASK notification type.
     */
    suspend fun getNotificationTask(task: Task) =
        suspendCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                continuation.resume(
                    App.db.notificationDao().getByTypeAndId(
                        task.id,
                        TypeNotification.TASK.id
                    )
                )
            }
        }

    suspend fun getSubtasksTask(task: Task): List<Task> {
        return App.db.taskDao().getSubtasksOfTask(task.id)
    }

    /**
     * Only an uncompleted task without a scheduled time may move, and only onto a position holding
     * the same priority, so the move never breaks the priority grouping. Adjacent swaps shift the
     * item step by step: moving 1 to 3 swaps (1,2) then (2,3), and the items at 2 and 3 each move
     * up by one.
     */
    fun moveTask(fromPosition: Int, toPosition: Int): Boolean {
        if (items.size > toPosition && items.size > fromPosition) {
            if (items[fromPosition].completeDate == null &&
                items[fromPosition].priority == items[toPosition].priority &&
                items[fromPosition].scheduleTime == null
            ) {
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(items, i, i + 1)
                    }
                } else {
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(items, i, i - 1)
                    }
                }

                view.notifyMovedTask(fromPosition, toPosition)

                return true
            }
        }
        return false
    }

    /**
     * Renumbers sortOrder from 0 in current list order among tasks that share the moved task's
     * priority. The changes stay in memory until onMovedTask() saves them.
     */
    fun updateSortOrders(movePosition: Int?) = launch {
        if (movePosition == null) return@launch

        try {
            val priority = items[movePosition].priority
            val tasksWithSamePriorities = items.filter { it.priority == priority }

            tasksWithSamePriorities.forEachIndexed { index, task ->
                task.sortOrder = index
            }
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    /**
     * Writes every listed task, not only the moved ones, with the snapshot taken on the main
     * thread where items is updated.
     */
    fun onMovedTask() = launch {
        observer.stop()
        val snapshot = withContext(Dispatchers.Main) { ArrayList(items) }
        snapshot.forEach { App.db.taskDao().update(it) }
        observer.run()
    }

    /**
     * Flips only the view's display of the planning controls; the query and ordering stay as they
     * are.
     */
    fun toggleVisibilityTypePlanning() {
        isVisibleTypePlanning = !isVisibleTypePlanning
        view.onChangeVisibleTypePlanning(isVisibleTypePlanning)
    }
}
