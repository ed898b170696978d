/*
 * Wires the settings screen. Most rows open a dialog, while the PIN, auto-sync and sync rows act
 * on shared preferences, the auth state or the sync call directly. updateTexts writes the labels
 * that come from preferences: the PIN switch, the theme mode, the welcome text and the last sync
 * time. It runs when the view is created, after the welcome text dialog returns, and each time the
 * sync state becomes SYNCED. App.appState.activeSubscribe decides whether the welcome text and PIN
 * rows open their screen or the paywall.
 */
package com.welrinor.up.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.billing.BillingRepository
import com.welrinor.up.databinding.FragmentSettingsBinding
import com.welrinor.up.dialog.AuthDialog
import com.welrinor.up.dialog.ColorThemeSettingsDialog
import com.welrinor.up.dialog.EditThemeDialog
import com.welrinor.up.dialog.MainPageSettingsDialog
import com.welrinor.up.dialog.MenuSettingsDialog
import com.welrinor.up.dialog.NotificationSettingsDialog
import com.welrinor.up.dialog.PaywallDialogFragment
import com.welrinor.up.dialog.SettingsCategoryDialog
import com.welrinor.up.dialog.WelcomeTextsDialog
import com.welrinor.up.util.BUNDLE_FLAG_OPEN_FOR_CHANGE_PIN
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.PREF_DATE_TIME_LAST_SYNC_DATE
import com.welrinor.up.util.PREF_FLAG_AUTO_SYNC_DATA
import com.welrinor.up.util.PREF_PIN_CODE_START_APP
import com.welrinor.up.util.PREF_WELCOME_TEXT_INDEX
import com.welrinor.up.util.StateSync
import com.welrinor.up.util.arrayWelcomeTexts
import com.welrinor.up.util.backPressed
import com.welrinor.up.util.pushFragment
import com.welrinor.up.util.savedThemeMode
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.toast
import java.time.LocalDateTime

/**
 * The app's settings, opened from Profile on its stack: colour and night theme, bottom menu, the
 * tab the app opens on, Home's welcome text, daily notifications, the start PIN, categories,
 * sync and the subscription status. The PIN, the welcome text and the extra colours come with a
 * subscription (MainActivity drops them without one), so a free user gets the paywall there.
 */
class SettingsFragment(private val stackTag: String) : BaseFragment(R.layout.fragment_settings) {

    /**
     * Valid only between onCreateView and onDestroyView; late callbacks go through updateTexts,
     * which checks _binding.
     */
    private var _binding: FragmentSettingsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomBar(false)
        val activity = requireActivity()

        // Back works only while the main bottom bar exists.
        binding.btnBackSettings.setOnClickListener { mainBottomBar?.let { backPressed(parentActivity, it) } }
        binding.btnAppColorSettings.setOnClickListener { activity.showDialogFragment(ColorThemeSettingsDialog()) }
        binding.btnAppThemeSettings.setOnClickListener { activity.showDialogFragment(EditThemeDialog()) }
        binding.btnBottomMenuSettings.setOnClickListener { activity.showDialogFragment(MenuSettingsDialog()) }
        binding.btnHomeTabSettings.setOnClickListener { activity.showDialogFragment(MainPageSettingsDialog()) }
        binding.btnWelcomeTextSettings.setOnClickListener {
            // The dialog's callback refreshes the welcome text label after a choice.
            activity.showDialogFragment(if (App.appState.activeSubscribe) WelcomeTextsDialog { updateTexts() } else PaywallDialogFragment())
        }
        binding.btnNotificationsSettings.setOnClickListener { activity.showDialogFragment(NotificationSettingsDialog()) }
        binding.btnCategoriesSettings.setOnClickListener { activity.showDialogFragment(SettingsCategoryDialog()) }

        // The card sets or changes the PIN; the switch also turns it off.
        binding.btnPinCodeSettings.setOnClickListener { openPinCode() }
        // By the time the click is handled, the switch has already flipped. Turning it on opens
        // the PIN screen or the paywall, and turning it off deletes the stored PIN at once.
        binding.switchPinCodeSettings.setOnClickListener {
            if (binding.switchPinCodeSettings.isChecked) openPinCode()
            else App.prefEditor.remove(PREF_PIN_CODE_START_APP).apply()
            // The switch is reset to whether a PIN is stored. Turning it on therefore leaves it
            // off until a PIN is actually saved, and a paywall shown to a free user does not leave
            // it checked.
            binding.switchPinCodeSettings.isChecked = hasPin()
        }

        // The initial state is set before the listener below is attached, so showing it does not
        // write the preference.
        binding.switchAutoSyncDataSettings.isChecked = App.autoSyncData
        // Every change is saved, including ones made by the card's toggle.
        binding.switchAutoSyncDataSettings.setOnCheckedChangeListener { _, checked ->
            App.prefEditor.putBoolean(PREF_FLAG_AUTO_SYNC_DATA, checked).apply()
        }
        binding.btnAutoSyncSettings.setOnClickListener { binding.switchAutoSyncDataSettings.toggle() }
        binding.btnSyncData.setOnClickListener {
            // Syncing needs a signed-in user; without one, the auth dialog opens instead.
            if (App.auth.currentUser == null) activity.showDialogFragment(AuthDialog()) else parentActivity.syncData()
        }
        // After a sync completes, the texts are refreshed so the last sync time is current.
        viewModelBase.syncState.observe(viewLifecycleOwner) { if (it == StateSync.SYNCED) updateTexts() }

        // The answer reaches the screens that observe App.appState (and MainActivity's checks).
        binding.btnSyncSubscription.setOnClickListener {
            // The toast appears before the refresh starts; the result arrives later.
            toast(activity, R.string.PleaseWait)
            BillingRepository.refreshSubscriptionStatus()
        }
        updateTexts()
    }

    /**
     * A missing or empty stored PIN both count as no PIN.
     */
    private fun hasPin() = !App.sharedPrefs.getString(PREF_PIN_CODE_START_APP, "").isNullOrEmpty()

    /** PinCodeFragment in change mode saves the new PIN and comes back here. */
    private fun openPinCode() {
        // A free user gets the paywall and the PIN screen is not pushed.
        if (!App.appState.activeSubscribe) return requireActivity().showDialogFragment(PaywallDialogFragment())
        // The flag opens the PIN screen in change mode instead of as the start lock.
        val pinCode = PinCodeFragment().apply { arguments = bundleOf(BUNDLE_FLAG_OPEN_FOR_CHANGE_PIN to true) }
        // The PIN screen is pushed on this fragment's own stack, so back returns here.
        pushFragment(this, stackTag, pinCode, true)
    }

    private fun updateTexts() {
        // The local binding shadows the property and ends the call when the view is gone, because
        // dialog and sync callbacks can arrive after onDestroyView.
        val binding = _binding ?: return
        binding.switchPinCodeSettings.isChecked = hasPin()
        // Any saved mode other than night-no or night-yes is shown as auto.
        binding.textTypeThemeSettings.setText(
            when (savedThemeMode) {
                AppCompatDelegate.MODE_NIGHT_NO -> R.string.light
                AppCompatDelegate.MODE_NIGHT_YES -> R.string.dark
                else -> R.string.auto
            }
        )
        // -1 means no greeting was chosen; it and any other index outside arrayWelcomeTexts show
        // the no-greeting text.
        val welcomeIndex = App.sharedPrefs.getInt(PREF_WELCOME_TEXT_INDEX, -1)
        binding.textBtnWelcomeText.text =
            if (welcomeIndex in arrayWelcomeTexts.indices) getString(arrayWelcomeTexts[welcomeIndex]) else getString(R.string.withoutGreeting)
        // A stored time that fails to parse is treated like a missing one and shown as "-".
        val lastSync = App.sharedPrefs.getString(PREF_DATE_TIME_LAST_SYNC_DATE, null)
            ?.let { runCatching { LocalDateTime.parse(it, DateFormats.fullDateTime).format(DateFormats.readableFullDateTime) }.getOrNull() }
        binding.textLastSyncDataSettings.text = getString(R.string.LastSync, lastSync ?: "-")
    }
}
