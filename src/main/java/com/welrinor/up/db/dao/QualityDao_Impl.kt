/*
 * Stores QualityItem rows, each an id, a name and a color text. They are read back as a full list,
 * as a single row by id, or as a LiveData capped at a row count. Writes run through entity
 * adapters or execute inside performSuspending write transactions, and every read maps rows with
 * readQualityItem. The LiveData binds its limit as INTEGER: in SQLite a negative LIMIT means no
 * bound, and 0 gives an empty list. The LiveData query reruns whenever the invalidation tracker
 * reports a change to QualityItem.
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
import com.welrinor.up.db.model.QualityItem
import kotlin.reflect.KClass

public class QualityDao_Impl(
  private val __db: RoomDatabase,
) : QualityDao {
  private val insertAdapter: EntityInsertAdapter<QualityItem> = object : EntityInsertAdapter<QualityItem>() {
    // id 0 becomes NULL through nullif so SQLite picks the id; name and color go through bindText
    // and are always written as non-NULL text.
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `QualityItem` (`id`,`name`,`color`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: QualityItem) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.name)
      statement.bindText(3, entity.color)
    }
  }

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<QualityItem> = object : EntityDeleteOrUpdateAdapter<QualityItem>() {
    protected override fun createQuery(): String = "DELETE FROM `QualityItem` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: QualityItem) {
      statement.bindLong(1, entity.id)
    }
  }

  private val updateAdapter: EntityDeleteOrUpdateAdapter<QualityItem> = object : EntityDeleteOrUpdateAdapter<QualityItem>() {
    // Both id slots, SET and the WHERE at index 4, take entity.id, so an update never moves a row
    // to another key; an id with no row changes nothing.
    protected override fun createQuery(): String = "UPDATE OR ABORT `QualityItem` SET `id` = ?,`name` = ?,`color` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: QualityItem) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.name)
      statement.bindText(3, entity.color)
      statement.bindLong(4, entity.id)
    }
  }

  public override suspend fun insertBase(data: QualityItem): Long = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, data)
  }

  public override suspend fun updateBase(data: QualityItem): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handle(_connection, data)
  }

  public override suspend fun deleteBase(data: QualityItem): Unit = performSuspending(__db, false, true) { _connection ->
    deleteAdapter.handle(_connection, data)
  }

  /**
   * Empties the table in one statement, which also makes any live getAllLiveData query rerun and
   * emit an empty list.
   */
  public override suspend fun deleteAllBase(): Unit = performSuspending(__db, false, true) { _connection ->
    _connection.execute("DELETE FROM QualityItem")
  }

  /**
   * Blocking read: it must not run on the main thread.
   */
  public override fun getAll(): List<QualityItem> = performBlocking(__db, true, false) { _connection ->
    _connection.queryRows("SELECT * FROM QualityItem", readRow = ::readQualityItem)
  }

  // Oldest qualities first, so the free limit keeps the first ones created.
  public override fun getAllLiveData(limit: Int): LiveData<List<QualityItem>> =
    __db.invalidationTracker.createLiveData(arrayOf("QualityItem"), false) { _connection ->
      _connection.queryRows("SELECT * FROM QualityItem ORDER BY id LIMIT ?", limit, readRow = ::readQualityItem)
    }

  /**
   * Returns null when no row has the id.
   */
  public override suspend fun getById(id: Long): QualityItem? = performSuspending(__db, true, false) { _connection ->
    _connection.queryRows("SELECT * FROM QualityItem WHERE id = ?", id, readRow = ::readQualityItem).firstOrNull()
  }

  /**
   * name and color are read with getText and no null check, which relies on insert and update
   * always binding them as text.
   */
  private fun readQualityItem(_stmt: SQLiteStatement): QualityItem = QualityItem(
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
    _stmt.getText(getColumnIndexOrThrow(_stmt, "name")),
    _stmt.getText(getColumnIndexOrThrow(_stmt, "color")),
  )

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
