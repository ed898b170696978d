package com.welrinor.up.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.welrinor.up.App
import com.welrinor.up.db.model.StatisticDto
import com.welrinor.up.db.model.StatisticsPomo
import org.joda.time.DateTime
import org.joda.time.LocalDate

@Dao
interface StatisticsPomoDao : CrudDao<StatisticsPomo> , StatisticDao{

    @Query("SELECT * FROM statistics_pomo")
    override fun getAll(): List<StatisticsPomo>

    @Query("SELECT sum(countPomo) from statistics_pomo")
    fun getAllTimeStatistic(): Int

    /**
     * Returns the day with the highest countpomo. When several days tie, any one of them may be
     * returned.
     */
    @Query("SELECT * FROM statistics_pomo order by countpomo desc limit 1")
    fun getRecord(): StatisticsPomo

    @Query("SELECT * FROM statistics_pomo where datecount = :date")
    fun getById(date: LocalDate): StatisticsPomo

    override val fbTableName: String
        get() = "statistics_pomo"

    @Query("DELETE FROM statistics_pomo")
    override fun deleteAllBase()

    override fun deleteAll() {
        deleteAllBase()
        App.db.tableStateDao().incrementVersionOrInsert(this.fbTableName)
    }

    /**
     * BETWEEN includes both from and to. The query yields one row per stored date, with no rows
     * for dates that have nothing stored.
     */
    @Query("select datecount fl, sum(countpomo) cnt from statistics_pomo where datecount between :from and :to group by datecount order by datecount")
    override suspend fun getStatisticByLocalDate(from: LocalDate, to: LocalDate): MutableList<StatisticDto>

    /**
     * Buckets are labelled month.year, but they are ordered by year-month so that months sort
     * chronologically.
     */
    @Query("select strftime('%m.%Y',datecount) as fl, sum(countpomo) as cnt from statistics_pomo where strftime('%Y', datecount) = strftime('%Y',:year) group by strftime('%m-%Y',datecount) order by strftime('%Y-%m',datecount)")
    override suspend fun getStatisticYear(year: Int): MutableList<StatisticDto>

    /**
     * Days are labelled year-month-day. The range is inclusive, and each date is compared as a
     * datetime at its start.
     */
    @Query("select strftime('%Y-%m-%d',datecount) as fl, sum(countpomo) as cnt from statistics_pomo where datetime(strftime('%Y-%m-%d',datecount)) between :from and :to group by strftime('%Y-%m-%d',datecount) order by strftime('%Y-%m-%d',datecount)")
    override suspend fun getStatisticByDays(from: DateTime, to: DateTime): MutableList<StatisticDto>
}
