package com.welrinor.up.fragment

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.FragmentPomodoroBinding
import com.welrinor.up.databinding.FragmentPomodoroLandBinding
import com.welrinor.up.service.PomodoroService
import com.welrinor.up.util.DEFAULT_POMODORO_START_TIME_IN_SECONDS
import com.welrinor.up.util.PomodoroMode
import com.welrinor.up.util.PomodoroStatus
import com.welrinor.up.util.pushFragment
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The pomodoro tab: the timer of [PomodoroService] (mode, time left, status) and today's focus
 * against the best day. It binds the service while shown and follows its broadcasts; start and
 * resume go through the service's start action, so it runs in the foreground with its notification.
 */
class PomodoroFragment(private val stackTag: String) : BaseFragment(R.layout.fragment_pomodoro) {

    private var _binding: FragmentPomodoroBinding? = null
    private val binding get() = _binding!!

    private var service: PomodoroService? = null
    private var status = PomodoroStatus.INACTIVE.id

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = (binder as? PomodoroService.PomodoroBinder)?.getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (_binding == null) return
            when (intent.action) {
                PomodoroService.ACTION_UPDATE_TIME -> showTime(intent.getLongExtra(PomodoroService.EXTRA_TIME_LEFT, 0L))
                PomodoroService.ACTION_UPDATE_MODE -> showMode(intent.getIntExtra(PomodoroService.EXTRA_POMODORO_MODE, PomodoroMode.MODE_WORK.id))
                PomodoroService.ACTION_UPDATE_STATUS -> showStatus(intent.getIntExtra(PomodoroService.EXTRA_POMODORO_STATUS, PomodoroStatus.INACTIVE.id))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both layouts hold the same views, so the landscape one is bound through the portrait binding.
        _binding = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FragmentPomodoroBinding.bind(FragmentPomodoroLandBinding.inflate(inflater, container, false).root)
        } else {
            FragmentPomodoroBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomBar(true)
        showProgressDayLayout(true)

        val prefs = App.sharedPrefs
        showMode(prefs.getInt("pomo_current_mode", PomodoroMode.MODE_WORK.id))
        showTime(prefs.getLong("pomo_left_millis", prefs.getLong("pomo_time", DEFAULT_POMODORO_START_TIME_IN_SECONDS) * 1000L))
        showStatus(prefs.getInt("pomo_current_status", PomodoroStatus.INACTIVE.id))

        binding.startPomodoro.setOnClickListener {
            if (status == PomodoroStatus.ACTIVE.id) service?.pausePomodoro()
            else ContextCompat.startForegroundService(
                requireContext(),
                Intent(requireContext(), PomodoroService::class.java).setAction(PomodoroService.ACTION_START)
            )
        }
        binding.stopPomodoro.setOnClickListener { service?.stopPomodoro() }
        binding.skipPomodoro.setOnClickListener { service?.skipPomodoro() }
        binding.btnMenuPomodoro.setOnClickListener {
            pushFragment(this, stackTag, SettingsPomoFragment(stackTag), true)
        }

        // A finished focus interval is written on another thread; the table's change reloads the totals.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                App.db.invalidationTracker.createFlow("StatisticsPomo").collect { loadFocus() }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val context = requireContext()
        val filter = IntentFilter().apply {
            addAction(PomodoroService.ACTION_UPDATE_TIME)
            addAction(PomodoroService.ACTION_UPDATE_MODE)
            addAction(PomodoroService.ACTION_UPDATE_STATUS)
        }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        context.bindService(Intent(context, PomodoroService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        requireContext().unregisterReceiver(receiver)
        requireContext().unbindService(connection)
        service = null
        super.onStop()
    }

    private fun showTime(millis: Long) {
        binding.timerTextPomodoro.text = String.format("%02d:%02d", millis / 1000 / 60, millis / 1000 % 60)
        val initMillis = App.sharedPrefs.getLong("pomo_init_start_millis", millis)
        binding.progressTimePomodoro.progress = if (initMillis > 0) (millis.toFloat() / initMillis * 100).toInt() else 0
    }

    private fun showMode(mode: Int) {
        binding.titleModePomodoro.text = when (mode) {
            PomodoroMode.MODE_BREAK.id -> getString(R.string.ShortBreak)
            PomodoroMode.MODE_LONG_BREAK.id -> getString(R.string.LongBreak)
            else -> getString(R.string.Working)
        }
    }

    private fun showStatus(newStatus: Int) {
        status = newStatus
        val active = newStatus == PomodoroStatus.ACTIVE.id
        binding.startPomodoro.setImageResource(if (active) R.drawable.ic_pause_solid_24 else R.drawable.ic_play_solid_24)
        binding.startPomodoro.contentDescription = getString(if (active) R.string.pause else R.string.start)
    }

    /** Today's focus and the best day's, in minutes (the statistics hold seconds). */
    private suspend fun loadFocus() {
        val (today, record) = withContext(Dispatchers.IO) {
            val dao = App.db.statisticsPomoDao()
            (dao.getById(LocalDate.now())?.value ?: 0L) to (dao.getAll().maxOfOrNull { it.value } ?: 0L)
        }
        val b = _binding ?: return
        val minutes = getString(R.string.ofMinutes)
        b.textTodayFocusPomodoro.text = "${today / 60} $minutes"
        b.textRecordFocusPomodoro.text = "${record / 60} $minutes"
        b.progressRecordFocusPomodoro.progress = if (record > 0) (today * 100 / record).toInt() else 0
    }
}
