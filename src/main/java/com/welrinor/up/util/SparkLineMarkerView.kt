package com.welrinor.up.util

import android.content.Context
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.welrinor.up.R

class SparkLineMarkerView(context: Context?, layoutResource: Int, private val typeMarker: Int) :
        MarkerView(context, layoutResource) {
    private val text_label_chart_marker: TextView =
            findViewById<View>(R.id.text_label_chart_marker) as TextView

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry, highlight: Highlight) {
        var label: String? = null
        // 1 formats y as a time string; 0 and any other value show the plain integer.
        when (typeMarker) {
            // y is truncated toward zero, so 2.9 shows as 2.
            0 -> label = e.y.toInt().toString()
            1 -> label = getTimeStringFormat(context, e.y.toInt())
            else -> label = e.y.toInt().toString()
        }
        text_label_chart_marker.setText(label)

        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // The parent result is ignored; the offset is always recomputed from the current size.
        super.getOffset()
        return MPPointF(this.xOffset, this.yOffset)
    }

    // centers the marker horizontally on the highlighted point
    private val xOffset: Float
        /**
         * Half the width to the left, e.g. width 100 gives -50.
         */
        private get() = -(width / 2.0f)

    // places the marker above the highlighted point
    private val yOffset: Float
        /**
         * One and a half heights up, e.g. height 40 gives -60, leaving a gap above the point.
         */
        private get() = -height.toFloat() * 1.5f

}
