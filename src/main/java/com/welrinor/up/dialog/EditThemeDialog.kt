/*
 * Offers three theme buttons, pre-checks the one whose AppCompat night-mode constant equals
 * savedThemeMode and, on save, writes the checked button's constant to preferences, then dismisses
 * and calls updateUI with the parent activity.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogEditThemeBinding
import com.welrinor.up.util.PREF_THEME_MODE
import com.welrinor.up.util.savedThemeMode
import com.welrinor.up.util.updateUI

/**
 * Light, dark or as the phone: saved under PREF_THEME_MODE; the activity is rebuilt and applies it
 * as AppCompat's night mode (as at each start).
 */
class EditThemeDialog : CustomBottomSheetDialog(R.layout.dialog_edit_theme) {
    /**
     * Only the inflated root is returned; onViewCreated binds the same view again, so no binding
     * field has to be kept or cleared.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogEditThemeBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogEditThemeBinding.bind(view)
        // Pairing each button with its mode lets one map drive both the initial check and reading
        // the choice back.
        val buttons = mapOf(
            binding.btnLightTheme to AppCompatDelegate.MODE_NIGHT_NO,
            binding.btnDarkTheme to AppCompatDelegate.MODE_NIGHT_YES,
            binding.btnPhoneTheme to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        )
        // first throws NoSuchElementException if savedThemeMode equals none of the three
        // constants.
        buttons.entries.first { it.value == savedThemeMode }.key.isChecked = true
        binding.btnSaveTheme.setOnClickListener {
            // With no button checked the click returns early and the dialog stays open.
            val mode = buttons.entries.firstOrNull { it.key.isChecked }?.value ?: return@setOnClickListener
            // The mode is put into the preferences before dismiss and updateUI, so it is already
            // stored when updateUI runs.
            App.prefEditor.putInt(PREF_THEME_MODE, mode).apply()
            dismiss()
            updateUI(parentActivity)
        }
    }
}
