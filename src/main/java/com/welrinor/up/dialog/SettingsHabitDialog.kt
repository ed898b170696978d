package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogSettingsHabitBinding
import com.welrinor.up.util.PREF_MOVE_END_DONE_HABIT

/**
 * The habit-list setting the habits tab reads: done habits at the end of the list. A change is saved
 * at once and onChanged is called so the caller reloads its list.
 */
class SettingsHabitDialog(
    private val onChanged: () -> Unit
) : CustomBottomSheetDialog(R.layout.dialog_settings_habit) {
    private var _binding: DialogSettingsHabitBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSettingsHabitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.switchMoveEndDoneHabitSettings.isChecked = App.sharedPrefs.getBoolean(PREF_MOVE_END_DONE_HABIT, false)
        binding.btnMoveEndDoneHabitSettings.setOnClickListener {
            val checked = !binding.switchMoveEndDoneHabitSettings.isChecked
            binding.switchMoveEndDoneHabitSettings.isChecked = checked
            App.prefEditor.putBoolean(PREF_MOVE_END_DONE_HABIT, checked).apply()
            onChanged()
        }
    }
}
