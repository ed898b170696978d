package com.welrinor.up.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.db.model.HabitDto
import com.welrinor.up.db.model.Task
import com.welrinor.up.helper.TaskWidgetHelper
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.GoalDto
import java.time.LocalDate
import kotlinx.coroutines.runBlocking

/**
 * The rows of one widget's list: load() runs on the binder thread when the list is told to reload,
 * row() draws one item.
 */
private class ListFactory<T>(
    private val load: () -> List<T>,
    private val id: (T) -> Long,
    private val row: (Int, T) -> RemoteViews
) : RemoteViewsService.RemoteViewsFactory {
    private var items: List<T> = emptyList()
    override fun onCreate() {}
    override fun onDataSetChanged() { items = load() }
    override fun onDestroy() {}
    override fun getCount() = items.size
    override fun getViewAt(position: Int) = row(position, items[position])
    override fun getLoadingView(): RemoteViews? = null
    override fun getViewTypeCount() = 1
    override fun getItemId(position: Int) = id(items[position])
    override fun hasStableIds() = true
}

private fun Intent.widgetId() = getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

private fun percent(value: Int, max: Int) = if (max > 0) "${value * 100 / max}%" else "0%"

/** Rows of the tasks widget before Android 12 (from 12 on, TaskWidgetHelper puts them in directly). */
class TasksWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        val helper = TaskWidgetHelper()
        return ListFactory<Task>({ helper.getTasks(applicationContext, intent.widgetId()).items }, { it.id },
            { _, task -> helper.createItemRemoteViews(applicationContext, task) })
    }
}

/** Rows of the habits widget: name, days checked of the duration, and today's check. */
class HabitsWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        val helper = HabitWidgetHelper()
        val widgetId = intent.widgetId()
        return ListFactory<HabitDto>({ helper.getHabits().also { helper.onLoadedData(applicationContext, widgetId, it) } },
            { it.habit.id }) { position, dto ->
            val max = dto.habit.durationDays ?: 0
            RemoteViews(packageName, R.layout.item_list_habits_widget).apply {
                setTextViewText(R.id.textItemHabitWidget, dto.habit.name)
                setProgressBar(R.id.progressHabitWidget, max, dto.progress, false)
                setTextViewText(R.id.textProgressHabitWidget, getString(R.string.GoalProgressSeparator, dto.progress, max))
                setTextViewText(R.id.textProgressPercentHabitWidget, percent(dto.progress, max))
                // Checked today when today's entry reaches its goal (the current code no longer
                // keeps the habit's lastCheckDate, which dto.checkedToday reads).
                val todaySchedule = runBlocking { App.db.habitScheduleDao().getByDate(dto.habit.id, LocalDate.now()) }
                setImageViewResource(R.id.checkItemHabitWidget,
                    if (todaySchedule != null && todaySchedule.value >= todaySchedule.goal) R.drawable.ic_check_custom_24 else R.drawable.ic_uncheck_custom_normal_24)
                setOnClickFillInIntent(R.id.checkItemHabitWidget, Intent().putExtra(helper.ITEM_POSITION_HABITS, position))
            }
        }
    }
}

/** Rows of the goals widget: name, progress of the maximum, and the deadline when one is set. */
class GoalsWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        val helper = GoalWidgetHelper()
        val widgetId = intent.widgetId()
        return ListFactory<GoalDto>({ helper.getGoals().also { helper.onLoadedData(applicationContext, widgetId, it) } },
            { it.goal.id }) { position, dto ->
            val progress = dto.goal.progress ?: 0
            val max = dto.goal.max ?: 0
            RemoteViews(packageName, R.layout.item_list_goals_widget).apply {
                setTextViewText(R.id.textItemGoalWidget, dto.goal.name)
                setProgressBar(R.id.progressGoalWidget, max, progress, false)
                setTextViewText(R.id.textProgressGoalWidget, getString(R.string.GoalProgressSeparator, progress, max))
                setTextViewText(R.id.textProgressPercentGoalWidget, percent(progress, max))
                setTextViewText(R.id.textDeadlineGoalWidget, dto.goal.deadline?.format(DateFormats.readableDate))
                setViewVisibility(R.id.textDeadlineGoalWidget, if (dto.goal.deadline != null) View.VISIBLE else View.GONE)
                setOnClickFillInIntent(R.id.layoutItemGoalWidget, Intent().putExtra(helper.ITEM_POSITION_GOALS, position))
            }
        }
    }
}
