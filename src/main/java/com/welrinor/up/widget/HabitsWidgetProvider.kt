package com.welrinor.up.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.welrinor.up.App
import com.welrinor.up.helper.completeOrResumeHabitBase
import com.welrinor.up.util.HabitDto
import com.welrinor.up.util.updateHabitsWidget
import com.welrinor.up.worker.WidgetScheduler
import java.time.LocalDate

/**
 * The habits home-screen widget (pro only; HabitWidgetHelper shows the buy-pro state otherwise).
 * Its refresh action comes from the refresh button and from WidgetScheduler's midnight alarm,
 * which fires once and is armed again here. A row's check toggles the habit for today.
 */
class HabitsWidgetProvider : AppWidgetProvider() {

    override fun onEnabled(context: Context) = WidgetScheduler.schedule(context)

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val helper = HabitWidgetHelper()
        appWidgetIds.forEach { helper.updateWidget(context, appWidgetManager, it) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val helper = HabitWidgetHelper()
        when (intent.action) {
            helper.ACTION_REFRESH_DATA_HABITS_WIDGET -> {
                WidgetScheduler.scheduleExactMidnight(context)
                val manager = AppWidgetManager.getInstance(context)
                onUpdate(context, manager, manager.getAppWidgetIds(ComponentName(context, HabitsWidgetProvider::class.java)))
            }
            helper.ACTION_ON_CLICK_HABITS_WIDGET -> runAsync {
                // The position indexes the list as the factory loaded it from getHabits().
                val item = helper.getHabits().getOrNull(intent.getIntExtra(helper.ITEM_POSITION_HABITS, -1)) ?: return@runAsync
                val today = LocalDate.now()
                val schedule = App.db.habitScheduleDao().getByDate(item.habit.id, today)
                val goal = schedule?.goal ?: item.habit.goal ?: 1
                val value = schedule?.value ?: 0
                val dto = HabitDto(item.habit, goal, value, item.progress, if (goal > 0) value.toFloat() / goal else 0f, value >= goal, item.done, 0, 0, null, null)
                // As on the home screen a tap adds the habit's step; with none (where the app asks
                // for the amount) it checks the day.
                completeOrResumeHabitBase(dto, item.habit.step ?: goal, today)
                updateHabitsWidget(context)
            }
        }
    }
}
