package com.welrinor.up.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

/**
 * The goals home-screen widget (pro only; GoalWidgetHelper shows the buy-pro state otherwise):
 * draws each placed widget and redraws one on its refresh button.
 */
class GoalsWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val helper = GoalWidgetHelper()
        appWidgetIds.forEach { helper.updateWidget(context, appWidgetManager, it) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == GoalWidgetHelper().ACTION_REFRESH_DATA_GOALS_WIDGET) {
            val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(widgetId))
        }
    }
}
