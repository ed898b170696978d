/*
 * Runs the Goals tab end to end: most tests launch MainActivity, tap the bottom bar's Goals item
 * through goals, work the list, category chips, status tabs and goal dialogs by clicking views,
 * and check rows in App.db through io. Tests that upload photos start a BackendServer and sign up
 * through App.auth. subscribe sets RuStorePayClient.paid, refreshes BillingRepository and waits
 * for App.appState.activeSubscribe. It also marks the test, so tearDown drains the late store
 * check and clears preferences before the next test. Dialogs are reached with open, which waits
 * for a fragment of the given type with a view; progressRules calls addProgress directly without
 * any UI.
 */
package com.welrinor.up.goals

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.backend.BackendServer
import com.welrinor.up.billing.BillingRepository
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.Goal
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.Task
import com.welrinor.up.dialog.AddProgressDialog
import com.welrinor.up.dialog.CreateGoalDialog
import com.welrinor.up.dialog.CreateTaskDialog
import com.welrinor.up.dialog.GoalDetailDialogFragment
import com.welrinor.up.dialog.PaywallDialogFragment
import com.welrinor.up.dialog.SettingsCategoryDialog
import com.welrinor.up.dialog.SettingsGoalDialog
import com.welrinor.up.dialog.SettingsQualityDialog
import com.welrinor.up.helper.addProgress
import com.welrinor.up.io
import com.welrinor.up.util.EXP_GOAL
import com.welrinor.up.util.FACTOR_PRO_LEVEL_SYSTEM
import com.welrinor.up.util.PREF_SHOW_PROGRESS_DEADLINE_GOAL
import com.welrinor.up.util.TypeAction
import com.welrinor.up.util.TypeNotification
import com.welrinor.up.waitFor
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.rustore.sdk.pay.RuStorePayClient

/**
 * The goals tab as a user gets it: MainActivity from the launcher (onboarding done), bottom bar, Goals.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoalsTest {
    /**
     * Read once per test instance; seeded dates and the completeDate and deadline assertions all
     * compare against it.
     */
    private val today = LocalDate.now()
    /**
     * A getter, so every use goes through App.db as it is at that moment.
     */
    private val goalDao get() = App.db.goalDao()
    /**
     * Set only by tests that need photo uploads; tearDown stops it whenever it was started.
     */
    private var backend: BackendServer? = null
    /**
     * Set by subscribe; tells tearDown to drain the pending store check and reset state.
     */
    private var subscribed = false

    @Before
    fun setUp() {
        // Makes sure the App instance exists before its static members are used below.
        ApplicationProvider.getApplicationContext<App>()
        // commit() writes synchronously, so MainActivity reads the flag on launch and goes
        // straight to the main screen.
        App.prefEditor.putBoolean("preview_not_showed", true).commit()
        // Every test starts unpaid and unsubscribed, so free-tier limits apply by default.
        RuStorePayClient.paid = false
        App.appState.activeSubscribe = false
    }

    @After
    fun tearDown() {
        // Stops the server even for unsubscribed tests, before the early return.
        backend?.stop()
        if (!subscribed) return
        // A store check started while paid ends up to ~2 s later (the billing client never gets
        // ready here); it must land now, not in the next test.
        RuStorePayClient.paid = false
        // Each round advances the Robolectric clock by 50 ms and sleeps 20 ms of real time, so 60
        // rounds cover 3 s of scheduled work, past the ~2 s store check.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Clears every preference, including the onboarding flag and any goal settings a
        // subscribed test changed.
        App.sharedPrefs.edit().clear().commit()
        App.appState.activeSubscribe = false
    }

    /** MainActivity from the launcher, then the bottom bar's Goals item. */
    private fun goals(block: (MainActivity) -> Unit) = ActivityScenario.launch(MainActivity::class.java).use {
        // The block runs on the main thread inside onActivity; use closes the scenario when it
        // returns or throws.
        it.onActivity { activity ->
            waitFor { activity.findViewById<View>(R.id.goals) != null }
            activity.findViewById<View>(R.id.goals).performClick()
            // recyclerGoals appears only once the Goals screen's view is attached, so the block
            // can use it right away.
            waitFor { activity.findViewById<View>(R.id.recyclerGoals) != null }
            block(activity)
        }
    }

    /**
     * Returns the last fragment of type T, which is the newest when an earlier instance is still
     * attached.
     */
    private inline fun <reified T : Fragment> MainActivity.open(): View {
        waitFor { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.last { it is T }.requireView()
    }

    /**
     * Reads only the laid-out children, so the names are the rows on screen in on-screen order,
     * not every adapter item.
     */
    private fun MainActivity.names(): List<String> {
        val list = findViewById<RecyclerView>(R.id.recyclerGoals)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textNameGoal).text.toString() }
    }

    /**
     * Counts adapter items, laid out or not; throws if the list has no adapter yet.
     */
    private fun MainActivity.count() = findViewById<RecyclerView>(R.id.recyclerGoals).adapter!!.itemCount

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun View.click(id: Int) = findViewById<View>(id).performClick()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun subscribe() {
        // Set before anything can fail, so tearDown drains and resets even if the wait below times
        // out.
        subscribed = true
        RuStorePayClient.paid = true
        BillingRepository.refreshSubscriptionStatus()
        waitFor { App.appState.activeSubscribe }
    }

    /** Picks the one quality there is in the goal editor. */
    private fun MainActivity.pickOnlyQuality(editor: View, name: String) {
        // Opens the quality picker from the editor; a plain tap on the row's card picks it.
        editor.click(R.id.btnQualityGoalDialog)
        val qualities = open<SettingsQualityDialog>().findViewById<RecyclerView>(R.id.recyclerQualityDialog)
        waitFor { qualities.childCount == 1 }
        qualities.getChildAt(0).findViewById<View>(R.id.cardQualityItem).performClick()
        // Waits for the picked name to show in the editor, so the pick has landed before the
        // caller goes on.
        waitFor { editor.text(R.id.textQualityGoalDialog) == name }
    }

    /** Picks a photo from the device (a content Uri) in the goal editor. */
    private fun MainActivity.pickPhoto(editor: View) {
        // The Uri is served by the supplier below, which hands out a fresh stream of a 64×48 blue
        // PNG on each open.
        val photo = Uri.parse("content://com.welrinor.up.test/photo.png")
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        shadowOf(ApplicationProvider.getApplicationContext<App>().contentResolver).registerInputStreamSupplier(photo) { png.inputStream() }
        editor.click(R.id.btnImgGoal)
        // Takes the intent the editor's photo button started for a result and checks that it is a
        // GET_CONTENT pick.
        val pick = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Delivers the pick result to the activity with the photo Uri as its data, as the system
        // picker would.
        shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        // The preview becomes visible once the editor has loaded the chosen image.
        waitFor { editor.findViewById<View>(R.id.imgGoalDialog).visibility == View.VISIBLE }
    }

    /** Draws a window (the activity's, or a dialog's through its root view) to target/name.png. */
    private fun shot(view: View, name: String) {
        // Uses the root view, so a dialog is drawn with its whole window; a root of zero width or
        // height makes createBitmap throw.
        val root = view.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun listsActiveAndCompletedGoalsByCategory() {
        // Two goals are active, having no completeDate: "Run a marathon" and "Ship the app", the
        // latter in Work. "Read 12 books" has a completeDate, so it shows only under the completed
        // tab.
        val work = io { App.db.categoryDao().insert(CategoryItem(name = "Work")) }
        io { goalDao.insert(Goal(name = "Run a marathon", max = 42, progress = 10, startDate = today, deadline = today.plusDays(30))) }
        io { goalDao.insert(Goal(name = "Ship the app", max = 1, progress = 0, category = work)) }
        io { goalDao.insert(Goal(name = "Read 12 books", max = 12, progress = 12, completeDate = today)) }
        goals { activity ->
            waitFor { activity.names().toSet() == setOf("Run a marathon", "Ship the app") }
            shot(activity.window.decorView, "goals")
            val chips = activity.findViewById<ChipGroup>(R.id.chipsCategoryGoal)
            // Only one category exists, so the chip group holds one chip.
            waitFor { chips.childCount == 1 }
            chips.getChildAt(0).performClick()
            waitFor { activity.names() == listOf("Ship the app") }
            // Tapping the same chip again clears the filter and brings back both active goals.
            chips.getChildAt(0).performClick()
            waitFor { activity.count() == 2 }

            // the visibility toggle shows the active/completed tabs; the second lists completed goals
            val tabs = activity.findViewById<TabLayout>(R.id.tabsStatusGoals)
            activity.findViewById<View>(R.id.btnVisibilityTypeGoals).performClick()
            assertEquals(View.VISIBLE, tabs.visibility)
            // Tab index 1 is the completed list.
            tabs.getTabAt(1)!!.select()
            waitFor { activity.names() == listOf("Read 12 books") }
            activity.findViewById<View>(R.id.btnVisibilityTypeGoals).performClick()
            // Hiding the tabs shows the active goals again: two rows.
            waitFor { activity.count() == 2 && tabs.visibility == View.GONE }
        }
    }

    @Test
    fun createsAGoalWithAnUploadedPhotoAndRemovesIt() {
        // The photo is uploaded to this server, and the account created next gives the uid used in
        // the stored path.
        backend = BackendServer.start()
        io { App.auth.createUserWithEmailAndPassword("goal.user@example.com", "secret1").await() }
        val health = io { App.db.qualityDao().insert(QualityItem(name = "Health", color = "#FF2ECC71")) }
        val work = io { App.db.categoryDao().insert(CategoryItem(name = "Work")) }
        // The whole test runs as a subscriber.
        subscribe()
        goals { activity ->
            activity.findViewById<View>(R.id.butAddGoal).performClick()
            val editor = activity.open<CreateGoalDialog>()
            editor.type(R.id.eTextNameGoal, "Learn Spanish")
            editor.type(R.id.eTextDescriptionGoal, "Speak with my neighbours")
            editor.type(R.id.eTextCounterGoal, "100")
            editor.type(R.id.eTextRewardGoal, "A trip to Madrid")
            editor.click(R.id.btnDeadlineGoal)
            waitFor { activity.supportFragmentManager.findFragmentByTag("MaterialDatePicker")?.view != null }
            activity.supportFragmentManager.findFragmentByTag("MaterialDatePicker")!!.requireView()
                .findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
            // Waits until the label has changed from the placeholder text, which means the date
            // was taken.
            waitFor { editor.text(R.id.textDeadlineGoalDialog) != activity.getString(R.string.deadline) }
            editor.click(R.id.btnCategoryGoalDialog)
            val categories = activity.open<SettingsCategoryDialog>().findViewById<RecyclerView>(R.id.recyclerCategorySettings)
            waitFor { categories.childCount == 1 }
            categories.getChildAt(0).performClick()
            waitFor { editor.text(R.id.textCategoryGoalDialog) == "Work" }
            activity.pickOnlyQuality(editor, "Health")

            // a photo picked from the device (a content Uri)
            activity.pickPhoto(editor)
            shot(editor, "goal-editor")
            editor.click(R.id.btnAddGoal)
            // photoUrl can still be null right after the row is written, so the wait is for the
            // URL, not for the row.
            waitFor { io { goalDao.getAll() }.firstOrNull()?.photoUrl != null }
            val goal = io { goalDao.getAll() }.single()
            assertEquals(listOf("Learn Spanish", "Speak with my neighbours", "A trip to Madrid"), listOf(goal.name, goal.description, goal.rewardText))
            // progress starts at 0; max comes from the "100" typed in the counter field.
            assertEquals(listOf(100, 0, health.toInt()), listOf(goal.max, goal.progress, goal.qualityType))
            assertEquals(work, goal.category)
            assertEquals(today, goal.deadline)
            val url = goal.photoUrl!!
            // The path ends with the user's uid and the goal's id; the url is the failure message.
            assertTrue(url, url.endsWith("/images/goals/${App.auth.currentUser!!.uid}/${goal.id}.jpg"))
            // Fetching the URL and getting more than 100 bytes shows the image was stored on the
            // server.
            assertTrue(URL(url).readBytes().size > 100)
            waitFor { activity.names() == listOf("Learn Spanish") }

            // remove deletes the photo from the backend
            activity.findViewById<RecyclerView>(R.id.recyclerGoals).getChildAt(0).findViewById<View>(R.id.cardGoalItem).performClick()
            activity.open<GoalDetailDialogFragment>().click(R.id.btnEditTasksOfGoal)
            // Waits until exactly one editor has a view, meaning the create editor is gone and
            // open returns the edit editor.
            waitFor { activity.supportFragmentManager.fragments.count { it is CreateGoalDialog && it.view != null } == 1 }
            val edit = activity.open<CreateGoalDialog>()
            // The edit-image buttons show only once the editor has loaded the goal's existing
            // photo.
            waitFor { edit.findViewById<View>(R.id.linearBtnEditImgGoalDialog).visibility == View.VISIBLE }
            edit.click(R.id.btnRemoveImgGoal)
            edit.click(R.id.btnAddGoal)
            // Removing the image and saving clears photoUrl in the database.
            waitFor { io { goalDao.getById(goal.id) }?.photoUrl == null }
            // The old URL no longer serves a file, so the photo was deleted on the server too.
            assertThrows(FileNotFoundException::class.java) { URL(url).readBytes() }
        }
    }

    @Test
    fun aCompletedGoalGivenAQualityAndAPhotoAtOnceGetsOneStatisticsRow() {
        backend = BackendServer.start()
        io { App.auth.createUserWithEmailAndPassword("reader@example.com", "secret1").await() }
        io { App.db.qualityDao().insert(QualityItem(name = "Health", color = "#FF2ECC71")) }
        // The goal is already complete, so it is listed only under the completed tab.
        val id = io { goalDao.insert(Goal(name = "Read 12 books", max = 12, progress = 12, deadline = today, completeDate = today)) }
        subscribe()
        goals { activity ->
            activity.findViewById<View>(R.id.btnVisibilityTypeGoals).performClick()
            activity.findViewById<TabLayout>(R.id.tabsStatusGoals).getTabAt(1)!!.select()
            waitFor { activity.names() == listOf("Read 12 books") }
            activity.findViewById<RecyclerView>(R.id.recyclerGoals).getChildAt(0).findViewById<View>(R.id.cardGoalItem).performClick()
            activity.open<GoalDetailDialogFragment>().click(R.id.btnEditTasksOfGoal)
            val editor = activity.open<CreateGoalDialog>()
            // The quality and the photo are both set in this single edit of the completed goal.
            activity.pickOnlyQuality(editor, "Health")
            activity.pickPhoto(editor)
            editor.click(R.id.btnAddGoal)
            // the rest of the save runs while the main thread is busy, so the new row's query result waits
            waitFor { !editor.findViewById<View>(R.id.btnAddGoal).isEnabled }
            // Polls for up to 200 × 20 ms = 4 s for the upload to set photoUrl, without failing if
            // it doesn't; the real check is the row count below.
            repeat(200) { if (io { goalDao.getById(id) }?.photoUrl == null) Thread.sleep(20) }
            // One save that sets both the quality and the photo must record one statistics row,
            // not two.
            assertEquals(1, io { App.db.statisticsQualitiesDao().getAll() }.size)
        }
    }

    @Test
    fun aFreeUserPastTheGoalLimitGetsThePaywall() {
        // Five goals reach the free limit this test expects; setUp left the user unsubscribed.
        io { repeat(5) { goalDao.insert(Goal(name = "Goal $it", max = 1)) } }
        goals { activity ->
            waitFor { activity.count() == 5 }
            activity.findViewById<View>(R.id.butAddGoal).performClick()
            activity.open<PaywallDialogFragment>()
            // The add button opens the paywall instead of the goal editor.
            assertTrue(activity.supportFragmentManager.fragments.none { it is CreateGoalDialog })
        }
    }

    @Test
    fun detailShowsProgressAddsTasksAndProgressCompletesTheGoal() {
        val health = io { App.db.qualityDao().insert(QualityItem(name = "Health", color = "#FF2ECC71")) }
        val id = io {
            goalDao.insert(Goal(name = "Run 100 km", max = 100, progress = 40, qualityType = health.toInt(),
                startDate = today.minusDays(10), deadline = today.plusDays(10)))
        }
        goals { activity ->
            waitFor { activity.names() == listOf("Run 100 km") }
            activity.findViewById<RecyclerView>(R.id.recyclerGoals).getChildAt(0).findViewById<View>(R.id.cardGoalItem).performClick()
            val first = activity.open<GoalDetailDialogFragment>()
            // The detail shows progress as "progress / max".
            waitFor { first.text(R.id.textGoalProgressScreen) == "40 / 100" }
            assertEquals("40%", first.text(R.id.textProgressPercentGoalScreen))
            // Start was 10 days ago and the deadline is 10 days away, so 10 of 20 days have
            // passed: 50%.
            assertEquals("50%", first.text(R.id.textPercentProgressDeadlineGoal))
            shot(first, "goal-detail")

            // the goal setting hides the deadline progress
            first.click(R.id.btnBackTasksOfGoal)
            waitFor { activity.supportFragmentManager.fragments.none { it is GoalDetailDialogFragment } }
            activity.findViewById<View>(R.id.btnMenuGoals).performClick()
            activity.open<SettingsGoalDialog>().click(R.id.switch_show_progress_deadline_goal_settings)
            // The preference is read with a default of true, so false here proves the switch wrote
            // it.
            assertEquals(false, App.sharedPrefs.getBoolean(PREF_SHOW_PROGRESS_DEADLINE_GOAL, true))
            waitFor { activity.findViewById<View>(R.id.linLayoutProgressDeadlineGoal).visibility == View.GONE }
            (activity.supportFragmentManager.fragments.first { it is SettingsGoalDialog } as SettingsGoalDialog).dismiss()
            activity.findViewById<RecyclerView>(R.id.recyclerGoals).getChildAt(0).findViewById<View>(R.id.cardGoalItem).performClick()
            val detail = activity.open<GoalDetailDialogFragment>()
            waitFor { detail.text(R.id.textGoalProgressScreen) == "40 / 100" }
            // The reopened detail also hides its deadline bar under the new setting.
            assertEquals(View.GONE, detail.findViewById<View>(R.id.pBarGoalDeadlineProgress).visibility)

            // a task added here carries the goal id and shows in the goal's list
            detail.click(R.id.butAddTaskOfGoal)
            val editor = activity.open<CreateTaskDialog>()
            editor.type(R.id.eTextAddTask, "Morning run")
            editor.click(R.id.btnSaveDialogTask)
            waitFor { detail.findViewById<RecyclerView>(R.id.recyclerTasksOfGoal).childCount == 1 }
            assertEquals(id, io { App.db.taskDao().getAll() }.single { it.name == "Morning run" }.goalId)
            // One task linked and none of it done: "0 / 1".
            assertEquals("0 / 1", detail.text(R.id.textCountProgressTasksOfGoal))

            // progress reaching the target completes the goal and grants the goal's experience
            detail.click(R.id.cardProgressGoalDetail)
            val add = activity.open<AddProgressDialog>()
            // 40 + 60 = 100 reaches max, so this one addition completes the goal.
            add.type(R.id.eTextAddProgressGoal, "60")
            add.click(R.id.btnAddProgressGoal)
            waitFor { io { goalDao.getById(id) }.let { it?.completeDate == today && it.progress == 100 } }
            assertEquals(100, io { goalDao.getById(id) }!!.progress)
            // The goal has a quality, so completing it writes exactly one statistics row.
            val stat = io { App.db.statisticsQualitiesDao().getAll() }.single()
            // EXP_GOAL, doubled with a subscription (a store check of an earlier test may still land)
            val factor = if (App.appState.activeSubscribe) FACTOR_PRO_LEVEL_SYSTEM else 1
            assertEquals(listOf(TypeAction.GOAL.id, id, EXP_GOAL * factor), listOf(stat.action, stat.idAction, stat.exp))
            waitFor { detail.text(R.id.textGoalProgressScreen) == "100 / 100" }
        }
    }

    @Test
    fun editsAndDeletesAGoalAndUndoBringsBackItsTasksAndReminders() {
        val id = io { goalDao.insert(Goal(name = "Write a book", max = 10, progress = 2, deadline = today.plusDays(90))) }
        // The task linked to the goal has a reminder, seeded next; the unrelated task has no goal
        // and must survive the delete.
        val taskId = io { App.db.taskDao().insert(Task(name = "Outline", goalId = id, scheduleDate = today.plusDays(1))) }
        io { App.db.taskDao().insert(Task(name = "Unrelated", scheduleDate = today)) }
        io {
            App.db.notificationDao().insert(listOf(NotificationItem(idParent = taskId, typeParent = TypeNotification.TASK.id,
                date = today.plusDays(1), time = LocalTime.of(9, 0))))
        }
        goals { activity ->
            waitFor { activity.names() == listOf("Write a book") }
            activity.findViewById<RecyclerView>(R.id.recyclerGoals).getChildAt(0).findViewById<View>(R.id.cardGoalItem).performClick()
            val detail = activity.open<GoalDetailDialogFragment>()
            detail.click(R.id.btnEditTasksOfGoal)
            var editor = activity.open<CreateGoalDialog>()
            // Waits for the editor to be prefilled, so the loaded name cannot overwrite the typed
            // one.
            waitFor { editor.findViewById<EditText>(R.id.eTextNameGoal).text.toString() == "Write a book" }
            editor.type(R.id.eTextNameGoal, "Write a novel")
            editor.click(R.id.btnAddGoal)
            waitFor { io { goalDao.getById(id) }?.name == "Write a novel" }
            // The open detail and the list both refresh from the saved edit.
            waitFor { detail.text(R.id.textGoalScreen) == "Write a novel" && activity.names() == listOf("Write a novel") }

            detail.click(R.id.btnEditTasksOfGoal)
            // A second editor is opened from the same detail dialog, which is still open.
            waitFor { activity.supportFragmentManager.fragments.any { it is CreateGoalDialog && it.view != null } }
            editor = activity.open<CreateGoalDialog>()
            editor.click(R.id.btnDeleteGoal)
            // Deleting removes the goal and closes its detail dialog.
            waitFor { io { goalDao.getById(id) } == null && activity.supportFragmentManager.fragments.none { it is GoalDetailDialogFragment } }
            // The goal's task goes with it; only the unrelated task remains.
            assertEquals(listOf("Unrelated"), io { App.db.taskDao().getAll() }.map { it.name })
            waitFor { activity.count() == 0 }

            // The Snackbar's action, used here as undo.
            val bar = activity.findViewById<View>(com.google.android.material.R.id.snackbar_action)
            bar.performClick()
            // Undo restores both the renamed goal and its task.
            waitFor { io { goalDao.getById(id) }?.name == "Write a novel" && io { App.db.taskDao().getById(taskId) } != null }
            assertEquals(id, io { App.db.taskDao().getById(taskId) }!!.goalId)
            // The task's reminder is back as well, exactly once.
            assertEquals(1, io { App.db.notificationDao().getAllByTypeAndId(taskId, TypeNotification.TASK.id) }.size)
            waitFor { activity.names() == listOf("Write a novel") }
        }
    }

    @Test
    fun aGoalFromTheWidgetLandsOnItsDetail() {
        val goal = io { goalDao.insert(Goal(name = "Save money", max = 1000, progress = 250)).let { goalDao.getById(it)!! } }
        // The extras name the goals tab and carry the goal as a DTO, as the widget's launch intent
        // does in this test.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("target_page", "tab_goals")
            .putExtra("extra_goal", goal.toGoalDto())
        ActivityScenario.launch<MainActivity>(intent).use {
            it.onActivity { activity ->
                val detail = activity.open<GoalDetailDialogFragment>()
                waitFor { detail.text(R.id.textGoalScreen) == "Save money" }
                assertEquals("250 / 1000", detail.text(R.id.textGoalProgressScreen))
                // The goals list is attached behind the detail.
                assertTrue(activity.findViewById<View>(R.id.recyclerGoals) != null)
            }
        }
    }

    @Test
    fun progressRules() {
        // Starts at 10 of 50, with no quality.
        val id = io { goalDao.insert(Goal(name = "Push-ups", max = 50, progress = 10)) }
        var completed = 0
        // Reloads the goal before each call, so addProgress always sees the stored progress, then
        // waits for the Job it returns to complete; completed counts onComplete calls.
        val add = { amount: Int? -> addProgress(io { goalDao.getById(id)!! }, amount) { completed++ }.let { job -> waitFor { job.isCompleted } } }
        // 10 - 30 would be -20; the stored value is clamped to 0.
        add(-30)
        assertEquals(0, io { goalDao.getById(id) }!!.progress) // never below zero
        // A null amount must not break the sequence; nothing is asserted about it.
        add(null)
        // 0 + 49 = 49 stays below 50, so the goal is not complete.
        add(49)
        assertNull(io { goalDao.getById(id) }!!.completeDate)
        // 49 + 5 = 54 is capped at 50, completes the goal today and fires the callback once.
        add(5)
        assertEquals(50, io { goalDao.getById(id) }!!.progress) // capped at the target
        assertEquals(today, io { goalDao.getById(id) }!!.completeDate)
        assertEquals(1, completed)
        // no quality: no experience; a completed goal takes no more progress
        assertTrue(io { App.db.statisticsQualitiesDao().getAll() }.isEmpty())
        // Further progress on a completed goal changes nothing.
        add(5)
        assertEquals(50, io { goalDao.getById(id) }!!.progress)
    }

    @Test
    fun descriptionLimitIsLongerWithASubscription() {
        goals { activity ->
            activity.findViewById<View>(R.id.butAddGoal).performClick()
            var editor = activity.open<CreateGoalDialog>()
            // The free field accepts at most 500 characters, so 600 typed leave 500, and the
            // counter reads "500 / 500".
            editor.type(R.id.eTextDescriptionGoal, "x".repeat(600))
            assertEquals(500, editor.text(R.id.eTextDescriptionGoal).length)
            assertEquals("500 / 500", editor.text(R.id.tvCharCountDescription))
            (activity.supportFragmentManager.fragments.first { it is CreateGoalDialog } as CreateGoalDialog).dismiss()
            waitFor { activity.supportFragmentManager.fragments.none { it is CreateGoalDialog } }

            // subscribe sets the subscribed flag, so tearDown drains the store check after this
            // test.
            subscribe()
            activity.findViewById<View>(R.id.butAddGoal).performClick()
            editor = activity.open<CreateGoalDialog>()
            editor.type(R.id.eTextDescriptionGoal, "x".repeat(6000))
            // A subscriber's limit is 5000, so 6000 typed leave 5000.
            assertEquals(5000, editor.text(R.id.eTextDescriptionGoal).length)
        }
    }
}
