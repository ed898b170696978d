/*
 * Backs the habit edit screen. It loads an existing habit or starts a blank draft, shows the
 * chosen quality and category on the view, and writes the habit, its schedules and their quality
 * statistics to the database. Database work runs on the IO dispatcher, and view callbacks and
 * LiveData writes switch to the main thread. initPresenter attaches the observers, after which
 * each quality or category change triggers a lookup and a view update. reloadStatQualities fills
 * statQualities, and removeHabit fills listHabitSchedules so that restoreHabit can reinsert those
 * schedules.
 */
package com.welrinor.up.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.welrinor.up.App
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.HabitSchedule
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.db.model.StatisticsQualities
import com.welrinor.up.helper.syncReminders
import com.welrinor.up.util.TypeAction
import com.welrinor.up.util.TypeDayOfWeek
import com.welrinor.up.util.TypeRepeatRule
import com.welrinor.up.util.addStatisticsQualities
import com.welrinor.up.view.EditHabitView
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditHabitPresenter(internal val view:EditHabitView,private val lifecycleOwner: LifecycleOwner):CoroutineScope{
    /**
     * Every launch here starts on Dispatchers.IO. The context holds no Job, so launched coroutines
     * share no parent.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Null means a new habit is being created. saveHabit inserts in that case, and otherwise
     * updates the habit while keeping its id, progress, check dates, sort order and section.
     */
    var habit:Habit? = null

    /**
     * The editor's choices beyond name, quality and category: repeat days, icon, colour, daily target
     * and reminders. A new habit repeats on every day of the week.
     */
    var draft = Habit(repeatRule = RepeatRule(TypeRepeatRule.WEEKLY.value, TypeDayOfWeek.entries.joinToString(",") { it.value }))
    private val _quality = MutableLiveData<Int?>(null)
    /**
     * The setter calls setValue, which must run on the main thread. This is why saveHabit switches
     * to Main before it clears the quality.
     */
    var quality: Int?
        get() = _quality.value
        set(value) {
            _quality.value = value
        }
    private val _categoryID = MutableLiveData<Long?>(null)
    var categoryID: Long?
        get() = _categoryID.value
        set(value) {
            _categoryID.value = value
        }
    /**
     * A MediatorLiveData only runs its sources while it has an active observer, and initPresenter
     * supplies that observer.
     */
    internal val _statQualities = MediatorLiveData<List<StatisticsQualities>>()
    private val observerQuality = Observer<Int?> {
        changeQuality()
    }
    private val observerCategory = Observer<Long?> {
        changeCategory()
    }

    private val observerStatQualities = Observer<List<StatisticsQualities>>{
        updateStatQualities()
    }

    /**
     * Holds the schedules that removeHabit read before deleting them. restoreHabit reinserts
     * exactly these.
     */
    internal val listHabitSchedules = mutableListOf<HabitSchedule>()
    internal val statQualities = mutableListOf<StatisticsQualities>()

    fun initPresenter(){
        _quality.observe(lifecycleOwner, observerQuality)
        _categoryID.observe(lifecycleOwner, observerCategory)
        _statQualities.observe(lifecycleOwner, observerStatQualities)
    }

    /**
     * For an existing habit, the draft starts as a copy, so editing the draft leaves habit
     * unchanged until save. Setting categoryID and quality fires the observers that show their
     * names. The setters use setValue, so this must be called on the main thread.
     */
    fun init(initHabit:Habit?){
        habit = initHabit
        if(habit != null){
            draft = habit!!.copy()
            categoryID = habit!!.category
            quality = habit?.qualityType
            reloadStatQualities(habit!!.id)
        }

        view.init(habit)
    }

    /**
     * Each schedule's statistics LiveData is attached as a source, and addSource has to be called
     * on the main thread. Sources are never removed, so each reload adds more sources, and a
     * source already added is not registered again; each emission replaces its schedule's entry.
     */
    internal fun reloadStatQualities(idHabit:Long) = launch{
        val schedules = getAllScheduleHabit(idHabit)

        statQualities.clear()
        schedules.forEach {
            val habitStatsLiveData = App.db.statisticsQualitiesDao().getByActionLiveData(TypeAction.HABIT_SCHEDULE.id,it.id)

            withContext(Dispatchers.Main){
                // Every emission replaces the schedule's entry, so repeated emissions and the
                // sources of earlier reloads leave one entry per schedule.
                _statQualities.addSource(habitStatsLiveData){ itStatQ ->
                    statQualities.removeAll { stat -> stat.idAction == it.id }
                    if(itStatQ!= null) statQualities.add(itStatQ)
                }
            }
        }
    }

    fun removeHabit() = launch{
        // Without a loaded habit, removal does nothing.
        val h = habit ?: return@launch

        // The schedules are read before deleteHabit removes them, so restoreHabit can still
        // reinsert them.
        listHabitSchedules.clear()
        listHabitSchedules.addAll(getAllScheduleHabit(h.id))
        deleteHabit(h)

        // tempStatQualities refers to the same list object as statQualities, not a copy.
        val tempStatQualities = statQualities
        if(statQualities.isNotEmpty()) {
            App.db.statisticsQualitiesDao().deleteStatisticsQualities(statQualities)
        }

        withContext(Dispatchers.Main){
            view.onRemovedHabit(h,tempStatQualities)
        }
    }

    fun restoreHabit(habit:Habit, statisticsQualities:List<StatisticsQualities>?)  = launch{
        App.db.habitDao().insert(habit)
        // A null or empty list skips the statistics insert.
        if(statisticsQualities != null && statisticsQualities.isNotEmpty()) {
            App.db.statisticsQualitiesDao().insertItems(statisticsQualities)
        }
        // The schedules are reinserted before the statistics are reloaded, so the reload sees them.
        addAllScheduleHabit(listHabitSchedules).join()
        reloadStatQualities(habit.id);
    }

    fun saveHabit(name:String,reduceDays:Boolean?,durationDays:Int?) = launch {

        val flagNewHabit = habit == null

        withContext(Dispatchers.Main){
            // The code treats -1 as no quality and stores null in its place.
            if(quality == -1) quality = null
        }

        // The name and duration come from the form, quality and category from their LiveData, and
        // repeat rule, goal, step, colour, icon and reminders from the draft. The remaining
        // tracking fields come from the stored habit. A new habit gets id 0 and progress 0.
        val newHabit = Habit(
            habit?.id ?: 0,
            quality,
            durationDays,
            null,
            name,
            habit?.completeDate,
            reduceDays,
            habit?.progress ?: 0,
            habit?.lastCheckDate,
            habit?.previousCheckDate,
            habit?.sortOrder,
            categoryID,
            draft.repeatRule,
            draft.goal,
            draft.step,
            draft.color,
            draft.iconRes,
            habit?.sectionId,
            draft.reminders
        )

        // Insert returns the new row id, which is written back to newHabit. Reminders are resynced
        // after the insert so that they include the new habit.
        newHabit.id = if (flagNewHabit) { App.db.habitDao().insert(newHabit).also { syncReminders(App.instance) } } else {
            editHabit(newHabit)
            newHabit.id
        }

        withContext(Dispatchers.Main){
            view.onSavedHabit(flagNewHabit)
        }
    }

    private fun editHabit(newHabit:Habit) = launch {
        App.db.habitDao().update(newHabit)
        syncReminders(App.instance)
        val schedules = getAllScheduleHabit(newHabit.id)

        // If the quality is unchanged, the statistics are left as they are.
        if(habit!!.qualityType == quality) return@launch

        // Example: if the quality changes from 3 to null, existing statistics are deleted. If it
        // changes from 3 to 5, each statistic's quality list becomes [5]. If it changes from null
        // to 5 with no statistics and two schedules, one statistics row with [5] is added per
        // schedule.
        if(statQualities.isNotEmpty()){
            if(quality == null){
                App.db.statisticsQualitiesDao().deleteStatisticsQualities(statQualities)
            }else{
                statQualities.toList().forEach {
                    it.idQualities = mutableListOf(quality!!)
                    App.db.statisticsQualitiesDao().update(it)
                }
            }
        }else {
            if (schedules.isNotEmpty() && quality != null) {
                schedules.forEach {
                    addStatisticsQualities(TypeAction.HABIT_SCHEDULE, it.id, listOf(quality!!))
                }
            }
        }
    }

    /**
     * Deletes the habit, then all its schedules, then resyncs reminders so none remain for it.
     */
    private fun deleteHabit(habit:Habit) = launch {
        App.db.habitDao().delete(habit)
        App.db.habitScheduleDao().deleteAllScheduleHabit(habit.id)
        syncReminders(App.instance)
    }

    /**
     * Runs the DAO query in a separate IO coroutine and resumes the caller with the schedule list.
     */
    internal suspend fun getAllScheduleHabit(idHabit:Long): List<HabitSchedule> = suspendCoroutine{
        CoroutineScope(Dispatchers.IO).launch {
            it.resume(App.db.habitScheduleDao().getAllByHabitId(idHabit))
        }
    }

    /**
     * Inserts the schedules one at a time. The returned Job lets restoreHabit wait until all are
     * written.
     */
    internal fun addAllScheduleHabit(scheduleList:List<HabitSchedule>) = launch {
        scheduleList.forEach {
            App.db.habitScheduleDao().insert(it)
        }
    }

    //listeners
    private fun changeQuality() = launch{
        // The Int quality id is widened to Long for the lookup. A null quality sends null, so the
        // view clears its display.
        val item = if (quality == null) null else App.db.qualityDao().getById(quality!!.toLong())
        withContext(Dispatchers.Main){
            view.changeQuality(item)
        }
    }

    private fun changeCategory() = launch {
        // The name is null when no category is chosen or no category with that id is found.
        val name = categoryID?.let { App.db.categoryDao().getById(it)?.name }
        withContext(Dispatchers.Main){
            view.changeCategory(name)
        }
    }

    private fun updateStatQualities() = launch {
        // Increments the stored version for the statistics table, or inserts a version entry if
        // none exists, keyed by the DAO's fbTableName.
        App.db.tableStateDao().incrementVersionOrInsert(App.db.statisticsQualitiesDao().fbTableName)
    }
}
