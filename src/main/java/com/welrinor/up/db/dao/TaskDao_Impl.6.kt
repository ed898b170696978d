package com.welrinor.up.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.welrinor.up.db.LocalDateConverter
import com.welrinor.up.db.LocalTimeConverter
import com.welrinor.up.db.RepeatRuleConverter
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.db.model.Task
import java.time.LocalDate
import java.time.LocalTime

/**
 * The unchecked-cast warning is silenced for the whole class, so casts added later in this file
 * are not flagged either.
 */
@Suppress("UNCHECKED_CAST")
public class TaskDao_Impl(
  private val __db: RoomDatabase,
) : TaskDao {
  public override suspend fun getSubtasksOfTask(parentId: Long, limit: Int): List<Task> {
    // Only direct children match, because the filter is parentTask equal to parentId;
    // grandchildren are not returned. In SQLite, NULL sorts before 0 in ascending order, so a NULL
    // completed value comes first, then incomplete tasks (0), then completed ones. A NULL priority
    // sorts last under DESC.
    val _sql: String = "SELECT * FROM task WHERE parentTask = ? ORDER BY completed ASC, priority DESC, sortOrder ASC LIMIT ?"
    // The two flags are read-only true and in-transaction false. The block runs on the database's
    // own dispatcher, not on the caller's thread.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are 1-based. The position numbers must follow the order of the ? marks
        // in the SQL text.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, parentId)
        _argIndex = 2
        // LIMIT receives the value as a 64-bit integer. In SQLite a negative limit means no upper
        // bound, so -1 returns every child task.
        _stmt.bindLong(_argIndex, limit.toLong())
        // Column positions are looked up once per query, not once per row. This lookup throws if
        // the table has no column with that name, so renaming an entity field without migrating
        // the table fails here, before any row is read.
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
        // Each step() moves to the next row and returns false after the last one. When no task has
        // this parent, the loop never runs and an empty list is returned.
        while (_stmt.step()) {
          val _item: Task
          val _tmpId: Long
          // The id is read without a null check, so this code assumes id is never NULL in the
          // table.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpDuration: Int?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null
          } else {
            // The stored value is read as a Long and narrowed with toInt(), which keeps only the
            // low 32 bits. A value above Int.MAX_VALUE, such as 2147483648, comes back as
            // -2147483648.
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          }
          val _tmpPriority: Int?
          if (_stmt.isNull(_columnIndexOfPriority)) {
            _tmpPriority = null
          } else {
            _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          }
          val _tmpCompleteDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCompleteDate)
          }
          // The converter is called even when the column is NULL, so it has to accept a null
          // string.
          _tmpCompleteDate = LocalDateConverter.toLocalDate(_tmp)
          val _tmpQualityType: Int?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpQualityType = null
          } else {
            _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
          }
          val _tmpGoalId: Long?
          if (_stmt.isNull(_columnIndexOfGoalId)) {
            _tmpGoalId = null
          } else {
            _tmpGoalId = _stmt.getLong(_columnIndexOfGoalId)
          }
          val _tmpSortOrder: Int?
          if (_stmt.isNull(_columnIndexOfSortOrder)) {
            _tmpSortOrder = null
          } else {
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          }
          val _tmpDeleted: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          // Any non-zero integer counts as true, not only 1, so 2 or -1 also read as deleted. A
          // NULL column stays null instead of becoming false.
          _tmpDeleted = _tmp_1?.let { it != 0 }
          val _tmpCompleted: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfCompleted)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCompleted).toInt()
          }
          // As with deleted, any non-zero value means completed, and NULL stays null.
          _tmpCompleted = _tmp_2?.let { it != 0 }
          val _tmpCategory: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmpScheduleDate: LocalDate?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfScheduleDate)
          }
          _tmpScheduleDate = LocalDateConverter.toLocalDate(_tmp_3)
          val _tmpScheduleTime: LocalTime?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScheduleTime)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScheduleTime)
          }
          _tmpScheduleTime = LocalTimeConverter.toLocalTime(_tmp_4)
          val _tmpScheduleEndDate: LocalDate?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndDate)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfScheduleEndDate)
          }
          _tmpScheduleEndDate = LocalDateConverter.toLocalDate(_tmp_5)
          val _tmpScheduleEndTime: LocalTime?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndTime)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfScheduleEndTime)
          }
          _tmpScheduleEndTime = LocalTimeConverter.toLocalTime(_tmp_6)
          val _tmpParentTask: Long?
          if (_stmt.isNull(_columnIndexOfParentTask)) {
            _tmpParentTask = null
          } else {
            _tmpParentTask = _stmt.getLong(_columnIndexOfParentTask)
          }
          val _tmpRepeatRule: RepeatRule?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          // The repeat rule is stored as text and handed to the converter as-is. A NULL column
          // passes null to parse.
          _tmpRepeatRule = RepeatRuleConverter.parse(_tmp_7)
          val _tmpResultType: Int?
          if (_stmt.isNull(_columnIndexOfResultType)) {
            _tmpResultType = null
          } else {
            _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
          }
          // These arguments are positional. Their order must match the Task constructor's
          // parameter order exactly, or values of the same type, such as the many Int? and Long?
          // fields, would land in the wrong properties without any compile error.
          _item = Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted,_tmpCompleted,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when a converter or column
        // lookup throws partway through the rows.
        _stmt.close()
      }
    }
  }

  public override suspend fun getTasksOfGoal(goalId: Long): List<Task> {
    // There is no ORDER BY and no LIMIT here. Row order is whatever SQLite produces, and every
    // task of the goal is loaded, including subtasks and any row whose deleted flag is set.
    val _sql: String = "SELECT * FROM task WHERE goalId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, goalId)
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
          val _item: Task
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpDuration: Int?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          }
          val _tmpPriority: Int?
          if (_stmt.isNull(_columnIndexOfPriority)) {
            _tmpPriority = null
          } else {
            _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          }
          val _tmpCompleteDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCompleteDate)
          }
          _tmpCompleteDate = LocalDateConverter.toLocalDate(_tmp)
          val _tmpQualityType: Int?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpQualityType = null
          } else {
            _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
          }
          val _tmpGoalId: Long?
          if (_stmt.isNull(_columnIndexOfGoalId)) {
            _tmpGoalId = null
          } else {
            _tmpGoalId = _stmt.getLong(_columnIndexOfGoalId)
          }
          val _tmpSortOrder: Int?
          if (_stmt.isNull(_columnIndexOfSortOrder)) {
            _tmpSortOrder = null
          } else {
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          }
          val _tmpDeleted: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          _tmpDeleted = _tmp_1?.let { it != 0 }
          val _tmpCompleted: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfCompleted)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfCompleted).toInt()
          }
          _tmpCompleted = _tmp_2?.let { it != 0 }
          val _tmpCategory: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmpScheduleDate: LocalDate?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfScheduleDate)
          }
          _tmpScheduleDate = LocalDateConverter.toLocalDate(_tmp_3)
          val _tmpScheduleTime: LocalTime?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScheduleTime)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScheduleTime)
          }
          _tmpScheduleTime = LocalTimeConverter.toLocalTime(_tmp_4)
          val _tmpScheduleEndDate: LocalDate?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndDate)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfScheduleEndDate)
          }
          _tmpScheduleEndDate = LocalDateConverter.toLocalDate(_tmp_5)
          val _tmpScheduleEndTime: LocalTime?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndTime)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfScheduleEndTime)
          }
          _tmpScheduleEndTime = LocalTimeConverter.toLocalTime(_tmp_6)
          val _tmpParentTask: Long?
          if (_stmt.isNull(_columnIndexOfParentTask)) {
            _tmpParentTask = null
          } else {
            _tmpParentTask = _stmt.getLong(_columnIndexOfParentTask)
          }
          val _tmpRepeatRule: RepeatRule?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          _tmpRepeatRule = RepeatRuleConverter.parse(_tmp_7)
          val _tmpResultType: Int?
          if (_stmt.isNull(_columnIndexOfResultType)) {
            _tmpResultType = null
          } else {
            _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
          }
          _item = Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted,_tmpCompleted,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This method blocks the calling thread until the query finishes. Room's helper is expected to
   * reject calls made on the main thread unless the database allows them.
   */
  public override fun getTasksByDate(
    date: LocalDate?,
    idCategory: Long?,
    excludeGoals: Boolean,
    limit: Int,
  ): List<Task> {
    // The category test uses two placeholders bound to the same value. When idCategory is null,
    // "NULL IS NULL" is true and the category filter is switched off. Otherwise only rows whose
    // category equals idCategory pass. Deleted tasks are not filtered out by this query.
    val _sql: String = """
        |
        |    SELECT * FROM task 
        |    WHERE parentTask IS NULL 
        |      AND (? IS NULL OR category = ?)
        |      AND scheduleDate = ?
        |      AND (? = 0 OR goalId IS NULL)
        |    ORDER BY completed ASC, priority DESC, sortOrder ASC 
        |    LIMIT ?
        |    
        """.trimMargin()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Positions 1 and 2 must both receive idCategory. Binding only one of them would leave the
        // other NULL: a null category would then still disable the filter, but a real category
        // would compare "category = NULL", which never matches.
        if (idCategory == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, idCategory)
        }
        _argIndex = 2
        if (idCategory == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, idCategory)
        }
        _argIndex = 3
        // A null date binds NULL, and "scheduleDate = NULL" is never true in SQL, so a null date
        // always returns an empty list rather than unscheduled tasks.
        val _tmpDate: String? = LocalDateConverter.fromLocalDate(date)
        if (_tmpDate == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpDate)
        }
        _argIndex = 4
        // The flag is bound as 1 or 0 because SQLite has no boolean type. With 0 the goal
        // condition is true for every row; with 1 only tasks whose goalId is NULL are kept.
        val _tmp: Int = if (excludeGoals) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 5
        // A negative limit lifts the row cap, since SQLite treats a negative LIMIT as unlimited.
        _stmt.bindLong(_argIndex, limit.toLong())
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
          val _item: Task
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpDuration: Int?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          }
          val _tmpPriority: Int?
          if (_stmt.isNull(_columnIndexOfPriority)) {
            _tmpPriority = null
          } else {
            _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          }
          val _tmpCompleteDate: LocalDate?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCompleteDate)
          }
          _tmpCompleteDate = LocalDateConverter.toLocalDate(_tmp_1)
          val _tmpQualityType: Int?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpQualityType = null
          } else {
            _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
          }
          val _tmpGoalId: Long?
          if (_stmt.isNull(_columnIndexOfGoalId)) {
            _tmpGoalId = null
          } else {
            _tmpGoalId = _stmt.getLong(_columnIndexOfGoalId)
          }
          val _tmpSortOrder: Int?
          if (_stmt.isNull(_columnIndexOfSortOrder)) {
            _tmpSortOrder = null
          } else {
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          }
          val _tmpDeleted: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          _tmpDeleted = _tmp_2?.let { it != 0 }
          val _tmpCompleted: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfCompleted)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfCompleted).toInt()
          }
          _tmpCompleted = _tmp_3?.let { it != 0 }
          val _tmpCategory: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmpScheduleDate: LocalDate?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScheduleDate)
          }
          _tmpScheduleDate = LocalDateConverter.toLocalDate(_tmp_4)
          val _tmpScheduleTime: LocalTime?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfScheduleTime)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfScheduleTime)
          }
          _tmpScheduleTime = LocalTimeConverter.toLocalTime(_tmp_5)
          val _tmpScheduleEndDate: LocalDate?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndDate)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfScheduleEndDate)
          }
          _tmpScheduleEndDate = LocalDateConverter.toLocalDate(_tmp_6)
          val _tmpScheduleEndTime: LocalTime?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndTime)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfScheduleEndTime)
          }
          _tmpScheduleEndTime = LocalTimeConverter.toLocalTime(_tmp_7)
          val _tmpParentTask: Long?
          if (_stmt.isNull(_columnIndexOfParentTask)) {
            _tmpParentTask = null
          } else {
            _tmpParentTask = _stmt.getLong(_columnIndexOfParentTask)
          }
          val _tmpRepeatRule: RepeatRule?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          _tmpRepeatRule = RepeatRuleConverter.parse(_tmp_8)
          val _tmpResultType: Int?
          if (_stmt.isNull(_columnIndexOfResultType)) {
            _tmpResultType = null
          } else {
            _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
          }
          // The constructor call must keep the same argument order as in the other query methods.
          // All four methods map rows identically, so a change to Task has to be made in each of
          // them.
          _item = Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted,_tmpCompleted,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both dates arrive as strings and are bound unchanged. They must use the same text format the
   * converter writes into scheduleDate and completeDate, or the comparisons below will not line
   * up.
   */
  public override fun getTasksBeforeDate(
    todaySchedule: String,
    todayComplete: String,
    idCategory: Long?,
    excludeGoals: Boolean,
    limit: Int,
  ): List<Task> {
    // scheduleDate <= ? compares text, not dates. It gives date order only when the stored format
    // sorts lexicographically in date order. For example, with a year-month-day layout,
    // "2023-12-31" sorts before "2024-01-01". The IS NOT NULL test keeps unscheduled tasks out
    // explicitly. The completeDate condition keeps tasks that are not yet completed, plus those
    // completed exactly on todayComplete, so tasks finished on earlier days drop out while today's
    // completions stay visible.
    val _sql: String = """
        |
        |    SELECT * FROM task
        |    WHERE parentTask IS NULL
        |      AND (? IS NULL OR category = ?)
        |      AND scheduleDate <= ?
        |      AND scheduleDate IS NOT NULL
        |      AND (completeDate IS NULL OR completeDate = ?)
        |      AND (? = 0 OR goalId IS NULL)
        |    ORDER BY completed ASC, priority DESC, sortOrder ASC
        |    LIMIT ?
        |    
        """.trimMargin()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // As in getTasksByDate, positions 1 and 2 both carry idCategory so that a null value
        // disables the category filter instead of matching nothing.
        if (idCategory == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, idCategory)
        }
        _argIndex = 2
        if (idCategory == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, idCategory)
        }
        _argIndex = 3
        // Position 3 feeds the upper bound for scheduleDate, and position 4 the exact completeDate
        // match. Swapping these two bindings changes which tasks appear without any error being
        // raised.
        _stmt.bindText(_argIndex, todaySchedule)
        _argIndex = 4
        _stmt.bindText(_argIndex, todayComplete)
        _argIndex = 5
        // Position 5 is the goal switch: 0 keeps all tasks, 1 keeps only tasks that have no goal.
        val _tmp: Int = if (excludeGoals) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 6
        // Position 6 is the LIMIT. The sort puts unfinished tasks first, so when the cap cuts the
        // list, completed tasks are dropped before unfinished ones.
        _stmt.bindLong(_argIndex, limit.toLong())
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
          val _item: Task
          val _tmpId: Long
          // Like the other methods, this reads id without a null check and treats every other
          // column as nullable.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpDuration: Int?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          }
          val _tmpPriority: Int?
          if (_stmt.isNull(_columnIndexOfPriority)) {
            _tmpPriority = null
          } else {
            _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          }
          val _tmpCompleteDate: LocalDate?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCompleteDate)
          }
          _tmpCompleteDate = LocalDateConverter.toLocalDate(_tmp_1)
          val _tmpQualityType: Int?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpQualityType = null
          } else {
            _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
          }
          val _tmpGoalId: Long?
          if (_stmt.isNull(_columnIndexOfGoalId)) {
            _tmpGoalId = null
          } else {
            _tmpGoalId = _stmt.getLong(_columnIndexOfGoalId)
          }
          val _tmpSortOrder: Int?
          if (_stmt.isNull(_columnIndexOfSortOrder)) {
            _tmpSortOrder = null
          } else {
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          }
          val _tmpDeleted: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          _tmpDeleted = _tmp_2?.let { it != 0 }
          val _tmpCompleted: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfCompleted)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfCompleted).toInt()
          }
          _tmpCompleted = _tmp_3?.let { it != 0 }
          val _tmpCategory: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmpScheduleDate: LocalDate?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScheduleDate)
          }
          _tmpScheduleDate = LocalDateConverter.toLocalDate(_tmp_4)
          val _tmpScheduleTime: LocalTime?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfScheduleTime)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfScheduleTime)
          }
          _tmpScheduleTime = LocalTimeConverter.toLocalTime(_tmp_5)
          val _tmpScheduleEndDate: LocalDate?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndDate)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfScheduleEndDate)
          }
          _tmpScheduleEndDate = LocalDateConverter.toLocalDate(_tmp_6)
          val _tmpScheduleEndTime: LocalTime?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndTime)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfScheduleEndTime)
          }
          _tmpScheduleEndTime = LocalTimeConverter.toLocalTime(_tmp_7)
          val _tmpParentTask: Long?
          if (_stmt.isNull(_columnIndexOfParentTask)) {
            _tmpParentTask = null
          } else {
            _tmpParentTask = _stmt.getLong(_columnIndexOfParentTask)
          }
          val _tmpRepeatRule: RepeatRule?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          _tmpRepeatRule = RepeatRuleConverter.parse(_tmp_8)
          val _tmpResultType: Int?
          if (_stmt.isNull(_columnIndexOfResultType)) {
            _tmpResultType = null
          } else {
            _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
          }
          // The same positional constructor order applies here. Any new Task field needs a new
          // column lookup, a read step and a matching argument in all four methods.
          _item = Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted,_tmpCompleted,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed on every path, including when a malformed stored date or repeat
        // rule makes a converter throw.
        _stmt.close()
      }
    }
  }
}
