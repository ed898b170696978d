// Stand-in for the flask colour picker's wheel view (com.flask.colorpicker, not served here): a plain
// view that a layout holds; nothing in the app reads it.
package com.flask.colorpicker

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
