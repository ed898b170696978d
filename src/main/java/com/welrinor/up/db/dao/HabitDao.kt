package com.welrinor.up.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.welrinor.up.App
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.StatisticDto
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Habits with a non-null action are left out of the counts, active lists and statistics below;
 * soft-deleted rows stay in the table with deleted = 1 until deleteAllDeletedHabit purges them.
 */
@Dao
interface HabitDao : CrudDao<Habit>, StatisticDao {
    override val fbTableName: String
        get() = "habits"

    @Query("SELECT * FROM habit")
    override fun getAll(): List<Habit>

    @Query("SELECT COUNT(*) FROM habit WHERE deleted = 0 AND action IS NULL")
    suspend fun getAllCount(): Int

    /**
     * Only habits with at least one habit_schedule row are returned, so a habit never checked does
     * not appear here.
     */
    @Query(
        "SELECT * FROM habit WHERE id IN (SELECT habit_id FROM habit_schedule) AND deleted = 0 AND action IS NULL ORDER BY id DESC"
    )
    fun getAllActive(): List<Habit?>?

    @Query("SELECT * FROM habit WHERE id = :id")
    suspend fun getById(id: Long): Habit

    /**
     * previous_check_at takes the old last_check_at because SQLite evaluates every SET expression
     * against the row as it was before the update.
     */
    @Query(
        "UPDATE habit SET completed_day = :date, progress = progress + 1, last_check_at = :date, previous_check_at = last_check_at WHERE id = :id"
    )
    fun updateCompletedDayBase(id: Long, date: DateTime)
    /**
     * Each write wrapper bumps the version of fbTableName after the change; calling a Base method
     * directly changes rows without that bump.
     */
    fun updateCompletedDay(id: Long, date: DateTime) {
        updateCompletedDayBase(id, date)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    @Query(
        "UPDATE habit SET progress = :progress, last_check_at = :lastCheckDate, previous_check_at = :previousCheckDate WHERE id = :id"
    )
    fun updateProgressAndLastCheckDateByIdBase(
        id: Long,
        progress: Int,
        lastCheckDate: DateTime?,
        previousCheckDate: DateTime?
    )
    fun updateProgressAndLastCheckDateById(
        id: Long,
        progress: Int,
        lastCheckDate: DateTime?,
        previousCheckDate: DateTime?
    ) {
        updateProgressAndLastCheckDateByIdBase(
            id,
            progress,
            lastCheckDate,
            previousCheckDate
        )
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    @Query("UPDATE habit SET progress = :progress WHERE id = :id")
    fun updateProgressBase(id: Long, progress: Int)
    fun updateProgress(id: Long, progress: Int) {
        updateProgressBase(id, progress)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    @Query("UPDATE habit SET deleted = :deleted WHERE id = :id")
    fun updateDeletedByIdBase(id: Long, deleted: Boolean = true)
    fun updateDeletedById(id: Long, deleted: Boolean = true) {
        updateDeletedByIdBase(id, deleted)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * An id of 0 marks a habit not yet stored; any other id goes to update.
     */
    @Transaction
    fun addOrUpdate(habit: Habit) {
        if (habit.id == 0L) {
            insert(habit)
        } else {
            update(habit)
        }
    }

    @Query("DELETE FROM habit")
    override fun deleteAllBase()
    override fun deleteAll() {
        deleteAllBase()
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * Удаляет все удалённые привычки
     */
    @Query("DELETE FROM habit WHERE deleted = 1")
    suspend fun deleteAllDeletedHabitBase()
    suspend fun deleteAllDeletedHabit() {
        deleteAllDeletedHabitBase()
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * Удаляет все привычки, у которых action равен NULL
     */
    @Query("DELETE FROM habit WHERE action IS NULL")
    suspend fun deleteAllNullHabitBase()
    /**
     * This removes every habit whose action is NULL, deleted or not.
     */
    suspend fun deleteAllNullHabit() {
        deleteAllNullHabitBase()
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

    /**
     * A null newQuality clears quality on every habit that had oldQuality.
     */
    @Query("UPDATE habit SET quality = :newQuality WHERE quality = :oldQuality")
    suspend fun changeOldQualityIDBase(oldQuality: Long, newQuality: Long?)
    suspend fun changeOldQualityID(oldQuality: Long, newQuality: Long?) {
        changeOldQualityIDBase(oldQuality, newQuality)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * The deleted column is matched against isCompleted. A null idCategory selects uncategorised
     * habits rather than all categories, since "category = NULL" never matches.
     */
    @Query(
        """
        SELECT *
        FROM habit
        WHERE
            id IN (SELECT habit_id FROM habit_schedule)
            AND deleted = :isCompleted
            AND action IS NULL
            AND CASE
                WHEN :idCategory IS NULL THEN category IS NULL
                ELSE category = :idCategory
            END
        ORDER BY id DESC
        LIMIT :limit
    """
    )
    /**
     * The default limit is read when the call is made. Without an active subscription only the ten
     * newest habits by id are returned.
     */
    fun getActiveLiveDataCategory(
        isCompleted: Boolean,
        idCategory: Long?,
        limit: Int = if (App.appState.activeSubscribe) Int.MAX_VALUE else 10
    ): LiveData<List<Habit>>

    @Query("SELECT * FROM habit WHERE quality IS NOT NULL AND deleted = 0 AND action IS NULL")
    suspend fun getWithQuality(): List<Habit>

    /**
     * One row per distinct schedule date within the inclusive range, counting checks only for
     * habits that are not deleted and have a null action.
     */
    @Query(
        """
        SELECT hs.date AS date, COUNT(*) AS count
        FROM habit_schedule AS hs
        INNER JOIN habit AS h ON h.id = hs.habit_id
        WHERE h.deleted = 0
        AND h.action IS NULL
        AND hs.date BETWEEN :from AND :to
        GROUP BY hs.date
    """
    )
    override suspend fun getStatisticByDays(from: DateTime, to: DateTime): List<StatisticDto>

    @Query(
        """
        SELECT hs.date AS date, COUNT(*) AS count
        FROM habit_schedule AS hs
        INNER JOIN habit AS h ON h.id = hs.habit_id
        WHERE h.deleted = 0
        AND h.action IS NULL
        AND hs.date BETWEEN :from AND :to
        GROUP BY hs.date
    """
    )
    override suspend fun getStatisticByLocalDate(from: LocalDate, to: LocalDate): List<StatisticDto>

    /**
     * hs.date is treated as epoch milliseconds and divided by 1000 for strftime, and the year is
     * taken in UTC, so a check near midnight on New Year can count toward the neighbouring year.
     */
    @Query(
        """
        SELECT hs.date AS date, COUNT(*) AS count
        FROM habit_schedule AS hs
        INNER JOIN habit AS h ON h.id = hs.habit_id
        WHERE h.deleted = 0
        AND h.action IS NULL
        AND CAST(strftime('%Y', hs.date / 1000, 'unixepoch') AS INTEGER) = :year
        GROUP BY hs.date
    """
    )
    override suspend fun getStatisticYear(year: Int): List<StatisticDto>
}
