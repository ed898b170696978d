/*
 * Stores LifecycleItem rows and reads them back ordered by id; each row has an optional name, an
 * optional resource id and an integer progress. Single-row writes use entity adapters that share
 * bindLifecycleItem, and bulk writes use execute. Every write runs through performSuspending as a
 * write transaction. getAll blocks the caller, while getAllLiveData reruns the same query whenever
 * Room's invalidation tracker reports a change to LifecycleItem.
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
import com.welrinor.up.db.model.LifecycleItem
import kotlin.reflect.KClass

public class LifeBalanceItemDao_Impl(
  private val __db: RoomDatabase,
) : LifeBalanceItemDao {
  private val insertAdapter: EntityInsertAdapter<LifecycleItem> = object : EntityInsertAdapter<LifecycleItem>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `LifecycleItem` (`id`,`name`,`progress`,`nameRes`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LifecycleItem) {
      bindLifecycleItem(statement, entity)
    }
  }

  // insertItemsBase skips rows whose id is already stored (IGNORE).
  private val insertItemsAdapter: EntityInsertAdapter<LifecycleItem> = object : EntityInsertAdapter<LifecycleItem>() {
    // An id of 0 becomes NULL through nullif and always yields a new row; IGNORE also silently
    // drops a row that breaks a NOT NULL or unique constraint.
    protected override fun createQuery(): String = "INSERT OR IGNORE INTO `LifecycleItem` (`id`,`name`,`progress`,`nameRes`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LifecycleItem) {
      bindLifecycleItem(statement, entity)
    }
  }

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<LifecycleItem> = object : EntityDeleteOrUpdateAdapter<LifecycleItem>() {
    protected override fun createQuery(): String = "DELETE FROM `LifecycleItem` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: LifecycleItem) {
      statement.bindLong(1, entity.id)
    }
  }

  private val updateAdapter: EntityDeleteOrUpdateAdapter<LifecycleItem> = object : EntityDeleteOrUpdateAdapter<LifecycleItem>() {
    // The SET id and the WHERE id at index 5 both take entity.id, so the key stays fixed; an id
    // with no row updates nothing.
    protected override fun createQuery(): String = "UPDATE OR ABORT `LifecycleItem` SET `id` = ?,`name` = ?,`progress` = ?,`nameRes` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: LifecycleItem) {
      bindLifecycleItem(statement, entity)
      statement.bindLong(5, entity.id)
    }
  }

  /**
   * All three adapters share this binding, in column order. A null name or nameRes is bound as
   * NULL, and nameRes and progress widen from Int to Long.
   */
  private fun bindLifecycleItem(statement: SQLiteStatement, entity: LifecycleItem) {
    statement.bindLong(1, entity.id)
    statement.bindTextOrNull(2, entity.name)
    statement.bindLong(3, entity.progress.toLong())
    statement.bindLongOrNull(4, entity.nameRes?.toLong())
  }

  public override suspend fun insertBase(data: LifecycleItem): Long = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, data)
  }

  /**
   * The whole list is inserted in one transaction, so any error other than an ignored conflict
   * rolls back every row of the call.
   */
  public override suspend fun insertItemsBase(items: List<LifecycleItem>): Unit = performSuspending(__db, false, true) { _connection ->
    insertItemsAdapter.insert(_connection, items)
  }

  public override suspend fun updateBase(data: LifecycleItem): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handle(_connection, data)
  }

  public override suspend fun deleteBase(data: LifecycleItem): Unit = performSuspending(__db, false, true) { _connection ->
    deleteAdapter.handle(_connection, data)
  }

  public override suspend fun deleteAllBase(): Unit = performSuspending(__db, false, true) { _connection ->
    _connection.execute("DELETE FROM LifecycleItem")
  }

  /**
   * Changes only the progress column; bindArgs binds the Int progress as INTEGER, and an unknown
   * id updates nothing.
   */
  public override suspend fun updateProgressBase(id: Long, progress: Int): Unit = performSuspending(__db, false, true) { _connection ->
    _connection.execute("UPDATE LifecycleItem SET progress = ? WHERE id = ?", progress, id)
  }

  /**
   * Blocking read: it must not run on the main thread.
   */
  public override fun getAll(): List<LifecycleItem> = performBlocking(__db, true, false) { _connection ->
    _connection.queryRows("SELECT * FROM LifecycleItem ORDER BY id", readRow = ::readLifecycleItem)
  }

  // Emits the areas again whenever the table changes.
  public override fun getAllLiveData(): LiveData<List<LifecycleItem>> =
    __db.invalidationTracker.createLiveData(arrayOf("LifecycleItem"), false) { _connection ->
      _connection.queryRows("SELECT * FROM LifecycleItem ORDER BY id", readRow = ::readLifecycleItem)
    }

  /**
   * progress and nameRes are read as Long and narrowed with toInt, which keeps only the low 32
   * bits of a larger stored value.
   */
  private fun readLifecycleItem(_stmt: SQLiteStatement): LifecycleItem = LifecycleItem(
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
    _stmt.textOrNull("name"),
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "progress")).toInt(),
    _stmt.longOrNull("nameRes")?.toInt(),
  )

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
