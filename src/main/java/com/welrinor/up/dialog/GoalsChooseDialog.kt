/*
 * Lists the given goals and hands the tapped one, or null from the no-goal button, to onSelect,
 * then closes. The goal list and currentGoalId are fixed at construction and read directly by the
 * adapter. Every choice goes through choose, so onSelect always runs before dismiss.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogGoalsChooseBinding
import com.welrinor.up.databinding.ItemGoalChooseBinding
import com.welrinor.up.db.model.Goal
import com.welrinor.up.util.WrapContentLinearLayoutManager

/**
 * Picks the goal a task belongs to, or none; the current one is marked.
 */
class GoalsChooseDialog(
    private val currentGoalId: Long?,
    private val goals: List<Goal>,
    private val onSelect: (Goal?) -> Unit
) : CustomBottomSheetDialog(R.layout.dialog_goals_choose) {
    private var _binding: DialogGoalsChooseBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogGoalsChooseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerGoalTaskDialog.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.recyclerGoalTaskDialog.adapter = GoalAdapter()
        binding.btnTaskWithoutGoal.setOnClickListener { choose(null) }
    }

    /**
     * The callback runs while the sheet is still attached; the sheet closes after it returns.
     */
    private fun choose(goal: Goal?) {
        onSelect(goal)
        dismiss()
    }

    private inner class GoalAdapter : RecyclerView.Adapter<GoalAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemGoalChooseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Rows follow the order of the goals list passed in.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(goals[position])

        override fun getItemCount() = goals.size

        inner class ViewHolder(private val binding: ItemGoalChooseBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(goal: Goal) {
                binding.nameGoalItem.text = goal.name
                // Only the goal whose id equals currentGoalId gets the marker; both branches are
                // set because rows are reused, and GONE also frees the marker's space.
                binding.pointCurrentGoal.visibility = if (goal.id == currentGoalId) View.VISIBLE else View.GONE
                // The listener is set on each bind, so a recycled row picks the goal it now shows.
                binding.root.setOnClickListener { choose(goal) }
            }
        }
    }
}
