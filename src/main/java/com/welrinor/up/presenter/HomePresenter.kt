/*
 * Shows today's tasks and habits on the home screen and handles the user's actions on them.
 * Room-backed LiveData lists come in through observer wrappers. Each list is filtered, counted and
 * sorted on the IO dispatcher under one shared mutex, then swapped into the public item lists on
 * the main thread, and a DiffUtil result goes to the view. Changing the current category re-runs
 * the queries through reloadData, so init must already have assigned the LiveData fields. Habit
 * checks, task completion and drag reordering write to the database, and the observers refresh the
 * lists afterwards.
 */
package com.welrinor.up.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil

import com.welrinor.up.App
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.HabitDto
import com.welrinor.up.db.model.HabitSchedule
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.db.model.Task
import com.welrinor.up.util.DiffUtilCallbackHabit
import com.welrinor.up.util.DiffUtilCallbackTask
import com.welrinor.up.util.SyncObserverDecorator
import com.welrinor.up.util.TypeAction
import com.welrinor.up.util.TypeNotification
import com.welrinor.up.util.addStatisticsQualities
import com.welrinor.up.util.calcNextDateTask
import com.welrinor.up.util.removeStatisticsQualities
import com.welrinor.up.view.HomeView

import java.util.Collections

import kotlin.comparisons.compareBy
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class HomePresenter(
    internal val view: HomeView,
    private val lifecycleOwner: LifecycleOwner
) : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * The list the view reads. onReceiveTasks replaces it on Main while holding the mutex, and
     * moveTask reorders it in place.
     */
    val itemsTasks by lazy { mutableListOf<Task>() }
    val itemsHabits by lazy { mutableListOf<HabitDto>() }
    private lateinit var liveTasks: LiveData<List<Task>>
    private lateinit var liveHabits: LiveData<List<Habit>>
    /**
     * One mutex guards both receivers, so task and habit refreshes never interleave their
     * snapshot, filtering and replacement.
     */
    private val mutex by lazy { Mutex() }

    /**
     * onMovedTask stops this wrapper before writing the reordered tasks and runs it again after
     * the writes.
     */
    private val observerTasks = SyncObserverDecorator<Task>(App.db.taskDao()) { onReceiveTasks(it) }
    private val observerHabits = SyncObserverDecorator<Habit>(App.db.habitDao()) { onReceiveHabits(it) }

    /**
     * These counts cover all of today's habits and tasks, taken before the category filter and
     * before completed tasks are hidden.
     */
    var countCheckedHabits = 0
    var countHabits = 0
    var countCompletedTasks = 0
    var countTasks = 0

    /**
     * StateFlow skips a value equal to the current one, so setting the same category again does
     * not reload.
     */
    private val _currentCategory = MutableStateFlow<Long?>(null)
    var currentCategory: Long?
        get() = _currentCategory.value
        set(value) {
            _currentCategory.value = value
        }

    init {
        // collect delivers the current value first, so reloadData runs once when collection starts
        // and again on each distinct change. It runs on Main because it registers LiveData
        // observers.
        val categoryJob = CoroutineScope(Dispatchers.Main).launch {
            _currentCategory.collect {
                reloadData()
            }
        }
        // Stops collecting categories at ON_DESTROY and then unregisters itself.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    categoryJob.cancel()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    /**
     * The lists are cleared without notifying the view. The next delivery diffs against an empty
     * old list, so every item is reported as inserted.
     */
    fun reloadData() {
        itemsTasks.clear()
        itemsHabits.clear()

        liveTasks.removeObservers(lifecycleOwner)
        liveHabits.removeObservers(lifecycleOwner)
        init()
    }

    /**
     * The query that includes goal subtasks is used only with an active subscription and the
     * "is_show_subtasks_goal" preference on, which defaults to true.
     */
    fun init() {
        val isShowSubtasks = App.sharedPrefs.getBoolean("is_show_subtasks_goal", true)
        liveTasks = if (App.appState.activeSubscribe && isShowSubtasks) {
            App.db.taskDao().getLiveDataBeforeDate(LocalDate.now(), null)
        } else {
            App.db.taskDao().getLiveDataWithoutGoalsTasksBeforeDate(LocalDate.now(), null)
        }
        liveHabits = App.db.habitDao().getActiveLiveDataCategory(false, null)

        liveTasks.observe(lifecycleOwner, observerTasks)
        liveHabits.observe(lifecycleOwner, observerHabits)
    }

    /**
     * A null delivery is ignored and leaves the current list as it is.
     */
    private fun onReceiveTasks(tasks: List<Task>?) {
        tasks ?: return

        launch {
            mutex.withLock {
                // The copy is taken before the list is replaced so the diff can compare the old
                // contents with the new.
                val oldItems = mutableListOf<Task>()
                oldItems.addAll(itemsTasks)

                // Tasks scheduled up to today, skipping those completed on an earlier day
                val newItems = tasks.filter {
                    (it.completeDate?.toLocalDate()?.isBefore(LocalDate.now()) != true ||
                            it.completeDate?.toLocalDate()
                                ?.isEqual(LocalDate.now()) == true)
                            &&
                            (it.scheduleDate?.isBefore(LocalDate.now()) == true ||
                                    it.scheduleDate?.isEqual(LocalDate.now()) == true)

                }

                // When this preference is true, completed tasks are dropped from the displayed
                // list. They are still counted.
                val isHideCompletedTasks =
                    App.sharedPrefs.getBoolean("completed_tasks_is_show", false)

                // A task whose completed flag is null counts as active.
                val activeTasksCount = newItems.count {
                    it.completed != true
                }
                countCompletedTasks = newItems.count {
                    it.completed == true
                }
                // This always equals newItems.size.
                countTasks = countCompletedTasks + activeTasksCount

                var filteredItems = newItems.filter {
                    currentCategory == null || it.category == currentCategory
                }

                if (isHideCompletedTasks)
                    filteredItems = filteredItems.filter { it.completed != true }

                // A "sort_tasks" value of 1 sorts by priority, highest first. Any other value
                // sorts by schedule date and time, and a missing time counts as 23:59:59. For
                // example, on the same day a 09:00 task comes before an untimed one.
                val sortedItems = when (App.sharedPrefs.getInt("sort_tasks", 0)) {
                    1 -> filteredItems.sortedByDescending { it.priority }
                    else -> filteredItems.sortedWith(compareBy(nullsLast(naturalOrder())) {
                        it.scheduleDate?.toLocalDateTime(
                            it.scheduleTime ?: LocalTime(23, 59, 59)
                        )
                    })
                }

                // The list is mutated and the diff computed on Main, still inside the lock, so the
                // view never reads a half-replaced list.
                withContext(Dispatchers.Main) {
                    itemsTasks.clear()
                    itemsTasks.addAll(sortedItems)
                    val diff = DiffUtil.calculateDiff(
                        DiffUtilCallbackTask(
                            oldItems,
                            itemsTasks
                        )
                    )

                    view.notifyChangedTask(diff, activeTasksCount, countCompletedTasks)
                    view.toggleTintTask(itemsTasks.isEmpty())
                }
            }
        }
    }

    private fun onReceiveHabits(habits: List<Habit>?) {
        habits ?: return

        launch {
            mutex.withLock {
                val oldItems = mutableListOf<HabitDto>()
                oldItems.addAll(itemsHabits)

                // Both sorts are stable, so unchecked habits come first (false before true), each
                // group ordered by sortOrder. For example, A (order 2, unchecked), B (order 1,
                // checked) and C (order 1, unchecked) end up as C, A, B.
                val dtoItems = habits.map { it.toHabitDto(LocalDate.now().toDateTimeAtStartOfDay()) }
                    .sortedBy { it.habit.sortOrder }
                    .sortedBy { it.checkedToday }

                countHabits = dtoItems.size
                countCheckedHabits = dtoItems.count { it.checkedToday }
                val filteredItems = dtoItems.filter {
                    currentCategory == null || it.habit.category == currentCategory
                }

                withContext(Dispatchers.Main) {
                    itemsHabits.clear()
                    itemsHabits.addAll(filteredItems)
                    val diff = DiffUtil.calculateDiff(
                        DiffUtilCallbackHabit(
                            oldItems,
                            itemsHabits
                        )
                    )

                    view.notifyChangedHabit(diff)
                    view.toggleTintHabit(itemsHabits.isEmpty())
                }
            }
        }
    }

    /**
     * Does nothing for a habit that already has a completeDate. Otherwise it toggles today's
     * check: unchecking lowers progress and deletes today's schedule, and checking inserts a
     * schedule and raises progress.
     */
    fun completeOrResumeHabit(dto: HabitDto) = launch {
        if (dto.habit.completeDate != null)
            return@launch

        // Today's schedule is fetched before any deletion so its id can still be used to remove
        // statistics.
        var schedule = App.db.habitScheduleDao().getByDate(dto.habit.id, LocalDate.now().toDateTimeAtStartOfDay())

        if (dto.checkedToday) {
            App.db.habitDao().updateProgress(dto.habit.id, dto.progress - 1)
            App.db.habitScheduleDao()
                .deleteScheduleByHabitAndDate(dto.habit.id, LocalDate.now().toDateTimeAtStartOfDay())
        } else {
            // The schedule is built with id 0, and the id returned by insert is stored back so
            // statistics attach to the new row.
            schedule = HabitSchedule(
                id = 0,
                habitId = dto.habit.id,
                date = LocalDate.now().toDateTimeAtStartOfDay()
            )
            schedule.id = App.db.habitScheduleDao().insert(schedule)
            val lastSchedule = App.db.habitScheduleDao().getLastByHabit(dto.habit.id)
            App.db.habitDao().updateProgress(dto.habit.id, dto.progress + 1)
            // A null durationDays counts as 0, so the first check completes such a habit. With
            // progress 6 and a duration of 7, the new value 7 ≥ 7 sets the completed day to the
            // latest schedule's date.
            if ((dto.progress + 1) >= (dto.habit.durationDays ?: 0))
                App.db.habitDao()
                    .updateCompletedDay(dto.habit.id, lastSchedule!!.date)
        }

        // Checking adds quality statistics for the new schedule. Unchecking removes those of the
        // schedule found before deletion, if one existed.
        if (dto.habit.qualityType != null) {
            if (!dto.checkedToday)
                addStatisticsQualities(
                    TypeAction.HABIT_SCHEDULE,
                    schedule!!.id,
                    listOf(dto.habit.qualityType!!)
                )
            else if (schedule != null)
                removeStatisticsQualities(TypeAction.HABIT_SCHEDULE, schedule.id)
        }
    }

    fun completeOrResumeTask(task: Task) = launch {
        // Completing an uncompleted repeating task first inserts its next occurrence as a new,
        // uncompleted task. The second value of the pair is stored as scheduleEndDate.
        if (task.completeDate == null && task.repeatRule != null) {
            val (newDate, newTime) = calcNextDateTask(
                task.repeatRule!!,
                task.scheduleDate!!,
                task.scheduleEndDate
            )
            App.db.taskDao().insert(
                Task(
                    name = task.name,
                    duration = task.duration,
                    priority = task.priority,
                    qualityType = task.qualityType,
                    goalId = task.goalId,
                    sortOrder = task.sortOrder,
                    category = task.category,
                    scheduleDate = newDate,
                    scheduleTime = task.scheduleTime,
                    scheduleEndDate = newTime,
                    scheduleEndTime = task.scheduleEndTime,
                    parentTask = task.parentTask,
                    repeatRule = task.repeatRule
                )
            )
        }

        // Toggles the task. An uncompleted task gets completed = true and the current time, and a
        // completed one has both fields reset to null.
        App.db.taskDao()
            .updateCompletedAndCompleteDate(
                if (task.completeDate == null) true else null,
                if (task.completeDate == null) DateTime.now() else null,
                task.id
            )

        // Statistics follow the same toggle: they are added when the task becomes completed and
        // removed when it is resumed.
        if (task.qualityType != null) {
            if (task.completeDate == null)
                addStatisticsQualities(TypeAction.TASK, task.id, listOf(task.qualityType!!))
            else
                removeStatisticsQualities(TypeAction.TASK, task.id)
        }
    }

    /**
     * Runs the lookup in a separate IO scope and resumes with the result. A task without a
     * category resumes with null and no query.
     */
    suspend fun getCategoryTask(task: Task): CategoryItem? = suspendCoroutine { continuation ->
        CoroutineScope(Dispatchers.IO).launch {
            val category = task.category
            if (category == null)
                continuation.resume(null)
            else
                continuation.resume(App.db.categoryDao().getById(category))
        }
    }

    suspend fun getNotificationTask(task: Task): NotificationItem? = suspendCoroutine { continuation ->
        CoroutineScope(Dispatchers.IO).launch {
            continuation.resume(App.db.notificationDao().getByTypeAndId(task.id, TypeNotification.TASK.id))
        }
    }

    /**
     * The query runs in the caller's coroutine context.
     */
    suspend fun getSubtasksTask(task: Task): List<Task> {
        return App.db.taskDao().getSubtasksOfTask(task.id)
    }

    /**
     * The move is allowed only if both positions are in range, the source task is not completed,
     * it has no schedule time, and both tasks share a priority. Adjacent swaps carry the item
     * along. From 1 to 3 gives step 1, end 2, and swaps (1,2) then (2,3), so items 2 and 3 shift
     * up one place. Equal positions swap nothing but still notify the view and return true.
     */
    fun moveTask(fromPosition: Int, toPosition: Int): Boolean {
        if (itemsTasks.size > toPosition &&
            itemsTasks.size > fromPosition &&
            itemsTasks[fromPosition].completeDate == null &&
            itemsTasks[fromPosition].priority == itemsTasks[toPosition].priority &&
            itemsTasks[fromPosition].scheduleTime == null) {

            val step = if (fromPosition < toPosition) 1 else -1
            val end = toPosition - step

            if (fromPosition != toPosition) {
                for (index in if (step > 0) fromPosition..end else fromPosition downTo end)
                    Collections.swap(itemsTasks, index, index + step)
            }

            view.notifyMovedTask(fromPosition, toPosition)
            return true
        }

        return false
    }

    /**
     * Renumbers sortOrder from 0 within the moved task's priority group in the current list order.
     * The change stays in memory until onMovedTask writes it. A stale position is ignored.
     */
    fun updateSortOrders(movePosition: Int?) = launch {
        if (movePosition != null) {
            try {
                val priority = itemsTasks[movePosition].priority
                itemsTasks.filter { it.priority == priority }
                    .forEachIndexed { idx, task ->
                        task.sortOrder = idx
                    }
            } catch (e: IndexOutOfBoundsException) {
                // position no longer present in the list
            }
        }
    }

    /**
     * Writes every listed task back one by one, with the task observer stopped while the writes
     * run.
     */
    fun onMovedTask() = launch {
        observerTasks.stop()

        itemsTasks.forEach {
            App.db.taskDao().update(it)
        }

        observerTasks.run()
    }
}
