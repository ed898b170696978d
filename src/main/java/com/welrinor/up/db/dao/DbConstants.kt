package com.welrinor.up.db.dao

/**
 * Table names the DAO queries name.
 */
object DbConstants {
    const val TASK_SCHEMA_NAME = "task"
}
