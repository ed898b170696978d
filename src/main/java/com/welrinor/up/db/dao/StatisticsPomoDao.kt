/*
 * Gives access to per-day pomodoro statistics in statistics_pomo. A row is found by its datecount
 * date. deleteAll clears the table and then calls tableStateDao().incrementVersionOrInsert with
 * "statistics_pomo".
 */
package com.welrinor.up.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.welrinor.up.App
import com.welrinor.up.db.model.StatisticsPomo
import java.time.LocalDate

@Dao
interface StatisticsPomoDao : CrudDao<StatisticsPomo>, StatisticDao {

    @Query("SELECT * FROM statistics_pomo")
    override fun getAll(): List<StatisticsPomo>

    /**
     * Returns null when no row has that exact date.
     */
    @Query("SELECT * FROM statistics_pomo where datecount = :date")
    suspend fun getById(date: LocalDate): StatisticsPomo?

    override val fbTableName: String
        get() = "statistics_pomo"

    @Query("DELETE FROM statistics_pomo")
    override suspend fun deleteAllBase()

    override suspend fun deleteAll() {
        deleteAllBase()
        App.db.tableStateDao().incrementVersionOrInsert(this.fbTableName)
    }
}
