/*
 * Shows the sign-in dialog and carries out e-mail/password sign-in through Firebase Auth. The form
 * is checked first for non-empty fields and then for a connection. Only then does it tell
 * viewModelBase a sign-in has started and ask Firebase. The completion listener reports success or
 * failure back to viewModelBase and logs analytics events. It runs asynchronously, so it checks
 * that the fragment or its view still exists before touching them. The Google button passes the
 * work to viewModelBase and closes the dialog at once. Cancel either closes the dialog or, in the
 * PIN-reset case, swaps the main tab to the PIN code screen.
 */
package com.welrinor.up.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.FragmentLoginBinding
import com.welrinor.up.dialog.BaseDialogFragment
import com.welrinor.up.dialog.RestorePasswordDialog
import com.welrinor.up.util.MAIN_TAB
import com.welrinor.up.util.hasInternet
import com.welrinor.up.util.replaceFragments
import com.welrinor.up.util.showDialogFragment

class SigninFragment : BaseDialogFragment(R.layout.fragment_login) {

    private var _binding: FragmentLoginBinding? = null

    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged every time the view is created, including after re-creation.
        App.fbAnalytics.logEvent(
            "open_login",
            null
        )

        binding.cancelSignIn.setOnClickListener {
            // The PIN code screen is shown only when the arguments carry isPinCodeReset set to
            // true. With no arguments, or with the key missing or false, cancel just closes the
            // dialog.
            if (arguments != null && arguments?.getBoolean("isPinCodeReset") == true) {
                replaceFragments(
                    this@SigninFragment,
                    MAIN_TAB,
                    PinCodeFragment(),
                    false
                )
            } else {
                dismiss()
            }
        }

        binding.btnWithoutLogin.setOnClickListener { dismiss() }
        binding.btnAuthGoogle.setOnClickListener {
            // The dialog closes right after starting Google sign-in, so any result of that flow is
            // handled outside this fragment.
            viewModelBase.firebaseAuthWithGoogle(requireActivity())
            dismiss()
        }

        binding.btnSignIn.setOnClickListener {
            // Any message left from an earlier attempt is hidden before the new attempt is
            // checked.
            this@SigninFragment.binding.txtInfoAuth.visibility = View.INVISIBLE

            // Both values are Editable objects, read at tap time. isNullOrEmpty only rejects empty
            // text, so whitespace-only input passes the check.
            val login = this@SigninFragment.binding.editTextLogin.text
            val pass = this@SigninFragment.binding.editTextLoginPassword.text

            // Проверяем заполнение текстовых полей
            if (!login.isNullOrEmpty() && !pass.isNullOrEmpty()) {
                if (hasInternet(context)) {
                    // Marks the start of the attempt. Exactly one of successSignIn or failedSignIn
                    // follows from the completion listener.
                    viewModelBase.signIn()
                    App.auth.signInWithEmailAndPassword(
                        login.toString(),
                        pass.toString()
                    ).addOnCompleteListener {
                        // The listener can fire after the dialog or its view is gone. That is why
                        // success checks isAdded before dismiss, and failure checks _binding
                        // before using binding.
                        if (it.isSuccessful) {
                            App.fbAnalytics.logEvent(
                                "login",
                                null
                            )
                            // The flag defaults to false. The first successful sign-in while it is
                            // unset logs both tutorial events and then sets it. Later sign-ins
                            // skip this block.
                            if (!App.sharedPrefs.getBoolean("preview_not_showed",false)) {
                                Firebase.analytics.logEvent(
                                    "tutorial_login",
                                    null
                                )
                                Firebase.analytics.logEvent(
                                    "tutorial_complete",
                                    null
                                )
                                App.prefEditor.putBoolean(
                                    "preview_not_showed",
                                    true
                                ).apply()
                            }
                            viewModelBase.successSignIn()
                            if (isAdded) {
                                dismiss()
                            }
                        } else {
                            if (_binding != null) {
                                this@SigninFragment.binding.txtInfoAuth.visibility =
                                    View.VISIBLE
                                this@SigninFragment.binding.txtInfoAuth.text =
                                    resources.getString(R.string.FailTryAgain)
                            }

                            App.fbAnalytics.logEvent(
                                "error_login",
                                null
                            )
                            // A failure logs the tutorial error event while the flag is still
                            // unset, but does not set it. Repeated failures before a first success
                            // each log it again.
                            if (!App.sharedPrefs.getBoolean("preview_not_showed", false)) {
                                Firebase.analytics.logEvent(
                                    "error_tutorial_login",
                                    null
                                )
                            }
                            viewModelBase.failedSignIn()
                        }
                    }
                } else {
                    // With no connection, Firebase is not called and viewModelBase is not told
                    // anything. Only the message is shown.
                    this@SigninFragment.binding.txtInfoAuth.visibility = View.VISIBLE
                    this@SigninFragment.binding.txtInfoAuth.text =
                        resources.getString(R.string.NoInternetConnection)
                }
            } else {
                this@SigninFragment.binding.txtInfoAuth.visibility = View.VISIBLE
                this@SigninFragment.binding.txtInfoAuth.text =
                    resources.getString(R.string.AddMissingInfo)
            }
        }

        binding.txtResetPassword.setOnClickListener {
            // The restore dialog opens over this one without closing it.
            requireActivity().showDialogFragment(
                RestorePasswordDialog()
            )
        }
    }

}
