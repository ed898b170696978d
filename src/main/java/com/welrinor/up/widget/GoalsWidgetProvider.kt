package com.welrinor.up.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.util.EXTRA_TARGET_PAGE
import com.welrinor.up.util.TAB_GOALS

/**
 * The goals home-screen widget (pro only; GoalWidgetHelper shows the buy-pro state otherwise):
 * draws each placed widget, redraws one on its refresh button and opens a tapped goal's detail.
 */
class GoalsWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val helper = GoalWidgetHelper()
        appWidgetIds.forEach { helper.updateWidget(context, appWidgetManager, it) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val helper = GoalWidgetHelper()
        when (intent.action) {
            helper.ACTION_REFRESH_DATA_GOALS_WIDGET -> {
                val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(widgetId))
            }
            // The position indexes the list as the factory loaded it from getGoals().
            helper.ACTION_ON_CLICK_GOALS_WIDGET -> runAsync {
                val item = helper.getGoals().getOrNull(intent.getIntExtra(helper.ITEM_POSITION_GOALS, -1)) ?: return@runAsync
                context.startActivity(
                    Intent(context, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(EXTRA_TARGET_PAGE, TAB_GOALS)
                        .putExtra("extra_goal", item)
                )
            }
        }
    }
}
