/*
 * Shows the detail dialog for one habit: its name and icon, progress, repeat days, reminders,
 * quality and category, a Monday-to-Sunday bar chart and a monthly heatmap. The view model is
 * built from the habit passed in and holds the current habit and the selected date.
 * observeViewModel gives this fragment to the view model while the view is at least STARTED, and
 * the internal update methods redraw from the data they receive. The binding exists only between
 * onCreateView and onDestroyView, so the update methods go through _binding and do nothing outside
 * that window. Without an active subscription the month section is covered by a paywall overlay,
 * and the calendar button opens the paywall instead of the date picker.
 */
package com.welrinor.up.dialog

import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogHabitDetailBinding
import com.welrinor.up.db.model.HabitSchedule
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.HabitDto
import com.welrinor.up.util.TypeDayOfWeek
import com.welrinor.up.util.TypeRepeatRule
import com.welrinor.up.util.activeLevelSystem
import com.welrinor.up.util.getContrastingTextColor
import com.welrinor.up.util.getDaysDeclension
import com.welrinor.up.util.getThemeColor
import com.welrinor.up.util.iconCategories
import com.welrinor.up.util.isSystemDarkMode
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.showMaterialDatePicker
import com.welrinor.up.util.toWords
import com.welrinor.up.util.withAlpha
import com.welrinor.up.viewmodel.HabitDetailViewModel
import com.welrinor.up.viewmodel.factory.HabitDetailViewModelFactory
import java.text.DateFormatSymbols
import java.time.LocalDate
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.launch

/**
 * The constructor argument only seeds the view model factory; every later read of the habit goes
 * through viewModel.habitDto, so edits made after opening are picked up.
 */
class HabitDetailDialogFragment(private val habitDto: HabitDto) :
    BaseDialogFragment(R.layout.dialog_habit_detail) {

    /**
     * Set in onCreateView and cleared in onDestroyView; code that may run while there is no view
     * must use this nullable field rather than binding.
     */
    private var _binding: DialogHabitDetailBinding? = null
    /**
     * Throws when the view is gone, so it is used only in lifecycle callbacks where the view is
     * known to exist.
     */
    private val binding get() = _binding!!

    /**
     * updateWeekStatistics reads indices 0 to 6 as Monday to Sunday, so the array needs at least
     * seven entries in that order.
     */
    private val arrayStringsDaysOfWeek: List<String> by lazy {
        resources.getStringArray(R.array.listDaysOfWeek).toList()
    }

    /**
     * Lazy because the theme lookup needs a context, which is only available once the fragment is
     * attached.
     */
    private val colorAccent by lazy { getThemeColor(android.R.attr.colorAccent, requireContext()) }
    /**
     * Read from the current habit on each use, so later colour changes are picked up. A habit with
     * no colour falls back to the theme accent.
     */
    private val colorHabit: Int
        get() = viewModel.habitDto.value.habit.color?.toColorInt() ?: colorAccent

    // Инициализация ViewModel
    internal val viewModel: HabitDetailViewModel by viewModels {
        // viewModels creates the view model on first access, and the factory is consulted only
        // then, with the habit given to the constructor.
        HabitDetailViewModelFactory(habitDto)
    }

    /**
     * Builds the repeat text from the rule's byDate tokens. For weekly rules each token is mapped
     * through TypeDayOfWeek to an index into the day-name array. For monthly rules the tokens are
     * shown as they are, so a monthly "1 15" becomes the byDay string followed by ": 1, 15". Any
     * other rule type, or an empty day-name array, gives an empty string.
     */
    private fun getNameDays(rule: RepeatRule): String {
        val stringsDays = mutableListOf<String>()
        val resultLists = rule.byDate.toWords()
        if (arrayStringsDaysOfWeek.isNotEmpty()) {
            when {
                rule.type == TypeRepeatRule.WEEKLY.value -> {
                    stringsDays.clear()
                    resultLists.forEach {
                        stringsDays.add(arrayStringsDaysOfWeek[TypeDayOfWeek.getByValue(it).id])
                    }

                    // Only the number of tokens is compared, so seven tokens, duplicates included,
                    // are shown as daily.
                    return if (resultLists.size == TypeDayOfWeek.entries.size) {
                        getString(R.string.daily)
                    } else {
                        getString(R.string.byDay) + ": " + stringsDays.joinToString(", ")
                    }
                }

                rule.type == TypeRepeatRule.MONTHLY.value -> {
                    stringsDays.clear()
                    stringsDays.addAll(resultLists)

                    // A monthly rule listing 31 day numbers counts as every day, even though
                    // shorter months never reach day 31.
                    return if (resultLists.size == 31) {
                        getString(R.string.daily)
                    } else {
                        getString(R.string.byDay) + ": " + stringsDays.joinToString(", ")
                    }
                }
            }
        }
        return ""
    }

    /**
     * Decides whether a date belongs to the habit's schedule. A habit without a repeat rule counts
     * as scheduled every day, as does any rule type other than weekly or monthly.
     */
    private fun isDateScheduled(date: LocalDate, habitDto: HabitDto): Boolean {
        val rule = habitDto.habit.repeatRule ?: return true
        val days = rule.byDate.toWords()
        return when (rule.type) {
            // Weekly tokens must be the first two letters of the java.time enum name, so a Monday
            // matches "MO".
            TypeRepeatRule.WEEKLY.value -> days.contains(date.dayOfWeek.name.take(2))
            // Monthly tokens must be the plain day number, so the 5th matches "5" and not "05".
            TypeRepeatRule.MONTHLY.value -> days.contains(date.dayOfMonth.toString())
            else -> true
        }
    }

    /**
     * Must run from onViewCreated or later, because viewLifecycleOwner only exists while there is
     * a view. repeatOnLifecycle cancels the inner block whenever the view drops below STARTED and
     * restarts it on return, so observeHeatmapSchedules runs again after each restart.
     */
    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.observeHeatmapSchedules(this@HabitDetailDialogFragment) }
            }
        }
    }

    /**
     * Draws one Monday-to-Sunday week around selectedDate. Each bar's height is value divided by
     * goal, capped at 1, which matches the 0 to 1 left axis set in onViewCreated.
     */
    internal fun updateWeekStatistics(schedules: List<HabitSchedule>, selectedDate: LocalDate) {
        _binding?.apply {
            val selectedDayOfWeek = selectedDate.dayOfWeek.value
            // For a Wednesday (value 3), the week starts two days earlier and ends four days
            // later.
            val startOfWeek = selectedDate.minusDays((selectedDayOfWeek - 1).toLong())
            val endOfWeek = selectedDate.plusDays((7 - selectedDayOfWeek).toLong())

            txtDateIntervalWeekDetailHabit.text = String.format(
                "%s - %s",
                startOfWeek.format(DateFormats.readableShortDayMonth),
                endOfWeek.format(DateFormats.readableShortDayMonth)
            )

            //set params bar-chart
            barChartHabitDetail.setTopTextParams(
                ContextCompat.getColor(requireContext(), R.color.textViewColor),
                14f
            )
            barChartHabitDetail.setBottomTextParams(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_dusty
                ), 12f
            )

            // Build BarEntries from schedules
            val entries = mutableListOf<BarEntry>()
            val labels = mutableListOf<String>()

            for (i in 0..6) { // 7 days a week
                // Only the weekday is compared, so the list is expected to hold one week; if
                // several entries share a weekday, the first one wins. Days without an entry get a
                // value of 0.
                val schedule = schedules.find { it.date.dayOfWeek.value - 1 == i }
                val actualVal = schedule?.value?.toDouble() ?: 0.0
                // Without a schedule, the goal falls back to the DTO-level goal of the current
                // habit.
                val actualGoal = (schedule?.goal ?: viewModel.habitDto.value.goal).toDouble()

                // A goal of 0 gives an empty bar instead of a division by zero. For example, value
                // 3 with goal 4 gives 0.75, and value 12 with goal 10 gives 1.2, which is clipped
                // to 1.
                val ratio =
                    if (actualGoal != 0.0) (actualVal / actualGoal).toFloat() else 0f
                val clippedRatio =
                    if (ratio > 1f) 1f else ratio // Ограничение высоты бара в 1.0

                // Форматируем число: если целое, то показываем как Int, иначе как есть
                val displayValue =
                    if (actualVal % 1.0 == 0.0) actualVal.toInt().toString() else actualVal.toString()

                // The x position is the weekday index, which is also the index
                // IndexAxisValueFormatter uses to find the label.
                entries.add(BarEntry(i.toFloat(), clippedRatio, displayValue))
                labels.add(
                    arrayStringsDaysOfWeek[i].uppercase()
                )
            }

            // Явно задаём форматтер для дней недели на оси X
            barChartHabitDetail.xAxis.valueFormatter =
                IndexAxisValueFormatter(labels)

            // The colour is read through colorHabit on each redraw, so a changed habit colour
            // shows up the next time the chart is drawn.
            val dataSet = BarDataSet(entries, "Progress").apply {
                color = colorHabit
                setDrawValues(false)
            }

            val barData = BarData(dataSet).apply {
                barWidth = 0.35f // Задаем точную настройку ширины
            }

            // The bottom offset repeats the one from onViewCreated, because assigning new data and
            // invalidating redraws the chart with these settings.
            barChartHabitDetail.data = barData
            barChartHabitDetail.setExtraOffsets(0f, 0f, 0f, 26f)
            barChartHabitDetail.invalidate()
        }
    }

    /**
     * Rebuilds the month grid and its header on every call. Each day cell is coloured by how much
     * of the goal was met, and days outside the schedule are greyed unless they have a value.
     */
    internal fun updateMonthHeatmap(selectedDate: LocalDate, monthSchedules: List<HabitSchedule>) {
        _binding?.apply {
            txtDateIntervalMonthDetailHabit.text = String.format(
                "%s - %s",
                selectedDate.withDayOfMonth(1).format(DateFormats.readableShortDayMonth),
                selectedDate.withDayOfMonth(selectedDate.lengthOfMonth())
                    .format(DateFormats.readableShortDayMonth)
            )

            // Without clearing first, every call would append another month of cells and header
            // labels to the existing ones.
            gridHeatmapHabitDetail.removeAllViews()
            layoutWeekDaysHeader.removeAllViews()

            val displayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val paddingPx = (70 * displayMetrics.density).toInt()
            val margin = (5 * displayMetrics.density).toInt()
            // The cell size splits the width left after 70dp of padding and two margins per column
            // across seven columns. For example, at 1080px and density 2.75: padding 192, margin
            // 13, (1080 - 192 - 182) / 7 = 100px.
            val size = (screenWidth - paddingPx - margin * 14) / 7

            val symbols = DateFormatSymbols.getInstance(Locale.getDefault())
            // shortWeekdays is indexed by Calendar constants, 1 for Sunday through 7 for Saturday
            // with index 0 empty, so the list below reorders it to start on Monday.
            val daysOfWeek = symbols.shortWeekdays
            val dayNames = listOf(
                daysOfWeek[2],
                daysOfWeek[3],
                daysOfWeek[4],
                daysOfWeek[5],
                daysOfWeek[6],
                daysOfWeek[7],
                daysOfWeek[1]
            )

            dayNames.forEach { dayName ->
                val tv = TextView(requireContext()).apply {
                    text = dayName.uppercase()
                    textSize = 12f
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_dusty))
                    gravity = android.view.Gravity.CENTER
                    // The header width is the cell size plus both side margins, so each label
                    // lines up with a grid column.
                    layoutParams = LinearLayout.LayoutParams(size + (margin * 2), ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                layoutWeekDaysHeader.addView(tv)
            }

            val daysInMonth = selectedDate.lengthOfMonth()

            val firstDayOfMonth = selectedDate.withDayOfMonth(1)
            // The number of blank cells before day 1 in a Monday-first row; a month starting on
            // Thursday (value 4) gets three.
            val startOffset = firstDayOfMonth.dayOfWeek.value - 1

            for (i in 0 until startOffset) {
                val emptyView = View(requireContext()).apply {
                    layoutParams = GridLayout.LayoutParams().apply {
                        width = size
                        height = size
                        setMargins(margin, margin, margin, margin)
                    }
                }
                gridHeatmapHabitDetail.addView(emptyView)
            }

            for (i in 1..daysInMonth) {
                // Inflating with the grid as parent but not attached lets the item layout resolve
                // against it; its layout params are then replaced with the computed square size.
                val tv = layoutInflater.inflate(R.layout.item_heatmap_day, gridHeatmapHabitDetail, false) as TextView
                tv.layoutParams = GridLayout.LayoutParams().apply {
                    width = size
                    height = size
                    setMargins(margin, margin, margin, margin)
                }
                tv.text = i.toString()

                val currentDate = selectedDate.withDayOfMonth(i)
                val isScheduled = isDateScheduled(currentDate, viewModel.habitDto.value)
                val schedule = monthSchedules.find { it.date == currentDate }
                val value = schedule?.value?.toDouble() ?: 0.0
                // The goal comes from the schedule, then the habit, and finally defaults to 1.0.
                val goal = (schedule?.goal ?: viewModel.habitDto.value.habit.goal)?.toDouble() ?: 1.0

                // A day with a recorded value is coloured even when it is not scheduled; only
                // empty, unscheduled days are greyed out.
                if (!isScheduled && value == 0.0) {
                    tv.setBackgroundResource(R.drawable.bg_heatmap_disabled)
                    (tv.background as GradientDrawable).setColor("#10757575".toColorInt())
                    tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_boulder_transparent_70))
                } else {
                    tv.setBackgroundResource(R.drawable.bg_heatmap_day)
                    // The cast requires bg_heatmap_day to inflate as a GradientDrawable.
                    val shape = tv.background as GradientDrawable

                    if (value > 0) {
                        // A goal of 0 or less counts as fully met. Alpha runs from 20% to 100%: a
                        // ratio of 0.5 gives (0.4 + 0.2) * 255 = 153, and a full goal gives 255.
                        val ratio = if (goal > 0) (value / goal).coerceAtMost(1.0).toFloat() else 1f
                        // Прозрачность от 20% до 100% в зависимости от выполнения цели
                        val finalAlpha = ((ratio * 0.8f + 0.2f) * 255).toInt()

                        val backgroundColor = ColorUtils.setAlphaComponent(colorHabit, finalAlpha)

                        shape.setColor(backgroundColor)
                        // The text colour is picked against the final translucent background so
                        // the day number stays readable.
                        tv.setTextColor(backgroundColor.getContrastingTextColor())
                    } else {
                        shape.setColor(ContextCompat.getColor(requireContext(), R.color.gray_boulder_transparent_30))
                        tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_dusty))
                    }
                }

                gridHeatmapHabitDetail.addView(tv)
            }
        }
    }

    /**
     * Reads the subscription flag once per call, so a change only shows after this runs again.
     * Subscribers get the overlay hidden and any blur removed. Others get a tinted overlay that
     * opens the paywall on click, and on Android 12 and later the content underneath is also
     * blurred.
     */
    internal fun setupMonthStatisticsState() {
        _binding?.apply {
            val isSubscribed = App.appState.activeSubscribe
            val overlay = layoutPaywallOverlay
            val viewToBlur: View = layoutMonthContent

            val isDark = requireContext().isSystemDarkMode()

            if (isSubscribed) {
                overlay.isVisible = false
                // setRenderEffect is available only from API 31, hence the version check on both
                // branches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    viewToBlur.setRenderEffect(null)
                }
            } else {
                overlay.isVisible = true
                val blurColor: Int

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Адаптивный RGBA цвет для каждого фона
                    val overlayColor = if (isDark) "#E6000000" else "#D9FFFFFF"
                    blurColor = overlayColor.toColorInt()

                    // Размытие
                    val blurEffect = RenderEffect.createBlurEffect(12f, 12f, Shader.TileMode.CLAMP)
                    viewToBlur.setRenderEffect(blurEffect)
                } else {
                    // Фолбэк под Android 11 / < 31 (ниже Android 12)
                    blurColor = if (isDark) "#F21E1E1E".toColorInt() else "#F2FFFFFF".toColorInt()
                }

                // Below API 31 there is no blur, so the fallback colours are more opaque to hide
                // the content on their own.
                overlay.setBackgroundColor(blurColor)

                // Click to subscribe
                overlay.setOnClickListener {
                    requireActivity().showDialogFragment(PaywallDialogFragment())
                }
            }
        }
    }

    /**
     * Produces a random month of entries, each with goal 10 and id 0, and the result differs on
     * every call. About 20% of days get no entry. About 50% get value 10, a full goal. The
     * remaining 30% get 3 to 6, since nextLong's upper bound is exclusive.
     */
    internal fun generateFakePremiumPreviewData(date: LocalDate, habitId: Long): List<HabitSchedule> {
        val fake = mutableListOf<HabitSchedule>()
        val daysInFakeMonth = date.lengthOfMonth()

        for (i in 1..daysInFakeMonth) {
            val rand = Random.nextDouble()
            if (rand > 0.2) {
                val randomVal = if (rand > 0.5) 10L else Random.nextLong(3, 7)
                fake.add(
                    HabitSchedule(
                        id = 0L,
                        habitId = habitId,
                        date = date.withDayOfMonth(i),
                        goal = 10L,
                        value = randomVal,
                        checkingTime = date.withDayOfMonth(i).atStartOfDay()
                    )
                )
            }
        }
        return fake
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching, because the dialog framework adds the returned root itself.
        _binding = DialogHabitDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that late update calls see a null _binding and are skipped.
        _binding = null
    }

    /**
     * The chart's fixed settings are applied once here. Data and labels are set later by
     * updateWeekStatistics. The paywall state is applied before any button can be used.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()

        //init bar-chart view
        binding.barChartHabitDetail.apply {
            description.isEnabled = false
            setDrawGridBackground(false)
            axisRight.isEnabled = false
            val currentLeftAxis = axisLeft // Получаем ссылку
            currentLeftAxis.isEnabled = false
            legend.isEnabled = false
            currentLeftAxis.axisMinimum = 0f
            // The left axis is fixed at 0 to 1 to match the clipped ratios, so a met goal fills
            // the full height.
            currentLeftAxis.axisMaximum = 1f
            //set params bar-chart
            setScaleEnabled(false)
            // With touch disabled, the chart ignores taps and gestures.
            setTouchEnabled(false)
            currentLeftAxis.axisMinimum = 0f
            val currentXAxis = xAxis
            currentXAxis.position = XAxis.XAxisPosition.BOTTOM
            currentXAxis.granularity = 1f
            currentXAxis.textSize = 12f
            currentXAxis.yOffset = 10f
            currentXAxis.setDrawGridLines(false)
            currentXAxis.setDrawAxisLine(false)
            currentXAxis.textColor = ContextCompat.getColor(requireContext(), R.color.gray_dusty)
            setExtraOffsets(0f, 0f, 0f, 26f)
        }

        setupMonthStatisticsState()

        binding.btnBackDetailHabitDialog.setOnClickListener { dismiss() }
        // The editor gets the view model's current habit, not the one given to this fragment's
        // constructor.
        binding.btnEditDetailHabitDialog.setOnClickListener {
            activity?.showDialogFragment(
                HabitEditorDialogFragment(viewModel.habitDto.value)
            )
        }

        // The subscription is checked on each click. For subscribers the picked date is passed to
        // viewModel.selectDate.
        binding.btnCalendarStatisticsHabit.setOnClickListener {
            if (App.appState.activeSubscribe) {
                activity?.showMaterialDatePicker(
                    0,
                    selectedDate = viewModel.selectedDate.value,
                    onDateSelected = { newDate -> viewModel.selectDate(newDate) }
                )
            } else {
                requireActivity().showDialogFragment(PaywallDialogFragment())
            }
        }
    }

    /**
     * Fills the header, progress, repeat, reminder, quality and category views from the given
     * habit. Repeated calls overwrite the earlier values.
     */
    internal fun updateHabit(habitDto: HabitDto) {
        _binding?.apply {

            val quality = habitDto.quality
            val category = habitDto.category
            val duration = habitDto.habit.durationDays

            //set data habit
            txtNameHabitDetail.text = habitDto.habit.name
            // Shows the category emoji matching iconRes, else the first character of the name,
            // else an empty string.
            txtEmojiHabitDetail.text =
                iconCategories.find { it.key == habitDto.habit.iconRes }?.emoji
                    ?: habitDto.habit.name?.getOrNull(0)?.toString() ?: ""
            if (habitDto.habit.iconRes == null) {
                txtEmojiHabitDetail.setTextColor(colorHabit.withAlpha(0.6f))
            } else {
                txtEmojiHabitDetail.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_dusty
                    )
                )
            }
            progressCardHabitDetail.apply {
                setBackgroundProgressColor(colorHabit.withAlpha(0.3f))
                setProgressColor(colorHabit)
                setCardBackgroundColor(
                    colorHabit.withAlpha(
                        0.1f
                    )
                )
            }
            iconCurrentStreakHabitDetail.setColorFilter(colorHabit)
            txtRecordHabitDetail.text = habitDto.maxStreak.toString()
            txtSeriesHabitDetail.text = habitDto.currentStreak.toString()
            // With a duration the dialog shows progress out of that duration and a percentage. For
            // example, progress 7 of 21 days gives 33%.
            if (duration != null) {
                txtDaysProgressHabitDetail.text =
                    String.format(getString(R.string.h_days_more_left), habitDto.progress, duration)
                txtPercentProgressHabitDetail.text =
                    ((habitDto.progress.toDouble() / duration * 100).roundToInt())
                        .toString() + "%"
                pBarDaysProgressHabitDetail.apply {
                    // The max is set before the progress, because the progress bar clamps the
                    // value to its current max.
                    max = duration
                    setProgress(habitDto.progress, true)
                    setIndicatorColor(colorHabit)
                    setTrackColor(colorHabit.withAlpha(0.3f))
                }
                pBarDaysProgressHabitDetail.isVisible = true
                txtPercentProgressHabitDetail.isVisible = true
            } else {
                val declDays =
                    requireContext().getDaysDeclension(habitDto.progress, false)
                // Without a duration, only the day count is shown, with a declension-aware format,
                // and the bar and percentage are hidden.
                txtDaysProgressHabitDetail.text = String.format(declDays, habitDto.progress)

                txtPercentProgressHabitDetail.isVisible = false
                pBarDaysProgressHabitDetail.isVisible = false
            }

            // With no repeat rule, the text view keeps whatever text it already had.
            habitDto.habit.repeatRule?.let { repeatRule ->
                txtRepeatDaysHabitDetail.text = getNameDays(repeatRule)
            }

            layoutIsNotifyHabitDetail.isVisible =
                habitDto.habit.reminders.isNullOrEmpty().not()

            // The reminder texts are only written when the list is non-empty; otherwise the
            // section is already hidden by the visibility above.
            habitDto.habit.reminders?.let { reminders ->
                if (reminders.isNotEmpty()) {
                    txtRemindersHabitDetail.text = reminders.joinToString(", ") { time ->
                        time.format(DateFormats.readableTime)
                    }
                    txtTitleRemindersHabitDetail.text =
                        getString(R.string.reminder) + ":"
                }
            }

            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // quality.color must be a colour string it accepts.
            if (quality != null && activeLevelSystem) {
                cardQualityHabitDetail.isVisible = true
                cardQualityHabitDetail.setCardBackgroundColor(Color.parseColor(quality.color))
                txtQualityHabitDetail.setTextColor(Color.parseColor(quality.color).getContrastingTextColor())
                txtQualityHabitDetail.text = quality.name
            } else {
                cardQualityHabitDetail.isVisible = false
            }

            if (category != null) {
                cardCategoryHabitDetail.isVisible = true
                txtCategoryHabitDetail.text = category.name
            } else {
                cardCategoryHabitDetail.isVisible = false
            }
        }
    }
}
