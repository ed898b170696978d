/*
 * Maps StatisticsQualities rows of the statisticsqualities table to and from objects through a
 * Room database handle. Writes run as write transactions via performSuspending, using four private
 * adapters at the end of the file that share one six-column binding order. Reads follow the same
 * steps: prepare a statement, bind arguments from index 1, look up column indexes by name, step
 * through the rows and build an entity from each. The date and idQualities columns pass through
 * LocalDateTimeConverter and ListIntConverter in both directions, and a null from either converter
 * while reading throws. Several queries match one quality inside the idQualities text with the
 * same four LIKE patterns.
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
import com.welrinor.up.db.ListIntConverter
import com.welrinor.up.db.LocalDateConverter
import com.welrinor.up.db.LocalDateTimeConverter
import com.welrinor.up.db.model.StatisticsQualities
import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.reflect.KClass

/**
 * Holds no mutable state: the database handle and the four adapters are set once at construction,
 * and each query method prepares and closes its own statement.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class StatisticsQualitiesDao_Impl(
  __db: RoomDatabase,
) : StatisticsQualitiesDao {
  /**
   * Shared by every method; it supplies the connections and, for getByActionLiveData, the
   * invalidation tracker.
   */
  private val __db: RoomDatabase

  /**
   * Used only by insertBase; its ABORT conflict mode makes a clashing key throw, and
   * insertAndReturnId returns the new row id.
   */
  private val __insertAdapterOfStatisticsQualities: EntityInsertAdapter<StatisticsQualities> =
      StatisticsQualitiesInsertAdapter()

  /**
   * Used only by insertItemsBase; with IGNORE, a conflicting row in the list is skipped while the
   * rest are still inserted.
   */
  private val __insertAdapterOfStatisticsQualities_1: EntityInsertAdapter<StatisticsQualities> =
      StatisticsQualitiesBatchInsertAdapter()

  /**
   * Matches on id alone, so the other fields of the passed entity do not affect which row is
   * removed.
   */
  private val __deleteAdapterOfStatisticsQualities: EntityDeleteOrUpdateAdapter<StatisticsQualities>
      = StatisticsQualitiesDeleteAdapter()

  /**
   * Rewrites all six columns of the row whose id equals the entity's id.
   */
  private val __updateAdapterOfStatisticsQualities: EntityDeleteOrUpdateAdapter<StatisticsQualities>
      = StatisticsQualitiesUpdateAdapter()
  /**
   * Assigns the constructor argument to the field of the same name; the explicit this. is needed
   * because the parameter shadows the field.
   */
  init {
    this.__db = __db
  }

  /**
   * Runs as a write (isReadOnly false) inside a transaction (inTransaction true); the returned
   * Long is the row id SQLite reports for the new row.
   */
  public override suspend fun insertBase(data: StatisticsQualities): Long = performSuspending(__db,
      false, true) { _connection ->
    return@performSuspending __insertAdapterOfStatisticsQualities.insertAndReturnId(_connection, data)
  }

  /**
   * All items go through one transaction, so a failure other than an ignored conflict rolls back
   * the whole batch.
   */
  public override suspend fun insertItemsBase(items: List<StatisticsQualities>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStatisticsQualities_1.insert(_connection, items)
  }

  /**
   * Deletes by id; an entity whose id is not in the table is not an error, and nothing is removed.
   */
  public override suspend fun deleteBase(data: StatisticsQualities): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfStatisticsQualities.handle(_connection, data)
  }

  /**
   * handleMultiple binds and runs the delete once per item within the same transaction; a
   * duplicate entry in the list finds no row the second time.
   */
  public override suspend fun deleteStatisticsQualitiesBase(items: List<StatisticsQualities>): Unit
      = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfStatisticsQualities.handleMultiple(_connection, items)
  }

  /**
   * If no row has the entity's id, nothing changes and no error is raised.
   */
  public override suspend fun updateBase(data: StatisticsQualities): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfStatisticsQualities.handle(_connection, data)
  }

  /**
   * Not suspending: performBlocking runs the query on the calling thread, read-only and outside a
   * transaction, and returns every row in the order SQLite yields them.
   */
  public override fun getAll(): List<StatisticsQualities> {
    val _sql: String = "SELECT * FROM statisticsqualities"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name once, before the loop; a missing column throws here
        // instead of during the row reads.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfIdAction: Int = getColumnIndexOrThrow(_stmt, "idAction")
        val _columnIndexOfIdQualities: Int = getColumnIndexOrThrow(_stmt, "idQualities")
        val _columnIndexOfExp: Int = getColumnIndexOrThrow(_stmt, "exp")
        val _result: MutableList<StatisticsQualities> = mutableListOf()
        // Each step() advances one row and returns false after the last, so an empty table gives
        // an empty list.
        while (_stmt.step()) {
          val _item: StatisticsQualities
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDate: LocalDateTime
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          // A NULL date column, or any text for which the converter returns null, ends the whole
          // read with an IllegalStateException instead of skipping the row.
          val _tmp_1: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpAction: Int
          // Stored as a 64-bit integer and narrowed with toInt, which keeps only the low 32 bits.
          _tmpAction = _stmt.getLong(_columnIndexOfAction).toInt()
          val _tmpIdAction: Long
          _tmpIdAction = _stmt.getLong(_columnIndexOfIdAction)
          val _tmpIdQualities: List<Int>
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfIdQualities)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfIdQualities)
          }
          // idQualities is stored as text and turned into a List<Int> by ListIntConverter; a null
          // result throws in the same way as the date check.
          val _tmp_3: List<Int>? = ListIntConverter.toList(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
          } else {
            _tmpIdQualities = _tmp_3
          }
          val _tmpExp: Int
          _tmpExp = _stmt.getLong(_columnIndexOfExp).toInt()
          // Arguments follow the constructor's positional order: id, date, action, idAction,
          // idQualities, exp.
          _item = StatisticsQualities(_tmpId,_tmpDate,_tmpAction,_tmpIdAction,_tmpIdQualities,_tmpExp)
          _result.add(_item)
        }
        return@performBlocking _result
      } finally {
        // Closing in finally releases the statement even when a converter check throws.
        _stmt.close()
      }
    }
  }

  /**
   * Despite the name, the lookup key is the date text, not id. With no LIMIT or ORDER BY, when
   * several rows share the date only the first one stepped is returned; no match gives null.
   */
  public override fun getById(date: LocalDateTime): StatisticsQualities? {
    val _sql: String = "SELECT * FROM statisticsqualities WHERE date = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The argument is bound as the converter's text, so it equals only a stored date whose
        // text is exactly the same.
        val _tmp: String? = LocalDateTimeConverter.fromLocalDateTime(date)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfIdAction: Int = getColumnIndexOrThrow(_stmt, "idAction")
        val _columnIndexOfIdQualities: Int = getColumnIndexOrThrow(_stmt, "idQualities")
        val _columnIndexOfExp: Int = getColumnIndexOrThrow(_stmt, "exp")
        val _result: StatisticsQualities?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDate: LocalDateTime
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_2: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          } else {
            _tmpDate = _tmp_2
          }
          val _tmpAction: Int
          _tmpAction = _stmt.getLong(_columnIndexOfAction).toInt()
          val _tmpIdAction: Long
          _tmpIdAction = _stmt.getLong(_columnIndexOfIdAction)
          val _tmpIdQualities: List<Int>
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfIdQualities)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfIdQualities)
          }
          val _tmp_4: List<Int>? = ListIntConverter.toList(_tmp_3)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
          } else {
            _tmpIdQualities = _tmp_4
          }
          val _tmpExp: Int
          _tmpExp = _stmt.getLong(_columnIndexOfExp).toInt()
          _result = StatisticsQualities(_tmpId,_tmpDate,_tmpAction,_tmpIdAction,_tmpIdQualities,_tmpExp)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspending read outside a transaction; LIMIT 1 returns at most one row even when several rows
   * share the action and idAction pair.
   */
  public override suspend fun getByAction(action: Int, idAction: Long): StatisticsQualities? {
    val _sql: String = "SELECT * FROM statisticsqualities WHERE `action` = ? AND idAction = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bind indexes start at 1 and follow the order of the ? marks: action first, then
        // idAction.
        _stmt.bindLong(_argIndex, action.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, idAction)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfIdAction: Int = getColumnIndexOrThrow(_stmt, "idAction")
        val _columnIndexOfIdQualities: Int = getColumnIndexOrThrow(_stmt, "idQualities")
        val _columnIndexOfExp: Int = getColumnIndexOrThrow(_stmt, "exp")
        val _result: StatisticsQualities?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDate: LocalDateTime
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpAction: Int
          _tmpAction = _stmt.getLong(_columnIndexOfAction).toInt()
          val _tmpIdAction: Long
          _tmpIdAction = _stmt.getLong(_columnIndexOfIdAction)
          val _tmpIdQualities: List<Int>
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfIdQualities)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfIdQualities)
          }
          val _tmp_3: List<Int>? = ListIntConverter.toList(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
          } else {
            _tmpIdQualities = _tmp_3
          }
          val _tmpExp: Int
          _tmpExp = _stmt.getLong(_columnIndexOfExp).toInt()
          _result = StatisticsQualities(_tmpId,_tmpDate,_tmpAction,_tmpIdAction,_tmpIdQualities,_tmpExp)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The lambda does not run here. createLiveData runs it while the LiveData is observed and again
   * each time the statisticsqualities table changes, so observers receive null after the matching
   * row is deleted.
   */
  public override fun getByActionLiveData(action: Int, idAction: Long): LiveData<StatisticsQualities?> {
    val _sql: String = "SELECT * FROM statisticsqualities WHERE `action` = ? AND idAction = ? LIMIT 1"
    // The table name array is what the tracker watches, and false runs the query without a
    // transaction.
    return __db.invalidationTracker.createLiveData(arrayOf("statisticsqualities"), false) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, action.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, idAction)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfIdAction: Int = getColumnIndexOrThrow(_stmt, "idAction")
        val _columnIndexOfIdQualities: Int = getColumnIndexOrThrow(_stmt, "idQualities")
        val _columnIndexOfExp: Int = getColumnIndexOrThrow(_stmt, "exp")
        val _result: StatisticsQualities?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDate: LocalDateTime
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpAction: Int
          _tmpAction = _stmt.getLong(_columnIndexOfAction).toInt()
          val _tmpIdAction: Long
          _tmpIdAction = _stmt.getLong(_columnIndexOfIdAction)
          val _tmpIdQualities: List<Int>
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfIdQualities)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfIdQualities)
          }
          val _tmp_3: List<Int>? = ListIntConverter.toList(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
          } else {
            _tmpIdQualities = _tmp_3
          }
          val _tmpExp: Int
          _tmpExp = _stmt.getLong(_columnIndexOfExp).toInt()
          _result = StatisticsQualities(_tmpId,_tmpDate,_tmpAction,_tmpIdAction,_tmpIdQualities,_tmpExp)
        } else {
          _result = null
        }
        // The row, or null when nothing matched, becomes the LiveData's next value.
        return@createLiveData _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Worked example with searchedQuality "3": "3,7" matches the first pattern, "1,3,7" the second,
   * "1,3" the third and "3" the last. "13,4" and "1,33" match none, because each pattern is
   * anchored at both ends of the text.
   */
  public override suspend fun getStatisticsByQuality(searchedQuality: String): List<StatisticsQualities> {
    // The patterns treat idQualities as comma-separated text, so a row matches only if its stored
    // text has that shape.
    val _sql: String =
        "SELECT * FROM statisticsqualities WHERE idQualities LIKE ? || ',%' OR idQualities LIKE '%,' || ? || ',%' OR idQualities LIKE '%,' || ? OR idQualities = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Each of the four ? marks needs its own bind, even though every one gets the same value.
        _stmt.bindText(_argIndex, searchedQuality)
        _argIndex = 2
        _stmt.bindText(_argIndex, searchedQuality)
        _argIndex = 3
        _stmt.bindText(_argIndex, searchedQuality)
        _argIndex = 4
        _stmt.bindText(_argIndex, searchedQuality)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfIdAction: Int = getColumnIndexOrThrow(_stmt, "idAction")
        val _columnIndexOfIdQualities: Int = getColumnIndexOrThrow(_stmt, "idQualities")
        val _columnIndexOfExp: Int = getColumnIndexOrThrow(_stmt, "exp")
        val _result: MutableList<StatisticsQualities> = mutableListOf()
        while (_stmt.step()) {
          val _item: StatisticsQualities
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDate: LocalDateTime
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpAction: Int
          _tmpAction = _stmt.getLong(_columnIndexOfAction).toInt()
          val _tmpIdAction: Long
          _tmpIdAction = _stmt.getLong(_columnIndexOfIdAction)
          val _tmpIdQualities: List<Int>
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfIdQualities)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfIdQualities)
          }
          val _tmp_3: List<Int>? = ListIntConverter.toList(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
          } else {
            _tmpIdQualities = _tmp_3
          }
          val _tmpExp: Int
          _tmpExp = _stmt.getLong(_columnIndexOfExp).toInt()
          _item = StatisticsQualities(_tmpId,_tmpDate,_tmpAction,_tmpIdAction,_tmpIdQualities,_tmpExp)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * SUM returns one row even when nothing matches, and that row holds NULL, so no match gives null
   * rather than 0. Two matching rows with exp 10 and 5 give 15.
   */
  public override suspend fun getSumExpByQuality(searchedQuality: String): Int? {
    val _sql: String =
        "SELECT SUM(exp) FROM statisticsqualities WHERE idQualities LIKE ? || ',%' OR idQualities LIKE '%,' || ? || ',%' OR idQualities LIKE '%,' || ? OR idQualities = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, searchedQuality)
        _argIndex = 2
        _stmt.bindText(_argIndex, searchedQuality)
        _argIndex = 3
        _stmt.bindText(_argIndex, searchedQuality)
        _argIndex = 4
        _stmt.bindText(_argIndex, searchedQuality)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // Column 0 is the single SUM result; a total beyond the Int range is narrowed by
            // toInt.
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same quality match as getStatisticsByQuality, limited to dates between from and to
   * inclusive, and returns the newest first.
   */
  public override suspend fun getStatisticsByQualityAndDate(
    searchedQuality: String,
    from: LocalDate,
    to: LocalDate,
  ): List<StatisticsQualities> {
    // The parentheses keep the four ORs together so that the date range applies to every pattern,
    // because AND binds tighter than OR. BETWEEN compares the stored date text with the two bound
    // strings as text.
    val _sql: String =
        "SELECT * FROM statisticsqualities WHERE date BETWEEN ? AND ? AND (idQualities LIKE ? || ',%' OR idQualities LIKE '%,' || ? || ',%' OR idQualities LIKE '%,' || ? OR idQualities = ?) ORDER BY date DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // from and to fill marks 1 and 2; if the converter returns null, NULL is bound, and
        // BETWEEN with a NULL bound matches no row.
        val _tmp: String? = LocalDateConverter.fromLocalDate(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = LocalDateConverter.fromLocalDate(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        // The quality fills marks 3 to 6, which are the four patterns inside the parentheses.
        _argIndex = 3
        _stmt.bindText(_argIndex, searchedQuality)
        _argIndex = 4
        _stmt.bindText(_argIndex, searchedQuality)
        _argIndex = 5
        _stmt.bindText(_argIndex, searchedQuality)
        _argIndex = 6
        _stmt.bindText(_argIndex, searchedQuality)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfIdAction: Int = getColumnIndexOrThrow(_stmt, "idAction")
        val _columnIndexOfIdQualities: Int = getColumnIndexOrThrow(_stmt, "idQualities")
        val _columnIndexOfExp: Int = getColumnIndexOrThrow(_stmt, "exp")
        val _result: MutableList<StatisticsQualities> = mutableListOf()
        while (_stmt.step()) {
          val _item: StatisticsQualities
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDate: LocalDateTime
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_3: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
          } else {
            _tmpDate = _tmp_3
          }
          val _tmpAction: Int
          _tmpAction = _stmt.getLong(_columnIndexOfAction).toInt()
          val _tmpIdAction: Long
          _tmpIdAction = _stmt.getLong(_columnIndexOfIdAction)
          val _tmpIdQualities: List<Int>
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfIdQualities)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfIdQualities)
          }
          val _tmp_5: List<Int>? = ListIntConverter.toList(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<kotlin.Int>', but it was NULL.")
          } else {
            _tmpIdQualities = _tmp_5
          }
          val _tmpExp: Int
          _tmpExp = _stmt.getLong(_columnIndexOfExp).toInt()
          _item = StatisticsQualities(_tmpId,_tmpDate,_tmpAction,_tmpIdAction,_tmpIdQualities,_tmpExp)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one statement; step() runs it, and its result is not read.
   */
  public override suspend fun deleteAllBase(): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM statisticsqualities"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Unlike getByAction there is no LIMIT, so every row with this action and idAction is removed.
   */
  public override suspend fun removeByAction(action: Int, idAction: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM statisticsqualities WHERE `action` = ? AND idAction = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, action.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, idAction)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row matched by the same four patterns as getStatisticsByQuality, so the two
   * methods agree on which rows belong to a quality.
   */
  public override suspend fun deleteAllByQuality(idQuality: String): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String =
        "DELETE FROM statisticsqualities WHERE idQualities LIKE ? || ',%' OR idQualities LIKE '%,' || ? || ',%' OR idQualities LIKE '%,' || ? OR idQualities = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, idQuality)
      _argIndex = 2
      _stmt.bindText(_argIndex, idQuality)
      _argIndex = 3
      _stmt.bindText(_argIndex, idQuality)
      _argIndex = 4
      _stmt.bindText(_argIndex, idQuality)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reports no converter classes for the database to supply; the converters used here are called
   * directly as objects.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

// Binds the six columns in table order from index 1; every column is NOT NULL.
private fun bindStatisticsQualities(statement: SQLiteStatement, entity: StatisticsQualities) {
  // Indexes 1 to 6 follow the column list in the INSERT and UPDATE queries; the update adapter
  // depends on this order and adds the id at index 7.
  statement.bindLong(1, entity.id)
  // The !! makes a null from either converter throw a NullPointerException before anything is
  // written.
  statement.bindText(2, LocalDateTimeConverter.fromLocalDateTime(entity.date)!!)
  statement.bindLong(3, entity.action.toLong())
  statement.bindLong(4, entity.idAction)
  statement.bindText(5, ListIntConverter.fromList(entity.idQualities)!!)
  statement.bindLong(6, entity.exp.toLong())
}

// insertBase: a row whose id is already stored fails the insert (ABORT).
private class StatisticsQualitiesInsertAdapter : EntityInsertAdapter<StatisticsQualities>() {
  /**
   * nullif(?, 0) passes NULL instead of an id of 0, so an entity built with id 0 does not insert
   * the literal key 0. Any other id is inserted as given.
   */
  protected override fun createQuery(): String = "INSERT OR ABORT INTO `StatisticsQualities` (`id`,`date`,`action`,`idAction`,`idQualities`,`exp`) VALUES (nullif(?, 0),?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: StatisticsQualities) = bindStatisticsQualities(statement, entity)
}

// insertItemsBase: rows whose id is already stored are skipped (IGNORE).
private class StatisticsQualitiesBatchInsertAdapter : EntityInsertAdapter<StatisticsQualities>() {
  /**
   * Same query and binding as the single insert; only the conflict mode differs.
   */
  protected override fun createQuery(): String = "INSERT OR IGNORE INTO `StatisticsQualities` (`id`,`date`,`action`,`idAction`,`idQualities`,`exp`) VALUES (nullif(?, 0),?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: StatisticsQualities) = bindStatisticsQualities(statement, entity)
}

/**
 * Serves both deleteBase and deleteStatisticsQualitiesBase.
 */
private class StatisticsQualitiesDeleteAdapter : EntityDeleteOrUpdateAdapter<StatisticsQualities>() {
  /**
   * Only the id is bound; date, action and the other fields play no part.
   */
  protected override fun createQuery(): String = "DELETE FROM `StatisticsQualities` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: StatisticsQualities) {
    statement.bindLong(1, entity.id)
  }
}

private class StatisticsQualitiesUpdateAdapter : EntityDeleteOrUpdateAdapter<StatisticsQualities>() {
  /**
   * The SET list writes id back to the same value it is matched by, because bind puts entity.id at
   * both mark 1 and mark 7.
   */
  protected override fun createQuery(): String = "UPDATE OR ABORT `StatisticsQualities` SET `id` = ?,`date` = ?,`action` = ?,`idAction` = ?,`idQualities` = ?,`exp` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: StatisticsQualities) {
    bindStatisticsQualities(statement, entity)
    // Mark 7 is the WHERE id, and it is bound after the six shared binds.
    statement.bindLong(7, entity.id)
  }
}
