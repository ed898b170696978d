/*
 * Exercises the Tasks tab through MainActivity on a fixed 360x800 dp screen: day, duration and
 * all-task lists, the list type kept across launches, adding and editing, swipe and drag gestures,
 * category chips, and tasks opened from the widget or a reminder. tasksTab is the entry point; it
 * launches the activity, opens the tab when no intent is given and waits for the tab's header
 * before running the test body. listed reads the TaskAdapter's current list, so it covers rows off
 * screen, while rows and names see only attached children and serve the gestures. The gestures are
 * synthesized MotionEvents, with the main looper idled and the list redrawn between frames, and
 * stored results are read back through the DAO on io.
 */
package com.welrinor.up.tasks

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.ChipGroup
import com.kizitonwose.calendar.view.WeekCalendarView
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.adapter.TaskAdapter
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.Task
import com.welrinor.up.dialog.CreateTaskDialog
import com.welrinor.up.dialog.TypeListTasksDialog
import com.welrinor.up.fragment.savedTaskFilter
import com.welrinor.up.helper.TaskWidgetHelper
import com.welrinor.up.io
import com.welrinor.up.util.Duration
import com.welrinor.up.util.PREF_TYPE_LIST_TASKS
import com.welrinor.up.util.TAG_PLANNING_WITHOUT_DATE
import com.welrinor.up.util.tasks.TaskFilter
import com.welrinor.up.viewmodel.TaskViewModel
import com.welrinor.up.waitFor
import com.welrinor.up.widget.TasksWidgetProvider
import java.io.File
import java.time.LocalDate
import java.time.temporal.WeekFields
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The tasks tab as a returning user reaches it: MainActivity from the launcher, bottom bar, Tasks.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class TasksTest {
    /**
     * Read once per test instance; otherDay and the expected lists are derived from it.
     */
    private val today = LocalDate.now()
    /** Another day of this week's strip. */
    private val otherDay = if (today.dayOfWeek == WeekFields.of(Locale.getDefault()).firstDayOfWeek.minus(1)) today.minusDays(1) else today.plusDays(1)
    /**
     * A getter, so App.db is read each time and not at construction, before setUp has created the
     * App.
     */
    private val dao get() = App.db.taskDao()

    @Before
    fun setUp() {
        ApplicationProvider.getApplicationContext<App>()
        App.prefEditor.putBoolean("preview_not_showed", true).commit()
        // Gives every MediaPlayer that Robolectric shadows a 100 ms duration and no preparation
        // delay, so any player the app creates can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
    }

    /** MainActivity from the launcher (or from intent), then the bottom bar's Tasks. */
    private fun tasksTab(intent: Intent? = null, block: (MainActivity) -> Unit) =
        (if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch<MainActivity>(intent)).use { scenario ->
            scenario.onActivity { activity ->
                if (intent == null) {
                    // Only a launcher start taps the bottom bar; a start with an intent is
                    // expected to reach the tab by itself.
                    waitFor { activity.findViewById<View>(R.id.tasks) != null }
                    activity.findViewById<View>(R.id.tasks).performClick()
                }
                // The tab's date header marks the tab as shown before block runs.
                waitFor { activity.findViewById<View>(R.id.selectedDateTasks) != null }
                block(activity)
            }
        }

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.recyclerTask)
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The list is a ConcatAdapter, so children without a task name view are dropped, leaving only
     * task rows.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }.filter { it.findViewById<View>(R.id.textItemTask) != null }
    private fun RecyclerView.names() = rows().map { it.findViewById<TextView>(R.id.textItemTask).text.toString() }
    /** The names the list holds, on screen or not. */
    private fun RecyclerView.listed() = (adapter as ConcatAdapter).adapters.filterIsInstance<TaskAdapter>().single().currentList.map { it.task.name }

    /** Taps the week strip's cell of date. */
    private fun MainActivity.tapDay(date: LocalDate) {
        val strip = findViewById<WeekCalendarView>(R.id.weekCalendarTasks)
        // Collects every calendar cell by walking the view tree depth first, since the cells sit
        // inside nested containers.
        fun cells(v: View): List<View> = if (v.id == R.id.cardItemWeekCalendar) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { cells(g.getChildAt(it)) } }.orEmpty()
        waitFor { cells(strip).isNotEmpty() }
        // Matches a cell by its day-of-month text and clicks the first match.
        cells(strip).first { it.findViewById<TextView>(R.id.txtNumCalendarItem).text == date.dayOfMonth.toString() }.performClick()
    }
    /**
     * A list with no animation running and no pending adapter updates has child positions that
     * match its data, which the gestures depend on.
     */
    private fun RecyclerView.settled() = !isAnimating && !hasPendingAdapterUpdates()

    /**
     * Non-null only while a CreateTaskDialog has a view, which is how the tests tell that the
     * editor is open or closed.
     */
    private fun MainActivity.editor() = supportFragmentManager.fragments.firstOrNull { it is CreateTaskDialog && it.view != null }?.requireView()

    /** Opens the type chooser and taps the row titled title. */
    private fun MainActivity.chooseType(title: Int) {
        findViewById<View>(R.id.btnTypePlanningTasks).performClick()
        waitFor { supportFragmentManager.fragments.any { it is TypeListTasksDialog && it.view != null } }
        // The chooser's rows are read only after the dialog's view exists.
        val rows = supportFragmentManager.fragments.first { it is TypeListTasksDialog }.requireView().findViewById<RecyclerView>(R.id.recyclerTypeListTasksDialog)
        // The rows are bound asynchronously, so this waits until at least one exists.
        waitFor { rows.childCount > 0 }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.nameDurationItem)?.text == getString(title) }.performClick()
    }

    /** Moves a finger over the list: down at (x0, y0), steps to (x1, y1), up; hold first for a drag. */
    private fun touch(list: RecyclerView, x0: Float, y0: Float, x1: Float, y1: Float, holdMs: Long = 0) {
        // t is the down time shared by every event of the gesture.
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        // Holding before moving lets a long press fire, which a drag needs.
        if (holdMs > 0) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMs))
        val t1 = SystemClock.uptimeMillis()
        // Ten moves, each 16 ms apart, cover equal tenths of the distance; the tenth lands exactly
        // on (x1, y1).
        for (i in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t1 + i * 16, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        }
        // The up comes 16 ms after the last move, which is at t1 + 160.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t1 + 176, MotionEvent.ACTION_UP, x1, y1, 0))
        // The canvas is offscreen; it gives draw somewhere to render.
        val canvas = Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888))
        // 40 frames of 16 ms each, about 640 ms, with the list drawn every frame so that any work
        // done while drawing keeps pace with the settle animation.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            list.draw(canvas)
        }
    }

    private fun swipe(list: RecyclerView, name: String, toRight: Boolean) {
        // The row must be bound and the list settled, otherwise its on-screen position may be
        // stale.
        waitFor { list.settled() && name in list.names() }
        val row = list.rows()[list.names().indexOf(name)]
        val y = row.top + row.height / 2f
        // Moves across 45% of the list's width at the row's vertical centre. On a 1000 px list
        // that starts at 500 and ends at 950 to the right or at 50 to the left.
        touch(list, list.width / 2f, y, list.width / 2f + (if (toRight) 0.45f else -0.45f) * list.width, y)
    }

    @Test
    fun listsByDayDurationOrAllAndKeepsTheType() {
        // One task for today, one for otherDay and one with the Someday duration, so each list
        // type shows a different set.
        io { dao.insert(Task(name = "Today's", scheduleDate = today)) }
        io { dao.insert(Task(name = "Other day's", scheduleDate = otherDay)) }
        io { dao.insert(Task(name = "Someday's", duration = Duration.SOMEDAY.id)) }
        tasksTab { activity ->
            val list = activity.list()
            // On open, only today's task is listed.
            waitFor { list.listed() == listOf("Today's") }
            // a day of the week strip, then back to today
            activity.tapDay(otherDay)
            waitFor { list.listed() == listOf("Other day's") }
            activity.findViewById<View>(R.id.btnBackTodayCalendarTasks).performClick()
            waitFor { list.listed() == listOf("Today's") }

            activity.chooseType(R.string.AllTasks)
            // All tasks lists every task, whatever its date or duration.
            waitFor { list.listed().toSet() == setOf("Today's", "Other day's", "Someday's") }
            assertEquals(activity.getString(R.string.AllTasks), activity.text(R.id.selectedDateTasks))
            activity.chooseType(R.string.someday)
            waitFor { list.listed() == listOf("Someday's") }
            // The week strip is hidden while a duration list is shown.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.weekCalendarLayoutTasks).visibility)
        }
        // the type is kept for the next start
        tasksTab { activity ->
            waitFor { activity.list().listed() == listOf("Someday's") }
            assertEquals(activity.getString(R.string.someday), activity.text(R.id.selectedDateTasks))
        }
    }

    @Test
    fun addsEditsSwipesAndDragsTasks() {
        tasksTab { activity ->
            val list = activity.list()
            // a task added on another day of the strip is for that day
            activity.tapDay(otherDay)
            // Each task is added while otherDay is selected.
            for (name in listOf("Water plants", "Call mum", "Pay rent")) {
                activity.findViewById<View>(R.id.butAddTask).performClick()
                waitFor { activity.editor() != null }
                activity.editor()!!.findViewById<EditText>(R.id.eTextAddTask).setText(name)
                activity.editor()!!.findViewById<View>(R.id.btnSaveDialogTask).performClick()
                // Waits for the editor to close and the new task to be listed before adding the
                // next one.
                waitFor { activity.editor() == null && name in list.listed() }
            }
            // Ids by name; the three names are distinct.
            val ids = io { dao.getAll() }.associate { it.name to it.id }
            // All three tasks got otherDay as their date.
            assertEquals(listOf(otherDay), io { dao.getAll() }.map { it.scheduleDate }.distinct())
            assertEquals(activity.getString(R.string.CompletedTasks, 0, 3), activity.text(R.id.textCountProgressTasks))

            // a subtask shows as a count on its parent's row
            io { dao.insert(Task(name = "Buy seeds", parentTask = ids.getValue("Water plants"), scheduleDate = otherDay)) }
            // The parent row shows "0/1": none of its one subtask done.
            waitFor { list.rows().any { it.findViewById<TextView>(R.id.textCountSubtaskItemTask).text == "0/1" && it.isShown } }

            // a tap opens the task in the editor
            waitFor { list.settled() }
            // The row is found by name because the list order is not asserted here.
            list.rows()[list.names().indexOf("Call mum")].findViewById<View>(R.id.cardTaskItem).performClick()
            waitFor { activity.editor() != null }
            assertEquals("Call mum", activity.editor()!!.findViewById<EditText>(R.id.eTextAddTask).text.toString())
            // Dismissing every CreateTaskDialog closes the editor without saving.
            activity.supportFragmentManager.fragments.filterIsInstance<CreateTaskDialog>().forEach { it.dismiss() }
            waitFor { activity.editor() == null }

            // drag: the first row held and moved below the second
            waitFor { list.settled() }
            val before = list.names()
            val first = list.rows()[0]
            val second = list.rows()[1]
            // A 700 ms hold, then a move to the second row's vertical centre plus 8 px, just past
            // that centre.
            touch(list, list.width / 2f, first.top + first.height / 2f, list.width / 2f, second.top + first.height / 2f + 8, holdMs = 700)
            // The drag swaps the stored order: the former second row takes sortOrder 0 and the
            // former first row takes 1.
            waitFor { io { dao.getById(ids.getValue(before[1]))!!.sortOrder } == 0 && io { dao.getById(ids.getValue(before[0]))!!.sortOrder } == 1 }

            // right completes, left skips, and a second swipe takes each back
            swipe(list, "Pay rent", toRight = true)
            // A right swipe stores completed as true.
            waitFor { io { dao.getById(ids.getValue("Pay rent"))!!.completed } == true }
            swipe(list, "Call mum", toRight = false)
            // A left swipe stores resultType 1.
            waitFor { io { dao.getById(ids.getValue("Call mum"))!!.resultType } == 1 }
            // With one task completed and one skipped the count reads 1 of 2, so the skipped task
            // drops out of the total of 3.
            waitFor { activity.text(R.id.textCountProgressTasks) == activity.getString(R.string.CompletedTasks, 1, 2) }
            swipe(list, "Call mum", toRight = false)
            // Swiping left again clears the skip.
            waitFor { io { dao.getById(ids.getValue("Call mum"))!!.resultType } != 1 }
            swipe(list, "Pay rent", toRight = true)
            // Swiping right again sets completed to null, not false.
            waitFor { io { dao.getById(ids.getValue("Pay rent"))!!.completed } == null }

            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            // The decor view holds the whole window, so the image shows the tab in its final
            // state.
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/tasks.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @Test
    fun listFollowsTheDatabaseWhenTheTabIsShownAgain() {
        tasksTab { activity ->
            activity.findViewById<View>(R.id.home).performClick()
            waitFor { activity.findViewById<View>(R.id.butAddTaskHome) != null }
            activity.findViewById<View>(R.id.tasks).performClick()
            waitFor { activity.findViewById<View>(R.id.butAddTask) != null }
            activity.findViewById<View>(R.id.butAddTask).performClick()
            waitFor { activity.editor() != null }
            activity.editor()!!.findViewById<EditText>(R.id.eTextAddTask).setText("Buy stamps")
            activity.editor()!!.findViewById<View>(R.id.btnSaveDialogTask).performClick()
            // The task saved after returning appears without a relaunch.
            waitFor { activity.list().listed() == listOf("Buy stamps") }
        }
    }

    @Test
    fun aTaskFromTheWidgetOrAReminderOpensOnTheTab() {
        val context = ApplicationProvider.getApplicationContext<App>()
        // Trip is ten days ahead, outside today's list, so listing it shows that the list moved to
        // that task's day.
        val trip = io { dao.insert(Task(name = "Trip", scheduleDate = today.plusDays(10))) }
        val call = io { dao.insert(Task(name = "Call", scheduleDate = today)) }
        // the widget's row tap, as TasksWidgetProvider starts MainActivity
        TasksWidgetProvider().onReceive(context, Intent(TaskWidgetHelper.ACTION_CLICK_LIST_ITEM)
            .putExtra(TaskWidgetHelper.EXTRA_TASK_ID, trip).putExtra("action_type_list", TaskWidgetHelper.ACTION_EDIT_ITEM))
        // The intent the widget's receiver started is used to launch the activity.
        val opened = shadowOf(context as Application).nextStartedActivity
        tasksTab(opened) { activity ->
            waitFor { activity.editor() != null }
            assertEquals("Trip", activity.editor()!!.findViewById<EditText>(R.id.eTextAddTask).text.toString())
            // The bottom bar has Tasks selected even though no tap selected it.
            assertEquals(R.id.tasks, activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.mainBottomBar).selectedItemId)
            // The list shows Trip's day, and only Trip is on it.
            waitFor { activity.list().listed() == listOf("Trip") }
            activity.supportFragmentManager.fragments.filterIsInstance<CreateTaskDialog>().forEach { it.dismiss() }
            waitFor { activity.editor() == null }
            // a reminder's tap while the tab is on screen reaches the open activity
            val reminder = Intent(context, MainActivity::class.java).putExtra("target_page", "tab_tasks").putExtra("id_object", call)
            // onNewIntent is called through reflection with the reminder's extras while the tab is
            // already showing.
            MainActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(activity, reminder)
            waitFor { activity.editor() != null }
            assertEquals("Call", activity.editor()!!.findViewById<EditText>(R.id.eTextAddTask).text.toString())
        }
    }

    @Test
    fun categoryChipFiltersTheList() {
        val work = io { App.db.categoryDao().insert(CategoryItem(name = "Work")) }
        io { dao.insert(Task(name = "Report", scheduleDate = today, category = work)) }
        io { dao.insert(Task(name = "Groceries", scheduleDate = today)) }
        tasksTab { activity ->
            val list = activity.list()
            // Waits until both tasks are listed and the Work chip exists.
            waitFor { list.listed().size == 2 && activity.findViewById<ChipGroup>(R.id.chipsCategoryTask).childCount == 1 }
            // Selecting the chip leaves only the task in that category.
            activity.findViewById<ChipGroup>(R.id.chipsCategoryTask).getChildAt(0).performClick()
            waitFor { list.listed() == listOf("Report") }
            // Clicking the chip again clears the filter.
            activity.findViewById<ChipGroup>(R.id.chipsCategoryTask).getChildAt(0).performClick()
            waitFor { list.listed().size == 2 }
        }
    }

    @Test
    fun savedTypeIsRestoredOrFallsBackAndTheDateIsKept() {
        val prefs = App.sharedPrefs
        // Planning without a date with the Month duration restores a month duration list.
        prefs.edit().putInt(PREF_TYPE_LIST_TASKS, TAG_PLANNING_WITHOUT_DATE).putInt("duration_list_tasks", Duration.MONTH.id).commit()
        assertEquals(TaskFilter.ByDuration(Duration.MONTH.id), savedTaskFilter(prefs))
        // The unknown duration id 9 falls back to Someday.
        prefs.edit().putInt("duration_list_tasks", 9).commit()
        assertEquals(TaskFilter.ByDuration(Duration.SOMEDAY.id), savedTaskFilter(prefs))
        // An unknown type, 7, falls back to today's date list.
        prefs.edit().putInt(PREF_TYPE_LIST_TASKS, 7).commit()
        assertEquals(TaskFilter.ByDate(today), savedTaskFilter(prefs))

        // leaving the day list and coming back keeps the chosen day
        val viewModel = TaskViewModel(TaskFilter.All)
        // The chosen day is set, then the view model moves to a duration list before returning to
        // dates.
        viewModel.setModeDate(otherDay)
        viewModel.setModeDuration(Duration.WEEK.id)
        viewModel.switchToDateMode()
        // Returning to date mode restores otherDay and not today.
        assertEquals(TaskFilter.ByDate(otherDay), viewModel.currentFilter.value)
    }
}
