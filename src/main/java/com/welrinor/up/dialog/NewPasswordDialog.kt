package com.welrinor.up.dialog

import android.os.Bundle
import android.view.View
import com.google.firebase.auth.EmailAuthProvider
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogNewPasswordBinding
import com.welrinor.up.util.toast

/**
 * Changes the signed-in user's password: the current one re-authenticates, the new one (typed twice,
 * at least 6 characters) replaces it. A refusal shows under the fields.
 */
class NewPasswordDialog : BaseDialogFragment(R.layout.dialog_new_password) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogNewPasswordBinding.bind(view)
        fun info(text: Int) {
            binding.textInfoNewPassword.visibility = View.VISIBLE
            binding.textInfoNewPassword.setText(text)
        }
        binding.btnSaveNewPassword.setOnClickListener {
            binding.textInfoNewPassword.visibility = View.INVISIBLE
            val user = App.auth.currentUser ?: return@setOnClickListener
            val current = binding.eTextCurrentPassword.text?.toString().orEmpty()
            val password = binding.eTextNewPassword.text?.toString().orEmpty()
            when {
                current.isEmpty() || password.isEmpty() -> info(R.string.AddMissingInfo)
                password.length < 6 -> info(R.string.MinSymbolsPass)
                password != binding.eTextNewRepeatPassword.text?.toString() -> info(R.string.PassMustBeSame)
                else -> user.reauthenticate(EmailAuthProvider.getCredential(user.email.orEmpty(), current))
                    .addOnCompleteListener { check ->
                        if (!check.isSuccessful) {
                            if (isAdded) info(R.string.WrongPass)
                        } else user.updatePassword(password).addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                context?.toast(R.string.PassWasChange)
                                dismissAllowingStateLoss()
                            } else if (isAdded) info(R.string.FailTryAgain)
                        }
                    }
            }
        }
    }
}
