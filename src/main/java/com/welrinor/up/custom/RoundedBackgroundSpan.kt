/*
 * A line background span that paints a padded rounded rectangle behind the part of its text on
 * each line. drawBackground runs once per line. It intersects the line's range with the span's
 * range and measures widths with the given paint to place the box. The box shifts for centered or
 * opposite alignment. Where the span carries on to the next or previous line, that edge is pushed
 * out by half the corner radius so neighbouring boxes overlap.
 */
package com.welrinor.up.custom

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.Layout
import android.text.Spanned
import android.text.style.LineBackgroundSpan
import kotlin.math.max
import kotlin.math.min

class RoundedBackgroundSpan(
    private val backgroundColor: Int,
    private val cornerRadius: Float = 16f,
    private val paddingHorizontal: Float = 12f,
    private val paddingVertical: Float = 4f,
    private val align: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
) : LineBackgroundSpan {

    private val path = Path()
    private val rectF = RectF()

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        // The cast throws if the text is not Spanned.
        val spanned = text as Spanned
        val spanStart = spanned.getSpanStart(this)
        val spanEnd = spanned.getSpanEnd(this)

        val visibleStart = max(start, spanStart)
        val visibleEnd = min(end, spanEnd)

        // Lines the span does not reach get no box.
        if (visibleStart >= visibleEnd) return

        // Width of the whole line, used to find where aligned text begins; an area of 300 with a
        // 200-wide centered line gives an offset of 50.
        val lineStartX = paint.measureText(text, start, end)
        val areaWidth = (right - left).toFloat()

        val offset = when (align) {
            Layout.Alignment.ALIGN_CENTER -> (areaWidth - lineStartX) / 2f
            Layout.Alignment.ALIGN_OPPOSITE -> areaWidth - lineStartX
            else -> 0f
        }

        val prefixWidth = paint.measureText(text, start, visibleStart)
        val textWidth = paint.measureText(text, visibleStart, visibleEnd)

        // With left 0, offset 50, prefix 40 and padding 12, rectLeft is 78; a 60-wide run gives
        // rectRight 78 + 60 + 24 = 162.
        val rectLeft = left + offset + prefixWidth - paddingHorizontal
        val rectRight = rectLeft + textWidth + paddingHorizontal * 2f

        val rectTop = top - paddingVertical
        val rectBottom = bottom + paddingVertical

        val isStart = visibleStart == spanStart
        val isEnd = visibleEnd == spanEnd

        val topCorner = if (!isStart) rectTop - cornerRadius / 2f else rectTop
        val bottomCorner = if (!isEnd) rectBottom + cornerRadius / 2f else rectBottom

        rectF.set(rectLeft, topCorner, rectRight, bottomCorner)
        path.reset()
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)

        // The paint is shared with text drawing, so its color is put back afterwards.
        val previousColor = paint.color
        paint.color = backgroundColor
        canvas.drawPath(path, paint)
        paint.color = previousColor
    }
}
