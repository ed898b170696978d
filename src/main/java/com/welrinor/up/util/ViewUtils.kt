/*
 * Small UI helpers: short toasts from text or a string resource, hiding and showing the soft
 * keyboard, hiding the status bar, a short vibration and showing a dialog fragment tagged by its
 * class name. Most helpers come both as a plain function and as a Context or FragmentActivity
 * extension that forwards to it. @JvmName gives each extension its own JVM name so the pair can
 * live in one file class.
 */
package com.welrinor.up.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

fun toast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

fun toast(context: Context, @StringRes textRes: Int) = toast(context, context.getString(textRes))

/**
 * Without this name the extension would compile to the same JVM signature as toast(Context,
 * String) and clash; the Int overload below can share the name because its parameter type differs.
 */
@JvmName("toastExt")
fun Context.toast(text: String) = toast(this, text)

@JvmName("toastExt")
fun Context.toast(@StringRes textRes: Int) = toast(this, textRes)

fun hideKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 rather than HIDE_IMPLICIT_ONLY, so the keyboard is hidden even when it was opened
    // explicitly.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Focuses the field and opens the keyboard for it once the dialog's window has it attached.
 */
fun showDialogWithFocusKeyboard(context: Context?, editText: EditText) {
    // A null context does nothing at all, not even the focus request.
    context ?: return
    editText.requestFocus()
    editText.post {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the keyboard as opened implicitly, so a later hide with
        // HIDE_IMPLICIT_ONLY may close it.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Same reason as toastExt: the extension and the plain function would otherwise share one JVM
 * signature.
 */
@JvmName("showDialogWithFocusKeyboardExt")
fun Context.showDialogWithFocusKeyboard(editText: EditText) = showDialogWithFocusKeyboard(this, editText)

fun hideStatusBarWindow(window: Window) {
    // Only the status bar is hidden; the navigation bar is left as it is.
    WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.statusBars())
}

/**
 * A short tick, as when a task is checked.
 */
fun Context.vibratePhone() {
    // VibratorManager exists from API 31 (S); older versions get the Vibrator service directly,
    // whose lookup is deprecated from S on.
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
    } else {
        @Suppress("DEPRECATION") getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    // One 50 ms pulse at the device's default strength.
    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
}

/**
 * Shows the dialog tagged with its class name.
 */
fun FragmentActivity.showDialogFragment(dialog: DialogFragment) =
    dialog.show(supportFragmentManager, dialog.javaClass.simpleName)

/**
 * The FragmentActivity extension above compiles to showDialogFragment(FragmentActivity,
 * DialogFragment), so this plain form needs another JVM name.
 */
@JvmName("showDialogFragmentOf")
fun showDialogFragment(activity: FragmentActivity, dialog: DialogFragment) = activity.showDialogFragment(dialog)
