/*
 * Queries and deletes the schedule rows of habits by habit id and date through Room. As in
 * HabitDao, each delete wrapper runs its Base query and then calls incrementVersionOrInsert with
 * fbTableName, so the Base methods alone leave that version unchanged.
 */
package com.welrinor.up.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.welrinor.up.App
import com.welrinor.up.db.model.HabitSchedule
import java.time.LocalDate

@Dao
interface HabitScheduleDao : CrudDao<HabitSchedule>, StatisticDao {
    override val fbTableName: String
        get() = "habits_schedule"

    @Query("SELECT * FROM habit_schedule")
    override fun getAll(): List<HabitSchedule>

    @Query("SELECT * FROM habit_schedule WHERE id = :id")
    suspend fun getById(id: Long): HabitSchedule?

    @Query("SELECT * FROM habit_schedule WHERE habit_id = :habitId ORDER BY date ASC")
    fun getAllByHabitId(habitId: Long): List<HabitSchedule>

    /**
     * Null when the habit has no schedule rows.
     */
    @Query("SELECT * FROM habit_schedule WHERE habit_id = :habitId ORDER BY date DESC LIMIT 1")
    suspend fun getLastByHabit(habitId: Long): HabitSchedule?

    @Query("SELECT * FROM habit_schedule WHERE habit_id = :habitId AND date = :date")
    suspend fun getByDate(habitId: Long, date: LocalDate): HabitSchedule?

    @Query("DELETE FROM habit_schedule WHERE habit_id = :habitId")
    suspend fun deleteAllScheduleHabitBase(habitId: Long)
    /**
     * Removing every row for a habit also drops that habit from HabitDao's active lists, which
     * require a schedule row.
     */
    suspend fun deleteAllScheduleHabit(habitId: Long) {
        deleteAllScheduleHabitBase(habitId)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * Clears schedules for all habits, so HabitDao's active lists come back empty afterwards.
     */
    @Query("DELETE FROM habit_schedule")
    override suspend fun deleteAllBase()
    override suspend fun deleteAll() {
        deleteAllBase()
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    @Query("DELETE FROM habit_schedule WHERE habit_id = :habitId AND date = :date")
    suspend fun deleteScheduleByHabitAndDateBase(habitId: Long, date: LocalDate?)
    /**
     * A null date compares as unknown in SQL, so nothing is deleted, yet the version is still
     * incremented.
     */
    suspend fun deleteScheduleByHabitAndDate(habitId: Long, date: LocalDate?) {
        deleteScheduleByHabitAndDateBase(habitId, date)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }
}
