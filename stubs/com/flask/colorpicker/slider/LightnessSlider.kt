// Stand-in for the flask colour picker's lightness slider (com.flask.colorpicker.slider, not served
// here): a plain view that a layout holds; nothing in the app reads it.
package com.flask.colorpicker.slider

import android.content.Context
import android.util.AttributeSet
import android.view.View

class LightnessSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
