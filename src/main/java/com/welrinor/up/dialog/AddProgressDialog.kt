/*
 * Reads one number from a text field, hands it to the caller's callback and closes the sheet; the
 * keyboard is raised once the field is laid out.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogAddGoalProgressBinding
import com.welrinor.up.util.showDialogWithFocusKeyboard

/**
 * Asks the amount to add to a habit's progress; onResult gets the number entered, or null when the field is
 * empty (the caller counts that as 0).
 */
class AddProgressDialog(
    private val onResult: (Long?) -> Unit
) : CustomBottomSheetDialog(R.layout.dialog_add_goal_progress) {
    private var _binding: DialogAddGoalProgressBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAddGoalProgressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnAddProgressGoal.setOnClickListener {
            // Surrounding spaces are trimmed first, so "12" gives 12 and "-3" gives -3, while ""
            // or "1.5" give null.
            onResult(binding.eTextAddProgressGoal.text.toString().trim().toLongOrNull())
            dismiss()
        }
        // Posting waits until the field is attached, so the focus and keyboard request can take
        // effect; context is checked because the sheet may already be gone by then.
        binding.eTextAddProgressGoal.post { context?.showDialogWithFocusKeyboard(binding.eTextAddProgressGoal) }
    }
}
