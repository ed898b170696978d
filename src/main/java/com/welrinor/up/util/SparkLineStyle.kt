/*
 * Styles MPAndroidChart line charts as compact spark lines. styleChart sets the axes, gestures,
 * legend and padding. styleLineDataSet and styleMarker pick green, red or gray resources from a
 * grow tag. setDataChart installs the labels and data and starts the animation. Each method
 * changes the object passed in and returns it, so calls can be chained. Data-set colors come from
 * the injected context, while axis colors and the marker use the chart's own context.
 */
package com.welrinor.up.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.welrinor.up.R
import javax.inject.Inject

class SparkLineStyle @Inject constructor(private val context: Context) {

    /**
     * Style Elements Chart
     **/
    fun styleChart(lineChart: LineChart): LineChart {
        /** Axis Y  */
        lineChart.getAxisRight()
                .setEnabled(false) // remove axis right
        val yAxisLeft: YAxis = lineChart.getAxisLeft()
        yAxisLeft.setEnabled(true)
        // The y axis starts at 0, so the line and its fill rise from a zero baseline, and negative
        // values fall outside the visible range.
        yAxisLeft.setAxisMinimum(0f)
        yAxisLeft.setDrawLabels(false) // no axis labels
        yAxisLeft.setGranularityEnabled(false)
        yAxisLeft.setDrawGridLines(true) // grid lines
        yAxisLeft.setDrawAxisLine(false) // no axis line
        yAxisLeft.setGridColor(
                ContextCompat.getColor(
                        lineChart.getContext(),
                        R.color.gray_boulder_transparent_30
                )
        )
        yAxisLeft.setTextColor(
                ContextCompat.getColor(
                        lineChart.getContext(),
                        R.color.gray_boulder
                )
        )

        /** Axis X  */
        val xAxis = lineChart.xAxis
        xAxis.axisMinimum = 0f
        xAxis.isGranularityEnabled = true
        // A granularity of 1 keeps x steps whole, which matches IndexAxisValueFormatter in
        // setDataChart: x values 0, 1 and 2 map to labels[0], labels[1] and labels[2].
        xAxis.granularity = 1f
        xAxis.setDrawGridLines(false) // no grid lines
        xAxis.setDrawAxisLine(false) // no axis line
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        // Shifts the first and last x labels inward so they are not cut off at the chart edges.
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.setGridColor(
                ContextCompat.getColor(
                        lineChart.getContext(),
                        R.color.gray_boulder_transparent_30
                )
        )
        xAxis.setTextColor(
                ContextCompat.getColor(
                        lineChart.getContext(),
                        R.color.gray_boulder
                )
        )

        // no description text
        lineChart.setDescription(null)
        // enable touch gestures
        lineChart.setTouchEnabled(true)
        // Touch and drag stay on so the user can highlight a point, which draws the marker
        // attached in styleMarker.
        lineChart.setDragEnabled(true)
        // disable scaling
        lineChart.setScaleEnabled(false)
        // if disabled, scaling can be done on x- and y-axis separately
        lineChart.setPinchZoom(false)

        lineChart.getLegend()
                .setEnabled(false) // no legend

        //Increase space between chart and view
        lineChart.setViewPortOffsets(0f, 70f, 0f, 40f)

        return lineChart
    }

    /**
     * DataSet for the Linechart
     **/
    fun styleLineDataSet(lineDataSet: LineDataSet, tagGrow: Int): LineDataSet {
        val drawable: Int
        val color: Int
        // TAG_GROW_UP gives a green line and fill, TAG_GROW_DOWN red, and any other value gray;
        // styleMarker uses the same mapping, so the same tag gives a matching marker.
        when (tagGrow) {
            TAG_GROW_UP -> {
                drawable = R.drawable.bg_spark_line_green
                color = R.color.green_malachite
            }
            TAG_GROW_DOWN -> {
                drawable = R.drawable.bg_spark_line_red
                color = R.color.red_alizarin
            }
            else -> {
                drawable = R.drawable.bg_spark_line_gray
                color = R.color.gray_boulder
            }
        }

        lineDataSet.setColor(ContextCompat.getColor(context, color))
        lineDataSet.setLineWidth(3f) // line thickness
        lineDataSet.setHighlightEnabled(true)
        // Horizontal bezier smooths the line between points without changing the points' y values.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        lineDataSet.setDrawValues(false) // no values on points
        // With the highlight lines off, a highlighted point shows only the marker.
        lineDataSet.setDrawHighlightIndicators(false)

        // Points
        lineDataSet.setDrawCircles(false)
        lineDataSet.setCircleColor(ContextCompat.getColor(context, color))

        // Background
        lineDataSet.setDrawFilled(true)
        lineDataSet.setFillDrawable(
                ContextCompat.getDrawable(
                        context, drawable
                )
        )

        return lineDataSet
    }

    /**
     * Show the Marker View
     **/
    fun styleMarker(lineChart: LineChart, tagGrow: Int, typeMarker: Int): LineChart {
        var markerLayout = 0
        // Chooses the marker layout with the same tag mapping as styleLineDataSet.
        when (tagGrow) {
            TAG_GROW_UP -> {
                markerLayout = R.layout.marker_chart_green
            }
            TAG_GROW_DOWN -> {
                markerLayout = R.layout.marker_chart_red
            }
            else -> {
                markerLayout = R.layout.marker_chart_gray
            }
        }

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        val mv = SparkLineMarkerView(lineChart.getContext(), markerLayout, typeMarker)
        // typeMarker is passed to SparkLineMarkerView: 0 shows y as an integer, 1 as a time string
        // from getTimeStringFormat, and any other value as an integer.
        lineChart.setMarker(mv) // set the marker to the chart

        return lineChart
    }

    /**Set and Animate the Graphic**/
    fun setDataChart(
        lineChart: LineChart,
        labels: List<String>,
        entriesSize: Int,
        dataset: LineDataSet
    ): LineChart {
        // Labels are looked up by x value, for example labels Mon, Tue, Wed under x 0, 1 and 2; an
        // x outside the list gets an empty label.
        lineChart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
        // Forcing the count places exactly entriesSize labels evenly across the axis; with 7
        // entries at x 0 to 6, one label falls on each point.
        lineChart.xAxis.setLabelCount(entriesSize, true)
        lineChart.setData(LineData(dataset))
        // A 2000 ms animation grows the values up from the baseline.
        lineChart.animateY(2000)
        // Invalidating redraws the chart with the new data and formatter.
        lineChart.invalidate()

        return lineChart
    }

    /**
     * Same steps as the overload above, but several data sets share one chart, axes and label
     * list, for example an up line and a down line drawn together.
     */
    fun setDataChart(
        lineChart: LineChart,
        labels: List<String>,
        entriesSize: Int,
        dataset: ArrayList<ILineDataSet>
    ): LineChart {
        lineChart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
        lineChart.xAxis.setLabelCount(entriesSize, true)
        lineChart.setData(LineData(dataset))
        lineChart.animateY(2000)
        lineChart.invalidate()

        return lineChart
    }
}
