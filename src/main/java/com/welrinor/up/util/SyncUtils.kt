package com.welrinor.up.util

import android.app.Activity
import android.util.Log
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.welrinor.up.App
import com.welrinor.up.db.LocalDateConverter
import com.welrinor.up.db.LocalDateTimeConverter
import com.welrinor.up.db.LocalTimeConverter
import com.welrinor.up.db.dao.CrudDao
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.Goal
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.HabitSchedule
import com.welrinor.up.db.model.LifecycleItem
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.StatisticsPomo
import com.welrinor.up.db.model.StatisticsQualities
import com.welrinor.up.db.model.Task
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Empties every table, table versions included, so the next sync starts from the cloud copy.
 */
fun cleanAllData(): Job = CoroutineScope(Dispatchers.IO).launch { App.db.clearAllTables() }

/**
 * Rebuilds the activity and its screens after the data under them was replaced.
 */
fun updateUI(activity: Activity) = activity.recreate()

/**
 * The signed-in user's node in the remote store (null while nobody is signed in): FB_TABLE_STATE
 * holds each table's version, and each FB_* table node its rows.
 */
val userReference: DatabaseReference?
    get() = App.auth.currentUser?.uid?.let { FirebaseDatabase.getInstance().reference.child(it) }

/** Rows travel as the text the database stores (the db converters), numbers and booleans as they are. */
private val syncGson: Gson = GsonBuilder()
    .registerTypeAdapter(LocalDate::class.java, textAdapter(LocalDateConverter::fromLocalDate, LocalDateConverter::toLocalDate))
    .registerTypeAdapter(LocalDateTime::class.java,
        textAdapter(LocalDateTimeConverter::fromLocalDateTime, LocalDateTimeConverter::toLocalDateTime))
    .registerTypeAdapter(LocalTime::class.java, textAdapter(LocalTimeConverter::fromLocalTime, LocalTimeConverter::toLocalTime))
    .create()

private fun <T> textAdapter(write: (T?) -> String?, read: (String?) -> T?) = object : TypeAdapter<T>() {
    override fun write(out: JsonWriter, value: T?) {
        out.value(write(value))
    }

    override fun read(reader: JsonReader): T? = read(reader.nextString())
}.nullSafe()

private class SyncedTable<T : Any>(val dao: CrudDao<T>, val type: Class<T>) {
    fun rows(): Any? = syncGson.fromJson(syncGson.toJson(dao.getAll()), List::class.java)

    /** Replaces the local rows with the remote ones, keeping their ids. */
    suspend fun replaceWith(remote: Any?) {
        val rows = (remote as? Map<*, *>)?.values ?: remote as? List<*> ?: emptyList<Any>()
        dao.deleteAllBase()
        rows.filterNotNull().forEach { dao.insertBase(syncGson.fromJson(syncGson.toJsonTree(it), type)) }
    }
}

private fun syncedTables() = with(App.db) {
    listOf(
        SyncedTable(taskDao(), Task::class.java), SyncedTable(goalDao(), Goal::class.java),
        SyncedTable(habitDao(), Habit::class.java), SyncedTable(habitScheduleDao(), HabitSchedule::class.java),
        SyncedTable(categoryDao(), CategoryItem::class.java), SyncedTable(qualityDao(), QualityItem::class.java),
        SyncedTable(lifecycleDao(), LifecycleItem::class.java),
        SyncedTable(notificationDao(), NotificationItem::class.java),
        SyncedTable(statisticsPomoDao(), StatisticsPomo::class.java),
        SyncedTable(statisticsQualitiesDao(), StatisticsQualities::class.java)
    )
}

/**
 * Two-way sync with the signed-in user's node: a table whose local version is newer than the remote
 * one is uploaded (rows and version in one update), a table whose remote version is newer replaces
 * the local rows. A finished sync stores its time under PREF_DATE_TIME_LAST_SYNC_DATE.
 */
fun syncDataFirebase(): Job = CoroutineScope(Dispatchers.IO).launch {
    val user = userReference ?: return@launch
    try {
        val remoteVersions = user.child(FB_TABLE_STATE).get().await().value as? Map<*, *> ?: emptyMap<String, Any>()
        val upload = HashMap<String, Any?>()
        for (table in syncedTables()) {
            val name = table.dao.fbTableName
            val local = App.db.tableStateDao().getByTableName(name)?.version ?: 0
            val remote = (remoteVersions[name] as? Number)?.toInt() ?: 0
            if (local > remote) {
                upload[name] = table.rows()
                upload["$FB_TABLE_STATE/$name"] = local
            } else if (remote > local) {
                table.replaceWith(user.child(name).get().await().value)
                App.db.tableStateDao().updateVersionOrInsert(remote, name)
            }
        }
        if (upload.isNotEmpty()) user.updateChildren(upload).await()
        App.prefEditor.putString(PREF_DATE_TIME_LAST_SYNC_DATE, LocalDateTime.now().format(DateFormats.fullDateTime)).apply()
    } catch (e: Exception) {
        Log.e("syncDataFirebase", "sync failed", e)
    }
}
