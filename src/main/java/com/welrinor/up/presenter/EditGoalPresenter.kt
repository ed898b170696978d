package com.welrinor.up.presenter

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.firebase.auth.FirebaseUser
import com.welrinor.up.App
import com.welrinor.up.api.ApiResult
import com.welrinor.up.db.model.Goal
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.db.model.StatisticsQualities
import com.welrinor.up.db.model.Task
import com.welrinor.up.repository.ImageRepository
import com.welrinor.up.util.TypeAction
import com.welrinor.up.view.EditGoalView
import java.time.LocalDate
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditGoalPresenter(private val view: EditGoalView,private val lifecycleOwner: LifecycleOwner): CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO
    var byteArrayPhoto: ByteArray? = null
    var uriPhoto: Uri? = null
    var goal:Goal? = null
    private val user: FirebaseUser?

    private val _quality = MutableLiveData<Int?>(null)
    private val _categoryID = MutableLiveData<Long?>(null)
    private val _urlPhotoGoal = MutableLiveData<String?>(null)
    private val _deadline = MutableLiveData<LocalDate?>(null)
    private var _statQualities: LiveData<StatisticsQualities> = MutableLiveData<StatisticsQualities>()

    private val observerQuality = Observer<Int?> { value -> changeQuality() }
    private val observerCategory = Observer<Long?> { value -> changeCategory() }
    private val observerUrlPhotoGoal = Observer<String?> { value -> changeUrlPhotoGoal() }
    private val observerDeadline = Observer<LocalDate?> { value -> changeDeadline() }
    private val observerStatQualities = Observer<StatisticsQualities?> { value -> updateStatQualities() }

    private val listSubtasksOfGoal = mutableListOf<Task>()
    private val listNotifySubtasks = mutableListOf<NotificationItem>()

    private val imageRepository = ImageRepository()

    var quality: Int?
        get() = _quality.value
        set(value) {_quality.value = value}
    var categoryID: Long?
        get() = _categoryID.value
        set(value) {_categoryID.value = value}
    var urlPhotoGoal: String?
        get() = _urlPhotoGoal.value
        set(value) {_urlPhotoGoal.value = value}
    var deadline: LocalDate?
        get() = _deadline.value
        set(value) {_deadline.value = value}
    val statQualities: StatisticsQualities?
        get() = _statQualities.value
    var isRemoveGoalPhoto: Boolean = false

    init {
        user = App.auth.currentUser
    }

    /**
     * Observers are bound to lifecycleOwner, so view callbacks only fire while it is active; call
     * this before init so restored values reach the view.
     */
    fun initPresenter(){
        _quality.observe(lifecycleOwner,observerQuality)
        _categoryID.observe(lifecycleOwner,observerCategory)
        _urlPhotoGoal.observe(lifecycleOwner,observerUrlPhotoGoal)
        _deadline.observe(lifecycleOwner,observerDeadline)
        _statQualities.observe(lifecycleOwner,observerStatQualities)
    }

    /**
     * A null goal means a new goal is being created; the fields stay null and view.init receives
     * null.
     */
    fun init(initGoal: Goal?) {
        goal = initGoal
        goal?.run {
            quality = goal!!.qualityType
            categoryID = goal!!.category
            urlPhotoGoal = goal!!.photoUrl
            // The deadline is only copied when the goal has one, so an earlier value in _deadline
            // is kept for goals without a deadline.
            goal!!.deadline?.run { this@EditGoalPresenter.deadline = this }
            // The statistics LiveData is replaced here, after initPresenter may already have
            // observed the placeholder, so the observer registered earlier stays on the old
            // instance.
            _statQualities = App.db.statisticsQualitiesDao().getByActionLiveData(TypeAction.GOAL.id, goal!!.id)
        }
        view.init(goal)
    }

    /**
     * Runs on the IO dispatcher; every view call is switched to Main because LiveData setters and
     * views require the main thread.
     */
    fun saveGoal(name: String, description: String?, goalMax: Int?, rewardText: String?): Job = launch {
        // Captured before any write, since the goal field itself is not replaced during the save.
        val create = goal == null
        withContext(Dispatchers.Main) { view.saveGoalOnMain() }

        val idGoal = goal?.id ?: 0L
        val descriptionLocal = if (description.isNullOrEmpty()) null else description
        val startDate: LocalDate = goal?.startDate ?: LocalDate.now()
        val progress = goal?.progress ?: 0
        val completeDate = goal?.completeDate
        val sort = goal?.sortOrder
        val rewardVal = if (rewardText.isNullOrEmpty()) null else rewardText

        val copyGoal = Goal(idGoal, name, descriptionLocal, startDate, deadline, progress,
            quality, goalMax, completeDate, null, null, sort, categoryID, urlPhotoGoal, rewardVal)

        // Удаление фото из хранилища, если нужно
        val oldUrl = goal?.photoUrl
        // The old photo is deleted only when removal was requested; a failed delete stops the save
        // before the database is touched.
        if (isRemoveGoalPhoto && oldUrl != null) {
            val resDelete = imageRepository.deleteImageByUrl(oldUrl)
            when (resDelete) {
                is ApiResult.Success -> {
                    uriPhoto = null
                    copyGoal.photoUrl = null
                }
                is ApiResult.Error -> {
                    withContext(Dispatchers.Main){
                        view.saveGoalDeleteErrorOnMain(resDelete)
                    }
                    return@launch
                }
            }
        }

        // For a new goal the database assigns the id, which is then needed as the storage key for
        // the photo upload.
        val goalID = if (create) {
            // Запись цели в БД
            App.db.goalDao().insert(copyGoal)
        } else {
            // editGoal starts its own coroutine and is not awaited, so this update and the later
            // photo update are not ordered against each other.
            editGoal(copyGoal)
            copyGoal.id
        }
        copyGoal.id = goalID

        // Добавление фото, если установлена новая фотография
        if (uriPhoto != null && byteArrayPhoto != null) {
            // The previous URL is passed along with the new bytes; a failed upload still lets the
            // goal save, only without a new photo URL.
            when (val resUpload = imageRepository.uploadGoalImage(user!!.uid, goalID.toString(), byteArrayPhoto!!, goal?.photoUrl)) {
                is ApiResult.Success -> {
                    uriPhoto = resUpload.data.toUri()
                }
                is ApiResult.Error -> {
                    withContext(Dispatchers.Main){
                        view.saveGoalUploadErrorOnMain(resUpload)
                    }
                }
            }
        } else if (uriPhoto != null && byteArrayPhoto == null) {
            uriPhoto = null
        }

        // Редактирование записи цели, добавление uri фото, если имеется
        if (uriPhoto != null) {
            copyGoal.photoUrl = uriPhoto.toString()
            editGoal(copyGoal)
        }
        withContext(Dispatchers.Main) { view.saveGoalFinishOnMain(create) }
    }

    private suspend fun deleteGoalTask(goal: Goal){
        App.db.goalDao().delete(goal)
    }

    private fun deleteGoal(goal: Goal) = launch { deleteGoalTask(goal) }

    private suspend fun editGoalTask(newGoal: Goal){
        App.db.goalDao().update(newGoal)
    }

    private fun editGoal(newGoal: Goal) = launch { editGoalTask(newGoal) }

    /**
     * Subtasks and their notifications are kept in the presenter lists so restoreGoal can put them
     * back after an undo.
     */
    fun removeGoal(ctx: Context) = launch {
        goal?:return@launch
        listSubtasksOfGoal.clear()
        listNotifySubtasks.clear()
        listSubtasksOfGoal.addAll(getAllSubtasksOfGoal(goal!!.id))
        // Notifications are cancelled and unlinked from their tasks before the goal row is
        // removed.
        listNotifySubtasks.addAll(getAndRemoveAllNotifyOfListTasks(ctx, listSubtasksOfGoal))

        // Удаление фото из хранилища, если есть
        val url = goal!!.photoUrl
        // If deleting the stored photo fails, nothing is removed from the database, though subtask
        // notifications are already cancelled.
        if (url != null) {
            val resDelete = imageRepository.deleteImageByUrl(url)
            when (resDelete) {
                is ApiResult.Success -> {}
                is ApiResult.Error -> {
                    withContext(Dispatchers.Main){
                        view.removeGoalErrorOnMain(resDelete)
                    }
                    return@launch
                }
            }
        }

        // Удаление записи из базы данных
        deleteGoal(goal!!)
        // The statistics are captured before deletion so the view can hand them back to
        // restoreGoal.
        val qualities = statQualities
        statQualities?.run{ App.db.statisticsQualitiesDao().delete(this) }
        withContext(Dispatchers.Main) {
            view.removeGoalFinishOnMain(goal!!, qualities)
        }
    }

    /**
     * Reinserts the goal with its original id; the photo is re-uploaded only from bytes still
     * held, otherwise the photo URL is cleared.
     */
    fun restoreGoal(ctx:Context, goal: Goal, statisticsQualities: StatisticsQualities?) = launch {
        if (byteArrayPhoto != null){
            when(val resUpload = imageRepository.uploadGoalImage(user!!.uid, goal.id.toString(), byteArrayPhoto!!, goal.photoUrl)){
                is ApiResult.Success -> {
                    uriPhoto = resUpload.data.toUri()
                }
                is ApiResult.Error -> {
                    withContext(Dispatchers.Main){
                        view.restoreGoalErrorOnMain(resUpload)
                    }
                }
            }
        }else uriPhoto = null
        goal.photoUrl = uriPhoto?.toString()
        // The goal row is inserted before statistics, subtasks and notifications, which refer to
        // it by id.
        App.db.goalDao().insert(goal)
        statisticsQualities?.run{ App.db.statisticsQualitiesDao().insert(this) }
        addAllSubtasksOfGoal(listSubtasksOfGoal)
        addAllNotifySubtasksOfGoal(ctx, listNotifySubtasks)
    }

    fun changePhotoResult(result: Uri?, bitmap: Bitmap?) = launch {
        byteArrayPhoto = null
        if (result == null || bitmap == null) {
            withContext(Dispatchers.Main) {view.changePhotoResultOnMain(null) }
            return@launch
        }
        // The image is cleared on the main thread before the new one is set.
        withContext(Dispatchers.Main) { view.setImage(null) }
        withContext(Dispatchers.IO) {
            view.setImage(result)
            // The longest side starts at 2000 and the result is compressed with default settings;
            // byteArrayPhoto was cleared first so a cancelled or failed pick leaves no stale
            // bytes.
            var scaleBit = ImageCompress.resizeBitmap(bitmap, 2000)
            byteArrayPhoto = ImageCompress.compressBitmap(scaleBit)
            // The result of this 50-quality pass is recycled at once and not used.
            ImageCompress.compressBitmap(scaleBit, 50, false).recycle()

            // Halving the width each pass keeps the encoded photo at or under 1,000,000 bytes; a
            // 2000px image still over the limit is retried at 1000px, then 500px, always resized
            // from the original bitmap.
            while (byteArrayPhoto!!.size > 1_000_000) {
                scaleBit = ImageCompress.resizeBitmap(bitmap, scaleBit.width / 2)
                byteArrayPhoto = ImageCompress.compressBitmap(scaleBit)
            }
            scaleBit.recycle()
        }
        withContext(Dispatchers.Main) { view.changePhotoResultOnMain(result) }
    }


    private suspend fun getAllSubtasksOfGoalIo(idGoal: Long): List<Task> {
        return App.db.taskDao().getTasksByGoalId(idGoal).first()
    }

    private suspend fun getAllSubtasksOfGoal(idGoal: Long): List<Task> = withContext(
        Dispatchers.IO){ getAllSubtasksOfGoalIo(idGoal) }

    /**
     * Every task is unlinked from its schedule even when it had no notifications.
     */
    private suspend fun getAndRemoveAllNotifyOfListTasksIo(
        listTasks: List<Task>,
        context: Context
    ): List<NotificationItem> {
        val listNotify = mutableListOf<NotificationItem>()
        listTasks.forEach { task ->
            listNotify.addAll(task.scheduleNotify ?: mutableListOf())
            task.scheduleNotify?.run { removeNotification(context, task) }
            App.db.goalDao().setNullIdScheduleNotifyByIdTask(task.id)
        }
        return listNotify
    }

    private suspend fun getAndRemoveAllNotifyOfListTasks(
        context: Context,
        listTasks: List<Task>
    ): List<NotificationItem> = withContext(Dispatchers.IO) {
        return@withContext getAndRemoveAllNotifyOfListTasksIo(listTasks, context)
    }

    private suspend fun addAllNotifySubtasksOfGoalTask(
        notifyList: List<NotificationItem>,
        context: Context
    ) {
        notifyList.forEach {
            val idNotify = App.db.goalDao().insertNotify(it)
            // The new notification id is written back onto its task; idTask must be set for every
            // restored item.
            App.db.goalDao().setIdScheduleNotifyByIdTask(idNotify, it.idTask!!)
            scheduleNotification(context, it)
        }
    }

    private fun addAllNotifySubtasksOfGoal(context: Context, notifyList: List<NotificationItem>) = launch {
        addAllNotifySubtasksOfGoalTask(notifyList, context)
    }

    private suspend fun addAllSubtasksOfGoalTask(tasksList: List<Task>) {
        App.db.taskDao().insertTasks(tasksList)
    }

    private fun addAllSubtasksOfGoal(tasksList: List<Task>) = launch{ addAllSubtasksOfGoalTask(tasksList) }

    private fun changeQuality() = launch{
        val qualityLocal = quality?.let { App.db.qualityDao().getById(it) }

        withContext(Dispatchers.Main) {
            view.changeQuality(qualityLocal)
        }
    }

    private fun changeCategory() = launch{
        val categoryName: String? = categoryID?.run { App.db.categoryDao().getById(this)?.name }
        withContext(Dispatchers.Main) {
            view.changeCategory(categoryName)
        }
    }

    private fun changeUrlPhotoGoal(){
        view.changeUrlPhotoGoal(urlPhotoGoal)
    }

    private fun changeDeadline(){
        view.changeDeadline(deadline)
    }

    private fun updateStatQualities() = launch { }
}
