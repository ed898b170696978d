/*
 * Reads and writes habit rows through Room, and pairs most writes with a table version bump. Each
 * mutating wrapper runs its Base query first and then calls incrementVersionOrInsert on the
 * table-state DAO with fbTableName. Callers should use the wrapper, not the Base method, whenever
 * that version has to move. Active lists require at least one habit_schedule row, so schedule
 * deletions in HabitScheduleDao change what they return.
 */
package com.welrinor.up.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.welrinor.up.App
import com.welrinor.up.db.model.Habit
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

/**
 * Habits with a non-null action are left out of the counts, active lists and statistics below;
 * soft-deleted rows stay in the table with deleted = 1.
 */
@Dao
interface HabitDao : CrudDao<Habit> {
    /**
     * Key passed to incrementVersionOrInsert; it is not the SQL table name, which is habit.
     */
    override val fbTableName: String
        get() = "habits"

    /**
     * Unfiltered: includes soft-deleted rows and habits with an action.
     */
    @Query("SELECT * FROM habit")
    override fun getAll(): List<Habit>

    @Query("SELECT COUNT(*) FROM habit WHERE deleted = 0 AND action IS NULL")
    suspend fun getAllCount(): Int

    /**
     * A habit with no habit_schedule rows is left out; the default limit of Int.MAX_VALUE makes
     * the list effectively unbounded, highest id first.
     */
    @Query(
        "SELECT * FROM habit WHERE id IN (SELECT habit_id FROM habit_schedule) AND deleted = 0 AND action IS NULL ORDER BY id DESC LIMIT :limit"
    )
    fun getAllActive(limit: Int = Int.MAX_VALUE): List<Habit>

    @Query("SELECT * FROM habit WHERE id = :id")
    suspend fun getById(id: Long): Habit?

    @Query("SELECT * FROM habit WHERE id = :id")
    fun getByIdFlow(id: Long): Flow<Habit?>

    @Query(
        "SELECT * FROM habit WHERE id IN (SELECT habit_id FROM habit_schedule) AND deleted = 0 AND action IS NULL ORDER BY id DESC LIMIT :limit"
    )
    fun getAllActiveFlow(limit: Int): Flow<List<Habit>>

    suspend fun getAllWithNonNullReminders(limit: Int = Int.MAX_VALUE): List<Habit>

    /**
     * SQL evaluates every right-hand side against the old row, so previous_check_at receives the
     * last_check_at held before this update; e.g. old last_check_at T1 and date T2 leave
     * last_check_at T2, previous_check_at T1 and progress one higher.
     */
    @Query(
        "UPDATE habit SET completed_day = :date, progress = progress + 1, last_check_at = :date, previous_check_at = last_check_at WHERE id = :id"
    )
    suspend fun updateCompletedDayBase(id: Long, date: LocalDateTime?)
    suspend fun updateCompletedDay(id: Long, date: LocalDateTime) {
        updateCompletedDayBase(id, date)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    @Query("UPDATE habit SET progress = :progress WHERE id = :id")
    suspend fun updateProgressBase(id: Long, progress: Int)
    suspend fun updateProgress(id: Long, progress: Int) {
        updateProgressBase(id, progress)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * An id of 0L is taken as a habit not yet stored; the transaction wraps whichever write runs.
     */
    @Transaction
    suspend fun addOrUpdate(habit: Habit) {
        if (habit.id == 0L) {
            insert(habit)
        } else {
            update(habit)
        }
    }

    /**
     * Hard delete of every row, soft-deleted ones included.
     */
    @Query("DELETE FROM habit")
    override suspend fun deleteAllBase()
    override suspend fun deleteAll() {
        deleteAllBase()
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    @Query("UPDATE habit SET quality = NULL WHERE quality = :idQuality")
    suspend fun removeQualityBase(idQuality: Int)
    suspend fun removeQuality(idQuality: Int) {
        removeQualityBase(idQuality)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    @Query("UPDATE habit SET category = NULL WHERE category = :idCategory")
    suspend fun removeCategoryBase(idCategory: Long)
    suspend fun removeCategory(idCategory: Long) {
        removeCategoryBase(idCategory)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    @Query("UPDATE habit SET quality = :newQuality WHERE quality = :oldQuality")
    suspend fun changeOldQualityIDBase(oldQuality: Long, newQuality: Long?)
    suspend fun changeOldQualityID(oldQuality: Long, newQuality: Long?) {
        changeOldQualityIDBase(oldQuality, newQuality)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    @Query("SELECT * FROM habit WHERE quality IS NOT NULL AND deleted = 0 AND action IS NULL")
    suspend fun getWithQuality(): List<Habit>
}
