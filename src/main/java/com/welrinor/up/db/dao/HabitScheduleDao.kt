package com.welrinor.up.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.welrinor.up.App
import com.welrinor.up.db.model.HabitSchedule
import com.welrinor.up.db.model.StatisticDto
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Rows are per-habit check dates; the version key "habits_schedule" is bumped by the write
 * wrappers after each change.
 */
@Dao
interface HabitScheduleDao : CrudDao<HabitSchedule>, StatisticDao {
    override val fbTableName: String
        get() = "habits_schedule"

    @Query("SELECT * FROM habit_schedule")
    override fun getAll(): List<HabitSchedule>

    @Query("SELECT * FROM habit_schedule")
    fun getAllLiveData(): LiveData<List<HabitSchedule?>?>?

    @Query("SELECT * FROM habit_schedule WHERE habit_id = :habitId ORDER BY date ASC")
    fun getAllByHabitId(habitId: Long): List<HabitSchedule?>?

    @Query("SELECT * FROM habit_schedule WHERE date = :date ORDER BY date ASC")
    fun getAllByDate(date: DateTime?): List<HabitSchedule?>?

    @Query("SELECT * FROM habit_schedule WHERE habit_id = :habitId AND date <= :endDate ORDER BY date ASC")
    fun getAllBeforeDateByHabitId(habitId: Long, endDate: DateTime?): List<HabitSchedule?>?

    @Query("SELECT * FROM habit_schedule WHERE id = :id")
    suspend fun getById(id: Long): HabitSchedule

    /**
     * The return type is non-null, so a habit with no schedule rows yields no valid result here.
     * Use getLastBeforeDate for a nullable result.
     */
    @Query("SELECT * FROM habit_schedule WHERE habit_id = :habitId ORDER BY date DESC LIMIT 1")
    fun getLastByHabit(habitId: Long): HabitSchedule

    @Query("SELECT * FROM habit_schedule ORDER BY date DESC LIMIT 1")
    fun getLast(): HabitSchedule

    /**
     * This searches across all habits and returns the single latest row on or before the date, or
     * null if there is none.
     */
    @Query("SELECT * FROM habit_schedule WHERE date <= :date ORDER BY date DESC LIMIT 1")
    fun getLastBeforeDate(date: DateTime): HabitSchedule?

    @Query("SELECT * FROM habit_schedule WHERE habit_id = :habitId AND date = :date")
    fun getByDate(habitId: Long, date: DateTime): HabitSchedule?

    @Query("DELETE FROM habit_schedule WHERE habit_id = :habitId")
    suspend fun deleteAllScheduleHabitBase(habitId: Long)
    suspend fun deleteAllScheduleHabit(habitId: Long) {
        deleteAllScheduleHabitBase(habitId)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    @Query("DELETE FROM habit_schedule")
    override fun deleteAllBase()
    override fun deleteAll() {
        deleteAllBase()
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * Since date is matched exactly, the ordering and limit only choose among duplicate rows for
     * the same habit and day.
     */
    @Query("SELECT * FROM habit_schedule WHERE date = :date AND habit_id = :habitId ORDER BY date DESC LIMIT 1")
    fun getLastByDate(habitId: Long, date: DateTime): HabitSchedule

    /**
     * The query yields 1 or 0, which Room maps to Boolean.
     */
    @Query("SELECT CASE WHEN EXISTS(SELECT 1 FROM habit_schedule WHERE habit_id = :habitId AND date = :date) THEN 1 ELSE 0 END;")
    fun existsCheckedDay(habitId: Long, date: DateTime): Boolean

    @Query("DELETE FROM habit_schedule WHERE habit_id = :habitId AND date = :date")
    suspend fun deleteScheduleByHabitAndDateBase(habitId: Long, date: DateTime?)
    suspend fun deleteScheduleByHabitAndDate(habitId: Long, date: DateTime?) {
        deleteScheduleByHabitAndDateBase(habitId, date)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * quality / 10 is integer division, so qualities 20 through 29 all match qualityType 2. Each
     * schedule row counts once, so a habit contributes one per checked date.
     */
    @Query("""
        SELECT COUNT(*) FROM habit_schedule AS hs
        INNER JOIN habit AS h ON h.id = hs.habit_id 
        WHERE h.quality IS NOT NULL
        AND h.deleted = 0 
        AND h.action IS NULL
        AND (h.quality / 10) = :qualityType
    """)
    suspend fun getCountByQuality(qualityType: Int): Int

    /**
     * Unlike the habit version, this counts every schedule row in range, including rows of deleted
     * habits and habits with an action.
     */
    @Query("""
        SELECT date AS date, COUNT(*) AS count
        FROM habit_schedule
        WHERE date BETWEEN :from AND :to
        GROUP BY date
    """)
    override suspend fun getStatisticByDays(from: DateTime, to: DateTime): List<StatisticDto>

    @Query("""
        SELECT date AS date, COUNT(*) AS count
        FROM habit_schedule
        WHERE date BETWEEN :from AND :to
        GROUP BY date
    """)
    override suspend fun getStatisticByLocalDate(from: LocalDate, to: LocalDate): List<StatisticDto>

    /**
     * The year comes from epoch milliseconds read in UTC.
     */
    @Query("""
        SELECT date AS date, COUNT(*) AS count
        FROM habit_schedule
        WHERE CAST(strftime('%Y', date / 1000, 'unixepoch') AS INTEGER) = :year
        GROUP BY date
    """)
    override suspend fun getStatisticYear(year: Int): List<StatisticDto>
}
