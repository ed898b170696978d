/*
 * Lets the user edit the Pomodoro timer settings and saves each change to shared preferences as
 * soon as it is made. The fields are read from preferences once, when the fragment is constructed,
 * and then kept in step with every save. Durations are stored in seconds, held here in
 * milliseconds and shown in whole minutes. The long-break interval is held as a plain count. Every
 * duration or interval save, and every auto-start toggle, also bumps the "settings" version row
 * through the table-state DAO on an IO coroutine. Turning notifications on can start the runtime
 * permission request, whose result callback rewrites both the switch and the stored flag.
 */
package com.welrinor.up.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.shawnlin.numberpicker.NumberPicker
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.FragmentSettingsPomoBinding
import com.welrinor.up.util.DEFAULT_POMODORO_START_BREAK_TIME_IN_SECONDS
import com.welrinor.up.util.DEFAULT_POMODORO_START_LONG_BREAK_TIME_IN_SECONDS
import com.welrinor.up.util.DEFAULT_POMODORO_START_TIME_IN_SECONDS
import com.welrinor.up.util.TAG_POMODORO_COUNT_INTERVAL
import com.welrinor.up.util.backPressed
import com.welrinor.up.util.createNotificationChannel
import com.welrinor.up.util.PomodoroMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsPomoFragment(
    private val stackTag: String
) : BaseFragment(R.layout.fragment_settings_pomo) {

    /**
     * Read once, when the fragment is constructed, so a value changed elsewhere after that is not
     * seen until a new instance is made.
     */
    private var autoContinuePomodoro: Boolean = App.sharedPrefs.getBoolean("pomo_auto_start", false)

    /**
     * Preferences hold seconds and this multiplies by 1000: a stored 1500 becomes 1 500 000 ms,
     * which the screen later shows as 25 minutes.
     */
    private var pomodoroStartTimeInMillis: Long =
        App.sharedPrefs.getLong("pomo_time", DEFAULT_POMODORO_START_TIME_IN_SECONDS) * 1000
    private var pomodoroStartBreakTimeInMillis: Long =
        App.sharedPrefs.getLong("pomo_break", DEFAULT_POMODORO_START_BREAK_TIME_IN_SECONDS) * 1000
    private var pomodoroStartLongBreakTimeInMillis: Long =
        App.sharedPrefs.getLong("pomo_long_break", DEFAULT_POMODORO_START_LONG_BREAK_TIME_IN_SECONDS) * 1000
    private var countIntervalLongBreak: Int = App.sharedPrefs.getInt("pomo_count_long_break", 4)

    private var _binding: FragmentSettingsPomoBinding? = null

    private val binding
        get() = _binding!!

    /**
     * Registered as a field initializer so that it exists before the fragment starts. On grant it
     * creates both notification channels and forces the switch and the preference to true. On
     * denial it forces both to false. Moving the switch this way fires its change listener, so
     * switchNotificationPomo runs again with the new state. If the switch already shows that
     * state, the listener does not fire.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Создание канала - Задачи
                activity?.let {
                    createNotificationChannel(
                        it,
                        "task_channel_notify",
                        getString(R.string.Tasks),
                        ""
                    )
                }
                // Создание отдельного канала для - Pomodoro
                activity?.let {
                    createNotificationChannel(
                        it,
                        "pomodoro_channel_notify",
                        getString(R.string.Pomodoro),
                        ""
                    )
                }
                binding.switchNotificationPomodoroSettings.isChecked = true
                App.prefEditor.putBoolean(
                    "pomo_enabled_notification",
                    true
                ).apply()
            } else {
                binding.switchNotificationPomodoroSettings.isChecked = false
                App.prefEditor.putBoolean(
                    "pomo_enabled_notification",
                    false
                ).apply()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSettingsPomoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showBottomBar(false)
        showProgressDayLayout(true)

        // The saved states are applied before any listener is attached, so filling in the screen
        // does not write to preferences or request permission.
        binding.switchAutoStartPomodoroSettings.isChecked = autoContinuePomodoro
        binding.switchNotificationPomodoroSettings.isChecked =
            App.sharedPrefs.getBoolean("pomo_enabled_notification", false)

        // Integer division truncates, so a stored 90 seconds is shown as 1 minute.
        binding.textTimeFocusSettings.text =
            "${pomodoroStartTimeInMillis / 60 / 1000} ${resources.getString(R.string.ofMinutes)}"
        binding.textTimeShortBreakSettings.text =
            "${pomodoroStartBreakTimeInMillis / 60 / 1000} ${resources.getString(R.string.ofMinutes)}"
        binding.textTimeLongBreakSettings.text =
            "${pomodoroStartLongBreakTimeInMillis / 60 / 1000} ${resources.getString(R.string.ofMinutes)}"
        binding.textIntervalLongBreakSettings.text =
            "$countIntervalLongBreak ${resources.getString(R.string.ofCycles)}"

        binding.btnTimeFocusSettings.setOnClickListener {
            showNumberPicker(PomodoroMode.MODE_WORK.id)
        }

        binding.btnTimeShortBreakSettings.setOnClickListener {
            showNumberPicker(PomodoroMode.MODE_BREAK.id)
        }

        binding.btnTimeLongBreakSettings.setOnClickListener {
            showNumberPicker(PomodoroMode.MODE_LONG_BREAK.id)
        }

        binding.btnIntervalLongBreakSettings.setOnClickListener {
            // The picker state for the long-break interval: showNumberPicker and the save handler
            // both branch on it, so it has to differ from every PomodoroMode id.
            showNumberPicker(TAG_POMODORO_COUNT_INTERVAL)  // 0 - интервал длинного перерыва
        }

        binding.switchAutoStartPomodoroSettings.setOnCheckedChangeListener { _, isChecked ->
            switchAutoStartPomo(isChecked)
        }
        // The whole row toggles the switch instead of saving directly, so the save goes through
        // the switch's change listener and happens in one place.
        binding.btnAutoStartPomoSettings.setOnClickListener {
            binding.switchAutoStartPomodoroSettings.isChecked =
                !binding.switchAutoStartPomodoroSettings.isChecked
        }

        binding.switchNotificationPomodoroSettings.setOnCheckedChangeListener { _, isChecked ->
            switchNotificationPomo(isChecked)
        }
        binding.btnNotificationPomoSettings.setOnClickListener {
            binding.switchNotificationPomodoroSettings.isChecked =
                !binding.switchNotificationPomodoroSettings.isChecked
        }

        binding.btnBackPomodoroSettings.setOnClickListener {
            // Going back only happens when mainBottomBar is not null; otherwise the tap does
            // nothing.
            mainBottomBar?.let {
                backPressed(parentActivity, it)
            }
        }
    }

    /**
     * Изменить автозапуск Pomodoro
     */
    private fun switchAutoStartPomo(enabled: Boolean) {
        // The field is updated as well as the preference, because this instance does not read the
        // preference again. commit writes synchronously on the calling thread.
        autoContinuePomodoro = enabled
        App.prefEditor.putBoolean(
            "pomo_auto_start",
            enabled
        ).commit()
        // Увеличиваем версию таблицы настроек
        CoroutineScope(Dispatchers.IO).launch {
            // The version bump runs in a new scope not tied to the fragment's lifecycle, so it
            // continues even if the screen is closed.
            App.db.tableStateDao().incrementVersionOrInsert("settings")
        }
    }

    /**
     * Изменить уведомления Pomodoro
     */
    private fun switchNotificationPomo(enabled: Boolean) {
        // Метод для сохранения значения
        App.prefEditor.putBoolean(
            "pomo_enabled_notification",
            enabled
        ).commit()

        // The preference is saved before any permission is known. If the request is then denied,
        // the result callback overwrites it with false. Below Android 13 no request is made, and
        // the stored flag simply follows the switch.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Проверка разрешения на уведомления с версии - Android 13
            if (context?.let {
                    ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                } == true
            ) {
                requestPermission.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }

    /**
     * Показать выбиратель чисел
     */
    private fun showNumberPicker(statePicker: Int) {
        // A new sheet and a new view are built on every call. Nothing is reused between openings.
        val bottomSheetDialog =
            BottomSheetDialog(requireActivity(), R.style.BottomSheetDialogTheme)

        // The view is inflated with no parent because the dialog attaches it through
        // setContentView.
        val sheetView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_picker_number, null)

        val titleDialogPicker = sheetView.findViewById<TextView>(R.id.titleDialogPicker)
        val butSaveDialogPicker = sheetView.findViewById<MaterialButton>(R.id.butSaveDialogPicker)
        val numberPicker = sheetView.findViewById<NumberPicker>(R.id.numberPicker)

        // The title and starting value are chosen by statePicker, and durations are converted back
        // to minutes. A state that matches none of the branches leaves the layout's own title and
        // picker value.
        if (statePicker == PomodoroMode.MODE_WORK.id) {
            titleDialogPicker.text = resources.getString(R.string.PomodoroFocusTime)
            numberPicker.value = (pomodoroStartTimeInMillis / 60 / 1000).toInt()
        } else if (statePicker == PomodoroMode.MODE_BREAK.id) {
            titleDialogPicker.text = resources.getString(R.string.ShortBreak)
            numberPicker.value = (pomodoroStartBreakTimeInMillis / 60 / 1000).toInt()
        } else if (statePicker == PomodoroMode.MODE_LONG_BREAK.id) {
            titleDialogPicker.text = resources.getString(R.string.LongBreak)
            numberPicker.value = (pomodoroStartLongBreakTimeInMillis / 60 / 1000).toInt()
        } else if (statePicker == TAG_POMODORO_COUNT_INTERVAL) {
            titleDialogPicker.text = resources.getString(R.string.LongBreakAfter)
            numberPicker.value = countIntervalLongBreak
        }

        // The branch is chosen again at save time from the same statePicker captured when the
        // sheet was built. The version bump, toast and dismiss after the branches run for any
        // state.
        butSaveDialogPicker.setOnClickListener {
            if (statePicker == PomodoroMode.MODE_WORK.id) {
                // Minutes go back to milliseconds and are stored as seconds: a picked 25 becomes 1
                // 500 000 ms in memory and 1500 in preferences. The 1000L turns the product into a
                // Long before the last multiplication.
                pomodoroStartTimeInMillis = numberPicker.value * 60 * 1000L
                App.prefEditor.putLong("pomo_time", pomodoroStartTimeInMillis / 1000).commit()
                binding.textTimeFocusSettings.text =
                    "${(pomodoroStartTimeInMillis / 60 / 1000)} ${resources.getString(R.string.ofMinutes)}"
            } else if (statePicker == PomodoroMode.MODE_BREAK.id) {
                pomodoroStartBreakTimeInMillis = numberPicker.value * 60 * 1000L
                App.prefEditor.putLong("pomo_break", pomodoroStartBreakTimeInMillis / 1000)
                    .commit()
                binding.textTimeShortBreakSettings.text =
                    "${pomodoroStartBreakTimeInMillis / 60 / 1000} ${resources.getString(R.string.ofMinutes)}"
            } else if (statePicker == PomodoroMode.MODE_LONG_BREAK.id) {
                pomodoroStartLongBreakTimeInMillis = numberPicker.value * 60 * 1000L
                App.prefEditor.putLong(
                    "pomo_long_break",
                    pomodoroStartLongBreakTimeInMillis / 1000
                ).commit()
                binding.textTimeLongBreakSettings.text =
                    "${pomodoroStartLongBreakTimeInMillis / 60 / 1000} ${resources.getString(R.string.ofMinutes)}"
            } else if (statePicker == TAG_POMODORO_COUNT_INTERVAL) {
                // The interval is stored as the raw picker value, with no unit conversion.
                countIntervalLongBreak = numberPicker.value
                App.prefEditor.putInt(
                    "pomo_count_long_break",
                    countIntervalLongBreak
                ).commit()
                binding.textIntervalLongBreakSettings.text =
                    "$countIntervalLongBreak ${resources.getString(R.string.ofCycles)}"
            }

            // Увеличиваем версию таблицы настроек
            CoroutineScope(Dispatchers.IO).launch {
                App.db.tableStateDao().incrementVersionOrInsert("settings")
            }

            Toast.makeText(
                requireContext(),
                resources.getString(R.string.SuccessSaved),
                Toast.LENGTH_LONG
            ).show()
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
    }

}
