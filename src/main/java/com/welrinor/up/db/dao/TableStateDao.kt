/*
 * Reads and writes table_state rows that pair a table name with a version number, through
 * Room-generated queries. The CrudDao overrides insert, update, delete and deleteAll just forward
 * to the annotated Base methods. The two helpers at the end look a row up by table_name, then
 * either insert a new row or set the version of the found row by its _id.
 */
package com.welrinor.up.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.welrinor.up.db.model.TableState

@Dao
abstract class TableStateDao : CrudDao<TableState> {

    override val fbTableName: String
        get() = "table_state"

    /**
     * With ABORT, an insert that breaks a constraint throws instead of replacing the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract override suspend fun insertBase(data: TableState): Long

    override suspend fun insert(data: TableState): Long {
        return insertBase(data)
    }

    @Update
    abstract override suspend fun updateBase(data: TableState)

    override suspend fun update(data: TableState) {
        updateBase(data)
    }

    @Delete
    abstract override suspend fun deleteBase(data: TableState)

    override suspend fun delete(data: TableState) {
        deleteBase(data)
    }

    @Query("DELETE FROM table_state")
    abstract override suspend fun deleteAllBase()

    override suspend fun deleteAll() {
        deleteAllBase()
    }

    @Query("DELETE FROM table_state WHERE table_name = :tableName")
    abstract suspend fun deleteByTableName(tableName: String)

    /**
     * Returns null when no row has this name; if several rows match, LIMIT 1 returns just one of
     * them.
     */
    @Query("SELECT * FROM table_state WHERE table_name = :tableName LIMIT 1")
    abstract suspend fun getByTableName(tableName: String) : TableState?

    @Query("SELECT * FROM table_state")
    abstract override fun getAll(): List<TableState>

    @Query("UPDATE table_state SET version = :version WHERE _id = :id")
    abstract suspend fun updateVersion(version:Int, id:Long)

    /**
     * A row at version 4 moves to 5; with no row, one is inserted at version 1 with id 0L.
     */
    suspend fun incrementVersionOrInsert(tableName: String) {
        val tableState = getByTableName(tableName)
        if (tableState == null) {
            insertBase(TableState(0L, tableName, 1))
        } else {
            updateVersion(tableState.version + 1, tableState.id)
        }
    }

    /**
     * Unlike incrementVersionOrInsert, this writes the given version as is, whether the row is new
     * or found.
     */
    suspend fun updateVersionOrInsert(version:Int, tableName: String) {
        val tableState = getByTableName(tableName)
        if (tableState == null) {
            insertBase(TableState(0L, tableName, version))
        } else {
            updateVersion(version, tableState.id)
        }
    }
}
