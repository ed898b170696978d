/*
 * Draws three line charts (completed tasks, habits done and focus minutes) for the week, month or
 * year that holds selectedDate, each set against the period before it. The top-level helpers
 * provide the pieces: periodOf and previousPeriodOf find the bounds, valuesOf reads one value per
 * day or month from a DAO, and tagGrow and changeText compare two sums. typeStatistics and
 * selectedDate are the fragment's state. The tabs, the date picker and the duo chart switch each
 * change one input and call loadStatistics, which reads all three sources on the IO dispatcher,
 * then sets the labels, charts and sum rows together.
 */
package com.welrinor.up.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.material.tabs.TabLayout
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.FragmentStatisticsBinding
import com.welrinor.up.db.dao.StatisticDao
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.PREF_DUO_CHART_STATISTICS
import com.welrinor.up.util.SparkLineStyle
import com.welrinor.up.util.TAG_GROW_DOWN
import com.welrinor.up.util.TAG_GROW_NONE
import com.welrinor.up.util.TAG_GROW_UP
import com.welrinor.up.util.TAG_MONTH
import com.welrinor.up.util.TAG_WEEK
import com.welrinor.up.util.TAG_YEAR
import com.welrinor.up.util.backPressed
import com.welrinor.up.util.getTimeStringFormat
import com.welrinor.up.util.showMaterialDatePicker
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * First and last day of the week (Monday to Sunday), month or year (TAG_WEEK / TAG_MONTH /
 * TAG_YEAR) that holds date.
 */
fun periodOf(type: Int, date: LocalDate): Pair<LocalDate, LocalDate> = when (type) {
    // For a date on the 15th of a 30-day month, this gives the 1st to the 30th.
    TAG_MONTH -> date.withDayOfMonth(1) to date.with(TemporalAdjusters.lastDayOfMonth())
    // The whole calendar year, from day 1 to its last day.
    TAG_YEAR -> date.withDayOfYear(1) to date.with(TemporalAdjusters.lastDayOfYear())
    else -> date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) to date.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
}

/** The period of the same type just before the one that holds date. */
fun previousPeriodOf(type: Int, date: LocalDate): Pair<LocalDate, LocalDate> = periodOf(type, periodOf(type, date).first.minusDays(1))

/**
 * The stored statistic of each day of the period (of each month for a year), 0 where nothing is
 * stored.
 */
suspend fun StatisticDao.valuesOf(type: Int, period: Pair<LocalDate, LocalDate>): List<Int> {
    // Both bounds are inclusive.
    val (start, end) = period
    if (type == TAG_YEAR) {
        // A year always yields 12 values. Rows of the same month are summed, and a null count adds
        // 0.
        val months = getStatisticYear(start.year)
        return (1..12).map { month -> months.filter { it.month == month }.sumOf { it.count ?: 0 } }
    }
    // Each day from start to end yields one value: 7 for a week, and 28 to 31 for a month. Any
    // explicit pair of days, such as yesterday to today, is read the same way as long as the type
    // is not TAG_YEAR.
    val days = getStatisticByLocalDate(start, end)
    return generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }
        .map { day -> days.filter { it.date == day }.sumOf { it.count ?: 0 } }.toList()
}

/** How a sum compares with the previous one, as SparkLineStyle colours it: 1 grew, 2 fell, 0 the same. */
fun tagGrow(sum: Int, previousSum: Int): Int = when {
    sum > previousSum -> TAG_GROW_UP
    sum < previousSum -> TAG_GROW_DOWN
    else -> TAG_GROW_NONE
}

/** The change from the previous sum, signed, with its percent when there was a previous sum: "+2 (+40%)". */
fun changeText(sum: Int, previousSum: Int, format: (Int) -> String = { it.toString() }): String {
    // The difference is signed, but the text uses its absolute value with the sign added
    // separately.
    val diff = sum - previousSum
    val sign = if (diff > 0) "+" else if (diff < 0) "-" else ""
    // The percent is an integer division of the absolute difference, so 3 against 8 gives a
    // difference of 5 and 500 / 8 = 62, shown as "-5 (-62%)". A previous sum of 0 has no percent,
    // so 4 against 0 gives "+4". Equal non-zero sums give "0 (0%)".
    val percent = if (previousSum > 0) " ($sign${Math.abs(diff) * 100 / previousSum}%)" else ""
    return sign + format(Math.abs(diff)) + percent
}

/**
 * Completed tasks, habits done and minutes in focus per day of the chosen week or month (per month
 * of a year), their sums against the previous period and today's counts against yesterday's. The
 * duo chart switch draws the previous period's line too.
 */
class StatisticsFragment(private val stackTag: String) : BaseFragment(R.layout.fragment_statistics) {

    private var _binding: FragmentStatisticsBinding? = null
    private val binding get() = _binding!!

    /**
     * The week tab is shown first; the tab tags hold these same type values.
     */
    private var typeStatistics = TAG_WEEK
    private var selectedDate: LocalDate = LocalDate.now()
    /**
     * Created in onViewCreated before any chart is styled or loaded.
     */
    private lateinit var sparkLineStyle: SparkLineStyle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomBar(false)
        sparkLineStyle = SparkLineStyle(requireContext())
        binding.btnBackStatistics.setOnClickListener { mainBottomBar?.let { backPressed(parentActivity, it) } }

        with(binding.tabsStatistics) {
            // Each tab is tagged with its period type, and the tab matching typeStatistics is
            // selected as it is added. This happens before the listener is attached, so it does
            // not trigger a load; the load at the end of onViewCreated does the first one.
            listOf(TAG_WEEK to R.string.duration_week, TAG_MONTH to R.string.duration_month, TAG_YEAR to R.string.duration_year).forEach { (tag, text) ->
                addTab(newTab().setText(text).setTag(tag), tag == typeStatistics)
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    typeStatistics = tab.tag as Int
                    loadStatistics()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        binding.btnCalendarStatistics.setOnClickListener {
            // The picker opens on the selected day, and the chosen day picks the period through
            // periodOf.
            parentActivity.showMaterialDatePicker(0, selectedDate) { date ->
                selectedDate = date
                loadStatistics()
            }
        }
        // The saved state is set before the listener is attached. The listener saves each change
        // and reloads, because showChart reads the switch to decide whether to draw the second
        // line.
        binding.switchDuoChartStatistics.isChecked = App.sharedPrefs.getBoolean(PREF_DUO_CHART_STATISTICS, false)
        binding.switchDuoChartStatistics.setOnCheckedChangeListener { _, isChecked ->
            App.prefEditor.putBoolean(PREF_DUO_CHART_STATISTICS, isChecked).apply()
            loadStatistics()
        }
        // The card toggles the switch, which runs the switch's listener.
        binding.btnDuoChartStatistics.setOnClickListener { binding.switchDuoChartStatistics.toggle() }
        // Each chart is styled once; later loads only replace its data.
        listOf(binding.chartTaskStatistics, binding.chartHabitStatistics, binding.chartPomoStatistics).forEach { sparkLineStyle.styleChart(it) }
        loadStatistics()
    }

    /**
     * The values of the chosen period and of the one before it, with today's and yesterday's
     * totals.
     */
    private class Series(val values: List<Int>, val previous: List<Int>, val today: Int, val yesterday: Int)

    private fun loadStatistics() {
        /**
         * Type and date are captured before the IO work, so labels and data come from the same
         * inputs even if a tab or day changes meanwhile.
         */
        val type = typeStatistics
        val date = selectedDate
        viewLifecycleOwner.lifecycleScope.launch {
            val series = withContext(Dispatchers.IO) {
                // Today's and yesterday's counts use the current date, not selectedDate.
                val today = LocalDate.now()
                listOf(App.db.taskDao(), App.db.habitScheduleDao(), App.db.statisticsPomoDao()).map { dao ->
                    val days = dao.valuesOf(TAG_WEEK, today.minusDays(1) to today)
                    Series(dao.valuesOf(type, periodOf(type, date)), dao.valuesOf(type, previousPeriodOf(type, date)), days[1], days[0])
                }
            }
            // Nothing is drawn if the view was destroyed during the read.
            val b = _binding ?: return@launch
            val (start, end) = periodOf(type, date)
            val interval = String.format("%s - %s", start.format(DateFormats.readableShortDayMonth), end.format(DateFormats.readableShortDayMonthYear))
            b.textSelectedDateStatistics.text = interval
            b.textSelectedDayStatistics.text = date.format(DateFormats.readableDayMonthYear)
            listOf(b.textDateIntervalTask, b.textDateIntervalHabit, b.textDateIntervalPomo).forEach { it.text = interval }
            // There is one label per value: weekday names for a week, month names for a year, and
            // 1 to the month's last day for a month, such as 30 labels for a 30-day month.
            val labels = when (type) {
                TAG_WEEK -> resources.getStringArray(R.array.listDaysOfWeek).toList()
                TAG_YEAR -> resources.getStringArray(R.array.listMonthsOfYear).toList()
                else -> (1..end.dayOfMonth).map { it.toString() }
            }
            // The order matches the DAO list above: tasks, habits, focus.
            val (tasks, habits, pomo) = series
            showChart(b.chartTaskStatistics, tasks.values, tasks.previous, labels, 0)
            showChart(b.chartHabitStatistics, habits.values, habits.previous, labels, 0)
            // focus is stored in seconds and shown in minutes
            showChart(b.chartPomoStatistics, pomo.values.map { it / 60 }, pomo.previous.map { it / 60 }, labels, 1)
            showSum(b.textSumTaskStatistics, b.textSumLastTaskStatistics, b.imgSumTaskStatistics, tasks.values.sum(), tasks.previous.sum())
            showSum(b.textSumHabitStatistics, b.textSumLastHabitStatistics, b.imgSumHabitStatistics, habits.values.sum(), habits.previous.sum())
            // Focus sums are summed in seconds first and then divided, so two days of 90 s show as
            // 3 minutes, while each point on the chart divides its own day's value, giving 1 and
            // 1.
            showSum(b.textSumFocusStatistics, b.textSumLastFocusStatistics, b.imgSumFocusStatistics, pomo.values.sum() / 60, pomo.previous.sum() / 60) {
                getTimeStringFormat(requireContext(), it)
            }
            // Only tasks and habits have a today-versus-yesterday row.
            showSum(b.textViewTodayCountTasks, b.textViewQualityTodayCountTasks, b.imgStatCountTasksToday, tasks.today, tasks.yesterday)
            showSum(b.textViewTodayCountHabits, b.textViewQualityTodayCountHabits, b.imgStatCountHabitsToday, habits.today, habits.yesterday)
        }
    }

    /** The period's line coloured by its change against the previous period (and that one's line in gray with the duo chart). */
    private fun showChart(chart: LineChart, values: List<Int>, previous: List<Int>, labels: List<String>, typeMarker: Int) {
        // The line colour comes from comparing the two periods' sums, not single points.
        val grow = tagGrow(values.sum(), previous.sum())
        // Points are placed at their index, 0 for the first day or month.
        val line = sparkLineStyle.styleLineDataSet(LineDataSet(values.mapIndexed { i, v -> Entry(i.toFloat(), v.toFloat()) }, ""), grow)
        sparkLineStyle.styleMarker(chart, grow, typeMarker)
        // With the duo chart on, the previous period is drawn as a second line in the neutral
        // style, over the same labels.
        if (binding.switchDuoChartStatistics.isChecked) {
            val last = sparkLineStyle.styleLineDataSet(LineDataSet(previous.mapIndexed { i, v -> Entry(i.toFloat(), v.toFloat()) }, ""), TAG_GROW_NONE)
            sparkLineStyle.setDataChart(chart, labels, values.size, arrayListOf<ILineDataSet>(line, last))
        } else {
            sparkLineStyle.setDataChart(chart, labels, values.size, line)
        }
    }

    private fun showSum(sumText: TextView, change: TextView, img: ImageView, sum: Int, previousSum: Int, format: (Int) -> String = { it.toString() }) {
        val grow = tagGrow(sum, previousSum)
        sumText.text = format(sum)
        change.text = changeText(sum, previousSum, format)
        // The down arrow appears only when the sum fell; an equal sum keeps the up arrow, drawn in
        // gray.
        img.setImageResource(if (grow == TAG_GROW_DOWN) R.drawable.ic_arrow_triangle_down_16 else R.drawable.ic_arrow_triangle_up_16)
        img.setColorFilter(ContextCompat.getColor(requireContext(), if (grow == TAG_GROW_UP) R.color.green_malachite else if (grow == TAG_GROW_DOWN) R.color.red_alizarin else R.color.gray_boulder))
    }
}
