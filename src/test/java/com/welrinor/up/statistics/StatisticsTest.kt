/*
 * Drives the statistics, quality statistics and quality editor screens through MainActivity under
 * Robolectric with native graphics. The data is seeded through the app's own code paths rather
 * than raw rows. Each test seeds first: a task completion job awaited, habit check-ins on io, and
 * a PomodoroService run until its statistics row appears. It then launches the activity, navigates
 * by clicks and polls with waitFor, because the screens load their data asynchronously. The date
 * picker and chart helpers idle the main looper or dispatch touch events so that views react as on
 * a device, and shot writes PNGs under target.
 */
package com.welrinor.up.statistics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.Task
import com.welrinor.up.dialog.CreateQualityDialog
import com.welrinor.up.dialog.SettingsQualityDialog
import com.welrinor.up.fragment.QualityStatisticsFragment
import com.welrinor.up.fragment.StatisticsFragment
import com.welrinor.up.helper.completeOrResumeHabitBase
import com.welrinor.up.helper.completeOrResumeTask
import com.welrinor.up.io
import com.welrinor.up.service.PomodoroService
import com.welrinor.up.util.EXP_HABIT
import com.welrinor.up.util.EXP_TASK
import com.welrinor.up.util.PREF_DUO_CHART_STATISTICS
import com.welrinor.up.util.PomodoroStatus
import com.welrinor.up.viewmodel.toDto
import com.welrinor.up.waitFor
import java.io.File
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Statistics, quality statistics and the level system's quality editing as a user reaches them
 * from MainActivity, over statistics the app's own code wrote: tasks completed and habits checked
 * through their helpers, a focus interval finished by PomodoroService.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StatisticsTest {
    /**
     * Read once per test instance. The expected chart indexes follow where this falls in its week,
     * month and year, so they shift with the day of the run.
     */
    private val today = LocalDate.now()

    @Before
    fun setUp() {
        ApplicationProvider.getApplicationContext<App>()
        // Committed synchronously, so the flag is stored before any activity launches.
        App.prefEditor.putBoolean("preview_not_showed", true).commit()
        // Gives every MediaPlayer that Robolectric shadows a 100 ms duration and no preparation
        // delay, so a player the app creates can be prepared in the test.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
    }

    /** A task for today completed as the lists complete it; its id. */
    private fun completedTask(name: String, quality: Long? = null): Long {
        // The optional quality id is narrowed to Int because the task's qualityType is an Int.
        val id = io { App.db.taskDao().insert(Task(name = name, scheduleDate = today, qualityType = quality?.toInt())) }
        // completeOrResumeTask returns a job; waiting for it ensures the completion and its
        // statistics are written before the caller launches any screen.
        val job = completeOrResumeTask(ApplicationProvider.getApplicationContext(), io { App.db.taskDao().getById(id)!! })
        waitFor { job.isCompleted }
        return id
    }

    /**
     * Records one step for the habit on the date, on the io helper; for a habit with goal 1 this
     * completes it.
     */
    private fun checkHabit(id: Long, date: LocalDate) = io { completeOrResumeHabitBase(App.db.habitDao().getById(id)!!.toDto(date), 1, date) }

    /**
     * Runs block on the main thread inside the launched activity, and use closes the scenario
     * afterwards.
     */
    private fun launch(block: (MainActivity) -> Unit) = ActivityScenario.launch(MainActivity::class.java).use { it.onActivity(block) }

    /**
     * Gives null while the view is not inflated, so waitFor can poll with it before the screen
     * appears.
     */
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    private fun MainActivity.click(id: Int) {
        // Fragments are inflated after navigation, so this waits for the view to exist before
        // clicking it.
        waitFor { findViewById<View>(id) != null }
        findViewById<View>(id).performClick()
    }

    /** Types the date(s) into the open Material date picker's text input and confirms. */
    private fun pick(activity: FragmentActivity, vararg dates: LocalDate) {
        // Waits until a MaterialDatePicker fragment's dialog is actually showing, not merely
        // added.
        waitFor { activity.supportFragmentManager.fragments.any { it is MaterialDatePicker<*> && it.dialog?.isShowing == true } }
        val dialog = activity.supportFragmentManager.fragments.first { it is MaterialDatePicker<*> } as MaterialDatePicker<*>
        val root = dialog.requireDialog().window!!.decorView
        // The header toggle switches the picker from the calendar grid to its text input mode.
        root.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        // Idles the main looper so the text input fields are inflated before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // One date targets the single-date field; two target the range start and end fields. zip
        // pairs fields and dates in order and drops anything unmatched.
        val fields = if (dates.size == 1) listOf(com.google.android.material.R.id.mtrl_picker_text_input_date)
        else listOf(com.google.android.material.R.id.mtrl_picker_text_input_range_start, com.google.android.material.R.id.mtrl_picker_text_input_range_end)
        fields.zip(dates).forEach { (field, date) ->
            root.findViewById<TextInputLayout>(field).editText!!.setText(date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")))
        }
        // Lets the fields process the typed text before the confirm button reads the selection.
        shadowOf(Looper.getMainLooper()).idle()
        root.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
    }

    /** Draws view (the whole scrolling content for a screen's column) into target/name.png. */
    private fun shot(view: View, name: String) {
        // The view must already be laid out, since its width and height size the bitmap.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless, so the quality argument of 100 does not change the output.
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The y values of the first data set as whole numbers; the focus chart's values are in
     * minutes, so a 25-minute interval reads 25.
     */
    private fun LineChart.values() = data!!.dataSets[0].values.map { it.y.toInt() }

    private fun LineChart.tap(index: Int) {
        // Spaces the points evenly across the chart's width. With 7 points on a 700 px chart,
        // index 3 gives 700 * 3 / 6 = 350.
        val x = width * index / (data!!.dataSets[0].values.size - 1f)
        val t = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the same spot at mid-height form a tap on that point.
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, height / 2f, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, height / 2f, 0))
    }

    /**
     * Reads the label in the marker view that the chart shows for the highlighted point.
     */
    private fun LineChart.markerText() = marker!!.findViewById<TextView>(R.id.text_label_chart_marker).text.toString()

    @Test
    fun profileStatisticsPlotsTasksHabitsAndFocus() {
        completedTask("Report")
        val habit = io { App.db.habitDao().insert(Habit(name = "Water", goal = 1, step = 1)) }
        checkHabit(habit, today)
        checkHabit(habit, today.minusDays(1))
        // a 25-minute work interval paused half a second before its end (the state the service
        // saves) is resumed and runs out in the service, which counts the whole interval
        App.prefEditor.putInt("pomo_current_status", PomodoroStatus.PAUSED.id).putLong("pomo_left_millis", 500).commit()
        val service = Robolectric.buildService(PomodoroService::class.java).create().get()
        // Building the service through Robolectric runs its create step before startPomodoro is
        // called.
        service.startPomodoro()
        // Advances the looper two seconds, past the 500 ms that were left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // 1500 seconds is the whole 25-minute interval, not just the half second that ran.
        waitFor { io { App.db.statisticsPomoDao().getById(today) }?.value == 1500L }

        launch { activity ->
            activity.click(R.id.cardProfileHome)
            activity.click(R.id.btnLinLayoutStatistics)
            // A task sum of "1" shows that the statistics have loaded, so the assertions below
            // read filled views.
            waitFor { activity.text(R.id.text_sum_task_statistics) == "1" }
            assertTrue(activity.supportFragmentManager.fragments.any { it is StatisticsFragment })
            // Monday has the value 1, so it maps to index 0 and Sunday to index 6 of the week
            // chart.
            val dayIndex = today.dayOfWeek.value - 1
            val chart = { id: Int -> activity.findViewById<LineChart>(id) }
            // this week, Monday to Sunday; yesterday is in last week when today is a Monday
            val habitsThisWeek = if (today.dayOfWeek == DayOfWeek.MONDAY) 1 else 2
            assertEquals(habitsThisWeek.toString(), activity.text(R.id.text_sum_habit_statistics))
            assertEquals("25 min", activity.text(R.id.text_sum_focus_statistics))
            // One task this week against none last week; with a previous sum of 0 no percent is
            // shown.
            assertEquals("+1", activity.text(R.id.text_sum_last_task_statistics))
            // The week tab plots one point per day.
            assertEquals(7, chart(R.id.chart_task_statistics).values().size)
            assertEquals(1, chart(R.id.chart_task_statistics).values()[dayIndex])
            assertEquals(25, chart(R.id.chart_pomo_statistics).values()[dayIndex])
            // today against yesterday: one task against none, one habit against one
            assertEquals("1", activity.text(R.id.textViewTodayCountTasks))
            assertEquals("+1", activity.text(R.id.textViewQualityTodayCountTasks))
            // One habit check today against one yesterday gives no change.
            assertEquals("0 (0%)", activity.text(R.id.textViewQualityTodayCountHabits))

            // a tapped point shows its marker
            chart(R.id.chart_pomo_statistics).tap(dayIndex)
            assertEquals("25 min", chart(R.id.chart_pomo_statistics).markerText())
            chart(R.id.chart_habit_statistics).tap(dayIndex)
            assertEquals("1", chart(R.id.chart_habit_statistics).markerText())
            // Captures the parent of the tab row, which is the whole scrolling column of the
            // screen.
            shot((chart(R.id.chart_task_statistics).rootView.findViewById<View>(R.id.tabs_statistics).parent as View), "statistics")

            val tabs = activity.findViewById<TabLayout>(R.id.tabs_statistics)
            // The month tab plots one point per day of the month, so today's task sits at
            // dayOfMonth minus 1.
            tabs.getTabAt(1)!!.select()
            waitFor { chart(R.id.chart_task_statistics).values().size == today.lengthOfMonth() }
            assertEquals(1, chart(R.id.chart_task_statistics).values()[today.dayOfMonth - 1])
            // The year tab plots twelve monthly points, so today's task sits at monthValue minus
            // 1.
            tabs.getTabAt(2)!!.select()
            waitFor { chart(R.id.chart_task_statistics).values().size == 12 }
            assertEquals(1, chart(R.id.chart_task_statistics).values()[today.monthValue - 1])

            // the duo chart adds the previous period's line and is kept
            activity.click(R.id.btnDuoChartStatistics)
            // Two data sets means the current and previous periods are drawn together.
            waitFor { chart(R.id.chart_habit_statistics).data!!.dataSets.size == 2 }
            // The duo chart choice is stored in preferences, so it persists past this screen.
            assertTrue(App.sharedPrefs.getBoolean(PREF_DUO_CHART_STATISTICS, false))

            // another date: the week two weeks back holds nothing
            tabs.getTabAt(0)!!.select()
            activity.click(R.id.btnCalendarStatistics)
            pick(activity, today.minusWeeks(2))
            // With no data in that week the task sum turns to "0", which marks that the reload has
            // finished.
            waitFor { activity.text(R.id.text_sum_task_statistics) == "0" }
            // The focus chart still has its seven daily points, all of them 0.
            assertEquals(List(7) { 0 }, chart(R.id.chart_pomo_statistics).values())
            assertEquals("0", activity.text(R.id.text_sum_habit_statistics))

        }
    }

    @Test
    fun qualityRowOpensItsStatisticsForARange() {
        // The quality's id is passed to the task as a Long and to the habit as an Int.
        val health = io { App.db.qualityDao().insert(QualityItem(name = "Health", color = "#FF2ECC71")) }
        completedTask("Run 5 km", health)
        val habit = io { App.db.habitDao().insert(Habit(name = "Stretch", goal = 1, step = 1, qualityType = health.toInt())) }
        checkHabit(habit, today)

        launch { activity ->
            activity.click(R.id.cardLvlHome)
            // One row is expected, for the single quality inserted above.
            waitFor { (activity.findViewById<RecyclerView>(R.id.recyclerQualityLevel)?.childCount ?: 0) == 1 }
            activity.findViewById<RecyclerView>(R.id.recyclerQualityLevel).getChildAt(0).performClick()
            // Tapping the row opens that quality's statistics; a tasks count of "1" shows that
            // they have loaded.
            waitFor { activity.text(R.id.textCountQualityStatTasks) == "1" }
            assertTrue(activity.supportFragmentManager.fragments.any { it is QualityStatisticsFragment })
            assertEquals("Health", activity.text(R.id.txtQualityStat))
            // The experience is one completed task plus one checked habit, shown against 75.
            assertEquals("${EXP_TASK + EXP_HABIT} / 75", activity.text(R.id.txtExpQualityStat))
            assertEquals("1", activity.text(R.id.textCountQualityStatHabits))
            // No goals were seeded for this quality.
            assertEquals("0", activity.text(R.id.textCountQualityStatGoals))
            val list = activity.findViewById<RecyclerView>(R.id.recyclerQualityStatistics)
            waitFor { list.childCount == 2 }
            val names = (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.nameActionQualityStat).text.toString() }
            // Compared as a set because the order of the two actions is not asserted.
            assertEquals(setOf("Run 5 km", "Stretch"), names.toSet())

            shot(activity.window.decorView, "quality-statistics")
            // a range without actions: the empty state
            activity.click(R.id.btnDateStatQualityRange)
            // A range from two months back to one month back holds none of today's actions.
            pick(activity, today.minusMonths(2), today.minusMonths(1))
            // The info view becomes visible as the list's empty state, and the list itself is
            // hidden.
            waitFor { activity.findViewById<View>(R.id.qualitiesStatInfo).visibility == View.VISIBLE }
            assertEquals(View.GONE, list.visibility)
            // the level stays that of all the experience
            assertEquals("${EXP_TASK + EXP_HABIT} / 75", activity.text(R.id.txtExpQualityStat))
        }
    }

    @Test
    fun editLevelSystemOpensTheQualitiesEditorWhoseChangesTheListFollows() {
        // A single quality, so both the editor and the level list start with one row.
        io { App.db.qualityDao().insert(QualityItem(name = "Mind", color = "#FF3498DB")) }
        launch { activity ->
            activity.click(R.id.cardLvlHome)
            activity.click(R.id.btnEditLevelSystem)
            // The dialog's view must exist before its list can be looked up.
            waitFor { activity.supportFragmentManager.fragments.any { it is SettingsQualityDialog && it.view != null } }
            val dialog = activity.supportFragmentManager.fragments.first { it is SettingsQualityDialog }.requireView()
            val list = dialog.findViewById<RecyclerView>(R.id.recyclerQualityDialog)
            waitFor { list.childCount == 1 }
            assertEquals("Mind", list.getChildAt(0).findViewById<TextView>(R.id.nameQualitySettingsItem).text.toString())
            // a quality added there is on the level system's list when the editor closes
            dialog.findViewById<View>(R.id.butAddQualitySettings).performClick()
            waitFor { activity.supportFragmentManager.fragments.any { it is CreateQualityDialog && it.view != null } }
            val create = activity.supportFragmentManager.fragments.first { it is CreateQualityDialog }.requireView()
            create.findViewById<EditText>(R.id.eTextAddQuality).setText("Health")
            // Saving in the create dialog adds the quality, which the editor's list then shows as
            // a second row.
            create.findViewById<View>(R.id.butAddQuality).performClick()
            waitFor { list.childCount == 2 }
            (activity.supportFragmentManager.fragments.first { it is SettingsQualityDialog } as SettingsQualityDialog).dismiss()
            // After the editor is dismissed, the level system's list also shows both qualities.
            waitFor { activity.findViewById<RecyclerView>(R.id.recyclerQualityLevel).childCount == 2 }
        }
    }
}
