/*
 * Keeps one StatisticsPomo row per day, keyed by the converted date text, with a count of seconds
 * as value, and builds day and month sums from it. The insert, update and delete adapters all
 * match on that date key, and none of them uses nullif, so every row needs a real date. Reads go
 * through queryRows with readStatisticsPomo, or with the shared readStatisticDay and
 * readStatisticMonth for the statistics. Both statistic queries sort their result, by date or by
 * month. Writes run as performSuspending write transactions, and reads run read-only without one.
 */
package com.welrinor.up.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.welrinor.up.db.LocalDateConverter
import com.welrinor.up.db.model.StatisticsPomo
import com.welrinor.up.util.StatisticDto
import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.reflect.KClass

public class StatisticsPomoDao_Impl(
  private val __db: RoomDatabase,
) : StatisticsPomoDao {
  // The date is the key: a second row for a stored day fails the insert (ABORT); update it instead.
  private val insertAdapter: EntityInsertAdapter<StatisticsPomo> = object : EntityInsertAdapter<StatisticsPomo>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `StatisticsPomo` (`date`,`value`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: StatisticsPomo) {
      // The date itself is the key, so it is bound as is; the !! throws before binding if the
      // converter returns null.
      statement.bindText(1, LocalDateConverter.fromLocalDate(entity.date)!!)
      statement.bindLong(2, entity.value)
    }
  }

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<StatisticsPomo> = object : EntityDeleteOrUpdateAdapter<StatisticsPomo>() {
    // Deletes the single row of that day; the entity's value is ignored.
    protected override fun createQuery(): String = "DELETE FROM `StatisticsPomo` WHERE `date` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: StatisticsPomo) {
      statement.bindText(1, LocalDateConverter.fromLocalDate(entity.date)!!)
    }
  }

  private val updateAdapter: EntityDeleteOrUpdateAdapter<StatisticsPomo> = object : EntityDeleteOrUpdateAdapter<StatisticsPomo>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `StatisticsPomo` SET `date` = ?,`value` = ? WHERE `date` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: StatisticsPomo) {
      // The date is converted once and bound both as the new key at index 1 and in the WHERE at
      // index 3, so an update changes only that day's value.
      val _tmpDate: String = LocalDateConverter.fromLocalDate(entity.date)!!
      statement.bindText(1, _tmpDate)
      statement.bindLong(2, entity.value)
      statement.bindText(3, _tmpDate)
    }
  }

  public override suspend fun insertBase(data: StatisticsPomo): Long = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, data)
  }

  public override suspend fun updateBase(data: StatisticsPomo): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handle(_connection, data)
  }

  public override suspend fun deleteBase(data: StatisticsPomo): Unit = performSuspending(__db, false, true) { _connection ->
    deleteAdapter.handle(_connection, data)
  }

  /**
   * Removes every stored day in a single statement.
   */
  public override suspend fun deleteAllBase(): Unit = performSuspending(__db, false, true) { _connection ->
    _connection.execute("DELETE FROM StatisticsPomo")
  }

  /**
   * Blocking read: it must not run on the main thread.
   */
  public override fun getAll(): List<StatisticsPomo> = performBlocking(__db, true, false) { _connection ->
    _connection.queryRows("SELECT * FROM StatisticsPomo ORDER BY date", readRow = ::readStatisticsPomo)
  }

  /**
   * Looks a day up by its text key; the result is null when that day has no row.
   */
  public override suspend fun getById(date: LocalDate): StatisticsPomo? = performSuspending(__db, true, false) { _connection ->
    _connection.queryRows("SELECT * FROM StatisticsPomo WHERE date = ?", LocalDateConverter.fromLocalDate(date), readRow = ::readStatisticsPomo).firstOrNull()
  }

  // Seconds in focus per day.
  public override suspend fun getStatisticByLocalDate(from: LocalDate, to: LocalDate): List<StatisticDto> = performSuspending(__db, true, false) { _connection ->
    _connection.queryRows(
      "SELECT SUM(value) AS count, date FROM StatisticsPomo WHERE date BETWEEN ? AND ? GROUP BY date ORDER BY date",
      LocalDateConverter.fromLocalDate(from), LocalDateConverter.fromLocalDate(to), readRow = ::readStatisticDay,
    )
  }

  /**
   * Truncates both ends to their days, and BETWEEN includes both. Because date is the key, each
   * day group holds one row, so SUM(value) equals that day's stored seconds; the year query's
   * monthly SUM adds up the days of each month instead.
   */
  public override suspend fun getStatisticByDays(from: LocalDateTime, to: LocalDateTime): List<StatisticDto> =
    getStatisticByLocalDate(from.toLocalDate(), to.toLocalDate())

  // Seconds in focus per month of the year.
  public override suspend fun getStatisticYear(year: Int): List<StatisticDto> = performSuspending(__db, true, false) { _connection ->
    _connection.queryRows(
      "SELECT SUM(value) AS count, CAST(SUBSTR(date, 1, 4) AS INTEGER) AS year, CAST(SUBSTR(date, 5, 2) AS INTEGER) AS month FROM StatisticsPomo WHERE SUBSTR(date, 1, 4) = ? GROUP BY month ORDER BY month",
      year.toString(), readRow = ::readStatisticMonth,
    )
  }

  /**
   * Date is required: a NULL date raises IllegalStateException through error, while value is read
   * with getLong.
   */
  private fun readStatisticsPomo(_stmt: SQLiteStatement): StatisticsPomo = StatisticsPomo(
    LocalDateConverter.toLocalDate(_stmt.textOrNull("date")) ?: error("Expected NON-NULL 'java.time.LocalDate', but it was NULL."),
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "value")),
  )

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
