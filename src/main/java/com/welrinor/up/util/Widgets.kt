/*
 * Redraws the home-screen widgets of the tasks, habits and goals kinds by sending each provider
 * the standard update broadcast, carrying the ids of its placed widgets.
 */
package com.welrinor.up.util

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.welrinor.up.widget.GoalsWidgetProvider
import com.welrinor.up.widget.HabitsWidgetProvider
import com.welrinor.up.widget.TasksWidgetProvider

/**
 * Asks the provider to redraw every widget of its kind placed on the home screen.
 */
private fun updateWidgets(context: Context, provider: Class<out AppWidgetProvider>) {
    // With no widget of this kind placed the array is empty; the broadcast is still sent, but
    // AppWidgetProvider.onReceive skips onUpdate for empty ids.
    val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, provider))
    // An explicit intent to the provider class, so only this app's provider gets it.
    context.sendBroadcast(
        Intent(context, provider)
            .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    )
}

fun updateTaskWidget(context: Context) = updateWidgets(context, TasksWidgetProvider::class.java)

fun updateHabitsWidget(context: Context) = updateWidgets(context, HabitsWidgetProvider::class.java)

fun updateGoalsWidget(context: Context) = updateWidgets(context, GoalsWidgetProvider::class.java)

/**
 * The three kinds are independent; one being absent does not stop the others.
 */
fun updateAllWidgets(context: Context) {
    updateTaskWidget(context)
    updateHabitsWidget(context)
    updateGoalsWidget(context)
}
