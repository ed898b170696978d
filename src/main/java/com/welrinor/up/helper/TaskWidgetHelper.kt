/*
 * Builds and refreshes one tasks home-screen widget for a given widget id. It reads per-widget
 * settings from the "com.welrinor.up.preferences" file, queries tasks through App.db, and fills a
 * RemoteViews with the header, progress, list rows and click targets. updateWidget is the entry
 * point: it calls getTasks first, so the progress counts and the list come from one query, and it
 * hands the views to AppWidgetManager only after every part is set. Per-widget state lives in
 * preference keys ending in the widget id, and setupHeader writes today's date back in today mode.
 * On Android S and later the rows are built here as RemoteCollectionItems; on older versions
 * TasksWidgetService supplies them.
 */
package com.welrinor.up.helper

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.db.LocalDateConverter
import com.welrinor.up.db.model.Task
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.Duration
import com.welrinor.up.util.ResultType
import com.welrinor.up.util.SORT_BY_PRIORITY
import com.welrinor.up.util.SORT_BY_TIME
import com.welrinor.up.util.TAG_PLANNING_TODAY
import com.welrinor.up.util.TAG_PLANNING_WITHOUT_DATE
import com.welrinor.up.util.TAG_PLANNING_WITH_DATE
import com.welrinor.up.util.TaskPriority
import com.welrinor.up.util.TasksWidgetParams
import com.welrinor.up.util.capitalizeFirstLetter
import com.welrinor.up.util.getDateRangeForDuration
import com.welrinor.up.widget.ConfigWidgetAddTask
import com.welrinor.up.widget.ConfigWidgetSettingsTasks
import com.welrinor.up.widget.TasksWidgetProvider
import com.welrinor.up.widget.TasksWidgetService
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Holds no state, so every call rebuilds the widget from preferences and the database.
 */
class TaskWidgetHelper {

    /**
     * Actions and extra keys shared between the intents built here and the code that receives
     * them.
     */
    companion object{
        /**
         * ACTION_CLICK_LIST_ITEM and ACTION_REFRESH_DATA_TASKS_WIDGET are set as the intent
         * action. ACTION_CHECK_ITEM and ACTION_EDIT_ITEM travel only inside the "action_type_list"
         * extra of row fill-in intents.
         */
        const val ACTION_CHECK_ITEM = "com.welrinor.up.widget.tasks.click_check_item"
        const val ACTION_CLICK_LIST_ITEM = "com.welrinor.up.widget.tasks.click_item"
        const val ACTION_EDIT_ITEM = "com.welrinor.up.widget.tasks.click_edit_item"
        const val ACTION_REFRESH_DATA_TASKS_WIDGET = "com.welrinor.up.widget.tasks.refresh_data"

        /**
         * Row fill-in extras; EXTRA_TASK_COMPLETED_FLAG carries the task's state before the tap,
         * and false when completed is null.
         */
        const val EXTRA_TASK_ID = "extra_task_id"
        const val EXTRA_TASK_COMPLETED_FLAG = "extra_task_completed_flag"
    }

    /**
     * Rebuilds the whole RemoteViews from scratch, so nothing set by an earlier update survives
     * unless it is set again here.
     */
    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int){
        val views = RemoteViews(context.packageName, R.layout.widget_tasks)
        // The query runs once, and its counts and items feed both setupProgress and setList.
        val tasksItems = getTasks(context, appWidgetId)
        val itemsList = tasksItems.items

        setupHeader(context, views, appWidgetId)

        setupProgress(context, views, appWidgetId, tasksItems.countActive, tasksItems.countCompleted)

        setClickChangeDuration(views, context, appWidgetId)
        setClickAddTask(views, context, appWidgetId)
        setClickRefreshData(views, context, appWidgetId)
        setClickLogo(views, context, appWidgetId)

        setList(views, context, appWidgetId, itemsList)
        setListClickTemplate(views, context, appWidgetId)

        /* обновить виджет */
        appWidgetManager.updateAppWidget(appWidgetId, views)

        // Before S the rows come from the service adapter, so it must be told to query again. From
        // S on, setList already handed over the finished rows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            appWidgetManager.notifyAppWidgetViewDataChanged(
                appWidgetId,
                R.id.lvTasksWidget
            )
        }
    }

    /**
     * Sets the header text from the stored planning type; a type matching no branch leaves the
     * text as the layout defines it.
     */
    private fun setupHeader(context: Context, rv: RemoteViews, appWidgetId: Int){

        val sharedPref = context.getSharedPreferences("com.welrinor.up.preferences", MODE_PRIVATE)
        val planningType = sharedPref.getInt("type_planning_widget_tasks_$appWidgetId", TAG_PLANNING_TODAY)
        val dateString = sharedPref.getString("date_widget_tasks_$appWidgetId", null)
        val timeWidget = sharedPref.getInt("duration_widget_tasks_$appWidgetId", Duration.SOMEDAY.id)

        /* 0 - выбранная дата, 1 - период, 3 - сегодня */
        when(planningType){
            // Shows the stored date, or today when no date is stored; if the conversion yields
            // null, the text is set to null.
            TAG_PLANNING_WITH_DATE -> {

                rv.setTextViewText(
                    R.id.tvTimeDurationTasks,
                    (if (dateString != null) LocalDateConverter.toLocalDate(dateString) else LocalDate.now())?.format(DateFormats.readableDateTimeToday)?.capitalizeFirstLetter()
                )
            }
            TAG_PLANNING_WITHOUT_DATE -> {
                // Any duration id other than week, month or year, including SOMEDAY and unknown
                // ids, shows the "someday" title.
                val titleId = when(timeWidget){
                    Duration.WEEK.id -> R.string.duration_week
                    Duration.MONTH.id -> R.string.duration_month
                    Duration.YEAR.id -> R.string.duration_year
                    else -> R.string.someday
                }
                rv.setTextViewText(R.id.tvTimeDurationTasks, context.resources.getString(titleId))
            }
            // Shows a label such as "Today (<short date>)", with the first letter of the date
            // capitalised.
            TAG_PLANNING_TODAY -> {
                val todayDate = LocalDate.now()
                rv.setTextViewText(R.id.tvTimeDurationTasks, context.resources.getString(R.string.Today)
                        + " (${todayDate.format(DateFormats.readableShortDateTimeToday).capitalizeFirstLetter()})")

                // Stores today's date under the widget's date key, so that key follows the day
                // shown; apply() writes asynchronously.
                val editor = sharedPref.edit()
                editor.putString("date_widget_tasks_$appWidgetId", LocalDateConverter.fromLocalDate(todayDate))
                editor.apply()
            }
        }
    }

    /**
     * Shows either the progress block or an empty-state message, never both, switching the
     * visibility of the two views.
     */
    private fun setupProgress(
        context: Context,
        rv: RemoteViews,
        appWidgetId: Int,
        countActive: Int,
        countCompleted: Int
    ){
        // Skipped tasks are left out of countActive in getTasks, so they are not part of this
        // total.
        val all = countActive + countCompleted

        // Example: 3 completed and 1 active give all = 4, a bar at 3 of 4, and 75%.
        if(all > 0){
            rv.setViewVisibility(R.id.linearProgressTasksWidget, View.VISIBLE)
            rv.setViewVisibility(R.id.txtInfoTasksWidget, View.GONE)

            // Integer truncation rounds down, so 2 of 3 shows 66%, not 67%.
            val percent: Int = if(countCompleted != all){
                ((countCompleted.toDouble() / all.toDouble()) * 100).toInt()
            }
            else 100

            rv.setProgressBar(R.id.pBarTasksProgressWidget, all, countCompleted, false)
            rv.setTextViewText(R.id.textCountProgressTasksWidget, String.format(context.resources.getString(R.string.CompletedTasks), countCompleted, all))
            rv.setTextViewText(R.id.textPercentProgressTasksWidget, "$percent%")
        }
        else{
            // No tasks at all, so the message depends on the widget's mode.
            val sharedPref = context.getSharedPreferences("com.welrinor.up.preferences", MODE_PRIVATE)
            val planningType = sharedPref.getInt("type_planning_widget_tasks_$appWidgetId", TAG_PLANNING_TODAY)

            val text = when(planningType){
                TAG_PLANNING_WITHOUT_DATE -> {
                    // The default here is -1, not SOMEDAY, but a missing key still lands in the
                    // generic NoTask branch.
                    val timeWidget = sharedPref.getInt("duration_widget_tasks_$appWidgetId", -1)
                    /* 1 - неделя, 2 - месяц, 3 - год */
                    when(timeWidget){
                        Duration.WEEK.id -> context.resources.getString(R.string.NoTaskWeek)
                        Duration.MONTH.id -> context.resources.getString(R.string.NoTaskMonth)
                        Duration.YEAR.id -> context.resources.getString(R.string.NoTaskYear)
                        else -> context.resources.getString(R.string.NoTask)
                    }
                }
                else -> context.resources.getString(R.string.NoTasksThisDay)
            }

            rv.setTextViewText(R.id.txtInfoTasksWidget, text)
            rv.setViewVisibility(R.id.linearProgressTasksWidget, View.GONE)
            rv.setViewVisibility(R.id.txtInfoTasksWidget, View.VISIBLE)
        }
    }

    /**
     * Before S the items argument is unused, because the service loads its own rows for the widget
     * id.
     */
    private fun setList(rv: RemoteViews, context: Context, appWidgetId: Int, items: List<Task>){
        val adapterService = Intent(context, TasksWidgetService::class.java)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            adapterService.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Stores the intent's own URI as its data, so adapters for different widget ids
            // compare as different intents; intent equality ignores extras but compares data.
            adapterService.setData(adapterService.toUri(Intent.URI_INTENT_SCHEME).toUri())
            rv.setRemoteAdapter(R.id.lvTasksWidget, adapterService)
        }
        else{
            // From S on, the rows are built here; each task id is the stable item id.
            val builder = RemoteViews.RemoteCollectionItems.Builder()
            for(t in items){
                builder.addItem(t.id, createItemRemoteViews(context, t))
            }
            rv.setRemoteAdapter(R.id.lvTasksWidget, builder.build())
        }
    }

    /**
     * Builds one list row: title, optional start and end times, a check icon by state, and two
     * fill-in intents.
     */
    fun createItemRemoteViews(context: Context, item: Task): RemoteViews{
        val items = RemoteViews(context.packageName, R.layout.item_list_tasks_widget)

        items.setTextViewText(R.id.textItemTaskWidget, item.name)

        // The time views are hidden when unset, so rows without a time collapse.
        if(item.scheduleTime != null){
            items.setViewVisibility(R.id.timeItemTaskWidget, View.VISIBLE)
            items.setTextViewText(R.id.timeItemTaskWidget, item.scheduleTime?.format(DateFormats.readableTime))
        }
        else{
            items.setViewVisibility(R.id.timeItemTaskWidget, View.GONE)
        }

        if(item.scheduleEndTime != null){
            items.setViewVisibility(R.id.timeEndItemTaskWidget, View.VISIBLE)
            items.setTextViewText(R.id.timeEndItemTaskWidget, item.scheduleEndTime?.format(DateFormats.readableTime))
        }
        else{
            items.setViewVisibility(R.id.timeEndItemTaskWidget, View.GONE)
        }

        val isSkipped = item.resultType == ResultType.SKIPPED.id

        // Completed takes precedence over skipped, and both grey out the title.
        if(item.completed == true){
            items.setImageViewResource(R.id.checkItemTaskWidget, R.drawable.ic_check_custom_24)
            items.setTextColor(R.id.textItemTaskWidget, ContextCompat.getColor(context, R.color.gray_no_active))
        }
        else if(isSkipped){
            items.setImageViewResource(R.id.checkItemTaskWidget, R.drawable.ic_check_skip_24)
            items.setTextColor(R.id.textItemTaskWidget, ContextCompat.getColor(context, R.color.gray_no_active))
        }
        else{
            // Open tasks show a check icon coloured by priority, and any priority id other than
            // NORMAL or HIGH gets the low icon.
            val checkImage = when (item.priority) {
                TaskPriority.NORMAL.id -> R.drawable.ic_uncheck_custom_normal_24
                TaskPriority.HIGH.id -> R.drawable.ic_uncheck_custom_high_24
                else -> R.drawable.ic_uncheck_custom_low_24
            }
            items.setImageViewResource(R.id.checkItemTaskWidget, checkImage)
            items.setTextColor(R.id.textItemTaskWidget, ContextCompat.getColor(context, R.color.textViewColor))
        }

        // A tap on the row body merges this intent into the list template from
        // setListClickTemplate, and "action_type_list" = ACTION_EDIT_ITEM tells the receiver which
        // part was tapped.
        val clicker = Intent()
        clicker.putExtra("action_type_list", ACTION_EDIT_ITEM)
        clicker.putExtra(EXTRA_TASK_ID, item.id)
        items.setOnClickFillInIntent(R.id.linLayoutItemTaskWidget, clicker)

        // A tap on the check icon sends the check action along with the current completed flag, so
        // the receiver can work out the new state.
        val extrasClicker = Intent()
        extrasClicker.putExtra("action_type_list", ACTION_CHECK_ITEM)
        extrasClicker.putExtra(EXTRA_TASK_ID, item.id)
        extrasClicker.putExtra(EXTRA_TASK_COMPLETED_FLAG, item.completed ?: false)
        items.setOnClickFillInIntent(R.id.checkItemTaskWidget, extrasClicker)
        return items
    }

    /**
     * One broadcast template serves every row; each row's fill-in extras are merged into it on
     * tap.
     */
    private fun setListClickTemplate(rv: RemoteViews, context: Context, appWidgetId: Int){
        val intent = Intent(context, TasksWidgetProvider::class.java)
        intent.action = ACTION_CLICK_LIST_ITEM

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // A per-widget data URI keeps this PendingIntent apart from other widgets' templates, even
        // though the request code is also the widget id.
        intent.setData(intent.toUri(Intent.URI_INTENT_SCHEME).toUri())

        // FLAG_MUTABLE is needed so the system can merge the fill-in extras into the template.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_MUTABLE
                    or PendingIntent.FLAG_UPDATE_CURRENT
        )

        rv.setPendingIntentTemplate(R.id.lvTasksWidget, pendingIntent)
    }

    /**
     * A header tap opens the settings screen for this widget, where the planning type and duration
     * are changed.
     */
    private fun setClickChangeDuration(rv: RemoteViews, context: Context, appWidgetId: Int){
        val intent = Intent(context, ConfigWidgetSettingsTasks::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        // It shares request code appWidgetId with the other click intents, but the target
        // component differs, so the PendingIntents stay distinct.
        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        rv.setOnClickPendingIntent(R.id.tvTimeDurationTasks, pendingIntent)
    }

    /**
     * The add button opens ConfigWidgetAddTask with this widget's id.
     */
    private fun setClickAddTask(rv: RemoteViews, context: Context, appWidgetId: Int){
        val intent = Intent(context, ConfigWidgetAddTask::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_MUTABLE
        )
        rv.setOnClickPendingIntent(R.id.imgButtonAddTasksWidget, pendingIntent)
    }

    /**
     * The logo opens MainActivity on the tasks tab; CLEAR_TOP with SINGLE_TOP reuses a running
     * instance instead of stacking a new one.
     */
    private fun setClickLogo(rv: RemoteViews, context: Context, appWidgetId: Int){
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("target_page", "tab_tasks")
        }

        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent with these.
        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_IMMUTABLE
                    or PendingIntent.FLAG_UPDATE_CURRENT
        )
        rv.setOnClickPendingIntent(R.id.imgLogoWidgetTasksToday, pendingIntent)
    }

    /**
     * It targets the same receiver as the list template, but the action differs, so the two
     * PendingIntents do not replace each other.
     */
    private fun setClickRefreshData(rv: RemoteViews, context: Context, appWidgetId: Int){
        val intent = Intent(context, TasksWidgetProvider::class.java)
        intent.action = ACTION_REFRESH_DATA_TASKS_WIDGET
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        rv.setOnClickPendingIntent(R.id.imgButtonRefreshTasksWidget, pendingIntent)
    }

    /**
     * Loads the task list by planning type, filters it by mode, counts it for the progress bar,
     * then optionally hides completed tasks, sorts, and caps the result.
     */
    fun getTasks(context: Context, appWidgetId: Int): TasksWidgetParams {
        val sharedPref = context.getSharedPreferences("com.welrinor.up.preferences", MODE_PRIVATE)

        /* Загрузить данные для виджета*/
        val tasksDao = App.db.taskDao()
        var tasksList: List<Task>
        // When this preference is true, completed tasks are removed after counting.
        val hideCompleted = App.sharedPrefs.getBoolean("completed_tasks_is_show", false)
        // Subtasks are hidden unless the subscription is active and the "is_show_subtasks_goal"
        // preference, default true, is on.
        val hideSubtasks = !App.appState.activeSubscribe || !App.sharedPrefs.getBoolean("is_show_subtasks_goal", true)

        val planningType = sharedPref.getInt("type_planning_widget_tasks_$appWidgetId", TAG_PLANNING_TODAY)
        // The sort type is read from a key without the widget id, so it is shared by every widget.
        val sortType = sharedPref.getInt("sort_tasks", SORT_BY_TIME)
        val dateString = sharedPref.getString("date_widget_tasks_$appWidgetId", null)
        val timeWidget = sharedPref.getInt("duration_widget_tasks_$appWidgetId", Duration.SOMEDAY.id)

        /* 0 - выбранная дата, 1 - период, 3 - сегодня */
        when(planningType){
            TAG_PLANNING_WITH_DATE -> {
                // A missing stored date passes null to the DAO.
                val findDate = dateString?.let { LocalDateConverter.toLocalDate(it) }
                tasksList = tasksDao.getTasksByDate(findDate, null, hideSubtasks)
            }
            TAG_PLANNING_WITHOUT_DATE -> {
                // SOMEDAY uses its own query; other durations get a date pair from
                // getDateRangeForDuration, passed as start and end.
                tasksList = if (timeWidget == Duration.SOMEDAY.id){
                    tasksDao.getSomedayTasks(null, Duration.SOMEDAY.id, hideSubtasks)
                } else{
                    getDateRangeForDuration(timeWidget).let {
                        tasksDao.getTasksByDuration(timeWidget, null, it.first, it.second, hideSubtasks)
                    }
                }
            }
            TAG_PLANNING_TODAY -> {
                val todayDate = LocalDate.now().format(DateFormats.fullDate)
                // Today's date string is passed as both arguments; the result is narrowed by the
                // filter below.
                tasksList = tasksDao.getTasksBeforeDate(todayDate, todayDate, null, hideSubtasks)
            }
            else -> { tasksList = listOf() }
        }

        // Turning the preference off keeps only undated tasks in duration mode.
        if(!App.sharedPrefs.getBoolean("is_show_tasks_with_dates_in_duration", true) && planningType == TAG_PLANNING_WITHOUT_DATE){
            tasksList = tasksList.filter { it.scheduleDate == null }
        }
        else if(planningType == TAG_PLANNING_TODAY){
            // Keeps tasks scheduled on or before today, dropping those completed before today.
            // Example: scheduled yesterday and still open is kept; scheduled yesterday and
            // completed today is kept; completed yesterday is dropped.
            tasksList = tasksList.filter { t -> !(t.completeDate != null && t.completeDate!!.isBefore(LocalDate.now())) && t.scheduleDate != null && !t.scheduleDate!!.isAfter(
                LocalDate.now()) }
        }

        /* аналитика для прогресс бара ДО сортировки задач */
        val countCompleted = tasksList.count { it.completed == true }
        // Skipped tasks fall into neither count, so they do not affect the progress total.
        val countActive = tasksList.count { it.completed != true && it.resultType != ResultType.SKIPPED.id }

        /* применить фильтр, чтобы убрать выполненные задачи */
        if(hideCompleted)
            // This filter runs after counting, so the progress still includes hidden completed
            // tasks.
            tasksList = tasksList.filter { it.completed != true }

        // Ranks open tasks 0, skipped 1 and completed 2; only the priority sort uses it.
        val byCompletion = compareBy<Task> { t ->
            when(true) {
                (t.completed == true) -> 2
                (t.resultType == ResultType.SKIPPED.id) -> 1
                else -> 0
            }
        }

        /* сортировать: 0 - по времени, 1 - по приоритету */
        when(sortType){
            // Sorts by date plus time. A missing time counts as 23:59:59, so untimed tasks follow
            // timed ones on the same day, and undated tasks go last.
            SORT_BY_TIME -> {
                tasksList = tasksList.sortedWith(
                    compareBy<Task, LocalDateTime?>(nullsLast(naturalOrder())) {
                        /* собираем LocalDateTime */
                        it.scheduleDate?.atTime(it.scheduleTime ?: LocalTime.of(23,59,59))
                    }
                )
            }
            // Open tasks come first, then higher priority, then ascending sortOrder; any other
            // sort type keeps the DAO order.
            SORT_BY_PRIORITY -> {

                tasksList = tasksList.sortedWith(
                    byCompletion
                        .thenByDescending{ it.priority }
                        .thenBy{ it.sortOrder }
                )
            }
        }

        // Returns at most 300 tasks; the counts still cover the whole filtered list.
        return TasksWidgetParams(items = tasksList.take(300), countActive = countActive, countCompleted = countCompleted)
    }
}
