/*
 * Shows one goal full screen and keeps it live. A LiveData from goalDao feeds initGoal, which
 * stores the newest copy in the goal field and repaints every section. A TaskViewModel filtered to
 * the goal's id feeds the task list and its completion bar through TaskListObserver.
 * CategoryPresenter supplies the chips that set the view model's current category. Click handlers
 * read the stored goal, so edits and progress act on the newest database state. initGoal, its
 * coroutine, the description post and the category callbacks check _binding because they can run
 * after the view is gone.
 */
package com.welrinor.up.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.adapter.TaskAdapter
import com.welrinor.up.custom.TaskItemAnimator
import com.welrinor.up.databinding.DialogGoalDetailBinding
import com.welrinor.up.db.model.Goal
import com.welrinor.up.helper.addProgress
import com.welrinor.up.helper.completeOrResumeTask
import com.welrinor.up.helper.resetProgress
import com.welrinor.up.helper.setCategoryChips
import com.welrinor.up.presenter.CategoryPresenter
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.PREF_SHOW_PROGRESS_DEADLINE_GOAL
import com.welrinor.up.util.TypeClickItem
import com.welrinor.up.util.activeLevelSystem
import com.welrinor.up.util.getDaysDeclension
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.tasks.TaskFilter
import com.welrinor.up.util.tasks.TaskListObserver
import com.welrinor.up.util.toast
import com.welrinor.up.view.CategoryView
import com.welrinor.up.view.GoalDetailView
import com.welrinor.up.viewmodel.TaskViewModel
import com.welrinor.up.viewmodel.factory.TaskViewModelFactory
import kotlinx.coroutines.launch

/**
 * One goal: photo, description, progress (tap to add), deadline progress when the goal setting
 * is on, reward, category, quality and the goal's own tasks. It follows the goal in the database
 * and closes once the goal is gone.
 */
class GoalDetailDialogFragment(private var goal: Goal) :
    BaseDialogFragment(R.layout.dialog_goal_detail), GoalDetailView, CategoryView {

    private var _binding: DialogGoalDetailBinding? = null
    private val binding get() = _binding!!

    /**
     * Created on first use with TaskFilter.All and this goal's id, so the list only holds the
     * goal's own tasks.
     */
    private val viewModelTasks: TaskViewModel by viewModels { TaskViewModelFactory(TaskFilter.All, goal.id) }
    private val presenterCategory: CategoryPresenter by lazy { CategoryPresenter(this, this) }
    private var isDescriptionExpanded = false

    /**
     * A read-only adapter: a tap opens the task editor, the check box completes or resumes the
     * task, and a drag writes the new order through updateTasks.
     */
    private val adapterTasks by lazy {
        TaskAdapter(
            readOnly = true,
            onClickItem = { task, typeClick ->
                when (typeClick) {
                    TypeClickItem.CLICKED -> activity?.showDialogFragment(
                        CreateTaskDialog(task = task, defaultCategoryId = task.category)
                    )
                    // context?.let skips the toggle when the fragment is no longer attached.
                    TypeClickItem.CHECKED -> context?.let { completeOrResumeTask(it, task) }
                }
            },
            onMoveItems = { viewModelTasks.updateTasks(it) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogGoalDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started, so the full-screen size is applied
        // here rather than in onCreateView.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerTasksOfGoal.apply {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = TaskItemAnimator()
            adapter = adapterTasks
        }
        TaskListObserver(viewLifecycleOwner, viewModelTasks) { tasks ->
            val done = tasks.count { it.task.completed == true }
            binding.recyclerTasksOfGoal.isVisible = tasks.isNotEmpty()
            binding.infoTasksOfGoal.isVisible = tasks.isEmpty()
            // max is at least 1 so an empty list draws an empty bar; 2 of 5 done gives max 5,
            // progress 2 and "40%", while no tasks gives 0 of 1 and "0%".
            binding.pBarTasksOfGoal.max = maxOf(tasks.size, 1)
            binding.pBarTasksOfGoal.progress = done
            binding.textCountProgressTasksOfGoal.text = getString(R.string.GoalProgressSeparator, done, tasks.size)
            binding.textPercentProgressTasksOfGoal.text = "${if (tasks.isEmpty()) 0 else done * 100 / tasks.size}%"
            adapterTasks.submitList(tasks)
        }
        presenterCategory.init()
        // Every change to the goal row reaches initGoal, and deletion arrives as null, which
        // closes the dialog.
        App.db.goalDao().getLiveById(goal.id).observe(viewLifecycleOwner) { initGoal(it) }
        // The goal's tasks show in the general lists only with a subscription.
        App.appState.observeActiveSubscribe(viewLifecycleOwner) {
            binding.txtInfoSubscriptionTasksOfGoal.isVisible = !it
        }

        binding.btnBackTasksOfGoal.setOnClickListener { dismiss() }
        // Hands the editor the stored goal, which initGoal keeps current.
        binding.btnEditTasksOfGoal.setOnClickListener { activity?.showDialogFragment(CreateGoalDialog(goal)) }
        binding.cardProgressGoalDetail.setOnClickListener { onProgressClick() }
        binding.imgAddProgressGoalScreen.setOnClickListener { onProgressClick() }
        binding.btnReadMoreDescriptionGoal.setOnClickListener {
            isDescriptionExpanded = !isDescriptionExpanded
            showDescription()
        }
        // A new task gets this goal's id and the category currently selected in the chips.
        binding.butAddTaskOfGoal.setOnClickListener {
            activity?.showDialogFragment(
                CreateTaskDialog(_goalId = goal.id, defaultCategoryId = viewModelTasks.currentCategory.value)
            )
        }
        binding.btnEditCategoriesTaskOfGoal.setOnClickListener {
            activity?.showDialogFragment(SettingsCategoryDialog(isSelectMode = false))
        }
    }

    /**
     * Progress is added through GoalsHelper, which completes the goal at its target; a completed
     * goal can be started over.
     */
    private fun onProgressClick() {
        // Copied to a local so the callbacks below act on the goal as it was when tapped, even if
        // initGoal replaces the field meanwhile.
        val current = goal
        if (current.completeDate == null) {
            // An open goal takes a value; a completed one, with completeDate set, is offered a
            // reset instead.
            activity?.showDialogFragment(AddProgressDialog { value ->
                val appContext = requireContext().applicationContext
                // value?.toInt() passes null on to addProgress when the dialog returns no value.
                addProgress(current, value?.toInt()) { appContext.toast(R.string.CongratulationsGoalAchieved) }
            })
        } else {
            MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog)
                .setMessage(R.string.reset)
                .setPositiveButton(R.string.reset) { _, _ -> resetProgress(current) }
                .setNegativeButton(R.string.Cancel, null)
                .show()
        }
    }

    override fun initGoal(goal: Goal?) {
        if (goal == null) {
            // Allows closing even if the fragment's state has already been saved.
            dismissAllowingStateLoss()
            return
        }
        // The field is updated before the binding check, so click handlers get the newest goal
        // even while there is no view.
        this.goal = goal
        if (_binding == null) return
        val ctx = requireContext()
        binding.textGoalScreen.text = goal.name

        val photo = goal.photoUrl
        // The subscription is read once here; if it changes later, the photo follows only on the
        // goal's next update.
        binding.layoutImgGoal.isVisible = photo != null && App.appState.activeSubscribe
        if (binding.layoutImgGoal.isVisible) {
            // DiskCacheStrategy.ALL keeps both the source and the cropped image in Glide's disk
            // cache.
            Glide.with(this).load(photo).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(binding.imgGoalScreen)
        }
        showDescription()

        val progress = goal.progress ?: 0
        val max = goal.max ?: 0
        // Same guard as the task bar: progress 3 of max 4 gives 75%, and a goal without max shows
        // 0% on a bar of max 1.
        binding.pBarGoalProgressScreen.max = maxOf(max, 1)
        binding.pBarGoalProgressScreen.progress = progress
        binding.textGoalProgressScreen.text = getString(R.string.GoalProgressSeparator, progress, max)
        binding.textProgressPercentGoalScreen.text = "${if (max > 0) progress * 100 / max else 0}%"
        // Once the goal is completed the add icon hides, and tapping the card offers the reset.
        binding.imgAddProgressGoalScreen.isVisible = goal.completeDate == null

        val dto = goal.toGoalDto()
        val deadline = goal.deadline
        binding.titleDeadlineGoalScreen.isVisible = deadline != null
        binding.textDeadlineGoalScreen.text = deadline?.format(DateFormats.readableDate)
        binding.textLeftDaysDeadlineGoal.text = when {
            // A reached goal shows its completion date in place of the days count.
            goal.completeDate != null -> getString(R.string.reached) + " " + goal.completeDate!!.format(DateFormats.readableDate)
            // getDaysDeclension supplies the format pattern that dto.left is filled into.
            deadline != null -> String.format(getDaysDeclension(ctx, dto.left, true), dto.left)
            else -> null
        }
        // Same percent of the time to the deadline as the list shows, capped at 100.
        val showDeadline = deadline != null && goal.completeDate == null &&
            App.sharedPrefs.getBoolean(PREF_SHOW_PROGRESS_DEADLINE_GOAL, true)
        binding.pBarGoalDeadlineProgress.isVisible = showDeadline
        binding.textPercentProgressDeadlineGoal.isVisible = showDeadline
        if (showDeadline) {
            // progressDeadline 15 of maxDeadline 60 gives 25%, 90 of 60 is capped at 100, and a
            // maxDeadline of 0 shows 100%.
            val percent = if (dto.maxDeadline > 0) minOf(100, (dto.progressDeadline * 100 / dto.maxDeadline).toInt()) else 100
            binding.pBarGoalDeadlineProgress.max = 100
            binding.pBarGoalDeadlineProgress.progress = percent
            binding.textPercentProgressDeadlineGoal.text = "$percent%"
        }

        binding.linearRewardGoalScreen.isVisible = goal.rewardText != null
        binding.textRewardGoalScreen.text = goal.rewardText

        // Category and quality are looked up in a coroutine tied to the view's lifecycle; quality
        // is looked up only while activeLevelSystem is on, otherwise its card hides.
        viewLifecycleOwner.lifecycleScope.launch {
            val category = goal.category?.let { App.db.categoryDao().getById(it) }
            val quality = goal.qualityType?.takeIf { activeLevelSystem }?.let { App.db.qualityDao().getById(it) }
            if (_binding == null) return@launch
            binding.cardCategoryGoal.isVisible = category != null
            binding.textCategoryGoal.text = category?.name
            binding.cardQualityGoal.isVisible = quality != null
            quality?.let {
                binding.textQualityGoalScreen.text = it.name
                // Color.parseColor throws IllegalArgumentException on a colour string it does not
                // know.
                binding.cardQualityGoal.setCardBackgroundColor(Color.parseColor(it.color))
            }
        }
    }

    /** A long description shows three lines until "read more" opens it. */
    private fun showDescription() {
        val text = goal.description
        binding.layoutDescriptionGoalScreen.isVisible = text != null
        binding.textDescriptionGoal.text = text
        binding.textDescriptionGoal.maxLines = if (isDescriptionExpanded) Int.MAX_VALUE else 3
        binding.btnReadMoreDescriptionGoal.setText(if (isDescriptionExpanded) R.string.hideReadMore else R.string.readMore)
        // post waits for the text layout, so the ellipsis count of the last shown line is known;
        // the button shows when that line is cut or the text is expanded.
        binding.textDescriptionGoal.post {
            // The view may be gone by the time the post runs, and layout is null before a layout
            // pass.
            val layout = _binding?.textDescriptionGoal?.layout ?: return@post
            binding.btnReadMoreDescriptionGoal.isVisible =
                isDescriptionExpanded || layout.getEllipsisCount(layout.lineCount - 1) > 0
        }
    }

    override fun notifyChangedCategory() {
        if (_binding == null) return
        // If the selected category no longer exists, the filter falls back to null before the
        // chips are redrawn.
        if (presenterCategory.items.none { it.id == viewModelTasks.currentCategory.value }) {
            viewModelTasks.setCurrentCategory(null)
        }
        showCategoryChips()
    }

    override fun notifyMovedCategory(fromPosition: Int, toPosition: Int) {
        // A reorder only redraws the chips; the selected category stays.
        if (_binding != null) showCategoryChips()
    }

    private fun showCategoryChips() {
        // Rebuilds the chips from the presenter's list with the current selection marked; a tap
        // sets the view model's current category.
        binding.chipsCategoryTaskOfGoal.setCategoryChips(
            presenterCategory.items,
            viewModelTasks.currentCategory.value,
            { id -> viewModelTasks.setCurrentCategory(id) },
            requireActivity().layoutInflater,
            requireActivity()
        )
    }
}
