/*
 * Reads and writes rows of the lifecycle table through Room. Each write goes through a wrapper
 * that runs the generated Base query first and then calls tableStateDao().incrementVersionOrInsert
 * with the name "lifecycle". Callers should use the wrappers so that every change also reaches the
 * table state.
 */
package com.welrinor.up.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welrinor.up.App
import com.welrinor.up.db.model.LifecycleItem

@Dao
interface LifeBalanceItemDao : CrudDao<LifecycleItem> {

    @Query("SELECT * FROM lifecycle ORDER BY area")
    fun getAllLiveData(): LiveData<List<LifecycleItem>>

    /**
     * IGNORE leaves an existing row with the same key unchanged and skips the new one, while the
     * rest of the list is still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertItemsBase(items: List<LifecycleItem>)

    /**
     * Set score for life balance item.
     * @param id ID life balance item
     * @param progress score
     */
    @Query("update lifecycle set score = :progress, dateupdate = datetime() where id = :id")
    suspend fun updateProgressBase(id: Long, progress: Int)

    @Query("DELETE FROM lifecycle")
    override suspend fun deleteAllBase()

    @Query("SELECT * FROM lifecycle")
    override fun getAll(): List<LifecycleItem>

    /**
     * If insertItemsBase throws, the table state call never runs.
     */
    suspend fun insertItems (items: List<LifecycleItem>) {
        insertItemsBase(items)
        App.db.tableStateDao().incrementVersionOrInsert(this.fbTableName)
    }

    suspend fun updateProgress (id: Long, progress: Int) {
        updateProgressBase(id, progress);
        App.db.tableStateDao().incrementVersionOrInsert(this.fbTableName)
    }

    /**
     * This name is passed to tableStateDao by every wrapper here.
     */
    override val fbTableName: String
        get() = "lifecycle"

    override suspend fun deleteAll() {
        deleteAllBase()
        App.db.tableStateDao().incrementVersionOrInsert(this.fbTableName)
    }
}
