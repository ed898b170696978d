package com.welrinor.up.db.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.welrinor.up.db.LocalDateConverter
import com.welrinor.up.util.StatisticDto

/*
 * Statement helpers shared by the hand-written DAO Impls (TableState, HabitSchedule, LifecycleItem,
 * CategoryItem, QualityItem, StatisticsPomo); they run inside performSuspending/performBlocking.
 */

// Binds the arguments in order from index 1: null as NULL, Long/Int as INTEGER, anything else as TEXT.
internal fun SQLiteStatement.bindArgs(args: Array<out Any?>) {
  args.forEachIndexed { i, arg ->
    when (arg) {
      null -> bindNull(i + 1)
      is Long -> bindLong(i + 1, arg)
      is Int -> bindLong(i + 1, arg.toLong())
      else -> bindText(i + 1, arg.toString())
    }
  }
}

internal fun SQLiteConnection.execute(sql: String, vararg args: Any?) {
  val _stmt: SQLiteStatement = prepare(sql)
  try {
    _stmt.bindArgs(args)
    _stmt.step()
  } finally {
    _stmt.close()
  }
}

// Runs a SELECT and maps every row with readRow; columns are found by name.
internal fun <T> SQLiteConnection.queryRows(sql: String, vararg args: Any?, readRow: (SQLiteStatement) -> T): List<T> {
  val _stmt: SQLiteStatement = prepare(sql)
  try {
    _stmt.bindArgs(args)
    val _result: MutableList<T> = mutableListOf()
    while (_stmt.step()) {
      _result.add(readRow(_stmt))
    }
    return _result
  } finally {
    _stmt.close()
  }
}

internal fun SQLiteStatement.longOrNull(column: String): Long? =
  getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getLong(it) }

internal fun SQLiteStatement.textOrNull(column: String): String? =
  getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getText(it) }

internal fun SQLiteStatement.bindLongOrNull(index: Int, value: Long?) {
  if (value == null) bindNull(index) else bindLong(index, value)
}

internal fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) {
  if (value == null) bindNull(index) else bindText(index, value)
}

// A statistic of one day (StatisticDao): the columns count and date.
internal fun readStatisticDay(_stmt: SQLiteStatement): StatisticDto =
  StatisticDto(null, null, null, LocalDateConverter.toLocalDate(_stmt.textOrNull("date")), _stmt.longOrNull("count")?.toInt())

// A statistic of one month (StatisticDao.getStatisticYear): the columns count, year and month.
internal fun readStatisticMonth(_stmt: SQLiteStatement): StatisticDto =
  StatisticDto(null, _stmt.longOrNull("month")?.toInt(), _stmt.longOrNull("year")?.toInt(), null, _stmt.longOrNull("count")?.toInt())
