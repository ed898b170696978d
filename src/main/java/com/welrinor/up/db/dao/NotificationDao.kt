/*
 * Stores reminders for tasks and other parents, each keyed by the pair idparent and typeparent.
 * Queries select notifications by parent, by type or by a list of task ids. The wrappers insert,
 * delete by id, delete expired single tasks or clear the table, and after each one they call
 * tableStateDao().incrementVersionOrInsert with "notification". A write made through a Base method
 * alone is not recorded in the table state.
 */
package com.welrinor.up.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welrinor.up.App
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.util.TypeNotification
import java.time.LocalDate
import java.time.LocalTime

@Dao
interface NotificationDao : CrudDao<NotificationItem> {
    @Query("SELECT * FROM notification where idparent = :idParent and typeparent = :typeParent")
    suspend fun getAllByTypeAndId(idParent: Long, typeParent: Int): List<NotificationItem>

    /**
     * If idParent is null, the SQL comparison idparent = NULL never matches, so the result is
     * null.
     */
    @Query("SELECT * FROM notification where idparent = :idParent and typeparent = :typeParent limit 1")
    suspend fun getByTypeAndId(idParent: Long?, typeParent: Int): NotificationItem?

    @Query("SELECT * FROM notification where typeparent = :typeParent")
    suspend fun getAllByType(typeParent: Int): List<NotificationItem>

    @Query("SELECT * FROM notification where idparent in (:ids) and typeparent = :type")
    suspend fun getAllForTasks(ids: List<Long>, type: Int): List<NotificationItem>

    /**
     * Joins each notification to the task whose id equals idparent and deletes it when the task
     * repeats 'Single' and its date is earlier than dateNow, or its date is today and its time is
     * strictly earlier than timeNow. For example, a task due today at 09:00 with timeNow 10:00 is
     * deleted, but one due at 10:00 is kept. Rows whose typeparent equals excludeType are never
     * deleted.
     */
    @Query("DELETE FROM notification where id in (SELECT notification.id FROM notification inner join tasks on idparent = tasks.id and typeparent != :excludeType where tasks.repeat = 'Single' and ( tasks.dateexec < :dateNow or (tasks.dateexec = :dateNow and tasks.timeexec < :timeNow)))")
    suspend fun deleteAllExpiredBase(dateNow: LocalDate, timeNow: LocalTime, excludeType: Int)

    @Query("SELECT * FROM notification where id in (SELECT id FROM notification inner join tasks on idparent = tasks.id and typeparent = :TYPEPARENT_TASK where tasks.repeat = 'Single' and ( tasks.dateexec < :dateNow or (tasks.dateexec = :dateNow and tasks.timeexec < :timeNow)))")
    suspend fun getAllExpired(dateNow: LocalDate, timeNow: LocalTime): List<NotificationItem>

    @Query("SELECT * FROM notification where id = :id")
    suspend fun getById(
        id: Long
    ): NotificationItem?

    @Query("DELETE FROM notification where id = :id")
    suspend fun deleteByIdBase(
        id: Long
    )

    @Query("DELETE FROM notification")
    override suspend fun deleteAllBase()

    /**
     * REPLACE overwrites any existing row that has the same key, so inserting a list that was
     * already saved updates it in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBase(items: List<NotificationItem>)

    suspend fun insert(items: List<NotificationItem>) {
        insertBase(items)
        App.db.tableStateDao().incrementVersionOrInsert(this.fbTableName)
    }

    /**
     * The table state is updated even when no row had that id.
     */
    suspend fun deleteById(id: Long) {
        deleteByIdBase(id)
        App.db.tableStateDao().incrementVersionOrInsert(this.fbTableName)
    }

    /**
     * The version is bumped even when no notification had expired. Habit reminders are kept: each
     * one schedules the next.
     */
    suspend fun deleteAllExpired(dateNow: LocalDate, timeNow: LocalTime) {
        deleteAllExpiredBase(dateNow, timeNow, TypeNotification.HABIT.id)
        App.db.tableStateDao().incrementVersionOrInsert(this.fbTableName)
    }

    @Query("SELECT * FROM notification")
    override fun getAll(): List<NotificationItem>

    override val fbTableName: String
        get() = "notification"

    override suspend fun deleteAll() {
        deleteAllBase()
        App.db.tableStateDao().incrementVersionOrInsert(this.fbTableName)
    }
}
