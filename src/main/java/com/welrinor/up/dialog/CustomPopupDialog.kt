/*
 * Base dialog fragment that, on creation, records its host activity and picks a popup theme from
 * the saved color_theme preference, then on start stretches the window to full width, applies a
 * fade animation and hides the status bar.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.activity.MainActivity
import com.welrinor.up.util.hideStatusBarWindow
import com.welrinor.up.widget.ConfigWidgetAddTask

abstract class CustomPopupDialog(layoutId: Int) : DialogFragment(layoutId) {

    /**
     * Assigned in onCreate only when the host is MainActivity or ConfigWidgetAddTask; for any
     * other host it stays uninitialized.
     */
    lateinit var parentActivity: AppCompatActivity

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.window?.setWindowAnimations(R.style.AnimationFade)
            it.window?.let { theWindow ->
                hideStatusBarWindow(theWindow)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity

        if (activity is MainActivity) {
            parentActivity = activity
        } else if (activity is ConfigWidgetAddTask) {
            parentActivity = activity
        }
        // A missing key reads as 0 and any value outside 0 to 7 falls back to the Classic theme;
        // for example, 3 selects Sunset.
        val themeId = when (App.sharedPrefs.getInt("color_theme", 0)) {
            0 -> R.style.PopupDialogWidgetTheme_Classic
            1 -> R.style.PopupDialogWidgetTheme_Yellow
            2 -> R.style.PopupDialogWidgetTheme_Azure
            3 -> R.style.PopupDialogWidgetTheme_Sunset
            4 -> R.style.PopupDialogWidgetTheme_SkyBlue
            5 -> R.style.PopupDialogWidgetTheme_Emerald
            6 -> R.style.PopupDialogWidgetTheme_Haze
            7 -> R.style.PopupDialogWidgetTheme_SoftCrepe
            else -> R.style.PopupDialogWidgetTheme_Classic
        }
        // setStyle has to run here, before the dialog is built, for the chosen theme to take
        // effect.
        setStyle(STYLE_NORMAL, themeId)
    }

}
