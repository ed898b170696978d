/*
 * Shows one quality's level and progress, and the actions that trained it between dateFrom and
 * dateTo, as per-source counts, a pie chart and a list. The view wiring ends in
 * onChangeDateStatistics, which writes the range label and calls loadStatistics. That reads the
 * experience total and the range's rows on the IO dispatcher, looks up each row's action name,
 * then calls onInitQuality, onReloadData and onChangeTypeActionStatistics on the main thread, in
 * that order. dateFrom and dateTo are the only state the range picker and the loader share;
 * picking a range replaces both and reloads.
 */
package com.welrinor.up.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.datepicker.MaterialDatePicker
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.FragmentQualityStatisticsBinding
import com.welrinor.up.databinding.ItemQualityStatBinding
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.StatisticsQualities
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.QualityStatItem
import com.welrinor.up.util.TypeAction
import com.welrinor.up.util.backPressed
import com.welrinor.up.util.calcLevelProgress
import com.welrinor.up.util.expOfLevel
import com.welrinor.up.view.QualityStatisticsView
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One quality's experience and level, and the actions that trained it in a date range (this month
 * so far at first): their count and share per source (tasks, habits, goals) and their list.
 */
class QualityStatisticsFragment(private val stackTag: String, private val quality: QualityItem) :
    BaseFragment(R.layout.fragment_quality_statistics), QualityStatisticsView {

    /**
     * Set only between onCreateView and onDestroyView; binding throws outside that window, so work
     * that can finish after the view is gone checks _binding itself.
     */
    private var _binding: FragmentQualityStatisticsBinding? = null
    private val binding get() = _binding!!

    /**
     * The first range runs from the 1st of the current month to today, so on the 17th it covers 17
     * days.
     */
    private var dateFrom: LocalDate = LocalDate.now().withDayOfMonth(1)
    private var dateTo: LocalDate = LocalDate.now()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQualityStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomBar(false)
        binding.btnBackQualityStatistics.setOnClickListener { mainBottomBar?.let { backPressed(parentActivity, it) } }
        binding.txtQualityStat.text = quality.name
        // An empty colour string keeps the indicator colour from the layout.
        if (quality.color.isNotEmpty()) binding.progressQualityStat.setIndicatorColor(Color.parseColor(quality.color))
        binding.recyclerQualityStatistics.layoutManager = LinearLayoutManager(requireContext())
        binding.btnDateStatQualityRange.setOnClickListener { chooseDateRange() }
        onChangeDateStatistics()
    }

    private fun chooseDateRange() {
        // The date picker takes and returns its selection as UTC milliseconds, so both bounds go
        // in as UTC midnights through toUtcMillis.
        val picker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(R.string.SelectInterval)
            .setSelection(androidx.core.util.Pair(dateFrom.toUtcMillis(), dateTo.toUtcMillis()))
            .build()
        picker.addOnPositiveButtonClickListener { range ->
            dateFrom = Instant.ofEpochMilli(range.first).atZone(ZoneOffset.UTC).toLocalDate()
            dateTo = Instant.ofEpochMilli(range.second).atZone(ZoneOffset.UTC).toLocalDate()
            onChangeDateStatistics()
        }
        picker.show(parentActivity.supportFragmentManager, "MaterialDateRangePicker")
    }

    /**
     * Midnight at the start of this date in UTC, as epoch milliseconds.
     */
    private fun LocalDate.toUtcMillis() = atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    override fun onChangeDateStatistics() {
        // The start is shown without a year and the end with one.
        binding.textDateStatQualityRange.text = String.format(
            "%s - %s", dateFrom.format(DateFormats.readableShortDayMonth), dateTo.format(DateFormats.readableShortDayMonthYear)
        )
        loadStatistics()
    }

    private fun loadStatistics() {
        // The coroutine belongs to the view's lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val (total, items) = withContext(Dispatchers.IO) {
                // The experience total has no date bounds, so the level reflects every action,
                // while the list and counts cover only the chosen range; a quality with no rows
                // gets a total of 0.
                val dao = App.db.statisticsQualitiesDao()
                val id = quality.id.toString()
                // the rows hold date-times, compared as text with the bounds: the day after dateTo
                // keeps dateTo's own actions in the range
                (dao.getSumExpByQuality(id) ?: 0) to dao.getStatisticsByQualityAndDate(id, dateFrom, dateTo.plusDays(1))
                    .map { QualityStatItem(it, nameOf(it)) }
            }
            // Nothing is drawn once the view is gone.
            if (_binding == null) return@launch
            onInitQuality(total)
            onReloadData(items)
            onChangeTypeActionStatistics(items.isEmpty())
        }
    }

    /** The name of the task, habit or goal of the action; "" when it is gone. */
    private suspend fun nameOf(statistic: StatisticsQualities): String = when (statistic.action) {
        // A task row names its task, and a habit row needs two lookups: the schedule gives the
        // habitId, and the habit gives the name. Any other action id is looked up as a goal.
        TypeAction.TASK.id -> App.db.taskDao().getById(statistic.idAction)?.name
        TypeAction.HABIT_SCHEDULE.id -> App.db.habitScheduleDao().getById(statistic.idAction)?.let { App.db.habitDao().getById(it.habitId)?.name }
        else -> App.db.goalDao().getById(statistic.idAction)?.name
    }.orEmpty()

    override fun onInitQuality(total: Int) {
        val level = calcLevelProgress(total)
        // The label shows the total against the experience that expOfLevel gives for the next
        // level.
        binding.txtExpQualityStat.text = "$total / ${expOfLevel(level.level + 1)}"
        binding.txtLvlQualityStat.text = "${level.level} ${getString(R.string.level)}"
        // The percent is truncated, so 67.9 shows as 67% and fills 67 of the bar.
        binding.txtPercentQualityStat.text = "${level.percent.toInt()}%"
        binding.progressQualityStat.progress = level.percent.toInt()
    }

    override fun onReloadData(items: List<QualityStatItem>) {
        // The counts are in the order task, habit, goal, which matches the order of SOURCE_COLORS
        // that colours the slices. Rows with any other action id are not counted.
        val counts = listOf(TypeAction.TASK, TypeAction.HABIT_SCHEDULE, TypeAction.GOAL).map { type -> items.count { it.statistic.action == type.id } }
        binding.textCountQualityStatTasks.text = counts[0].toString()
        binding.textCountQualityStatHabits.text = counts[1].toString()
        binding.textCountQualityStatGoals.text = counts[2].toString()
        // Entries and the data set have no labels; a source with a count of 0 gets an empty slice.
        val dataSet = PieDataSet(counts.map { PieEntry(it.toFloat(), "") }, "")
        dataSet.setColors(SOURCE_COLORS.map { ContextCompat.getColor(requireContext(), it) })
        binding.pieChartStatisticsQuality.setData(PieData(dataSet))
        // A new adapter replaces the old one on each reload, so the list always holds exactly the
        // items just loaded.
        binding.recyclerQualityStatistics.adapter = QualityStatAdapter(items)
    }

    override fun onChangeTypeActionStatistics(isEmpty: Boolean) {
        // With no actions in the range, only the info text shows; the list and the detail card are
        // hidden.
        binding.qualitiesStatInfo.isVisible = isEmpty
        binding.recyclerQualityStatistics.isVisible = !isEmpty
        binding.cardQualityStatDetail.isVisible = !isEmpty
    }

    private class QualityStatAdapter(private val items: List<QualityStatItem>) : RecyclerView.Adapter<QualityStatAdapter.ViewHolder>() {

        class ViewHolder(val binding: ItemQualityStatBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemQualityStatBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
            val item = items[position]
            // The action id indexes the three companion lists. An id above 2 uses index 2, and one
            // below 0 uses index 0.
            val source = item.statistic.action.coerceIn(0, 2)
            iconTypeActionQualityStat.setImageResource(SOURCE_ICONS[source])
            iconTypeActionQualityStat.setColorFilter(ContextCompat.getColor(root.context, SOURCE_COLORS[source]))
            nameTypeActionQualityStat.setText(SOURCE_NAMES[source])
            nameActionQualityStat.text = item.name
            textDateItemQualityStat.text = item.statistic.date.format(DateFormats.readableDayMonthTime)
            // The experience the action gave, with a plus sign.
            textExpItemQualityStat.text = "+${item.statistic.exp}"
        }
    }

    /**
     * The three lists are indexed in the same task, habit, goal order as the counts in
     * onReloadData.
     */
    private companion object {
        // by TypeAction id: tasks, habits, goals
        val SOURCE_COLORS = listOf(R.color.green_malachite, R.color.yellow_amber, R.color.red_alizarin)
        val SOURCE_ICONS = listOf(R.drawable.ic_done_24, R.drawable.ic_fire_24, R.drawable.ic_goals_24)
        val SOURCE_NAMES = listOf(R.string.Tasks, R.string.Habits, R.string.Goals)
    }
}
