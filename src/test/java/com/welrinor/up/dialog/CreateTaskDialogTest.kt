/*
 * Drives CreateTaskDialog inside a plain FragmentActivity and checks the rows App.db holds
 * afterwards. Every DAO call runs through io, and settle alternates main-looper idling with a
 * check on the IO side, so the dialog's presenter can finish its background writes before anything
 * is asserted. open shows a dialog and returns its view, type and tap act on views by id, and the
 * nested category, quality, schedule, repeat and subtask dialogs are found through the fragment
 * manager or Robolectric's latest dialog. Weekly tasks start on the coming Monday and repeat on
 * Monday and Thursday, so their next occurrence falls three days later.
 */
package com.welrinor.up.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.db.model.Task
import com.welrinor.up.io
import com.welrinor.up.presenter.EditTaskPresenter
import com.welrinor.up.presenter.SubtaskPresenter
import com.welrinor.up.util.TaskPriority
import com.welrinor.up.util.TypeRepeatRule
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.view.SubtaskView
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.TemporalAdjusters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/**
 * The task editor as the home screen opens it, hosted in an activity: typing, tapping and reading
 * back what App.db holds.
 */
@RunWith(RobolectricTestRunner::class)
class CreateTaskDialogTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val dao = App.db.taskDao()
    /**
     * TemporalAdjusters.next gives the Monday strictly after today, so a weekly task is never
     * dated today or earlier.
     */
    private val monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY))

    init {
        // Completing plays the app's check sound; Robolectric's player needs to be told it is playable.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
    }

    /** Lets the main looper and the presenter's IO work run until check holds (or fails after ~4 s). */
    private fun settle(check: suspend () -> Boolean = { true }) {
        // Runs up to 200 rounds of idle, check and a 20 ms sleep. The check runs through io, off
        // the main thread, so it may use blocking DAO reads.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (io(check)) return
            Thread.sleep(20)
        }
        // One last check after the loop reports "state not reached" if the condition still does
        // not hold.
        assertTrue("state not reached", io(check))
    }

    private fun open(dialog: CreateTaskDialog): View {
        activity.showDialogFragment(dialog)
        // With its default check, settle returns after a single idle, which is enough for the
        // dialog to create its view.
        settle()
        return dialog.requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * weekly inserts a task on monday that repeats on MO and TH, and returns its id.
     */
    private fun weekly(name: String) = io { dao.insert(Task(name = name, scheduleDate = monday,
        repeatRule = RepeatRule(TypeRepeatRule.WEEKLY.value, "MO,TH"))) }

    @Test
    fun createsTaskWithDateAndTheTimeTypedInItsName() {
        val view = open(CreateTaskDialog(dateTaskView = monday))
        view.type(R.id.eTextAddTask, "Call Anna at 14:30")
        view.tap(R.id.btnSaveDialogTask)
        settle { dao.getAll().isNotEmpty() }
        val task = io { dao.getAll() }.single()
        // The time written in the name fills scheduleTime, while the name itself is kept whole.
        assertEquals(listOf("Call Anna at 14:30", monday, LocalTime.of(14, 30)), listOf(task.name, task.scheduleDate, task.scheduleTime))
    }

    @Test
    fun editsNameAndPriority() {
        val id = io { dao.insert(Task(name = "Draft", priority = TaskPriority.LOW.id)) }
        val view = open(CreateTaskDialog(task = io { dao.getById(id) }))
        view.type(R.id.eTextAddTask, "Final")
        // Starting from LOW, a single tap on the priority button gives NORMAL.
        view.tap(R.id.btnPriorityTask)
        view.tap(R.id.btnSaveDialogTask)
        // Waiting for the new name makes sure the save has landed before the priority is read.
        settle { dao.getById(id)?.name == "Final" }
        assertEquals(TaskPriority.NORMAL.id, io { dao.getById(id) }!!.priority)
    }

    @Test
    fun completingWeeklyTaskPlansItsNextDay() {
        val id = weekly("Gym")
        open(CreateTaskDialog(task = io { dao.getById(id) })).tap(R.id.checkTaskDialog)
        // Completing a Monday task that repeats MO,TH adds a task three days later, on Thursday,
        // and the completed one loses its rule.
        settle { dao.getAll().size == 2 && dao.getById(id)?.completed == true }
        val next = io { dao.getAll() }.single { it.id != id }
        assertEquals(monday.plusDays(3), next.scheduleDate)
        assertNull(io { dao.getById(id) }!!.repeatRule)
    }

    private fun delete(id: Long, button: Int) {
        // delete taps remove, then picks the given button of the confirmation dialog; the wait
        // ends once the row is gone.
        open(CreateTaskDialog(task = io { dao.getById(id) })).tap(R.id.btnRemoveTask)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        settle { dao.getById(id) == null }
    }

    @Test
    fun deletingOneRepeatKeepsTheSeriesAndDeletingAllEndsIt() {
        val one = weekly("Gym")
        // The positive button deletes just this occurrence, and the next one, three days later,
        // remains.
        delete(one, DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf(monday.plusDays(3)), io { dao.getAll() }.map { it.scheduleDate })

        val all = io { dao.getAll() }.single().id
        // The negative button deletes the whole series, so no task remains.
        delete(all, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(io { dao.getAll() }.isEmpty())
    }

    @Test
    fun undoOfDeletingOneRepeatTakesBackItsNextOccurrence() {
        val id = weekly("Gym")
        val task = io { dao.getById(id) }!!
        val dialog = CreateTaskDialog(task = task)
        open(dialog)
        // A second presenter over the same dialog is driven directly, bypassing the buttons.
        val presenter = EditTaskPresenter(dialog, dialog, task, null, null, null, null, null)
        presenter.deleteTask(activity, true)
        // Deleting one repeat removes the task and plans its next occurrence, which leaves one
        // row.
        settle { dao.getById(id) == null && dao.getAll().size == 1 }
        presenter.restoreTask(activity, task, null)
        // Restoring brings back the original id and takes away the next occurrence again, so one
        // row remains.
        settle { dao.getById(id) != null && dao.getAll().size == 1 }
    }

    @Test
    fun subtaskIsSavedUnderItsParentAndListed() {
        val parent = io { dao.insert(Task(name = "Trip")) }
        val view = open(CreateTaskDialog(task = io { dao.getById(parent) }))
        view.tap(R.id.btnAddSubtaskDialog)
        settle()
        // The subtask editor is the last CreateTaskDialog added to the activity.
        val sub = activity.supportFragmentManager.fragments.filterIsInstance<CreateTaskDialog>().last()
        sub.requireView().type(R.id.eTextAddTask, "Tickets")
        sub.requireView().tap(R.id.btnSaveDialogTask)
        settle { dao.getSubtasksOfTask(parent).isNotEmpty() }
        assertEquals("Tickets", io { dao.getSubtasksOfTask(parent) }.single().name)
        // The subtask shows up in the database first, and then in the parent editor's list once
        // that refreshes.
        settle { view.findViewById<RecyclerView>(R.id.recyclerSubtaskDialog).adapter!!.itemCount == 1 }
    }

    @Test
    fun aSubtaskMovesUpAsWellAsDown() {
        // Empty view callbacks are enough here, since only the item order is checked.
        val presenter = SubtaskPresenter(object : SubtaskView {
            override fun notifyChangedSubtask(result: DiffUtil.DiffResult) {}
            override fun updateViewSubtask() {}
            override fun notifyMovedSubtask(fromPosition: Int, toPosition: Int) {}
        }, activity)
        presenter.items += listOf("A", "B", "C").map { Task(name = it) }
        // Moving index 2 to 0 gives C, A, B, and moving 0 to 2 restores A, B, C, so moves work in
        // both directions.
        assertTrue(presenter.moveTask(2, 0))
        assertEquals(listOf("C", "A", "B"), presenter.items.map { it.name })
        assertTrue(presenter.moveTask(0, 2))
        assertEquals(listOf("A", "B", "C"), presenter.items.map { it.name })
    }

    /** A new user's first task: date, time, weekly on two days, two subtasks; reopened, then completed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun newUserPlansAWeeklyTaskWithSubtasksAndCompletesIt() {
        // One category and one quality exist, so each picker has a first row to choose.
        io { App.db.categoryDao().insert(CategoryItem(name = "Sport")); App.db.qualityDao().insert(QualityItem(name = "Health", color = "#2ECC71")) }
        val editor = open(CreateTaskDialog(dateTaskView = LocalDate.now()))
        editor.type(R.id.eTextAddTask, "Gym at 18:00")
        editor.tap(R.id.btnCategoryTaskDialog)
        pickFirst(R.id.recyclerCategorySettings, null)
        editor.tap(R.id.btnQualityTaskDialog)
        // The quality row is picked by tapping its card, while the category row takes the click on
        // the row itself.
        pickFirst(R.id.recyclerQualityDialog, R.id.cardQualityItem)
        editor.tap(R.id.btnScheduleTaskDialog)
        settle()
        val schedule = activity.supportFragmentManager.fragments.filterIsInstance<ScheduleTaskDialog>().single().requireView()
        schedule.tap(R.id.btnChooseRepeatTaskDialog)
        // The repeat dialog's content is reached as the parent of the day-of-week row, so all its
        // check boxes and its save button can be found from there.
        val repeat = ShadowDialog.getLatestDialog().findViewById<View>(R.id.layoutDayOfWeekRepeat).parent as View
        val days = listOf(R.id.check_repeat_task_day_1, R.id.check_repeat_task_day_2, R.id.check_repeat_task_day_3,
            R.id.check_repeat_task_day_4, R.id.check_repeat_task_day_5, R.id.check_repeat_task_day_6, R.id.check_repeat_task_day_7)
        // Only indices 1 and 4 are checked, and the assertion below reads them back as Tuesday and
        // Friday.
        days.forEachIndexed { i, id -> repeat.findViewById<CheckBox>(id).isChecked = i == 1 || i == 4 }
        repeat.tap(R.id.btnSaveRepeatRuleDialog)
        settle()
        assertEquals("Every week: Tue, Fri", schedule.findViewById<TextView>(R.id.txtRuleRepeatTaskDialog).text.toString())
        schedule.tap(R.id.btnSaveDateTimeTaskDialog)
        editor.tap(R.id.btnSaveDialogTask)
        settle { dao.getAll().isNotEmpty() }

        val saved = io { dao.getAll() }.single()
        val reopened = open(CreateTaskDialog(task = saved))
        assertEquals("Gym at 18:00", reopened.findViewById<EditText>(R.id.eTextAddTask).text.toString())
        // Reopened from the saved row, the schedule reads as today with the time taken from the
        // name, and the recurring icon is shown.
        assertEquals("Today, 18:00", reopened.findViewById<TextView>(R.id.textScheduleTaskDialog).text.toString())
        assertEquals(View.VISIBLE, reopened.findViewById<View>(R.id.imgIsRecurringTaskDialog).visibility)
        assertEquals(listOf("Sport", "Health"), listOf(R.id.textCategoryTaskDialog, R.id.textQualityTaskDialog)
            .map { reopened.findViewById<TextView>(it).text.toString() })
        for (name in listOf("Shoes", "Water")) {
            reopened.tap(R.id.btnAddSubtaskDialog)
            settle()
            val sub = activity.supportFragmentManager.fragments.filterIsInstance<CreateTaskDialog>().last().requireView()
            sub.type(R.id.eTextAddTask, name)
            sub.tap(R.id.btnSaveDialogTask)
            // Each subtask waits for its own name in the database before the next one is added.
            settle { dao.getSubtasksOfTask(saved.id).any { it.name == name } }
        }
        settle { reopened.findViewById<RecyclerView>(R.id.recyclerSubtaskDialog).adapter!!.itemCount == 2 }
        screenshot(reopened, "task-editor.png")

        reopened.tap(R.id.checkTaskDialog)
        // Four subtasks in total means the two under the completed task plus two copied to the
        // next occurrence.
        settle { dao.getAll().count { it.parentTask != null } == 4 }
        val next = io { dao.getAll() }.single { it.parentTask == null && it.id != saved.id }
        val today = LocalDate.now()
        // The expected date is the first day after today that is a Tuesday or a Friday; from a
        // Wednesday that is Friday, two days on.
        val expected = (1L..7L).map { today.plusDays(it) }.first { it.dayOfWeek == DayOfWeek.TUESDAY || it.dayOfWeek == DayOfWeek.FRIDAY }
        assertEquals(expected, next.scheduleDate)
        assertEquals(listOf("Shoes", "Water"), io { dao.getSubtasksOfTask(next.id) }.mapNotNull { it.name }.sorted())
    }

    /** Taps the first row of the list dialog now on top (on the row's card when given). */
    private fun pickFirst(list: Int, card: Int?) {
        settle()
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(list)
        // The picker's list fills asynchronously, so up to 100 rounds wait for its adapter to
        // report rows.
        repeat(100) { if (rows.adapter!!.itemCount == 0) settle().also { Thread.sleep(20) } }
        // The first row's view holder exists only once the list has been laid out; !! throws
        // otherwise.
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        (if (card == null) row else row.findViewById(card)).performClick()
        settle()
    }

    private fun screenshot(view: View, name: String) {
        // The width is kept and the height measured unbounded, so the whole editor fits in the
        // image, rows below the screen edge included.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/$name").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun emptyNameIsRefused() {
        val dialog = CreateTaskDialog()
        open(dialog).tap(R.id.btnSaveDialogTask)
        settle()
        assertEquals(activity.getString(R.string.PleaseEnterTask), ShadowToast.getTextOfLatestToast())
        // Saving with no name shows the PleaseEnterTask toast, keeps the dialog added and writes
        // nothing.
        assertTrue(dialog.isAdded && io { dao.getAll() }.isEmpty())
    }
}
