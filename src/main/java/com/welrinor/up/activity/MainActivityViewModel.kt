/*
 * Backs the main screen with observable state and a one-off image migration. Auth and sync status
 * live in two MutableLiveData fields that the auth listener and the small launch helpers set, and
 * that observers read through read-only LiveData getters. A countdown string to midnight is
 * published the same way. The migration moves goal and profile images from Firebase Storage URLs
 * to the app's own image server. For each image it first checks whether the server copy already
 * answers a HEAD request, then whether the Firebase copy does, and only then downloads the bytes,
 * uploads them through ImageRepository and rewrites the stored URL on success.
 */
package com.welrinor.up.activity

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.welrinor.up.App
import com.welrinor.up.api.ApiResult
import com.welrinor.up.repository.ImageRepository
import com.welrinor.up.util.StateAuth
import com.welrinor.up.util.StateSync
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class MainActivityViewModel : ViewModel() {

    /*****************************************************************************************
     * Наборы действий и его методы
     ****************************************************************************************/

    fun setProgressDayTime(str: String) {
        // Computes the time to midnight in whole minutes, ignoring seconds. At 14:25, minutesLeft
        // is 35 and hoursLeft is 23-14=9, giving 9 h 35 min. At 14:00, minutesLeft starts at 60,
        // so it becomes 0 and hoursLeft stays 24-14=10.
        val currentTime = LocalDateTime.now()
        var minutesLeft = 60 - currentTime.minute
        var hoursLeft = 24 - currentTime.hour
        if (minutesLeft != 60) {
            hoursLeft = 23 - currentTime.hour
        } else {
            minutesLeft = 0
        }
        // str must take the hours and then the minutes as its two format arguments. Setting value
        // directly means this must run on the main thread.
        _leftTimeDayString.value =
            String.format(str,  hoursLeft, minutesLeft)
    }

    /**
     * Maps every Firebase auth change to AUTHORIZED or NO_AUTHORIZED. It reads _authState, which
     * is declared further down, only when invoked, after construction has finished.
     */
    var authListener = FirebaseAuth.AuthStateListener {
            if (it.currentUser != null) {
                _authState.value = StateAuth.AUTHORIZED
            } else {
                _authState.value = StateAuth.NO_AUTHORIZED
            }
        }


    // ========== Firebase Migration ==========

    private val imageRepository = ImageRepository()

    /**
     * Runs authWithGoogle off the main thread, passing this view model along with the context.
     */
    fun firebaseAuthWithGoogle(context: Context) = viewModelScope.launch(Dispatchers.IO) {
        authWithGoogle(context, this@MainActivityViewModel)
    }

    // Запускаем обе миграции (профиль и цели)
    fun migrateFirebaseImagesToS3() = viewModelScope.launch(Dispatchers.IO) {
        migrateFirebaseImagesGoals()
        migrateFirebaseImageProfile()
    }

    // Сначала проверяем S3, потом Firebase
    fun migrateFirebaseImageProfile() = viewModelScope.launch(Dispatchers.IO) {
        // There is nothing to do without a signed-in user or a photo URL.
        val user = App.auth.currentUser ?: return@launch
        val firebaseUrl = user.photoUrl?.toString() ?: return@launch

        // Any URL that does not start with the Firebase Storage prefix is treated as already
        // migrated, so repeat calls stop here once the profile points elsewhere.
        if (!firebaseUrl.startsWith("https://firebasestorage")) {
            Log.i("Migration", "✅ Аватарка уже мигрирована")
            return@launch
        }

        // 1. Проверяем S3 (фото, которое будет после обновления)
        val photoServer = "https://api.goals-app.example/images/profiles/${user.uid}.jpg"
        if (checkImageExists(photoServer)) {
            val profileUpdates = UserProfileChangeRequest.Builder()
                .setPhotoUri(Uri.parse(photoServer)).build()
            // A failed profile update ends the run quietly, and the photo URL stays on Firebase.
            if (runCatching { user.updateProfile(profileUpdates).await() }.isFailure) return@launch
            Log.i("Migration", "✅ Аватарка обновлена для ${user.uid}")
            return@launch
        }

        Log.w("Migration", "⚠️ Аватарка не найдена в S3 (ищем в Firebase): $photoServer")

        // 2. Проверяем Firebase (по текущему photoUrl)
        val isFirebaseExists = checkImageExists(firebaseUrl)
        if (!isFirebaseExists) {
            Log.w("Migration", "⚠️ Аватарка не найдена в Firebase: $firebaseUrl")
            return@launch
        }

        // 3. Загружаем в S3
        val urlS3 = uploadProfileImageToS3(user.uid, firebaseUrl)
        if (urlS3.isNotEmpty()) {
            val profileUpdates = UserProfileChangeRequest.Builder()
                .setPhotoUri(Uri.parse(urlS3)).build()
            if (runCatching { user.updateProfile(profileUpdates).await() }.isFailure) return@launch
            Log.i("Migration", "📤 Аватарка загружена и обновлена! ${user.uid}")
        } else {
            Log.e("Migration", "❌ Ошибка загрузки аватарки на S3: ${user.uid}")
        }
    }

    fun migrateFirebaseImagesGoals() = viewModelScope.launch(Dispatchers.IO) {
        val user = App.auth.currentUser
        // Goals come from the local database, and each one that gets a new URL is written back
        // with update.
        val goals = App.db.goalDao().getGoalsWithFirebaseImages()

        // The same log line is written whether the user is missing or there is nothing to migrate.
        if (user == null || goals.isEmpty()) {
            Log.i("Migration", "✅ Все изображения целей уже мигрированы")
            return@launch
        }

        // Each goal is handled on its own: a missing image or a failed upload skips only that
        // goal, and the loop goes on.
        for (goal in goals) {
            val firebaseUrl = goal.photoUrl ?: continue

            // 1. Проверяем S3 (фото, которое будет после обновления)
            val photoServer = "https://api.goals-app.example/images/goals/${user.uid}/${goal.id}.jpg"
            if (checkImageExists(photoServer)) {
                goal.photoUrl = photoServer
                App.db.goalDao().update(goal)
                Log.i("Migration", "✅ Обновлена ссылка для цели ${goal.id}")
                continue
            }

            // 2. Проверяем Firebase (по текущему photoUrl)
            val isFirebaseExists = checkImageExists(firebaseUrl)
            if (!isFirebaseExists) {
                Log.w("Migration", "⚠️ Изображение не найдено на Firebase: $firebaseUrl")
                continue
            }

            // 3. Загружаем в S3
            val s3Url = uploadGoalImageToS3(user.uid, goal.id.toString(), firebaseUrl)
            if (s3Url.isNotEmpty()) {
                goal.photoUrl = s3Url
                App.db.goalDao().update(goal)
                Log.i("Migration", "📤 Загружено и обновлено: ${goal.id}")
            } else {
                Log.e("Migration", "❌ Ошибка загрузки на S3: ${goal.id}")
            }
        }
        Log.i("Migration", "🎯 Миграция завершена")
    }

    /**
     * Returns true only for HTTP 200 to a HEAD request within a 3 s connect and 3 s read timeout;
     * any other status, a timeout or an exception gives false. connect and responseCode block the
     * calling thread, which for these callers is Dispatchers.IO.
     */
    suspend fun checkImageExists(url: String): Boolean = try {
        val conn = withContext(Dispatchers.IO) {
            URL(url).openConnection() as HttpURLConnection
        }
        conn.requestMethod = "HEAD"
        conn.connectTimeout = 3000
        conn.readTimeout = 3000
        conn.connect()
        conn.responseCode == 200
    } catch (e: Exception) {
        false
    }

    /**
     * Reads the whole Firebase image into memory, hands it to ImageRepository and returns the URL
     * from ApiResult.Success. An ApiResult.Error or any exception gives an empty string, which
     * callers test with isNotEmpty.
     */
    suspend fun uploadGoalImageToS3(userId: String, goalId: String, firebaseUrl: String): String {
        return try {
            val bytes = withContext(Dispatchers.IO) {
                URL(firebaseUrl).openStream().use { it.readBytes() }
            }
            // Отправляем на наш сервер
            val result = imageRepository.uploadGoalImage(userId, goalId, bytes, null)
            when (result) {
                is ApiResult.Success -> result.data
                is ApiResult.Error -> ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Works like uploadGoalImageToS3 but for the profile image, keyed only by user id.
     */
    suspend fun uploadProfileImageToS3(userId: String, firebaseUrl: String): String {
        return try {
            val bytes = withContext(Dispatchers.IO) {
                URL(firebaseUrl).openStream().use { it.readBytes() }
            }
            // Отправляем на наш сервер
            val result = imageRepository.uploadProfileImage(userId, bytes, null)
            when (result) {
                is ApiResult.Success -> result.data
                is ApiResult.Error -> ""
            }
        } catch (e: Exception) {
            ""
        }
    }


    private val _leftTimeDayString = MutableLiveData<String>()
    /**
     * These start as NO_AUTHORIZED and NO_SYNCED until the listener or a helper below changes
     * them. They are internal so code in the module can set them directly.
     */
    internal val _authState = MutableLiveData(StateAuth.NO_AUTHORIZED)
    internal val _syncState = MutableLiveData(StateSync.NO_SYNCED)

    /**
     * viewModelScope runs on the main dispatcher, where setting value is allowed, and the launch
     * is cancelled along with the view model.
     */
    fun signIn() = viewModelScope.launch {
        _authState.value = StateAuth.LOGIN
    }

    fun signOut() = viewModelScope.launch {
        _authState.value = StateAuth.LOGOUT
    }

    fun failedSignIn() = viewModelScope.launch {
        _authState.value = StateAuth.LOGIN_FAILED
    }

    fun successSignIn() = viewModelScope.launch {
        _authState.value = StateAuth.LOGIN_SUCCESS
    }

    fun completedLogOut() = viewModelScope.launch {
        _authState.value = StateAuth.LOGOUT_COMPLETED
    }

    fun dataSyncStarted() = viewModelScope.launch {
        _syncState.value = StateSync.START
    }
    fun dataSyncCompleted() = viewModelScope.launch {
        _syncState.value = StateSync.COMPLETED
    }

    fun dataSynced() = viewModelScope.launch {
        _syncState.value = StateSync.SYNCED
    }

    fun dataNoSynced() = viewModelScope.launch {
        _syncState.value = StateSync.NO_SYNCED
    }

    /*****************************************************************************************
     * Наборы LiveData
     ****************************************************************************************/

    val leftTimeDayString: LiveData<String>
        get() = _leftTimeDayString

    /**
     * Read-only views of the mutable fields, exposed to observers.
     */
    val authState: LiveData<StateAuth>
        get() = _authState

    val syncState: LiveData<StateSync>
        get() = _syncState
}
