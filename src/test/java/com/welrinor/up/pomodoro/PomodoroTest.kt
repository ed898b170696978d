/*
 * Tests the pomodoro tab, its settings screen and PomodoroService under Robolectric. Settings and
 * any saved timer state are written to shared preferences before the service is created. The
 * screen then binds to that instance, and deliverStarts passes the intents it started to the
 * service in order. Checks read the timer text, the preferences the service writes, its
 * notifications and the daily focus rows in statisticsPomoDao. Some tests also call the service's
 * start, stop and skip directly to follow its cycle without the screen.
 */
package com.welrinor.up.pomodoro

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.shawnlin.numberpicker.NumberPicker
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.db.model.StatisticsPomo
import com.welrinor.up.fragment.PomodoroFragment
import com.welrinor.up.fragment.SettingsPomoFragment
import com.welrinor.up.io
import com.welrinor.up.service.PomodoroService
import com.welrinor.up.util.PomodoroMode
import com.welrinor.up.util.PomodoroStatus
import com.welrinor.up.waitFor
import java.io.File
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The pomodoro tab from MainActivity's bottom bar, its settings and PomodoroService. The test plays
 * the system's part for the service: it creates it for the screen's bind and hands it the started
 * intents; its timer runs on the looper's clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PomodoroTest {
    /**
     * A getter; its first use in setUp makes Robolectric create App.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val prefs get() = App.sharedPrefs
    private val today = LocalDate.now()
    /**
     * Set by createService and used by deliverStarts and tapAction, so every intent reaches the
     * same instance.
     */
    private lateinit var service: ServiceController<PomodoroService>
    /**
     * Each startCommand gets the next id, counting up through the test.
     */
    private var startId = 0

    @Before
    fun setUp() {
        app
        App.prefEditor.putBoolean("preview_not_showed", true).commit()
    }

    /**
     * With 0 seconds, idleFor runs only what is due now; a positive value also moves the clock,
     * and the timer along with it.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The service as the system creates it; the screen's bind gets its binder. */
    private fun createService(): PomodoroService {
        service = Robolectric.buildService(PomodoroService::class.java).create()
        // Registers the created service's binder for this component, so the screen's bindService
        // connects to this same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PomodoroService::class.java), service.get().onBind(null)
        )
        return service.get()
    }

    /** Hands the intents started since the last call to the service. */
    private fun deliverStarts() {
        // Takes started intents one at a time until none is left, passing each to startCommand
        // with a new id.
        while (true) service.withIntent(shadowOf(app).nextStartedService ?: break).startCommand(0, ++startId)
        idle()
    }

    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.mainFragmentLayout)
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Turns "mm:ss" into seconds, e.g. "01:30" gives 90.0.
     */
    private fun MainActivity.seconds() = text(R.id.timerTextPomodoro).split(":").let { it[0].toDouble() * 60 + it[1].toDouble() }
    /**
     * Every click is followed by one idle second, so a running timer loses about a second per
     * click; the assertions allow ±1.
     */
    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick().also { idle(1) }
    /**
     * The pomodoro fragment must be on screen right after the click.
     */
    private fun MainActivity.openTab() = click(R.id.pomo).also { assertTrue(screen() is PomodoroFragment) }

    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * The ongoing notification is looked up by its fixed id.
     */
    private val progressNotification: Notification get() = notifications.getNotification(7138006)

    /** Sends a notification action's intent to the service, as tapping it does. */
    private fun tapAction(notification: Notification) {
        // The saved intent of the action's PendingIntent reaches the service with a new start id,
        // as a tap would deliver it.
        service.withIntent(shadowOf(notification.actions.single().actionIntent).savedIntent).startCommand(0, ++startId)
        idle()
    }

    private fun shot(activity: MainActivity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun setLengths(work: Long, brk: Long, long: Long, interval: Int, autoStart: Boolean) {
        // Lengths are in seconds for focus, short break and long break, followed by how many focus
        // intervals come before a long break and whether the next interval starts by itself.
        App.prefEditor.putLong("pomo_time", work).putLong("pomo_break", brk).putLong("pomo_long_break", long)
            .putInt("pomo_count_long_break", interval).putBoolean("pomo_auto_start", autoStart).commit()
    }

    @Test
    fun tabShowsSavedStateAndFollowsTheService() {
        // a paused short break with 1:30 left, and 10 of the best day's 50 focus minutes today
        App.prefEditor.putInt("pomo_current_mode", PomodoroMode.MODE_BREAK.id)
            .putInt("pomo_current_status", PomodoroStatus.PAUSED.id)
            .putLong("pomo_left_millis", 90_000).putLong("pomo_init_start_millis", 300_000).commit()
        // Yesterday's 3000 s (50 min) is the best day, and today's 600 s shows as 10 min.
        io { App.db.statisticsPomoDao().insert(StatisticsPomo(today.minusDays(1), 3000)) }
        io { App.db.statisticsPomoDao().insert(StatisticsPomo(today, 600)) }
        createService()
        val activity = launch().get()
        activity.openTab()
        assertEquals(app.getString(R.string.ShortBreak), activity.text(R.id.titleModePomodoro))
        assertEquals("01:30", activity.text(R.id.timerTextPomodoro))
        waitFor { activity.text(R.id.textTodayFocusPomodoro) == "10 min" }
        assertEquals("50 min", activity.text(R.id.textRecordFocusPomodoro))
        // 10 of 50 minutes gives 20 percent.
        assertEquals(20, activity.findViewById<LinearProgressIndicator>(R.id.progressRecordFocusPomodoro).progress)

        // start resumes the break in the foreground and ticks
        activity.click(R.id.startPomodoro)
        // The start intents reach the service, which then runs in the foreground.
        deliverStarts()
        idle(10)
        // About 80 of the 90 s are left, allowing 1 s for the click's idle second.
        assertEquals(80.0, activity.seconds(), 1.0)
        assertEquals(app.getString(R.string.pause), activity.findViewById<View>(R.id.startPomodoro).contentDescription)
        // The ongoing notification's single action now offers pause.
        assertEquals(app.getString(R.string.pause), progressNotification.actions.single().title)
        shot(activity, "pomodoro")

        // pause from the screen, resume from the notification, pause from the notification
        val paused = activity.text(R.id.timerTextPomodoro)
        activity.click(R.id.startPomodoro)
        assertEquals(PomodoroStatus.PAUSED.id, prefs.getInt("pomo_current_status", -1))
        idle(5)
        // While paused, 5 more seconds leave the text unchanged.
        assertEquals(paused, activity.text(R.id.timerTextPomodoro))
        tapAction(progressNotification)
        idle(9)
        // Resumed from the notification, about 71 s remain 9 s later.
        assertEquals(71.0, activity.seconds(), 1.0)
        tapAction(progressNotification)
        assertEquals(PomodoroStatus.PAUSED.id, prefs.getInt("pomo_current_status", -1))

        // skip: the break gives way to focus; stop: back to a full, idle interval
        setLengths(1500, 300, 900, 4, false)
        activity.click(R.id.skipPomodoro)
        assertEquals(app.getString(R.string.Working), activity.text(R.id.titleModePomodoro))
        assertEquals("25:00", activity.text(R.id.timerTextPomodoro))
        activity.click(R.id.startPomodoro)
        deliverStarts()
        idle(60)
        // Stopping after a minute of focus resets the timer to the full 25:00 and turns the button
        // back to start.
        activity.click(R.id.stopPomodoro)
        assertEquals(PomodoroStatus.INACTIVE.id, prefs.getInt("pomo_current_status", -1))
        assertEquals("25:00", activity.text(R.id.timerTextPomodoro))
        assertEquals(app.getString(R.string.start), activity.findViewById<View>(R.id.startPomodoro).contentDescription)
    }

    @Test
    fun finishedFocusIsStoredShownAndItsNotificationOpensTheTab() {
        // Two minutes of focus and one of short break.
        setLengths(120, 60, 180, 4, false)
        createService()
        val controller = launch()
        val activity = controller.get()
        activity.openTab()
        assertEquals("02:00", activity.text(R.id.timerTextPomodoro))
        activity.click(R.id.startPomodoro)
        deliverStarts()
        // One second past the 120 s focus, so the interval has ended.
        idle(121)
        waitFor { activity.text(R.id.textTodayFocusPomodoro) == "2 min" }
        // The day's focus is stored in seconds: 120 for the two minutes.
        assertEquals(120L, io { App.db.statisticsPomoDao().getById(today) }!!.value)
        // Without auto-start, the short break comes next and is shown at its full minute without
        // running.
        assertEquals(app.getString(R.string.ShortBreak), activity.text(R.id.titleModePomodoro))
        assertEquals("01:00", activity.text(R.id.timerTextPomodoro))

        // the finished alert, tapped while another tab is shown, brings the pomodoro tab back
        val finished = notifications.allNotifications.single { it.channelId == "pomodoro_alarm_channel_notify" }
        activity.click(R.id.home)
        assertTrue(activity.screen() !is PomodoroFragment)
        // The content intent reaches the running activity as a new intent, as tapping the alert
        // would.
        controller.newIntent(shadowOf(finished.contentIntent).savedIntent)
        idle(1)
        assertTrue(activity.screen() is PomodoroFragment)
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    fun landscapeTabFollowsTheService() {
        setLengths(60, 60, 60, 4, false)
        createService()
        val activity = launch().get()
        activity.openTab()
        val root = activity.screen()!!.requireView() as LinearLayout
        // In landscape, the second child of the fragment's root lays its parts side by side.
        assertEquals(LinearLayout.HORIZONTAL, (root.getChildAt(1) as LinearLayout).orientation)
        activity.click(R.id.startPomodoro)
        deliverStarts()
        idle(15)
        // 60 s minus the click's idle second and these 15 s leaves about 45 s.
        assertEquals(45.0, activity.seconds(), 1.0)
        shot(activity, "pomodoro-land")
    }

    @Test
    fun settingsAreSavedReadBackAndUsedByTheService() {
        createService()
        val activity = launch().get()
        activity.openTab()
        activity.click(R.id.btnMenuPomodoro)
        assertTrue(activity.screen() is SettingsPomoFragment)
        // Opens one setting's picker sheet, sets its value and saves it.
        fun pick(row: Int, value: Int) {
            activity.click(row)
            val sheet = ShadowDialog.getLatestDialog()
            sheet.findViewById<NumberPicker>(R.id.numberPicker).value = value
            sheet.findViewById<View>(R.id.butSaveDialogPicker).performClick()
            idle(1)
        }
        // The picker takes minutes and the value is stored in seconds, so 2 becomes 120.
        pick(R.id.btn_time_focus_settings, 2)
        pick(R.id.btn_time_short_break_settings, 1)
        pick(R.id.btn_time_long_break_settings, 3)
        pick(R.id.btn_interval_long_break_settings, 2)
        // Turns auto-start on.
        activity.click(R.id.btn_auto_start_pomo_settings)
        shot(activity, "pomodoro-settings")
        assertEquals(120L, prefs.getLong("pomo_time", 0))
        assertEquals(60L, prefs.getLong("pomo_break", 0))
        assertEquals(180L, prefs.getLong("pomo_long_break", 0))
        assertEquals(2, prefs.getInt("pomo_count_long_break", 0))
        assertTrue(prefs.getBoolean("pomo_auto_start", false))

        // read back when the screen opens again
        activity.click(R.id.btnBackPomodoroSettings)
        assertTrue(activity.screen() is PomodoroFragment)
        activity.click(R.id.btnMenuPomodoro)
        // When the screen opens again, it shows the stored values as minutes and cycles.
        assertEquals("2 ${app.getString(R.string.ofMinutes)}", activity.text(R.id.textTimeFocusSettings))
        assertEquals("2 ${app.getString(R.string.ofCycles)}", activity.text(R.id.textIntervalLongBreakSettings))
        assertTrue(activity.findViewById<MaterialSwitch>(R.id.switchAutoStartPomodoroSettings).isChecked)

        // the next start uses them: focus, break, focus, long break after 2, each starting by itself
        val svc = createService()
        // Two minutes in milliseconds.
        assertEquals(120_000L, svc.pomodoroTimeLeft)
        service.withIntent(Intent(app, PomodoroService::class.java).setAction(PomodoroService.ACTION_START)).startCommand(0, 1)
        val modes = mutableListOf(svc.pomodoroMode)
        // Each wait is one interval's length plus a second, so the next interval has begun: 120 s
        // focus, 60 s break, then 120 s focus.
        for (seconds in listOf(120L, 60L, 120L)) {
            idle(seconds + 1)
            modes += svc.pomodoroMode
        }
        assertEquals(listOf(1, 2, 1, 3), modes)
        // With auto-start on, the long break is already running.
        assertEquals(PomodoroStatus.ACTIVE.id, svc.pomodoroStatus)
        // Three minutes in milliseconds, the long break's full length.
        assertEquals(180_000L, prefs.getLong("pomo_init_start_millis", 0))
        // Two finished focus intervals of 120 s add up to 240 s for today.
        waitFor { io { App.db.statisticsPomoDao().getById(today) }?.value == 240L }

        // a skip goes on to the next interval by itself, still started and in the foreground
        svc.skipPomodoro()
        deliverStarts()
        assertEquals(PomodoroStatus.ACTIVE.id, svc.pomodoroStatus)
        // The service has not left the foreground.
        assertFalse(shadowOf(svc).isForegroundStopped)
    }

    @Test
    fun withoutAutoStartAFinishedIntervalWaitsAndAStoppedOrSkippedRunStoresNothing() {
        setLengths(60, 60, 60, 4, false)
        val svc = createService()
        // Called directly on the service, with no screen involved.
        svc.startPomodoro()
        idle(30)
        // A stop after 30 s of focus, which is expected to store nothing.
        svc.stopPomodoro()
        svc.startPomodoro()
        idle(10)
        // Ten seconds into a new focus, a skip moves on to the break without storing it.
        svc.skipPomodoro()
        assertEquals(PomodoroMode.MODE_BREAK.id, svc.pomodoroMode)
        // The skip still counts the interval, so 1 is stored as the current interval.
        assertEquals(1, prefs.getInt("pomo_current_interval", -1))
        svc.startPomodoro()
        // The 60 s break runs out after 61 s.
        idle(61)
        // the break ended: focus is next, and nothing runs until started
        assertEquals(PomodoroStatus.FINISHED.id, svc.pomodoroStatus)
        assertEquals(PomodoroMode.MODE_WORK.id, svc.pomodoroMode)
        idle(30)
        // Thirty seconds later the focus still has its full 60 s, so it has not started by itself.
        assertEquals(60_000L, svc.pomodoroTimeLeft)
        // A real pause gives any write on another thread time to land before the empty check.
        Thread.sleep(200)
        assertNull(io { App.db.statisticsPomoDao().getById(today) })
    }
}
