/*
 * Bottom-sheet view for creating or editing a task, or a subtask when a parent task id is given,
 * paired with EditTaskPresenter in an MVP split. Button clicks and pickers write into presenter
 * fields, and the presenter calls back through the EditTaskView overrides to refresh labels, icons
 * and the ScheduleTaskDialog. As the user types a title, a TextWatcher scans it for a time and for
 * the leftmost date mention, using month and weekday names from the device locale. Each hit is
 * written to the presenter and highlighted with a clickable span. lastDetectedTime and
 * lastDetectedDate remember what the detector itself set, so a schedule changed by other means
 * turns the highlighted text into ignored text. Presenter callbacks check _binding, because they
 * can arrive when no view exists.
 */
package com.welrinor.up.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogAddTaskBinding
import com.welrinor.up.db.model.Goal
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.db.model.StatisticsQualities
import com.welrinor.up.db.model.Task
import com.welrinor.up.helper.completeOrResumeTask
import com.welrinor.up.helper.skipTask
import com.welrinor.up.presenter.EditTaskPresenter
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.Duration
import com.welrinor.up.util.NotificationPermissionHelper
import com.welrinor.up.util.ResultType
import com.welrinor.up.util.TaskPriority
import com.welrinor.up.util.activeLevelSystem
import com.welrinor.up.util.createBaseNotificationChannels
import com.welrinor.up.util.ellipsizeLen
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.showDialogWithFocusKeyboard
import com.welrinor.up.util.showMaterialDatePicker
import com.welrinor.up.util.showMaterialTimePicker
import com.welrinor.up.util.toast
import com.welrinor.up.view.EditTaskView
import java.text.DateFormatSymbols
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * A non-null _parentTaskId switches the sheet to subtask mode (see initStartTask), and a null task
 * means a new task is being created; every constructor value is handed to the presenter.
 */
class CreateTaskDialog(private val _parentTaskId: Long? = null, private val _goalId: Long? = null, task: Task? = null, dateTaskView: LocalDate? = null, private val _duration: Int? = null, defaultCategoryId: Long? = null) : CustomBottomSheetDialog(R.layout.dialog_add_task), EditTaskView {
    /**
     * Mutable because the complete checkbox replaces it with an updated copy and passes that copy
     * back to the presenter.
     */
    private var _task: Task? = task
    private val _taskDate = dateTaskView
    private val _categoryDefault = defaultCategoryId
    private var _binding: DialogAddTaskBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * which is why callbacks test _binding first.
     */
    private val binding get() = _binding!!

    //resId
    var resIdColorAccent = R.color.yellow_amber

    /**
     * Registered during construction, as the Activity Result API requires. The grant result is
     * ignored, so the notification picker opens whether or not permission was given.
     */
    private val requestPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ ->
        activity?.createBaseNotificationChannels()
        showNotificationChoose()
    }

    /**
     * MVP
     */
    private val presenter by lazy { EditTaskPresenter(this, this, _task, _categoryDefault, _parentTaskId, _goalId, _taskDate, _duration) }

    //Chrono task
    private var scheduleTaskDialog = ScheduleTaskDialog(presenter)

    /**
     * Marker span with no behaviour. Text under it is skipped by the title detector until that
     * text is edited.
     */
    class IgnoredTimeSpan

    /**
     * Regex alternations of the locale's month and weekday names, plus maps from a lowercase name
     * or stem to month 1–12 or ISO weekday 1–7.
     */
    data class LocaleData(
        val monthsRegex: String,
        val monthsMap: Map<String, Int>,
        val weekDaysRegex: String,
        val weekDaysMap: Map<String, Int>
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAddTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only index 0 (colorAccent) is read. If the theme does not resolve it, yellow_amber is
        // kept.
        requireContext().obtainStyledAttributes(
            null,
            intArrayOf(android.R.attr.colorAccent, R.attr.onColorAccent), 0, 0
        ).apply {
            resIdColorAccent = getResourceId(0, R.color.yellow_amber)
            recycle()
        }

        // Starts the presenter pushing its state into the view callbacks, so it must run after the
        // binding has been inflated.
        presenter.initTask()

        setupAutoTimeDetection()

        // The quality picker is offered only while the level system is active.
        if (!activeLevelSystem) {
            binding.btnQualityTaskDialog.visibility = View.GONE
        } else {
            binding.btnQualityTaskDialog.visibility = View.VISIBLE
        }

        // Keeps the description within maxLength. Example with a limit of 500: pasting to 520
        // characters calls setText with the first 500, which fires this listener again. Because
        // the length is now within the limit, the counter reads "500 / 500" and the cursor sits at
        // the end.
        binding.eDescriptionAddTask.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                if (text.length > maxLength) {
                    binding.eDescriptionAddTask.setText(text.take(maxLength))
                    binding.eDescriptionAddTask.setSelection(maxLength)
                }
                binding.tvCharCountDescription.text = "${minOf(text.length, maxLength)} / $maxLength"
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // A new ScheduleTaskDialog is built on every open so that it starts from the presenter's
        // current state.
        binding.btnScheduleTaskDialog.setOnClickListener {
            scheduleTaskDialog = ScheduleTaskDialog(presenter)
            this.let { activity?.showDialogFragment(it.scheduleTaskDialog) }
        }

        binding.btnCategoryTaskDialog.setOnClickListener {
            this.let {
                // The picker's callback writes the chosen id into the presenter; a null result
                // clears the category.
                activity?.showDialogFragment(SettingsCategoryDialog(presenter.categoryID, true) {
                    presenter.categoryID = it?.id })
            }
        }

        binding.btnGoalsTaskDialog.setOnClickListener {
            this.let {
                activity?.showDialogFragment(GoalsChooseDialog(presenter.parentGoal, presenter.arrayGoals) {
                    presenter.parentGoal = it?.id })
            }
        }

        binding.btnQualityTaskDialog.setOnClickListener {
            this.let {
                activity?.showDialogFragment(SettingsQualityDialog(presenter.quality, true) {
                    presenter.quality = it })
            }
        }

        // Cycles LOW → NORMAL → HIGH → LOW; any other stored value is left as it is.
        binding.btnPriorityTask.setOnClickListener {
            presenter.apply {
                if (priority == TaskPriority.LOW.id) {
                    priority = TaskPriority.NORMAL.id
                } else if (priority == TaskPriority.NORMAL.id) {
                    priority = TaskPriority.HIGH.id
                } else if (priority == TaskPriority.HIGH.id) {
                    priority = TaskPriority.LOW.id
                }
            }
        }

        // If permission is already granted, the lambda opens the picker directly; otherwise the
        // launcher's callback opens it after the request.
        binding.btnNotificationSubtask.setOnClickListener {
            this@CreateTaskDialog.context?.let {
                NotificationPermissionHelper.requestNotificationPermissionIfNeeded(
                    it, requestPermission
                ) { showNotificationChoose() }
            }
        }

        // Does nothing for a task not yet saved. completeOrResumeTask persists the toggle. The
        // local copy then mirrors it: a completed task gets completed and completeDate set to null
        // with its repeat rule kept, and an open task gets completed true, today's date and no
        // repeat rule. The presenter receives that copy, so a later save starts from the toggled
        // state.
        binding.checkTaskDialog.setOnClickListener {
            if (_task == null) return@setOnClickListener

            requireContext().completeOrResumeTask(_task!!)

            var isCheck = true
            if (_task!!.completed == true) {
                isCheck = false
            }
            val repeat = _task!!.repeatRule
            _task = _task!!.copy(
                completed = if (isCheck) true else null,
                completeDate = if (isCheck) LocalDate.now() else null,
                repeatRule = if (isCheck) null else repeat
            )

            presenter.task = _task
        }

        // A skipped task is resumed; any other task is skipped. The sheet then closes without
        // saving edits.
        binding.skipTaskDialog.setOnClickListener {
            if (_task == null) return@setOnClickListener

            if (_task?.resultType != null && _task?.resultType == ResultType.SKIPPED.id) {
                requireContext().completeOrResumeTask(_task!!)
            } else {
                _task!!.skipTask()
            }

            this@CreateTaskDialog.dismiss()
        }

        // Recurring tasks ask whether to delete the current occurrence (deleteTask with true) or
        // all of them; Cancel does nothing. Other tasks are deleted at once.
        binding.btnRemoveTask.setOnClickListener {
            this.activity?.let {
                if (_task?.repeatRule != null) {
                    MaterialAlertDialogBuilder(it, R.style.ThemeOverlay_App_MaterialAlertDialog)
                        .setMessage(it.getString(R.string.DeleteCurrentTaskRecurrenceOrAll))
                        .setPositiveButton(it.getString(R.string.current)) { _, _ ->
                            presenter.deleteTask(it, true)
                        }.setNegativeButton(it.getString(R.string.all)) { _, _ ->
                            presenter.deleteTask(it)
                        }.setNeutralButton(it.getString(R.string.Cancel)) { _, _ ->

                        }
                        .create()
                        .show()

                    return@setOnClickListener
                }

                presenter.deleteTask(it)
            }
        }

        binding.btnSaveDialogTask.setOnClickListener {
            addTask()
        }
    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.apply {
            // Keeps the keyboard open and resizes the sheet above it.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Posted so that focus and the keyboard are requested after the field has been laid out.
        binding.eTextAddTask.post {
            context?.showDialogWithFocusKeyboard(binding.eTextAddTask)
        }
    }

    /**
     * Shows the validation error as a toast and stays open. Otherwise it saves the trimmed title
     * and description and closes; the success toast comes back through addOrEditTask.
     */
    private fun addTask() {
        val error = validate()
        if (error != null) {
            context?.toast(error)
            return
        }
        presenter.saveTask(this.activity, binding.eTextAddTask.text.toString().trim(), binding.eDescriptionAddTask.text.toString().trim())

        dismiss()
    }

    /**
     * Returns a string resource id for the first error, or null when input is acceptable; only a
     * blank title is rejected.
     */
    private fun validate(): Int? {
        if (binding.eTextAddTask.text.toString().trim().isEmpty()) {
            return R.string.PleaseEnterTask
        }

        return null
    }

    override fun initStartTask(task: Task?) {
        if (_binding != null) {
            // Subtasks carry no schedule, category or goal of their own and get only the
            // notification row.
            binding.containerScheduleTaskDialog.visibility = if (_parentTaskId != null) View.GONE else View.VISIBLE
            binding.containerCategoryTaskDialog.visibility = if (_parentTaskId != null) View.GONE else View.VISIBLE
            binding.containerGoalsTaskDialog.visibility = if (_parentTaskId != null) View.GONE else View.VISIBLE
            binding.containerNotificationSubtask.visibility = if (_parentTaskId != null) View.VISIBLE else View.GONE

            // A new task has nothing to delete, complete, skip or hold subtasks, so those controls
            // are hidden.
            if (task == null) {
                binding.btnRemoveTask.visibility = View.GONE
                binding.linearSubtasksTaskDialog.visibility = View.GONE
                binding.checkTaskDialog.visibility = View.GONE
                binding.skipTaskDialog.visibility = View.GONE
            } else {
                binding.btnRemoveTask.visibility = View.VISIBLE
                binding.linearSubtasksTaskDialog.visibility = View.VISIBLE
                binding.skipTaskDialog.visibility = View.VISIBLE

                binding.eTextAddTask.setText(task.name!!)
                binding.eDescriptionAddTask.setText(task.description ?: "")
                binding.checkTaskDialog.isChecked = task.completed ?: false

                // A skipped task hides the checkbox and shows a reload icon, since the skip button
                // then resumes the task.
                if (task.resultType == null || task.resultType != ResultType.SKIPPED.id) {
                    binding.checkTaskDialog.visibility = View.VISIBLE
                    binding.skipTaskDialog.setBackgroundResource(R.drawable.ic_skip_24)
                } else {
                    binding.checkTaskDialog.visibility = View.GONE
                    binding.skipTaskDialog.setBackgroundResource(R.drawable.ic_reload_24)
                }

                // Hosts the subtask list for this task inside the sheet's subtasks container.
                childFragmentManager.beginTransaction()
                    .replace(R.id.linearSubtasksTaskDialog, SubtaskTaskDialog(task))
                    .commit()

                // The limit depends on the subscription. Example: an 800-character saved
                // description shown at a limit of 500 is cut to 500 in the field.
                if (task.description != null && task.description!!.length > maxLength) {
                    binding.eDescriptionAddTask.setText(task.description!!.take(maxLength))
                    binding.eDescriptionAddTask.setSelection(maxLength)
                }
            }

            // A new task shows "0 / 500" or "0 / 5000".
            val currentDescLength = minOf(task?.description?.length ?: 0, maxLength)

            binding.tvCharCountDescription.text = "$currentDescLength / $maxLength"

            binding.eTextAddTask.requestFocus()

            // Hands the presenter's current repeat rule to the schedule dialog.
            scheduleTaskDialog.changeRepeatTask(presenter.repeatRule)
        }

    }

    /**
     * The undo Snackbar is attached to the activity's layoutTasks view when that view exists. It
     * uses the application context, because this dialog is dismissed straight away. Undo restores
     * the task together with its quality statistics.
     */
    override fun onRemovedTask(task: Task, statQualities: StatisticsQualities?) {
        val context = activity?.applicationContext
        context?.let {
            activity?.findViewById<View>(R.id.layoutTasks)?.let { view ->
                Snackbar.make(view, context.getString(R.string.SuccessDeleted), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.Undo)) {
                        presenter.restoreTask(context, task, statQualities)
                    }.show()
            }
        }

        dismiss()
    }

    override fun addOrEditTask(isNewTask: Boolean) {
        if (isNewTask) {
            activity?.let { it.toast(R.string.SuccessAdded) }
        } else {
            activity?.let { it.toast(R.string.SuccessSaved) }
        }
    }

    override fun changeQualityTask(quality: QualityItem?) {
        if (_binding != null) {
            quality?.let {
                // The quality colour is stored as a colour string and parsed here to tint the dot.
                binding.pointQualityTaskDialog.setColorFilter(Color.parseColor(quality.color), PorterDuff.Mode.SRC_IN)
                binding.pointQualityTaskDialog.visibility = View.VISIBLE
                binding.textQualityTaskDialog.visibility = View.VISIBLE
                binding.textQualityTaskDialog.text = quality.name.ellipsizeLen()
            } ?: run {
                binding.pointQualityTaskDialog.visibility = View.GONE
                binding.textQualityTaskDialog.visibility = View.GONE
            }
        }
    }

    override fun changePriorityTask(textPriority: Int, colorPriority: Int, iconPriority: Int) {
        if (_binding != null) {
            // Tints the priority icon with the colour resource the presenter picked.
            binding.imgPriorityTask.setColorFilter(ContextCompat.getColor(requireContext(), colorPriority), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun changeCategory(nameCategory: String?) {
        if (_binding != null) {
            if (nameCategory == null) {
                binding.pointCategoryTaskDialog.visibility = View.GONE
                binding.textCategoryTaskDialog.visibility = View.GONE
            } else {
                binding.pointCategoryTaskDialog.visibility = View.VISIBLE
                binding.textCategoryTaskDialog.visibility = View.VISIBLE
                binding.textCategoryTaskDialog.text = nameCategory.ellipsizeLen()
            }
        }
    }

    override fun goalsForTask(arrayGoals: MutableList<Goal>, idGoal: Long?) {
        if (_binding != null) {
            // The goal picker appears only when there are goals and a subscription is active.
            if (arrayGoals.isEmpty() || !App.appState.activeSubscribe) {
                binding.btnGoalsTaskDialog.visibility = View.GONE
            } else {
                binding.btnGoalsTaskDialog.visibility = View.VISIBLE
            }
        }
    }

    override fun changeGoalForTask(nameGoal: String?) {
        if (_binding != null) {
            if (nameGoal == null) {
                binding.pointGoalForTaskDialog.visibility = View.GONE
                binding.textGoalsTaskDialog.visibility = View.GONE
            } else {
                binding.pointGoalForTaskDialog.visibility = View.VISIBLE
                binding.textGoalsTaskDialog.visibility = View.VISIBLE
                binding.textGoalsTaskDialog.text = nameGoal
            }
        }
    }

    override fun updateNotification(textNotify: String?) {
        if (_binding != null) {
            scheduleTaskDialog.updateNotification(textNotify)

            // Expects the presenter to have a notification date whenever it has a notification
            // time, because of the non-null assertion.
            if (_parentTaskId != null && presenter.timeNotification != null) {
                showNotificationSubtaskData(presenter.dateNotification!!, presenter.timeNotification!!)
            }

            if (textNotify == null) {
                binding.imgIsNotifyTaskDialog.visibility = View.GONE
            } else {
                binding.imgIsNotifyTaskDialog.visibility = View.VISIBLE
            }
        }
    }

    override fun changeDurationTask(isDate: Boolean, newDuration: Int?) {
        if (_binding != null) {
            // A duration-based schedule (not a date) shows its span as the label; null or an
            // unknown duration shows the "someday" text.
            if (!isDate) {
                val textDateId = when (newDuration) {
                    Duration.WEEK.id -> R.string.duration_week
                    Duration.MONTH.id -> R.string.duration_month
                    Duration.YEAR.id -> R.string.duration_year
                    else -> R.string.someday
                }

                binding.textScheduleTaskDialog.text = getString(textDateId)
                binding.textScheduleTaskDialog.visibility = View.VISIBLE
            }

            // The label and the dot are hidden when neither a date nor a duration is set.
            if (presenter.scheduleDate == null && presenter.duration == null) {
                binding.textScheduleTaskDialog.visibility = View.GONE
                binding.pointDateTaskDialog.visibility = View.GONE
            } else {
                binding.pointDateTaskDialog.visibility = View.VISIBLE
            }

            scheduleTaskDialog.changeDurationTask(isDate, newDuration)
        }
    }

    override fun changeDateTask(date: LocalDate?) {
        if (_binding != null) {
            updateScheduleButton()

            scheduleTaskDialog.changeDateTask(date)

            // The date now differs from the one the detector wrote, so it was set some other way.
            // The highlighted date in the title becomes ignored text, which stops the next scan
            // from overwriting the user's choice.
            if (presenter.scheduleDate != lastDetectedDate) {
                removeHighlightAndIgnore(DetectedDateSpan::class.java)

                lastDetectedDate = null
            }
        }
    }

    override fun changeTimeTask(textTime: String?) {
        if (_binding != null) {
            updateScheduleButton()

            scheduleTaskDialog.changeTimeTask(textTime)

            // Same rule for time: a time set outside the detector turns the highlighted time in
            // the title into ignored text.
            if (presenter.scheduleTime != lastDetectedTime) {
                removeHighlightAndIgnore(DetectedTimeSpan::class.java)

                lastDetectedTime = null
            }
        }
    }

    override fun changeEndDateTask(textEndDate: String?) {
        if (_binding != null) {
            scheduleTaskDialog.changeEndDateTask(textEndDate)
        }
    }

    override fun changeRepeatTask(newRule: RepeatRule?) {
        if (_binding != null) {
            scheduleTaskDialog.changeRepeatTask(newRule)

            if (newRule == null) {
                binding.imgIsRecurringTaskDialog.visibility = View.GONE
            } else {
                binding.imgIsRecurringTaskDialog.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Диалог для выбора даты и времени уведомления
     */
    private fun showNotificationChoose() {
        // The picker starts from the existing notification, else the task's schedule, else today
        // and now plus 15 minutes.
        var dateNotification = presenter.dateNotification ?: presenter.scheduleDate ?: LocalDate.now()
        var timeNotification = presenter.timeNotification ?: presenter.scheduleTime ?: LocalTime.now().plusMinutes(15L)

        // A past date resets both values. On today's date, a time already passed moves to now plus
        // 15 minutes. Example: at 14:50 with a schedule of 09:00 today, the picker opens at 15:05.
        if (dateNotification < LocalDate.now()) {
            dateNotification = LocalDate.now()
            timeNotification = LocalTime.now().plusMinutes(15L)
        }

        if (LocalDate.now() == dateNotification && LocalTime.now() > timeNotification) {
            timeNotification = LocalTime.now().plusMinutes(15L)
        }

        // The date picker is followed by a time picker. A time earlier than now on today's date is
        // rejected with a toast and nothing is stored. Closing the date picker clears the
        // notification and hides the subtask notification row.
        parentActivity.showMaterialDatePicker(1, dateNotification, onDateSelected = { chooseDate ->
            parentActivity.showMaterialTimePicker(timeNotification, onTimeChoose = { chooseTime ->
                if (LocalDate.now() == chooseDate && LocalTime.now() > chooseTime) {
                    parentActivity.toast(R.string.PleaseSelectCorrectTime)
                } else {
                    presenter.setDateTimeNotify(chooseDate, chooseTime)
                }
            })
        }, onDateClose = {
            presenter.clearNotify()

            if (_binding != null) {
                binding.textNotificationSubtask?.setText("")
                binding.textNotificationSubtask?.visibility = View.GONE
                binding.pointNotificationSubtask?.visibility = View.GONE
            }
        })
    }

    /**
     * Written as an expression, so the else branch returns Unit to match the if branch.
     */
    private fun showNotificationSubtaskData(date: LocalDate, time: LocalTime) =
        if (_binding != null) {
            binding.textNotificationSubtask.text = date.atTime(time).format(DateFormats.readableDayMonthTime)
            binding.textNotificationSubtask?.visibility = View.VISIBLE
            binding.pointNotificationSubtask?.visibility = View.VISIBLE
        }else {
            Unit
        }

    /**
     * Builds labels such as "Today, 09:30". Time is appended only when a date exists. With no date
     * but a duration, the label is left unchanged.
     */
    private fun updateScheduleButton() {
        val date = presenter.scheduleDate
        val time = presenter.scheduleTime

        var textDate = requireContext().getTextOfDate(date)

        if (textDate != null && time != null) {
            textDate = "$textDate, ${time.format(DateTimeFormatter.ofPattern("HH:mm"))}"
        }

        if (textDate != null) {
            binding.textScheduleTaskDialog.text = textDate
            binding.textScheduleTaskDialog.visibility = View.VISIBLE
        }

        if (presenter.scheduleDate == null && presenter.duration == null) {
            binding.textScheduleTaskDialog.visibility = View.GONE
            binding.pointDateTaskDialog.visibility = View.GONE
        } else {
            binding.pointDateTaskDialog.visibility = View.VISIBLE
        }
    }

    /**
     * Returns null for a null date. Today, tomorrow and yesterday get words, with yesterday's
     * first letter upper-cased in the default locale; any other date uses
     * readableShortDateTimeToday. It is declared as a member, so this extension can be called only
     * inside the dialog.
     */
    fun <T : Context> T.getTextOfDate(date: LocalDate?): String? {
        if (date == null) return null

        if (LocalDate.now().isEqual(date)) {
            return getString(R.string.Today)
        }

        if (LocalDate.now().plusDays(1).isEqual(date)) {
            return getString(R.string.tomorrow)
        }

        if (LocalDate.now().minusDays(1).isEqual(date)) {
            return getString(R.string.yesterday).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        }

        return date.format(DateFormats.readableShortDateTimeToday)
    }

    /**
     * Tapping a highlighted date rejects it. The text is turned into ignored text, and the
     * schedule date falls back to today if a time is still set, or to null otherwise.
     */
    inner class DetectedDateSpan(val date: LocalDate) : ClickableSpan() {
        override fun onClick(widget: View) {
            val tv = binding.eTextAddTask
            val text = tv.text

            if (text == null) return

            val start = text.getSpanStart(this)
            val end = text.getSpanEnd(this)

            // Guards against a span that has already been removed, which reports -1 positions.
            if (start < 0 || end < 0 || end > text.length || start > end) return

            text.removeSpan(this)

            text.setSpan(IgnoredTimeSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            if (presenter.scheduleTime != null) {
                presenter.scheduleDate = LocalDate.now()
            } else {
                presenter.scheduleDate = null
            }

            lastDetectedDate = null

            // Puts the cursor after the rejected text; a failure to move it is ignored.
            try { tv.setSelection(end) } catch (_: Exception) {}
        }

        /**
         * Draws the detected text in the accent colour over the same colour at alpha 50 of 255,
         * without an underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            val color = ContextCompat.getColor(requireContext(), resIdColorAccent)
            ds.color = color
            ds.bgColor = ColorUtils.setAlphaComponent(color, 50)
            ds.isUnderlineText = false
        }
    }

    /**
     * Tapping a highlighted time rejects it the same way, turning it into ignored text, and clears
     * only the scheduled time.
     */
    inner class DetectedTimeSpan(val time: LocalTime) : ClickableSpan() {
        override fun onClick(widget: View) {
            val tv = binding.eTextAddTask
            val text = tv.text

            if (text == null) return

            val start = text.getSpanStart(this)
            val end = text.getSpanEnd(this)

            if (start < 0 || end < 0 || end > text.length || start > end) return

            text.removeSpan(this)

            text.setSpan(IgnoredTimeSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            presenter.scheduleTime = null
            lastDetectedTime = null

            try { tv.setSelection(end) } catch (_: Exception) {}
        }

        override fun updateDrawState(ds: TextPaint) {
            val color = ContextCompat.getColor(requireContext(), resIdColorAccent)
            ds.color = color
            ds.bgColor = ColorUtils.setAlphaComponent(color, 50)
            ds.isUnderlineText = false
        }
    }

    /**
     * The values the detector last wrote to the presenter, or null. A presenter value that still
     * equals them is treated as detector-owned, so it can be cleared when its text disappears.
     */
    var lastDetectedTime: LocalTime? = null
    private var lastDetectedDate: LocalDate? = null
    /**
     * Evaluated once when the dialog is constructed: 5000 characters with an active subscription,
     * 500 without.
     */
    val maxLength = if (App.appState.activeSubscribe) 5000 else 500
    private fun setupAutoTimeDetection() {
        // LinkMovementMethod is what delivers taps to the ClickableSpans inside the EditText.
        binding.eTextAddTask.movementMethod = LinkMovementMethod.getInstance()

        val currentLocale = Locale.getDefault()

        // The US and Canada locales read numeric dates month first. "3/4" gives March 4 there
        // (datePattern2) and April 3 elsewhere (datePattern1). Month names are accepted in either
        // order in every locale.
        val isMonthFirstLocale = currentLocale == Locale.US || currentLocale == Locale.CANADA

        val data = getDynamicLocaleData(currentLocale)

        // Groups: 1 the keyword "в" or "at", 2 the hour, 3 the separator, 4 the minutes, 5 the am,
        // pm, ч or h suffix.
        val timePattern = Pattern.compile("(?i)\\b(?:(в|at)\\s+)?(\\d{1,2})(?:([:.-])(\\d{2}))?(?:\\s*(am|pm|ч|h))?\\b")

        val relativeDatePattern = Pattern.compile("(?i)\\b(сегодня|завтра|today|tomorrow)\\b")

        // Day first. Groups: 1 the day, 2 a separator, 3 the month number or name after it, 4
        // whitespace, 5 the month name after it. Example: "5 march" or "05.03".
        val datePattern1 = Pattern.compile("(?i)\\b(\\d{1,2})(?:([./-])(\\d{1,2}|" + data.monthsRegex + ")|(\\s+)(" + data.monthsRegex + "))\\b")

        // Month first. Groups: 1 the month number or name before a separator, 2 the separator, 3 a
        // month name, 4 whitespace, 5 the day. Example: "march 5" or "3/5".
        val datePattern2 = Pattern.compile("(?i)\\b(?:(\\d{1,2}|" + data.monthsRegex + ")([./-])|(" +
                    data.monthsRegex + ")(\\s+))(\\d{1,2})\\b")

        val dynamicDaysPattern = Pattern.compile("(?i)\\b(" + data.weekDaysRegex + ")\\b")

        binding.eTextAddTask.addTextChangedListener(object : TextWatcher {
            // Any edit inside ignored text removes its ignore marker, so the changed text can be
            // detected again.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (s is Editable) {
                    val spans = s.getSpans(start, start + count, IgnoredTimeSpan::class.java)
                    for (span in spans) s.removeSpan(span)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The whole title is rescanned after every change. The time result is applied first
            // and the date result second.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return

                var detectedTime: LocalTime? = null
                var timeStart = -1
                var timeEnd = -1

                val timeMatcher = timePattern.matcher(s)

                // Takes the first match that is not ignored, has a keyword, a separator or a
                // suffix, and has hour ≤ 23 and minutes ≤ 59. Example: "meet at 7 pm" gives 19:00;
                // "12 am" gives 00:00; "buy 3 apples" is no time. The positions are reset after
                // every rejected match, so they stay set only for the match that breaks the loop.
                while (timeMatcher.find()) {
                    timeStart = timeMatcher.start()
                    timeEnd = timeMatcher.end()

                    if (isIgnored(s, timeStart, timeEnd)) {
                        timeStart = -1
                        timeEnd = -1

                        continue
                    }

                    val keyword = timeMatcher.group(1)

                    val separator = timeMatcher.group(3)

                    val amPm = timeMatcher.group(5)?.lowercase()

                    if (keyword != null || separator != null || amPm != null) {
                        try {
                            var hour = timeMatcher.group(2)?.toInt() ?: 0
                            val min = timeMatcher.group(4)?.toInt() ?: 0

                            if (hour > 23 || min > 59) {
                                timeStart = -1
                                timeEnd = -1

                                continue
                            }

                            if (amPm == "pm" && hour < 12) hour += 12
                            else if (amPm == "am" && hour == 12) hour = 0

                            detectedTime = LocalTime.of(hour, min)

                            break
                        } catch (_: Exception) {}
                    }

                    timeStart = -1
                    timeEnd = -1
                }

                processTimeResult(s, detectedTime, timeStart, timeEnd)

                var detectedDate: LocalDate? = null
                var dateStart = -1
                var dateEnd = -1
                // A later scan replaces a date only if it starts strictly earlier, so the leftmost
                // mention wins. On a tie, the kind scanned first wins: relative words, then
                // day-first, then month-first, then weekdays. Example: in "friday or tomorrow",
                // tomorrow is found first, then Friday at index 0 replaces it.
                var earliestIndex = Int.MAX_VALUE

                val relativeMatcher = relativeDatePattern.matcher(s)

                while (relativeMatcher.find()) {
                    val start = relativeMatcher.start()

                    if (start < earliestIndex && !isIgnored(s, start, relativeMatcher.end())) {
                        val word = relativeMatcher.group(1)?.lowercase() ?: continue

                        val date = when {
                            word.startsWith("сег") || word == "today" -> LocalDate.now()
                            word.startsWith("зав") || word == "tomorrow" -> LocalDate.now().plusDays(1)
                            word.startsWith("пос") -> LocalDate.now().plusDays(2) // послезавтра
                            else -> null
                        }

                        if (date != null) {
                            detectedDate = date
                            earliestIndex = start
                            dateStart = start
                            dateEnd = relativeMatcher.end()
                        }
                    }
                }

                val matcher1 = datePattern1.matcher(s)

                while (matcher1.find()) {
                    val start = matcher1.start()

                    if (start < earliestIndex && !isIgnored(s, start, matcher1.end())) {
                        val monthText = if (matcher1.group(2) != null) matcher1.group(3) else matcher1.group(5)

                        // Numeric month-second dates are skipped in month-first locales;
                        // datePattern2 handles them there.
                        if (isMonthFirstLocale && isNumeric(monthText)) continue

                        val day = matcher1.group(1)?.toIntOrNull() ?: 1

                        val month = parseDynamicMonth(monthText, data.monthsMap)

                        // Impossible combinations such as 31/02 or month 13 yield null, and the
                        // candidate is dropped.
                        createSafeDate(day, month)?.let {
                            detectedDate = it

                            earliestIndex = start

                            dateStart = start

                            dateEnd = matcher1.end()
                        }
                    }
                }

                val matcher2 = datePattern2.matcher(s)

                while (matcher2.find()) {
                    val start = matcher2.start()

                    if (start < earliestIndex && !isIgnored(s, start, matcher2.end())) {
                        val monthText = if (matcher2.group(2) != null) matcher2.group(1) else matcher2.group(3)

                        // Numeric month-first dates are skipped outside month-first locales.
                        if (!isMonthFirstLocale && isNumeric(monthText)) continue

                        val day = matcher2.group(5)?.toIntOrNull() ?: 1

                        val month = parseDynamicMonth(monthText, data.monthsMap)

                        createSafeDate(day, month)?.let {
                            detectedDate = it

                            earliestIndex = start

                            dateStart = start

                            dateEnd = matcher2.end()
                        }
                    }
                }

                val weekdayMatcher = dynamicDaysPattern.matcher(s)

                while (weekdayMatcher.find()) {
                    val start = weekdayMatcher.start()

                    if (start < earliestIndex && !isIgnored(s, start, weekdayMatcher.end())) {
                        val foundDayText = weekdayMatcher.group(1)?.lowercase() ?: continue

                        var targetDayOfWeek: Int? = null

                        // Keys are name stems kept in insertion order; the first stem that
                        // prefixes the found word gives the ISO weekday.
                        for ((key, value) in data.weekDaysMap) {
                            if (foundDayText.startsWith(key)) {
                                targetDayOfWeek = value

                                break
                            }
                        }

                        if (targetDayOfWeek != null) {
                            val today = LocalDate.now()

                            val currentDay = today.dayOfWeek.value

                            // Always 1 to 7 days ahead, so naming today's weekday means a week
                            // from today. Example: on Wednesday (3), "monday" (1) gives -2 + 7 = 5
                            // days.
                            var daysUntil = targetDayOfWeek - currentDay

                            if (daysUntil <= 0) daysUntil += 7

                            detectedDate = today.plusDays(daysUntil.toLong())

                            earliestIndex = start

                            dateStart = start

                            dateEnd = weekdayMatcher.end()
                        }
                    }
                }

                if (detectedDate == null) {
                    dateStart = -1
                    dateEnd = -1
                }

                processDateResult(s, detectedDate, dateStart, dateEnd)
            }

            private fun isNumeric(str: String?): Boolean = str?.all { it.isDigit() } ?: false

            private fun isIgnored(s: Editable, start: Int, end: Int): Boolean {
                return s.getSpans(start, end, IgnoredTimeSpan::class.java).isNotEmpty()
            }

            // Uses the current year and moves to next year any date before yesterday. Example: on
            // 10 March, "5 jan" becomes 5 January next year, while "9 mar" stays in this year.
            // Invalid dates return null.
            private fun createSafeDate(day: Int, month: Int): LocalDate? {
                return try {
                    val year = LocalDate.now().year

                    val date = LocalDate.of(year, month, day)

                    if (date.isBefore(LocalDate.now().minusDays(1))) date.plusYears(1) else date
                } catch (e: Exception) {
                    null
                }
            }

            // Numbers are returned as they are and range-checked later by LocalDate.of. Names are
            // looked up in lowercase, and an unknown or missing name falls back to 1, January.
            private fun parseDynamicMonth(str: String?, map: Map<String, Int>): Int {
                if (str == null) return 1

                if (isNumeric(str)) return str.toInt()

                val index = map[str.lowercase()]

                return if (index != null) index else 1
            }

            // Spans and the presenter are touched only when the time value or its text range
            // changes, so typing elsewhere does not rewrite the schedule on every keystroke.
            private fun processTimeResult(s: Editable, time: LocalTime?, newStart: Int, newEnd: Int) {
                val existingSpans = s.getSpans(0, s.length, DetectedTimeSpan::class.java)

                if (time != null) {
                    val timeChanged = presenter.scheduleTime != time

                    val posChanged = existingSpans.isEmpty() || (s.getSpanStart(existingSpans[0]) != newStart || s.getSpanEnd(existingSpans[0]) != newEnd)

                    if (timeChanged || posChanged) {
                        for (span in existingSpans) s.removeSpan(span)

                        // Set before the presenter is updated, so the changeTimeTask callback sees
                        // equal values and keeps the new highlight.
                        lastDetectedTime = time
                        presenter.scheduleTime = time

                        if (newStart >= 0 && newEnd <= s.length && newStart <= newEnd) {
                            s.setSpan(DetectedTimeSpan(time), newStart, newEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                } else {
                    if (existingSpans.isNotEmpty()) {
                        for (span in existingSpans) s.removeSpan(span)
                    }
                    // With no time left in the text, the presenter's time is cleared only if it is
                    // still the detected one; a time set meanwhile by the user is kept.
                    if (lastDetectedTime != null) {
                        if (presenter.scheduleTime == lastDetectedTime) {
                            lastDetectedTime = null

                            presenter.scheduleTime = null
                        } else {
                            lastDetectedTime = null
                        }
                    }
                }
            }

            // Mirrors processTimeResult for dates.
            private fun processDateResult(s: Editable, date: LocalDate?, newStart: Int, newEnd: Int) {
                val existingSpans = s.getSpans(0, s.length, DetectedDateSpan::class.java)

                if (date != null) {
                    val dateChanged = presenter.scheduleDate != date

                    val posChanged = existingSpans.isEmpty() || (s.getSpanStart(existingSpans[0]) != newStart || s.getSpanEnd(existingSpans[0]) != newEnd)

                    if (dateChanged || posChanged) {
                        for (span in existingSpans) s.removeSpan(span)

                        // Set before the presenter is updated, so the changeDateTask callback does
                        // not treat the date as a user override.
                        lastDetectedDate = date
                        presenter.scheduleDate = date

                        if (newStart >= 0 && newEnd <= s.length && newStart <= newEnd) {
                            s.setSpan(DetectedDateSpan(date), newStart, newEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                } else {
                    if (existingSpans.isNotEmpty()) {
                        for (span in existingSpans) s.removeSpan(span)
                    }

                    if (lastDetectedDate != null) {
                        if (presenter.scheduleDate == lastDetectedDate) {
                            lastDetectedDate = null

                            // Removing a detected date while a time remains falls back to today,
                            // since a time needs a date.
                            if (presenter.scheduleTime != null) {
                                presenter.scheduleDate = LocalDate.now()
                            } else {
                                presenter.scheduleDate = null
                            }
                        } else {
                            lastDetectedDate = null
                        }
                    }
                }
            }
        })
    }

    /**
     * Builds LocaleData from DateFormatSymbols for the given locale, using full and short names of
     * months and weekdays.
     */
    private fun getDynamicLocaleData(locale: Locale): LocaleData {
        val symbols = DateFormatSymbols.getInstance(locale)
        val monthsMap = mutableMapOf<String, Int>()
        val monthsList = mutableListOf<String>()

        // Skips empty names. Stores the lowercase name without dots as 1-based month, and also the
        // dotted form when the two differ, so both spellings match.
        fun addMonth(name: String, index: Int) {
            if (name.isNotEmpty()) {
                val cleaned = name.replace(".", "").lowercase()

                monthsMap[cleaned] = index + 1

                monthsList.add(cleaned)

                if (name.lowercase() != cleaned) {
                    monthsMap[name.lowercase()] = index + 1

                    monthsList.add(name.lowercase())
                }
            }
        }

        symbols.months.forEachIndexed { i, name -> addMonth(name, i) }

        symbols.shortMonths.forEachIndexed { i, name -> addMonth(name, i) }

        // Обработка дней недели

        fun mapCalendarDayToIso(calendarDay: Int): Int {
            // Converts Calendar numbering (Sunday 1 … Saturday 7) to ISO (Monday 1 … Sunday 7).
            // Example: MONDAY 2 becomes 1, and SUNDAY 1 becomes 7.
            return if (calendarDay == Calendar.SUNDAY) 7 else calendarDay - 1
        }

        val weekDaysMap = mutableMapOf<String, Int>()

        val weekDaysList = mutableListOf<String>()

        fun addWeekDay(name: String, calendarDayIndex: Int) {
            if (name.isEmpty()) return

            val clean = name.replace(".", "").lowercase()

            val isoDayIndex = mapCalendarDayToIso(calendarDayIndex)

            // Names longer than three letters lose their last letter and match the stem plus any
            // letters, so inflected forms also match. Example: "friday" becomes "frida" followed
            // by \p{L}*. Shorter names must match exactly.
            var patternPart = if (clean.length > 3) clean.dropLast(1) else clean // Обрезка окончания для гибкости (пятница -> пятниц)

            weekDaysMap[patternPart] = isoDayIndex

            val regexPart = if (clean.length > 3) {
                Pattern.quote(patternPart) + "\\p{L}*"
            } else {
                Pattern.quote(clean)
            }

            weekDaysList.add(regexPart)
        }

        val calWeekdays = symbols.weekdays

        val calShortWeekDays = symbols.shortWeekdays

        // The weekday arrays are indexed by the Calendar constants 1 to 7; the size checks keep
        // that indexing in range.
        for (i in Calendar.SUNDAY..Calendar.SATURDAY) {
            if (i < calWeekdays.size) addWeekDay(calWeekdays[i], i)

            if (i < calShortWeekDays.size) addWeekDay(calShortWeekDays[i], i)
        }

        // Longest alternatives come first, so the regex prefers a full name such as "september"
        // over the short "sep".
        if (monthsList.size > 1) monthsList.sortByDescending { it.length }

        if (weekDaysList.size > 1) weekDaysList.sortByDescending { it.length }

        // Month names are quoted here. Weekday parts were already quoted when they were built,
        // together with their letter suffix.
        return LocaleData(
            monthsRegex = monthsList.joinToString("|") { Pattern.quote(it) },

            monthsMap = monthsMap,
            weekDaysRegex = weekDaysList.joinToString("|"),

            weekDaysMap = weekDaysMap
        )
    }

    /**
     * Replaces each highlight of the given span class with ignored text over the same range, so
     * the detector stops re-applying text the user overrode elsewhere.
     */
    private fun <T> removeHighlightAndIgnore(spanClass: Class<T>) {
        val text = binding.eTextAddTask.text ?: return

        val spans = text.getSpans(0, text.length, spanClass)

        for (span in spans) {
            val start = text.getSpanStart(span)

            val end = text.getSpanEnd(span)

            text.removeSpan(span)

            if (start != -1 && end != -1) {
                text.setSpan(IgnoredTimeSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
