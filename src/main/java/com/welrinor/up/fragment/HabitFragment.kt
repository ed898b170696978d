/*
 * Shows the habits of one day, driven by the activity-scoped HabitViewModel. selectDate writes the
 * model's currentDate. While the view is started, the model's habitDtoList and its two counters
 * are collected and drawn into the list and the progress bar. A week calendar spans ten years on
 * each side of the day the fragment was built, and its day cells call selectDate when tapped. The
 * category chips read and write the model's currentCategory. A habit id passed in the arguments
 * opens that habit's detail once, after the view is set up.
 */
package com.welrinor.up.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.view.ViewContainer
import com.kizitonwose.calendar.view.WeekDayBinder
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.adapter.HabitAdapter
import com.welrinor.up.databinding.FragmentHabitBinding
import com.welrinor.up.databinding.ItemCalendarWeekDayBinding
import com.welrinor.up.dialog.AddProgressDialog
import com.welrinor.up.dialog.ArchiveHabitDialog
import com.welrinor.up.dialog.HabitDetailDialogFragment
import com.welrinor.up.dialog.HabitEditorDialogFragment
import com.welrinor.up.dialog.PaywallDialogFragment
import com.welrinor.up.dialog.SettingsCategoryDialog
import com.welrinor.up.dialog.SettingsHabitDialog
import com.welrinor.up.helper.setCategoryChips
import com.welrinor.up.helper.sortHabits
import com.welrinor.up.presenter.CategoryPresenter
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.HabitDto
import com.welrinor.up.util.LIMIT_FREE_HABITS
import com.welrinor.up.util.PREF_FLAG_BANNER_HABIT_SWIPE_INFO
import com.welrinor.up.util.PREF_MOVE_END_DONE_HABIT
import com.welrinor.up.util.TypeClickItem
import com.welrinor.up.util.capitalizeFirstLetter
import com.welrinor.up.util.getThemeColor
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.showMaterialDatePicker
import com.welrinor.up.util.withAlpha
import com.welrinor.up.view.CategoryView
import com.welrinor.up.viewmodel.HabitViewModel
import com.welrinor.up.viewmodel.toDto
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The habits tab: the habits of the day picked in the week calendar (today at first), checked as on
 * home, with the day's progress and the category chips shared with home.
 */
class HabitFragment(private var stackTag: String) : BaseFragment(R.layout.fragment_habit), CategoryView {

    private var _binding: FragmentHabitBinding? = null
    private val binding get() = _binding!!

    /** Shared with home, as its category filter is; the day is set back to today when the tab is left. */
    private val viewModelHabit: HabitViewModel by activityViewModels()

    /**
     * The week calendar's day binder compares each cell against this field, so it must hold the
     * new date before cells are rebound.
     */
    private var selectedDate: LocalDate = LocalDate.now()

    /** The days the week calendar spans. */
    private val firstDay = selectedDate.minusYears(10)
    private val lastDay = selectedDate.plusYears(10)

    private val presenterCategory: CategoryPresenter by lazy { CategoryPresenter(this, this) }

    /**
     * Built on first use in onViewCreated. A checkbox tap and a row tap go to different handlers.
     */
    private val adapterHabits by lazy {
        HabitAdapter { item, type ->
            when (type) {
                TypeClickItem.CHECKED -> checkedHabit(item)
                TypeClickItem.CLICKED -> activity?.showDialogFragment(HabitDetailDialogFragment(item))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHabitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModelHabit.currentDate.value = LocalDate.now()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomBar(true)
        showProgressDayLayout(false)
        binding.recyclerHabits.layoutManager = LinearLayoutManager(activity)
        binding.recyclerHabits.adapter = adapterHabits
        setupWeekCalendar()
        // Must run after setupWeekCalendar, because selectDate rebinds and scrolls the calendar.
        selectDate(selectedDate)

        presenterCategory.init()

        // The banner shows until it is closed once; closing stores false, which hides it from then
        // on.
        binding.infoBannerSwipeHabit.isVisible = App.sharedPrefs.getBoolean(PREF_FLAG_BANNER_HABIT_SWIPE_INFO, true)
        binding.closeBannerSwipeHabit.setOnClickListener {
            App.prefEditor.putBoolean(PREF_FLAG_BANNER_HABIT_SWIPE_INFO, false).apply()
            binding.infoBannerSwipeHabit.isVisible = false
        }
        binding.btnBackTodayCalendarHabits.setOnClickListener { selectDate(LocalDate.now()) }
        binding.btnOpenCalendarHabits.setOnClickListener {
            // A date outside the calendar's span is clamped to its nearest end. A date picked
            // fifteen years ahead becomes lastDay.
            activity?.showMaterialDatePicker(0, selectedDate) { selectDate(it.coerceIn(firstDay, lastDay)) }
        }
        binding.btnEditCategoriesHabit.setOnClickListener {
            activity?.showDialogFragment(SettingsCategoryDialog(isSelectMode = false))
        }
        binding.btnMenuHabits.setOnClickListener {
            // The callback can come after the view is gone, hence the check. It redraws the
            // current list so a changed sort setting shows at once.
            activity?.showDialogFragment(SettingsHabitDialog { if (_binding != null) showHabits(viewModelHabit.habitDtoList.value) })
        }

        binding.btnArchiveHabits.setOnClickListener { activity?.showDialogFragment(ArchiveHabitDialog()) }
        binding.butAddHabit.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // A free user with the limit reached is shown the paywall instead of the editor.
                if (!App.appState.activeSubscribe && App.db.habitDao().getAllCount() >= LIMIT_FREE_HABITS) {
                    activity?.showDialogFragment(PaywallDialogFragment())
                } else activity?.showDialogFragment(HabitEditorDialogFragment())
            }
        }
        openHabitFromArguments()

        // repeatOnLifecycle starts the collectors each time the view reaches STARTED and cancels
        // them when it stops. collectLatest drops a handling still running when a newer value
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModelHabit.habitDtoList.collectLatest { showHabits(it) } }
                // Both counters call updateProgress, which reads both values, so a change to
                // either one redraws the whole progress line.
                launch { viewModelHabit.completedHabitsCount.collectLatest { updateProgress() } }
                launch { viewModelHabit.activeHabitsCount.collectLatest { updateProgress() } }
            }
        }
    }

    /** A habit opened from a reminder (MainActivity's extra_habit_id) lands on its detail, once. */
    private fun openHabitFromArguments() {
        // -1 marks a missing id. Removing the key makes the detail open once, even if the view is
        // built again from the same arguments.
        val id = arguments?.getLong(EXTRA_HABIT_ID, -1L)?.takeIf { it != -1L } ?: return
        arguments?.remove(EXTRA_HABIT_ID)
        viewLifecycleOwner.lifecycleScope.launch {
            // Loaded on the IO dispatcher and turned into a DTO for today, not for the selected
            // day. A habit that no longer exists ends the coroutine without showing anything.
            val dto = withContext(Dispatchers.IO) { App.db.habitDao().getById(id)?.toDto(LocalDate.now()) } ?: return@launch
            activity?.showDialogFragment(HabitDetailDialogFragment(dto))
        }
    }

    private fun showHabits(list: List<HabitDto>) {
        // Read on every draw, so a change made in the settings menu applies to the next list.
        val moveDone = App.sharedPrefs.getBoolean(PREF_MOVE_END_DONE_HABIT, false)
        adapterHabits.submitList(list.sortHabits(false, moveDone))
        binding.recyclerHabits.isVisible = list.isNotEmpty()
        binding.habitsInfo.isVisible = list.isEmpty()
    }

    /** The day's checked habits against all planned ones, over every category. */
    private fun updateProgress() {
        val done = viewModelHabit.completedHabitsCount.value
        val all = done + viewModelHabit.activeHabitsCount.value
        // For example, 3 done and 5 still active gives 3/8 and 37.5, which rounds to 38%. With no
        // habits planned the percentage is 0 and not a division by zero.
        val percent = if (all > 0) (done * 100.0 / all).roundToInt() else 0
        binding.textCountHabits.text = String.format(Locale.getDefault(), "%d/%d", done, all)
        binding.textPercentCountHabits.text = "$percent%"
        binding.progressCountHabits.max = 100
        binding.progressCountHabits.setProgressCompat(percent, true)
    }

    private fun checkedHabit(item: HabitDto) {
        // As on home: a habit with a step, or one already checked, toggles at once; otherwise the
        // amount is asked for.
        if (item.habit.step != null || item.checkedToday) {
            // A checked habit without a step is toggled with 1.
            viewModelHabit.completeOrResumeHabit(item, item.habit.step ?: 1)
        } else activity?.showDialogFragment(AddProgressDialog { value ->
            viewModelHabit.completeOrResumeHabit(item, value ?: 0)
        })
    }

    private fun selectDate(date: LocalDate) {
        val old = selectedDate
        selectedDate = date
        // The view model reloads the day's habits and counters from this value; the collectors
        // above redraw them.
        viewModelHabit.currentDate.value = date
        // Both the old and the new cells are rebound, so the old day loses its highlight and the
        // new one gains it.
        binding.weekCalendarHabit.notifyDateChanged(old)
        binding.weekCalendarHabit.notifyDateChanged(date)
        binding.weekCalendarHabit.scrollToWeek(date)
        updateMonth(date)
        binding.selectedDateOfHabits.text = date.format(DateFormats.readableDateTimeToday).capitalizeFirstLetter()
        // The back-to-today button only shows when another day is selected.
        binding.btnBackTodayCalendarHabits.isVisible = date != LocalDate.now()
    }

    private fun updateMonth(date: LocalDate) {
        // "LLLL" is the standalone month name, the form used on its own rather than inside a date.
        binding.txtMonthCalendarHabits.text =
            date.format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault())).capitalizeFirstLetter()
    }

    private fun setupWeekCalendar() {
        val accent = getThemeColor(android.R.attr.colorAccent, requireContext())
        binding.weekCalendarHabit.dayBinder = object : WeekDayBinder<DayContainer> {
            override fun create(view: View) = DayContainer(view)
            override fun bind(container: DayContainer, data: WeekDay) {
                container.day = data
                container.binding.txtDayOfWeekCalendarItem.text =
                    data.date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                container.binding.txtNumCalendarItem.text = data.date.dayOfMonth.toString()
                container.binding.cardItemWeekCalendar.setCardBackgroundColor(
                    when (data.date) {
                        selectedDate -> accent
                        LocalDate.now() -> accent.withAlpha(0.3f)
                        else -> android.graphics.Color.TRANSPARENT
                    }
                )
                // white on the selected day's accent, as the tasks strip
                val textColor = if (data.date == selectedDate) android.graphics.Color.WHITE else requireContext().getColor(R.color.textViewColor)
                container.binding.txtDayOfWeekCalendarItem.setTextColor(textColor)
                container.binding.txtNumCalendarItem.setTextColor(textColor)
            }
        }
        // The month label follows the week shown while the week strip is swiped.
        binding.weekCalendarHabit.weekScrollListener = { week ->
            if (selectedDate !in week.days.map { it.date }) updateMonth(week.days.first().date)
        }
        // Weeks start on Monday.
        binding.weekCalendarHabit.setup(firstDay, lastDay, DayOfWeek.MONDAY)
    }

    companion object {
        const val EXTRA_HABIT_ID = "extra_habit_id"
    }

    /**
     * Inner, so that a tap can call the fragment's selectDate. day is set in bind before the cell
     * can be tapped.
     */
    inner class DayContainer(view: View) : ViewContainer(view) {
        val binding = ItemCalendarWeekDayBinding.bind(view)
        lateinit var day: WeekDay

        init {
            view.setOnClickListener { selectDate(day.date) }
        }
    }

    override fun notifyChangedCategory() {
        if (_binding == null) return
        val categoryIds = presenterCategory.items.map { it.id }
        val current = viewModelHabit.currentCategory.value
        // A selected category that was deleted is cleared in the shared view model, so home loses
        // that filter too.
        if (current != null && current !in categoryIds) viewModelHabit.setCurrentCategory(null)
        setChips()
    }

    override fun notifyMovedCategory(fromPosition: Int, toPosition: Int) {
        if (_binding != null) setChips()
    }

    private fun setChips() {
        binding.chipsCategoryHabit.setCategoryChips(
            presenterCategory.items,
            viewModelHabit.currentCategory.value,
            { id -> viewModelHabit.setCurrentCategory(id) },
            requireActivity().layoutInflater,
            requireActivity()
        )
    }
}
