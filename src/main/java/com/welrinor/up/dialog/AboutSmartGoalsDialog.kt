/*
 * Shows a static explanation sheet whose only control is a close button, with its view binding
 * held from onCreateView until onDestroyView.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogAboutSmartGoalsBinding

/**
 * How to set a goal the SMART way, opened from the goal editor's info button.
 */
class AboutSmartGoalsDialog : BaseDialogFragment(R.layout.dialog_about_smart_goals) {
    private var _binding: DialogAboutSmartGoalsBinding? = null
    /**
     * Throws when read outside that window, so it is read only from view callbacks.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAboutSmartGoalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be released while the fragment object may
        // still live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCloseDialog.setOnClickListener { dismiss() }
    }
}
