/*
 * Shows a sign-up dialog that checks an email and password, creates the account through App.auth,
 * and reports the result in the dialog and to analytics. The view binding lives from onCreateView
 * to onDestroyView. onViewCreated wires the buttons: cancel, skip, Google sign-in, switch to
 * SigninFragment, and email sign-up. Email sign-up calls viewModelBase.signIn before the
 * asynchronous account request, then successSignIn or failedSignIn when the request completes, so
 * the completion callback may run after the view is gone.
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
import com.welrinor.up.databinding.FragmentSignUpBinding
import com.welrinor.up.dialog.BaseDialogFragment
import com.welrinor.up.util.MAIN_TAB
import com.welrinor.up.util.hasInternet
import com.welrinor.up.util.replaceFragments
import com.welrinor.up.util.showDialogFragment

class SignupFragment : BaseDialogFragment(R.layout.fragment_sign_up) {
    private var _binding: FragmentSignUpBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which is why the asynchronous
     * callback checks _binding instead.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignUpBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment, which can outlive its view, does not keep the
        // destroyed layout alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.fbAnalytics.logEvent("open_sign_up", null)

        binding.cancelSignUp.setOnClickListener {

            // requireArguments throws when no arguments were set, so the null check must come
            // first; without the isPinCodeReset flag, cancel just closes the dialog.
            if (arguments != null && requireArguments().getBoolean("isPinCodeReset")) {
                replaceFragments(this, MAIN_TAB, PinCodeFragment(), false)
            } else dismiss()
        }
        binding.btnWithoutLogin.setOnClickListener { dismiss() }
        binding.btnAuthGoogle.setOnClickListener {
            // The dialog closes right after the Google flow starts; the result is not awaited
            // here.
            viewModelBase.firebaseAuthWithGoogle(requireActivity())
            dismiss()
        }
        binding.linearAlreadyHaveAccount.setOnClickListener {
            requireActivity().showDialogFragment(SigninFragment())
            dismiss()
        }
        binding.btnSignUp.setOnClickListener {

            binding.txtInfoAuth.visibility = View.INVISIBLE

            val mail = binding.editTextMailSignUp.text
            val password = binding.editTextPasswordSignUp.text

            // Checks run in order (empty, too short, offline), and only the first failure is
            // shown. The current layout has one password field, so there is no repeat to match.
            if (mail.isNullOrEmpty() || password.isNullOrEmpty()) {

                binding.txtInfoAuth.visibility = View.VISIBLE
                binding.txtInfoAuth.text = resources.getString(R.string.AddMissingInfo)
            } else if (password.length < 6) {

                // For example, a 5-character password stops here, while 6 characters passes on to
                // the network check.
                binding.txtInfoAuth.visibility = View.VISIBLE
                binding.txtInfoAuth.text = resources.getString(R.string.MinSymbolsPass)
            } else if (hasInternet(context)) {
                viewModelBase.signIn()
                App.auth.createUserWithEmailAndPassword(mail.toString(), password.toString())
                    .addOnCompleteListener { task ->

                        if (task.isSuccessful) {

                            App.fbAnalytics.logEvent("sign_up", null)

                            // A missing key reads as false, so the tutorial events fire on the
                            // first successful sign-up; the flag then suppresses them.
                            if (!App.sharedPrefs.getBoolean("preview_not_showed", false)) {
                                Firebase.analytics.logEvent("tutorial_sign_up", null)
                                Firebase.analytics.logEvent("tutorial_complete", null)
                                App.prefEditor.putBoolean("preview_not_showed", true).apply()
                            }

                            viewModelBase.successSignIn()
                            // The callback can arrive after the dialog was closed, so dismiss is
                            // called only while the fragment is still attached.
                            if (isAdded) dismiss()

                        } else {
                            // The view may already be destroyed when the task completes
                            _binding?.let {
                                binding.txtInfoAuth.visibility = View.VISIBLE
                                binding.txtInfoAuth.text =
                                    resources.getString(R.string.FailTryAgain)
                            }

                            App.fbAnalytics.logEvent("error_sign_up", null)

                            // The flag is not set on failure, so this event is logged on every
                            // failed attempt until a sign-up succeeds.
                            if (!App.sharedPrefs.getBoolean("preview_not_showed", false)) {
                                Firebase.analytics.logEvent("error_tutorial_sign_up", null)
                            }

                            viewModelBase.failedSignIn()
                        }
                    }
            } else {
                binding.txtInfoAuth.visibility = View.VISIBLE
                binding.txtInfoAuth.text = resources.getString(R.string.NoInternetConnection)
            }
        }
    }

}
