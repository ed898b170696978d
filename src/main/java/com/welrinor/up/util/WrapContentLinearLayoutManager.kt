package com.welrinor.up.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical LinearLayoutManager for lists placed inside wrap_content dialogs and sheets.
 */
class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context)
