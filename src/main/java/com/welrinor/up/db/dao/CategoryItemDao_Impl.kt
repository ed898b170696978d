/*
 * Implements CategoryItemDao on Room's connection API. Four statement adapters (insert,
 * insert-or-replace, delete, update) share one binder, bindCategoryItem, and every read maps its
 * rows with readCategoryItem. Writes and getById suspend through performSuspending, getAll blocks
 * its caller, and getAllLiveData runs its query again whenever the CategoryItem table changes.
 * Every write runs as a writing transaction; reads are read-only and run outside a transaction.
 */
package com.welrinor.up.db.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.welrinor.up.db.model.CategoryItem
import kotlin.reflect.KClass

public class CategoryItemDao_Impl(
  private val __db: RoomDatabase,
) : CategoryItemDao {
  private val insertAdapter: EntityInsertAdapter<CategoryItem> = object : EntityInsertAdapter<CategoryItem>() {
    // nullif binds an id of 0 as NULL, so SQLite assigns the next rowid. OR ABORT fails the insert
    // when the id is already taken.
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `CategoryItem` (`id`,`name`,`sortOrder`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: CategoryItem) {
      bindCategoryItem(statement, entity)
    }
  }

  // insertItemsBase replaces a stored row with the same id (REPLACE).
  private val insertItemsAdapter: EntityInsertAdapter<CategoryItem> = object : EntityInsertAdapter<CategoryItem>() {
    // An item with id 0 still gets a new id here.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `CategoryItem` (`id`,`name`,`sortOrder`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: CategoryItem) {
      bindCategoryItem(statement, entity)
    }
  }

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<CategoryItem> = object : EntityDeleteOrUpdateAdapter<CategoryItem>() {
    protected override fun createQuery(): String = "DELETE FROM `CategoryItem` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: CategoryItem) {
      // Only the id is matched; a missing id deletes nothing.
      statement.bindLong(1, entity.id)
    }
  }

  private val updateAdapter: EntityDeleteOrUpdateAdapter<CategoryItem> = object : EntityDeleteOrUpdateAdapter<CategoryItem>() {
    // Every column is rewritten, and the id appears twice: once in SET, and again as the fourth
    // value for WHERE.
    protected override fun createQuery(): String = "UPDATE OR ABORT `CategoryItem` SET `id` = ?,`name` = ?,`sortOrder` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: CategoryItem) {
      bindCategoryItem(statement, entity)
      statement.bindLong(4, entity.id)
    }
  }

  /**
   * The bind positions follow the column order in the INSERT and UPDATE statements.
   */
  private fun bindCategoryItem(statement: SQLiteStatement, entity: CategoryItem) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.name)
    // A null sortOrder is stored as NULL, and such rows sort first under ORDER BY sortOrder ASC.
    statement.bindLongOrNull(3, entity.sortOrder?.toLong())
  }

  /**
   * Returns the row id, which is the newly assigned one when the item's id was 0.
   */
  public override suspend fun insertBase(data: CategoryItem): Long = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, data)
  }

  public override suspend fun insertItemsBase(items: List<CategoryItem>): Unit = performSuspending(__db, false, true) { _connection ->
    insertItemsAdapter.insert(_connection, items)
  }

  public override suspend fun updateBase(data: CategoryItem): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handle(_connection, data)
  }

  public override suspend fun deleteBase(data: CategoryItem): Unit = performSuspending(__db, false, true) { _connection ->
    deleteAdapter.handle(_connection, data)
  }

  /**
   * Clears every row in one statement; nothing else about the table is reset.
   */
  public override suspend fun deleteAllBase(): Unit = performSuspending(__db, false, true) { _connection ->
    _connection.execute("DELETE FROM CategoryItem")
  }

  /**
   * Blocking read: it must not run on the main thread.
   */
  public override fun getAll(): List<CategoryItem> = performBlocking(__db, true, false) { _connection ->
    _connection.queryRows("SELECT * FROM CategoryItem ORDER BY sortOrder ASC", readRow = ::readCategoryItem)
  }

  /**
   * The limit is bound to LIMIT ?. The false flag runs the query outside a transaction.
   */
  public override fun getAllLiveData(limit: Int): LiveData<List<CategoryItem>> =
    __db.invalidationTracker.createLiveData(arrayOf("CategoryItem"), false) { _connection ->
      _connection.queryRows("SELECT * FROM CategoryItem ORDER BY sortOrder ASC LIMIT ?", limit, readRow = ::readCategoryItem)
    }

  public override suspend fun getById(id: Long): CategoryItem? = performSuspending(__db, true, false) { _connection ->
    _connection.queryRows("SELECT * FROM CategoryItem WHERE id = ?", id, readRow = ::readCategoryItem).firstOrNull()
  }

  /**
   * Columns are found by name, so the column order of SELECT * does not matter. A NULL sortOrder
   * is read back as null.
   */
  private fun readCategoryItem(_stmt: SQLiteStatement): CategoryItem = CategoryItem(
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
    _stmt.getText(getColumnIndexOrThrow(_stmt, "name")),
    _stmt.longOrNull("sortOrder")?.toInt(),
  )

  public companion object {
    // Empty because every column is an integer or text, so no type converter is needed.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
