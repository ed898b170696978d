/*
 * Runs a pomodoro countdown as an Android service and keeps its time left, mode, status and
 * interval count in shared preferences, so a recreated service or a newly bound screen picks up
 * where it stopped. Bound callers use the binder to call start, pause, skip and stop directly,
 * while the notification's button and skipPomodoro send ACTION_START or ACTION_PAUSE intents. A
 * CountDownTimer drives ticks that refresh the ongoing progress notification and broadcast time
 * left. When it finishes, a work period adds its length to today's statistics, the mode switches
 * between work and break, and the service either starts the next timer or stops itself.
 */
package com.welrinor.up.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Binder
import android.os.CountDownTimer
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.db.model.StatisticsPomo
import com.welrinor.up.util.ActionPomodoroNotification
import com.welrinor.up.util.DEFAULT_POMODORO_START_BREAK_TIME_IN_SECONDS
import com.welrinor.up.util.DEFAULT_POMODORO_START_LONG_BREAK_TIME_IN_SECONDS
import com.welrinor.up.util.DEFAULT_POMODORO_START_TIME_IN_SECONDS
import com.welrinor.up.util.NOTIFICATION_ID_POMODORO_PROGRESS
import com.welrinor.up.util.PomodoroMode
import com.welrinor.up.util.PomodoroStatus

import java.time.LocalDate

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PomodoroService : Service() {

    /**
     * Returned from onBind, so in-process clients get this service instance through
     * PomodoroBinder.getService.
     */
    private val binder = PomodoroBinder()
    /**
     * Null until the first start. Pause, stop and onDestroy cancel it.
     */
    private var timer: CountDownTimer? = null

    private val sharedPref: SharedPreferences by lazy {
        getSharedPreferences("com.welrinor.up.preferences", MODE_PRIVATE)
    }

    /**
     * Milliseconds left in the current period. Ticks update it, but it is written to
     * "pomo_left_millis" only on pause, mode change and reset.
     */
    var pomodoroTimeLeft = 0L
    var pomodoroStatus = PomodoroStatus.INACTIVE.id
    var pomodoroMode: Int = PomodoroMode.MODE_WORK.id

    override fun onCreate() {
        super.onCreate()
        // The default of 1500000 ms is 25 minutes, used when nothing is stored yet.
        pomodoroTimeLeft = sharedPref.getLong("pomo_left_millis", 1500000L)
        pomodoroMode = sharedPref.getInt("pomo_current_mode", PomodoroMode.MODE_WORK.id)
        pomodoroStatus =
            sharedPref.getInt("pomo_current_status", PomodoroStatus.INACTIVE.id)

        // resetTimes acts only when the restored status is INACTIVE or FINISHED. A paused or
        // active period keeps its saved time left, and any other status reloads the full length of
        // the stored mode.
        resetTimes()
        // Pushes the restored state out so any listening screen syncs as soon as the service is
        // created.
        sendTimeUpdateBroadcast(pomodoroTimeLeft)
        sendModeUpdateBroadcast(pomodoroMode)
        sendStatusUpdateBroadcast(pomodoroStatus)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as from a sticky restart, or an unknown action does nothing. START_STICKY
        // lets the system recreate the service, and onCreate then reloads the stored state.
        when (intent?.action) {
            ACTION_PAUSE -> pausePomodoro()
            ACTION_START -> onStartStandPomodoro()
            else -> {}
        }
        return START_STICKY
    }

    /**
     * The notification is built with isCreate, so it is handed to startForeground rather than
     * posted separately. This must happen before the timer starts because the service may have
     * been launched with startForegroundService.
     */
    private fun onStartStandPomodoro() {
        val notification =
            updateNotification(
                contentText = getString(R.string.pomodoroLaunched),
                isCreate = true
            )
        // Id of the ongoing service notification
        startForeground(
            NOTIFICATION_ID_POMODORO_PROGRESS,
            notification
        )
        startPomodoro()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * Time left is read back from preferences rather than from the field, so a run resumed after
     * pausePomodoro continues from the value that pause saved.
     */
    fun startPomodoro() {
        val pomodoroInitMillis = sharedPref.getLong("pomo_init_start_millis", 1500000L)
        pomodoroTimeLeft = sharedPref.getLong("pomo_left_millis", 1500000L)
        pomodoroMode = sharedPref.getInt("pomo_current_mode", PomodoroMode.MODE_WORK.id)
        pomodoroStatus = PomodoroStatus.ACTIVE.id

        with(sharedPref.edit()) {
            putInt("pomo_current_status", pomodoroStatus)
            apply()
        }

        sendTimeUpdateBroadcast(pomodoroTimeLeft)
        sendModeUpdateBroadcast(pomodoroMode)
        sendStatusUpdateBroadcast(pomodoroStatus)

        // Ticks every 1000 ms, and onTick receives the remaining milliseconds.
        timer = object : CountDownTimer(pomodoroTimeLeft, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                pomodoroTimeLeft = millisUntilFinished
                sendTimeUpdateBroadcast(pomodoroTimeLeft)
                // Bar that counts down from 100: 900000 ms left of 1500000 gives 0.6 × 100 = 60.
                val progress =
                    (pomodoroTimeLeft.toFloat() / pomodoroInitMillis.toFloat() * 100).toInt()
                // Minutes and seconds of the remaining time: 754000 ms is 754 s, shown as "12:34".
                updateNotification(
                    contentText = String.format(
                        "%02d:%02d",
                        pomodoroTimeLeft / 1000 / 60,
                        pomodoroTimeLeft / 1000 % 60
                    ),
                    progress = progress
                )
            }

            override fun onFinish() {
                finishPomodoro()
            }
        }.start()
    }

    /**
     * autoStart and initMillis are read before changeMode overwrites "pomo_init_start_millis", so
     * the statistics get the length of the period that just ended.
     */
    private fun finishPomodoro() {
        val autoStart = sharedPref.getBoolean("pomo_auto_start", false)
        val initMillis = sharedPref.getLong("pomo_init_start_millis", 1500000L)

        pomodoroStatus = PomodoroStatus.FINISHED.id
        sendStatusUpdateBroadcast(pomodoroStatus)
        // Sent while pomodoroMode still holds the finished mode, which decides its wording.
        sendFinishedNotification()

        with(sharedPref.edit()) {
            putInt("pomo_current_status", pomodoroStatus)
            apply()
        }

        // Only finished work periods count. The check must come before changeMode flips the mode.
        if (pomodoroMode == PomodoroMode.MODE_WORK.id) addStatistics(initMillis)
        changeMode()
        // startPomodoro reads back the times and mode that changeMode just wrote. apply() updates
        // the in-memory preferences at once, so the new values are visible immediately.
        if (autoStart) {
            startPomodoro()
        } else {
            stopSelf()
        }
    }

    /**
     * A skip records no statistics. stopPomodoro resets the old mode's times, then changeMode
     * overwrites them with the next mode's length. With auto start the service is started again
     * through its start action, since stopPomodoro took it out of the foreground and stopped it.
     */
    fun skipPomodoro() {
        val autoStart = sharedPref.getBoolean("pomo_auto_start", false)
        stopPomodoro()
        changeMode()
        if (autoStart) ContextCompat.startForegroundService(this, Intent(this, PomodoroService::class.java).setAction(ACTION_START))
    }

    /**
     * Status is set to PAUSED before updateNotification, so the notification shows the start
     * button, which sends ACTION_START back to onStartCommand.
     */
    fun pausePomodoro() {
        timer?.cancel()
        pomodoroStatus = PomodoroStatus.PAUSED.id
        sendStatusUpdateBroadcast(pomodoroStatus)

        with(sharedPref.edit()) {
            // Saved here so the next startPomodoro resumes from this point instead of the full
            // length.
            putLong("pomo_left_millis", pomodoroTimeLeft)
            putInt("pomo_current_status", pomodoroStatus)
            apply()
        }

        updateNotification(contentText = getString(R.string.pomodoroOnPause))
    }

    /**
     * Status must be INACTIVE before resetTimes runs, otherwise resetTimes returns early and the
     * stored time left is not restored to the full length.
     */
    fun stopPomodoro() {
        timer?.cancel()
        pomodoroStatus = PomodoroStatus.INACTIVE.id
        sendStatusUpdateBroadcast(pomodoroStatus)

        with(sharedPref.edit()) {
            putInt("pomo_current_status", pomodoroStatus)
            apply()
        }

        resetTimes()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * Runs the database work on the IO dispatcher in a fresh scope and returns without waiting for
     * it. Seconds are added to today's row, and the row is inserted if it is missing: a 1500000 ms
     * period adds 1500. It then bumps the table-state entry for "statistics_pomo".
     */
    private fun addStatistics(initMillis: Long): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            var db = App.db
            var statisticPomo = db.statisticsPomoDao().getById(LocalDate.now())

            if (statisticPomo == null) {
                statisticPomo = StatisticsPomo(
                    LocalDate.now(),
                    initMillis / 1000
                )
                db.statisticsPomoDao().insert(statisticPomo)
            } else {
                statisticPomo.value += initMillis / 1000
                db.statisticsPomoDao().update(statisticPomo)
            }

            db.tableStateDao().incrementVersionOrInsert("statistics_pomo")
        }
    }

    /**
     * Moves work to a short or long break and any break back to work, writing the new length as
     * both the initial and remaining time. Only work periods advance "pomo_current_interval". With
     * a long-break count of 4, a stored count of 3 becomes 4, so a long break starts and the count
     * resets to 0. A stored count of 0 becomes 1 and starts a short break.
     */
    private fun changeMode() {

        if (pomodoroMode == PomodoroMode.MODE_WORK.id) {
            var newInterval = 0
            val count = sharedPref.getInt("pomo_current_interval", 0)
            val countLongBreak = sharedPref.getInt("pomo_count_long_break", 4)
            // Lengths are stored in seconds and converted to milliseconds here.
            val breakMillis = sharedPref.getLong("pomo_break", DEFAULT_POMODORO_START_BREAK_TIME_IN_SECONDS) * 1000L
            val longBreakMillis = sharedPref.getLong("pomo_long_break", DEFAULT_POMODORO_START_LONG_BREAK_TIME_IN_SECONDS) * 1000L
            newInterval = count + 1

            if (newInterval >= countLongBreak) {
                pomodoroMode = PomodoroMode.MODE_LONG_BREAK.id
                pomodoroTimeLeft = longBreakMillis
                newInterval = 0
                with(sharedPref.edit()) {
                    putLong("pomo_init_start_millis", longBreakMillis)
                    putLong("pomo_left_millis", longBreakMillis)
                    apply()
                }
            } else {
                pomodoroMode = PomodoroMode.MODE_BREAK.id
                pomodoroTimeLeft = breakMillis
                with(sharedPref.edit()) {
                    putLong("pomo_init_start_millis", breakMillis)
                    putLong("pomo_left_millis", breakMillis)
                    apply()
                }
            }
            with(sharedPref.edit()) {
                putInt("pomo_current_interval", newInterval)
                apply()
            }
        } else {
            // Any mode other than work, including an unknown id, returns to work.
            val workMillis = sharedPref.getLong("pomo_time", DEFAULT_POMODORO_START_TIME_IN_SECONDS) * 1000L
            pomodoroMode = PomodoroMode.MODE_WORK.id
            pomodoroTimeLeft = workMillis
            with(sharedPref.edit()) {
                putLong("pomo_init_start_millis", workMillis)
                putLong("pomo_left_millis", workMillis)
                apply()
            }
        }
        // Persisted so onCreate and startPomodoro restore the new mode.
        with(sharedPref.edit()) {
            putInt("pomo_current_mode", pomodoroMode)
            apply()
        }

        sendModeUpdateBroadcast(pomodoroMode)
        sendTimeUpdateBroadcast(pomodoroTimeLeft)
    }

    /**
     * Does nothing while a period is active or paused, so a saved time left is kept. An unknown
     * mode keeps the current value.
     */
    private fun resetTimes() {
        if (pomodoroStatus != PomodoroStatus.INACTIVE.id && pomodoroStatus != PomodoroStatus.FINISHED.id) return

        pomodoroTimeLeft = when (pomodoroMode) {
            PomodoroMode.MODE_WORK.id -> sharedPref.getLong("pomo_time", DEFAULT_POMODORO_START_TIME_IN_SECONDS) * 1000L
            PomodoroMode.MODE_BREAK.id -> sharedPref.getLong("pomo_break", DEFAULT_POMODORO_START_BREAK_TIME_IN_SECONDS) * 1000L
            PomodoroMode.MODE_LONG_BREAK.id -> sharedPref.getLong(
                "pomo_long_break",
                DEFAULT_POMODORO_START_LONG_BREAK_TIME_IN_SECONDS
            ) * 1000L

            else -> pomodoroTimeLeft
        }

        // Initial and remaining time are set equal, so the next run's progress starts at 100.
        with(sharedPref.edit()) {
            putLong("pomo_init_start_millis", pomodoroTimeLeft)
            putLong("pomo_left_millis", pomodoroTimeLeft)
            apply()
        }
        sendTimeUpdateBroadcast(pomodoroTimeLeft)
    }

    private fun sendFinishedNotification() {
        // The title and text announce what comes next after the mode that just ended, for example
        // the break after a work period.
        val contentTitle = if (pomodoroMode == PomodoroMode.MODE_WORK.id) {
            getString(R.string.BreakTime)
        } else if (pomodoroMode == PomodoroMode.MODE_BREAK.id) {
            getString(R.string.GetToWork)
        } else if (pomodoroMode == PomodoroMode.MODE_LONG_BREAK.id) {
            getString(R.string.Working)
        } else ""

        val contentText = if (pomodoroMode == PomodoroMode.MODE_WORK.id) {
            getString(R.string.pomodoroFinished)
        } else if (pomodoroMode == PomodoroMode.MODE_BREAK.id) {
            getString(R.string.BreakIsOver)
        } else if (pomodoroMode == PomodoroMode.MODE_LONG_BREAK.id) {
            getString(R.string.BreakIsOver)
        } else ""

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val app: Context = this
        val intent = Intent(app, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("target_page", "tab_pomodoro")
        }

        val pendingIntent = PendingIntent.getActivity(
            app,
            POMODORO_FINISHED_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Uses the alarm channel and not the service channel, and cancels itself when tapped.
        val notification = NotificationCompat.Builder(app, "pomodoro_alarm_channel_notify")
            .setContentTitle("Pomodoro: $contentTitle")
            .setContentText(contentText)
            .setSmallIcon(R.drawable.ic_clock_24)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .build()

        // A random id means each finish alert is posted alongside earlier ones instead of
        // replacing them.
        notificationManager.notify(Random.nextInt(), notification)
    }

    /**
     * Builds the progress notification. With isCreate it is only returned for startForeground.
     * Otherwise it is also posted under NOTIFICATION_ID_POMODORO_PROGRESS, replacing the previous
     * one.
     */
    fun updateNotification(
        contentText: String,
        isCreate: Boolean = false,
        progress: Int = -1
    ): Notification {
        val app: Context = this
        val intent = Intent(app, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("target_page", "tab_pomodoro")
        }

        val pendingIntent = PendingIntent.getActivity(
            app,
            POMODORO_UPDATED_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val contentTitle = if (pomodoroMode == PomodoroMode.MODE_WORK.id) {
            getString(R.string.Working)
        } else if (pomodoroMode == PomodoroMode.MODE_BREAK.id) {
            getString(R.string.Resting)
        } else if (pomodoroMode == PomodoroMode.MODE_LONG_BREAK.id) {
            getString(R.string.Resting)
        } else ""

        // The button follows the status: pause while active, start while paused, and no button for
        // INACTIVE or FINISHED.
        val actionButton = if (pomodoroStatus == PomodoroStatus.ACTIVE.id) {
            ActionPomodoroNotification(
                icon = R.drawable.ic_pause_solid_24,
                text = getString(R.string.pause),
                action = ACTION_PAUSE,
            )
        } else if (pomodoroStatus == PomodoroStatus.PAUSED.id) {
            ActionPomodoroNotification(
                icon = R.drawable.ic_play_solid_24,
                text = getString(R.string.start),
                action = ACTION_START,
            )
        } else null

        // setOnlyAlertOnce keeps the once-per-second updates from alerting each time. Only the
        // creating call marks the notification ongoing.
        val builder = NotificationCompat.Builder(app, "pomodoro_service_channel_notify")
            .setContentTitle("Pomodoro: $contentTitle")
            .setContentText(contentText)
            .setSmallIcon(R.drawable.ic_clock_24)
            .setContentIntent(pendingIntent)
            .setOnlyAlertOnce(true)
            .setOngoing(isCreate)

        if (actionButton != null) {
            builder.addAction(
                actionButton.icon,
                actionButton.text,
                getPendingIntent(actionButton.action)
            )
        }
        // The first notification shows an empty bar. Callers that pass no progress leave -1, which
        // adds no bar.
        if (isCreate) {
            builder.setProgress(100, 0, false)
        }
        if (progress >= 0) {
            builder.setProgress(100, progress, false)
        }

        val notification = builder.build()
        if (!isCreate) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(
                NOTIFICATION_ID_POMODORO_PROGRESS,
                notification
            )
        }
        return notification
    }

    /**
     * Both actions share one request code. The intents still give separate PendingIntents because
     * their actions differ, and FLAG_UPDATE_CURRENT refreshes an existing one.
     */
    private fun getPendingIntent(action: String): PendingIntent {
        val app: Context = this
        val serviceIntent = Intent(app, PomodoroService::class.java).apply {
            this.action = action
        }
        return PendingIntent.getService(
            app,
            POMODORO_ACTION_REQUEST_CODE,
            serviceIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * setPackage limits delivery to receivers inside this app.
     */
    private fun sendTimeUpdateBroadcast(timeLeft: Long) {
        val intent = Intent(ACTION_UPDATE_TIME)
        intent.putExtra(EXTRA_TIME_LEFT, timeLeft)
        intent.setPackage(applicationContext.packageName)
        sendBroadcast(intent)
    }

    private fun sendModeUpdateBroadcast(mode: Int) {
        val intent = Intent(ACTION_UPDATE_MODE)
        intent.putExtra(EXTRA_POMODORO_MODE, mode)
        intent.setPackage(applicationContext.packageName)
        sendBroadcast(intent)
    }

    /**
     * Carries the current mode as well as the status, so a receiver can handle both from one
     * intent.
     */
    private fun sendStatusUpdateBroadcast(status: Int) {
        val intent = Intent(ACTION_UPDATE_STATUS)
        intent.putExtra(EXTRA_POMODORO_STATUS, status)
        intent.putExtra(EXTRA_POMODORO_MODE, pomodoroMode)
        intent.setPackage(applicationContext.packageName)
        sendBroadcast(intent)
    }

    inner class PomodoroBinder : Binder() {
        fun getService(): PomodoroService = this@PomodoroService
    }

    /**
     * The three request codes differ, so the finished, progress and action PendingIntents do not
     * replace one another.
     */
    companion object {
        const val POMODORO_FINISHED_REQUEST_CODE = 402
        const val POMODORO_UPDATED_REQUEST_CODE = 401
        const val POMODORO_ACTION_REQUEST_CODE = 403

        const val ACTION_START = "action_start"
        const val ACTION_PAUSE = "action_pause"

        const val ACTION_UPDATE_TIME = "com.welrinor.up.service.ACTION_UPDATE_TIME"
        const val ACTION_UPDATE_MODE = "com.welrinor.up.service.ACTION_UPDATE_MODE"
        const val ACTION_UPDATE_STATUS = "com.welrinor.up.service.ACTION_UPDATE_STATUS"

        const val EXTRA_TIME_LEFT = "EXTRA_TIME_LEFT"
        const val EXTRA_POMODORO_STATUS = "EXTRA_POMODORO_STATUS"
        const val EXTRA_POMODORO_MODE = "EXTRA_POMODORO_MODE"
    }
}
