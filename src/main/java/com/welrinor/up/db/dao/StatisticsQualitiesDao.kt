/*
 * Keeps experience records for each quality in statistics_qualities, with each record linked to an
 * action by actiontype and idAction. The queries read rows by quality, by date range or by action,
 * and sum their exp values. insertItems, deleteStatisticsQualities and deleteAll run their Base
 * query and then call tableStateDao().incrementVersionOrInsert with "statistics_qualities".
 * removeByAction and deleteAllByQuality change rows directly and make no such call.
 */
package com.welrinor.up.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welrinor.up.App
import com.welrinor.up.db.model.StatisticsQualities
import java.time.LocalDate
import java.time.LocalDateTime

@Dao
interface StatisticsQualitiesDao : CrudDao<StatisticsQualities> {

    @Query("SELECT * FROM statistics_qualities")
    override fun getAll(): List<StatisticsQualities>

    @Query("SELECT * FROM statistics_qualities where quality = :searchedQuality")
    suspend fun getStatisticsByQuality(searchedQuality: String): List<StatisticsQualities>

    /**
     * This query is not suspend, so it blocks the thread that calls it.
     */
    @Query("SELECT * FROM statistics_qualities where datecount = :date")
    fun getById(date: LocalDateTime): StatisticsQualities?


    @Query(" SELECT * FROM statistics_qualities WHERE actiontype = :action and idAction = :idAction limit 1")
    suspend fun getByAction(action: Int, idAction: Long): StatisticsQualities?

    @Query(" SELECT * FROM statistics_qualities WHERE actiontype = :action and idAction = :idAction limit 1")
    fun getByActionLiveData(action: Int, idAction: Long): LiveData<StatisticsQualities?>

    /**
     * SQL SUM over no rows gives NULL, so a quality with no records yields null, not 0.
     */
    @Query("SELECT sum(exp) from statistics_qualities where quality = :searchedQuality")
    suspend fun getSumExpByQuality(searchedQuality: String): Int?


    @Query("SELECT * FROM statistics_qualities where quality = :searchedQuality and datecount between :from and :to")
    suspend fun getStatisticsByQualityAndDate(
        searchedQuality: String,
        from: LocalDate,
        to: LocalDate
    ): List<StatisticsQualities>

    @Query("DELETE FROM statistics_qualities")
    override suspend fun deleteAllBase()

    /**
     * Rows whose key already exists are skipped and the existing row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertItemsBase(items: List<StatisticsQualities>)

    /**
     * Deletes every row for the action, not only the first one that getByAction would return.
     */
    @Query("DELETE FROM statistics_qualities where actiontype = :action and idAction = :idAction")
    suspend fun removeByAction(action: Int, idAction: Long)

    @Query("DELETE FROM statistics_qualities where quality = :idQuality")
    suspend fun deleteAllByQuality(idQuality: String)

    /**
     * Room matches the rows to delete by primary key and ignores any that are not in the table.
     */
    @Delete
    suspend fun deleteStatisticsQualitiesBase(items: List<StatisticsQualities>)

    suspend fun insertItems(items: List<StatisticsQualities>) {
        System.out.println("1111111111111111111111111111111111111111")
        insertItemsBase(items)
        App.db.tableStateDao().incrementVersionOrInsert(this.fbTableName)
    }

    suspend fun deleteStatisticsQualities(items: List<StatisticsQualities>) {
        System.out.println("333333333333333333333333333333333333333333")
        deleteStatisticsQualitiesBase(items)
        App.db.tableStateDao().incrementVersionOrInsert(this.fbTableName)
    }

    override suspend fun deleteAll() {
        System.out.println("222222222222222222222222222222222222222222")
        deleteAllBase()
        App.db.tableStateDao().incrementVersionOrInsert(this.fbTableName)
    }

    override val fbTableName: String
        get() = "statistics_qualities"
}
