/*
 * A bottom sheet with one switch bound to the PREF_SHOW_PROGRESS_DEADLINE_GOAL preference, which
 * defaults to true when nothing is stored. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogSettingsGoalBinding
import com.welrinor.up.util.PREF_SHOW_PROGRESS_DEADLINE_GOAL

/**
 * The goal setting the goal list and detail read: whether the time passed towards the deadline
 * shows. Saved at once; onChanged lets the caller redraw.
 */
class SettingsGoalDialog(
    private val onChanged: () -> Unit
) : CustomBottomSheetDialog(R.layout.dialog_settings_goal) {
    /**
     * Set in onCreateView and cleared in onDestroyView so the dialog does not keep the view tree
     * after it is gone; binding throws if it is read outside that span.
     */
    private var _binding: DialogSettingsGoalBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSettingsGoalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored value is applied before the listener is attached, so loading it neither
        // writes it back nor calls onChanged.
        binding.switchShowProgressDeadlineGoalSettings.isChecked =
            App.sharedPrefs.getBoolean(PREF_SHOW_PROGRESS_DEADLINE_GOAL, true)
        binding.switchShowProgressDeadlineGoalSettings.setOnCheckedChangeListener { _, checked ->
            App.sharedPrefs.edit().putBoolean(PREF_SHOW_PROGRESS_DEADLINE_GOAL, checked).apply()
            onChanged()
        }
    }
}
