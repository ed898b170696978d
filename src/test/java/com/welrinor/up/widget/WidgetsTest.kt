/*
 * Robolectric tests of the home-screen widgets, driven through the shadow AppWidgetManager.
 * Widgets are created against their layouts and the views they draw are read back. Provider
 * broadcasts are sent straight to onReceive to complete or edit a task and to refresh habits.
 * Where drawing or writing happens off the test thread, await() idles the main looper and polls
 * until the wanted value appears. The tests share the app database and App state, and the @After
 * reset of the subscription flag keeps the pro-only widgets from drawing their full layout in
 * later tests.
 */
package com.welrinor.up.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.io
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.helper.TaskWidgetHelper
import com.welrinor.up.db.model.Goal
import com.welrinor.up.db.model.Task
import com.welrinor.up.util.GoalDto
import com.welrinor.up.util.Duration
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The shadow both creates widgets, running their provider's update, and returns the view each
     * widget last drew.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))

    @Before
    fun hostViews() {
        // a list's rows are only set when the views are applied under a widget host view
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
    }

    @After
    fun unsubscribe() {
        App.appState.activeSubscribe = false
    }

    /** The tasks widget draws on the IO dispatcher: run the main looper until read() gives a value. */
    private fun <T> await(read: () -> T?): T {
        // Up to 1000 tries 20 ms apart, about 20 seconds in all, before the test fails.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        fail("widget not drawn")
        // Never reached, since fail() throws; it ends the function with Nothing, so no T has to be
        // returned.
        throw AssertionError()
    }

    /**
     * Gives null until the widget has set an adapter on its list, which is what the first test
     * polls for.
     */
    private fun rows(id: Int, list: Int) = widgets.getViewFor(id).findViewById<ListView>(list).adapter

    @Test
    fun tasksWidgetShowsTodaysTaskAndProgress() {
        runBlocking { App.db.taskDao().insert(Task(name = "Buy milk", scheduleDate = LocalDate.now())) }
        val id = widgets.createWidget(TasksWidgetProvider::class.java, R.layout.widget_tasks)

        // takeIf keeps polling while the adapter exists but has no rows yet.
        val adapter = await { rows(id, R.id.lvTasksWidget)?.takeIf { it.count > 0 } }
        val row = adapter.getView(0, null, FrameLayout(context))
        assertEquals("Buy milk", row.findViewById<TextView>(R.id.textItemTaskWidget).text.toString())
        val view = widgets.getViewFor(id)
        // One task due today and none done gives "Completed 0 of 1".
        assertEquals("Completed 0 of 1", view.findViewById<TextView>(R.id.textCountProgressTasksWidget).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.txtInfoTasksWidget).visibility)
    }

    @Test
    fun checkOnATaskRowCompletesItAndEditOpensIt() {
        val dao = App.db.taskDao()
        val id = runBlocking { dao.insert(Task(name = "Call", scheduleDate = LocalDate.now())) }
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo() } // the check sound
        // The same click intent is copied for each action, so only the action extra changes and
        // the task id stays.
        val click = Intent(TaskWidgetHelper.ACTION_CLICK_LIST_ITEM).putExtra(TaskWidgetHelper.EXTRA_TASK_ID, id)
        TasksWidgetProvider().onReceive(context, Intent(click).putExtra("action_type_list", TaskWidgetHelper.ACTION_CHECK_ITEM))
        // Completion is written asynchronously, so the test polls the database until the task
        // reads as completed.
        await { runBlocking { dao.getById(id) }?.takeIf { it.completed == true } }

        TasksWidgetProvider().onReceive(context, Intent(click).putExtra("action_type_list", TaskWidgetHelper.ACTION_EDIT_ITEM))
        // nextStartedActivity takes the next recorded activity start off the shadow's list.
        val opened = shadowOf(context as Application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        // Both extras are compared as one pair; the -1 default makes a missing id fail.
        assertEquals("tab_tasks" to id, opened.getStringExtra("target_page") to opened.getLongExtra("id_object", -1))
    }

    @Test
    fun habitsAndGoalsWidgetsAreProOnly() {
        // Without a subscription, both providers draw the not-pro button.
        val free = widgets.createWidget(HabitsWidgetProvider::class.java, R.layout.widget_habits)
        assertNotNull(widgets.getViewFor(free).findViewById(R.id.butWidgetNotPro))
        val freeGoals = widgets.createWidget(GoalsWidgetProvider::class.java, R.layout.widget_goals)
        assertNotNull(widgets.getViewFor(freeGoals).findViewById(R.id.butWidgetNotPro))

        App.appState.activeSubscribe = true
        val pro = widgets.createWidget(HabitsWidgetProvider::class.java, R.layout.widget_habits)
        assertNull(widgets.getViewFor(pro).findViewById(R.id.butWidgetNotPro))
        assertNotNull(widgets.getViewFor(pro).findViewById(R.id.lvHabitsWidget))
    }

    @Test
    fun tappingAGoalRowOpensItsDetail() {
        App.appState.activeSubscribe = true
        // Progress 5 of max 42 only fills the row; the test later reads the goal's name back from
        // the started intent.
        runBlocking { App.db.goalDao().insert(Goal(name = "Run a marathon", progress = 5, max = 42)) }
        val id = widgets.createWidget(GoalsWidgetProvider::class.java, R.layout.widget_goals)
        val list = widgets.getViewFor(id).findViewById<ListView>(R.id.lvGoalsWidget)
        // the rows the host loads from the widget's service, under the list: a tap goes through its template
        val rows = Robolectric.setupService(GoalsWidgetService::class.java)
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // The rows are loaded through the app's io helper before getViewAt(0) reads the first one.
        io { rows.onDataSetChanged() }
        val row = rows.getViewAt(0).apply {
            // as the host's list adapter marks the rows it loads (a hidden flag)
            val child = RemoteViews::class.java.getDeclaredField("FLAG_WIDGET_IS_COLLECTION_CHILD").getInt(null)
            RemoteViews::class.java.getMethod("addFlags", Int::class.java).invoke(this, child)
        }.apply(context, list)
        // This one-row adapter replaces the host's own, so performItemClick finds the applied row
        // at position 0.
        list.adapter = object : BaseAdapter() {
            override fun getCount() = 1
            override fun getItem(position: Int) = null
            override fun getItemId(position: Int) = rows.getItemId(0)
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = row
        }
        // Measured and laid out at 720 by 1280 pixels so the list creates its child view;
        // getChildAt(0) gives null before layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        list.performItemClick(list.getChildAt(0), 0, rows.getItemId(0))
        // The activity start follows the click's handling, so it is polled for.
        val opened = await { shadowOf(context as Application).nextStartedActivity }
        assertEquals("tab_goals", opened.getStringExtra("target_page"))
        // The goal travels in the intent as a parcelable GoalDto under extra_goal.
        assertEquals("Run a marathon", opened.getParcelableExtra("extra_goal", GoalDto::class.java)!!.goal.name)
    }

    @Test
    fun habitsRefreshArmsTheNextMidnightAlarm() {
        HabitsWidgetProvider().onReceive(context, Intent(HabitWidgetHelper().ACTION_REFRESH_DATA_HABITS_WIDGET))
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // The start of tomorrow in the default zone, as epoch milliseconds, which an alarm's
        // trigger time must equal exactly.
        val midnight = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertTrue(alarms.any { it.triggerAtMs == midnight })
    }

    @Test
    fun settingsSaveTheWidgetsPeriodAndRedrawIt() {
        val id = widgets.createWidget(TasksWidgetProvider::class.java, R.layout.widget_tasks)
        // Robolectric also hands the explicit redraw broadcast to every receiver whose filter takes
        // APPWIDGET_UPDATE (a device gives it to TasksWidgetProvider only), so the habits/goals
        // providers would race to draw their layout over this id: leave the tasks provider alone.
        shadowOf(context as Application).registeredReceivers.map { it.broadcastReceiver }
            .filter { it is AppWidgetProvider && it !is TasksWidgetProvider }.forEach(context::unregisterReceiver)
        // The config activity learns which widget to set up from this extra.
        val start = Intent(context, ConfigWidgetSettingsTasks::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        ActivityScenario.launch<ConfigWidgetSettingsTasks>(start).onActivity {
            // Tab index 2 is the without-date mode, saved below as planning type 1 with the
            // SOMEDAY duration.
            it.binding.tabsTypeTasksWidget.getTabAt(2)!!.select() // without date
            it.binding.butSaveSettingsTasksWidget.performClick()
        }
        // The defaults 3 and -1 differ from the expected values, so an unsaved key fails.
        assertEquals(1, App.sharedPrefs.getInt("type_planning_widget_tasks_$id", 3))
        assertEquals(Duration.SOMEDAY.id, App.sharedPrefs.getInt("duration_widget_tasks_$id", -1))
        // the saved mode is what the widget draws: the empty someday list
        await { widgets.getViewFor(id).findViewById<TextView?>(R.id.tvTimeDurationTasks)?.text?.takeIf { it == "Someday" } }
    }
}
