package com.welrinor.up.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.FragmentPincodeBinding
import com.welrinor.up.util.BUNDLE_FLAG_OPEN_FOR_CHANGE_PIN
import com.welrinor.up.util.MAIN_TAB
import com.welrinor.up.util.PREF_PIN_CODE_START_APP
import com.welrinor.up.util.StateAuth
import com.welrinor.up.util.backPressed
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.toast
import com.welrinor.up.util.vibratePhone

/**
 * The 4-digit PIN screen. By default it asks for the PIN saved under PREF_PIN_CODE_START_APP and
 * passes on the right one; with BUNDLE_FLAG_OPEN_FOR_CHANGE_PIN set it takes a new PIN twice and
 * saves it when both agree. onSuccess gets false (no paywall to show after it); without onSuccess
 * the app goes home (or, after a change, back). Reset opens the sign-in; signing in drops the PIN.
 */
class PinCodeFragment(private val onSuccess: ((Boolean) -> Unit)? = null) : BaseFragment(R.layout.fragment_pincode) {

    private var _binding: FragmentPincodeBinding? = null
    private val binding get() = _binding!!

    /** The PIN that gates this start, read once: a lapsed subscription drops the saved one meanwhile. */
    private val savedPin = App.sharedPrefs.getString(PREF_PIN_CODE_START_APP, "")
    private var entered = ""
    /** In change mode: the new PIN typed once, waiting for its repeat. */
    private var firstNewPin: String? = null
    private val isChangeMode get() = arguments?.getBoolean(BUNDLE_FLAG_OPEN_FOR_CHANGE_PIN) == true
    /** Reset was tapped here: only the sign-in it opens drops the PIN, not an earlier one still in the auth state. */
    private var isResetting = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPincodeBinding.bind(view)
        showBottomBar(false)
        showProgressDayLayout(false)
        binding.topBarPinCode.isVisible = isChangeMode
        binding.topBarPinCode.setOnClickListener { backPressed(parentActivity, parentActivity.mainBottomBar) }
        // A forgotten PIN is dropped once the user signs in (SigninFragment opened for a PIN reset).
        binding.butPinCodeReset.isVisible = !isChangeMode
        binding.butPinCodeReset.setOnClickListener {
            isResetting = true
            parentActivity.showDialogFragment(SigninFragment().apply { arguments = bundleOf("isPinCodeReset" to true) })
        }
        viewModelBase.authState.observe(viewLifecycleOwner) {
            if (it == StateAuth.LOGIN_SUCCESS && isResetting) {
                App.prefEditor.remove(PREF_PIN_CODE_START_APP).apply()
                pass()
            }
        }
        binding.textTitleInputPinCode.setText(if (isChangeMode) R.string.NewPIN else R.string.EnterPIN)
        listOf(
            binding.butPinCodeNum0, binding.butPinCodeNum1, binding.butPinCodeNum2, binding.butPinCodeNum3,
            binding.butPinCodeNum4, binding.butPinCodeNum5, binding.butPinCodeNum6, binding.butPinCodeNum7,
            binding.butPinCodeNum8, binding.butPinCodeNum9
        ).forEachIndexed { digit, button -> button.setOnClickListener { addDigit(digit) } }
        binding.butPinCodeNumRemove.setOnClickListener {
            entered = entered.dropLast(1)
            updateDots()
        }
        updateDots()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun addDigit(digit: Int) {
        if (entered.length >= PIN_LENGTH) return
        entered += digit
        updateDots()
        if (entered.length == PIN_LENGTH) {
            val pin = entered
            entered = ""
            if (isChangeMode) onNewPin(pin) else onPin(pin)
            updateDots()
        }
    }

    private fun onPin(pin: String) {
        if (pin != savedPin) return showError(R.string.InvalidPIN)
        pass()
    }

    private fun pass() {
        onSuccess?.invoke(false) ?: run {
            App.stacksFragments[MAIN_TAB]?.clear()
            parentActivity.navigateHome(false)
        }
    }

    private fun onNewPin(pin: String) {
        val first = firstNewPin
        if (first == null) {
            firstNewPin = pin
            binding.titleInfoPinCode.isVisible = false
            binding.textTitleInputPinCode.setText(R.string.RepeatPIN)
            return
        }
        firstNewPin = null
        binding.textTitleInputPinCode.setText(R.string.NewPIN)
        if (first != pin) return showError(R.string.PinNotMatch)
        App.prefEditor.putString(PREF_PIN_CODE_START_APP, pin).apply()
        toast(requireContext(), R.string.NewPinInstalled)
        onSuccess?.invoke(false) ?: backPressed(parentActivity, parentActivity.mainBottomBar)
    }

    private fun showError(textRes: Int) {
        binding.titleInfoPinCode.setText(textRes)
        binding.titleInfoPinCode.isVisible = true
        requireContext().vibratePhone()
    }

    private fun updateDots() {
        listOf(
            binding.imgFirstItemPinCodeNumber, binding.imgSecondItemPinCodeNumber,
            binding.imgThirdItemPinCodeNumber, binding.imgFourthItemPinCodeNumber
        ).forEachIndexed { i, dot ->
            dot.setImageResource(if (i < entered.length) R.drawable.shape_number_pincode_pressed else R.drawable.shape_number_pincode)
        }
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
