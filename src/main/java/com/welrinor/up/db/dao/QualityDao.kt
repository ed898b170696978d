/*
 * Reads the qualities table, either as a LiveData list or as single rows by id. Only deleteAll
 * writes here, and it clears the table before calling tableStateDao().incrementVersionOrInsert
 * with "qualities".
 */
package com.welrinor.up.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.welrinor.up.App
import com.welrinor.up.db.model.QualityItem

@Dao
interface QualityDao : CrudDao<QualityItem> {

    /**
     * The default limit is read from App.appState when the call is made: with an active
     * subscription every row is returned, otherwise only the first 3 by quality. The LiveData
     * keeps that limit until getAllLiveData is called again.
     */
    @Query("SELECT * FROM qualities ORDER BY quality limit :limit")
    fun getAllLiveData(limit: Int = if (App.appState.activeSubscribe) Int.MAX_VALUE else 3): LiveData<List<QualityItem>>

    @Query("DELETE FROM qualities")
    override suspend fun deleteAllBase()

    @Query("SELECT * FROM qualities where id = :id")
    suspend fun getById(id: Long): QualityItem?

    // Goals keep the quality as an Int (Goal.qualityType).
    suspend fun getById(id: Int): QualityItem? = getById(id.toLong())

    @Query("SELECT * FROM qualities")
    override fun getAll(): List<QualityItem>

    override suspend fun deleteAll() {
        deleteAllBase()
        App.db.tableStateDao().incrementVersionOrInsert(this.fbTableName)
    }

    override val fbTableName: String
        get() = "qualities"
}
