/*
 * Declares a generic data-access contract: implementers supply raw writes, a table name and
 * getAll, and the default insert, update, delete and deleteAll wrap those writes with a
 * table-state version increment.
 */
package com.welrinor.up.db.dao

import com.welrinor.up.App

// Every write goes through the *Base call and then bumps the version of fbTableName.
interface CrudDao<T> {
    suspend fun insertBase(data: T): Long

    suspend fun insert(data: T): Long {
        val id = insertBase(data)
        // The version bump runs only after insertBase returns, so if insertBase throws, the
        // version stays unchanged.
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
        return id
    }

    suspend fun updateBase(data: T)

    suspend fun update(data: T) {
        updateBase(data)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    suspend fun deleteBase(data: T)

    suspend fun delete(data: T) {
        deleteBase(data)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    suspend fun deleteAllBase()

    suspend fun deleteAll() {
        deleteAllBase()
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    val fbTableName: String

    fun getAll(): List<T>
}
