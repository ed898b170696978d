// Stand-in for the flask colour picker's lightness slider (com.flask.colorpicker.slider, not served
// here): a strip from black to the picker's hue; a touch sets the picker's lightness.
package com.flask.colorpicker.slider

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.flask.colorpicker.ColorPickerView

class LightnessSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var picker: ColorPickerView? = null
    private val paint = Paint()

    fun setColorPicker(picker: ColorPickerView) {
        this.picker = picker
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val end = picker?.hueColor() ?: Color.WHITE
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, Color.BLACK, end, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width > 0) picker?.setLightness(event.x / width)
        return true
    }
}
