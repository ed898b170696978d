/*
 * Builds and refreshes a home-screen goals widget. updateWidget picks a layout from
 * App.appState.activeSubscribe. With it, the list is bound to GoalsWidgetService and wired with
 * refresh, row-click and logo intents, and then its data is marked stale; without it, only a buy
 * button is wired. getGoals supplies the open goals, and onLoadedData sets the info text's
 * visibility from the loaded list. Each PendingIntent uses the widget id as its request code,
 * which keeps widget instances apart.
 */
package com.welrinor.up.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.util.GoalDto

class GoalWidgetHelper {
    /**
     * Action of the broadcast that the refresh button sends to GoalsWidgetProvider; set in
     * setClickRefreshData.
     */
    val ACTION_REFRESH_DATA_GOALS_WIDGET =
        "com.welrinor.up.widget.goals.refresh_data"
    /**
     * Action of the template broadcast that list row taps send to GoalsWidgetProvider; set in
     * setList.
     */
    val ACTION_ON_CLICK_GOALS_WIDGET =
        "com.welrinor.up.widget.goals.item_on_click"
    val ITEM_POSITION_GOALS = "item_position_goals"

    fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        if (App.appState.activeSubscribe) {
            val rv = RemoteViews(
                context.packageName,
                R.layout.widget_goals
            )
            setClickRefreshData(rv, context, appWidgetId)
            setList(rv, context, appWidgetId)
            setClickLogo(rv, context, appWidgetId)
            appWidgetManager.updateAppWidget(appWidgetId, rv)
            // Marks the rows of lvGoalsWidget stale, so the adapter bound in setList reloads them
            // after the new layout is applied.
            appWidgetManager.notifyAppWidgetViewDataChanged(
                appWidgetId,
                R.id.lvGoalsWidget
            )
        } else {
            val rv = RemoteViews(
                context.packageName,
                R.layout.widget_not_pro
            )
            setClickBuyPro(rv, context, appWidgetId)
            appWidgetManager.updateAppWidget(appWidgetId, rv)
        }
    }

    private fun setClickBuyPro(
        rv: RemoteViews,
        context: Context,
        appWidgetId: Int
    ) {
        // Opens MainActivity with a custom action and the widget id; it is immutable because
        // nothing fills this intent in.
        val intent = Intent(context, MainActivity::class.java)
        intent.action = "com.welrinor.up.widget.buy_pro"
        intent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId
        )
        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        rv.setOnClickPendingIntent(R.id.butWidgetNotPro, pendingIntent)
    }

    private fun setList(
        rv: RemoteViews,
        context: Context,
        appWidgetId: Int
    ) {
        val adapterIntent =
            Intent(context, GoalsWidgetService::class.java)
        adapterIntent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        )
        // Unique data keeps the adapter intent distinct per widget
        adapterIntent.data =
            Uri.parse(adapterIntent.toUri(Intent.URI_INTENT_SCHEME))

        // Intent.filterEquals ignores extras, so the data Uri set above is what tells one widget's
        // adapter intent from another's.
        rv.setRemoteAdapter(R.id.lvGoalsWidget, adapterIntent)

        // Row fill-in intents are merged into this template, so it must stay mutable.
        val clickIntent =
            Intent(context, GoalsWidgetProvider::class.java)
        clickIntent.action = ACTION_ON_CLICK_GOALS_WIDGET
        clickIntent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        )
        // The request code is the widget id, and FLAG_UPDATE_CURRENT overwrites the extras of an
        // existing matching PendingIntent.
        val clickPendingIntent = PendingIntent.getBroadcast(
            context, appWidgetId, clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        rv.setPendingIntentTemplate(R.id.lvGoalsWidget, clickPendingIntent)
    }

    private fun setClickRefreshData(
        rv: RemoteViews,
        context: Context,
        appWidgetId: Int
    ) {
        val refreshIntent =
            Intent(context, GoalsWidgetProvider::class.java)
        refreshIntent.action =
            ACTION_REFRESH_DATA_GOALS_WIDGET
        refreshIntent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        )
        // Immutable, since the refresh button sends this broadcast unchanged, carrying its widget
        // id extra.
        val refreshPendingIntent =
            PendingIntent.getBroadcast(
                context, appWidgetId, refreshIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        rv.setOnClickPendingIntent(
            R.id.imgButtonRefreshGoalsWidget,
            refreshPendingIntent
        )
    }

    private fun setClickLogo(
        rv: RemoteViews,
        context: Context,
        appWidgetId: Int
    ) {
        val intent = Intent(context, MainActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, a running MainActivity in the task gets this intent in
        // onNewIntent rather than being recreated.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.action = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        val pendingIntent = PendingIntent.getActivity(
            context, appWidgetId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        rv.setOnClickPendingIntent(R.id.imgLogoWidgetGoals, pendingIntent)
    }

    /**
     * Maps every goal from goalDao().getAll() with toGoalDto and keeps, in DAO order, those whose
     * goal has no completeDate; e.g. three goals with one completed give two items.
     */
    fun getGoals(): List<GoalDto> {
        val data = App.db.goalDao().getAll()
            .map { goal ->
                goal.toGoalDto()
            }
        return data.filter { goalDto ->
            goalDto.goal.completeDate == null
        }
    }

    /**
     * Sends only a visibility change through partiallyUpdateAppWidget, so the adapter and click
     * intents set by updateWidget stay in place.
     */
    fun onLoadedData(context: Context, widgetID: Int, items: List<GoalDto>) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(
            context.packageName, R.layout.widget_goals
        )
        if (items.isNotEmpty()) {
            views.setViewVisibility(R.id.txtInfoGoalsWidget, View.GONE)
        } else {
            views.setViewVisibility(R.id.txtInfoGoalsWidget, View.VISIBLE)
        }
        appWidgetManager.partiallyUpdateAppWidget(
            widgetID, views
        )
    }

}
