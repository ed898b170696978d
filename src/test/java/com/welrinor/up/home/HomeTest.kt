/*
 * Drives MainActivity's home tab under Robolectric with native graphics. Tasks, habits, a category
 * and quality statistics are seeded through the DAOs before launch. The test then clicks or swipes
 * real views and waits until both the screen and the database reflect the change. home runs each
 * test body on an activity launched through ActivityScenario, while the imported io and waitFor
 * run DAO calls and wait for conditions. swipe finds its row by the task's name rather than by its
 * position, and one test saves a PNG of the finished screen under target.
 */
package com.welrinor.up.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.ChipGroup
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.adapter.TaskAdapter
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.StatisticsQualities
import com.welrinor.up.db.model.Task
import com.welrinor.up.dialog.AddProgressDialog
import com.welrinor.up.dialog.CreateTaskDialog
import com.welrinor.up.fragment.LevelSystemFragment
import com.welrinor.up.fragment.ProfileFragment
import com.welrinor.up.io
import com.welrinor.up.waitFor
import java.io.File
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The home tab as a returning user gets it: MainActivity from the launcher, onboarding done.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    /**
     * Seeded dates are set relative to this value, so overdue, today and tomorrow keep their
     * meaning on any run date.
     */
    private val today = LocalDate.now()

    @Before
    fun setUp() {
        // Creates App before its prefs and database are used.
        ApplicationProvider.getApplicationContext<App>()
        // Set before launch, so the activity starts in the returning-user state that the class
        // comment describes.
        App.prefEditor.putBoolean("preview_not_showed", true).commit()
        // the check sound of a completed task
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
    }

    /**
     * use closes the scenario after the block, so each test's activity is torn down.
     */
    private fun home(block: (MainActivity) -> Unit) = ActivityScenario.launch(MainActivity::class.java).use { it.onActivity(block) }

    private fun MainActivity.rows(id: Int) = findViewById<RecyclerView>(id)
    /**
     * Lists the names of the rows that are currently attached, in child order; rows scrolled out
     * of view are not included.
     */
    private fun RecyclerView.names() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.textItemTask).text.toString() }

    /** Swipes the row of the task named name once the list has settled. */
    private fun swipe(list: RecyclerView, name: String, toRight: Boolean) {
        // The list must be settled with no pending adapter updates, or the row found below could
        // move or be rebound before the gesture lands.
        waitFor { !list.isAnimating && !list.hasPendingAdapterUpdates() && name in list.names() }
        // The index in names() equals the child index, because both walk the children from 0 until
        // childCount.
        val row = list.getChildAt(list.names().indexOf(name))
        val y = row.top + row.height / 2f
        val x0 = list.width / 2f
        // The finger travels 45 percent of the width, e.g. 162 px on a 360 px list; it moves right
        // for a positive sign and left for a negative one.
        val dx = (if (toRight) 1 else -1) * list.width * 0.45f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0))
        // Ten moves 16 ms apart cover the distance evenly, and the up event comes at 176 ms at the
        // end point.
        for (i in 1..10) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x0 + dx * i / 10, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x0 + dx, y, 0))
        // the row flies out, frame by frame (the touch helper moves it while drawing), before the
        // swipe is reported
        val canvas = Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888))
        // 40 frames of 16 ms advance the main looper by 640 ms in all, drawing into an off-screen
        // bitmap each time.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            list.draw(canvas)
        }
    }

    @Test
    fun listsTodaysTasksAndSwipesThem() {
        val dao = App.db.taskDao()
        // Dated yesterday and never done, so it is overdue.
        val openId = io { dao.insert(Task(name = "Pay rent", scheduleDate = today.minusDays(1))) }
        io { dao.insert(Task(name = "Trip", scheduleDate = today.plusDays(1))) }
        home { activity ->
            val list = activity.rows(R.id.recyclerTaskHome)
            val shown = { id: Long -> (list.adapter as TaskAdapter).currentList.first { it.task.id == id }.task }
            // At first only the overdue task is listed.
            waitFor { list.childCount == 1 }
            // a task added from home is for today
            activity.findViewById<View>(R.id.butAddTaskHome).performClick()
            // The dialog's view exists only after its fragment transaction has run, so the test
            // waits for it before looking up the fields.
            waitFor { activity.supportFragmentManager.fragments.any { it is CreateTaskDialog && it.view != null } }
            val editor = activity.supportFragmentManager.fragments.first { it is CreateTaskDialog }.requireView()
            editor.findViewById<EditText>(R.id.eTextAddTask).setText("Call mum")
            editor.findViewById<View>(R.id.btnSaveDialogTask).performClick()
            waitFor { list.childCount == 2 }
            // The new task's id is found by its name, and its date is checked to be today.
            val skipId = io { dao.getAll() }.first { it.name == "Call mum" }.also { assertEquals(today, it.scheduleDate) }.id
            // overdue and today's tasks, not tomorrow's
            assertEquals(setOf("Pay rent", "Call mum"), list.names().toSet())

            swipe(list, "Pay rent", toRight = true)
            // shown reads the task from the adapter's current list, so this waits for a
            // resubmitted list; the stored row is checked afterwards.
            waitFor { shown(openId).completed == true }
            assertEquals(true, io { dao.getById(openId)!!.completed })
            swipe(list, "Call mum", toRight = false)
            // A left swipe is expected to give the task a resultType of 1.
            waitFor { shown(skipId).resultType == 1 }
            // a second swipe to the right takes the completion back
            swipe(list, "Pay rent", toRight = true)
            // Undoing clears completed back to null and removes the stored completion date.
            waitFor { shown(openId).completed == null }
            assertEquals(null, io { dao.getById(openId)!!.completeDate })

            // Draws the whole window into a bitmap and saves it as target/home.png.
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @Test
    fun listFollowsTheDatabaseAfterProfileWasOpenedAndClosed() {
        // A task added after leaving Profile and coming back must still reach the list shown at
        // that point.
        home { activity ->
            activity.findViewById<View>(R.id.cardProfileHome).performClick()
            waitFor { activity.findViewById<View>(R.id.btnBackProfile) != null }
            activity.findViewById<View>(R.id.btnBackProfile).performClick()
            waitFor { activity.findViewById<View>(R.id.butAddTaskHome) != null }
            activity.findViewById<View>(R.id.butAddTaskHome).performClick()
            waitFor { activity.supportFragmentManager.fragments.any { it is CreateTaskDialog && it.view != null } }
            val editor = activity.supportFragmentManager.fragments.first { it is CreateTaskDialog }.requireView()
            editor.findViewById<EditText>(R.id.eTextAddTask).setText("Post the letter")
            editor.findViewById<View>(R.id.btnSaveDialogTask).performClick()
            // Nothing else was seeded, so the list must hold exactly the new task.
            waitFor { activity.rows(R.id.recyclerTaskHome).names() == listOf("Post the letter") }
        }
    }

    @Test
    fun checksHabitsFromTheStrip() {
        // Water has a step of 1, while Run has none.
        val stepId = io { App.db.habitDao().insert(Habit(name = "Water", goal = 1, step = 1)) }
        io { App.db.habitDao().insert(Habit(name = "Run", goal = 5)) }
        home { activity ->
            val strip = activity.rows(R.id.recyclerHabitHome)
            waitFor { strip.childCount == 2 }
            val names = (0 until 2).map { strip.getChildAt(it).findViewById<TextView>(R.id.textHabitItemHome).text.toString() }
            // The row is picked by name, because the strip's order is not asserted.
            strip.getChildAt(names.indexOf("Water")).findViewById<View>(R.id.progressCardHabitItemHome).performClick()
            // One tap on Water records its step for today: a schedule value of 1 and a habit
            // progress of 1.
            waitFor { io { App.db.habitScheduleDao().getByDate(stepId, today)?.value } == 1L }
            assertEquals(1, io { App.db.habitDao().getById(stepId)!!.progress })
            // a habit without a step asks for the amount
            waitFor { (0 until 2).any { strip.getChildAt(it).findViewById<TextView>(R.id.textHabitItemHome).text == "Run" } }
            val run = (0 until 2).first { strip.getChildAt(it).findViewById<TextView>(R.id.textHabitItemHome).text == "Run" }
            strip.getChildAt(run).findViewById<View>(R.id.progressCardHabitItemHome).performClick()
            // For Run, the tap opens AddProgressDialog instead of adding an amount.
            waitFor { activity.supportFragmentManager.fragments.any { it is AddProgressDialog } }
        }
    }

    @Test
    fun categoryChipFiltersTheList() {
        // insert returns the new category's id, which is used as the task's category.
        val work = io { App.db.categoryDao().insert(CategoryItem(name = "Work")) }
        io { App.db.taskDao().insert(Task(name = "Report", scheduleDate = today, category = work)) }
        io { App.db.taskDao().insert(Task(name = "Groceries", scheduleDate = today)) }
        home { activity ->
            val list = activity.rows(R.id.recyclerTaskHome)
            val chips = activity.findViewById<ChipGroup>(R.id.chipsCategoryHome)
            // There is one chip for the one category, and both tasks are listed while no chip is
            // chosen.
            waitFor { list.childCount == 2 && chips.childCount == 1 }
            // Choosing the chip leaves only the task in that category, and a second click lifts
            // the filter.
            chips.getChildAt(0).performClick()
            waitFor { list.names() == listOf("Report") }
            chips.getChildAt(0).performClick()
            waitFor { list.childCount == 2 }
        }
    }

    @Test
    fun levelCardAndProfileShowTheComputedLevel() {
        val health = io { App.db.qualityDao().insert(QualityItem(name = "Health", color = "#FF2ECC71")) }
        // 300 experience reach level 3 (75 for level 2, 300 for level 3)
        io { App.db.statisticsQualitiesDao().insert(StatisticsQualities(idQualities = listOf(health.toInt()), exp = 200)) }
        // Experience from both rows adds up: 200 + 100 = 300.
        io { App.db.statisticsQualitiesDao().insert(StatisticsQualities(idQualities = listOf(health.toInt()), exp = 100)) }
        home { activity ->
            val txt = { id: Int -> activity.findViewById<TextView>(id)?.text?.toString() }
            // txt returns null while the view is missing, so the check can run before the screen
            // is built.
            waitFor { txt(R.id.txtLvlHome) == "3 level" }
            activity.findViewById<View>(R.id.cardLvlHome).performClick()
            waitFor { txt(R.id.txtLvlLevelSystem) == "3 level" }
            // The level card opened the level-system screen, whose single quality row also shows
            // level 3 for the same 300 experience.
            assertTrue(activity.supportFragmentManager.fragments.any { it is LevelSystemFragment })
            val qualities = activity.rows(R.id.recyclerQualityLevel)
            waitFor { qualities.childCount == 1 }
            assertEquals("3 level", qualities.getChildAt(0).findViewById<TextView>(R.id.txtLvlQualityLevelSystem).text)

            activity.findViewById<View>(R.id.btnBackLevelSystem).performClick()
            waitFor { activity.findViewById<View>(R.id.cardProfileHome) != null }
            activity.findViewById<View>(R.id.cardProfileHome).performClick()
            waitFor { activity.supportFragmentManager.fragments.any { it is ProfileFragment } && txt(R.id.textViewNameUserProfile) != null }
            // With no one signed in, Profile shows the log-in prompt and a visible log-in button.
            assertEquals(activity.getString(R.string.LogInYourAccount), txt(R.id.textViewNameUserProfile))
            assertTrue(activity.findViewById<View>(R.id.butLoginAccount).visibility == View.VISIBLE)
        }
    }
}
