/*
 * Shows the user's habits for one date, category and completion filter. It keeps an in-memory
 * HabitDto list in step with Room LiveData and sends DiffUtil results to a HabitView. Setting any
 * of the three filter properties updates a StateFlow, whose collector calls reloadData; that
 * method clears the list, drops the old observers and subscribes again through init. New habit
 * rows are mapped, sorted and swapped into items under a mutex on the main thread. Toggling a
 * habit writes schedule rows, progress and statistics, and drag-and-drop reorders items in memory
 * before the sort orders are written back.
 */
package com.welrinor.up.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil

import com.welrinor.up.App
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.HabitDto
import com.welrinor.up.db.model.HabitSchedule
import com.welrinor.up.util.DiffUtilCallbackHabit
import com.welrinor.up.util.SyncObserverDecorator
import com.welrinor.up.util.TypeAction
import com.welrinor.up.util.addStatisticsQualities
import com.welrinor.up.util.removeStatisticsQualities
import com.welrinor.up.view.HabitView

import java.util.Collections

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.joda.time.LocalDate

class HabitPresenter(
    val view: HabitView,
    private val lifecycleOwner: LifecycleOwner) :
    CoroutineScope, CrudPresenter<HabitDto> {

    /**
     * A launch with no explicit dispatcher runs on IO, so the database calls in
     * completeOrResumeHabit, updateSortOrders and onMovedHabit stay off the main thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    override val items by lazy { mutableListOf<HabitDto>() }

    /**
     * Lets only one of two steps touch items at a time: the clear-and-diff in reloadData and the
     * rebuild in onReceiveData. This way each diff compares a stable old list with the new one.
     */
    private val mutex by lazy { Mutex() }

    private lateinit var liveData: LiveData<List<Habit>>

    private lateinit var scheduleLiveData: LiveData<List<HabitSchedule>>

    private val observerSchedule = SyncObserverDecorator(App.db.habitScheduleDao()) {
    }

    private val observer = SyncObserverDecorator(App.db.habitDao()) {
        onReceiveData(it)
    }

    /**
     * Needs liveData and scheduleLiveData to be set already by init(). The clear is launched, so
     * it can run after the observers have been swapped; the mutex keeps it from running in the
     * middle of a rebuild.
     */
    fun reloadData() {
        launch(Dispatchers.Main.immediate) {
            mutex.withLock {
                val oldItems = items.toMutableList()
                items.clear()
                view.notifyChangedHabit(DiffUtil.calculateDiff(DiffUtilCallbackHabit(oldItems, items)))
            }
        }
        liveData.removeObservers(lifecycleOwner)
        scheduleLiveData.removeObservers(lifecycleOwner)
        init()
        // Reads the preferences again, so settings changed elsewhere take effect on the next batch
        // of data.
        isClickableHabits = App.sharedPrefs.getBoolean("clickable_habit_item", true)
        isMoveToEndDoneHabit = App.sharedPrefs.getBoolean("move_end_done_habit", false)
    }

    fun init() {
        // The comparison with true turns a null completion flag into false.
        liveData =
            App.db.habitDao().getActiveLiveDataCategory(flagCompletedHabit == true, currentCategory)
        liveData.observe(lifecycleOwner, observer)

        scheduleLiveData = App.db.habitScheduleDao().getAllLiveData()
        scheduleLiveData.observe(lifecycleOwner, observerSchedule)
    }

    private fun onReceiveData(data: List<Habit>?) {
        if (data == null) return

        launch {
            mutex.withLock {
                val oldItems = mutableListOf<HabitDto>()
                oldItems.addAll(items)

                // The stable second sort moves unchecked items ahead of checked ones (false sorts
                // before true) and keeps sortOrder within each group. For example, sortOrders 0,
                // 1, 2 where only item 0 is checked come out as 1, 2, 0.
                val items = data
                    .map { it.toHabitDto(currentDateHabit!!.toDateTimeAtStartOfDay()) }
                    .sortedBy { it.habit.sortOrder }
                    .let {
                        when (isMoveToEndDoneHabit) {
                            true -> it.sortedBy { item -> item.checkedToday }
                            false -> it
                        }
                    }

                // Items is changed on Main, the thread the view works on when it is notified.
                withContext(Dispatchers.Main) {
                    this@HabitPresenter.items.clear()
                    this@HabitPresenter.items.addAll(items)

                    val callback = DiffUtilCallbackHabit(oldItems, this@HabitPresenter.items)

                    val result = DiffUtil.calculateDiff(callback)
                    view.notifyChangedHabit(result)
                    // This refers to the local freshly built list, not the field.
                    view.toggleTintHabit(items.isEmpty())
                    view.updateView(currentDateHabit!!)
                }
            }
        }
    }

    fun completeOrResumeHabit(dto: HabitDto) = launch {
        // A habit with a complete date cannot be checked or unchecked.
        if (dto.habit.completeDate != null) return@launch

        var historyItem =
            App.db.habitScheduleDao().getByDate(dto.habit.id, currentDateHabit!!.toDateTimeAtStartOfDay())
        // Unchecking lowers progress by one and deletes today's schedule row. The row read just
        // above is kept for removing statistics below.
        if (dto.checkedToday) {
            App.db.habitDao().updateProgress(dto.habit.id, dto.progress.minus(1))

            App.db.habitScheduleDao()
                .deleteScheduleByHabitAndDate(dto.habit.id, currentDateHabit!!.toDateTimeAtStartOfDay())
        } else {
            historyItem = HabitSchedule(habitId = dto.habit.id, date = currentDateHabit!!.toDateTimeAtStartOfDay())
            historyItem.id = App.db.habitScheduleDao().insert(historyItem)

            val last = App.db.habitScheduleDao().getLastByHabit(dto.habit.id)

            val newProgress = dto.progress.plus(1)
            App.db.habitDao().updateProgress(dto.habit.id, newProgress)

            // With durationDays 21 and progress 20, the new value 21 meets the target, so the
            // habit is marked complete on the date of its last schedule row. A null duration
            // compares against 0, so any check completes the habit.
            if (newProgress >= dto.habit.durationDays ?: 0) {
                App.db.habitDao().updateCompletedDay(dto.habit.id, last!!.date)
            }
        }

        val quality = dto.habit.qualityType

        if (quality != null) {
            // checkedToday still holds the state from before the toggle, so false here means a
            // schedule row was just inserted.
            if (!dto.checkedToday) {
                addStatisticsQualities(TypeAction.HABIT_SCHEDULE, historyItem!!.id, listOf(quality))
            } else {
                historyItem?.let {
                    removeStatisticsQualities(TypeAction.HABIT_SCHEDULE, it.id)
                }
            }
        }
    }

    /**
     * The result is a Deferred that holds null when the habit has no category.
     */
    fun getCategoryHabit(habit: Habit) = async {
        if (habit.category == null) return@async null
        App.db.categoryDao().getById(habit.category!!)
    }

    fun moveHabit(fromPosition: Int, toPosition: Int): Boolean {
        // Completed habits never move. When done habits are kept at the end, a move that starts or
        // ends on a checked item is refused.
        if (items[fromPosition].habit.completeDate != null ||
            (isMoveToEndDoneHabit && items[fromPosition].checkedToday) ||
            (isMoveToEndDoneHabit && items[toPosition].checkedToday)
        ) return false

        // Moving from 1 to 4 gives delta 1 and finish 3, so the swaps are (1,2), (2,3), (3,4).
        // Moving from 4 to 1 swaps (4,3), (3,2), (2,1). When from equals to, the range is empty.
        val delta = if (fromPosition < toPosition) 1 else -1

        val finishPosition = toPosition - delta

        for (i in IntProgression.fromClosedRange(fromPosition, finishPosition, delta))
            Collections.swap(items, i, i + delta)

        view.notifyMovedHabit(fromPosition, toPosition)
        return true
    }

    /**
     * Numbers sortOrder from 0 across the items that share the moved item's done flag. A position
     * that is out of range does nothing.
     */
    fun updateSortOrders(movePosition: Int?) = launch {
        if (movePosition == null) return@launch

        try {
            val done = items[movePosition].done
            items.filter { it.done == done }.forEachIndexed { i, item ->
                item.habit.sortOrder = i
            }
        } catch (e: IndexOutOfBoundsException) {
            return@launch
        }
    }

    /**
     * Saves the sort orders set by updateSortOrders, with the writes placed between
     * observer.stop() and observer.run().
     */
    fun onMovedHabit() = launch {
        observer.stop()

        for (item in items)
            App.db.habitDao().addOrUpdate(item.habit)

        observer.run()
    }

    fun toggleVisibilityTypeHabits() {
        isVisibleTypeHabits = !isVisibleTypeHabits

        view.onChangeVisibleTypeHabits(isVisibleTypeHabits)
    }

    /**
     * Flipped by toggleVisibilityTypeHabits, which passes the new value to the view.
     */
    var isVisibleTypeHabits = false

    var isClickableHabits = App.sharedPrefs.getBoolean("clickable_habit_item", true)
    private var isMoveToEndDoneHabit = App.sharedPrefs.getBoolean("move_end_done_habit", false)

    private val _flagCompletedHabit = MutableStateFlow<Boolean?>(false)

    private val _currentCategory = MutableStateFlow<Long?>(null)

    /**
     * Starts at today's date.
     */
    private val _currentDateHabit = MutableStateFlow<LocalDate?>(LocalDate.now())

    // Any change of a filter reloads the list
    init {
        // A StateFlow gives its current value as soon as it is collected, so each collector calls
        // reloadData once at startup. After that it calls it only when the value changes, because
        // equal values are not emitted again.
        CoroutineScope(Dispatchers.Main).launch {
            _flagCompletedHabit.collect {
                reloadData()
            }
        }
        CoroutineScope(Dispatchers.Main).launch {
            _currentCategory.collect {
                reloadData()
            }
        }
        CoroutineScope(Dispatchers.Main).launch {
            _currentDateHabit.collect {
                reloadData()
            }
        }
    }

    /**
     * Each of these setters writes to its StateFlow, so assigning a new value reloads the list.
     */
    var flagCompletedHabit : Boolean?
        get() = _flagCompletedHabit.value
        set(value) { _flagCompletedHabit.value = value }

    var currentCategory: Long?
        get() = _currentCategory.value
        set(value) { _currentCategory.value = value }

    var currentDateHabit: LocalDate?
        get() = _currentDateHabit.value
        set(value) { _currentDateHabit.value = value }
}
