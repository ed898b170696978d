package com.welrinor.up.dialog

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.welrinor.up.activity.MainActivityViewModel

/**
 * Dialog screens built on their layout, sharing the activity's view model.
 */
abstract class BaseDialogFragment(@LayoutRes layout: Int) : DialogFragment(layout) {
    val viewModelBase: MainActivityViewModel by activityViewModels()
}
