/*
 * Coordinates editing, saving, deleting and undoing deletion of one goal between an EditGoalView,
 * the local database and remote image storage. Editable fields are held in LiveData, and the
 * observers registered by initPresenter push each change back to the view. Quality and category
 * names are looked up off the main thread first. Database and storage work runs in coroutines on
 * the IO dispatcher, and view calls made from those coroutines are switched to the main thread.
 * removeGoal keeps the goal's subtasks and their notifications in this presenter, so restoreGoal
 * can only put them back when called on the same instance after a removal.
 */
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

class EditGoalPresenter(internal val view: EditGoalView,private val lifecycleOwner: LifecycleOwner): CoroutineScope {
    /**
     * Launched coroutines run on the IO pool; UI work is moved to the main thread with
     * withContext.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO
    /**
     * Image bytes to upload. saveGoal uploads only when both this and uriPhoto are set;
     * restoreGoal uploads whenever this alone is set.
     */
    var byteArrayPhoto: ByteArray? = null
    var uriPhoto: Uri? = null
    var goal:Goal? = null
    private val user: FirebaseUser?

    private val _quality = MutableLiveData<Int?>(null)
    private val _categoryID = MutableLiveData<Long?>(null)
    private val _urlPhotoGoal = MutableLiveData<String?>(null)
    private val _deadline = MutableLiveData<LocalDate?>(null)
    /**
     * This is a var because init replaces it with the goal's database-backed LiveData. The initial
     * instance never receives a value, so statQualities stays null for a new goal.
     */
    private var _statQualities: LiveData<StatisticsQualities?> = MutableLiveData<StatisticsQualities?>()

    private val observerQuality = Observer<Int?> { value -> changeQuality() }
    private val observerCategory = Observer<Long?> { value -> changeCategory() }
    private val observerUrlPhotoGoal = Observer<String?> { value -> changeUrlPhotoGoal() }
    private val observerDeadline = Observer<LocalDate?> { value -> changeDeadline() }
    private val observerStatQualities = Observer<StatisticsQualities?> { value -> updateStatQualities() }

    private val listSubtasksOfGoal = mutableListOf<Task>()
    private val listNotifySubtasks = mutableListOf<NotificationItem>()

    private val imageRepository = ImageRepository()

    /**
     * Each setter writes LiveData.value, which must happen on the main thread, and triggers the
     * matching observer that refreshes the view.
     */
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
    /**
     * When true, saveGoal deletes the stored image at the goal's current photoUrl before writing
     * the row.
     */
    var isRemoveGoalPhoto: Boolean = false

    init {
        // The signed-in user is read only once, here. Photo uploads dereference it with !!, so
        // they need a user to have been signed in when the presenter was built.
        user = App.auth.currentUser
    }

    /**
     * Call this before init, so the first field values set in init are already observed and shown.
     */
    fun initPresenter(){
        _quality.observe(lifecycleOwner,observerQuality)
        _categoryID.observe(lifecycleOwner,observerCategory)
        _urlPhotoGoal.observe(lifecycleOwner,observerUrlPhotoGoal)
        _deadline.observe(lifecycleOwner,observerDeadline)
        _statQualities.observe(lifecycleOwner,observerStatQualities)
    }

    fun init(initGoal: Goal?) {
        goal = initGoal
        goal?.run {
            quality = goal!!.qualityType
            categoryID = goal!!.category
            urlPhotoGoal = goal!!.photoUrl
            // A goal without a deadline leaves the field unchanged rather than writing null.
            goal!!.deadline?.run { this@EditGoalPresenter.deadline = this }
            // The statistics LiveData is replaced here, after initPresenter observed the
            // placeholder, so the observer is registered again on the goal's own instance.
            _statQualities = App.db.statisticsQualitiesDao().getByActionLiveData(TypeAction.GOAL.id, goal!!.id)
            _statQualities.observe(lifecycleOwner, observerStatQualities)
        }
        view.init(goal)
    }

    fun saveGoal(name: String, description: String?, goalMax: Int?, rewardText: String?): Job = launch {
        // This is decided before anything is written, so a goal inserted below is still reported
        // to the view as created.
        val create = goal == null
        withContext(Dispatchers.Main) { view.saveGoalOnMain() }

        val idGoal = goal?.id ?: 0L
        // Empty text is stored as null; for example, a description of "" is saved as null.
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
        if (isRemoveGoalPhoto && oldUrl != null) {
            val resDelete = imageRepository.deleteImageByUrl(oldUrl)
            when (resDelete) {
                is ApiResult.Success -> {
                    uriPhoto = null
                    copyGoal.photoUrl = null
                }
                is ApiResult.Error -> {
                    withContext(Dispatchers.Main){
                        reportSaveGoalBooleanError(resDelete)
                    }
                    // A failed deletion aborts the save: no row is written and onSavedGoal is not
                    // sent.
                    return@launch
                }
            }
        }

        val goalID = if (create) {
            // Запись цели в БД
            App.db.goalDao().insert(copyGoal)
        } else {
            editGoalUpdate(copyGoal)
            copyGoal.id
        }
        // For a new goal, the id returned by insert replaces the 0 placeholder, so the upload
        // below names the image by the real id.
        copyGoal.id = goalID

        // Добавление фото, если установлена новая фотография
        if (uriPhoto != null && byteArrayPhoto != null) {
            // Passes the previous photoUrl, which is null for a new goal. On error the goal stays
            // saved without the new image and the save still completes.
            when (val resUpload = imageRepository.uploadGoalImage(user!!.uid, goalID.toString(), byteArrayPhoto!!, goal?.photoUrl)) {
                is ApiResult.Success -> {
                    uriPhoto = resUpload.data.toUri()
                }
                is ApiResult.Error -> {
                    withContext(Dispatchers.Main){
                        reportSaveGoalStringError(resUpload)
                    }
                    uriPhoto = null
                }
            }
        } else if (uriPhoto != null && byteArrayPhoto == null) {
            // A URI without bytes is dropped, so only an address returned by the upload is ever
            // written to the row.
            uriPhoto = null
        }

        // Редактирование записи цели, добавление uri фото, если имеется
        if (uriPhoto != null) {
            copyGoal.photoUrl = uriPhoto.toString()
            // This second write is needed because the image path depends on the goal id, which is
            // known only after the insert.
            App.db.goalDao().update(copyGoal)
        }
        withContext(Dispatchers.Main) { view.onSavedGoal(create) }
    }

    fun removeGoal(ctx: Context) = launch {
        goal?:return@launch
        listSubtasksOfGoal.clear()
        listNotifySubtasks.clear()
        // Both lists stay on the presenter so restoreGoal can reinsert the subtasks and
        // notifications.
        listSubtasksOfGoal.addAll(getAllSubtasksOfGoal(goal!!.id))
        // Notifications are cancelled before the goal row is removed.
        listNotifySubtasks.addAll(getAndRemoveAllNotifyOfListTasks(listSubtasksOfGoal, ctx))

        // Удаление фото из хранилища, если есть
        val url = goal!!.photoUrl
        if (url != null) {
            val resDelete = imageRepository.deleteImageByUrl(url)
            when (resDelete) {
                is ApiResult.Success -> {}
                is ApiResult.Error -> {
                    withContext(Dispatchers.Main){
                        reportRemoveGoalError(resDelete)
                    }
                    // If the image cannot be deleted, the goal row and its statistics are left in
                    // the database.
                    return@launch
                }
            }
        }

        // Удаление записи из базы данных
        deleteGoal(goal!!)
        // The statistics read here are passed to reportRemovedGoal together with the deleted goal.
        val qualities = statQualities
        statQualities?.run{ App.db.statisticsQualitiesDao().delete(this) }
        withContext(Dispatchers.Main) {
            reportRemovedGoal(goal!!, qualities)
        }
    }

    fun restoreGoal(ctx:Context, goal: Goal, statisticsQualities: StatisticsQualities?) = launch {
        // removeGoal already deleted the stored image, so the photo survives only if its bytes are
        // still held and the upload succeeds; otherwise photoUrl becomes null.
        if (byteArrayPhoto != null){
            when(val resUpload = imageRepository.uploadGoalImage(user!!.uid, goal.id.toString(), byteArrayPhoto!!, goal.photoUrl)){
                is ApiResult.Success -> {
                    uriPhoto = resUpload.data.toUri()
                }
                is ApiResult.Error -> {
                    withContext(Dispatchers.Main){
                        reportRestoreGoalError(resUpload)
                    }
                    uriPhoto = null
                }
            }
        }else uriPhoto = null
        goal.photoUrl = uriPhoto?.toString()
        // The goal is reinserted with the id it had before removal.
        App.db.goalDao().insert(goal)
        statisticsQualities?.run{ App.db.statisticsQualitiesDao().insert(this) }
        addAllSubtasksOfGoal(listSubtasksOfGoal)
        addAllNotifySubtasksOfGoal(listNotifySubtasks, ctx)
    }

    private fun changeQuality() = launch{
        // The lookup runs on IO; a null quality id skips the query and sends null to the view.
        val qualityLocal = quality?.let { App.db.qualityDao().getById(it) }

        withContext(Dispatchers.Main) {
            view.changeQuality(qualityLocal)
        }
    }

    private fun changeCategory() = launch{
        // A null id and a missing category both give a null name.
        val categoryName: String? = categoryID?.run { App.db.categoryDao().getById(this)?.name }
        withContext(Dispatchers.Main) {
            view.changeCategory(categoryName)
        }
    }

    /**
     * This is called from the LiveData observer on the main thread, so no dispatcher switch is
     * needed.
     */
    private fun changeUrlPhotoGoal(){
        view.changeUrlPhotoGoal(urlPhotoGoal)
    }

    private fun changeDeadline(){
        view.changeDeadline(deadline)
    }

    private fun updateStatQualities() = launch { }
}
