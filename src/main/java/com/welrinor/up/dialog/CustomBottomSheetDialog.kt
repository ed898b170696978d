/*
 * Serves as the base for the app's bottom sheets. It inflates the given layout unless a subclass
 * builds its own view, and keeps a reference to the hosting activity from attach onward.
 */
package com.welrinor.up.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet showing its layout; parentActivity is the hosting activity (for pickers and toasts).
 */
abstract class CustomBottomSheetDialog(@LayoutRes private val layout: Int) : BottomSheetDialogFragment() {
    lateinit var parentActivity: FragmentActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set on attach, so it can be used in every later callback and after dismiss; reading it
        // before attach throws.
        parentActivity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layout, container, false)
}
