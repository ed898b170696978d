package com.welrinor.up.custom.barChart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import com.github.mikephil.charting.charts.BarChart
import com.welrinor.up.R

/**
 * Bar chart whose bars have rounded corners (XML attribute radius). Each entry's data, or its
 * value when it has none, is written above its bar as the top text; the x axis labels under the
 * bars are the bottom text.
 */
class RoundedBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarChart(context, attrs, defStyleAttr) {

    private var radius = 6f * resources.displayMetrics.density
    private val topTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val rect = RectF()

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedBarChart, 0, 0)
            radius = typedArray.getDimension(R.styleable.RoundedBarChart_radius, radius)
            typedArray.recycle()
        }
        setTopTextParams(Color.BLACK, 12f)
    }

    /** Colour and size in sp of the text above the bars; room for one line is kept above the plot. */
    fun setTopTextParams(color: Int, sizeSp: Float) {
        topTextPaint.color = color
        topTextPaint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, resources.displayMetrics)
        setViewPortOffsets(0f, topTextPaint.textSize * 1.5f, 0f, 0f)
        invalidate()
    }

    /** Colour and size in sp of the x axis labels under the bars. */
    fun setBottomTextParams(color: Int, sizeSp: Float) {
        xAxis.textColor = color
        xAxis.textSize = sizeSp
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val barData = data ?: return
        if (!fit(barData.dataSets.map { it.values }, 0.5f)) return
        val half = barData.barWidth / 2f
        for (set in barData.dataSets) {
            paint.style = Paint.Style.FILL
            paint.color = set.color
            for (e in set.values) {
                rect.set(px(e.x - half), py(e.y), px(e.x + half), py(0f))
                // The radius shrinks for short bars, so a low bar is a pill rather than a blob.
                val r = minOf(radius, rect.width() / 2f, rect.height() / 2f)
                canvas.drawRoundRect(rect, r, r, paint)
                canvas.drawText((e.data ?: e.y).toString(), rect.centerX(), rect.top - topTextPaint.textSize * 0.4f, topTextPaint)
            }
            drawXLabels(canvas, set.values)
        }
    }
}
