/*
 * Maps Habit objects to and from rows of the habit table through a RoomDatabase. Inserts, updates
 * and deletes of whole habits go through three adapter objects; insert and update share one
 * binding routine, so their column lists must stay in the same order. The other writes run single
 * UPDATE or DELETE statements, and every write runs in a read-write transaction through
 * performSuspending. Reads prepare a SELECT, find each column by name, then walk the rows and turn
 * NULLs, 0/1 integers and text through LocalDateTimeConverter, RepeatRuleConverter and
 * ListLocalTimeConverter into Habit instances. Each statement is closed in a finally block, and
 * the two Flow methods rerun their query when the watched table changes.
 */
package com.welrinor.up.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.welrinor.up.db.ListLocalTimeConverter
import com.welrinor.up.db.LocalDateTimeConverter
import com.welrinor.up.db.RepeatRuleConverter
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.RepeatRule

import java.time.LocalDateTime
import java.time.LocalTime

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements HabitDao against the given RoomDatabase, which supplies every connection used below.
 * The class keeps no state besides the three adapters, so one instance can serve callers on any
 * thread or coroutine. Each method borrows a connection for the length of a single call.
 */
class HabitDao_Impl(
    private val db: RoomDatabase
): HabitDao {
  /**
   * Inserts one Habit per call and reports the new row id. The adapter and bindHabit must list the
   * nineteen columns in the same order, because binding goes by position and not by name.
   */
  private val insertAdapterOfHabit: EntityInsertAdapter<Habit> = object : EntityInsertAdapter<Habit>() {
    // nullif(?, 0) turns a bound id of 0 into NULL, so a Habit built with id 0 does not insert the
    // literal key 0. Any other id is written as given. OR ABORT makes a constraint conflict, such
    // as an id already in the table, fail the statement with an exception instead of replacing the
    // row.
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `habit` (`id`,`qualityType`,`durationDays`,`deleted`,`name`,`completeDate`,`reduceDays`,`progress`,`lastCheckDate`,`previousCheckDate`,`sortOrder`,`category`,`repeatRule`,`goal`,`step`,`color`,`iconRes`,`sectionId`,`reminders`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Habit) {
      // Fills placeholders 1 to 19 in the same order as the column list above; the id at position
      // 1 passes through nullif.
      bindHabit(statement, entity)
    }
  }

  /**
   * Deletes by primary key only, so the other fields of the Habit passed in have no effect on
   * which row goes.
   */
  private val deleteAdapterOfHabit: EntityDeleteOrUpdateAdapter<Habit> = object : EntityDeleteOrUpdateAdapter<Habit>() {
    protected override fun createQuery(): String = "DELETE FROM `habit` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Habit) {
      // Only the id is bound. A Habit whose id matches no row deletes nothing and raises no error.
      statement.bindLong(1, entity.id)
    }
  }

  /**
   * Rewrites every column of the row whose id matches. It binds the same nineteen values as the
   * insert and then adds the key for the WHERE clause.
   */
  private val updateAdapterOfHabit: EntityDeleteOrUpdateAdapter<Habit> = object : EntityDeleteOrUpdateAdapter<Habit>() {
    // The SET list starts with `id` and WHERE also tests `id`, and both receive entity.id, so the
    // row keeps its key while all other columns are replaced. OR ABORT turns a constraint conflict
    // into an exception.
    protected override fun createQuery(): String = "UPDATE OR ABORT `habit` SET `id` = ?,`qualityType` = ?,`durationDays` = ?,`deleted` = ?,`name` = ?,`completeDate` = ?,`reduceDays` = ?,`progress` = ?,`lastCheckDate` = ?,`previousCheckDate` = ?,`sortOrder` = ?,`category` = ?,`repeatRule` = ?,`goal` = ?,`step` = ?,`color` = ?,`iconRes` = ?,`sectionId` = ?,`reminders` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Habit) {
      // bindHabit fills placeholders 1 to 19, the SET values, in the order the SET list names
      // them.
      bindHabit(statement, entity)
      // Placeholder 20 is the WHERE id. If a column is added to the SET list, this index must move
      // up by one, or the key would be bound to the wrong slot.
      statement.bindLong(20, entity.id)
    }
  }

  // Binds every habit column in table order, starting at index 1
  private fun bindHabit(statement: SQLiteStatement, entity: Habit) {
    // Position 1 is the key. On insert it goes through nullif, so 0 means no key given; on update
    // the same value both sets and selects the row.
    statement.bindLong(1, entity.id)
    // Int fields are widened to Long because SQLite stores every integer through bindLong. A null
    // qualityType becomes SQL NULL instead of 0.
    statement.bindLongOrNull(2, entity.qualityType?.toLong())
    statement.bindLongOrNull(3, entity.durationDays?.toLong())
    // A Boolean is stored as 1 or 0, and null as NULL. Readers turn any non-zero value back into
    // true, so this pair round-trips exactly.
    statement.bindLongOrNull(4, entity.deleted?.let { if (it) 1L else 0L })
    statement.bindTextOrNull(5, entity.name)
    // Date-time fields are stored as text made by LocalDateTimeConverter. Whenever the converter
    // returns null, the column gets SQL NULL, and the queries filtering on completeDate IS NULL
    // depend on that.
    statement.bindTextOrNull(6, LocalDateTimeConverter.fromLocalDateTime(entity.completeDate))
    statement.bindLongOrNull(7, entity.reduceDays?.let { if (it) 1L else 0L })
    statement.bindLongOrNull(8, entity.progress?.toLong())
    statement.bindTextOrNull(9, LocalDateTimeConverter.fromLocalDateTime(entity.lastCheckDate))
    statement.bindTextOrNull(10, LocalDateTimeConverter.fromLocalDateTime(entity.previousCheckDate))
    statement.bindLongOrNull(11, entity.sortOrder?.toLong())
    // category is already a Long?, so it is bound as is, without widening or conversion.
    statement.bindLongOrNull(12, entity.category)
    // The repeat rule is turned into a string by RepeatRuleConverter.toJson. The read side must
    // use RepeatRuleConverter.parse on the same text for the rule to survive a round trip.
    statement.bindTextOrNull(13, RepeatRuleConverter.toJson(entity.repeatRule))
    statement.bindLongOrNull(14, entity.goal)
    statement.bindLongOrNull(15, entity.step)
    // color and iconRes are stored as plain text with no conversion.
    statement.bindTextOrNull(16, entity.color)
    statement.bindTextOrNull(17, entity.iconRes)
    statement.bindLongOrNull(18, entity.sectionId)
    // The reminder times are packed into one text value by ListLocalTimeConverter.fromList. A null
    // result becomes SQL NULL, which decides whether getAllWithNonNullReminders picks the row.
    statement.bindTextOrNull(19, ListLocalTimeConverter.fromList(entity.reminders))
  }

  /**
   * Binds a nullable Long at a 1-based position, writing SQL NULL for null so the column does not
   * silently hold 0.
   */
  private fun SQLiteStatement.bindLongOrNull(index: Int, value: Long?) {
    if (value == null) {
      bindNull(index)
    } else {
      bindLong(index, value)
    }
  }

  /**
   * Text version of the helper above: a null string is written as SQL NULL, never as an empty
   * string.
   */
  private fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) {
    if (value == null) {
      bindNull(index)
    } else {
      bindText(index, value)
    }
  }

  /**
   * Runs the insert in a read-write transaction and returns the row id that the insert adapter
   * reports. When the bound id was 0, that is the key the database assigned; otherwise it is the
   * id the caller passed.
   */
  public override suspend fun insertBase(data: Habit): Long = performSuspending(db, false, true) _connection@{ _connection ->
    val _result = insertAdapterOfHabit.insertAndReturnId(_connection, data)
    // Returns from the labelled lambda, so the id becomes the value of performSuspending and then
    // of this method.
    return@_connection _result
  }

  public override suspend fun deleteBase(data: Habit) {
    // Opens a read-write transaction, the false/true pair, so a failure inside leaves the table
    // unchanged. The count of deleted rows that handle returns is discarded.
    performSuspending(db, false, true) { _connection ->
      deleteAdapterOfHabit.handle(_connection, data)
    }
  }

  public override suspend fun updateBase(data: Habit) {
    // Runs the full-row update in a read-write transaction. The number of changed rows is
    // discarded, so updating a Habit whose id is not stored does nothing and gives no error.
    performSuspending(db, false, true) { _connection ->
      updateAdapterOfHabit.handle(_connection, data)
    }
  }

  /**
   * Returns every row, ordered by sortOrder. No column filters the result, so rows whose deleted
   * flag is set or whose completeDate is filled are included too.
   */
  public override fun getAll(): List<Habit> {
    // ORDER BY sortOrder ASC puts rows with a NULL sortOrder first, since SQLite sorts NULL below
    // every value. Rows with equal sortOrder come out in no fixed order.
    val _sql: String = "SELECT * FROM habit ORDER BY sortOrder ASC"
    // performBlocking runs the read on the calling thread and blocks it until the list is built.
    // The true/false pair asks for a read-only connection without a transaction.
    return performBlocking(db, true, false) _connection@{ _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name in the SELECT * result, so the mapping stays
        // correct if the table's column order changes. A missing column throws before any row is
        // read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfQualityType: Int = getColumnIndexOrThrow(_stmt, "qualityType")
        val _columnIndexOfDurationDays: Int = getColumnIndexOrThrow(_stmt, "durationDays")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCompleteDate: Int = getColumnIndexOrThrow(_stmt, "completeDate")
        val _columnIndexOfReduceDays: Int = getColumnIndexOrThrow(_stmt, "reduceDays")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfLastCheckDate: Int = getColumnIndexOrThrow(_stmt, "lastCheckDate")
        val _columnIndexOfPreviousCheckDate: Int = getColumnIndexOrThrow(_stmt, "previousCheckDate")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfRepeatRule: Int = getColumnIndexOrThrow(_stmt, "repeatRule")
        val _columnIndexOfGoal: Int = getColumnIndexOrThrow(_stmt, "goal")
        val _columnIndexOfStep: Int = getColumnIndexOrThrow(_stmt, "step")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfIconRes: Int = getColumnIndexOrThrow(_stmt, "iconRes")
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfReminders: Int = getColumnIndexOrThrow(_stmt, "reminders")
        // The list starts empty, so an empty table gives an empty list, never null.
        val _result: MutableList<Habit> = mutableListOf()
        // step() moves to the next row and returns false after the last one. Each loop turn builds
        // one Habit from the current row.
        while (_stmt.step()) {
          val _item: Habit
          val _tmpId: Long
          // id is read without a NULL check. A NULL here would come back from getLong as 0 and not
          // as null.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpQualityType: Int?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpQualityType = null
          } else {
            // Integer columns come back as Long and are narrowed with toInt, which keeps only the
            // low 32 bits. For example, a stored 4294967297 reads back as 1.
            _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
          }
          val _tmpDurationDays: Int?
          if (_stmt.isNull(_columnIndexOfDurationDays)) {
            _tmpDurationDays = null
          } else {
            _tmpDurationDays = _stmt.getLong(_columnIndexOfDurationDays).toInt()
          }
          val _tmpDeleted: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          // Any non-zero value maps to true and 0 to false, so a stored 2 reads as true. NULL
          // stays null, which is different from false.
          _tmpDeleted = _tmp?.let { it != 0 }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCompleteDate)
          }
          // The stored text is passed to LocalDateTimeConverter.toLocalDateTime. A NULL column
          // reaches the converter as null, and what comes back for null is up to the converter.
          val _tmpCompleteDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_1)
          val _tmpReduceDays: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfReduceDays)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfReduceDays).toInt()
          }
          _tmpReduceDays = _tmp_2?.let { it != 0 }
          val _tmpProgress: Int?
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null
          } else {
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfLastCheckDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfLastCheckDate)
          }
          val _tmpLastCheckDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfPreviousCheckDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfPreviousCheckDate)
          }
          val _tmpPreviousCheckDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_4)
          val _tmpSortOrder: Int?
          if (_stmt.isNull(_columnIndexOfSortOrder)) {
            _tmpSortOrder = null
          } else {
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          }
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCategory)
          }
          // category is kept as the raw Long, with no narrowing, because the Habit field is a
          // Long?.
          val _tmpCategory: Long? = _tmp_5
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          // The stored text, or null for a NULL column, is passed to RepeatRuleConverter.parse.
          // Its result, possibly null, becomes the habit's repeat rule.
          val _tmpRepeatRule: RepeatRule? = RepeatRuleConverter.parse(_tmp_6)
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfGoal)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfGoal)
          }
          val _tmpGoal: Long? = _tmp_7
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfStep)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfStep)
          }
          val _tmpStep: Long? = _tmp_8
          val _tmpColor: String?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor)
          }
          val _tmpIconRes: String?
          if (_stmt.isNull(_columnIndexOfIconRes)) {
            _tmpIconRes = null
          } else {
            _tmpIconRes = _stmt.getText(_columnIndexOfIconRes)
          }
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSectionId)
          }
          val _tmpSectionId: Long? = _tmp_9
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfReminders)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfReminders)
          }
          // The reminders field is a non-null List<LocalTime>, so even a NULL column goes through
          // ListLocalTimeConverter.toList. The converter decides what list stands for a missing
          // value.
          val _tmpReminders: List<LocalTime> = ListLocalTimeConverter.toList(_tmp_10)
          // The constructor is called by position. The nineteen values must stay in the order the
          // Habit constructor declares, which is also the table order used by bindHabit.
          _item = Habit(_tmpId,_tmpQualityType,_tmpDurationDays,_tmpDeleted,_tmpName,_tmpCompleteDate,_tmpReduceDays,_tmpProgress,_tmpLastCheckDate,_tmpPreviousCheckDate,_tmpSortOrder,_tmpCategory,_tmpRepeatRule,_tmpGoal,_tmpStep,_tmpColor,_tmpIconRes,_tmpSectionId,_tmpReminders)
          _result.add(_item)
        }
        // The block's last expression is the finished list, which performBlocking returns to the
        // caller.
        _result
      } finally {
        // Closing in finally frees the prepared statement even when a column lookup or a converter
        // throws partway through.
        _stmt.close()
      }
    }
  }

  /**
   * Loads the single habit with this id, or null when none exists. It suspends instead of blocking
   * and uses a read-only connection without a transaction.
   */
  public override suspend fun getById(id: Long): Habit? {
    val _sql: String = "SELECT * FROM habit WHERE id = ?"
    return performSuspending(db, true, false) _connection@{ _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id fills the only placeholder, at index 1. _argIndex is never advanced because there
        // is nothing else to bind.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfQualityType: Int = getColumnIndexOrThrow(_stmt, "qualityType")
        val _columnIndexOfDurationDays: Int = getColumnIndexOrThrow(_stmt, "durationDays")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCompleteDate: Int = getColumnIndexOrThrow(_stmt, "completeDate")
        val _columnIndexOfReduceDays: Int = getColumnIndexOrThrow(_stmt, "reduceDays")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfLastCheckDate: Int = getColumnIndexOrThrow(_stmt, "lastCheckDate")
        val _columnIndexOfPreviousCheckDate: Int = getColumnIndexOrThrow(_stmt, "previousCheckDate")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfRepeatRule: Int = getColumnIndexOrThrow(_stmt, "repeatRule")
        val _columnIndexOfGoal: Int = getColumnIndexOrThrow(_stmt, "goal")
        val _columnIndexOfStep: Int = getColumnIndexOrThrow(_stmt, "step")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfIconRes: Int = getColumnIndexOrThrow(_stmt, "iconRes")
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfReminders: Int = getColumnIndexOrThrow(_stmt, "reminders")
        val _result: Habit?
        if (_stmt.step()) {
          val _tmpId: Long
          // The id read here comes from the row, so it equals the argument for every row the WHERE
          // clause lets through.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpQualityType: Int?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpQualityType = null
          } else {
            _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
          }
          val _tmpDurationDays: Int?
          if (_stmt.isNull(_columnIndexOfDurationDays)) {
            _tmpDurationDays = null
          } else {
            _tmpDurationDays = _stmt.getLong(_columnIndexOfDurationDays).toInt()
          }
          val _tmpDeleted: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          _tmpDeleted = _tmp?.let { it != 0 }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCompleteDate)
          }
          // Date text goes through LocalDateTimeConverter, the same way as in getAll, so both
          // methods return equal Habit values for the same row.
          val _tmpCompleteDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_1)
          val _tmpReduceDays: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfReduceDays)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfReduceDays).toInt()
          }
          _tmpReduceDays = _tmp_2?.let { it != 0 }
          val _tmpProgress: Int?
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null
          } else {
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfLastCheckDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfLastCheckDate)
          }
          val _tmpLastCheckDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfPreviousCheckDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfPreviousCheckDate)
          }
          val _tmpPreviousCheckDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_4)
          val _tmpSortOrder: Int?
          if (_stmt.isNull(_columnIndexOfSortOrder)) {
            _tmpSortOrder = null
          } else {
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          }
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmpCategory: Long? = _tmp_5
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          // The repeat rule is parsed from the stored text exactly as in the list queries.
          val _tmpRepeatRule: RepeatRule? = RepeatRuleConverter.parse(_tmp_6)
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfGoal)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfGoal)
          }
          val _tmpGoal: Long? = _tmp_7
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfStep)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfStep)
          }
          val _tmpStep: Long? = _tmp_8
          val _tmpColor: String?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor)
          }
          val _tmpIconRes: String?
          if (_stmt.isNull(_columnIndexOfIconRes)) {
            _tmpIconRes = null
          } else {
            _tmpIconRes = _stmt.getText(_columnIndexOfIconRes)
          }
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSectionId)
          }
          val _tmpSectionId: Long? = _tmp_9
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfReminders)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfReminders)
          }
          val _tmpReminders: List<LocalTime> = ListLocalTimeConverter.toList(_tmp_10)
          // Built in the same positional order as the other readers. A change to the Habit
          // constructor must be made in every one of these blocks.
          _result = Habit(_tmpId,_tmpQualityType,_tmpDurationDays,_tmpDeleted,_tmpName,_tmpCompleteDate,_tmpReduceDays,_tmpProgress,_tmpLastCheckDate,_tmpPreviousCheckDate,_tmpSortOrder,_tmpCategory,_tmpRepeatRule,_tmpGoal,_tmpStep,_tmpColor,_tmpIconRes,_tmpSectionId,_tmpReminders)
        } else {
          // No matching row gives null instead of an exception, so callers must handle an absent
          // habit.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that emits the habit with this id, or null, and emits again after each change
   * to the habit table.
   */
  public override fun getByIdFlow(id: Long): Flow<Habit?> {
    val _sql: String = "SELECT * FROM habit WHERE id = ?"
    // createFlow reruns this block on each invalidation of the tables listed. The false means no
    // transaction is opened around the read, and each run prepares and closes its own statement.
    return createFlow(db, false, arrayOf("habit")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is captured when the Flow is created, so every re-emission queries the same row.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfQualityType: Int = getColumnIndexOrThrow(_stmt, "qualityType")
        val _columnIndexOfDurationDays: Int = getColumnIndexOrThrow(_stmt, "durationDays")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCompleteDate: Int = getColumnIndexOrThrow(_stmt, "completeDate")
        val _columnIndexOfReduceDays: Int = getColumnIndexOrThrow(_stmt, "reduceDays")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfLastCheckDate: Int = getColumnIndexOrThrow(_stmt, "lastCheckDate")
        val _columnIndexOfPreviousCheckDate: Int = getColumnIndexOrThrow(_stmt, "previousCheckDate")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfRepeatRule: Int = getColumnIndexOrThrow(_stmt, "repeatRule")
        val _columnIndexOfGoal: Int = getColumnIndexOrThrow(_stmt, "goal")
        val _columnIndexOfStep: Int = getColumnIndexOrThrow(_stmt, "step")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfIconRes: Int = getColumnIndexOrThrow(_stmt, "iconRes")
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfReminders: Int = getColumnIndexOrThrow(_stmt, "reminders")
        val _result: Habit?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpQualityType: Int?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpQualityType = null
          } else {
            _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
          }
          val _tmpDurationDays: Int?
          if (_stmt.isNull(_columnIndexOfDurationDays)) {
            _tmpDurationDays = null
          } else {
            _tmpDurationDays = _stmt.getLong(_columnIndexOfDurationDays).toInt()
          }
          val _tmpDeleted: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          _tmpDeleted = _tmp?.let { it != 0 }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCompleteDate)
          }
          // completeDate is converted just as in getById. An update through updateCompletedDayBase
          // therefore shows up as a new emission with the converted value.
          val _tmpCompleteDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_1)
          val _tmpReduceDays: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfReduceDays)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfReduceDays).toInt()
          }
          _tmpReduceDays = _tmp_2?.let { it != 0 }
          val _tmpProgress: Int?
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null
          } else {
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfLastCheckDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfLastCheckDate)
          }
          val _tmpLastCheckDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfPreviousCheckDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfPreviousCheckDate)
          }
          val _tmpPreviousCheckDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_4)
          val _tmpSortOrder: Int?
          if (_stmt.isNull(_columnIndexOfSortOrder)) {
            _tmpSortOrder = null
          } else {
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          }
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmpCategory: Long? = _tmp_5
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          val _tmpRepeatRule: RepeatRule? = RepeatRuleConverter.parse(_tmp_6)
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfGoal)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfGoal)
          }
          val _tmpGoal: Long? = _tmp_7
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfStep)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfStep)
          }
          val _tmpStep: Long? = _tmp_8
          val _tmpColor: String?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor)
          }
          val _tmpIconRes: String?
          if (_stmt.isNull(_columnIndexOfIconRes)) {
            _tmpIconRes = null
          } else {
            _tmpIconRes = _stmt.getText(_columnIndexOfIconRes)
          }
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSectionId)
          }
          val _tmpSectionId: Long? = _tmp_9
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfReminders)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfReminders)
          }
          val _tmpReminders: List<LocalTime> = ListLocalTimeConverter.toList(_tmp_10)
          _result = Habit(_tmpId,_tmpQualityType,_tmpDurationDays,_tmpDeleted,_tmpName,_tmpCompleteDate,_tmpReduceDays,_tmpProgress,_tmpLastCheckDate,_tmpPreviousCheckDate,_tmpSortOrder,_tmpCategory,_tmpRepeatRule,_tmpGoal,_tmpStep,_tmpColor,_tmpIconRes,_tmpSectionId,_tmpReminders)
        } else {
          // A missing or deleted row emits null. The Flow does not end, so a later insert with the
          // same id would emit the habit again.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only habits with no completeDate are returned, at most limit of them by sortOrder; re-emits
   * when the Habit table changes.
   */
  public override fun getAllActiveFlow(limit: Int): Flow<List<Habit>> {
    // WHERE completeDate IS NULL keeps only rows whose date was stored as SQL NULL. LIMIT takes
    // the bound value, so 0 gives an empty list, and in SQLite a negative limit means no upper
    // bound.
    val _sql: String = "SELECT * FROM Habit WHERE completeDate IS NULL ORDER BY sortOrder ASC LIMIT ?"
    // The table name is given as "Habit" here and "habit" in the other Flow method; both name the
    // same table in SQL, since SQLite table names ignore case.
    return createFlow(db, false, arrayOf("Habit")) _connection@{ _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // limit is widened to Long for bindLong. Every value of the Int parameter fits, so no
        // clamping happens.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfQualityType: Int = getColumnIndexOrThrow(_stmt, "qualityType")
        val _columnIndexOfDurationDays: Int = getColumnIndexOrThrow(_stmt, "durationDays")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCompleteDate: Int = getColumnIndexOrThrow(_stmt, "completeDate")
        val _columnIndexOfReduceDays: Int = getColumnIndexOrThrow(_stmt, "reduceDays")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfLastCheckDate: Int = getColumnIndexOrThrow(_stmt, "lastCheckDate")
        val _columnIndexOfPreviousCheckDate: Int = getColumnIndexOrThrow(_stmt, "previousCheckDate")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfRepeatRule: Int = getColumnIndexOrThrow(_stmt, "repeatRule")
        val _columnIndexOfGoal: Int = getColumnIndexOrThrow(_stmt, "goal")
        val _columnIndexOfStep: Int = getColumnIndexOrThrow(_stmt, "step")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfIconRes: Int = getColumnIndexOrThrow(_stmt, "iconRes")
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfReminders: Int = getColumnIndexOrThrow(_stmt, "reminders")
        // Each emission is a new list. An empty table, or one with every completeDate set, emits
        // an empty list.
        val _result: MutableList<Habit> = mutableListOf()
        while (_stmt.step()) {
          val _item: Habit
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpQualityType: Int?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpQualityType = null
          } else {
            _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
          }
          val _tmpDurationDays: Int?
          if (_stmt.isNull(_columnIndexOfDurationDays)) {
            _tmpDurationDays = null
          } else {
            _tmpDurationDays = _stmt.getLong(_columnIndexOfDurationDays).toInt()
          }
          val _tmpDeleted: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          _tmpDeleted = _tmp?.let { it != 0 }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCompleteDate)
          }
          // completeDate is still read for each row even though the WHERE clause keeps only NULLs,
          // so the field holds whatever the converter returns for null.
          val _tmpCompleteDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_1)
          val _tmpReduceDays: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfReduceDays)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfReduceDays).toInt()
          }
          _tmpReduceDays = _tmp_2?.let { it != 0 }
          val _tmpProgress: Int?
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null
          } else {
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfLastCheckDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfLastCheckDate)
          }
          val _tmpLastCheckDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfPreviousCheckDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfPreviousCheckDate)
          }
          val _tmpPreviousCheckDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_4)
          val _tmpSortOrder: Int?
          if (_stmt.isNull(_columnIndexOfSortOrder)) {
            _tmpSortOrder = null
          } else {
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          }
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmpCategory: Long? = _tmp_5
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          val _tmpRepeatRule: RepeatRule? = RepeatRuleConverter.parse(_tmp_6)
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfGoal)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfGoal)
          }
          val _tmpGoal: Long? = _tmp_7
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfStep)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfStep)
          }
          val _tmpStep: Long? = _tmp_8
          val _tmpColor: String?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor)
          }
          val _tmpIconRes: String?
          if (_stmt.isNull(_columnIndexOfIconRes)) {
            _tmpIconRes = null
          } else {
            _tmpIconRes = _stmt.getText(_columnIndexOfIconRes)
          }
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSectionId)
          }
          val _tmpSectionId: Long? = _tmp_9
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfReminders)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfReminders)
          }
          val _tmpReminders: List<LocalTime> = ListLocalTimeConverter.toList(_tmp_10)
          _item = Habit(_tmpId,_tmpQualityType,_tmpDurationDays,_tmpDeleted,_tmpName,_tmpCompleteDate,_tmpReduceDays,_tmpProgress,_tmpLastCheckDate,_tmpPreviousCheckDate,_tmpSortOrder,_tmpCategory,_tmpRepeatRule,_tmpGoal,_tmpStep,_tmpColor,_tmpIconRes,_tmpSectionId,_tmpReminders)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking version of getAllActiveFlow: it runs the same filter, order and limit once on the
   * calling thread and returns the list.
   */
  public override fun getAllActive(limit: Int): List<Habit> {
    // Same SQL as the Flow version. A row leaves this result once updateCompletedDayBase stores a
    // date and comes back once it stores null.
    val _sql: String = "SELECT * FROM habit WHERE completeDate IS NULL ORDER BY sortOrder ASC LIMIT ?"
    // Read-only and outside a transaction, like getAll, and it blocks the calling thread until the
    // list is built.
    return performBlocking(db, true, false) _connection@{ _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // With limit 3 and five active habits sorted by sortOrder, only the three lowest sortOrder
        // values are returned, with NULL sortOrder rows first.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfQualityType: Int = getColumnIndexOrThrow(_stmt, "qualityType")
        val _columnIndexOfDurationDays: Int = getColumnIndexOrThrow(_stmt, "durationDays")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCompleteDate: Int = getColumnIndexOrThrow(_stmt, "completeDate")
        val _columnIndexOfReduceDays: Int = getColumnIndexOrThrow(_stmt, "reduceDays")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfLastCheckDate: Int = getColumnIndexOrThrow(_stmt, "lastCheckDate")
        val _columnIndexOfPreviousCheckDate: Int = getColumnIndexOrThrow(_stmt, "previousCheckDate")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfRepeatRule: Int = getColumnIndexOrThrow(_stmt, "repeatRule")
        val _columnIndexOfGoal: Int = getColumnIndexOrThrow(_stmt, "goal")
        val _columnIndexOfStep: Int = getColumnIndexOrThrow(_stmt, "step")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfIconRes: Int = getColumnIndexOrThrow(_stmt, "iconRes")
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfReminders: Int = getColumnIndexOrThrow(_stmt, "reminders")
        val _result: MutableList<Habit> = mutableListOf()
        // The loop stops after at most limit rows, because the database stops producing rows at
        // the LIMIT.
        while (_stmt.step()) {
          val _item: Habit
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpQualityType: Int?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpQualityType = null
          } else {
            _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
          }
          val _tmpDurationDays: Int?
          if (_stmt.isNull(_columnIndexOfDurationDays)) {
            _tmpDurationDays = null
          } else {
            _tmpDurationDays = _stmt.getLong(_columnIndexOfDurationDays).toInt()
          }
          val _tmpDeleted: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          _tmpDeleted = _tmp?.let { it != 0 }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCompleteDate)
          }
          val _tmpCompleteDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_1)
          val _tmpReduceDays: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfReduceDays)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfReduceDays).toInt()
          }
          _tmpReduceDays = _tmp_2?.let { it != 0 }
          val _tmpProgress: Int?
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null
          } else {
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfLastCheckDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfLastCheckDate)
          }
          val _tmpLastCheckDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfPreviousCheckDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfPreviousCheckDate)
          }
          val _tmpPreviousCheckDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_4)
          val _tmpSortOrder: Int?
          if (_stmt.isNull(_columnIndexOfSortOrder)) {
            _tmpSortOrder = null
          } else {
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          }
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmpCategory: Long? = _tmp_5
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          val _tmpRepeatRule: RepeatRule? = RepeatRuleConverter.parse(_tmp_6)
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfGoal)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfGoal)
          }
          val _tmpGoal: Long? = _tmp_7
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfStep)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfStep)
          }
          val _tmpStep: Long? = _tmp_8
          val _tmpColor: String?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor)
          }
          val _tmpIconRes: String?
          if (_stmt.isNull(_columnIndexOfIconRes)) {
            _tmpIconRes = null
          } else {
            _tmpIconRes = _stmt.getText(_columnIndexOfIconRes)
          }
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSectionId)
          }
          val _tmpSectionId: Long? = _tmp_9
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfReminders)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfReminders)
          }
          val _tmpReminders: List<LocalTime> = ListLocalTimeConverter.toList(_tmp_10)
          // Same positional construction as every other reader in this class.
          _item = Habit(_tmpId,_tmpQualityType,_tmpDurationDays,_tmpDeleted,_tmpName,_tmpCompleteDate,_tmpReduceDays,_tmpProgress,_tmpLastCheckDate,_tmpPreviousCheckDate,_tmpSortOrder,_tmpCategory,_tmpRepeatRule,_tmpGoal,_tmpStep,_tmpColor,_tmpIconRes,_tmpSectionId,_tmpReminders)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts every row of habit, including rows marked deleted and rows with a completeDate, because
   * there is no WHERE clause.
   */
  public override suspend fun getAllCount(): Int {
    // COUNT(*) always yields exactly one row, so an empty table gives 0 through the first branch.
    val _sql: String = "SELECT COUNT(*) FROM habit"
    return performSuspending(db, true, false) _connection@{ _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // The else branch only runs if the statement returns no row at all; it then reports 0
        // instead of throwing.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is read from column 0 and narrowed with toInt, so a count above
          // Int.MAX_VALUE would wrap to a negative number.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only habits whose reminders column is not NULL are returned, at most limit of them by
   * sortOrder.
   */
  public override suspend fun getAllWithNonNullReminders(limit: Int): List<Habit> {
    // Rows with a NULL reminders column are left out. A row whose list was stored as non-null text
    // stays in even when that text stands for an empty list.
    val _sql: String = "SELECT * FROM habit WHERE reminders IS NOT NULL ORDER BY sortOrder ASC LIMIT ?"
    // Suspending, read-only and without a transaction, like getById.
    return performSuspending(db, true, false) _connection@{ _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // limit is bound exactly as in the active queries, so a negative value lifts the cap and 0
        // returns nothing.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfQualityType: Int = getColumnIndexOrThrow(_stmt, "qualityType")
        val _columnIndexOfDurationDays: Int = getColumnIndexOrThrow(_stmt, "durationDays")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCompleteDate: Int = getColumnIndexOrThrow(_stmt, "completeDate")
        val _columnIndexOfReduceDays: Int = getColumnIndexOrThrow(_stmt, "reduceDays")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfLastCheckDate: Int = getColumnIndexOrThrow(_stmt, "lastCheckDate")
        val _columnIndexOfPreviousCheckDate: Int = getColumnIndexOrThrow(_stmt, "previousCheckDate")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfRepeatRule: Int = getColumnIndexOrThrow(_stmt, "repeatRule")
        val _columnIndexOfGoal: Int = getColumnIndexOrThrow(_stmt, "goal")
        val _columnIndexOfStep: Int = getColumnIndexOrThrow(_stmt, "step")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfIconRes: Int = getColumnIndexOrThrow(_stmt, "iconRes")
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfReminders: Int = getColumnIndexOrThrow(_stmt, "reminders")
        val _result: MutableList<Habit> = mutableListOf()
        while (_stmt.step()) {
          val _item: Habit
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpQualityType: Int?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpQualityType = null
          } else {
            _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
          }
          val _tmpDurationDays: Int?
          if (_stmt.isNull(_columnIndexOfDurationDays)) {
            _tmpDurationDays = null
          } else {
            _tmpDurationDays = _stmt.getLong(_columnIndexOfDurationDays).toInt()
          }
          val _tmpDeleted: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          _tmpDeleted = _tmp?.let { it != 0 }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCompleteDate)
          }
          val _tmpCompleteDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_1)
          val _tmpReduceDays: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfReduceDays)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfReduceDays).toInt()
          }
          _tmpReduceDays = _tmp_2?.let { it != 0 }
          val _tmpProgress: Int?
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null
          } else {
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfLastCheckDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfLastCheckDate)
          }
          val _tmpLastCheckDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfPreviousCheckDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfPreviousCheckDate)
          }
          val _tmpPreviousCheckDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_4)
          val _tmpSortOrder: Int?
          if (_stmt.isNull(_columnIndexOfSortOrder)) {
            _tmpSortOrder = null
          } else {
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          }
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmpCategory: Long? = _tmp_5
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          val _tmpRepeatRule: RepeatRule? = RepeatRuleConverter.parse(_tmp_6)
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfGoal)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfGoal)
          }
          val _tmpGoal: Long? = _tmp_7
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfStep)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfStep)
          }
          val _tmpStep: Long? = _tmp_8
          val _tmpColor: String?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor)
          }
          val _tmpIconRes: String?
          if (_stmt.isNull(_columnIndexOfIconRes)) {
            _tmpIconRes = null
          } else {
            _tmpIconRes = _stmt.getText(_columnIndexOfIconRes)
          }
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSectionId)
          }
          val _tmpSectionId: Long? = _tmp_9
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfReminders)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfReminders)
          }
          // The reminders column is non-NULL for every row here, so the converter always receives
          // text in this method.
          val _tmpReminders: List<LocalTime> = ListLocalTimeConverter.toList(_tmp_10)
          _item = Habit(_tmpId,_tmpQualityType,_tmpDurationDays,_tmpDeleted,_tmpName,_tmpCompleteDate,_tmpReduceDays,_tmpProgress,_tmpLastCheckDate,_tmpPreviousCheckDate,_tmpSortOrder,_tmpCategory,_tmpRepeatRule,_tmpGoal,_tmpStep,_tmpColor,_tmpIconRes,_tmpSectionId,_tmpReminders)
          _result.add(_item)
        }
        // Rows come back in sortOrder order, capped at limit.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every habit that has a qualityType set, including deleted or completed rows.
   */
  public override suspend fun getWithQuality(): List<Habit> {
    // There is no ORDER BY, so the order of the returned list is whatever SQLite produces and may
    // change between calls.
    val _sql: String = "SELECT * FROM habit WHERE qualityType is NOT NULL"
    return performSuspending(db, true, false) _connection@{ _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfQualityType: Int = getColumnIndexOrThrow(_stmt, "qualityType")
        val _columnIndexOfDurationDays: Int = getColumnIndexOrThrow(_stmt, "durationDays")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCompleteDate: Int = getColumnIndexOrThrow(_stmt, "completeDate")
        val _columnIndexOfReduceDays: Int = getColumnIndexOrThrow(_stmt, "reduceDays")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfLastCheckDate: Int = getColumnIndexOrThrow(_stmt, "lastCheckDate")
        val _columnIndexOfPreviousCheckDate: Int = getColumnIndexOrThrow(_stmt, "previousCheckDate")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfRepeatRule: Int = getColumnIndexOrThrow(_stmt, "repeatRule")
        val _columnIndexOfGoal: Int = getColumnIndexOrThrow(_stmt, "goal")
        val _columnIndexOfStep: Int = getColumnIndexOrThrow(_stmt, "step")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfIconRes: Int = getColumnIndexOrThrow(_stmt, "iconRes")
        val _columnIndexOfSectionId: Int = getColumnIndexOrThrow(_stmt, "sectionId")
        val _columnIndexOfReminders: Int = getColumnIndexOrThrow(_stmt, "reminders")
        val _result: MutableList<Habit> = mutableListOf()
        while (_stmt.step()) {
          val _item: Habit
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpQualityType: Int?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpQualityType = null
          } else {
            // qualityType is never NULL in these rows, so this branch always produces a non-null
            // Int, narrowed to 32 bits like the other Int fields.
            _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
          }
          val _tmpDurationDays: Int?
          if (_stmt.isNull(_columnIndexOfDurationDays)) {
            _tmpDurationDays = null
          } else {
            _tmpDurationDays = _stmt.getLong(_columnIndexOfDurationDays).toInt()
          }
          val _tmpDeleted: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          _tmpDeleted = _tmp?.let { it != 0 }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCompleteDate)
          }
          val _tmpCompleteDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_1)
          val _tmpReduceDays: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfReduceDays)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfReduceDays).toInt()
          }
          _tmpReduceDays = _tmp_2?.let { it != 0 }
          val _tmpProgress: Int?
          if (_stmt.isNull(_columnIndexOfProgress)) {
            _tmpProgress = null
          } else {
            _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfLastCheckDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfLastCheckDate)
          }
          val _tmpLastCheckDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfPreviousCheckDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfPreviousCheckDate)
          }
          val _tmpPreviousCheckDate: LocalDateTime? = LocalDateTimeConverter.toLocalDateTime(_tmp_4)
          val _tmpSortOrder: Int?
          if (_stmt.isNull(_columnIndexOfSortOrder)) {
            _tmpSortOrder = null
          } else {
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          }
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmpCategory: Long? = _tmp_5
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          val _tmpRepeatRule: RepeatRule? = RepeatRuleConverter.parse(_tmp_6)
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfGoal)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfGoal)
          }
          val _tmpGoal: Long? = _tmp_7
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfStep)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfStep)
          }
          val _tmpStep: Long? = _tmp_8
          val _tmpColor: String?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getText(_columnIndexOfColor)
          }
          val _tmpIconRes: String?
          if (_stmt.isNull(_columnIndexOfIconRes)) {
            _tmpIconRes = null
          } else {
            _tmpIconRes = _stmt.getText(_columnIndexOfIconRes)
          }
          val _tmp_9: Long?
          if (_stmt.isNull(_columnIndexOfSectionId)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSectionId)
          }
          val _tmpSectionId: Long? = _tmp_9
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfReminders)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfReminders)
          }
          val _tmpReminders: List<LocalTime> = ListLocalTimeConverter.toList(_tmp_10)
          _item = Habit(_tmpId,_tmpQualityType,_tmpDurationDays,_tmpDeleted,_tmpName,_tmpCompleteDate,_tmpReduceDays,_tmpProgress,_tmpLastCheckDate,_tmpPreviousCheckDate,_tmpSortOrder,_tmpCategory,_tmpRepeatRule,_tmpGoal,_tmpStep,_tmpColor,_tmpIconRes,_tmpSectionId,_tmpReminders)
          _result.add(_item)
        }
        // An empty list is returned when no habit has a quality set.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of the table in one statement inside a read-write transaction, so either all
   * rows go or none do. No count is returned.
   */
  public override suspend fun deleteAllBase(): Unit = performSuspending(db, false, true) _connection@{ _connection ->
    val _sql: String = "DELETE FROM habit"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // A single step() runs the DELETE. Its Boolean result is ignored because a DELETE produces
      // no rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Moves every habit from oldQuality to newQuality in one statement. Passing null for newQuality
   * clears the quality instead.
   */
  public override suspend fun changeOldQualityIDBase(oldQuality: Long, newQuality: Long?): Unit = performSuspending(db, false, true) _connection@{ _connection ->
    val _sql: String = "UPDATE habit SET qualityType = ? WHERE qualityType = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // newQuality is bound as SQL NULL when null, so the SET writes NULL instead of 0.
      if (newQuality == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, newQuality)
      }
      // Placeholder 2 is the WHERE value. The SET value is bound first because placeholders are
      // numbered by position in the SQL text.
      _argIndex = 2
      // With oldQuality 4 and newQuality 7, every row holding 4 ends up holding 7. Rows holding 7
      // already are left as they are, so the two groups merge.
      _stmt.bindLong(_argIndex, oldQuality)
      // step() runs the UPDATE once. The number of rows changed is not reported to the caller.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Clears qualityType on every habit holding idQuality, leaving those habits without a quality
   * and so out of getWithQuality.
   */
  public override suspend fun removeQualityBase(idQuality: Int): Unit = performSuspending(db, false, true) _connection@{ _connection ->
    val _sql: String = "UPDATE habit SET qualityType = NULL WHERE qualityType = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The Int id is widened to Long for binding, and the comparison uses the stored integer
      // value.
      _stmt.bindLong(_argIndex, idQuality.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets category to NULL on every habit whose category equals idCategory. Other columns and rows
   * are untouched, and no count is returned.
   */
  public override suspend fun removeCategoryBase(idCategory: Long): Unit = performSuspending(db, false, true) _connection@{ _connection ->
    val _sql: String = "UPDATE habit SET category = NULL WHERE category = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // idCategory is already a Long and is bound directly into the only placeholder.
      _stmt.bindLong(_argIndex, idCategory)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets or clears completeDate for one habit. Storing null puts the habit back among the rows
   * returned by getAllActive and getAllActiveFlow.
   */
  public override suspend fun updateCompletedDayBase(id: Long, date: LocalDateTime?): Unit = performSuspending(db, false, true) _connection@{ _connection ->
    val _sql: String = "UPDATE habit SET completeDate = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The date is converted with the same converter that bindHabit uses, so a value written here
      // reads back the same way as one written by insert or update.
      val _tmp: String? = LocalDateTimeConverter.fromLocalDateTime(date)
      // When the converter yields null, the column gets SQL NULL. The IS NULL filters of the
      // active queries depend on this instead of on an empty string.
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      // Placeholder 2 selects the row. An id with no row changes nothing and raises no error.
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Overwrites progress for one habit without reading the old value, so any increment must be
   * computed by the caller before this call.
   */
  public override suspend fun updateProgressBase(id: Long, progress: Int): Unit = performSuspending(db, false, true) _connection@{ _connection ->
    val _sql: String = "UPDATE habit SET progress = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // progress is widened to Long for binding. A reader narrows it back with toInt, so every Int
      // value round-trips unchanged.
      _stmt.bindLong(_argIndex, progress.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Holds the list of type converters that must be supplied as instances for this DAO.
   */
  public companion object {
    /**
     * The list is empty because every converter here is called through its own name, with no
     * instance passed to this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
