/*
 * Lists goals from a Room LiveData query chosen by two filters: isCompleted (from the tab) and
 * categoryId (from the chip). Each change of tab, chip or subscription calls observeGoals, which
 * drops the old query's observer and watches a new one. Each emitted list is mapped to GoalDto and
 * diffed against goals, the list the adapter holds. Then the list is replaced and the diff is
 * dispatched. CategoryPresenter reports changes through the CategoryView callbacks, which redraw
 * the chips and clear a filter whose category was deleted.
 */
package com.welrinor.up.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.adapter.GoalAdapter
import com.welrinor.up.databinding.FragmentGoalBinding
import com.welrinor.up.db.model.Goal
import com.welrinor.up.dialog.CreateGoalDialog
import com.welrinor.up.dialog.GoalDetailDialogFragment
import com.welrinor.up.dialog.PaywallDialogFragment
import com.welrinor.up.dialog.SettingsCategoryDialog
import com.welrinor.up.dialog.SettingsGoalDialog
import com.welrinor.up.helper.setCategoryChips
import com.welrinor.up.presenter.CategoryPresenter
import com.welrinor.up.util.GoalDto
import com.welrinor.up.util.LIMIT_FREE_GOALS
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.view.CategoryView
import com.welrinor.up.view.GoalView
import kotlinx.coroutines.launch

/**
 * The goals tab: active goals, or completed ones on the second tab, filtered by category chip. A
 * goal handed in as "extra_goal" (from the goals widget) opens on its detail.
 */
class GoalFragment(private var stackTag: String) : BaseFragment(R.layout.fragment_goal), GoalView, CategoryView {

    private var _binding: FragmentGoalBinding? = null
    private val binding get() = _binding!!

    /**
     * The adapter reads this same list object, so updateGoals changes it in place rather than
     * assigning a new list.
     */
    private val goals = mutableListOf<GoalDto>()
    private val adapter = GoalAdapter(goals) { dto, _ -> openGoal(dto.goal) }
    private val presenterCategory: CategoryPresenter by lazy { CategoryPresenter(this, this) }

    private var isCompleted = false
    /**
     * null means no category filter.
     */
    private var categoryId: Long? = null
    /**
     * Kept so the next observeGoals can detach the previous query.
     */
    private var liveGoals: LiveData<List<Goal>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGoalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomBar(true)
        showProgressDayLayout(false)
        binding.recyclerGoals.layoutManager = LinearLayoutManager(activity)
        binding.recyclerGoals.adapter = adapter

        binding.tabsStatusGoals.apply {
            addTab(newTab().setText(R.string.active))
            addTab(newTab().setText(R.string.completed))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Position 0 is the active tab and position 1 the completed tab.
                override fun onTabSelected(tab: TabLayout.Tab) = onChangeTypeGoals(tab.position == 1)
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        binding.btnVisibilityTypeGoals.setOnClickListener {
            onChangeVisibleTypeGoals(!binding.tabsStatusGoals.isVisible)
        }
        binding.btnMenuGoals.setOnClickListener {
            // Whatever the settings dialog changes is shown by rebinding every row.
            activity?.showDialogFragment(SettingsGoalDialog { adapter.notifyDataSetChanged() })
        }
        binding.btnEditCategoriesGoal.setOnClickListener {
            activity?.showDialogFragment(SettingsCategoryDialog(isSelectMode = false))
        }
        binding.butAddGoal.setOnClickListener { addGoal() }

        // The presenter loads the categories; its callbacks later draw the chips and may reset
        // categoryId.
        presenterCategory.init()
        observeGoals()
        App.appState.observeActiveSubscribe(viewLifecycleOwner) {
            // The free limit of the list query follows the subscription.
            observeGoals()
        }

        // From API 33 the typed getParcelable is used; older versions use the deprecated untyped
        // call.
        val extraGoal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("extra_goal", GoalDto::class.java)
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable("extra_goal")
        }
        extraGoal?.let {
            // Handled once: coming back to the tab shows the list.
            arguments?.remove("extra_goal")
            openGoal(it.goal)
        }
    }

    private fun openGoal(goal: Goal) {
        activity?.showDialogFragment(GoalDetailDialogFragment(goal))
    }

    /** Without a subscription a new goal past LIMIT_FREE_GOALS opens the paywall instead. */
    private fun addGoal() = viewLifecycleOwner.lifecycleScope.launch {
        // The paywall opens when the count equals LIMIT_FREE_GOALS or more. A subscriber always
        // gets the create dialog.
        val count = App.db.goalDao().getAllCount()
        if (!App.appState.activeSubscribe && count >= LIMIT_FREE_GOALS) {
            activity?.showDialogFragment(PaywallDialogFragment())
        } else {
            activity?.showDialogFragment(CreateGoalDialog())
        }
    }

    private fun observeGoals() {
        // Without this, the old query would keep sending lists filtered the old way into
        // updateGoals, alongside the new one.
        liveGoals?.removeObservers(viewLifecycleOwner)
        liveGoals = App.db.goalDao().getActiveLiveDataCategory(isCompleted, categoryId).also { live ->
            live.observe(viewLifecycleOwner) { list -> updateGoals(list.map { it.toGoalDto() }) }
        }
    }

    private fun updateGoals(newGoals: List<GoalDto>) {
        // The diff compares the list still shown against the new one. Rows are the same goal when
        // their ids match, and they are unchanged when the GoalDto values are equal.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = goals.size
            override fun getNewListSize() = newGoals.size
            override fun areItemsTheSame(o: Int, n: Int) = goals[o].goal.id == newGoals[n].goal.id
            override fun areContentsTheSame(o: Int, n: Int) = goals[o] == newGoals[n]
        })
        // The list is replaced only after calculateDiff has read the old contents, and before
        // dispatch, so the adapter sees the new size when the updates arrive.
        goals.clear()
        goals.addAll(newGoals)
        notifyChangedGoal(result)
    }

    override fun notifyChangedGoal(result: DiffUtil.DiffResult) {
        // When the view is gone, goals is still replaced, but nothing is drawn.
        if (_binding == null) return
        result.dispatchUpdatesTo(adapter)
        binding.recyclerGoals.isVisible = goals.isNotEmpty()
        // An empty result, under any filter, shows the info text in place of the list.
        binding.goalsInfo.isVisible = goals.isEmpty()
    }

    override fun notifyMovedGoal(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onChangeTypeGoals(isCompleted: Boolean) {
        this.isCompleted = isCompleted
        observeGoals()
    }

    /** The active/completed tabs are shown on demand; hiding them goes back to the active goals. */
    override fun onChangeVisibleTypeGoals(isVisible: Boolean) {
        binding.tabsStatusGoals.isVisible = isVisible
        // Selecting tab 0 fires onTabSelected when another tab was selected. That in turn reloads
        // the active goals.
        if (!isVisible) binding.tabsStatusGoals.getTabAt(0)?.select()
    }

    /** A selected category that no longer exists falls back to all goals. */
    override fun notifyChangedCategory() {
        if (_binding == null) return
        // For example, with categoryId 5 and presenter items with ids 1 and 2, the filter is
        // cleared and the query is rebuilt before the chips are drawn.
        if (presenterCategory.items.none { it.id == categoryId } && categoryId != null) {
            categoryId = null
            observeGoals()
        }
        showCategoryChips()
    }

    override fun notifyMovedCategory(fromPosition: Int, toPosition: Int) {
        if (_binding != null) showCategoryChips()
    }

    private fun showCategoryChips() {
        binding.chipsCategoryGoal.setCategoryChips(
            presenterCategory.items,
            categoryId,
            { id ->
                categoryId = id
                // A chip tap replaces the filter and rebuilds the query at once.
                observeGoals()
            },
            requireActivity().layoutInflater,
            requireActivity()
        )
    }
}
