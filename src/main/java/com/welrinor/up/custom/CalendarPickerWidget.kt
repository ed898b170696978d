/*
 * Builds the whole calendar in code from TextViews: a title row with two arrow cells, a weekday
 * row, and six rows of seven reusable day cells. All drawing happens in render, which reads month
 * and selectedDate and rewrites each cell's date tag, text, enabled state and selected state. The
 * arrows only change month, a day tap sets selectedDate, and both paths end in render.
 */
package com.welrinor.up.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * Month calendar for picking one date: the month with arrows to the previous and next one, the
 * weekdays from Monday, and a 6×7 grid of day cells. A tap on a day selects it and calls
 * onDateSelected; setting selectedDate shows its month.
 */
class CalendarPickerWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called only for taps on a day, not when selectedDate is set in code.
     */
    var onDateSelected: ((LocalDate) -> Unit)? = null

    var selectedDate: LocalDate? = null
        set(value) {
            field = value
            // A null date clears the highlight and keeps the month on screen.
            if (value != null) month = YearMonth.from(value)
            render()
        }

    private var month = YearMonth.now()
    private val title = TextView(context).apply { gravity = Gravity.CENTER; setTypeface(typeface, Typeface.BOLD) }
    /**
     * 42 cells hold any month: at most six leading blanks plus 31 days makes 37.
     */
    private val cells = List(42) { cell() }

    init {
        orientation = VERTICAL
        val previous = cell().apply { text = "‹"; setOnClickListener { month = month.minusMonths(1); render() } }
        val next = cell().apply { text = "›"; setOnClickListener { month = month.plusMonths(1); render() } }
        addView(row(listOf(previous, title, next), floatArrayOf(1f, 5f, 1f)))
        // DayOfWeek.values() runs Monday to Sunday, the same order as the grid columns.
        addView(row(DayOfWeek.values().map { day ->
            cell().apply { text = day.getDisplayName(TextStyle.SHORT, Locale.getDefault()); alpha = 0.6f }
        }))
        cells.chunked(7).forEach { addView(row(it)) }
        cells.forEach { cell ->
            cell.setOnClickListener {
                // The tag is always the date that render wrote. Cells outside the month are
                // disabled, so they do not take taps.
                val date = cell.tag as LocalDate
                selectedDate = date
                onDateSelected?.invoke(date)
            }
        }
        render()
    }

    private fun render() {
        // LLLL is the stand-alone month name, the form used when a month is shown on its own.
        title.text = month.format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault()))
        // Monday-first grid: a month starting on Wednesday leaves two blank cells before the 1st.
        val first = month.atDay(1).minusDays(month.atDay(1).dayOfWeek.value - 1L)
        cells.forEachIndexed { i, cell ->
            val date = first.plusDays(i.toLong())
            val inMonth = YearMonth.from(date) == month
            cell.tag = date
            cell.text = if (inMonth) date.dayOfMonth.toString() else ""
            cell.isEnabled = inMonth
            // A selected date is highlighted only while its own month is shown.
            cell.isSelected = inMonth && date == selectedDate
        }
    }

    /**
     * The oval background turns amber in the selected state and is transparent otherwise.
     */
    private fun cell() = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#212121"))
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            color = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(Color.parseColor("#FFC107"), Color.TRANSPARENT)
            )
        }
    }

    private fun row(views: List<TextView>, weights: FloatArray = FloatArray(views.size) { 1f }) =
        LinearLayout(context).apply {
            // Every row is 36 dp tall, and each cell's width is its share of the row's weights.
            val height = (36 * resources.displayMetrics.density).toInt()
            views.forEachIndexed { i, view -> addView(view, LayoutParams(0, height, weights[i])) }
        }
}
