package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogEditDailyTargetBinding

/**
 * A habit's daily target: the amount that checks a day (goal) and how a check counts, either a
 * fixed step per tap or an amount asked for each time (step null). Reset hands on nulls: a goal of 1,
 * the amount asked for.
 */
class EditDailyTargetDialog(
    private val goal: Long?,
    private val step: Long?,
    private val onSave: (goal: Long?, step: Long?) -> Unit
) : CustomBottomSheetDialog(R.layout.dialog_edit_daily_target) {
    private var _binding: DialogEditDailyTargetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogEditDailyTargetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.eTextCountGoalHabit.setText((goal ?: 1).toString())
        binding.eTextStepProgressHabit.setText((step ?: 1).toString())
        binding.rGroupCountingProgressHabit.onCheckedChange = { id ->
            binding.linearStepProgressHabit.isVisible = id == R.id.btnAutoCountProgressHabit
        }
        binding.rGroupCountingProgressHabit.check(if (step != null) R.id.btnAutoCountProgressHabit else R.id.btnManuallyCountProgressHabit)
        binding.btnResetGoalHabit.setOnClickListener {
            onSave(null, null)
            dismiss()
        }
        binding.btnSaveGoalHabit.setOnClickListener {
            val newGoal = binding.eTextCountGoalHabit.text.toString().toLongOrNull()?.coerceAtLeast(1) ?: 1
            val newStep = if (binding.rGroupCountingProgressHabit.checkedId == R.id.btnAutoCountProgressHabit) {
                binding.eTextStepProgressHabit.text.toString().toLongOrNull()?.coerceAtLeast(1) ?: 1
            } else null
            onSave(newGoal, newStep)
            dismiss()
        }
    }
}
