/*
 * Offers the sign-in routes. Each button opens its screen or starts Google sign-in and then closes
 * the chooser, and every view creation logs an analytics event.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.View
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogAuthUserBinding
import com.welrinor.up.fragment.SigninFragment
import com.welrinor.up.fragment.SignupFragment
import com.welrinor.up.util.showDialogFragment

/**
 * The sign-in chooser: email sign-in, email sign-up or Google. Each choice closes the chooser.
 */
class AuthDialog : BaseDialogFragment(R.layout.dialog_auth_user) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, including recreation after a configuration change.
        App.fbAnalytics.logEvent("open_auth", null)
        val binding = DialogAuthUserBinding.bind(view)
        binding.btnSignInMail.setOnClickListener {
            requireActivity().showDialogFragment(SigninFragment())
            dismiss()
        }
        binding.btnSignUpMail.setOnClickListener {
            requireActivity().showDialogFragment(SignupFragment())
            dismiss()
        }
        binding.btnAuthGoogle.setOnClickListener {
            // The view model is scoped to the activity, so the sign-in it starts outlives the
            // dismiss that follows.
            viewModelBase.firebaseAuthWithGoogle(requireActivity())
            dismiss()
        }
        // Continuing without an account only closes the chooser.
        binding.btnOnboardingWithoutLogin.setOnClickListener { dismiss() }
    }
}
