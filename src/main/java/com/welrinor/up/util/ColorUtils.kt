package com.welrinor.up.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

fun getThemeColor(@AttrRes attr: Int, context: Context): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

/**
 * The same colour with its alpha replaced, alpha given from 0 (clear) to 1 (opaque).
 */
fun Int.withAlpha(alpha: Float): Int = ColorUtils.setAlphaComponent(this, (alpha * 255).roundToInt())

/**
 * Black on light backgrounds, white on dark ones.
 */
fun Int.getContrastingTextColor(): Int = if (ColorUtils.calculateLuminance(this) > 0.5) Color.BLACK else Color.WHITE

fun isSystemDarkMode(context: Context): Boolean =
    (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

@JvmName("isSystemDarkModeExt")
fun Context.isSystemDarkMode(): Boolean = isSystemDarkMode(this)
