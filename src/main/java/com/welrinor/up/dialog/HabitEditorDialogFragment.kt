/*
 * Edits a new or existing habit in a dialog backed by EditHabitPresenter. The presenter holds a
 * draft, and the sub-dialogs for repeat rule, icon and colour, daily target and reminder times
 * write into it; each write is followed by showDraft, which repaints the summary rows. The name,
 * the reduce-days check and the typed duration are read from the views only when Save is tapped,
 * and then passed to presenter.saveHabit. The presenter answers through the EditHabitView
 * callbacks, and init, changeQuality and changeCategory do nothing once the binding is cleared.
 */
package com.welrinor.up.dialog

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.welrinor.up.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.databinding.DialogAddHabitBinding
import com.welrinor.up.databinding.ItemNotificationTimeBinding
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.StatisticsQualities
import com.welrinor.up.presenter.EditHabitPresenter
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.HabitDto
import com.welrinor.up.util.MAX_COUNT_REMINDERS_HABIT
import com.welrinor.up.util.TypeDayOfWeek
import com.welrinor.up.util.TypeRepeatRule
import com.welrinor.up.util.iconCategories
import com.welrinor.up.util.showMaterialTimePicker
import com.welrinor.up.util.toWords
import com.welrinor.up.util.activeLevelSystem
import com.welrinor.up.util.hideKeyboard
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.showDialogWithFocusKeyboard
import com.welrinor.up.util.toast
import com.welrinor.up.view.EditHabitView

/**
 * With a null habitDto the dialog creates a habit; otherwise habitDto.habit is edited and
 * habitDto.progress sets the lowest allowed duration.
 */
class HabitEditorDialogFragment (
    private val habitDto: HabitDto? = null
) : BaseDialogFragment(R.layout.dialog_add_habit), EditHabitView {
    private var _binding: DialogAddHabitBinding? = null
    private val binding get() = _binding!!
    /**
     * Created on first use, which happens in onViewCreated, after the binding exists.
     */
    private val presenter: EditHabitPresenter by lazy { EditHabitPresenter(this, this) }
    /**
     * The default is replaced by the theme's colorAccent resource in onViewCreated.
     */
    var resIdColorAccent = R.color.yellow_amber
    private var resIdSolidViewColor = R.color.gray_30

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAddHabitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The indices passed to getResourceId follow the order of the attribute array: 0 is
        // colorAccent and 1 is solidViewColor. The typed array must be recycled after reading.
        requireActivity().obtainStyledAttributes(intArrayOf(android.R.attr.colorAccent, R.attr.solidViewColor)).run {
            resIdColorAccent = getResourceId(0, R.color.yellow_amber)
            resIdSolidViewColor = getResourceId(1, R.color.gray_30)
            recycle()
        }
        // Prefills 21 days. init overwrites this only for an existing habit that has a duration.
        binding.eTextCountDaysHabitDialog.setText(DURATION_MIN.toString())
        // The habit is handed to the presenter before initPresenter runs.
        presenter.init(habitDto?.habit)
        presenter.initPresenter()

        // The quality picker is offered only while the level system is active.
        if (!activeLevelSystem) {
            binding.btnQualityHabitDialog.visibility = View.GONE
        } else {
            binding.btnQualityHabitDialog.visibility = View.VISIBLE
        }

        binding.eTextNameHabit.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            setRawInputType(InputType.TYPE_CLASS_TEXT)
        }

        binding.cancelEditHabit.setOnClickListener {dismiss()}

        // The whole row acts as the checkbox by flipping its state.
        binding.btnCheckReduceDaysHabit.setOnClickListener {
            binding.checkReduceDaysHabit.isChecked = !binding.checkReduceDaysHabit.isChecked
        }

        binding.btnQualityHabitDialog.setOnClickListener{
            // Hides the keyboard so it doesn't stay open over the picker dialog.
            context?.let { hideKeyboard(it, binding.root) }
            activity?.showDialogFragment(SettingsQualityDialog(true) { selectedId ->
                presenter.quality = selectedId
            })
        }

        binding.btnCategoryHabitDialog.setOnClickListener{ clickedView ->
            context?.let { hideKeyboard(it, clickedView) }
            // category is null when "without category" is picked, which clears categoryID.
            activity?.showDialogFragment(SettingsCategoryDialog(isSelectMode = true) { category ->
                presenter.categoryID = category?.id
            })
        }

        binding.btnDeleteHabit.setOnClickListener {presenter.removeHabit()}
        binding.btnAddHabit.setOnClickListener { saveHabit() }

        binding.rvNotificationsHabit.layoutManager = LinearLayoutManager(requireContext())
        binding.rvNotificationsHabit.adapter = remindersAdapter
        // Runs after the adapter is attached, because showDraft also refreshes the reminders list.
        showDraft()
        binding.btnChosenDaysHabitDialog.setOnClickListener {
            // The picker gets the current rule, and its callback replaces the draft rule and
            // repaints.
            activity?.showDialogFragment(RepeatRuleHabitDialog(presenter.draft.repeatRule) { rule ->
                presenter.draft.repeatRule = rule
                showDraft()
            })
        }
        binding.btnColorAndIconHabitDialog.setOnClickListener {
            activity?.showDialogFragment(EmojiPickerDialog(presenter.draft.iconRes, presenter.draft.color) { icon, color ->
                presenter.draft.iconRes = icon
                presenter.draft.color = color
                showDraft()
            })
        }
        binding.btnTargetDaysHabitDialog.setOnClickListener {
            activity?.showDialogFragment(EditDailyTargetDialog(presenter.draft.goal, presenter.draft.step) { goal, step ->
                presenter.draft.goal = goal
                presenter.draft.step = step
                showDraft()
            })
        }
        binding.btnUnlimitedHabitDialog.setOnClickListener {
            unlimited = !unlimited
            showDraft()
        }
        binding.btnAddNotificationsHabit.setOnClickListener {
            // Once the cap is reached, a toast is shown instead of the time picker.
            if (presenter.draft.reminders.size >= MAX_COUNT_REMINDERS_HABIT) {
                context?.toast(R.string.moreReminders)
            } else activity?.showMaterialTimePicker(null) { time ->
                presenter.draft.reminders = (presenter.draft.reminders + time).distinct().sorted()
                showDraft()
            }
        }
    }

    /** Without a set number of days the habit runs on and is never completed. */
    private var unlimited = false

    /** The chosen repeat days, icon and colour, daily target, duration and reminders. */
    private fun showDraft() {
        val draft = presenter.draft
        // days holds the rule's byDate entries as words and is used by both the weekly and the
        // other rule types below.
        val days = draft.repeatRule?.byDate.toWords()
        val names = resources.getStringArray(R.array.listDaysOfWeek)
        binding.txtChosenDaysHabitDialog.text = getString(R.string.whatDaysShouldDo) + ": " + when {
            // A missing rule, or a weekly rule that lists every TypeDayOfWeek entry, shows as
            // "daily". A weekly subset shows localized day names, looked up by each day's id as an
            // index into listDaysOfWeek, so the array order must match those ids. Any other type
            // shows the raw words.
            draft.repeatRule == null || (draft.repeatRule!!.type == TypeRepeatRule.WEEKLY.value && days.size == TypeDayOfWeek.entries.size) -> getString(R.string.daily)
            draft.repeatRule!!.type == TypeRepeatRule.WEEKLY.value -> days.joinToString(", ") { names[TypeDayOfWeek.getByValue(it).id] }
            else -> getString(R.string.byDay) + " " + days.joinToString(", ")
        }
        // The draft colour is a colour string parsed by Color.parseColor; without one, the theme
        // accent is used.
        val color = draft.color?.let { Color.parseColor(it) } ?: ContextCompat.getColor(requireContext(), resIdColorAccent)
        binding.iconHabitDialog.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        // Finds the emoji whose key equals the draft icon. With no match, the "select icon" prompt
        // is shown.
        binding.txtIconHabitDialog.text = iconCategories.firstOrNull { it.key == draft.iconRes }?.emoji ?: getString(R.string.selectIcon)
        // A missing goal shows as 1, and the step is appended in brackets, so goal 3 with step 2
        // reads "…: 3 (+2)".
        binding.txtTargetDaysHabitDialog.text = getString(R.string.completionGoalPerDay) + ": " + (draft.goal ?: 1) +
            (draft.step?.let { " (+$it)" } ?: "")
        binding.txtUnlimitedHabitDialog.text = getString(R.string.unlimited) + if (unlimited) " ✓" else ""
        // The days field is disabled while unlimited, since saveHabit then ignores it.
        binding.eTextCountDaysHabitDialog.isEnabled = !unlimited
        remindersAdapter.notifyDataSetChanged()
    }

    /**
     * The adapter keeps no copy of the reminders and reads presenter.draft.reminders directly, so
     * every change must be followed by showDraft to notify it.
     */
    private val remindersAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = presenter.draft.reminders.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(ItemNotificationTimeBinding.inflate(layoutInflater, parent, false).root) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The row binding is re-bound from the item view on each bind rather than kept in the
            // holder.
            val item = ItemNotificationTimeBinding.bind(holder.itemView)
            val time = presenter.draft.reminders[position]
            item.txtTimeNotification.text = time.format(DateFormats.readableTime)
            item.btnRemoveNotification.setOnClickListener {
                // Removes by the time value captured at bind rather than by position. Because
                // additions pass through distinct, at most one entry matches.
                presenter.draft.reminders -= time
                showDraft()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Focuses the name field and opens the keyboard each time the dialog resumes.
        context?.let { context ->
            showDialogWithFocusKeyboard(context, binding.eTextNameHabit)
        }
    }

    /**
     * The days typed in, kept within minDuration..DURATION_MAX.
     */
    private var minDuration = DURATION_MIN
    /**
     * Blank or non-numeric input falls back to minDuration. With minDuration 21, "5" becomes 21
     * and "120" becomes 90; with progress 30, minDuration is 30, so "25" becomes 30.
     */
    private fun durationDays() =
        (binding.eTextCountDaysHabitDialog.text.toString().toIntOrNull() ?: minDuration).coerceIn(minDuration, DURATION_MAX)

    /**
     * Returns a string resource id describing the first problem found, or null when the input is
     * acceptable.
     */
    private fun validate(): Int? {
        return when {
            binding.eTextNameHabit.text.toString().isBlank() -> R.string.PleaseEnterHabit
            else -> null
        }
    }

    private fun saveHabit() {
        val message = validate()
        if (message != null) {
            context?.toast(message)
            return
        }
        // The duration is null for an unlimited habit, and otherwise the clamped value from
        // durationDays.
        presenter.saveHabit(
            binding.eTextNameHabit.text.toString(),
            binding.checkReduceDaysHabit.isChecked,
            if (unlimited) null else durationDays()
        )
        // The dialog closes right after handing off the save, without waiting for onSavedHabit.
        dismiss()
    }

    /**
     * Skipped when the binding is already gone, so a late callback can't touch released views.
     */
    override fun init(habit: Habit?) {
        if (_binding != null) {
            if (habit != null) {
                binding.btnDeleteHabit.visibility = View.VISIBLE
                binding.titleHabitDialog.text = this.resources.getString(R.string.EditHabit)
                // The duration cannot be lowered below the progress already made, nor below 21.
                minDuration = Math.max(habitDto!!.progress, DURATION_MIN)
                // Assumes habitDto is set whenever a habit is passed in; a habit without a
                // duration is unlimited.
                unlimited = habit.durationDays == null
                // For an unlimited habit the prefilled 21 stays in the field.
                habit.durationDays?.let { binding.eTextCountDaysHabitDialog.setText(it.toString()) }
                binding.eTextNameHabit.setText(habit.name)
                // A null reduceDays counts as unchecked.
                binding.checkReduceDaysHabit.isChecked = habit.reduceDays == true
            } else {
                binding.btnDeleteHabit.visibility = View.GONE
                binding.titleHabitDialog.text = this.resources.getString(R.string.AddHabit)
            }
        }
    }

    override fun changeQuality(quality: QualityItem?) {
        if (_binding != null) {
            if (quality != null) {
                // The quality's colour string tints both the icon and the label.
                binding.iconQualityHabitDialog.setColorFilter(Color.parseColor(quality.color), PorterDuff.Mode.SRC_IN)
                binding.textQualityHabitDialog.setTextColor(Color.parseColor(quality.color))
                binding.textQualityHabitDialog.text = quality.name
            } else {
                // With no quality, a gray icon, the default text colour and the "no" label are
                // shown.
                binding.iconQualityHabitDialog.setColorFilter(ContextCompat.getColor(requireContext(), R.color.gray_dusty), PorterDuff.Mode.SRC_IN)
                binding.textQualityHabitDialog.setTextColor(ContextCompat.getColor(requireContext(), R.color.textViewColor))
                binding.textQualityHabitDialog.text = requireContext().getString(R.string.no)
            }
        }
    }

    override fun changeCategory(nameCategory: String?) {
        if (_binding != null) {
            if (nameCategory == null) {
                binding.imgCategoryHabitDialog.setColorFilter(ContextCompat.getColor(requireContext(), R.color.gray_dusty), PorterDuff.Mode.SRC_IN)
                binding.textCategoryHabitDialog.text = requireContext().getString(R.string.no)
            } else {
                // A selected category tints the icon with the theme accent; with none, the icon is
                // gray and the label reads "no".
                binding.imgCategoryHabitDialog.setColorFilter(ContextCompat.getColor(requireContext(), resIdColorAccent), PorterDuff.Mode.SRC_IN)
                binding.textCategoryHabitDialog.text = nameCategory
            }
        }
    }

    override fun onSavedHabit(isNewHabit: Boolean) {
        if (isNewHabit) {
            activity?.toast(R.string.SuccessAdded)
        } else {
            activity?.toast(R.string.SuccessSaved)
        }
    }

    override fun onRemovedHabit(habit: Habit, statQualities: List<StatisticsQualities>?) {
        // Attached to the activity's content view rather than to the dialog, so it can stay
        // visible after the dismiss below.
        val snackBar = Snackbar.make(
            activity?.findViewById(android.R.id.content)!!,
            getString(R.string.SuccessDeleted),
            Snackbar.LENGTH_LONG
        )
        snackBar.setAction(getString(R.string.Undo)) {
            // Undo passes the removed habit and its statistics back to the presenter to restore
            // them.
            presenter.restoreHabit(habit, statQualities)
        }
        snackBar.show()
        dismiss()
    }

    /**
     * Bounds in days for a limited habit's duration, used when prefilling and clamping the days
     * field.
     */
    companion object {
        const val DURATION_MIN = 21
        const val DURATION_MAX = 90
    }
}
