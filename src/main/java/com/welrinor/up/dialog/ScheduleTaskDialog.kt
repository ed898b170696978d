/*
 * Edits a task's schedule only through the presenter: each control writes a presenter property or
 * calls one of its methods, and the only state held here is the binding. The views change only
 * through the public change* and updateNotification methods, so onViewCreated replays the
 * presenter's current values once the views exist. setDate and clearDate keep a date and a
 * planning period apart. The repeat rule is built in a second bottom sheet that showRepeatRule
 * makes, and the reminder goes through a permission request, then a date picker, then a time
 * picker.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogRepeatRuleBinding
import com.welrinor.up.databinding.DialogScheduleTaskBinding
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.presenter.EditTaskPresenter
import com.welrinor.up.util.Duration
import com.welrinor.up.util.NotificationPermissionHelper
import com.welrinor.up.util.TypeDayOfWeek
import com.welrinor.up.util.TypeRepeatRule
import com.welrinor.up.util.createBaseNotificationChannels
import com.welrinor.up.util.showMaterialDatePicker
import com.welrinor.up.util.showMaterialTimePicker
import com.welrinor.up.util.toWords
import com.welrinor.up.util.toast
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

/**
 * The schedule of the task being edited: its date (or, without one, a planning period), time, end
 * date, repeat rule and reminder. Every choice goes straight to the presenter; the task editor hands
 * the presenter's answers on to the change* methods, which show them while this dialog is open and
 * do nothing before it is.
 */
class ScheduleTaskDialog(private val presenter: EditTaskPresenter) : CustomBottomSheetDialog(R.layout.dialog_schedule_task) {
    private var _binding: DialogScheduleTaskBinding? = null
    private val binding get() = _binding!!

    /**
     * Registered as a field, because an activity result launcher has to be registered before the
     * fragment starts. The callback opens the reminder pickers after the prompt whatever the
     * answer was.
     */
    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        activity?.createBaseNotificationChannels()
        chooseNotification()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogScheduleTaskBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // CalendarView months start at 0, so month 0 with day 5 becomes January 5.
        binding.calendarPickerDateTask.setOnDateChangeListener { _, year, month, day -> setDate(LocalDate.of(year, month + 1, day)) }
        binding.btnTodayDateTaskDialog.setOnClickListener { setDate(LocalDate.now()) }
        binding.btnTomorrowDateTaskDialog.setOnClickListener { setDate(LocalDate.now().plusDays(1)) }
        // Keeps the current period if there is one, otherwise plans the task for SOMEDAY.
        binding.btnNoDateTaskDialog.setOnClickListener { clearDate(presenter.duration ?: Duration.SOMEDAY.id) }
        binding.btnDurationDialogTask.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setItems(Duration.entries.map { getString(it.titleRes) }.toTypedArray()) { _, i -> clearDate(Duration.entries[i].id) }
                .show()
        }
        binding.btnResetDurationTaskDialog.setOnClickListener { presenter.duration = null }
        binding.btnTimeDialogTask.setOnClickListener {
            parentActivity.showMaterialTimePicker(presenter.scheduleTime) { time ->
                // A time needs a date: without one the task is set for today.
                if (presenter.scheduleDate == null) setDate(LocalDate.now())
                presenter.scheduleTime = time
            }
        }
        binding.btnResetTimeTaskDialog.setOnClickListener { presenter.scheduleTime = null }
        binding.btnEndDateDialogTask.setOnClickListener {
            // The picker opens on the end date, or on the start date when no end date is set.
            parentActivity.showMaterialDatePicker(0, presenter.scheduleEndDate ?: presenter.scheduleDate) { date ->
                val start = presenter.scheduleDate
                // An end date before the start is refused with a toast; when there is no start
                // date, any date is accepted.
                if (start != null && date < start) parentActivity.toast(R.string.PleaseSelectCorrectDate)
                else presenter.scheduleEndDate = date
            }
        }
        binding.btnResetEndDateTaskDialog.setOnClickListener { presenter.scheduleEndDate = null }
        binding.btnChooseRepeatTaskDialog.setOnClickListener { showRepeatRule() }
        binding.btnResetRepeatTaskDialog.setOnClickListener { presenter.repeatRule = null }
        binding.btnNotificationDialogTask.setOnClickListener {
            NotificationPermissionHelper.requestNotificationPermissionIfNeeded(requireContext(), requestPermission) { chooseNotification() }
        }
        binding.btnResetNotificationTaskDialog.setOnClickListener { presenter.clearNotify() }
        binding.btnSaveDateTimeTaskDialog.setOnClickListener { dismiss() }

        // The change* methods return early while there is no binding, so the presenter's current
        // values are shown here once the views exist.
        changeDateTask(presenter.scheduleDate)
        changeTimeTask(presenter.textTime)
        changeEndDateTask(presenter.textEndDate)
        changeDurationTask(presenter.scheduleDate != null, presenter.duration)
        changeRepeatTask(presenter.repeatRule)
        updateNotification(presenter.textNotification)
    }

    private fun setDate(date: LocalDate) {
        // A date and a period are exclusive: choosing a date clears the period.
        presenter.duration = null
        presenter.scheduleDate = date
    }

    /** Plans the task for a period instead of a date; what only a date gives goes with the date. */
    private fun clearDate(duration: Int) {
        // The time, end date and repeat rule are cleared with the date because they only apply
        // beside one.
        presenter.scheduleDate = null
        presenter.scheduleTime = null
        presenter.scheduleEndDate = null
        presenter.repeatRule = null
        presenter.duration = duration
    }

    /** Reminder date and time, from the current one or the schedule, never in the past. */
    private fun chooseNotification() {
        val now = LocalDate.now().atTime(LocalTime.now())
        // The reminder's own date and time come first, then the task's, then today and now plus 15
        // minutes. With no reminder and a task set for tomorrow without a time, this gives
        // tomorrow at now plus 15 minutes.
        var start = (presenter.dateNotification ?: presenter.scheduleDate ?: LocalDate.now())
            .atTime(presenter.timeNotification ?: presenter.scheduleTime ?: LocalTime.now().plusMinutes(15))
        // A start in the past, such as an old reminder for yesterday at 9:00, moves to 15 minutes
        // from now.
        if (start < now) start = now.plusMinutes(15)
        parentActivity.showMaterialDatePicker(1, start.toLocalDate()) { date ->
            parentActivity.showMaterialTimePicker(start.toLocalTime()) { time ->
                if (date.atTime(time) < LocalDate.now().atTime(LocalTime.now())) parentActivity.toast(R.string.PleaseSelectCorrectTime)
                else presenter.setDateTimeNotify(date, time)
            }
        }
    }

    /**
     * Weekly on the checked days (Monday first) or monthly on the day picked in the calendar; with
     * nothing chosen the rule takes the task's own day.
     */
    private fun showRepeatRule() {
        // Without a task date, today supplies the preset weekday and calendar day.
        val date = presenter.scheduleDate ?: LocalDate.now()
        val rule = presenter.repeatRule
        val sheet = BottomSheetDialog(requireContext())
        val repeat = DialogRepeatRuleBinding.inflate(layoutInflater)
        val days = listOf(repeat.checkRepeatTaskDay1, repeat.checkRepeatTaskDay2, repeat.checkRepeatTaskDay3,
            repeat.checkRepeatTaskDay4, repeat.checkRepeatTaskDay5, repeat.checkRepeatTaskDay6, repeat.checkRepeatTaskDay7)
        val chosen = rule?.byDate.toWords()
        // A missing rule counts as weekly, so the week tab opens.
        val weekly = rule?.type != TypeRepeatRule.MONTHLY.value
        days.forEachIndexed { i, box ->
            box.text = DayOfWeek.of(i + 1).getDisplayName(TextStyle.SHORT, Locale.getDefault())
            // Box i is DayOfWeek.of(i + 1), Monday first. An existing weekly rule checks its own
            // days; otherwise only the date's weekday is checked, so a Wednesday checks box 2.
            box.isChecked = if (rule != null && weekly) TypeDayOfWeek.entries[i].value in chosen else date.dayOfWeek.value == i + 1
        }
        val day = if (!weekly) chosen.firstOrNull()?.toIntOrNull() else null
        // The day is capped at the month's length, so a rule for day 31 seen from April preselects
        // April 30.
        repeat.calendarPickerWidget.selectedDate = day?.let { date.withDayOfMonth(minOf(it, date.lengthOfMonth())) } ?: date
        // The rule stores no interval: it repeats every week or every month.
        repeat.pickerIntervalRepeatDialog.minValue = 1
        repeat.pickerIntervalRepeatDialog.maxValue = 1
        repeat.txtIntervalRepeatDialog.text = getString(R.string.every_one)

        // Switches between the weekday boxes and the calendar, and names the unit in the interval
        // line.
        fun showTab(monthly: Boolean) {
            repeat.layoutDayOfWeekRepeat.visibility = if (monthly) View.GONE else View.VISIBLE
            repeat.calendarPickerWidget.visibility = if (monthly) View.VISIBLE else View.GONE
            repeat.txtIntervalTypeRepeatDialog.text = getString(if (monthly) R.string.monthOne else R.string.week_one)
        }
        repeat.tabsTypeIntervalRepeat.apply {
            // The tab that matches the rule is selected before the listener is attached, so
            // showTab is called directly afterwards.
            addTab(newTab().setText(getString(R.string.week_one)), weekly)
            addTab(newTab().setText(getString(R.string.monthOne)), !weekly)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position == 1)
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        showTab(!weekly)

        repeat.btnSaveRepeatRuleDialog.setOnClickListener {
            presenter.repeatRule = if (repeat.tabsTypeIntervalRepeat.selectedTabPosition == 1) {
                // Only one day of the month is stored: the calendar's selected day, or the date's
                // own day when nothing is selected.
                RepeatRule(TypeRepeatRule.MONTHLY.value, ((repeat.calendarPickerWidget.selectedDate ?: date).dayOfMonth).toString())
            } else {
                val codes = days.indices.filter { days[it].isChecked }.map { TypeDayOfWeek.entries[it].value }
                // With no box checked, the code for the date's weekday is used, by the same
                // Monday-first index as above.
                RepeatRule(TypeRepeatRule.WEEKLY.value, codes.ifEmpty { listOf(TypeDayOfWeek.entries[date.dayOfWeek.value - 1].value) }.joinToString(","))
            }
            // A repeat rule needs a date, so the task takes the preset date, and setDate clears
            // any period.
            if (presenter.scheduleDate == null) setDate(date)
            sheet.dismiss()
        }
        repeat.btnRemoveRepeatRuleDialog.setOnClickListener {
            presenter.repeatRule = null
            sheet.dismiss()
        }
        sheet.setContentView(repeat.root)
        sheet.show()
    }

    fun changeDateTask(date: LocalDate?) {
        val b = _binding ?: return
        // CalendarView takes epoch milliseconds, so the date is converted at the start of its day
        // in the device's zone. A null date leaves the calendar where it is.
        date?.let { b.calendarPickerDateTask.date = it.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }
        b.imgNoDateTaskDialog.visibility = if (date == null) View.VISIBLE else View.INVISIBLE
        // Without a date the period row shows and the end date and repeat rows hide, matching what
        // clearDate resets.
        b.linearDurationDialogTask.visibility = if (date == null) View.VISIBLE else View.GONE
        b.linearEndDateTimeDialogTask.visibility = if (date == null) View.GONE else View.VISIBLE
        b.linearChooseRepeatTaskDialog.visibility = if (date == null) View.GONE else View.VISIBLE
    }

    fun changeTimeTask(textTime: String?) {
        val b = _binding ?: return
        show(textTime, b.textTimeDialogTask, R.string.Time, b.pointTimeTaskDialog, b.btnResetTimeTaskDialog)
    }

    fun changeEndDateTask(textEndDate: String?) {
        val b = _binding ?: return
        show(textEndDate, b.textEndDateDialogTask, R.string.ending, b.pointEndDateTaskDialog, b.btnResetEndDateTaskDialog)
    }

    fun changeDurationTask(isDate: Boolean, newDuration: Int?) {
        val b = _binding ?: return
        // The stored period id is turned back into its title.
        val text = newDuration?.let { getString(Duration.getById(it).titleRes) }
        show(text, b.textDurationDialogTask, R.string.period, b.pointDurationTaskDialog, b.btnResetDurationTaskDialog)
        // The info line shows only while the task has no date.
        b.txtInfoDurationTaskDialog.visibility = if (isDate) View.GONE else View.VISIBLE
    }

    fun changeRepeatTask(newRule: RepeatRule?) {
        val b = _binding ?: return
        val text = newRule?.let { rule ->
            val words = rule.byDate.toWords()
            // A monthly rule lists its day numbers as stored; a weekly rule turns each code into a
            // short weekday name.
            if (rule.type == TypeRepeatRule.MONTHLY.value) {
                "${getString(R.string.every_one)} ${getString(R.string.monthOne)}: ${words.joinToString(", ")}"
            } else {
                "${getString(R.string.every_one)} ${getString(R.string.week_one)}: " + words.joinToString(", ") {
                    // The day's id is zero-based from Monday, so adding 1 gives the java.time day:
                    // id 0 is Monday.
                    DayOfWeek.of(TypeDayOfWeek.getByValue(it).id + 1).getDisplayName(TextStyle.SHORT, Locale.getDefault())
                }
            }
        }
        show(text, b.txtRuleRepeatTaskDialog, R.string.Repeat, b.pointRepeatTaskDialog, b.btnResetRepeatTaskDialog)
    }

    fun updateNotification(textNotify: String?) {
        val b = _binding ?: return
        show(textNotify, b.textDateTimeNotificationTask, R.string.reminder, b.pointNotificationTaskDialog, b.btnResetNotificationTaskDialog)
    }

    /** A set value shows with its dot and reset button; an unset one shows the row's label. */
    private fun show(text: String?, textView: TextView, label: Int, point: View, reset: View) {
        // A null value shows the row's label and hides its dot and reset button; any text, even an
        // empty one, counts as set.
        textView.text = text ?: getString(label)
        point.visibility = if (text == null) View.GONE else View.VISIBLE
        reset.visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
