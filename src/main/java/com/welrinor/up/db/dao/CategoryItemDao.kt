/*
 * Room DAO for category items that also keeps a version counter for the "categories" table.
 * insertItems and deleteAll call the generated Base queries, then bump that counter through
 * tableStateDao. Callers should use them instead of the Base methods whenever the version must
 * change.
 */
package com.welrinor.up.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welrinor.up.App
import com.welrinor.up.db.model.CategoryItem

@Dao
interface CategoryItemDao : CrudDao<CategoryItem> {

    override val fbTableName: String
        get() = "categories"

    @Query("SELECT * FROM categories_item")
    override fun getAll(): List<CategoryItem>

    /**
     * With REPLACE, a row whose primary key already exists is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItemsBase(items: List<CategoryItem>)

    @Query("DELETE FROM categories_item")
    override suspend fun deleteAllBase()


    /**
     * In the user's order (sortOrder); without a subscription only the first 5 rows are returned.
     */
    @Query("SELECT * FROM categoryitem ORDER BY sortOrder ASC LIMIT :limit")
    fun getAllLiveData(limit: Int = if (App.appState.activeSubscribe) Int.MAX_VALUE else 5): LiveData<List<CategoryItem>>

    @Query("SELECT * FROM categories_item WHERE id = :id")
    suspend fun getById(id: Long): CategoryItem?

    suspend fun insertItems(items: List<CategoryItem>) {
        insertItemsBase(items)
        // The version is bumped only after the insert returns, so an insert that throws leaves it
        // unchanged.
        App.db.tableStateDao().incrementVersionOrInsert(tableName = fbTableName)
    }

    override suspend fun deleteAll() {
        deleteAllBase()
        App.db.tableStateDao().incrementVersionOrInsert(tableName = fbTableName)
    }

}
