package com.welrinor.up.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.edit
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.db.model.LocalDateConverter
import com.welrinor.up.db.model.Task
import com.welrinor.up.util.Duration
import com.welrinor.up.util.getDateRangeForDuration
import com.welrinor.up.util.patternDateTimeToday
import org.joda.time.LocalDate
import java.util.Locale

/**
 * Builds and refreshes a task-list home screen widget, one widget at a time by its app widget id.
 * Each widget's settings are read from shared preferences under keys that end in that id, so
 * several widgets can show different task ranges side by side.
 */
class TaskWidgetHelper {

    /**
     * Action set on the refresh button's broadcast to TasksWidgetProvider, which can tell it apart
     * from a list item click by this action.
     */
    val ACTION_REFRESH_DATA_TASKS_WIDGET = "com.welrinor.up.widget.tasks.refresh_data"
    /**
     * Action set on the list's click template, so item clicks reach TasksWidgetProvider with this
     * action.
     */
    val ACTION_ON_CLICK_TASKS_WIDGET = "com.welrinor.up.widget.tasks.item_on_click"
    val ITEM_POSITION_TASKS = "item_position_tasks"

    /**
     * Reads this widget's settings, writes the header text, wires every click target and the list
     * adapter into one RemoteViews, and then pushes it to the widget.
     */
    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {

        val widgetView = RemoteViews(context.packageName, R.layout.widget_tasks)

        val sp = context.getSharedPreferences("com.welrinor.up.preferences", Context.MODE_PRIVATE)
        // A widget with no stored type falls back to 3, so a new widget shows today's tasks.
        val planningType = sp.getInt("type_planning_widget_tasks_$appWidgetId", 3)
        val planningDateStr = sp.getString("date_widget_tasks_$appWidgetId", null)
        val durationId = sp.getInt("duration_widget_tasks_$appWidgetId", Duration.DAY.id)

        // Planning types: 0 - chosen date, 1 - duration range, 3 - today
        when (planningType) {
            0 -> {
                // A missing stored date only affects the header here, which then shows today's
                // date.
                val planningDate = if (planningDateStr != null) LocalDateConverter.toLocalDate(planningDateStr) else LocalDate.now()
                widgetView.setTextViewText(R.id.tvTimeDurationTasks, patternDateTimeToday.print(planningDate).capitalize(Locale.getDefault()))
            }
            3 -> {
                val planningDate = LocalDate.now()
                widgetView.setTextViewText(R.id.tvTimeDurationTasks, context.resources.getString(R.string.Today))
                // Today mode overwrites the stored date with today's date on every update.
                sp.edit { putString("date_widget_tasks_$appWidgetId", LocalDateConverter.fromLocalDate(planningDate)) }
            }
            1 -> {
                // Any duration id that is not week, month or year, including an unknown one, shows
                // the day label.
                val idRes = when (durationId) {
                    Duration.WEEK.id -> {
                        R.string.duration_week
                    }
                    Duration.MONTH.id -> {
                        R.string.duration_month
                    }
                    Duration.YEAR.id -> {
                        R.string.duration_year
                    }
                    else -> {
                        R.string.duration_day
                    }
                }
                widgetView.setTextViewText(R.id.tvTimeDurationTasks, context.resources.getString(idRes))
            }
        }

        // These steps all change the same RemoteViews, so their order does not matter. They must
        // all run before updateAppWidget, because that call sends the views as they are at that
        // moment.
        setClickChangeDuration(widgetView, context, appWidgetId)
        setClickAddTask(widgetView, context, appWidgetId)
        setClickRefreshData(widgetView, context, appWidgetId)
        setList(widgetView, context, appWidgetId)
        setListClick(widgetView, context, appWidgetId)
        setClickLogo(widgetView, context, appWidgetId)

        // updateAppWidget replaces the whole widget layout. notifyAppWidgetViewDataChanged then
        // makes the list's RemoteViewsFactory reload its rows, which the layout update alone does
        // not force.
        appWidgetManager.updateAppWidget(appWidgetId, widgetView)
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lvTasksWidget)
    }

    private fun setList(rv: RemoteViews, context: Context, appWidgetId: Int) {
        val svcIntent = Intent(context, TasksWidgetService::class.java)
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Intent.filterEquals ignores extras. Storing the intent's own URI as its data makes the
        // service intents for different widget ids unequal, so each widget gets its own list
        // factory.
        svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))
        rv.setRemoteAdapter(R.id.lvTasksWidget, svcIntent)
    }

    private fun setClickChangeDuration(rv: RemoteViews, context: Context, appWidgetId: Int) {
        val pendingIntent: PendingIntent
        val clickIntent = Intent(context, ConfigWidgetSettingsTasks::class.java)
        clickIntent.action = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // The widget id is used as the request code, so each widget gets its own PendingIntent
        // rather than one shared by all widgets.
        pendingIntent = PendingIntent.getActivity(context, appWidgetId, clickIntent, PendingIntent.FLAG_IMMUTABLE)
        rv.setOnClickPendingIntent(R.id.tvTimeDurationTasks, pendingIntent)
    }

    private fun setClickAddTask(rv: RemoteViews, context: Context, appWidgetId: Int) {
        val pendingIntent: PendingIntent
        val clickIntent = Intent(context, ConfigWidgetAddTask::class.java)
        clickIntent.action = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // This uses the same request code as the other activity intents, but the target class
        // differs, so the PendingIntents stay distinct.
        pendingIntent = PendingIntent.getActivity(context, appWidgetId, clickIntent, PendingIntent.FLAG_MUTABLE)
        rv.setOnClickPendingIntent(R.id.imgButtonAddTasksWidget, pendingIntent)
    }

    private fun setClickLogo(rv: RemoteViews, context: Context, appWidgetId: Int) {
        val pendingIntent: PendingIntent
        val clickIntent = Intent(context, MainActivity::class.java)
        // If MainActivity is already in the task, these flags clear the activities above it and
        // reuse it, instead of starting another copy.
        clickIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        clickIntent.action = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // FLAG_UPDATE_CURRENT writes the current extras into an existing matching PendingIntent
        // instead of keeping the old ones.
        pendingIntent = PendingIntent.getActivity(context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        rv.setOnClickPendingIntent(R.id.imgLogoWidgetTasksToday, pendingIntent)
    }

    private fun setClickRefreshData(rv: RemoteViews, context: Context, appWidgetId: Int) {
        val pendingIntent: PendingIntent

        val clickIntent =  Intent(context, TasksWidgetProvider::class.java)
        clickIntent.setAction(ACTION_REFRESH_DATA_TASKS_WIDGET)
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, clickIntent, PendingIntent.FLAG_IMMUTABLE)
        rv.setOnClickPendingIntent(R.id.imgButtonRefreshTasksWidget, pendingIntent)
    }

    /**
     * List rows cannot carry their own PendingIntents. Each row supplies a fill-in intent that is
     * merged into this template, and that merge is why the template is created mutable.
     */
    private fun setListClick(rv: RemoteViews, context: Context, appWidgetId: Int) {
        val clickIntent = Intent(context, TasksWidgetProvider::class.java)
        clickIntent.setAction(ACTION_ON_CLICK_TASKS_WIDGET)
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        val clickPI = PendingIntent.getBroadcast(context, appWidgetId, clickIntent, PendingIntent.FLAG_MUTABLE)
        rv.setPendingIntentTemplate(R.id.lvTasksWidget, clickPI)
    }

    /**
     * Returns the tasks shown in the list for this widget. A subscription chooses between the full
     * DAO queries and the without-goals variants. The result is then sorted and may be filtered.
     */
    fun getTasks(context: Context, appWidgetId: Int): List<Task> {
        val sp = context.getSharedPreferences("com.welrinor.up.preferences", Context.MODE_PRIVATE)
        val planningType = sp.getInt("type_planning_widget_tasks_$appWidgetId", 3)
        val sortTasks = sp.getInt("sort_tasks", 0)
        val planningDateStr = sp.getString("date_widget_tasks_$appWidgetId", null)
        val durationId = sp.getInt("duration_widget_tasks_$appWidgetId", Duration.DAY.id)
        var tasks: List<Task> = emptyList()

        when (planningType) {
            0 -> {
                // Unlike updateWidget, a missing date is passed to the DAO as null here instead of
                // today.
                val planningDate = if (planningDateStr != null) LocalDateConverter.toLocalDate(planningDateStr) else null
                tasks = if (App.appState.activeSubscribe) {
                    App.db.taskDao().getItems(planningDate, null)
                } else {
                    App.db.taskDao().getWithoutGoalsTasks(planningDate, null)
                }
            }
            3 -> {
                tasks = if (App.appState.activeSubscribe) {
                    // Today mode asks for tasks before today's date through getBeforeDate, not for
                    // a single day.
                    App.db.taskDao().getBeforeDate(LocalDate.now(), null)
                }  else {
                    App.db.taskDao().getWithoutGoalsTasksBeforeDate(LocalDate.now(), null)
                }
            }
            1 -> {
                // The start and end dates come from getDateRangeForDuration for the stored
                // duration id.
                val (dateStart, dateEnd) = getDateRangeForDuration(durationId)
                tasks = if (App.appState.activeSubscribe) {
                    App.db.taskDao().getItems(durationId, null, dateStart, dateEnd)
                } else {
                    App.db.taskDao().getWithoutGoalsTasks(durationId, null, dateStart, dateEnd)
                }
            }
        }

        // Sort modes: 0 - by schedule time, 1 - by priority (descending), other - by schedule time
        tasks = tasks.sortedWith(
            when(sortTasks) {
                // Tasks with no scheduleTime go after all timed ones. For example, times 10:00,
                // null and 08:00 sort as 08:00, 10:00, null.
                0 -> compareBy(nullsLast()) { task: Task -> task.scheduleTime }
                // The arguments are swapped to sort highest priority first. compareValues ranks
                // null below any value, so tasks with no priority end up last. sortedWith is
                // stable, so ties keep the DAO's order.
                1 -> Comparator { task, task2 ->
                    compareValues(task2.priority, task.priority)
                }
                else -> compareBy(nullsLast()) { task: Task -> task.scheduleTime }
            }
        )

        // This flag is read from App.sharedPrefs, not from the preferences file read above. When
        // it is true, completed tasks are removed, and tasks whose completed is null are kept.
        if (App.sharedPrefs.getBoolean("completed_tasks_is_show", false)) {
            tasks = tasks.filter { it.completed != true }
        }

        return tasks
    }

    /**
     * Updates only the progress area or the empty-list message. A partial update leaves the
     * adapter and click handlers set by updateWidget as they are.
     */
    fun setProgressTasks(context: Context, widgetID: Int, items: List<Task>) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val view = RemoteViews(context.packageName, R.layout.widget_tasks)
        if (items.isNotEmpty()) {
            view.setViewVisibility(R.id.linearProgressTasksWidget, View.VISIBLE)
            view.setViewVisibility(R.id.txtInfoTasksWidget, View.GONE)
            val maxProgress = items.size
            // Only tasks whose completed is exactly true count as done.
            val progress = items.filter { it.completed == true }.size
            view.setProgressBar(R.id.pBarTasksProgressWidget, maxProgress, progress, false)
            view.setTextViewText(R.id.textCountProgressTasksWidget, String.format(context.resources.getString(R.string.CompletedTasks), progress, maxProgress))
            // Divides the done count by one hundredth of the total and truncates the result. For
            // example, 1 of 3 gives 1 / 0.03 = 33.3, shown as 33%.
            view.setTextViewText(R.id.textPercentProgressTasksWidget, "${(progress / (maxProgress.toFloat() / 100.toFloat())).toInt()}%")
        } else {
            val sp = context.getSharedPreferences("com.welrinor.up.preferences", Context.MODE_PRIVATE)
            val planningType = sp.getInt("type_planning_widget_tasks_$widgetID", 3)
            if (planningType == 1) {
                // The duration is matched here against the literal values 0 to 3. Any other value
                // falls back to the day message.
                val text = when(sp.getInt("duration_widget_tasks_$widgetID", Duration.DAY.id)) {
                    2 -> {
                        context.resources.getString(R.string.NoTaskMonth)
                    }
                    3 -> {
                        context.resources.getString(R.string.NoTaskYear)
                    }
                    1 -> {
                        context.resources.getString(R.string.NoTaskWeek)
                    }
                    0 -> {
                        context.resources.getString(R.string.NoTasksThisDay)
                    }
                    else -> {
                        context.resources.getString(R.string.NoTasksThisDay)
                    }
                }
                view.setTextViewText(R.id.txtInfoTasksWidget, text)
            } else {
                // Chosen-date mode and today mode both use the single-day message.
                view.setTextViewText(R.id.txtInfoTasksWidget, context.resources.getString(R.string.NoTasksThisDay))
            }
            view.setViewVisibility(R.id.linearProgressTasksWidget, View.GONE)
            view.setViewVisibility(R.id.txtInfoTasksWidget, View.VISIBLE)
        }
        appWidgetManager.partiallyUpdateAppWidget(widgetID, view)
    }
}
