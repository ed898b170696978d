package com.welrinor.up.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.welrinor.up.db.LocalDateConverter
import com.welrinor.up.db.LocalDateTimeConverter
import com.welrinor.up.db.LocalTimeConverter
import com.welrinor.up.db.RepeatRuleConverter
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.db.model.Task
import com.welrinor.up.db.model.TaskWithDetails
import com.welrinor.up.util.StatisticDto
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "LocalVariableName"])
public class TaskDao_Impl(
  private val __db: RoomDatabase,
) : TaskDao {
  private val insertAdapterOfTask: EntityInsertAdapter<Task> = object : EntityInsertAdapter<Task>() {
    // The id is bound through nullif(?, 0), so an id of 0 becomes NULL and SQLite assigns a new
    // rowid; OR IGNORE means a row that breaks a constraint is skipped silently and
    // insertAndReturnId then gives -1 instead of throwing.
    protected override fun createQuery(): String = "INSERT OR IGNORE INTO `task` (`id`,`name`,`description`,`duration`,`priority`,`completeDate`,`qualityType`,`goalId`,`sortOrder`,`deleted`,`completed`,`category`,`scheduleDate`,`scheduleTime`,`scheduleEndDate`,`scheduleEndTime`,`parentTask`,`repeatRule`,`resultType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(
      statement: SQLiteStatement,
      entity: Task,
    ) {
      // Slot numbers follow the column list in createQuery one to one, starting at 1; adding or
      // reordering a column means renumbering every bind below.
      statement.bindLong(1, entity.id)
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpName)
      }
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpDescription)
      }
      val _tmpDuration: Int? = entity.duration
      if (_tmpDuration == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpDuration.toLong())
      }
      val _tmpPriority: Int? = entity.priority
      if (_tmpPriority == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpPriority.toLong())
      }
      val _tmp: String? = LocalDateConverter.fromLocalDate(entity.completeDate)
      if (_tmp == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp)
      }
      val _tmpQualityType: Int? = entity.qualityType
      if (_tmpQualityType == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpQualityType.toLong())
      }
      val _tmpGoalId: Long? = entity.goalId
      if (_tmpGoalId == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpGoalId)
      }
      val _tmpSortOrder: Int? = entity.sortOrder
      if (_tmpSortOrder == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpSortOrder.toLong())
      }
      val _tmpDeleted: Boolean? = entity.deleted
      if (_tmpDeleted == null) {
        statement.bindNull(10)
      } else {
        // Booleans are stored as 1 or 0, and a null Boolean stays NULL, so queries testing
        // completed = 1 skip rows where it is NULL.
        val _tmp_1: Int = if (_tmpDeleted) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
      }
      val _tmpCompleted: Boolean? = entity.completed
      if (_tmpCompleted == null) {
        statement.bindNull(11)
      } else {
        val _tmp_2: Int = if (_tmpCompleted) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
      }
      val _tmpCategory: Long? = entity.category
      if (_tmpCategory == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmpCategory)
      }
      val _tmp_3: String? = LocalDateConverter.fromLocalDate(entity.scheduleDate)
      if (_tmp_3 == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmp_3)
      }
      val _tmp_4: String? = LocalTimeConverter.fromLocalTime(entity.scheduleTime)
      if (_tmp_4 == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmp_4)
      }
      val _tmp_5: String? = LocalDateConverter.fromLocalDate(entity.scheduleEndDate)
      if (_tmp_5 == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmp_5)
      }
      val _tmp_6: String? = LocalTimeConverter.fromLocalTime(entity.scheduleEndTime)
      if (_tmp_6 == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmp_6)
      }
      val _tmpParentTask: Long? = entity.parentTask
      if (_tmpParentTask == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, _tmpParentTask)
      }
      // The repeat rule is stored as text from RepeatRuleConverter.toJson; getAll reads it back
      // with RepeatRuleConverter.parse, so both must agree on the format.
      val _tmp_7: String? = RepeatRuleConverter.toJson(entity.repeatRule)
      if (_tmp_7 == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmp_7)
      }
      val _tmpResultType: Int? = entity.resultType
      if (_tmpResultType == null) {
        statement.bindNull(19)
      } else {
        statement.bindLong(19, _tmpResultType.toLong())
      }
    }
  }

  private val insertItemsAdapter: EntityInsertAdapter<Task> = object : EntityInsertAdapter<Task>() {
    // Unlike the single insert, the id is bound as is: an id of 0 is stored as row 0, and a row
    // whose key already exists is deleted and written again with every column replaced.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `task` (`id`,`name`,`description`,`duration`,`priority`,`completeDate`,`qualityType`,`goalId`,`sortOrder`,`deleted`,`completed`,`category`,`scheduleDate`,`scheduleTime`,`scheduleEndDate`,`scheduleEndTime`,`parentTask`,`repeatRule`,`resultType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(
      statement: SQLiteStatement,
      entity: Task,
    ) {
      statement.bindLong(1, entity.id)
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpName)
      }
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpDescription)
      }
      val _tmpDuration: Int? = entity.duration
      if (_tmpDuration == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpDuration.toLong())
      }
      val _tmpPriority: Int? = entity.priority
      if (_tmpPriority == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpPriority.toLong())
      }
      val _tmp: String? = LocalDateConverter.fromLocalDate(entity.completeDate)
      if (_tmp == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp)
      }
      val _tmpQualityType: Int? = entity.qualityType
      if (_tmpQualityType == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpQualityType.toLong())
      }
      val _tmpGoalId: Long? = entity.goalId
      if (_tmpGoalId == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpGoalId)
      }
      val _tmpSortOrder: Int? = entity.sortOrder
      if (_tmpSortOrder == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpSortOrder.toLong())
      }
      val _tmpDeleted: Boolean? = entity.deleted
      if (_tmpDeleted == null) {
        statement.bindNull(10)
      } else {
        val _tmp_1: Int = if (_tmpDeleted) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
      }
      val _tmpCompleted: Boolean? = entity.completed
      if (_tmpCompleted == null) {
        statement.bindNull(11)
      } else {
        val _tmp_2: Int = if (_tmpCompleted) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
      }
      val _tmpCategory: Long? = entity.category
      if (_tmpCategory == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmpCategory)
      }
      val _tmp_3: String? = LocalDateConverter.fromLocalDate(entity.scheduleDate)
      if (_tmp_3 == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmp_3)
      }
      val _tmp_4: String? = LocalTimeConverter.fromLocalTime(entity.scheduleTime)
      if (_tmp_4 == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmp_4)
      }
      val _tmp_5: String? = LocalDateConverter.fromLocalDate(entity.scheduleEndDate)
      if (_tmp_5 == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmp_5)
      }
      val _tmp_6: String? = LocalTimeConverter.fromLocalTime(entity.scheduleEndTime)
      if (_tmp_6 == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmp_6)
      }
      val _tmpParentTask: Long? = entity.parentTask
      if (_tmpParentTask == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, _tmpParentTask)
      }
      val _tmp_7: String? = RepeatRuleConverter.toJson(entity.repeatRule)
      if (_tmp_7 == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmp_7)
      }
      val _tmpResultType: Int? = entity.resultType
      if (_tmpResultType == null) {
        statement.bindNull(19)
      } else {
        statement.bindLong(19, _tmpResultType.toLong())
      }
    }
  }

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<Task> = object : EntityDeleteOrUpdateAdapter<Task>() {
    protected override fun createQuery(): String = "DELETE FROM `task` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Task) {
      statement.bindLong(1, entity.id)
    }
  }

  private val updateAdapter: EntityDeleteOrUpdateAdapter<Task> = object : EntityDeleteOrUpdateAdapter<Task>() {
    // The SET list repeats `id`, so binding a different id in slot 1 than in slot 20 would move
    // the row; OR ABORT makes a constraint failure throw and roll back the statement.
    protected override fun createQuery(): String = "UPDATE OR ABORT `task` SET `id` = ?,`name` = ?,`description` = ?,`duration` = ?,`priority` = ?,`completeDate` = ?,`qualityType` = ?,`goalId` = ?,`sortOrder` = ?,`deleted` = ?,`completed` = ?,`category` = ?,`scheduleDate` = ?,`scheduleTime` = ?,`scheduleEndDate` = ?,`scheduleEndTime` = ?,`parentTask` = ?,`repeatRule` = ?,`resultType` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Task) {
      statement.bindLong(1, entity.id)
      val _tmpName: String? = entity.name
      if (_tmpName == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpName)
      }
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpDescription)
      }
      val _tmpDuration: Int? = entity.duration
      if (_tmpDuration == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpDuration.toLong())
      }
      val _tmpPriority: Int? = entity.priority
      if (_tmpPriority == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpPriority.toLong())
      }
      val _tmp: String? = LocalDateConverter.fromLocalDate(entity.completeDate)
      if (_tmp == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp)
      }
      val _tmpQualityType: Int? = entity.qualityType
      if (_tmpQualityType == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpQualityType.toLong())
      }
      val _tmpGoalId: Long? = entity.goalId
      if (_tmpGoalId == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpGoalId)
      }
      val _tmpSortOrder: Int? = entity.sortOrder
      if (_tmpSortOrder == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpSortOrder.toLong())
      }
      val _tmpDeleted: Boolean? = entity.deleted
      if (_tmpDeleted == null) {
        statement.bindNull(10)
      } else {
        val _tmp_1: Int = if (_tmpDeleted) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
      }
      val _tmpCompleted: Boolean? = entity.completed
      if (_tmpCompleted == null) {
        statement.bindNull(11)
      } else {
        val _tmp_2: Int = if (_tmpCompleted) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
      }
      val _tmpCategory: Long? = entity.category
      if (_tmpCategory == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmpCategory)
      }
      val _tmp_3: String? = LocalDateConverter.fromLocalDate(entity.scheduleDate)
      if (_tmp_3 == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmp_3)
      }
      val _tmp_4: String? = LocalTimeConverter.fromLocalTime(entity.scheduleTime)
      if (_tmp_4 == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmp_4)
      }
      val _tmp_5: String? = LocalDateConverter.fromLocalDate(entity.scheduleEndDate)
      if (_tmp_5 == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmp_5)
      }
      val _tmp_6: String? = LocalTimeConverter.fromLocalTime(entity.scheduleEndTime)
      if (_tmp_6 == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmp_6)
      }
      val _tmpParentTask: Long? = entity.parentTask
      if (_tmpParentTask == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, _tmpParentTask)
      }
      val _tmp_7: String? = RepeatRuleConverter.toJson(entity.repeatRule)
      if (_tmp_7 == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmp_7)
      }
      val _tmpResultType: Int? = entity.resultType
      if (_tmpResultType == null) {
        statement.bindNull(19)
      } else {
        statement.bindLong(19, _tmpResultType.toLong())
      }
      // Slot 20 is the WHERE key; it must stay the entity's current id or the update touches no
      // row, and no error is raised when nothing matches.
      statement.bindLong(20, entity.id)
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  /**
   * The middle flags open a write connection inside a transaction, so a failed statement leaves no
   * partial change behind.
   */
  public override suspend fun insertBase(data: Task): Long = performSuspending(__db, false, true) { _connection ->
    insertAdapterOfTask.insertAndReturnId(_connection, data)
  }

  /**
   * All items are written inside one transaction; an empty list writes nothing.
   */
  public override suspend fun insertItemsBase(items: List<Task>): Unit = performSuspending(__db, false, true) { _connection ->
    insertItemsAdapter.insert(_connection, items)
  }

  public override suspend fun deleteBase(data: Task): Unit = performSuspending(__db, false, true) { _connection ->
    deleteAdapter.handle(_connection, data)
  }

  public override suspend fun updateBase(data: Task): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handle(_connection, data)
  }

  /**
   * Every task is updated inside one transaction, so one OR ABORT failure rolls back the whole
   * batch.
   */
  public override suspend fun updateAll(tasks: List<Task>): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handleMultiple(_connection, tasks)
  }

  /**
   * This blocks the calling thread until every row is read, so it must not run on the main thread.
   */
  public override fun getAll(): List<Task> {
    val _sql: String = "SELECT * FROM task"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name rather than by position, so SELECT * keeps working if the
        // table's column order changes; a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
        val _columnIndexOfCompleteDate: Int = getColumnIndexOrThrow(_stmt, "completeDate")
        val _columnIndexOfQualityType: Int = getColumnIndexOrThrow(_stmt, "qualityType")
        val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goalId")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
        val _columnIndexOfCompleted: Int = getColumnIndexOrThrow(_stmt, "completed")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfScheduleDate: Int = getColumnIndexOrThrow(_stmt, "scheduleDate")
        val _columnIndexOfScheduleTime: Int = getColumnIndexOrThrow(_stmt, "scheduleTime")
        val _columnIndexOfScheduleEndDate: Int = getColumnIndexOrThrow(_stmt, "scheduleEndDate")
        val _columnIndexOfScheduleEndTime: Int = getColumnIndexOrThrow(_stmt, "scheduleEndTime")
        val _columnIndexOfParentTask: Int = getColumnIndexOrThrow(_stmt, "parentTask")
        val _columnIndexOfRepeatRule: Int = getColumnIndexOrThrow(_stmt, "repeatRule")
        val _columnIndexOfResultType: Int = getColumnIndexOrThrow(_stmt, "resultType")
        val _result: MutableList<Task> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String? = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
          // Integer columns are read as Long and narrowed with toInt, so a stored value beyond the
          // Int range wraps around instead of failing.
          val _tmpDuration: Int? = if (_stmt.isNull(_columnIndexOfDuration)) null else _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpPriority: Int? = if (_stmt.isNull(_columnIndexOfPriority)) null else _stmt.getLong(_columnIndexOfPriority).toInt()
          val _tmpCompleteDate: LocalDate? = LocalDateConverter.toLocalDate(if (_stmt.isNull(_columnIndexOfCompleteDate)) null else _stmt.getText(_columnIndexOfCompleteDate))
          val _tmpQualityType: Int? = if (_stmt.isNull(_columnIndexOfQualityType)) null else _stmt.getLong(_columnIndexOfQualityType).toInt()
          val _tmpGoalId: Long? = if (_stmt.isNull(_columnIndexOfGoalId)) null else _stmt.getLong(_columnIndexOfGoalId)
          val _tmpSortOrder: Int? = if (_stmt.isNull(_columnIndexOfSortOrder)) null else _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmp: Int? = if (_stmt.isNull(_columnIndexOfDeleted)) null else _stmt.getLong(_columnIndexOfDeleted).toInt()
          // Any nonzero stored value reads back as true; only 0 reads as false.
          val _tmpDeleted: Boolean? = if (_tmp == null) null else _tmp != 0
          val _tmp_1: Int? = if (_stmt.isNull(_columnIndexOfCompleted)) null else _stmt.getLong(_columnIndexOfCompleted).toInt()
          val _tmpCompleted: Boolean? = if (_tmp_1 == null) null else _tmp_1 != 0
          val _tmpCategory: Long? = if (_stmt.isNull(_columnIndexOfCategory)) null else _stmt.getLong(_columnIndexOfCategory)
          val _tmpScheduleDate: LocalDate? = LocalDateConverter.toLocalDate(if (_stmt.isNull(_columnIndexOfScheduleDate)) null else _stmt.getText(_columnIndexOfScheduleDate))
          val _tmpScheduleTime: LocalTime? = LocalTimeConverter.toLocalTime(if (_stmt.isNull(_columnIndexOfScheduleTime)) null else _stmt.getText(_columnIndexOfScheduleTime))
          val _tmpScheduleEndDate: LocalDate? = LocalDateConverter.toLocalDate(if (_stmt.isNull(_columnIndexOfScheduleEndDate)) null else _stmt.getText(_columnIndexOfScheduleEndDate))
          val _tmpScheduleEndTime: LocalTime? = LocalTimeConverter.toLocalTime(if (_stmt.isNull(_columnIndexOfScheduleEndTime)) null else _stmt.getText(_columnIndexOfScheduleEndTime))
          val _tmpParentTask: Long? = if (_stmt.isNull(_columnIndexOfParentTask)) null else _stmt.getLong(_columnIndexOfParentTask)
          val _tmpRepeatRule: RepeatRule? = RepeatRuleConverter.parse(if (_stmt.isNull(_columnIndexOfRepeatRule)) null else _stmt.getText(_columnIndexOfRepeatRule))
          val _tmpResultType: Int? = if (_stmt.isNull(_columnIndexOfResultType)) null else _stmt.getLong(_columnIndexOfResultType).toInt()
          _result.add(Task(_tmpId, _tmpName, _tmpDescription, _tmpDuration, _tmpPriority, _tmpCompleteDate, _tmpQualityType, _tmpGoalId, _tmpSortOrder, _tmpDeleted, _tmpCompleted, _tmpCategory, _tmpScheduleDate, _tmpScheduleTime, _tmpScheduleEndDate, _tmpScheduleEndTime, _tmpParentTask, _tmpRepeatRule, _tmpResultType))
        }
        _result
      } finally {
        // The statement is closed in finally so it is released even when a row fails to convert.
        _stmt.close()
      }
    }
  }

  public override suspend fun getStatisticByDays(from: LocalDateTime, to: LocalDateTime): List<StatisticDto> {
    // The filter compares CAST(completeDate AS INT) with bound text values, while GROUP BY uses
    // the raw completeDate text, so each distinct stored date gives one row.
    val _sql: String = "SELECT COUNT(*) as count, completeDate as date FROM task WHERE CAST(completeDate AS INT) BETWEEN ? AND ? AND completed = 1 GROUP BY completeDate"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The bounds are bound as text from LocalDateTimeConverter, while completeDate is written
        // with LocalDateConverter.
        val _tmp: String? = LocalDateTimeConverter.fromLocalDateTime(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = LocalDateTimeConverter.fromLocalDateTime(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<StatisticDto> = mutableListOf()
        // Result columns are taken by position from the SELECT list: count is 0 and date is 1, so
        // reordering the SELECT means changing these indexes.
        var _columnIndexOfCount: Int = 0
        var _columnIndexOfDate: Int = 1
        while (_stmt.step()) {
          val _tmpCount: Int?
          if (_stmt.isNull(_columnIndexOfCount)) {
            _tmpCount = null
          } else {
            _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          }
          val _tmpDate: LocalDate?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDate)
          }
          _tmpDate = LocalDateConverter.toLocalDate(_tmp_2)
          // Only the date and the count are set; the first three StatisticDto fields are always
          // null here.
          _result.add(StatisticDto(null, null, null, _tmpDate, _tmpCount))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getStatisticByLocalDate(from: LocalDate, to: LocalDate): List<StatisticDto> {
    // Same query as getStatisticByDays; only the bounds differ, here converted with
    // LocalDateConverter.
    val _sql: String = "SELECT COUNT(*) as count, completeDate as date FROM task WHERE CAST(completeDate AS INT) BETWEEN ? AND ? AND completed = 1 GROUP BY completeDate"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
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
        val _result: MutableList<StatisticDto> = mutableListOf()
        var _columnIndexOfCount: Int = 0
        var _columnIndexOfDate: Int = 1
        while (_stmt.step()) {
          val _tmpCount: Int?
          if (_stmt.isNull(_columnIndexOfCount)) {
            _tmpCount = null
          } else {
            _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          }
          val _tmpDate: LocalDate?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDate)
          }
          _tmpDate = LocalDateConverter.toLocalDate(_tmp_2)
          _result.add(StatisticDto(null, null, null, _tmpDate, _tmpCount))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getStatisticYear(year: Int): List<StatisticDto> {
    // Year and month are cut from the first four characters and the next two characters of
    // completeDate, e.g. text starting "202403" gives year 2024 and month 3, so this only fits
    // dates stored without separators. The year is bound as a number and cast to text before it is
    // compared with the first four characters.
    val _sql: String = "SELECT COUNT(*) as count, CAST(SUBSTR(completeDate, 1, 4) AS INTEGER) as year, CAST(SUBSTR(completeDate, 5, 2) AS INTEGER) as month FROM task WHERE completeDate IS NOT NULL AND SUBSTR(completeDate, 1, 4) = CAST(? AS VARCHAR) AND completed = 1 GROUP BY month"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, year.toLong())
        val _result: MutableList<StatisticDto> = mutableListOf()
        var _columnIndexOfCount: Int = 0
        var _columnIndexOfYear: Int = 1
        var _columnIndexOfMonth: Int = 2
        while (_stmt.step()) {
          val _tmpAmount: Int?
          if (_stmt.isNull(_columnIndexOfCount)) {
            _tmpAmount = null
          } else {
            _tmpAmount = _stmt.getLong(_columnIndexOfCount).toInt()
          }
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpMonth: Int?
          if (_stmt.isNull(_columnIndexOfMonth)) {
            _tmpMonth = null
          } else {
            _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          }
          // Each row sets month, year and the count; the first field and the date stay null.
          _result.add(StatisticDto(null, _tmpMonth, _tmpYear, null, _tmpAmount))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getFilteredTasksBeforeDateFlow(
    todaySchedule: String,
    todayComplete: String,
    idCategory: Long?,
    excludeGoals: Boolean,
    limit: Int,
  ): Flow<List<TaskWithDetails>> {
    // Passing null for the category disables that filter; the category value is bound twice, once
    // for the IS NULL test and once for the comparison. scheduleDate is compared as text, so both
    // sides need the same date format for <= to follow date order. The goal filter is only skipped
    // when excludeGoals is bound as 0.
    val _sql: String = "\n    SELECT * FROM task\n    WHERE parentTask IS NULL\n      AND (? IS NULL OR category = ?)\n      AND scheduleDate <= ?\n      AND scheduleDate IS NOT NULL\n      AND (completeDate IS NULL OR completeDate = ?)\n      AND (? = 0 OR goalId IS NULL)\n    ORDER BY completed ASC, priority DESC, sortOrder ASC, id DESC\n    LIMIT ?\n"
    // The flow runs the query again whenever any of the listed tables changes, including tables
    // the SELECT does not read, so a write to one of them also emits a fresh list.
    return createFlow(__db, true, arrayOf("CategoryItem", "QualityItem", "Task", "task")) { _connection ->
      filteredTasksBeforeDateBlock(_sql, idCategory, todaySchedule, todayComplete, excludeGoals, limit, this@TaskDao_Impl, _connection)
    }
  }
}
