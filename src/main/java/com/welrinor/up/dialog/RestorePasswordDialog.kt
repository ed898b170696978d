/*
 * Checks that an address was entered and that the device is online, then asks App.auth to send the
 * reset mail. The reply comes back asynchronously. Success closes the dialog with a toast, and
 * failure leaves a message under the field.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.View
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogRestorePasswordBinding
import com.welrinor.up.util.hasInternet
import com.welrinor.up.util.toast

/**
 * Sends a password reset mail to the address typed in; the result shows under the field.
 */
class RestorePasswordDialog : BaseDialogFragment(R.layout.dialog_restore_password) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogRestorePasswordBinding.bind(view)
        // Shows a string resource in the info line under the field.
        fun info(text: Int) {
            binding.titleInfoRestorePassword.visibility = View.VISIBLE
            binding.titleInfoRestorePassword.setText(text)
        }
        binding.btnRestorePassword.setOnClickListener {
            // Hides the last message so each attempt starts clean.
            binding.titleInfoRestorePassword.visibility = View.INVISIBLE
            val mail = binding.editTextMailRestorePassword.text?.toString()?.trim()
            when {
                mail.isNullOrEmpty() -> info(R.string.PleaseEnterEmail)
                !hasInternet(context) -> info(R.string.NoInternetConnection)
                else -> App.auth.sendPasswordResetEmail(mail).addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // The listener can fire after the fragment is detached, hence the
                        // null-safe context here and the isAdded check below.
                        context?.let { toast(it, R.string.LetterRestoreSend) }
                        // Allows dismissal after the activity's state has been saved, which can
                        // happen while the request is in flight.
                        dismissAllowingStateLoss()
                    } else if (isAdded) info(R.string.FailTryAgain)
                }
            }
        }
    }
}
