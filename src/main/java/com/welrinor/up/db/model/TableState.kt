package com.welrinor.up.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The version of one synced table (tableName is a DAO's fbTableName); every write bumps it.
 */
@Entity
data class TableState(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var tableName: String,
    var version: Int
)
