/*
 * End-to-end Robolectric tests of the habits tab, driven through MainActivity. Each test seeds the
 * database through io before the activity launches. The habits helper then launches the activity,
 * selects the Habits item in the bottom bar, waits for the list, and runs the test body on the
 * main thread. Assertions read only the rows that are laid out and poll with waitFor, because list
 * and database updates arrive asynchronously. Three tests also save PNG renders of a screen or
 * dialog under target/.
 */
package com.welrinor.up.habits

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.timepicker.MaterialTimePicker
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.dialog.AddProgressDialog
import com.welrinor.up.dialog.ArchiveHabitDialog
import com.welrinor.up.dialog.EditDailyTargetDialog
import com.welrinor.up.dialog.EmojiPickerDialog
import com.welrinor.up.dialog.HabitDetailDialogFragment
import com.welrinor.up.dialog.HabitEditorDialogFragment
import com.welrinor.up.dialog.PaywallDialogFragment
import com.welrinor.up.dialog.RepeatRuleHabitDialog
import com.welrinor.up.fragment.HabitFragment
import com.welrinor.up.io
import com.welrinor.up.util.LIMIT_FREE_HABITS
import com.welrinor.up.util.TypeAction
import com.welrinor.up.util.TypeNotification
import com.welrinor.up.util.iconCategories
import com.welrinor.up.waitFor
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The habits tab as a returning user reaches it: MainActivity from the launcher, bottom bar, Habits.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HabitsTest {
    /**
     * Captured once per test instance, so seeded dates and later assertions use the same day.
     */
    private val today = LocalDate.now()

    @Before
    fun setUp() {
        ApplicationProvider.getApplicationContext<App>()
        // commit writes synchronously, so the flag is stored before any activity is launched.
        App.prefEditor.putBoolean("preview_not_showed", true).commit()
    }

    /**
     * onActivity runs the block on the main thread. use closes the scenario when the block returns
     * or throws.
     */
    private fun habits(block: (MainActivity) -> Unit) = ActivityScenario.launch(MainActivity::class.java).use {
        it.onActivity { activity ->
            activity.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.habits
            // The tab's fragment builds its RecyclerView asynchronously, so the block waits until
            // it exists.
            waitFor { activity.findViewById<View>(R.id.recyclerHabits) != null }
            block(activity)
        }
    }

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.recyclerHabits)
    /**
     * Only attached child views are read, so the result lists the rows currently laid out, not
     * every adapter item.
     */
    private fun RecyclerView.names() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.textItemHabit).text.toString() }
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * createBitmap throws on a zero width or height, so callers pass views that have already been
     * laid out.
     */
    private fun shot(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun weekCalendarPicksTheDayAndChipsFilter() {
        // another day of this week, so its cell is on the strip the tab opens with
        val other = if (today.dayOfWeek == DayOfWeek.MONDAY) today.plusDays(1) else today.with(DayOfWeek.MONDAY)
        // The returned row id becomes Gym's category, which is what the Sport chip filters on.
        val sport = io { App.db.categoryDao().insert(CategoryItem(name = "Sport")) }
        io { App.db.habitDao().insert(Habit(name = "Read", goal = 1)) }
        // take(2) turns a day name like "MONDAY" into the rule code "MO".
        io { App.db.habitDao().insert(Habit(name = "Gym", goal = 1, category = sport, repeatRule = RepeatRule("WEEKLY", other.dayOfWeek.name.take(2)))) }
        habits { activity ->
            val list = activity.list()
            // other is never today, so only the unruled Read is planned on the opening day.
            waitFor { list.names() == listOf("Read") }
            val strip = activity.findViewById<RecyclerView>(R.id.weekCalendarHabit)
            // findViewsWithText matches any view whose text contains the number. The id filter
            // keeps only day-number cells.
            val cells = { ArrayList<View>().also { strip.findViewsWithText(it, other.dayOfMonth.toString(), View.FIND_VIEWS_WITH_TEXT) }.filter { it.id == R.id.txtNumCalendarItem } }
            waitFor { cells().isNotEmpty() }
            (cells().first().parent.parent as View).performClick()
            waitFor { list.names().toSet() == setOf("Read", "Gym") }
            assertTrue(activity.text(R.id.txtMonthCalendarHabits).isNotEmpty())
            // "0/2" means none done of the two habits planned on that day.
            assertEquals("0/2", activity.text(R.id.textCountHabits))
            // the Sport chip keeps Gym only
            val chips = activity.findViewById<ChipGroup>(R.id.chipsCategoryHabit)
            // Only one category exists, so the group holds a single chip.
            waitFor { chips.childCount == 1 }
            chips.getChildAt(0).performClick()
            waitFor { list.names() == listOf("Gym") }
            // A second tap on the chip clears the filter before the strip returns to today, where
            // only Read is planned.
            chips.getChildAt(0).performClick()
            activity.findViewById<View>(R.id.btnBackTodayCalendarHabits).performClick()
            waitFor { list.names() == listOf("Read") }
            shot(activity.window.decorView, "habits")
        }
    }

    @Test
    fun checksHabitsWithExperienceAndMovesDoneToTheEnd() {
        // The colour is an ARGB hex string.
        val health = io { App.db.qualityDao().insert(QualityItem(name = "Health", color = "#FF2ECC71")) }
        // Goal 2 with step 2 means a single check reaches the target.
        val water = io { App.db.habitDao().insert(Habit(name = "Water", goal = 2, step = 2, qualityType = health.toInt(), sortOrder = 0)) }
        io { App.db.habitDao().insert(Habit(name = "Run", goal = 5, sortOrder = 1)) }
        habits { activity ->
            val list = activity.list()
            waitFor { list.names() == listOf("Water", "Run") }
            list.getChildAt(0).findViewById<View>(R.id.checkTodayHabit).performClick()
            // One check adds one step of 2 to today's schedule.
            waitFor { io { App.db.habitScheduleDao().getByDate(water, today)?.value } == 2L }
            // One of the two habits done gives "1/2" and 50%.
            waitFor { activity.text(R.id.textCountHabits) == "1/2" && activity.text(R.id.textPercentCountHabits) == "50%" }
            assertEquals(1, io { App.db.habitDao().getById(water)!!.progress })
            // the check counts toward the Health quality's experience
            val schedule = io { App.db.habitScheduleDao().getByDate(water, today) }!!
            // The count filters all statistics rows down to this schedule's id and action,
            // expecting exactly one.
            assertEquals(1, io { App.db.statisticsQualitiesDao().getAll() }.count { it.idAction == schedule.id && it.action == TypeAction.HABIT_SCHEDULE.id })
            // done habits stay in place until the setting moves them to the end
            assertEquals(listOf("Water", "Run"), list.names())
            activity.findViewById<View>(R.id.btnMenuHabits).performClick()
            // The settings fragment is found by the button it contains, not by its type.
            waitFor { activity.supportFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.btn_move_end_done_habit_settings) != null } }
            activity.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.btn_move_end_done_habit_settings) != null }
                .requireView().findViewById<View>(R.id.btn_move_end_done_habit_settings).performClick()
            // After the setting, the done Water moves below Run.
            waitFor { list.names() == listOf("Run", "Water") }
            // a habit without a step asks for the amount
            list.getChildAt(0).findViewById<View>(R.id.checkTodayHabit).performClick()
            // Only the dialog's appearance is checked; no amount is entered.
            waitFor { activity.supportFragmentManager.fragments.any { it is AddProgressDialog } }
        }
    }

    /**
     * Waits for a fragment of type T that has a view. It returns the last one added, so the newest
     * instance wins when several are stacked.
     */
    private inline fun <reified T : Fragment> MainActivity.shown(): T {
        waitFor { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.last { it is T } as T
    }

    @Test
    fun detailOpensFromTheListAndEditsTheHabit() {
        io { App.db.habitDao().insert(Habit(name = "Read", goal = 1, durationDays = 30)) }
        habits { activity ->
            val list = activity.list()
            waitFor { list.childCount == 1 }
            list.getChildAt(0).findViewById<View>(R.id.cardHabitItem).performClick()
            // shown returns only once the dialog has a view, so requireView does not throw.
            val detail = activity.shown<HabitDetailDialogFragment>().requireView()
            waitFor { detail.findViewById<TextView>(R.id.txtNameHabitDetail).text == "Read" }
            // a free user sees the month as a blurred preview
            assertTrue(detail.findViewById<View>(R.id.layoutPaywallOverlay).isVisible)
            // A dialog draws in its own window, so the render uses the dialog window's decor view,
            // not the activity's.
            shot(activity.shown<HabitDetailDialogFragment>().requireDialog().window!!.decorView, "habit_detail")
            detail.findViewById<View>(R.id.btnEditDetailHabitDialog).performClick()
            val editor = activity.shown<HabitEditorDialogFragment>().requireView()
            assertEquals("Read", editor.findViewById<EditText>(R.id.eTextNameHabit).text.toString())
            // The edit title shows the editor opened on the existing habit rather than as a new
            // one.
            assertEquals(activity.getString(R.string.EditHabit), editor.findViewById<TextView>(R.id.titleHabitDialog).text)
        }
    }

    @Test
    fun createsAHabitWithEveryEditorControl() {
        // This week's Monday serves as the lower edge of the reminder-date window checked at the
        // end.
        val monday = today.with(DayOfWeek.MONDAY)
        habits { activity ->
            activity.findViewById<View>(R.id.butAddHabit).performClick()
            val editor = activity.shown<HabitEditorDialogFragment>().requireView()
            editor.findViewById<EditText>(R.id.eTextNameHabit).setText("Stretch")
            // repeat on Mondays only
            editor.findViewById<View>(R.id.btnChosenDaysHabitDialog).performClick()
            val rule = activity.shown<RepeatRuleHabitDialog>().requireView()
            // Clearing days 2 to 7 leaves only day 1, saved as the rule "MO".
            listOf(R.id.check_repeat_task_day_2, R.id.check_repeat_task_day_3, R.id.check_repeat_task_day_4, R.id.check_repeat_task_day_5,
                R.id.check_repeat_task_day_6, R.id.check_repeat_task_day_7).forEach { rule.findViewById<View>(it).performClick() }
            rule.findViewById<View>(R.id.btnSaveRepeatRuleDialog).performClick()
            // icon and a green colour
            editor.findViewById<View>(R.id.btnColorAndIconHabitDialog).performClick()
            val icons = activity.shown<EmojiPickerDialog>().requireView()
            val grid = icons.findViewById<RecyclerView>(R.id.recyclerIcons)
            waitFor { grid.childCount > 0 }
            grid.getChildAt(0).performClick()
            icons.findViewById<View>(R.id.btnColorChooseIconDialog).performClick()
            // The touch point is computed from the wheel's width, so the test waits until the
            // wheel is laid out.
            waitFor { (ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.colorPickerView)?.width ?: 0) > 0 }
            val colors = ShadowDialog.getLatestDialog() as AlertDialog
            val wheel = colors.findViewById<View>(R.id.colorPickerView)!!
            val t = SystemClock.uptimeMillis()
            // The test expects this point, a third across and 5 px down, to give a hue near 120.
            // That hue is asserted after saving.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.width / 3f, 5f, 0))
            colors.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            icons.findViewById<View>(R.id.btnSaveIconDialog).performClick()
            // a daily target of 8, two a tap, for as long as it takes
            editor.findViewById<View>(R.id.btnTargetDaysHabitDialog).performClick()
            val target = activity.shown<EditDailyTargetDialog>().requireView()
            target.findViewById<EditText>(R.id.eTextCountGoalHabit).setText("8")
            // Turning on auto count shows the step field filled next. Goal 8 with step 2 is saved
            // as the pair [8, 2].
            target.findViewById<View>(R.id.btnAutoCountProgressHabit).performClick()
            target.findViewById<EditText>(R.id.eTextStepProgressHabit).setText("2")
            target.findViewById<View>(R.id.btnSaveGoalHabit).performClick()
            // Unlimited leaves durationDays null, as asserted below.
            editor.findViewById<View>(R.id.btnUnlimitedHabitDialog).performClick()
            // a reminder at 07:30 (19:30 when the picker opened in the afternoon: a 12-hour picker keeps
            // its period), one more added and removed
            var first = LocalTime.of(7, 30)
            // Pass 0 sets 7:30 and pass 1 sets 8:30. Each OK is followed by idling so the editor
            // adds the row.
            repeat(2) {
                editor.findViewById<View>(R.id.btnAddNotificationsHabit).performClick()
                val picker = activity.shown<MaterialTimePicker>()
                picker.hour = 7 + it
                picker.minute = 30
                if (it == 0) first = LocalTime.of(picker.hour, picker.minute)
                picker.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            val reminders = editor.findViewById<RecyclerView>(R.id.rvNotificationsHabit)
            waitFor { reminders.childCount == 2 }
            // Removing row 1, the 8:30 reminder, leaves only the first time in the saved habit.
            reminders.getChildAt(1).findViewById<View>(R.id.btnRemoveNotification).performClick()
            waitFor { reminders.childCount == 1 }
            shot(activity.shown<HabitEditorDialogFragment>().requireDialog().window!!.decorView, "habit_editor")
            editor.findViewById<View>(R.id.btnAddHabit).performClick()
            waitFor { io { App.db.habitDao().getAll() }.isNotEmpty() }
            // single() also checks that saving created exactly one habit.
            val habit = io { App.db.habitDao().getAll() }.single()
            assertEquals(RepeatRule("WEEKLY", "MO"), habit.repeatRule)
            assertEquals(iconCategories[0].key, habit.iconRes)
            // Index 0 of the HSV array is the hue in degrees. The assertion allows 2 degrees
            // either side of 120.
            val green = FloatArray(3).also { Color.colorToHSV(Color.parseColor(habit.color), it) }
            assertEquals(120f, green[0], 2f)
            assertEquals(listOf(8L, 2L), listOf(habit.goal, habit.step))
            assertEquals(null, habit.durationDays)
            assertEquals(listOf(first), habit.reminders)
            // the reminder is scheduled for the next Monday at that time
            waitFor { io { App.db.notificationDao().getAllByType(TypeNotification.HABIT.id) }.isNotEmpty() }
            val next = io { App.db.notificationDao().getAllByType(TypeNotification.HABIT.id) }.single()
            assertEquals(DayOfWeek.MONDAY, next.date!!.dayOfWeek)
            // Any date from today up to, but not including, two weeks after this week's Monday is
            // accepted. That window covers the next Monday whatever today is.
            assertTrue(!next.date!!.isBefore(today) && next.date!!.isBefore(monday.plusWeeks(2)))
        }
    }

    @Test
    fun theFreeLimitOpensThePaywall() {
        // Exactly LIMIT_FREE_HABITS habits exist, so adding one more hits the free limit.
        repeat(LIMIT_FREE_HABITS) { io { App.db.habitDao().insert(Habit(name = "H$it")) } }
        habits { activity ->
            activity.findViewById<View>(R.id.butAddHabit).performClick()
            activity.shown<PaywallDialogFragment>()
            // The paywall replaces the editor; it is not shown on top of it.
            assertTrue(activity.supportFragmentManager.fragments.none { it is HabitEditorDialogFragment })
        }
    }

    @Test
    fun archiveRestoresACompletedHabit() {
        // A set completeDate keeps the habit out of the tab's list and in the archive. progress
        // equals durationDays at 21.
        val done = io { App.db.habitDao().insert(Habit(name = "Meditate", durationDays = 21, progress = 21, completeDate = today.atStartOfDay())) }
        io { App.db.habitDao().insert(Habit(name = "Read")) }
        habits { activity ->
            waitFor { activity.list().names() == listOf("Read") }
            activity.findViewById<View>(R.id.btnArchiveHabits).performClick()
            val archive = activity.shown<ArchiveHabitDialog>().requireView()
            val rows = archive.findViewById<RecyclerView>(R.id.recyclerArchiveHabits)
            waitFor { rows.names() == listOf("Meditate") }
            rows.getChildAt(0).findViewById<View>(R.id.cardHabitItem).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Restoring clears completeDate, which returns Meditate to the tab's list.
            waitFor { io { App.db.habitDao().getById(done) }!!.completeDate == null }
            waitFor { archive.findViewById<View>(R.id.habitsInfo).isVisible }
            waitFor { activity.list().names().toSet() == setOf("Read", "Meditate") }
        }
    }

    @Test
    fun aHabitReminderLandsOnItsDetail() {
        val id = io { App.db.habitDao().insert(Habit(name = "Walk")) }
        // as NotificationReceiver builds the tap of a habit reminder
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("target_page", "tab_habits").putExtra("id_object", id)
        // With these extras the activity opens on its own on the habits tab with the habit's
        // detail, with no bottom-bar tap.
        ActivityScenario.launch<MainActivity>(intent).use {
            it.onActivity { activity ->
                val detail = activity.shown<HabitDetailDialogFragment>().requireView()
                waitFor { detail.findViewById<TextView>(R.id.txtNameHabitDetail).text == "Walk" }
                // The detail opens over the habits fragment, which is also present.
                assertTrue(activity.supportFragmentManager.fragments.any { f -> f is HabitFragment })
            }
        }
    }
}
