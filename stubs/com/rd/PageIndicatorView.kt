// Stand-in for PageIndicatorView (com.rd, not served here): a row of dots, the selected one filled.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Draws count centred dots, radius a third of the height, spaced three radii; selection clamps
 * into range.
 */
class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var count = 3
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var selection = 0
        set(value) { field = value.coerceIn(0, (count - 1).coerceAtLeast(0)); invalidate() }

    fun setCount(count: Int) {
        this.count = count
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 3f
        for (i in 0 until count) {
            paint.color = if (i == selection) 0xFF3F51B5.toInt() else 0xFFBDBDBD.toInt()
            canvas.drawCircle(width / 2f + (i - (count - 1) / 2f) * radius * 3f, height / 2f, radius, paint)
        }
    }
}
