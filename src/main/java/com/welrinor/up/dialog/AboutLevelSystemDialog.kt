/*
 * Shows a static information dialog about the level system. The view binding is inflated in
 * onCreateView and released in onDestroyView. onViewCreated logs an analytics open event and makes
 * the close button dismiss the dialog.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogAboutLevelSystemBinding

class AboutLevelSystemDialog : BaseDialogFragment(R.layout.dialog_about_level_system) {
    private var _binding: DialogAboutLevelSystemBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAboutLevelSystemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, so it fires again when the view is recreated.
        App.fbAnalytics.logEvent("open_level_system_settings", null)
        binding.btnCloseDialog.setOnClickListener { dismiss() }
    }
}
