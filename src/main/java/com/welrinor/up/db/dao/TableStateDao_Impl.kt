/*
 * Keeps TableState rows, each pairing a table name with an integer version under a generated id.
 * Callers can look a row up by name, set its version or delete it. The class extends the abstract
 * TableStateDao and overrides its queries, with adapters for single-row insert, update and delete.
 * Writes are performSuspending write transactions; getAll uses performBlocking and blocks its
 * caller. readTableState maps rows by column name and reads every column without null checks.
 */
package com.welrinor.up.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.welrinor.up.db.model.TableState
import kotlin.reflect.KClass

public class TableStateDao_Impl(
  private val __db: RoomDatabase,
) : TableStateDao() {
  // OR ABORT: a row whose id already exists fails the insert (the DAO's ABORT strategy).
  private val insertAdapter: EntityInsertAdapter<TableState> = object : EntityInsertAdapter<TableState>() {
    // nullif turns id 0 into NULL so SQLite picks the id that insertBase returns; tableName is
    // bound as non-NULL text, and version widens from Int to Long.
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `TableState` (`id`,`tableName`,`version`) VALUES (nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TableState) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.tableName)
      statement.bindLong(3, entity.version.toLong())
    }
  }

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<TableState> = object : EntityDeleteOrUpdateAdapter<TableState>() {
    protected override fun createQuery(): String = "DELETE FROM `TableState` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TableState) {
      statement.bindLong(1, entity.id)
    }
  }

  private val updateAdapter: EntityDeleteOrUpdateAdapter<TableState> = object : EntityDeleteOrUpdateAdapter<TableState>() {
    // Both id slots take entity.id, so an update never changes the key; an id with no row updates
    // nothing.
    protected override fun createQuery(): String = "UPDATE OR ABORT `TableState` SET `id` = ?,`tableName` = ?,`version` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TableState) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.tableName)
      statement.bindLong(3, entity.version.toLong())
      statement.bindLong(4, entity.id)
    }
  }

  public override suspend fun insertBase(data: TableState): Long = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, data)
  }

  public override suspend fun updateBase(data: TableState): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handle(_connection, data)
  }

  public override suspend fun deleteBase(data: TableState): Unit = performSuspending(__db, false, true) { _connection ->
    deleteAdapter.handle(_connection, data)
  }

  public override suspend fun deleteAllBase(): Unit = performSuspending(__db, false, true) { _connection ->
    _connection.execute("DELETE FROM TableState")
  }

  /**
   * Removes every row with that name, not just the first one.
   */
  public override suspend fun deleteByTableName(tableName: String): Unit = performSuspending(__db, false, true) { _connection ->
    _connection.execute("DELETE FROM TableState WHERE tableName = ?", tableName)
  }

  /**
   * If several rows share a tableName, LIMIT 1 returns one of them in no defined order; the result
   * is null when no row matches.
   */
  public override suspend fun getByTableName(tableName: String): TableState? = performSuspending(__db, true, false) { _connection ->
    _connection.queryRows("SELECT * FROM TableState WHERE tableName = ? LIMIT 1", tableName, readRow = ::readTableState).firstOrNull()
  }

  /**
   * Blocking read: it must not run on the main thread.
   */
  public override fun getAll(): List<TableState> = performBlocking(__db, true, false) { _connection ->
    _connection.queryRows("SELECT * FROM TableState", readRow = ::readTableState)
  }

  /**
   * Sets only version; bindArgs binds both the Int version and the Long id as INTEGER.
   */
  public override suspend fun updateVersion(version: Int, id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    _connection.execute("UPDATE TableState SET version = ? WHERE id = ?", version, id)
  }

  // Every column is NOT NULL in this table.
  private fun readTableState(_stmt: SQLiteStatement): TableState = TableState(
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
    _stmt.getText(getColumnIndexOrThrow(_stmt, "tableName")),
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "version")).toInt(),
  )

  /**
   * The list is empty: these queries use no type converters, since the columns are plain integers
   * and text.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
