/*
 * Drives the app's dialog fragments inside a bare Robolectric FragmentActivity, taps their buttons
 * and rows, and checks the results in App.db (read through io), in shared preferences, in toasts
 * and in the callbacks handed to each dialog. Each test opens a dialog with show, which blocks in
 * waitUntil until the fragment has a view. Editors that a click opens on top are fetched with top
 * and then viewOf. rows waits until the adapter and the laid-out children both reach the expected
 * count, so the getChildAt calls that follow are valid. setUp clears the subscription flag, so
 * free limits apply unless a test sets it.
 */
package com.welrinor.up.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.Goal
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.Task
import com.welrinor.up.io
import com.welrinor.up.util.PREF_COMPLETED_TASKS_IS_SHOW
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.tasks.TaskFilter
import com.welrinor.up.viewmodel.TaskViewModel
import java.io.File
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

// Pending: replaces DialogsTest.kt once SettingsCategoryDialog and SettingsQualityDialog enter the build (they wait for PaywallDialogFragment).
/**
 * The category, quality, goal, task-list-settings and progress dialogs, shown from a FragmentActivity as the
 * app shows them (showDialogFragment), clicked through, with the results read from App.db and preferences.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogsTest {
    /**
     * A new activity for each test; every dialog is added to its supportFragmentManager.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // App.appState outlives a single test, so a true value left by freeLimitsLeadToThePaywall
        // would otherwise carry into the next test.
        App.appState.activeSubscribe = false
        // setup() takes the activity through create, start and resume, so dialog fragment
        // transactions can commit.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Polls up to 300 times. Each round drains the paused main looper, which runs queued fragment
     * commits and adapter updates, then sleeps 10 ms so io work on other threads can finish. That
     * gives about 3 s plus idle time before the named AssertionError.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    /**
     * Goes through the app's own showDialogFragment, so dialogs are added the same way as in the
     * app.
     */
    private fun show(dialog: DialogFragment): View {
        activity.showDialogFragment(dialog)
        return viewOf(dialog)
    }

    private fun viewOf(dialog: DialogFragment): View {
        // The view is set only after the fragment transaction has run onCreateView.
        waitUntil("${dialog.javaClass.simpleName} shown") { dialog.view != null }
        return dialog.requireView()
    }

    /**
     * Idles first so pending commits land, then takes the last match, which is the newest dialog
     * of type T. Throws NoSuchElementException if none is attached.
     */
    private inline fun <reified T : DialogFragment> top(): T {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().last()
    }

    /**
     * itemCount can reach count before layout creates the child views, so childCount is checked
     * too; later getChildAt(i) calls depend on it.
     */
    private fun rows(root: View, id: Int, count: Int): RecyclerView =
        root.findViewById<RecyclerView>(id).also { rv -> waitUntil("$count rows") { rv.adapter?.itemCount == count && rv.childCount == count } }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun newUserAddsRenamesAndPicksACategory() {
        // Set only by the select-mode dialog's callback below.
        var picked: CategoryItem? = null
        // With isSelectMode = false, tapping a row opens the editor instead of picking the row.
        val list = show(SettingsCategoryDialog(isSelectMode = false))
        // The empty-list note shows only while no categories are stored.
        waitUntil("empty note") { list.findViewById<View>(R.id.layoutEmptyListCategories).visibility == View.VISIBLE }
        // The blank name comes first. Each round opens a fresh editor, and top returns the newest
        // one, so the "Work" and "Home" editors are found even though the refused blank editor
        // stays open.
        for (name in listOf("", "Work", "Home")) {
            list.click(R.id.butAddCategorySettings)
            viewOf(top<CreateCategoryDialog>()).apply { type(R.id.eTextAddCategory, name); click(R.id.butAddCategory) }
        }
        // The blank name was refused: its editor is still open and nothing was stored for it.
        assertEquals(activity.getString(R.string.PleaseEnterCategoryName), ShadowToast.getTextOfLatestToast())
        // Closes the leftover blank-name editor so it cannot be mistaken for the rename editor
        // below.
        top<CreateCategoryDialog>().dismiss()
        // Two rows, not three: the blank name never reached the database.
        var rv = rows(list, R.id.recyclerCategorySettings, 2)
        // Rename the row showing "Work" through its editor.
        (0 until 2).map { rv.getChildAt(it) }.first { it.findViewById<android.widget.TextView>(R.id.nameCategorySettingsItem).text == "Work" }.performClick()
        viewOf(top<CreateCategoryDialog>()).apply { type(R.id.eTextAddCategory, "Office"); click(R.id.butAddCategory) }
        // The names are sorted because row order isn't asserted; "Work" is gone and the count is
        // still two, so the edit updated the row rather than adding one.
        waitUntil("renamed") { io { App.db.categoryDao().getAll() }.map { it.name }.sorted() == listOf("Home", "Office") }

        val office = io { App.db.categoryDao().getAll() }.first { it.name == "Office" }
        // Passes the current category id and select mode, so a tap hands the row to the callback.
        val select = show(SettingsCategoryDialog(office.id, true) { picked = it })
        rv = rows(select, R.id.recyclerCategorySettings, 2)
        val officeRow = (0 until 2).map { rv.getChildAt(it) }.first { it.findViewById<android.widget.TextView>(R.id.nameCategorySettingsItem).text == "Office" }
        // pointCurrentCategory marks the category whose id was passed in.
        assertEquals(View.VISIBLE, officeRow.findViewById<View>(R.id.pointCurrentCategory).visibility)
        // Captured before the click, while the select list is still on screen.
        screenshot(select.rootView, "dialogs-categories.png")
        officeRow.performClick()
        waitUntil("picked") { picked != null }
        assertEquals(office, picked)
    }

    /**
     * Five categories and three qualities are the counts at which this test expects a free user's
     * add buttons to open the paywall.
     */
    @Test
    fun freeLimitsLeadToThePaywall() {
        io {
            repeat(5) { App.db.categoryDao().insert(CategoryItem(name = "c$it")) }
            repeat(3) { App.db.qualityDao().insert(QualityItem(name = "q$it", color = "#336699")) }
        }
        val categories = show(SettingsCategoryDialog())
        rows(categories, R.id.recyclerCategorySettings, 5)
        categories.click(R.id.butAddCategorySettings)
        val qualities = show(SettingsQualityDialog(true) {})
        rows(qualities, R.id.recyclerQualityDialog, 3)
        qualities.click(R.id.butAddQualitySettings)
        // Each add button opens its own PaywallDialogFragment in the same manager, and neither
        // opens an editor.
        waitUntil("two paywalls") { activity.supportFragmentManager.fragments.count { it is PaywallDialogFragment } == 2 }
        assertTrue(activity.supportFragmentManager.fragments.none { it is CreateCategoryDialog || it is CreateQualityDialog })

        // With a subscription the same buttons open the editors.
        App.appState.activeSubscribe = true
        // The same open dialogs are tapped again, so the flag is read at click time, not when a
        // dialog is created.
        categories.click(R.id.butAddCategorySettings)
        qualities.click(R.id.butAddQualitySettings)
        waitUntil("editors") { activity.supportFragmentManager.fragments.run { any { it is CreateCategoryDialog } && any { it is CreateQualityDialog } } }
    }

    @Test
    fun addChooseAndDeleteAQuality() {
        // Starts at -1 rather than null, so the final assertNull proves the callback really ran
        // with null.
        var chosen: Int? = -1
        val list = show(SettingsQualityDialog(null, true) { chosen = it })
        list.click(R.id.butAddQualitySettings)
        viewOf(top<CreateQualityDialog>()).apply {
            // Saving with an empty name must raise the toast before a name is typed.
            click(R.id.butAddQuality)
            assertEquals(activity.getString(R.string.PleaseEnterName), ShadowToast.getTextOfLatestToast())
            type(R.id.eTextAddQuality, "Focus"); click(R.id.btnChooseColorQuality); click(R.id.butAddQuality)
        }
        val rv = rows(list, R.id.recyclerQualityDialog, 1)
        val stored = io { App.db.qualityDao().getAll() }.single()
        // The stored color comes from btnChooseColorQuality.
        assertEquals("Focus" to "#3498DB", stored.name to stored.color)
        // Quality ids are Long in the dao and Int in Task.qualityType, hence toInt.
        val taskId = io { App.db.taskDao().insert(Task(name = "t", qualityType = stored.id.toInt())) }

        // A long tap opens the editor in select mode too; deleting clears the quality from its task.
        rv.getChildAt(0).findViewById<View>(R.id.cardQualityItem).performLongClick()
        viewOf(top<CreateQualityDialog>()).click(R.id.butRemoveQuality)
        // The !! requires the task to survive the deletion; only its qualityType is cleared.
        waitUntil("deleted") { io { App.db.taskDao().getById(taskId) }!!.qualityType == null }
        assertTrue(io { App.db.qualityDao().getAll() }.isEmpty())
        waitUntil("list empty") { list.findViewById<View>(R.id.layoutEmptyListQualities).visibility == View.VISIBLE }

        // The "without quality" button hands null to the select callback.
        list.click(R.id.btnWithoutQuality)
        assertNull(chosen)
    }

    @Test
    fun chooseAGoalOrNone() {
        // The goals are passed straight to the dialog; none is stored in the database.
        val goals = listOf(Goal(id = 1, name = "Run"), Goal(id = 2, name = "Read"))
        var chosen: Goal? = null
        var view = show(GoalsChooseDialog(2, goals) { chosen = it })
        val rv = rows(view, R.id.recyclerGoalTaskDialog, 2)
        // Current goal id 2 marks only the second row: [GONE, VISIBLE].
        assertEquals(listOf(View.GONE, View.VISIBLE), (0..1).map { rv.getChildAt(it).findViewById<View>(R.id.pointCurrentGoal).visibility })
        rv.getChildAt(0).performClick()
        // Checked right after the click with no wait, so the pick callback runs synchronously.
        assertEquals(goals[0], chosen)
        view = show(GoalsChooseDialog(1, goals) { chosen = it })
        // The "without goal" button hands null to the callback, replacing Run picked above.
        view.click(R.id.btnTaskWithoutGoal)
        assertNull(chosen)
    }

    @Test
    fun hidingCompletedTasksIsSavedAndReadByTheTaskList() {
        val today = LocalDate.now()
        io {
            App.db.taskDao().insert(Task(name = "open", scheduleDate = today))
            App.db.taskDao().insert(Task(name = "done", scheduleDate = today, completed = true))
        }
        var changed = 0
        val view = show(SettingsTaskDialog { changed++ })
        // A single tap on the switch saves the preference and calls the callback once.
        view.findViewById<MaterialSwitch>(R.id.switchHideCompletedTasks).performClick()
        assertEquals(1, changed)
        assertTrue(App.sharedPrefs.getBoolean(PREF_COMPLETED_TASKS_IS_SHOW, false))
        // A fresh TaskViewModel for today reads the saved preference, so the completed "done" task
        // is left out.
        val tasks = TaskViewModel(TaskFilter.ByDate(today)).tasksFlow
        waitUntil("list read") { tasks.value.isNotEmpty() }
        assertEquals(listOf("open"), tasks.value.map { it.task.name })
    }

    @Test
    fun addProgressHandsBackTheAmountOrNone() {
        val results = mutableListOf<Long?>()
        show(AddProgressDialog { results += it }).apply { type(R.id.eTextAddProgressGoal, "12"); click(R.id.btnAddProgressGoal) }
        // With the field empty, the dialog reports null instead of a number, so the results read
        // [12, null] in call order.
        show(AddProgressDialog { results += it }).click(R.id.btnAddProgressGoal)
        assertEquals(listOf(12L, null), results)
    }

    /**
     * Draws the view at its current size into an ARGB bitmap and writes it as PNG under target/ in
     * the working directory; a view of zero width or height makes createBitmap throw.
     */
    private fun screenshot(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
