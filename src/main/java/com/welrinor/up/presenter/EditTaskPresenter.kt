package com.welrinor.up.presenter

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.db.model.Goal
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.db.model.StatisticsQualities
import com.welrinor.up.db.model.Task
import com.welrinor.up.helper.createNextReplayTask
import com.welrinor.up.util.CHANNEL_NOTIFY_TASK
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.TaskPriority
import com.welrinor.up.util.TypeAction
import com.welrinor.up.util.TypeNotification
import com.welrinor.up.util.addNotify
import com.welrinor.up.util.addStatisticsQualities
import com.welrinor.up.util.removeNotify
import com.welrinor.up.util.saveNotification
import com.welrinor.up.view.EditTaskView
import java.time.LocalDate
import java.time.LocalTime
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Creates or edits one task (a subtask when parentTaskId is set). Every field the editor changes
 * is a LiveData observed on owner, so each change reaches the view once owner is started; save
 * and delete write on IO and answer the view on Main.
 */
class EditTaskPresenter(
    private val view: EditTaskView,
    private val owner: LifecycleOwner,
    task: Task?,
    private val categoryDefault: Long?,
    private val parentTaskId: Long?,
    private val goalId: Long?,
    private val taskDate: LocalDate?,
    duration: Int?
) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    private val dao = App.db.taskDao()
    private val initialDuration = duration

    /**
     * The edited task; replacing it (after completing it in the editor) also takes its repeat rule,
     * which completing clears.
     */
    var task: Task? = task
        set(value) {
            field = value
            repeatRule = value?.repeatRule
        }

    private val _categoryID = MutableLiveData<Long?>(null)
    private val _parentGoal = MutableLiveData<Long?>(null)
    private val _quality = MutableLiveData<Int?>(null)
    private val _priority = MutableLiveData(TaskPriority.LOW.id)
    private val _repeatRule = MutableLiveData<RepeatRule?>(null)
    private val _scheduleDate = MutableLiveData<LocalDate?>(null)
    private val _scheduleTime = MutableLiveData<LocalTime?>(null)
    private val _scheduleEndDate = MutableLiveData<LocalDate?>(null)
    private val _duration = MutableLiveData<Int?>(null)
    private val _notification = MutableLiveData<Pair<LocalDate, LocalTime>?>(null)

    var categoryID: Long?
        get() = _categoryID.value
        set(value) { _categoryID.value = value }
    var parentGoal: Long?
        get() = _parentGoal.value
        set(value) { _parentGoal.value = value }
    var quality: Int?
        get() = _quality.value
        set(value) { _quality.value = value }
    var priority: Int
        get() = _priority.value ?: TaskPriority.LOW.id
        set(value) { _priority.value = value }
    var repeatRule: RepeatRule?
        get() = _repeatRule.value
        set(value) { _repeatRule.value = value }
    var scheduleDate: LocalDate?
        get() = _scheduleDate.value
        set(value) { _scheduleDate.value = value }
    var scheduleTime: LocalTime?
        get() = _scheduleTime.value
        set(value) { _scheduleTime.value = value }
    var scheduleEndDate: LocalDate?
        get() = _scheduleEndDate.value
        set(value) { _scheduleEndDate.value = value }
    var duration: Int?
        get() = _duration.value
        set(value) { _duration.value = value }
    val dateNotification: LocalDate?
        get() = _notification.value?.first
    val timeNotification: LocalTime?
        get() = _notification.value?.second

    val textTime: String?
        get() = scheduleTime?.format(DateFormats.readableTime)
    val textEndDate: String?
        get() = scheduleEndDate?.format(DateFormats.readableShortDateTimeToday)

    /** The reminder as the editor shows it, null when none is set. */
    val textNotification: String?
        get() = _notification.value?.let { (date, time) -> date.atTime(time).format(DateFormats.readableDayMonthTime) }

    /** Goals the task may belong to (not completed ones), loaded by initTask. */
    val arrayGoals = mutableListOf<Goal>()

    // What the last delete removed, so restoreTask can put it back.
    private val removedSubtasks = mutableListOf<Task>()
    private val removedNotifications = mutableListOf<NotificationItem>()
    private var replayId: Long? = null

    /**
     * Starts from the task's values, or for a new task from the defaults the editor was opened with,
     * then attaches the observers that drive the view.
     */
    fun initTask() {
        val t = task
        categoryID = if (t == null) categoryDefault else t.category
        parentGoal = if (t == null) goalId else t.goalId
        quality = t?.qualityType
        priority = t?.priority ?: TaskPriority.LOW.id
        repeatRule = t?.repeatRule
        scheduleDate = if (t == null) taskDate else t.scheduleDate
        scheduleTime = t?.scheduleTime
        scheduleEndDate = t?.scheduleEndDate
        duration = if (t == null) initialDuration else t.duration

        _categoryID.observe(owner) { id -> launch {
            val name = id?.let { App.db.categoryDao().getById(it)?.name }
            withContext(Dispatchers.Main) { view.changeCategory(name) }
        } }
        _parentGoal.observe(owner) { id -> launch {
            val name = id?.let { App.db.goalDao().getById(it)?.name }
            withContext(Dispatchers.Main) { view.changeGoalForTask(name) }
        } }
        _quality.observe(owner) { id -> launch {
            val item = id?.let { App.db.qualityDao().getById(it) }
            withContext(Dispatchers.Main) { view.changeQualityTask(item) }
        } }
        _priority.observe(owner) {
            when (it) {
                TaskPriority.HIGH.id -> view.changePriorityTask(R.string.HighPriority, R.color.red_alizarin, R.drawable.ic_priority_high_24)
                TaskPriority.NORMAL.id -> view.changePriorityTask(R.string.NormalPriority, R.color.yellow_amber, R.drawable.ic_priority_medium_24)
                else -> view.changePriorityTask(R.string.LowPriority, R.color.gray_boulder, R.drawable.ic_priority_low_24)
            }
        }
        _repeatRule.observe(owner) { view.changeRepeatTask(it) }
        _scheduleDate.observe(owner) {
            view.changeDateTask(it)
            view.changeDurationTask(it != null, duration)
        }
        _scheduleTime.observe(owner) { view.changeTimeTask(textTime) }
        _scheduleEndDate.observe(owner) { view.changeEndDateTask(textEndDate) }
        _duration.observe(owner) { view.changeDurationTask(scheduleDate != null, it) }
        _notification.observe(owner) { view.updateNotification(textNotification) }

        view.initStartTask(t)

        launch {
            val goals = App.db.goalDao().getNotCompleted()
            val notify = t?.let { App.db.notificationDao().getByTypeAndId(it.id, TypeNotification.TASK.id) }
            withContext(Dispatchers.Main) {
                arrayGoals.clear()
                arrayGoals.addAll(goals)
                view.goalsForTask(arrayGoals, parentGoal)
                if (notify?.date != null && notify.time != null) setDateTimeNotify(notify.date!!, notify.time!!)
            }
        }
    }

    fun setDateTimeNotify(date: LocalDate, time: LocalTime) {
        _notification.value = date to time
    }

    fun clearNotify() {
        _notification.value = null
    }

    /**
     * Inserts a new task or updates the edited one with the editor's values, then keeps the quality
     * statistics of a completed task in step with its quality and makes the chosen reminder the
     * task's one scheduled notification. A task without a date keeps no repeat rule or end date,
     * since the next occurrence is counted from the date.
     */
    fun saveTask(activity: Activity?, name: String, description: String) {
        val old = task
        val date = scheduleDate
        val edited = (old ?: Task(parentTask = parentTaskId)).copy(
            name = name,
            description = description.ifEmpty { null },
            priority = priority,
            category = categoryID,
            qualityType = quality,
            goalId = parentGoal,
            scheduleDate = date,
            scheduleTime = scheduleTime,
            scheduleEndDate = if (date == null) null else scheduleEndDate,
            duration = duration,
            repeatRule = if (date == null) null else repeatRule
        )
        val notify = _notification.value?.let { (d, t) -> NotificationItem(date = d, time = t) }
        val context = activity?.applicationContext ?: App.instance
        launch {
            val id = if (old == null) dao.insert(edited) else edited.id.also { dao.update(edited) }

            if (old != null && old.qualityType != edited.qualityType) {
                val statDao = App.db.statisticsQualitiesDao()
                val stat = statDao.getByAction(TypeAction.TASK.id, id)
                when {
                    stat != null && edited.qualityType == null -> statDao.delete(stat)
                    stat != null -> statDao.update(stat.apply { idQualities = listOf(edited.qualityType!!) })
                    old.completed == true && edited.qualityType != null ->
                        addStatisticsQualities(TypeAction.TASK, id, listOf(edited.qualityType!!))
                }
            }

            App.db.notificationDao().getAllByTypeAndId(id, TypeNotification.TASK.id).forEach { removeNotify(context, it) }
            saveNotification(notify, name, id, TypeNotification.TASK.id) { addNotify(context, it, CHANNEL_NOTIFY_TASK) }

            withContext(Dispatchers.Main) { view.addOrEditTask(old == null) }
        }
    }

    /**
     * Deletes the task with its subtasks, reminders and statistics. With onlyCurrent a repeating
     * task first gets its next occurrence, so only this one goes; otherwise the whole series ends.
     */
    fun deleteTask(activity: Activity, onlyCurrent: Boolean = false) {
        val t = task ?: return
        val context = activity.applicationContext
        launch {
            replayId = if (onlyCurrent && t.repeatRule != null && t.scheduleDate != null) createNextReplayTask(t) else null
            removedSubtasks.clear()
            removedSubtasks.addAll(subtree(t.id))
            removedNotifications.clear()
            val notificationDao = App.db.notificationDao()
            (listOf(t) + removedSubtasks).forEach { item ->
                notificationDao.getAllByTypeAndId(item.id, TypeNotification.TASK.id).forEach {
                    removeNotify(context, it)
                    notificationDao.deleteById(it.id)
                    removedNotifications.add(it)
                }
            }
            val statDao = App.db.statisticsQualitiesDao()
            val stat = statDao.getByAction(TypeAction.TASK.id, t.id)
            stat?.let { statDao.delete(it) }
            removedSubtasks.forEach { dao.delete(it) }
            dao.delete(t)
            withContext(Dispatchers.Main) { view.onRemovedTask(t, stat) }
        }
    }

    /**
     * Undoes the last delete: the task, its subtasks, statistics and reminders come back under
     * their ids, and an occurrence made for "only this one" is taken away again.
     */
    fun restoreTask(context: Context, task: Task, stat: StatisticsQualities?) = launch {
        replayId?.let { id -> (subtree(id) + listOfNotNull(dao.getById(id))).forEach { dao.delete(it) } }
        replayId = null
        dao.insert(task)
        dao.insertItems(removedSubtasks)
        stat?.let { App.db.statisticsQualitiesDao().insert(it) }
        removedNotifications.forEach {
            App.db.notificationDao().insert(it)
            addNotify(context, it, CHANNEL_NOTIFY_TASK)
        }
    }

    private suspend fun subtree(id: Long): List<Task> =
        dao.getSubtasksOfTask(id).flatMap { listOf(it) + subtree(it.id) }
}
