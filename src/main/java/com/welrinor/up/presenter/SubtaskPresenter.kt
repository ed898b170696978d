/*
 * Keeps a filtered, sorted in-memory list of one parent task's subtasks, pushes changes to a
 * SubtaskView, and writes completion and reordering back to the database. init builds a LiveData
 * from the DAO flow for parentTask and currentCategory. Each emission goes through onReceiveData,
 * which filters and sorts under a mutex, then swaps items and dispatches a DiffUtil result on the
 * main thread. After initDefaultData, each currentCategory change calls reloadData, which drops
 * the old source and runs init again. Drag reordering goes through moveTask, then updateSortOrders
 * and onMovedTask.
 */
package com.welrinor.up.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.welrinor.up.App
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.db.model.Task
import com.welrinor.up.util.ResultType
import com.welrinor.up.util.SORT_BY_PRIORITY
import com.welrinor.up.util.SORT_BY_TIME
import com.welrinor.up.util.SyncObserverDecorator
import com.welrinor.up.util.TypeAction
import com.welrinor.up.util.TypeNotification
import com.welrinor.up.util.addStatisticsQualities
import com.welrinor.up.util.calcNextDateTask
import com.welrinor.up.util.removeStatisticsQualities
import com.welrinor.up.view.SubtaskView
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.map
import androidx.lifecycle.asLiveData

class SubtaskPresenter (
    val view: SubtaskView,
    private val lifecycleOwner: LifecycleOwner,
) : CoroutineScope, CrudPresenter<Task> {
    /**
     * Assigned only by init, and reloadData reads it, so init must have run at least once before
     * reloadData.
     */
    private lateinit var liveData: LiveData<List<Task>>

    /**
     * Every launch here starts on the IO dispatcher; inside launched work, only the
     * withContext(Dispatchers.Main) block touches the view.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Serializes onReceiveData runs, so one emission's snapshot, sort and swap finish before the
     * next one starts.
     */
    private val mutex by lazy {
        Mutex()
    }

    /**
     * The setter uses LiveData.value, so it must be called on the main thread.
     */
    private val _parentTask = MutableLiveData<Long?>(null)
    var parentTask: Long?
    get() = _parentTask.value
    set(new) {
        _parentTask.value = new
    }

    /**
     * Setting this, even to the same id, fires observerCategory once observed, and that reloads
     * the list.
     */
    private val _currentCategory = MutableLiveData<Long?>(null)
    var currentCategory: Long?
        get() = _currentCategory.value
        set(new) {
            _currentCategory.value = new
        }

    /**
     * Sends each list from liveData into onReceiveData; onMovedTask calls its stop and run around
     * its batch of writes.
     */
    private val observer = SyncObserverDecorator(App.db.taskDao()) { data -> onReceiveData(data) }
    /**
     * Does nothing, so changing parentTask alone does not reload; the value is read only when init
     * builds the query.
     */
    private val observerParentTask = Observer<Long?> { }
    private val observerCategory = Observer<Long?> { reloadData() }

    override val items: MutableList<Task> by lazy {
        mutableListOf()
    }

    /**
     * Read once when the presenter is built. Any value other than SORT_BY_PRIORITY sorts by date
     * and time.
     */
    private var sortType = App.sharedPrefs.getInt("sort_tasks", SORT_BY_TIME)

    fun initDefaultData(){
        _parentTask.observe(lifecycleOwner, observerParentTask)
        _currentCategory.observe(lifecycleOwner, observerCategory)
    }

    /**
     * items is emptied first, so the next emission's DiffUtil compares against an empty list and
     * reports every row as inserted.
     */
    fun reloadData(){
        items.clear()
        liveData.removeObservers(lifecycleOwner)
        init()
    }

    fun init(){
        // parentTask must be set, or the !! throws. A null currentCategory goes to the DAO
        // unchanged, and only the task part of each row is kept.
        liveData = App.db.taskDao().getSubtasksOfTaskFlow(parentTask!!, currentCategory).map { list -> list.map { it.task } }.asLiveData()

        liveData.observe(lifecycleOwner, observer)
    }

    private fun onReceiveData(list: List<Task>?) {
        if (list == null) return
        launch {
            mutex.withLock {
                val oldItems = items.toMutableList()
                var newItems = list

                // A true value hides tasks. Tasks whose completed is null or false both stay.
                val hideCompleted = App.sharedPrefs.getBoolean("completed_tasks_is_show", false)

                if (hideCompleted) {
                    newItems = newItems.filter { item -> item.completed != true }
                }

                // Kotlin's sorts are stable, so tasks with equal priority keep the DAO's order.
                newItems = if (sortType == SORT_BY_PRIORITY) {
                    newItems.sortedByDescending { item -> item.priority }
                } else {
                    // A missing time counts as midnight, and a missing date sorts last. A task on
                    // day 5 with no time comes before one on day 5 at 09:00, and an undated task
                    // goes after both.
                    newItems.sortedWith(compareBy(nullsLast()) { item -> item.scheduleDate?.atTime(item.scheduleTime ?: LocalTime.MIDNIGHT) })
                }

                withContext(Dispatchers.Main) {
                    items.clear()
                    items.addAll(newItems)

                    // oldItems was copied before the swap, so the diff compares the previous
                    // contents with the new ones.
                    val diffResult = DiffUtil.calculateDiff(DiffUtilCallback(oldItems, items))

                    view.notifyChangedSubtask(diffResult)
                    view.updateViewSubtask()
                }
            }
        }
    }

    /**
     * A null completeDate means the task is being completed; otherwise it is being resumed.
     * Completing a repeating task first inserts the next occurrence, copied with dates from
     * calcNextDateTask and id 0L. That path needs scheduleDate to be set.
     */
    fun completeOrResumeTask(task: Task): Job {
        return launch {
            if (task.completeDate == null && task.repeatRule != null) {
                val (nDate, nEndDate) = calcNextDateTask(
                    task.repeatRule!!,
                    task.scheduleDate!!,
                    task.scheduleEndDate
                )
                App.db.taskDao().insert(
                    Task(
                        id = 0L,
                        name = task.name,
                        duration = task.duration,
                        priority = task.priority,
                        completeDate = null,
                        qualityType = task.qualityType,
                        goalId = task.goalId,
                        sortOrder = task.sortOrder,
                        deleted = null,
                        completed = null,
                        category = task.category,
                        scheduleDate = nDate,
                        scheduleTime = task.scheduleTime,
                        scheduleEndDate = nEndDate,
                        scheduleEndTime = task.scheduleEndTime,
                        parentTask = task.parentTask,
                        repeatRule = task.repeatRule
                    )
                )
            }

            // Completing writes true, today's date and SUCCESS; resuming writes null to all three.
            // The last argument carries the same completing flag.
            App.db.taskDao().updateCompletedAndCompleteDate(
                if (task.completeDate == null) true else null,
                if (task.completeDate == null) LocalDate.now() else null,
                if (task.completeDate == null) ResultType.SUCCESS.id else null,
                task.id,
                task.completeDate == null,
            )

            // Only tasks with a quality type touch statistics. Completing adds an entry under this
            // task id; resuming removes this id's entries.
            if (task.qualityType != null) {
                if (task.completeDate == null) {
                    addStatisticsQualities(TypeAction.TASK, task.id, listOf(task.qualityType!!))
                } else {
                    removeStatisticsQualities(TypeAction.TASK, task.id)
                }
            }
        }
    }

    /**
     * Turns the DAO read into a suspend call by launching it in a separate IO scope and resuming
     * with the result. A task with no category resolves to null without a query.
     */
    suspend fun getCategoryTask(task: Task): CategoryItem? = suspendCoroutine { continuation ->
        CoroutineScope(Dispatchers.IO).launch {
            val category = task.category
            if (category == null) {
                continuation.resume(null)
            } else {
                continuation.resume(App.db.categoryDao().getById(category))
            }
        }
    }

    /**
     * Looks up this task id under the TASK notification type, bridged the same way as
     * getCategoryTask.
     */
    suspend fun getNotificationTask(task: Task): NotificationItem? = suspendCoroutine { continuation ->
        CoroutineScope(Dispatchers.IO).launch {
            continuation.resume(App.db.notificationDao().getByTypeAndId(task.id, TypeNotification.TASK.id))
        }
    }

    /**
     * Runs in the caller's coroutine context, unlike the two lookups above.
     */
    suspend fun getSubtasksTask(task: Task): List<Task> {
        return App.db.taskDao().getSubtasksOfTask(task.id)
    }

    /**
     * Rows count as the same when their ids match. Their contents match only when every compared
     * field is equal, so a changed sortOrder alone is reported as a change.
     */
    class DiffUtilCallback(
        private val oldList: List<Task>,
        private val newList: List<Task>
        ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].name == newList[newItemPosition].name
                    && oldList[oldItemPosition].duration == newList[newItemPosition].duration
                    && oldList[oldItemPosition].priority == newList[newItemPosition].priority
                    && oldList[oldItemPosition].completeDate == newList[newItemPosition].completeDate
                    && oldList[oldItemPosition].qualityType == newList[newItemPosition].qualityType
                    && oldList[oldItemPosition].goalId == newList[newItemPosition].goalId
                    && oldList[oldItemPosition].sortOrder == newList[newItemPosition].sortOrder
                    && oldList[oldItemPosition].deleted == newList[newItemPosition].deleted
                    && oldList[oldItemPosition].completed == newList[newItemPosition].completed
                    && oldList[oldItemPosition].category == newList[newItemPosition].category
                    && oldList[oldItemPosition].scheduleDate == newList[newItemPosition].scheduleDate
                    && oldList[oldItemPosition].scheduleTime == newList[newItemPosition].scheduleTime
                    && oldList[oldItemPosition].scheduleEndDate == newList[newItemPosition].scheduleEndDate
                    && oldList[oldItemPosition].scheduleEndTime == newList[newItemPosition].scheduleEndTime
                    && oldList[oldItemPosition].parentTask == newList[newItemPosition].parentTask
                    && oldList[oldItemPosition].repeatRule == newList[newItemPosition].repeatRule
        }
    }

    /**
     * When any guard fails, items is left untouched and false is returned.
     */
    fun moveTask(fromPosition: Int, toPosition: Int): Boolean{
        if (items[fromPosition].completeDate == null) // Запрет перемещения выполненных задач
            if (items[fromPosition].priority == items[toPosition].priority) // Запрет перемещения за пределы списка с одинаковым приоритетом
                if (items[fromPosition].scheduleTime == null) // Запрет перемещения, если время запланировано
                {
                    // step is +1 when moving down the list and -1 when moving up. The range stops
                    // one short of toPosition because each swap also touches i + step.
                    val step = if (fromPosition < toPosition) 1 else -1
                    // The item bubbles one slot at a time. With from=1 and to=3, the swaps are
                    // (1,2) and then (2,3), so the item ends at index 3 and the items in between
                    // shift back by one; from=3 and to=1 swaps (3,2) and then (2,1).
                    for (i in IntProgression.fromClosedRange(fromPosition, toPosition - step, step))
                        Collections.swap(items, i, i + step)

                    // The view gets the original positions, which describe the whole walk as a
                    // single move.
                    view.notifyMovedSubtask(fromPosition, toPosition)
                    return true
                }

        return false
    }

    /**
     * Renumbers in memory only; onMovedTask writes the values out. For example, priorities [2, 1,
     * 1, 1] with movePosition 2 give the three priority-1 tasks sortOrder 0, 1 and 2 in list
     * order, and the priority-2 task is left alone. A null position does nothing.
     */
    fun updateSortOrders(movePosition: Int?): Job {
        return launch {
            movePosition?.let {
                try {
                    val priority = items[movePosition].priority
                    items.filter { task -> task.priority == priority }
                        .forEachIndexed { index, task ->
                            task.sortOrder = index
                        }
                } catch (e: IndexOutOfBoundsException) {
                    // the moved position is no longer in the list
                }
            }
        }
    }

    /**
     * Every item is written back, not just the moved one, so all the sortOrder values set by
     * updateSortOrders reach the database. The writes sit between observer.stop() and
     * observer.run().
     */
    fun onMovedTask(): Job {
        return launch {
            observer.stop()

            items.forEach {
                App.db.taskDao().update(it)
            }

            observer.run()
        }
    }
}
