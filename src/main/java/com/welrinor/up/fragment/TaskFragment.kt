/*
 * Builds the tasks tab from one RecyclerView that concatenates a single-row header adapter with
 * the task adapter. TaskViewModel owns the filter (a date, today, all, or a duration), the
 * selected category and the list; it is created with the filter saved in preferences. Each new
 * list is submitted to the adapter, and each list or filter change redraws the header. The header
 * binding reaches the fragment through setupHeader when its row is created and is kept in header
 * until onDestroyView, so drawHeader and drawChips run only while it is set. The category
 * callbacks and the swipe, completion and lookup overrides at the end answer the interfaces the
 * class implements.
 */
package com.welrinor.up.fragment

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.kizitonwose.calendar.view.ViewContainer
import com.kizitonwose.calendar.view.WeekDayBinder
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.adapter.HeaderTasksAdapter
import com.welrinor.up.adapter.TaskAdapter
import com.welrinor.up.custom.TaskItemAnimator
import com.welrinor.up.databinding.FragmentTaskBinding
import com.welrinor.up.databinding.ItemCalendarWeekDayBinding
import com.welrinor.up.databinding.ItemLayoutHeaderTasksBinding
import com.welrinor.up.db.model.Task
import com.welrinor.up.dialog.CreateTaskDialog
import com.welrinor.up.dialog.SettingsCategoryDialog
import com.welrinor.up.dialog.SettingsTaskDialog
import com.welrinor.up.dialog.TypeListTasksDialog
import com.welrinor.up.helper.TaskWidgetHelper
import com.welrinor.up.helper.completeOrResumeTask
import com.welrinor.up.helper.setCategoryChips
import com.welrinor.up.helper.skipTask
import com.welrinor.up.presenter.CategoryPresenter
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.Duration
import com.welrinor.up.util.PREF_FLAG_BANNER_TASK_SWIPE_INFO
import com.welrinor.up.util.PREF_TYPE_LIST_TASKS
import com.welrinor.up.util.ResultType
import com.welrinor.up.util.TAG_PLANNING_ALL
import com.welrinor.up.util.TAG_PLANNING_TODAY
import com.welrinor.up.util.TAG_PLANNING_WITHOUT_DATE
import com.welrinor.up.util.TAG_PLANNING_WITH_DATE
import com.welrinor.up.util.TypeClickItem
import com.welrinor.up.util.TypeNotification
import com.welrinor.up.util.capitalizeFirstLetter
import com.welrinor.up.util.getDateRangeForDuration
import com.welrinor.up.util.getThemeColor
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.showMaterialDatePicker
import com.welrinor.up.util.tasks.TaskDragController
import com.welrinor.up.util.tasks.TaskFilter
import com.welrinor.up.util.tasks.TaskHost
import com.welrinor.up.util.tasks.TaskListObserver
import com.welrinor.up.view.CategoryView
import com.welrinor.up.view.TaskAdapterView
import com.welrinor.up.viewmodel.TaskViewModel
import com.welrinor.up.viewmodel.factory.TaskViewModelFactory
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The Duration id of a TAG_PLANNING_WITHOUT_DATE list, kept beside PREF_TYPE_LIST_TASKS. */
private const val PREF_DURATION_LIST_TASKS = "duration_list_tasks"

/**
 * The list type saved under PREF_TYPE_LIST_TASKS (a TAG_PLANNING_* value) as the tasks tab's
 * filter; an unknown type falls back to today's date, an unknown Duration to someday.
 */
internal fun savedTaskFilter(prefs: SharedPreferences): TaskFilter = when (prefs.getInt(PREF_TYPE_LIST_TASKS, TAG_PLANNING_WITH_DATE)) {
    // With nothing saved, the type defaults to TAG_PLANNING_WITH_DATE, so a date list reopens on
    // today rather than on the day last viewed.
    TAG_PLANNING_TODAY -> TaskFilter.Today
    TAG_PLANNING_ALL -> TaskFilter.All
    // The filter keeps the id of the Duration entry found, or SOMEDAY's id.
    TAG_PLANNING_WITHOUT_DATE -> prefs.getInt(PREF_DURATION_LIST_TASKS, Duration.SOMEDAY.id)
        .let { id -> TaskFilter.ByDuration((Duration.entries.find { it.id == id } ?: Duration.SOMEDAY).id) }
    else -> TaskFilter.ByDate(LocalDate.now())
}

/**
 * The tasks tab: a header (list type, week strip for a day, progress, swipe banner, category chips)
 * above the tasks of the chosen type. Rows behave as on Home; a task id in the arguments
 * (TaskWidgetHelper.EXTRA_TASK_ID, from the tasks widget or a reminder) opens that task.
 */
class TaskFragment(private var stackTag: String) : BaseFragment(R.layout.fragment_task), TaskHost, TaskAdapterView,
    CategoryView {

    private var _binding: FragmentTaskBinding? = null
    private val binding get() = _binding!!
    /**
     * Belongs to the header row. It is null before setupHeader runs and after onDestroyView, so
     * every header draw goes through header?.let.
     */
    private var header: ItemLayoutHeaderTasksBinding? = null
    /** The date the week strip was last scrolled to, so a redraw does not pull the strip back. */
    private var calendarDate: LocalDate? = null

    /**
     * The saved filter is read only when the view model is first created; later type changes go
     * through chooseType, which both saves the type and switches the mode.
     */
    private val viewModelTasks: TaskViewModel by viewModels {
        TaskViewModelFactory(savedTaskFilter(App.sharedPrefs), null)
    }

    /**
     * Gives code that sees this fragment only as a TaskHost the same view model the screen uses.
     */
    override fun getTaskViewModel(): TaskViewModel = viewModelTasks

    private val presenterCategory: CategoryPresenter by lazy { CategoryPresenter(this, this) }

    /**
     * A row click opens the task editor, and its check box completes or resumes the task.
     */
    private val adapterTasks by lazy {
        TaskAdapter(
            readOnly = true,
            onClickItem = { task, typeClick ->
                when (typeClick) {
                    TypeClickItem.CLICKED -> openTask(task)
                    TypeClickItem.CHECKED -> completeOrResumeTask(task)
                }
            },
            onMoveItems = { viewModelTasks.updateTasks(it) }
        )
    }

    /**
     * setupHeader receives the header binding, and the second callback draws the header and the
     * chips on the binding it is given.
     */
    private val adapterHeader by lazy { HeaderTasksAdapter(::setupHeader) { drawHeader(it); drawChips(it) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Cleared together with the binding, so no late draw reaches the old header views.
        header = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomBar(true)
        showProgressDayLayout(false)
        binding.recyclerTask.apply {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = TaskItemAnimator()
            // The header comes first, so it scrolls with the tasks.
            adapter = ConcatAdapter(adapterHeader, adapterTasks)
        }
        TaskDragController(requireContext(), this, adapterTasks, canDrag = true).attach(binding.recyclerTask)

        TaskListObserver(viewLifecycleOwner, viewModelTasks) { tasks ->
            adapterTasks.submitList(tasks)
            header?.let { drawHeader(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A filter change also redraws the header (title, week strip, calendar buttons) before
            // a new list arrives.
            viewModelTasks.currentFilter.collect { header?.let { drawHeader(it) } }
        }
        // Goals' subtasks are listed only with a subscription, whose state may arrive later
        App.appState.observeActiveSubscribe(viewLifecycleOwner) { viewModelTasks.refreshTasks() }
        presenterCategory.init()

        // A new task gets the listed day for a date filter and today for the today filter, and no
        // date otherwise. Only a duration filter passes its duration, and the selected category
        // becomes the default.
        binding.butAddTask.setOnClickListener {
            val filter = viewModelTasks.currentFilter.value
            activity?.showDialogFragment(
                CreateTaskDialog(
                    dateTaskView = when (filter) {
                        is TaskFilter.ByDate -> filter.date
                        TaskFilter.Today -> LocalDate.now()
                        else -> null
                    },
                    _duration = (filter as? TaskFilter.ByDuration)?.duration,
                    defaultCategoryId = viewModelTasks.currentCategory.value
                )
            )
        }
        // Runs on every view creation, but acts only while the task id is still in the arguments.
        openTaskOfArguments()
    }

    /** Once: the task the widget or reminder named is opened, on its day when a day is listed. */
    private fun openTaskOfArguments() {
        // -1 stands for no id; with no arguments or no id, nothing happens.
        val id = arguments?.getLong(TaskWidgetHelper.EXTRA_TASK_ID, -1L)?.takeIf { it != -1L } ?: return
        // The id is removed before the load, so a recreated view does not open the task again.
        arguments?.remove(TaskWidgetHelper.EXTRA_TASK_ID)
        viewLifecycleOwner.lifecycleScope.launch {
            // If the task no longer exists, nothing opens.
            val task = withContext(Dispatchers.IO) { App.db.taskDao().getById(id) } ?: return@launch
            val date = task.scheduleDate
            // The list moves to the task's day only when it is already listing by date and the
            // task has a date; other filters stay as they are.
            if (date != null && viewModelTasks.currentFilter.value is TaskFilter.ByDate) viewModelTasks.setModeDate(date)
            openTask(task)
        }
    }

    private fun openTask(task: Task) {
        activity?.showDialogFragment(CreateTaskDialog(task = task, defaultCategoryId = task.category))
    }

    private fun chooseType() {
        val filter = viewModelTasks.currentFilter.value
        // The current filter is mapped back to its TAG_PLANNING_* type so the dialog opens on the
        // current choice.
        val type = when (filter) {
            is TaskFilter.ByDate -> TAG_PLANNING_WITH_DATE
            TaskFilter.Today -> TAG_PLANNING_TODAY
            TaskFilter.All -> TAG_PLANNING_ALL
            is TaskFilter.ByDuration -> TAG_PLANNING_WITHOUT_DATE
        }
        activity?.showDialogFragment(TypeListTasksDialog(type, (filter as? TaskFilter.ByDuration)?.duration) { newType, duration ->
            App.prefEditor.putInt(PREF_TYPE_LIST_TASKS, newType).putInt(PREF_DURATION_LIST_TASKS, duration).apply()
            when (newType) {
                TAG_PLANNING_TODAY -> viewModelTasks.setModeToday()
                TAG_PLANNING_ALL -> viewModelTasks.setModeAll()
                TAG_PLANNING_WITHOUT_DATE -> viewModelTasks.setModeDuration(duration)
                else -> viewModelTasks.switchToDateMode()
            }
        })
    }

    private fun setupHeader(h: ItemLayoutHeaderTasksBinding) {
        header = h
        // Resetting calendarDate makes the first drawHeader on a new header scroll the strip to
        // the listed date.
        calendarDate = null
        h.btnTypePlanningTasks.setOnClickListener { chooseType() }
        h.btnOpenCalendarTasks.setOnClickListener {
            val filter = viewModelTasks.currentFilter.value
            // The picker opens on the listed day, or with no preselected day when the list is not
            // by date.
            parentActivity.showMaterialDatePicker(0, (filter as? TaskFilter.ByDate)?.date) { viewModelTasks.setModeDate(it) }
        }
        h.btnBackTodayCalendarTasks.setOnClickListener { viewModelTasks.setModeDate(LocalDate.now()) }
        // When the settings dialog closes, the tasks are reloaded.
        h.btnMenuTasks.setOnClickListener { activity?.showDialogFragment(SettingsTaskDialog { viewModelTasks.refreshTasks() }) }
        h.taskCategoriesTitle.setOnClickListener { activity?.showDialogFragment(SettingsCategoryDialog(isSelectMode = false)) }
        h.closeBannerSwipeTask.setOnClickListener {
            // The flag is saved, so drawHeader keeps the banner hidden afterwards.
            App.prefEditor.putBoolean(PREF_FLAG_BANNER_TASK_SWIPE_INFO, true).apply()
            h.infoBannerSwipeTask.isVisible = false
        }

        // The accent colour is read once per header and used by every day cell.
        val accent = getThemeColor(android.R.attr.colorAccent, requireContext())
        h.weekCalendarTasks.dayBinder = object : WeekDayBinder<ViewContainer> {
            override fun create(view: View) = ViewContainer(view)

            override fun bind(container: ViewContainer, data: WeekDay) {
                val day = ItemCalendarWeekDayBinding.bind(container.view)
                val date = data.date
                // A day is selected only when the filter is by date and matches it; under any
                // other filter, no day is highlighted.
                val selected = date == (viewModelTasks.currentFilter.value as? TaskFilter.ByDate)?.date
                day.txtDayOfWeekCalendarItem.text = date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                day.txtNumCalendarItem.text = date.dayOfMonth.toString()
                day.cardItemWeekCalendar.setCardBackgroundColor(if (selected) accent else Color.TRANSPARENT)
                // The selected day gets white text on the accent colour, today gets accent text,
                // and other days get the default text colour.
                val textColor = when {
                    selected -> Color.WHITE
                    date == LocalDate.now() -> accent
                    else -> requireContext().getColor(R.color.textViewColor)
                }
                day.txtDayOfWeekCalendarItem.setTextColor(textColor)
                day.txtNumCalendarItem.setTextColor(textColor)
                day.root.setOnClickListener { viewModelTasks.setModeDate(date) }
            }
        }
        h.weekCalendarTasks.weekScrollListener = { week ->
            h.txtMonthCalendarTasks.text = week.days.first().date.format(DateTimeFormatter.ofPattern("LLLL yyyy")).capitalizeFirstLetter()
        }
        val today = LocalDate.now()
        // The strip spans one year before and one year after today.
        h.weekCalendarTasks.setup(today.minusYears(1), today.plusYears(1), firstDayOfWeekFromLocale())
    }

    /** Draws the header from the list type and the counts of the list on screen. */
    private fun drawHeader(h: ItemLayoutHeaderTasksBinding) {
        val filter = viewModelTasks.currentFilter.value
        val today = LocalDate.now()
        val date = (filter as? TaskFilter.ByDate)?.date
        val duration = (filter as? TaskFilter.ByDuration)?.duration

        h.selectedDateTasks.text = when (filter) {
            is TaskFilter.ByDate -> filter.date.format(DateFormats.readableDateTimeToday).capitalizeFirstLetter()
            TaskFilter.Today -> getString(R.string.Today)
            TaskFilter.All -> getString(R.string.AllTasks)
            is TaskFilter.ByDuration -> getString(Duration.getById(filter.duration).titleRes)
        }
        // Date bounds are shown only for a duration other than SOMEDAY. The range's two strings
        // are parsed as full dates and reformatted short, then joined with a dash.
        val range = duration?.takeIf { it != Duration.SOMEDAY.id }?.let { getDateRangeForDuration(it) }
        h.txtDurationDatesTasks.isVisible = range != null
        h.txtDurationDatesTasks.text = range?.toList()?.joinToString(" – ") {
            LocalDate.parse(it, DateFormats.fullDate).format(DateFormats.readableShortDayMonth)
        }

        // The week strip and the calendar button appear only in date mode, and back-to-today only
        // when another day is listed.
        h.weekCalendarLayoutTasks.isVisible = date != null
        h.btnOpenCalendarTasks.isVisible = date != null
        h.btnBackTodayCalendarTasks.isVisible = date != null && date != today
        if (date != null) {
            // The cells are rebound so the highlight follows the listed date; the strip scrolls
            // only when that date has changed since the last draw.
            h.weekCalendarTasks.notifyCalendarChanged()
            if (date != calendarDate) h.weekCalendarTasks.scrollToWeek(date)
            calendarDate = date
        }

        // As the tasks widget counts: skipped tasks are left out of the progress
        val completed = viewModelTasks.completedTasksCount.value
        // With 3 active and 2 completed tasks, the bar's max is 5 and its progress 2, and the text
        // shows 40%. maxOf keeps the divisor at least 1 when there are no tasks, and the progress
        // row is hidden then.
        val all = viewModelTasks.activeTasksCount.value + completed
        h.linearTasksProgress.isVisible = all > 0
        h.pBarTasksProgress.max = maxOf(all, 1)
        h.pBarTasksProgress.progress = completed
        h.textCountProgressTasks.text = getString(R.string.CompletedTasks, completed, all)
        h.textPercentProgressTasks.text = "${completed * 100 / maxOf(all, 1)}%"

        // The empty-state text shows only when the list on screen has no tasks, and its wording
        // follows the filter and duration.
        h.tasksInfo.isVisible = viewModelTasks.tasksFlow.value.isEmpty()
        h.textTasksInfo.setText(
            when (filter) {
                is TaskFilter.ByDate -> if (date == today) R.string.NoTasksToday else R.string.NoTasksThisDay
                TaskFilter.Today -> R.string.NoTasksToday
                TaskFilter.All -> R.string.listIsEmpty
                is TaskFilter.ByDuration -> when (duration) {
                    Duration.WEEK.id -> R.string.NoTaskWeek
                    Duration.MONTH.id -> R.string.NoTaskMonth
                    Duration.YEAR.id -> R.string.NoTaskYear
                    else -> R.string.NoTask
                }
            }
        )
        // The swipe banner stays visible until it is closed once.
        h.infoBannerSwipeTask.isVisible = !App.sharedPrefs.getBoolean(PREF_FLAG_BANNER_TASK_SWIPE_INFO, false)
    }

    private fun drawChips(h: ItemLayoutHeaderTasksBinding) {
        // Chips are built from the presenter's categories with the selected one marked; tapping a
        // chip sets the view model's category.
        h.chipsCategoryTask.setCategoryChips(
            presenterCategory.items,
            viewModelTasks.currentCategory.value,
            { id -> viewModelTasks.setCurrentCategory(id) },
            layoutInflater,
            requireActivity()
        )
    }

    /** A selected category that no longer exists stops filtering, as on Home. */
    override fun notifyChangedCategory() {
        if (presenterCategory.items.none { it.id == viewModelTasks.currentCategory.value }) viewModelTasks.setCurrentCategory(null)
        header?.let { drawChips(it) }
    }

    /**
     * Chips are redrawn in the new order.
     */
    override fun notifyMovedCategory(fromPosition: Int, toPosition: Int) {
        header?.let { drawChips(it) }
    }

    override fun onRightToLeftSwipe(task: Task) {
        // Left skips; left on a skipped task takes the skip back
        if (task.resultType != ResultType.SKIPPED.id) skipTask(task) else completeOrResumeTask(task)
    }

    /**
     * Swiping right completes an open task or resumes a completed one.
     */
    override fun onLeftToRightSwipe(task: Task) = completeOrResumeTask(task)

    override fun completeOrResumeTask(task: Task) {
        // Without a context, such as after the fragment is detached, nothing happens.
        context?.completeOrResumeTask(task)
    }

    /**
     * The task's reminder is looked up by task id and the task notification type.
     */
    override suspend fun getNotificationTask(task: Task) =
        App.db.notificationDao().getByTypeAndId(task.id, TypeNotification.TASK.id)

    /**
     * A task without a category gives null.
     */
    override suspend fun getCategoryTask(task: Task) = task.category?.let { App.db.categoryDao().getById(it) }

    override suspend fun getSubtasksTask(task: Task) = App.db.taskDao().getSubtasksOfTask(task.id)
}
