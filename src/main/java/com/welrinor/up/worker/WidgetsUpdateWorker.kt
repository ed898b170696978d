/*
 * Redraws every placed habit and task widget as a background job. It asks AppWidgetManager for the
 * ids bound to each provider, hands each id to the matching helper's updateWidget, and then
 * reports success.
 */
package com.welrinor.up.worker

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.welrinor.up.widget.HabitWidgetHelper
import com.welrinor.up.helper.TaskWidgetHelper
import com.welrinor.up.widget.HabitsWidgetProvider
import com.welrinor.up.widget.TasksWidgetProvider

class WidgetsUpdateWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val context = applicationContext
        val appWidgetManager = AppWidgetManager.getInstance(context)

        // Update Habit Widgets
        val habitIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context, HabitsWidgetProvider::class.java)
        )
        val habitHelper = HabitWidgetHelper()
        // When no widget of this kind is placed, the id array is empty and no update runs.
        habitIds.forEach { habitHelper.updateWidget(context, appWidgetManager, it) }

        val taskIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context,TasksWidgetProvider::class.java)
        )
        val taskHelper = TaskWidgetHelper()
        taskIds.forEach { taskHelper.updateWidget(context,appWidgetManager,it) }

        // An exception from either helper propagates out of doWork instead of reaching this
        // return.
        return Result.success()
    }
}
