package com.welrinor.up.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * Day-of-week toggle: a round chip with a short day name instead of a check box. Checked days are
 * filled amber with dark text, unchecked ones light grey with grey text.
 */
class DayWeekCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    init {
        setButtonDrawable(null as Drawable?)
        gravity = Gravity.CENTER
        val checked = intArrayOf(android.R.attr.state_checked)
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            color = ColorStateList(arrayOf(checked, intArrayOf()), intArrayOf(Color.parseColor("#FFC107"), Color.parseColor("#EEEEEE")))
        }
        setTextColor(ColorStateList(arrayOf(checked, intArrayOf()), intArrayOf(Color.parseColor("#212121"), Color.parseColor("#757575"))))
    }
}
