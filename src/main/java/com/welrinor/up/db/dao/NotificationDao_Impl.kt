/*
 * Stores, reads and deletes NotificationItem rows in the notificationitem table of a Room
 * database, turning each item into one row and back. Inserts, the item delete and the item update
 * go through adapter objects built once in init and reused on every call. The other methods
 * prepare a statement per call, bind arguments by position, find columns by name and map each row
 * with LocalDateConverter and LocalTimeConverter. Each call runs on a connection lent by
 * performSuspending, or by performBlocking for getAll, and the flags mark writes as run in a
 * transaction and reads as read-only. Every statement is closed in a finally block, so it is
 * released even when binding or stepping throws.
 */
package com.welrinor.up.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.welrinor.up.db.LocalDateConverter
import com.welrinor.up.db.LocalTimeConverter
import com.welrinor.up.db.model.NotificationItem
import java.time.LocalDate
import java.time.LocalTime
import kotlin.reflect.KClass

/**
 * Implements NotificationDao against one RoomDatabase. Its only state is the database and the four
 * adapters, all assigned once in init and never reassigned.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class NotificationDao_Impl(
  __db: RoomDatabase,
) : NotificationDao {
  /**
   * Source of connections for every method. Each call borrows a connection through
   * performSuspending or performBlocking instead of keeping one open.
   */
  private val __db: RoomDatabase

  /**
   * Used by the single-item insertBase, which needs the row id of the written row back.
   */
  private val __insertAdapterOfNotificationItem: EntityInsertAdapter<NotificationItem>

  /**
   * Same INSERT OR REPLACE statement and the same binding as the adapter above. The list overload
   * of insertBase uses it.
   */
  private val __insertAdapterOfNotificationItem_1: EntityInsertAdapter<NotificationItem>

  /**
   * Matches on id alone, so no other field of the passed item affects which row is deleted.
   */
  private val __deleteAdapterOfNotificationItem: EntityDeleteOrUpdateAdapter<NotificationItem>

  /**
   * Rewrites every column of the row whose id equals the item's id.
   */
  private val __updateAdapterOfNotificationItem: EntityDeleteOrUpdateAdapter<NotificationItem>
  init {
    this.__db = __db
    // Parameters follow the column list: 1 id, 2 text, 3 date, 4 time, 5 idParent, 6 typeParent.
    // OR REPLACE means a new row that clashes on a unique key, such as an existing id, removes the
    // old row and takes its place.
    this.__insertAdapterOfNotificationItem = object : EntityInsertAdapter<NotificationItem>() {
      // nullif(?, 0) turns a bound id of 0 into NULL, so an item whose id is still 0 is not stored
      // under the literal key 0. Any other id is kept as given and can replace the row that
      // already holds it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `notificationitem` (`id`,`text`,`date`,`time`,`idParent`,`typeParent`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationItem) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.text)
        // Date and time are stored as the text the converters produce. A null result is bound as
        // SQL NULL, so the column stays empty instead of holding a string.
        val _tmpDate: String? = LocalDateConverter.fromLocalDate(entity.date)
        if (_tmpDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDate)
        }
        val _tmpTime: String? = LocalTimeConverter.fromLocalTime(entity.time)
        if (_tmpTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTime)
        }
        // idParent is optional. A null is stored as NULL, and the equality and IN filters on
        // idParent in the queries below never match it.
        val _tmpIdParent: Long? = entity.idParent
        if (_tmpIdParent == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpIdParent)
        }
        // The Int is widened to Long because integers are bound as 64-bit values. Reads narrow it
        // back with toInt, so a stored value round-trips unchanged.
        statement.bindLong(6, entity.typeParent.toLong())
      }
    }
    // Binds exactly like the single-item adapter. The list insert uses this binding for every
    // element, so the id-0 rule and the replace rule hold for each row.
    this.__insertAdapterOfNotificationItem_1 = object : EntityInsertAdapter<NotificationItem>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `notificationitem` (`id`,`text`,`date`,`time`,`idParent`,`typeParent`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationItem) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.text)
        val _tmpDate: String? = LocalDateConverter.fromLocalDate(entity.date)
        if (_tmpDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDate)
        }
        val _tmpTime: String? = LocalTimeConverter.fromLocalTime(entity.time)
        if (_tmpTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTime)
        }
        val _tmpIdParent: Long? = entity.idParent
        if (_tmpIdParent == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpIdParent)
        }
        statement.bindLong(6, entity.typeParent.toLong())
      }
    }
    // Binding only the id means that even an outdated copy of an item deletes the current row with
    // that id. An id that is not stored deletes nothing and raises no error.
    this.__deleteAdapterOfNotificationItem = object : EntityDeleteOrUpdateAdapter<NotificationItem>() {
      protected override fun createQuery(): String = "DELETE FROM `notificationitem` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationItem) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfNotificationItem = object : EntityDeleteOrUpdateAdapter<NotificationItem>() {
      // OR ABORT makes a constraint clash fail the statement and throw, instead of replacing
      // another row. An id with no matching row updates nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `notificationitem` SET `id` = ?,`text` = ?,`date` = ?,`time` = ?,`idParent` = ?,`typeParent` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationItem) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.text)
        val _tmpDate: String? = LocalDateConverter.fromLocalDate(entity.date)
        if (_tmpDate == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpDate)
        }
        val _tmpTime: String? = LocalTimeConverter.fromLocalTime(entity.time)
        if (_tmpTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTime)
        }
        val _tmpIdParent: Long? = entity.idParent
        if (_tmpIdParent == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpIdParent)
        }
        statement.bindLong(6, entity.typeParent.toLong())
        // Parameter 7 feeds the WHERE clause with the same id bound to parameter 1, so the key
        // never changes here. For example, an item with id 12 runs SET id = 12 … WHERE id = 12.
        statement.bindLong(7, entity.id)
      }
    }
  }

  /**
   * Runs in a write transaction. insertAndReturnId returns the SQLite row id of the inserted row,
   * which the list overload does not report.
   */
  public override suspend fun insertBase(data: NotificationItem): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNotificationItem.insertAndReturnId(_connection, data)
  }

  /**
   * All items are written inside one transaction, so if one insert throws, none of the list
   * remains. No ids are returned.
   */
  public override suspend fun insertBase(items: List<NotificationItem>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNotificationItem_1.insert(_connection, items)
  }

  /**
   * The row count from handle is dropped, so a caller cannot tell whether a matching row existed.
   */
  public override suspend fun deleteBase(data: NotificationItem): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfNotificationItem.handle(_connection, data)
  }

  /**
   * As in deleteBase, the affected-row count is discarded. An item whose id is not stored is left
   * unsaved without any signal.
   */
  public override suspend fun updateBase(data: NotificationItem): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfNotificationItem.handle(_connection, data)
  }

  /**
   * Clears the whole table with one statement inside a transaction. step runs it to completion,
   * and finally closes the statement even if step throws.
   */
  public override suspend fun deleteAllBase(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmtDeleteAll: SQLiteStatement = _connection.prepare("DELETE FROM notificationitem")
    try {
      _stmtDeleteAll.step()
    } finally {
      _stmtDeleteAll.close()
    }
  }

  /**
   * Returns the row whose id matches, or null when there is none. The flags (true, false) ask for
   * a read-only connection with no transaction.
   */
  public override suspend fun getById(id: Long): NotificationItem? {
    val _sql: String = "SELECT * FROM notificationitem WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Columns are found by name after preparing SELECT *, so the mapping does not depend on
        // the column order in the table. A missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfIdParent: Int = getColumnIndexOrThrow(_stmt, "idParent")
        val _columnIndexOfTypeParent: Int = getColumnIndexOrThrow(_stmt, "typeParent")
        val _result: NotificationItem?
        if (_stmt.step()) {
          // Row mapping used by every query below: id and text are read directly, date and time
          // are read as text and passed to the converters, idParent is NULL-checked so absence
          // stays null, and typeParent is narrowed to Int.
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          _tmpDate = LocalDateConverter.toLocalDate(_tmp)
          val _tmpTime: LocalTime?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTime)
          }
          _tmpTime = LocalTimeConverter.toLocalTime(_tmp_1)
          val _tmpIdParent: Long?
          if (_stmt.isNull(_columnIndexOfIdParent)) {
            _tmpIdParent = null
          } else {
            _tmpIdParent = _stmt.getLong(_columnIndexOfIdParent)
          }
          val _tmpTypeParent: Int
          _tmpTypeParent = _stmt.getLong(_columnIndexOfTypeParent).toInt()
          _result = NotificationItem(_tmpId, _tmpText, _tmpDate, _tmpTime, _tmpIdParent, _tmpTypeParent)
        } else {
          _result = null
        }
        // return@performSuspending passes the value out of the lambda, and the finally still
        // closes the statement on the way out.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the other reads, this is not suspending: performBlocking holds the calling thread until
   * every row is mapped. An empty table gives an empty list, not null.
   */
  public override fun getAll(): List<NotificationItem> {
    val _sql: String = "SELECT * FROM notificationitem"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfIdParent: Int = getColumnIndexOrThrow(_stmt, "idParent")
        val _columnIndexOfTypeParent: Int = getColumnIndexOrThrow(_stmt, "typeParent")
        val _result: MutableList<NotificationItem> = mutableListOf<NotificationItem>()
        // step returns false after the last row, which ends the loop. Each row is mapped as in
        // getById.
        while (_stmt.step()) {
          val _item: NotificationItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          _tmpDate = LocalDateConverter.toLocalDate(_tmp)
          val _tmpTime: LocalTime?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTime)
          }
          _tmpTime = LocalTimeConverter.toLocalTime(_tmp_1)
          val _tmpIdParent: Long?
          if (_stmt.isNull(_columnIndexOfIdParent)) {
            _tmpIdParent = null
          } else {
            _tmpIdParent = _stmt.getLong(_columnIndexOfIdParent)
          }
          val _tmpTypeParent: Int
          _tmpTypeParent = _stmt.getLong(_columnIndexOfTypeParent).toInt()
          _item = NotificationItem(_tmpId, _tmpText, _tmpDate, _tmpTime, _tmpIdParent, _tmpTypeParent)
          _result.add(_item)
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds items of one type whose idParent is in ids. The SQL is built on each call because the
   * number of placeholders depends on the list: ids [4, 9] give IN (?,?), with type bound to 1, 4
   * bound to 2 and 9 bound to 3.
   */
  public override suspend fun getAllForTasks(ids: List<Long>, type: Int): List<NotificationItem> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Rows with a NULL idParent never satisfy IN. An empty ids list yields IN (), which SQLite
    // treats as never true, so the result is empty.
    _stringBuilder.append("SELECT * FROM notificationitem WHERE typeParent = ? AND idParent IN (")
    val _inputSize: Int = ids.size
    // Each id becomes a bound parameter, so the length of the list counts against SQLite's limit
    // on parameters in one statement.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // typeParent comes before the IN list in the SQL, so it takes index 1 and the ids start at
        // index 2.
        _stmt.bindLong(_argIndex, type.toLong())
        _argIndex = 2
        // Ids are bound in list order. A repeated id only repeats a value in the IN list and does
        // not return a row twice.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfIdParent: Int = getColumnIndexOrThrow(_stmt, "idParent")
        val _columnIndexOfTypeParent: Int = getColumnIndexOrThrow(_stmt, "typeParent")
        val _result: MutableList<NotificationItem> = mutableListOf<NotificationItem>()
        while (_stmt.step()) {
          val _item_1: NotificationItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          _tmpDate = LocalDateConverter.toLocalDate(_tmp)
          val _tmpTime: LocalTime?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTime)
          }
          _tmpTime = LocalTimeConverter.toLocalTime(_tmp_1)
          val _tmpIdParent: Long?
          if (_stmt.isNull(_columnIndexOfIdParent)) {
            _tmpIdParent = null
          } else {
            _tmpIdParent = _stmt.getLong(_columnIndexOfIdParent)
          }
          val _tmpTypeParent: Int
          _tmpTypeParent = _stmt.getLong(_columnIndexOfTypeParent).toInt()
          _item_1 = NotificationItem(_tmpId, _tmpText, _tmpDate, _tmpTime, _tmpIdParent, _tmpTypeParent)
          _result.add(_item_1)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * When idParent is null, the CASE yields 1 and only typeParent filters; otherwise idParent must
   * equal it. For example, (null, 2) matches any item of type 2, while (7, 2) matches only items
   * with idParent 7. With no ORDER BY and only the first row read, SQLite decides which of several
   * matches is returned.
   */
  public override suspend fun getByTypeAndId(idParent: Long?, typeParent: Int): NotificationItem? {
    val _sql: String = "SELECT * FROM notificationitem WHERE CASE WHEN ? IS NOT NULL THEN idParent = ? ELSE 1 END AND typeParent = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same idParent fills two placeholders: the first feeds the IS NOT NULL test and the
        // second the equality. Both must be bound to the same value.
        if (idParent == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, idParent)
        }
        _argIndex = 2
        if (idParent == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, idParent)
        }
        _argIndex = 3
        _stmt.bindLong(_argIndex, typeParent.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfIdParent: Int = getColumnIndexOrThrow(_stmt, "idParent")
        val _columnIndexOfTypeParent: Int = getColumnIndexOrThrow(_stmt, "typeParent")
        val _result: NotificationItem?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          _tmpDate = LocalDateConverter.toLocalDate(_tmp)
          val _tmpTime: LocalTime?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTime)
          }
          _tmpTime = LocalTimeConverter.toLocalTime(_tmp_1)
          val _tmpIdParent: Long?
          if (_stmt.isNull(_columnIndexOfIdParent)) {
            _tmpIdParent = null
          } else {
            _tmpIdParent = _stmt.getLong(_columnIndexOfIdParent)
          }
          val _tmpTypeParent: Int
          _tmpTypeParent = _stmt.getLong(_columnIndexOfTypeParent).toInt()
          _result = NotificationItem(_tmpId, _tmpText, _tmpDate, _tmpTime, _tmpIdParent, _tmpTypeParent)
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
   * Deletes items dated before dateNow, or dated dateNow with a time before timeNow, but keeps any
   * whose typeParent equals excludeType. Dates are compared as the converter's text, so the result
   * depends on that text sorting in date order.
   */
  public override suspend fun deleteAllExpiredBase(
    dateNow: LocalDate,
    timeNow: LocalTime,
    excludeType: Int,
  ) {
    // replace strips colons, so the times compare as strings of digits. If the converter writes
    // 08:15 and 09:30, these become 0815 and 0930, and 0815 < 0930 marks the row expired when the
    // dates are equal. A row with NULL date or time makes the test NULL and is kept.
    val _sql: String = """
        |
        |    DELETE FROM notificationitem
        |    WHERE (date < ? OR (date = ? AND replace(time, ':', '') < replace(?, ':', '')))
        |       AND typeParent != ?
        |    
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // dateNow is converted twice, once for each date placeholder, and time goes in third.
        val _tmpDate: String? = LocalDateConverter.fromLocalDate(dateNow)
        if (_tmpDate == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpDate)
        }
        _argIndex = 2
        val _tmpDate_1: String? = LocalDateConverter.fromLocalDate(dateNow)
        if (_tmpDate_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpDate_1)
        }
        _argIndex = 3
        val _tmpTime: String? = LocalTimeConverter.fromLocalTime(timeNow)
        if (_tmpTime == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpTime)
        }
        _argIndex = 4
        // Rows whose typeParent equals this value survive whatever their date.
        _stmt.bindLong(_argIndex, excludeType.toLong())
        // A single step runs the DELETE. The number of removed rows is not reported.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by id without needing the full item, inside a write transaction. An unknown id removes
   * nothing.
   */
  public override suspend fun deleteByIdBase(id: Long) {
    val _sql: String = "DELETE FROM notificationitem WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every item with the given typeParent, or an empty list.
   */
  public override suspend fun getAllByType(typeParent: Int): List<NotificationItem> {
    val _sql: String = "SELECT * FROM notificationitem WHERE typeParent = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, typeParent.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfIdParent: Int = getColumnIndexOrThrow(_stmt, "idParent")
        val _columnIndexOfTypeParent: Int = getColumnIndexOrThrow(_stmt, "typeParent")
        val _result: MutableList<NotificationItem> = mutableListOf<NotificationItem>()
        while (_stmt.step()) {
          val _item: NotificationItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          _tmpDate = LocalDateConverter.toLocalDate(_tmp)
          val _tmpTime: LocalTime?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTime)
          }
          _tmpTime = LocalTimeConverter.toLocalTime(_tmp_1)
          val _tmpIdParent: Long?
          if (_stmt.isNull(_columnIndexOfIdParent)) {
            _tmpIdParent = null
          } else {
            _tmpIdParent = _stmt.getLong(_columnIndexOfIdParent)
          }
          val _tmpTypeParent: Int
          _tmpTypeParent = _stmt.getLong(_columnIndexOfTypeParent).toInt()
          _item = NotificationItem(_tmpId, _tmpText, _tmpDate, _tmpTime, _tmpIdParent, _tmpTypeParent)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * idParent cannot be null here, so items stored with a NULL idParent are never returned.
   * getByTypeAndId is the variant that accepts null.
   */
  public override suspend fun getAllByTypeAndId(idParent: Long, typeParent: Int): List<NotificationItem> {
    val _sql: String = "SELECT * FROM notificationitem WHERE idParent = ? AND typeParent = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, idParent)
        _argIndex = 2
        _stmt.bindLong(_argIndex, typeParent.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfIdParent: Int = getColumnIndexOrThrow(_stmt, "idParent")
        val _columnIndexOfTypeParent: Int = getColumnIndexOrThrow(_stmt, "typeParent")
        val _result: MutableList<NotificationItem> = mutableListOf<NotificationItem>()
        while (_stmt.step()) {
          val _item: NotificationItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          _tmpDate = LocalDateConverter.toLocalDate(_tmp)
          val _tmpTime: LocalTime?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTime)
          }
          _tmpTime = LocalTimeConverter.toLocalTime(_tmp_1)
          val _tmpIdParent: Long?
          if (_stmt.isNull(_columnIndexOfIdParent)) {
            _tmpIdParent = null
          } else {
            _tmpIdParent = _stmt.getLong(_columnIndexOfIdParent)
          }
          val _tmpTypeParent: Int
          _tmpTypeParent = _stmt.getLong(_columnIndexOfTypeParent).toInt()
          _item = NotificationItem(_tmpId, _tmpText, _tmpDate, _tmpTime, _tmpIdParent, _tmpTypeParent)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads items dated before dateNow, or dated dateNow with an earlier time. Both sides are CAST
   * to INT before comparing, unlike the text comparison in deleteAllExpiredBase. No type is
   * excluded here.
   */
  public override suspend fun getAllExpired(dateNow: LocalDate, timeNow: LocalTime): List<NotificationItem> {
    // The outer CASE yields 1 for an earlier date. Otherwise the inner CASE yields 1 for the same
    // date with an earlier time and NULL in every other case, and a NULL WHERE result drops the
    // row.
    val _sql: String = "SELECT * FROM notificationitem WHERE CASE WHEN CAST(date AS INT) < CAST(? AS INT) THEN 1 ELSE CASE WHEN CAST(date AS INT) = CAST(? AS INT) AND CAST(time AS INT) < CAST(? AS INT) THEN 1 END END"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound in placeholder order: date, the same date again, then time.
        val _tmpDate_2: String? = LocalDateConverter.fromLocalDate(dateNow)
        if (_tmpDate_2 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpDate_2)
        }
        _argIndex = 2
        val _tmpDate_3: String? = LocalDateConverter.fromLocalDate(dateNow)
        if (_tmpDate_3 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpDate_3)
        }
        _argIndex = 3
        val _tmpTime_2: String? = LocalTimeConverter.fromLocalTime(timeNow)
        if (_tmpTime_2 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpTime_2)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfIdParent: Int = getColumnIndexOrThrow(_stmt, "idParent")
        val _columnIndexOfTypeParent: Int = getColumnIndexOrThrow(_stmt, "typeParent")
        val _result: MutableList<NotificationItem> = mutableListOf<NotificationItem>()
        while (_stmt.step()) {
          val _item: NotificationItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          _tmpDate = LocalDateConverter.toLocalDate(_tmp)
          val _tmpTime: LocalTime?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfTime)
          }
          _tmpTime = LocalTimeConverter.toLocalTime(_tmp_1)
          val _tmpIdParent: Long?
          if (_stmt.isNull(_columnIndexOfIdParent)) {
            _tmpIdParent = null
          } else {
            _tmpIdParent = _stmt.getLong(_columnIndexOfIdParent)
          }
          val _tmpTypeParent: Int
          _tmpTypeParent = _stmt.getLong(_columnIndexOfTypeParent).toInt()
          _item = NotificationItem(_tmpId, _tmpText, _tmpDate, _tmpTime, _tmpIdParent, _tmpTypeParent)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * LocalDateConverter and LocalTimeConverter are called directly on their objects above, and
     * this list of converters is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
