package com.welrinor.up.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.welrinor.up.db.LocalDateConverter
import com.welrinor.up.db.LocalTimeConverter
import com.welrinor.up.db.RepeatRuleConverter
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.db.model.Task
import java.time.LocalDate
import java.time.LocalTime

/**
 * Unchecked casts and deprecated Room helpers are expected throughout this generated DAO, so those
 * warnings are silenced for the whole class.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class TaskDao_Impl(
  __db: RoomDatabase,
) : TaskDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override fun getTasksByDuration(
    duration: Int,
    idCategory: Long?,
    startDate: String,
    endDate: String,
    excludeGoals: Boolean,
    limit: Int,
  ): List<Task> {
    // trimMargin() strips everything up to and including each leading '|', leaving plain SQL. The
    // blank first and last lines are whitespace only.
    val _sql: String = """
        |
        |    SELECT * FROM task 
        |    WHERE parentTask IS NULL 
        |      AND (? IS NULL OR category = ?)
        |      AND (duration = ? OR (scheduleDate IS NOT NULL AND scheduleDate BETWEEN ? AND ?))
        |      AND (? = 0 OR goalId IS NULL)
        |    ORDER BY completed ASC, priority DESC, sortOrder ASC
        |    LIMIT ?
        |    
        """.trimMargin()
    // The two flags after the database mean read-only and no transaction: a single SELECT needs
    // neither a write lock nor an explicit transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Everything after prepare() sits in try so that the statement is closed even when binding
      // fails.
      try {
        // Placeholder indexes are 1-based and follow the order of the ? marks in the SQL text.
        // Reordering the WHERE clauses requires renumbering these binds.
        var _argIndex: Int = 1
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
        _stmt.bindLong(_argIndex, duration.toLong())
        _argIndex = 4
        _stmt.bindText(_argIndex, startDate)
        _argIndex = 5
        _stmt.bindText(_argIndex, endDate)
        _argIndex = 6
        // SQLite has no boolean type, so the flag travels as the integer 1 or 0.
        val _tmp: Int = if (excludeGoals) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 7
        _stmt.bindLong(_argIndex, limit.toLong())
        // Columns are looked up by name, so the order of columns in SELECT * does not matter. A
        // renamed or missing column throws here before any row is read.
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
        // Each step() advances one row and returns false once rows run out. No matches gives an
        // empty list, never null.
        while (_stmt.step()) {
          val _item: Task
          val _tmpId: Long
          // id is read without a NULL check. It is assumed to be the non-null primary key.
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
            // The stored value is a 64-bit integer narrowed with toInt(). Values outside the Int
            // range wrap instead of failing.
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
          // A NULL column reaches the converter as null instead of being skipped, so the converter
          // decides what a missing date becomes.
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
          // Any nonzero integer reads as true, and 0 reads as false. A NULL stays null, so
          // "unknown" remains distinct from false.
          _tmpDeleted = _tmp_2?.let { it -> it != 0 }
          val _tmpCompleted: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfCompleted)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfCompleted).toInt()
          }
          _tmpCompleted = _tmp_3?.let { it -> it != 0 }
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
          // The repeat rule is stored as text and turned into an object by the converter. A NULL
          // column is passed through as null.
          _tmpRepeatRule = RepeatRuleConverter.parse(_tmp_8)
          val _tmpResultType: Int?
          if (_stmt.isNull(_columnIndexOfResultType)) {
            _tmpResultType = null
          } else {
            _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
          }
          // Arguments are positional and must match the order of the Task constructor parameters
          // exactly. Swapping two fields of the same type would compile but silently mix up the
          // data.
          _item =
              Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted,_tmpCompleted,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when a bind, a column lookup
        // or a converter throws.
        _stmt.close()
      }
    }
  }

  // Query body of getTasksBeforeDate, run on the connection handed over by performBlocking.
  private fun getTasksBeforeDateLambda(
    sql: String,
    idCategory: Long?,
    startDate: String,
    endDate: String,
    excludeGoals: Boolean,
    limit: Int,
    _connection: SQLiteConnection,
  ): List<Task> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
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
      // Unlike getTasksByDuration, no duration is bound, so placeholder 3 here is the start date.
      _stmt.bindText(_argIndex, startDate)
      _argIndex = 4
      _stmt.bindText(_argIndex, endDate)
      _argIndex = 5
      val _tmp: Int = if (excludeGoals) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 6
      // The limit is the last placeholder, so it must stay the final ? in the SQL text.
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
        _tmpDeleted = _tmp_2?.let { it -> it != 0 }
        val _tmpCompleted: Boolean?
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfCompleted)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfCompleted).toInt()
        }
        _tmpCompleted = _tmp_3?.let { it -> it != 0 }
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
        _item =
            Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted,_tmpCompleted,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
        _result.add(_item)
      }
      // The list is complete only after step() has returned false. Returning inside try still runs
      // the close in finally.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns top-level tasks that have no schedule date and whose duration equals somedayConstant.
   * There is no LIMIT, so every match is returned.
   */
  public override fun getSomedayTasks(
    idCategory: Long?,
    somedayConstant: Int,
    excludeGoals: Boolean,
  ): List<Task> {
    val _sql: String = """
        |
        |    SELECT * FROM task 
        |    WHERE parentTask IS NULL 
        |      AND (? IS NULL OR category = ?)
        |      AND scheduleDate IS NULL
        |      AND duration = ?
        |      AND (? = 0 OR goalId IS NULL) 
        |    ORDER BY completed ASC, priority DESC, sortOrder ASC
        |    
        """.trimMargin()
    // This is read-only and runs outside a transaction, the same as the other queries.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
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
        // Placeholder 3 is the duration marker and placeholder 4 the goal flag. This order must
        // match the SQL text.
        _stmt.bindLong(_argIndex, somedayConstant.toLong())
        _argIndex = 4
        val _tmp: Int = if (excludeGoals) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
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
          _tmpDeleted = _tmp_2?.let { it -> it != 0 }
          val _tmpCompleted: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfCompleted)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfCompleted).toInt()
          }
          _tmpCompleted = _tmp_3?.let { it -> it != 0 }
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
          _item =
              Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted,_tmpCompleted,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
          _result.add(_item)
        }
        // The list is the value of the lambda, and performBlocking hands it back to the caller.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The flags mean writable and inside a transaction, so the delete either removes every row or,
   * on failure, none. As a suspend call it keeps the caller's thread free.
   */
  public override suspend fun deleteAllBase(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM task"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // A DELETE yields no rows, so a single step() runs it to completion and its boolean result
      // carries nothing useful.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
