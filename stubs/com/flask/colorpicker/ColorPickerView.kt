// Stand-in for the flask colour picker's wheel view (com.flask.colorpicker, not served here): a plain
// hue strip instead of a wheel. A touch picks the hue under the finger; the lightness comes from the
// attached LightnessSlider. Only the members the app calls.
package com.flask.colorpicker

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
import com.flask.colorpicker.slider.LightnessSlider

fun interface OnColorChangedListener {
    fun onColorChanged(selectedColor: Int)
}

class ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val listeners = mutableListOf<OnColorChangedListener>()
    private val paint = Paint()
    private var hue = 0f
    private var lightness = 1f
    private var slider: LightnessSlider? = null

    fun getSelectedColor(): Int = Color.HSVToColor(floatArrayOf(hue, 1f, lightness))

    fun setInitialColor(color: Int, updateSliders: Boolean) {
        // Keeps only hue and value, dropping the colour's saturation, unlike the library, which
        // restores the colour given.
        val hsv = FloatArray(3).also { Color.colorToHSV(color, it) }
        hue = hsv[0]
        lightness = hsv[2]
        if (updateSliders) slider?.invalidate()
        invalidate()
    }

    fun setLightnessSlider(slider: LightnessSlider) {
        this.slider = slider
        slider.setColorPicker(this)
    }

    fun addOnColorChangedListener(listener: OnColorChangedListener) {
        listeners += listener
    }

    internal fun hueColor() = Color.HSVToColor(floatArrayOf(hue, 1f, 1f))

    internal fun setLightness(value: Float) {
        lightness = value.coerceIn(0f, 1f)
        changed()
    }

    private fun changed() {
        invalidate()
        slider?.invalidate()
        listeners.forEach { it.onColorChanged(getSelectedColor()) }
    }

    override fun onDraw(canvas: Canvas) {
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, hues, null, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Sets only the hue, from the touch's x, unlike the library's wheel, which also sets
        // saturation.
        if (width > 0) hue = (event.x / width).coerceIn(0f, 1f) * 360f
        changed()
        return true
    }
}
