/*
 * Builds and refreshes a home-screen habits widget. updateWidget picks a layout from
 * App.appState.activeSubscribe. With it, the list is bound to HabitsWidgetService, given refresh,
 * row-click and logo intents, and then its data is marked stale; without it, only a buy button is
 * wired. getHabits supplies the active habits, unchecked ones first, and onLoadedData sets the
 * info text's visibility from the loaded list. Every PendingIntent uses the widget id as its
 * request code, so each widget instance gets its own.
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
import com.welrinor.up.db.model.HabitDto
import org.joda.time.DateTime

class HabitWidgetHelper {
    /**
     * Action of the broadcast that the refresh button sends to HabitsWidgetProvider; set in
     * setClickRefreshData.
     */
    val ACTION_REFRESH_DATA_HABITS_WIDGET =
        "com.welrinor.up.widget.habits.refresh_data"
    /**
     * Action of the template broadcast that list row taps send to HabitsWidgetProvider; set in
     * setListClick.
     */
    val ACTION_ON_CLICK_HABITS_WIDGET =
        "com.welrinor.up.widget.habits.item_on_click"
    val ITEM_POSITION_HABITS = "item_position_habits"

    fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        if (App.appState.activeSubscribe) {
            val rv = RemoteViews(
                context.packageName,
                R.layout.widget_habits
            )
            setClickRefreshData(rv, context, appWidgetId)
            setList(rv, context, appWidgetId)
            setListClick(rv, context, appWidgetId)
            setClickLogo(rv, context, appWidgetId)
            appWidgetManager.updateAppWidget(appWidgetId, rv)
            // Marks lvHabitsWidget rows stale so the adapter bound in setList reloads them; this
            // is called after updateAppWidget, which applies the new layout.
            appWidgetManager.notifyAppWidgetViewDataChanged(
                appWidgetId, R.id.lvHabitsWidget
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
        // Opens MainActivity with a custom action and the widget id; it is immutable since nothing
        // fills it in.
        val intent = Intent(context, MainActivity::class.java)
        intent.action = "com.welrinor.up.widget.buy_pro"
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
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
            Intent(context, HabitsWidgetService::class.java)
        adapterIntent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        )
        // Unique data keeps the adapter intent distinct per widget
        adapterIntent.data =
            Uri.parse(adapterIntent.toUri(Intent.URI_INTENT_SCHEME))

        // Binds the list to HabitsWidgetService; filterEquals ignores extras, so the data Uri
        // above is what separates each widget's adapter intent.
        rv.setRemoteAdapter(R.id.lvHabitsWidget, adapterIntent)
    }

    private fun setClickRefreshData(
        rv: RemoteViews,
        context: Context,
        appWidgetId: Int
    ) {
        val refreshIntent =
            Intent(context, HabitsWidgetProvider::class.java)
        refreshIntent.action =
            ACTION_REFRESH_DATA_HABITS_WIDGET
        refreshIntent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        )
        // Immutable, as the refresh button sends this broadcast unchanged, with its widget id
        // extra.
        val refreshPendingIntent =
            PendingIntent.getBroadcast(
                context, appWidgetId, refreshIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        rv.setOnClickPendingIntent(
            R.id.imgButtonRefreshHabitsWidget,
            refreshPendingIntent
        )
    }

    private fun setListClick(
        rv: RemoteViews,
        context: Context,
        appWidgetId: Int
    ) {
        val clickIntent =
            Intent(context, HabitsWidgetProvider::class.java)
        clickIntent.action =
            ACTION_ON_CLICK_HABITS_WIDGET
        clickIntent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        )
        // Mutable so list items can fill in their own extras
        val clickPendingIntentTemplate = PendingIntent
            .getBroadcast(
                context,
                appWidgetId, clickIntent,
                PendingIntent.FLAG_MUTABLE
            )
        rv.setPendingIntentTemplate(
            R.id.lvHabitsWidget,
            clickPendingIntentTemplate
        )
    }

    private fun setClickLogo(
        rv: RemoteViews,
        context: Context,
        appWidgetId: Int
    ) {
        val intent = Intent(context, MainActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, a running MainActivity in the task receives this intent
        // in onNewIntent instead of being recreated.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.action = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        val pendingIntent = PendingIntent.getActivity(
            context, appWidgetId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        rv.setOnClickPendingIntent(R.id.imgLogoWidgetHabits, pendingIntent)
    }

    /**
     * Maps each habit from getAllActive() with toHabitDto at the current time, then sorts with
     * checkedToday false before true; sortedBy is stable, so [A checked, B unchecked, C unchecked]
     * becomes [B, C, A].
     */
    fun getHabits(): List<HabitDto> {
        val data = App.db.habitDao().getAllActive()
            .map { habit ->
                habit.toHabitDto(DateTime.now())
            }
        // Habits not yet checked today come first
        return data.sortedBy { habitDto ->
            habitDto.checkedToday
        }
    }

    /**
     * Sends only a visibility change via partiallyUpdateAppWidget, leaving the adapter and intents
     * from updateWidget in place.
     */
    fun onLoadedData(context: Context, widgetID: Int, items: List<HabitDto>) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(
            context.packageName, R.layout.widget_habits
        )
        // An empty list shows txtInfoHabitsWidget; one or more habits hide it with GONE.
        if (items.isNotEmpty()) {
            views.setViewVisibility(R.id.txtInfoHabitsWidget, View.GONE)
        } else {
            views.setViewVisibility(R.id.txtInfoHabitsWidget, View.VISIBLE)
        }
        appWidgetManager.partiallyUpdateAppWidget(
            widgetID, views
        )
    }

}
