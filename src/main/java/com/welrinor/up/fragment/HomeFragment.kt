/*
 * Runs the home screen, which shows today's tasks in a vertical list, habits in a horizontal
 * strip, category chips, a greeting, the time left in the day, productivity and level bars, and a
 * subscription badge. Data comes from three view models: a fragment-scoped HomeViewModel for
 * counts and level, a HabitViewModel shared with the activity, and a TaskViewModel built for
 * TaskFilter.Today. TaskListObserver pushes each new task list into TaskAdapter, and the
 * isDragSync flag makes the list that follows a drag skip item animations. Choosing a category
 * chip sets the same id on both the task and habit view models. Methods that can run without a
 * view check _binding before they touch it.
 */
package com.welrinor.up.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.adapter.HabitHomeAdapter
import com.welrinor.up.adapter.TaskAdapter
import com.welrinor.up.custom.TaskItemAnimator
import com.welrinor.up.databinding.FragmentHomeBinding
import com.welrinor.up.db.model.Task
import com.welrinor.up.dialog.AddProgressDialog
import com.welrinor.up.dialog.CreateTaskDialog
import com.welrinor.up.dialog.PaywallDialogFragment
import com.welrinor.up.dialog.SettingsCategoryDialog
import com.welrinor.up.dialog.SettingsTaskDialog
import com.welrinor.up.helper.completeOrResumeTask
import com.welrinor.up.helper.setCategoryChips
import com.welrinor.up.helper.skipTask
import com.welrinor.up.presenter.CategoryPresenter
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.HabitDto
import com.welrinor.up.util.LevelProgress
import com.welrinor.up.util.ResultType
import com.welrinor.up.util.TypeClickItem
import com.welrinor.up.util.activeLevelSystem
import com.welrinor.up.util.capitalizeFirstLetter
import com.welrinor.up.util.getWelcomeText
import com.welrinor.up.util.pushFragment
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.tasks.TaskDragController
import com.welrinor.up.util.tasks.TaskFilter
import com.welrinor.up.util.tasks.TaskHost
import com.welrinor.up.util.tasks.TaskListObserver
import com.welrinor.up.view.CategoryView
import com.welrinor.up.view.SpaceItemDecoration
import com.welrinor.up.viewmodel.HabitViewModel
import com.welrinor.up.viewmodel.HomeViewModel
import com.welrinor.up.viewmodel.TaskViewModel
import com.welrinor.up.viewmodel.factory.TaskViewModelFactory
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * stackTag is handed on to the profile and level fragments this screen pushes. As CategoryView it
 * receives the category presenter's change callbacks, and as TaskHost it supplies the task view
 * model and the swipe handlers.
 */
class HomeFragment(private var stackTag: String) : BaseFragment(R.layout.fragment_home), CategoryView,
    TaskHost {

    /**
     * Methods that may run while no view exists test this field directly, because reading binding
     * when it is null throws.
     */
    private var _binding: FragmentHomeBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    internal val binding get() = _binding!!

    internal val viewModel: HomeViewModel by viewModels()
    /**
     * Scoped to the activity, so habit state and the selected habit category are shared with other
     * screens of the same activity.
     */
    internal val viewModelHabit: HabitViewModel by activityViewModels()
    /**
     * The factory receives TaskFilter.Today and null, so this screen's task list holds only
     * today's tasks.
     */
    internal val viewModelTasks: TaskViewModel by viewModels {
        TaskViewModelFactory(TaskFilter.Today, null)
    }

    override fun getTaskViewModel(): TaskViewModel = viewModelTasks

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * repeatOnLifecycle reruns the block each time the view reaches STARTED and cancels it when
     * the view drops below that state. Each call launches one more such block, and it lasts until
     * the view is destroyed.
     */
    private fun refreshData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.refreshDataOnStart()
                refreshDataOnAppropriateThreads()
            }
        }
    }

    /**
     * Each collector runs in its own child coroutine, so none of them blocks the others. All five
     * stop together when the view leaves STARTED and restart when it comes back.
     */
    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.observeViewModelOnStart() }
                launch { observeHabitList() }
                launch { observeProductivity() }
                launch { observeProductivityPercent() }
                // collectLatest drops an unfinished update as soon as a newer level value arrives.
                launch { viewModel.level.collectLatest { updateLevel(it) } }
            }
        }
    }

    /**
     * Tapping a task opens it for editing, with its own category preselected. Ticking it toggles
     * completion. After a drag, isDragSync is set before the new order is saved, so the list that
     * the save produces is submitted without animation.
     */
    private val adapterTasks by lazy {
        TaskAdapter(
            readOnly = true,
            onClickItem = { task, typeClick ->
                when (typeClick) {

                    TypeClickItem.CLICKED -> {
                        activity?.showDialogFragment(
                            CreateTaskDialog(
                                task = task,
                                defaultCategoryId = task.category
                            )
                        )
                    }

                    TypeClickItem.CHECKED -> {
                        context?.let {
                            completeOrResumeTask(
                                it,
                                task
                            )
                        }
                    }
                }
            },
            onMoveItems = {
                isDragSync = true
                viewModelTasks.updateTasks(it)
            }
        )
    }

    /**
     * A task that is not yet skipped gets skipped. A task that is already skipped goes to
     * completeOrResumeTask instead, so a second right-to-left swipe never skips it twice.
     */
    override fun onRightToLeftSwipe(task: Task) {
        if (task.resultType != ResultType.SKIPPED.id) {
            skipTask(task)
        } else context?.let {
            completeOrResumeTask(
                it,
                task
            )
        }
    }

    /**
     * Does nothing while the fragment is detached and context is null.
     */
    override fun onLeftToRightSwipe(task: Task) {
        context?.let {
            completeOrResumeTask(
                it,
                task
            )
        }
    }

    /**
     * The second click argument is ignored, so every habit tap goes through checkedHabit.
     */
    val adapterHabits by lazy {
        HabitHomeAdapter { it, _ ->
            checkedHabit(it)
        }
    }

    /**
     * Uses requireContext, so it must first be read while the fragment is attached. onViewCreated
     * attaches it to the task list.
     */
    private val taskDragController by lazy {
        TaskDragController(
            requireContext(),
            this,
            adapterTasks,
            canDrag = true
        )
    }

    /**
     * True from a drag-and-drop move until the frame after the reordered list has been committed.
     */
    private var isDragSync: Boolean = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerTaskHome.apply {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = TaskItemAnimator()
            adapter = adapterTasks
        }

        binding.recyclerHabitHome.apply {
            layoutManager = LinearLayoutManager(
                activity,
                RecyclerView.HORIZONTAL,
                false
            )
            adapter = adapterHabits

            // Spacing goes between the horizontal habit cards only; the second decoration argument
            // is 0.
            val extraLargeSpacingInPx =
                resources.getDimensionPixelSize(
                    R.dimen.item_extra_large_spacing
                )

            addItemDecoration(
                SpaceItemDecoration(
                    extraLargeSpacingInPx,
                    0
                )
            )

        }

        val recyclerView = binding.recyclerTaskHome
        taskDragController.attach(recyclerView)

        // Every new task list updates the counts and the level, then shows either the list or the
        // empty-state view.
        TaskListObserver(viewLifecycleOwner, viewModelTasks) { tasks ->

            val isEmpty = tasks.isEmpty()

            viewModel.calcCountTasks()
            viewModel.calcLevel()

            binding.recyclerTaskHome.isVisible = !isEmpty
            binding.tasksInfoHome.isVisible = isEmpty

            // The user has already moved the item on screen. Animating the diff again would replay
            // that move, so the animator is removed for this one submission.
            if (isDragSync) {
                val animatorBackup = binding.recyclerTaskHome.itemAnimator

                binding.recyclerTaskHome.itemAnimator = null

                // The commit callback runs after the diff is applied, and post defers the restore
                // until the resulting layout has run without an animator.
                adapterTasks.submitList(tasks) {
                    binding.recyclerTaskHome.post {
                        binding.recyclerTaskHome.itemAnimator = animatorBackup
                        isDragSync = false
                    }
                }

            } else {
                // Only the drag branch sets the animator to null. This check reinstalls one if a
                // normal list arrives before a pending restore has run.
                if (binding.recyclerTaskHome.itemAnimator == null) {
                    binding.recyclerTaskHome.itemAnimator = TaskItemAnimator()
                }
                adapterTasks.submitList(tasks)
            }
        }

        presenterCategory.init()
        resumeUI()

        App.appState.activeSubscribe
        // The badge starts in the active state. The observer below replaces it once it reports the
        // real value.
        updateSubscriptionStatus(true)

        observeViewModel()


        // A change in subscription updates the greeting and the badge, reloads the categories and
        // refreshes the screen data.
        App.appState.observeActiveSubscribe(this) { isActiveSubscribe ->
            updateWelcomeText()
            updateSubscriptionStatus( isActiveSubscribe)
            presenterCategory.reloadData()
            refreshData()
        }

        binding.homeCategoriesTitle.setOnClickListener {
            activity?.showDialogFragment(
                SettingsCategoryDialog(isSelectMode = false)
            )
        }

        binding.cardProfileHome.setOnClickListener {
            pushFragment(this, stackTag, ProfileFragment(stackTag), true)
        }
        binding.cardLvlHome.setOnClickListener {
            pushFragment(this, stackTag, LevelSystemFragment(stackTag), true)
        }
        // A new task is dated today and defaults to the category currently selected on the chips.
        binding.butAddTaskHome.setOnClickListener {
            activity?.showDialogFragment(
                CreateTaskDialog(
                    dateTaskView = LocalDate.now(),
                    defaultCategoryId = viewModelTasks.currentCategory.value
                )
            )
        }

        binding.btnMenuHome.setOnClickListener {
            activity?.showDialogFragment(
                SettingsTaskDialog { refreshData() }
            )
        }


        binding.imgProStatusHome.setOnClickListener {
            requireActivity().showDialogFragment(
                PaywallDialogFragment()
            )

        }



    }

    /**
     * A habit with a step, or one already checked today, is toggled directly. The step value is
     * used, or 1 when there is none. Any other habit first asks for an amount, and a null entry
     * counts as 0. Example: no step and unchecked, the user enters 5, so
     * completeOrResumeHabit(item, 5) is called.
     */
    private fun checkedHabit(item: HabitDto) {

        if (item.habit.step != null || item.checkedToday) {

            viewModelHabit.completeOrResumeHabit(item, item.habit.step ?: 1)

        } else activity?.showDialogFragment(
            AddProgressDialog { value ->
                viewModelHabit.completeOrResumeHabit(item, value ?: 0)
            })


    }


    /**
     * A fragment that is shown again after being hidden does not get onViewCreated again, so the
     * time, greeting and photo are refreshed here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            resumeUI()
        }
    }

    /**
     * Needed because onHiddenChanged can arrive while no view exists. The level card is shown only
     * when activeLevelSystem is true.
     */
    private fun resumeUI() {
        if (_binding != null) {
            showProgressDayLayout(false)
            showBottomBar(true)
            updateWelcomeText()
            updateTimeToday()
            updateUserPhoto()

            binding.cardLvlHome.isVisible = activeLevelSystem

        }
    }

    private fun updateUserPhoto() {

        val currentUser = App.auth.currentUser

        val hasPhotoUrl = currentUser?.photoUrl != null

        // Glide's into returns its target, which is never null, so bitmapLoaded ends up equal to
        // hasPhotoUrl. The placeholder icon appears only when the user has no photo URL.
        val bitmapLoaded = hasPhotoUrl && Glide.with(this)
            .load(currentUser?.photoUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .into(binding.photoUserHome) != null

        if (!bitmapLoaded) {
            binding.photoUserHome.setImageResource(R.drawable.icon_profile_solid)
        }
    }

    /**
     * Seconds are ignored. At 14:20, minutes = 40 and hours = 10, which gives 9 h 40 min. At
     * 15:00, minutes = 60 and hours = 9, which gives 9 h 0 min. At 00:00 it shows 24 h 0 min.
     */
    private fun updateTimeToday() {
        val timeNow = LocalDateTime.now()
        val minutes = 60 - timeNow.minute
        val hours = 24 - timeNow.hour

        // A partial hour counts as the remaining minutes, a full hour as zero minutes
        val finalHour = if (minutes != 60) hours - 1 else hours
        val finalMin = if (minutes != 60) minutes else 0

        binding.dateTodayHome.text = timeNow.format(DateFormats.readableDateTimeToday).capitalizeFirstLetter()
        binding.txtLeftTimeDayHome.text = String.format(getString(R.string.leftTimeEndDay), finalHour, finalMin)

    }


    /**
     * Priority order: custom text from getWelcomeText, then a sign-in prompt when there is no
     * user, then an add-name prompt when the display name is empty, and otherwise the display
     * name.
     */
    private fun updateWelcomeText() {
        val welcomeText = getWelcomeText(requireActivity())
        when {
            welcomeText != null -> binding.titleHome.text = welcomeText
            App.auth.currentUser == null -> binding.titleHome.text = getString(R.string.LogInYourAccount)
            App.auth.currentUser?.displayName.isNullOrEmpty() -> binding.titleHome.text = resources.getString(R.string.AddYourName)
            else -> binding.titleHome.text = App.auth.currentUser?.displayName

        }

    }


    private fun updateSubscriptionStatus(isActive: Boolean) {

        if (isActive) {
            binding.imgProStatusHome.setImageResource(R.drawable.ic_pro_text_color)
            binding.txtProStatusHome.text = getString(R.string.activated)
        } else {
            binding.imgProStatusHome.setImageResource(R.drawable.ic_pro_inactive_text)
            binding.txtProStatusHome.text = getString(R.string.deactivated)

        }


    }


    /**
     * The max is set to 100, so value is read as a percentage, and the change is animated.
     */
    internal fun updateProductivity(value: Int) {
        if (_binding != null) {
            binding.txtPercentProductivityHome.text = "$value%"
            binding.pBarProductivityHome.max = 100
            binding.pBarProductivityHome.setProgress(value, true)
        }
    }

    /**
     * The text drops the fraction but the bar keeps it. For example, 67.9 shows "67%" while the
     * bar fills to 67.9 of 100.
     */
    internal fun updateLevel(data: LevelProgress) {
        if (_binding != null) {
            binding.txtLvlHome.text = "${data.level} ${getString(R.string.level)}"
            binding.txtPercentLvlHome.text = "${data.percent.toInt()}%"
            binding.pBarLvlHome.progressMax = 100f
            binding.pBarLvlHome.progress = data.percent
        }
    }

    /**
     * If the selected category is no longer among the presenter's items, both view models fall
     * back to null. Then the chips are rebuilt with the current selection.
     */
    override fun notifyChangedCategory() {
        if (_binding != null) {
            val categoryIds = presenterCategory.items.map { it.id }

            if (categoryIds.contains(viewModelTasks.currentCategory.value).not()) {
                viewModelTasks.setCurrentCategory(null)
                viewModelHabit.setCurrentCategory(null)
            }

            binding.chipsCategoryHome.setCategoryChips(
                presenterCategory.items,
                viewModelTasks.currentCategory.value,
                { id ->
                    viewModelTasks.setCurrentCategory(id)
                    viewModelHabit.setCurrentCategory(id)
                },
                requireActivity().layoutInflater,
                requireActivity()
            )
        }
    }

    /**
     * Rebuilds every chip in the presenter's current order, not just the two moved positions.
     */
    override fun notifyMovedCategory(fromPosition: Int, toPosition: Int) {
        if (_binding != null) {
            binding.chipsCategoryHome.setCategoryChips(
                presenterCategory.items,
                viewModelTasks.currentCategory.value,
                { id ->
                    viewModelTasks.setCurrentCategory(id)
                    viewModelHabit.setCurrentCategory(id)
                },
                requireActivity().layoutInflater,
                requireActivity()
            )

        }
    }

    /**
     * This fragment is passed as both constructor arguments. Being lazy, the presenter is created
     * on first use in onViewCreated, even though it is declared further down.
     */
    private val presenterCategory: CategoryPresenter by lazy {
        CategoryPresenter(this, this)
    }

    /**
     * Counts of active and completed habits and of active, completed and skipped tasks.
     */
    data class ProductivityData(
        val activeHabits: Int,
        val completedHabits: Int,
        val activeTasks: Int,
        val completedTasks: Int,
        val skippedTasks: Int,
    )


}
