/*
 * Maps HabitSchedule rows to and from SQLite through Room's connection API; each row holds one
 * habit's goal, reached value and optional check time for one day. Writes go through three entity
 * adapters that share bindHabitSchedule, or through execute for bulk deletes. Reads go through
 * queryRows and readHabitSchedule. The statistic queries count the rows whose value reached goal,
 * per day or per month, and map them with the shared readStatisticDay and readStatisticMonth.
 * Dates travel as the converter's text, so every range and equality test on date compares strings.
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
import com.welrinor.up.db.LocalDateTimeConverter
import com.welrinor.up.db.model.HabitSchedule
import com.welrinor.up.util.StatisticDto
import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.reflect.KClass

public class HabitScheduleDao_Impl(
  private val __db: RoomDatabase,
) : HabitScheduleDao {
  /**
   * insertBase returns the id that insertAndReturnId reports, so a caller that passed id 0 learns
   * the new id from the return value.
   */
  private val insertAdapter: EntityInsertAdapter<HabitSchedule> = object : EntityInsertAdapter<HabitSchedule>() {
    // nullif(?, 0) lets SQLite assign the id of a new row (id 0).
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `HabitSchedule` (`id`,`habitId`,`date`,`goal`,`value`,`checkingTime`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: HabitSchedule) {
      bindHabitSchedule(statement, entity)
    }
  }

  /**
   * Matches on id alone; the other fields of the entity are ignored, and an id with no row deletes
   * nothing.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<HabitSchedule> = object : EntityDeleteOrUpdateAdapter<HabitSchedule>() {
    protected override fun createQuery(): String = "DELETE FROM `HabitSchedule` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: HabitSchedule) {
      statement.bindLong(1, entity.id)
    }
  }

  /**
   * SET id and the WHERE id are bound from the same entity.id, so an update never moves a row to
   * another key; ABORT makes the statement fail with an exception on a constraint violation.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<HabitSchedule> = object : EntityDeleteOrUpdateAdapter<HabitSchedule>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `HabitSchedule` SET `id` = ?,`habitId` = ?,`date` = ?,`goal` = ?,`value` = ?,`checkingTime` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: HabitSchedule) {
      bindHabitSchedule(statement, entity)
      // Index 7 is the WHERE slot; indices 1 to 6 come from bindHabitSchedule, so its order must
      // stay equal to the SET list.
      statement.bindLong(7, entity.id)
    }
  }

  // Binds the six columns in table order from index 1; date is NOT NULL, checkingTime may be NULL.
  private fun bindHabitSchedule(statement: SQLiteStatement, entity: HabitSchedule) {
    statement.bindLong(1, entity.id)
    statement.bindLong(2, entity.habitId)
    // The !! throws NullPointerException before the statement runs if the converter returns null
    // for the date.
    statement.bindText(3, LocalDateConverter.fromLocalDate(entity.date)!!)
    statement.bindLong(4, entity.goal)
    statement.bindLong(5, entity.value)
    statement.bindTextOrNull(6, LocalDateTimeConverter.fromLocalDateTime(entity.checkingTime))
  }

  /**
   * performSuspending(db, false, true) runs a write inside a transaction; every writer in this
   * class passes that pair, and every suspending reader passes (true, false).
   */
  public override suspend fun insertBase(data: HabitSchedule): Long = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, data)
  }

  public override suspend fun updateBase(data: HabitSchedule): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handle(_connection, data)
  }

  public override suspend fun deleteBase(data: HabitSchedule): Unit = performSuspending(__db, false, true) { _connection ->
    deleteAdapter.handle(_connection, data)
  }

  /**
   * Blocking read: it must not run on the main thread.
   */
  public override fun getAll(): List<HabitSchedule> = performBlocking(__db, true, false) { _connection ->
    _connection.queryRows("SELECT * FROM HabitSchedule", readRow = ::readHabitSchedule)
  }

  /**
   * Blocking read of one habit's rows, oldest date first.
   */
  public override fun getAllByHabitId(habitId: Long): List<HabitSchedule> = performBlocking(__db, true, false) { _connection ->
    _connection.queryRows("SELECT * FROM HabitSchedule WHERE habitId = ? ORDER BY date ASC", habitId, readRow = ::readHabitSchedule)
  }

  /**
   * DESC with LIMIT 1 gives the row with the latest date, or null when the habit has none.
   */
  public override suspend fun getLastByHabit(habitId: Long): HabitSchedule? = performSuspending(__db, true, false) { _connection ->
    _connection.queryRows("SELECT * FROM HabitSchedule WHERE habitId = ? ORDER BY date DESC LIMIT 1", habitId, readRow = ::readHabitSchedule).firstOrNull()
  }

  // The date is bound as the stored text (yyyyMMdd), so it matches that day's row exactly.
  public override suspend fun getByDate(habitId: Long, date: LocalDate): HabitSchedule? = performSuspending(__db, true, false) { _connection ->
    _connection.queryRows("SELECT * FROM HabitSchedule WHERE habitId = ? AND date = ?", habitId, LocalDateConverter.fromLocalDate(date), readRow = ::readHabitSchedule).firstOrNull()
  }

  public override suspend fun deleteAllScheduleHabitBase(habitId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    _connection.execute("DELETE FROM HabitSchedule WHERE habitId = ?", habitId)
  }

  public override suspend fun deleteAllBase(): Unit = performSuspending(__db, false, true) { _connection ->
    _connection.execute("DELETE FROM HabitSchedule")
  }

  /**
   * When the converted date is null, bindArgs binds NULL, and date = NULL matches no row, so
   * nothing is deleted.
   */
  public override suspend fun deleteScheduleByHabitAndDateBase(habitId: Long, date: LocalDate?): Unit = performSuspending(__db, false, true) { _connection ->
    _connection.execute("DELETE FROM HabitSchedule WHERE habitId = ? AND date = ?", habitId, LocalDateConverter.fromLocalDate(date))
  }

  public override suspend fun getById(id: Long): HabitSchedule? = performSuspending(__db, true, false) { _connection ->
    _connection.queryRows("SELECT * FROM HabitSchedule WHERE id = ?", id, readRow = ::readHabitSchedule).firstOrNull()
  }

  // Habits done per day: the checks whose value reached their goal.
  public override suspend fun getStatisticByLocalDate(from: LocalDate, to: LocalDate): List<StatisticDto> = performSuspending(__db, true, false) { _connection ->
    _connection.queryRows(
      "SELECT COUNT(*) AS count, date FROM HabitSchedule WHERE date BETWEEN ? AND ? AND value >= goal GROUP BY date",
      LocalDateConverter.fromLocalDate(from), LocalDateConverter.fromLocalDate(to), readRow = ::readStatisticDay,
    )
  }

  /**
   * Drops the time of day, so both end days count whole, since BETWEEN is inclusive. Days with no
   * done habit are missing from the list, and with no ORDER BY the order of days is left to
   * SQLite.
   */
  public override suspend fun getStatisticByDays(from: LocalDateTime, to: LocalDateTime): List<StatisticDto> =
    getStatisticByLocalDate(from.toLocalDate(), to.toLocalDate())

  /**
   * With the yyyyMMdd text, SUBSTR(date, 1, 4) is the year and SUBSTR(date, 5, 2) the month
   * digits; CAST turns '03' into 3. The year is bound as text to match the substring, and months
   * with no done habit are missing.
   */
  public override suspend fun getStatisticYear(year: Int): List<StatisticDto> = performSuspending(__db, true, false) { _connection ->
    _connection.queryRows(
      "SELECT COUNT(*) AS count, CAST(SUBSTR(date, 1, 4) AS INTEGER) AS year, CAST(SUBSTR(date, 5, 2) AS INTEGER) AS month FROM HabitSchedule WHERE SUBSTR(date, 1, 4) = ? AND value >= goal GROUP BY month",
      year.toString(), readRow = ::readStatisticMonth,
    )
  }

  /**
   * Columns are looked up by name, so the column order of SELECT * does not matter; a missing
   * column throws, and a NULL date raises IllegalStateException through error.
   */
  private fun readHabitSchedule(_stmt: SQLiteStatement): HabitSchedule = HabitSchedule(
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "habitId")),
    LocalDateConverter.toLocalDate(_stmt.textOrNull("date")) ?: error("Expected NON-NULL 'java.time.LocalDate', but it was NULL."),
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "goal")),
    _stmt.getLong(getColumnIndexOrThrow(_stmt, "value")),
    LocalDateTimeConverter.toLocalDateTime(_stmt.textOrNull("checkingTime")),
  )

  /**
   * The list is empty because the DAO calls LocalDateConverter and LocalDateTimeConverter itself.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
