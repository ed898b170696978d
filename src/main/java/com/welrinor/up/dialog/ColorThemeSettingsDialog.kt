/*
 * Lists the eight styles in a recycler, with each row's swatch taken from the accent colour
 * resolved inside that style and a mark on the saved one. A tap on a subscription style without a
 * subscription opens the paywall. Any other tap saves the style id to shared preferences, closes
 * the sheet and calls updateUI on the hosting activity.
 */
package com.welrinor.up.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogColorThemeSettingsBinding
import com.welrinor.up.databinding.ItemColorThemeBinding
import com.welrinor.up.util.BindingListAdapter
import com.welrinor.up.util.COLOR_THEME_AZURE
import com.welrinor.up.util.COLOR_THEME_CLASSIC
import com.welrinor.up.util.COLOR_THEME_EMERALD
import com.welrinor.up.util.COLOR_THEME_HAZE
import com.welrinor.up.util.COLOR_THEME_SKY_BLUE
import com.welrinor.up.util.COLOR_THEME_SOFT_CREPE
import com.welrinor.up.util.COLOR_THEME_SUNSET
import com.welrinor.up.util.COLOR_THEME_YELLOW
import com.welrinor.up.util.PREF_COLOR_THEME
import com.welrinor.up.util.getThemeColor
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.updateUI

/**
 * The app's colour styles, each with its accent colour: a tap saves it under PREF_COLOR_THEME and
 * rebuilds the activity, which applies it. Emerald, haze and soft crepe come with a subscription
 * (MainActivity drops them without one): a free user gets the paywall for them.
 */
class ColorThemeSettingsDialog : CustomBottomSheetDialog(R.layout.dialog_color_theme_settings) {
    /**
     * id is the value stored under PREF_COLOR_THEME, style is the theme resource to preview, name
     * is a string resource, and isPro marks a subscription style.
     */
    private class ColorTheme(val id: Int, val style: Int, val name: Int, val isPro: Boolean = false)

    private val themes = listOf(
        ColorTheme(COLOR_THEME_CLASSIC, R.style.styleAppClassic, R.string.ClassicColorName),
        ColorTheme(COLOR_THEME_YELLOW, R.style.styleAppYellow, R.string.YellowColorName),
        ColorTheme(COLOR_THEME_AZURE, R.style.styleAppAzure, R.string.AzureColorName),
        ColorTheme(COLOR_THEME_SUNSET, R.style.styleAppSunset, R.string.SunsetColorName),
        ColorTheme(COLOR_THEME_SKY_BLUE, R.style.styleAppSkyBlue, R.string.SkyBlueColorName),
        ColorTheme(COLOR_THEME_EMERALD, R.style.styleAppEmerald, R.string.EmeraldColorName, true),
        ColorTheme(COLOR_THEME_HAZE, R.style.styleAppHaze, R.string.HazeColorName, true),
        ColorTheme(COLOR_THEME_SOFT_CREPE, R.style.styleAppSoftCrepe, R.string.SoftCrepeColorName, true)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogColorThemeSettingsBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogColorThemeSettingsBinding.bind(view)
        // Read once when the view is built; if no style has been saved yet, the classic style is
        // shown as current.
        val current = App.sharedPrefs.getInt(PREF_COLOR_THEME, COLOR_THEME_CLASSIC)
        binding.recyclerAppStyleDialog.layoutManager = LinearLayoutManager(requireContext())
        // Rows are bound from the fixed themes list; the third callback argument is unused.
        binding.recyclerAppStyleDialog.adapter = BindingListAdapter(themes, ItemColorThemeBinding::inflate) { item, theme, _ ->
            val accent = getThemeColor(androidx.appcompat.R.attr.colorAccent, ContextThemeWrapper(requireContext(), theme.style))
            // Wrapping the context in the row's style makes colorAccent resolve to that style's
            // accent rather than the running one, so the swatch previews the choice.
            item.imgColorAppStyleItem.imageTintList = ColorStateList.valueOf(accent)
            item.nameAppStyleItem.setText(theme.name)
            // The pro tag is shown only to users without an active subscription, matching the
            // check in choose.
            item.imgTagProAppStyle.isVisible = theme.isPro && !App.appState.activeSubscribe
            item.pointCurrentStyle.isVisible = theme.id == current
            item.cardAppStyleItem.setOnClickListener { choose(theme) }
        }
    }

    private fun choose(theme: ColorTheme) {
        // Returns before saving, so a free user's stored style keeps its previous value.
        if (theme.isPro && !App.appState.activeSubscribe) return parentActivity.showDialogFragment(PaywallDialogFragment())
        // apply writes to disk asynchronously, but the new value is already readable from the
        // in-memory preferences when updateUI runs.
        App.prefEditor.putInt(PREF_COLOR_THEME, theme.id).apply()
        dismiss()
        // parentActivity was set in onAttach, so it is still reachable after dismiss.
        updateUI(parentActivity)
    }
}
