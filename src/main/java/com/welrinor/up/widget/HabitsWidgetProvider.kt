package com.welrinor.up.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.welrinor.up.worker.WidgetScheduler

/**
 * The habits home-screen widget (pro only; HabitWidgetHelper shows the buy-pro state otherwise).
 * Its refresh action comes from the refresh button and from WidgetScheduler's midnight alarm,
 * which fires once and is armed again here.
 */
class HabitsWidgetProvider : AppWidgetProvider() {

    override fun onEnabled(context: Context) = WidgetScheduler.schedule(context)

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val helper = HabitWidgetHelper()
        appWidgetIds.forEach { helper.updateWidget(context, appWidgetManager, it) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == HabitWidgetHelper().ACTION_REFRESH_DATA_HABITS_WIDGET) {
            WidgetScheduler.scheduleExactMidnight(context)
            val manager = AppWidgetManager.getInstance(context)
            onUpdate(context, manager, manager.getAppWidgetIds(ComponentName(context, HabitsWidgetProvider::class.java)))
        }
    }
}
