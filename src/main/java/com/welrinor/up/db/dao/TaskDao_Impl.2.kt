package com.welrinor.up.db.dao

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.welrinor.up.db.LocalDateConverter
import com.welrinor.up.db.LocalTimeConverter
import com.welrinor.up.db.RepeatRuleConverter
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.db.model.Task
import com.welrinor.up.db.model.TaskWithDetails

import java.time.LocalDate
import java.time.LocalTime

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class TaskDao_Impl(
  private val __db: RoomDatabase,
) : TaskDao {
  // Query body of getFilteredTasksBeforeDateFlow: reads the tasks together with their category, quality and subtasks.
  private fun readFilteredTasksBeforeDate(
    _sql: String,
    idCategory: Long?,
    todaySchedule: String,
    todayComplete: String,
    excludeGoals: Boolean,
    limit: Int,
    _connection: SQLiteConnection,
  ): List<TaskWithDetails> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The category id is bound twice because the query text tests the same value in two places,
      // once for null and once for the comparison; null leaves both slots null.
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
      _stmt.bindText(_argIndex, todaySchedule)
      _argIndex = 4
      _stmt.bindText(_argIndex, todayComplete)
      _argIndex = 5
      // SQLite has no boolean type, so the flag is bound as 1 or 0; with the "? = 0 OR goalId IS
      // NULL" form used in the count queries, 0 keeps goal tasks and 1 drops them.
      val _tmp: Int = if (excludeGoals) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 6
      // The Int limit is widened to Long because bindLong is the only integer binder.
      _stmt.bindLong(_argIndex, limit.toLong())
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow fails
      // here if the result set lacks a column the Task mapping needs.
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
      val _collectionRelation: LongSparseArray<CategoryItem?> = LongSparseArray<CategoryItem?>()
      val _collectionRelation_1: LongSparseArray<QualityItem?> = LongSparseArray<QualityItem?>()
      val _collectionRelation_2: LongSparseArray<MutableList<Task>> = LongSparseArray<MutableList<Task>>()
      // First pass only gathers keys. Category and quality ids go in as keys with null values, and
      // each task id gets an empty subtask list, so each related table is queried once for the
      // whole result rather than once per row.
      while (_stmt.step()) {
        val _tmpKey: Long?
        if (_stmt.isNull(_columnIndexOfCategory)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getLong(_columnIndexOfCategory)
        }
        if (_tmpKey != null) {
          // Putting the same key twice just overwrites it, so a category shared by many tasks is
          // fetched once.
          _collectionRelation.put(_tmpKey, null)
        }
        val _tmpKey_1: Long?
        if (_stmt.isNull(_columnIndexOfQualityType)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getLong(_columnIndexOfQualityType)
        }
        if (_tmpKey_1 != null) {
          _collectionRelation_1.put(_tmpKey_1, null)
        }
        val _tmpKey_2: Long = _stmt.getLong(_columnIndexOfId)
        // The containsKey check keeps an existing list rather than replacing it with a fresh empty
        // one.
        if (!_collectionRelation_2.containsKey(_tmpKey_2)) {
          _collectionRelation_2.put(_tmpKey_2, ArrayList<Task>())
        }
      }
      // Rewinds the same prepared statement so the rows can be read a second time after the
      // related rows are loaded; the bound arguments stay in place, so both passes see the same
      // filter.
      _stmt.reset()
      // These calls fill the null values and empty lists in place; the second pass below reads
      // them by key, so they must run between the two passes.
      __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection, _collectionRelation)
      __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection, _collectionRelation_1)
      __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionRelation_2)
      val _result: MutableList<TaskWithDetails> = mutableListOf<TaskWithDetails>()
      while (_stmt.step()) {
        val _item: TaskWithDetails
        val _tmpTask: Task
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
          // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits of a stored value outside the Int range.
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        }
        val _tmpPriority: Int?
        if (_stmt.isNull(_columnIndexOfPriority)) {
          _tmpPriority = null
        } else {
          _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
        }
        val _tmpCompleteDate: LocalDate?
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfCompleteDate)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfCompleteDate)
        }
        // Dates are stored as text and turned back into LocalDate by the converter; a null column
        // reaches the converter as null.
        _tmpCompleteDate = LocalDateConverter.toLocalDate(_tmp_3)
        val _tmpQuality: Int?
        if (_stmt.isNull(_columnIndexOfQualityType)) {
          _tmpQuality = null
        } else {
          _tmpQuality = _stmt.getLong(_columnIndexOfQualityType).toInt()
        }
        val _tmpIdGoal: Long?
        if (_stmt.isNull(_columnIndexOfGoalId)) {
          _tmpIdGoal = null
        } else {
          _tmpIdGoal = _stmt.getLong(_columnIndexOfGoalId)
        }
        val _tmpSortOrder: Int?
        if (_stmt.isNull(_columnIndexOfSortOrder)) {
          _tmpSortOrder = null
        } else {
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
        }
        val _tmpIsDeleted: Boolean?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfDeleted)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfDeleted).toInt()
        }
        // Any non-zero stored value reads as true and zero as false; a null column stays null
        // instead of becoming false.
        _tmpIsDeleted = _tmp_5?.let { it != 0 }
        val _tmpIsComplete: Boolean?
        val _tmp_6: Int?
        if (_stmt.isNull(_columnIndexOfCompleted)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfCompleted).toInt()
        }
        _tmpIsComplete = _tmp_6?.let { it != 0 }
        val _tmpIdCategory: Long?
        if (_stmt.isNull(_columnIndexOfCategory)) {
          _tmpIdCategory = null
        } else {
          _tmpIdCategory = _stmt.getLong(_columnIndexOfCategory)
        }
        val _tmpScheduleDate: LocalDate?
        val _tmp_7: String?
        if (_stmt.isNull(_columnIndexOfScheduleDate)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfScheduleDate)
        }
        _tmpScheduleDate = LocalDateConverter.toLocalDate(_tmp_7)
        val _tmpScheduleTime: LocalTime?
        val _tmp_8: String?
        if (_stmt.isNull(_columnIndexOfScheduleTime)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getText(_columnIndexOfScheduleTime)
        }
        _tmpScheduleTime = LocalTimeConverter.toLocalTime(_tmp_8)
        val _tmpScheduleEndDate: LocalDate?
        val _tmp_9: String?
        if (_stmt.isNull(_columnIndexOfScheduleEndDate)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _stmt.getText(_columnIndexOfScheduleEndDate)
        }
        _tmpScheduleEndDate = LocalDateConverter.toLocalDate(_tmp_9)
        val _tmpScheduleEndTime: LocalTime?
        val _tmp_10: String?
        if (_stmt.isNull(_columnIndexOfScheduleEndTime)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _stmt.getText(_columnIndexOfScheduleEndTime)
        }
        _tmpScheduleEndTime = LocalTimeConverter.toLocalTime(_tmp_10)
        val _tmpParentTask: Long?
        if (_stmt.isNull(_columnIndexOfParentTask)) {
          _tmpParentTask = null
        } else {
          _tmpParentTask = _stmt.getLong(_columnIndexOfParentTask)
        }
        val _tmpRepeatRule: RepeatRule?
        val _tmp_11: String?
        if (_stmt.isNull(_columnIndexOfRepeatRule)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _stmt.getText(_columnIndexOfRepeatRule)
        }
        // The repeat rule is kept as text and parsed here; a null column is passed to the parser
        // as null.
        _tmpRepeatRule = RepeatRuleConverter.parse(_tmp_11)
        val _tmpResultType: Int?
        if (_stmt.isNull(_columnIndexOfResultType)) {
          _tmpResultType = null
        } else {
          _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
        }
        _tmpTask = Task(
          id = _tmpId,
          name = _tmpName,
          description = _tmpDescription,
          duration = _tmpDuration,
          priority = _tmpPriority,
          completeDate = _tmpCompleteDate,
          quality = _tmpQuality,
          idGoal = _tmpIdGoal,
          sortOrder = _tmpSortOrder,
          isDeleted = _tmpIsDeleted,
          isComplete = _tmpIsComplete,
          idCategory = _tmpIdCategory,
          scheduleDate = _tmpScheduleDate,
          scheduleTime = _tmpScheduleTime,
          scheduleEndDate = _tmpScheduleEndDate,
          scheduleEndTime = _tmpScheduleEndTime,
          parentTask = _tmpParentTask,
          repeatRule = _tmpRepeatRule,
          resultType = _tmpResultType,
        )
        // The category key is read from the row again instead of reusing idCategory, and it is
        // looked up in the map filled before this pass; a null column gives no category.
        val _tmpCategory: CategoryItem?
        val _tmpKey_3: Long?
        if (_stmt.isNull(_columnIndexOfCategory)) {
          _tmpKey_3 = null
        } else {
          _tmpKey_3 = _stmt.getLong(_columnIndexOfCategory)
        }
        if (_tmpKey_3 != null) {
          // If no category row matched the id, the map value stays null, so a dangling id also
          // yields a null category.
          _tmpCategory = _collectionRelation.get(_tmpKey_3)
        } else {
          _tmpCategory = null
        }
        val _tmpQuality_1: QualityItem?
        val _tmpKey_4: Long?
        if (_stmt.isNull(_columnIndexOfQualityType)) {
          _tmpKey_4 = null
        } else {
          _tmpKey_4 = _stmt.getLong(_columnIndexOfQualityType)
        }
        if (_tmpKey_4 != null) {
          // The qualityType column serves both as the Task quality number and as the key into the
          // quality map.
          _tmpQuality_1 = _collectionRelation_1.get(_tmpKey_4)
        } else {
          _tmpQuality_1 = null
        }
        val _tmpSubTasks: List<Task>
        val _tmpKey_5: Long = _stmt.getLong(_columnIndexOfId)
        // Every id met in the first pass was given an empty list, so this lookup only fails if the
        // second pass returns a row the first pass did not; a task with no subtasks still gets an
        // empty list, never null.
        _tmpSubTasks = _collectionRelation_2[_tmpKey_5] ?: error("Required value was null.")
        _item = TaskWithDetails(
          task = _tmpTask,
          category = _tmpCategory,
          quality = _tmpQuality_1,
          subTasks = _tmpSubTasks,
        )
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing in finally releases the statement even when a column lookup or the required-value
      // check throws.
      _stmt.close()
    }
  }

  /**
   * Runs on the calling thread through performBlocking, so it blocks until the count is read and
   * should not be called from the main thread.
   */
  public override fun getCountAllTasksBeforeDate(
    todaySchedule: String,
    todayComplete: String,
    excludeGoals: Boolean,
    limit: Int,
  ): Int = performBlocking(__db, true, false) { _connection ->
    val _sql: String = """
     SELECT COUNT(*) FROM task
    WHERE parentTask IS NULL
      AND scheduleDate <= ?
      AND scheduleDate IS NOT NULL
      AND (completeDate IS NULL OR completeDate = ?)
      AND (? = 0 OR goalId IS NULL)
    LIMIT ?
"""
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, todaySchedule)
      _argIndex = 2
      _stmt.bindText(_argIndex, todayComplete)
      _argIndex = 3
      val _tmp: Int = if (excludeGoals) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, limit.toLong())
      val _result: Int
      // COUNT(*) always yields one row; the zero branch only covers a step that returns no row.
      if (_stmt.step()) {
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(0).toInt()
        _result = _tmp_1
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun getCountSkippedTasksBeforeDate(
    todaySchedule: String,
    todayComplete: String,
    excludeGoals: Boolean,
  ): Int = performBlocking(__db, true, false) { _connection ->
    val _sql: String = """
    SELECT COUNT(*) FROM task
    WHERE parentTask IS NULL
      AND scheduleDate <= ?
      AND scheduleDate IS NOT NULL
      AND (completeDate IS NULL OR completeDate = ?)
      AND (? = 0 OR goalId IS NULL)
      AND resultType = 1
"""
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, todaySchedule)
      _argIndex = 2
      _stmt.bindText(_argIndex, todayComplete)
      _argIndex = 3
      val _tmp: Int = if (excludeGoals) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      val _result: Int
      if (_stmt.step()) {
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(0).toInt()
        _result = _tmp_1
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun getCountCompletedTasksBeforeDate(
    todaySchedule: String,
    todayComplete: String,
    excludeGoals: Boolean,
    limit: Int,
  ): Int = performBlocking(__db, true, false) { _connection ->
    val _sql: String = """
    SELECT COUNT(*) FROM task
    WHERE parentTask IS NULL
      AND scheduleDate <= ?
      AND scheduleDate IS NOT NULL
      AND (completeDate IS NULL OR completeDate = ?)
      AND (? = 0 OR goalId IS NULL)
      AND completed = 1
    LIMIT ?
"""
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, todaySchedule)
      _argIndex = 2
      _stmt.bindText(_argIndex, todayComplete)
      _argIndex = 3
      val _tmp: Int = if (excludeGoals) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, limit.toLong())
      val _result: Int
      if (_stmt.step()) {
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(0).toInt()
        _result = _tmp_1
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun getSubtasksOfGoalFlow(
    goalId: Long,
    date: LocalDate?,
    idCategory: Long?,
  ): Flow<List<TaskWithDetails>> {
    // Only top-level tasks of the given goal are returned. When idCategory is null the category
    // test evaluates to 1 and passes every row. Rows come back open tasks first, then higher
    // priority first, then by sortOrder.
    val _sql: String = "SELECT * FROM task WHERE parentTask IS NULL AND CASE WHEN ? IS NOT NULL THEN category = ? ELSE 1 END AND CASE WHEN ? IS NOT NULL THEN scheduleDate = ? END AND goalId = ? ORDER BY completed ASC, priority DESC, sortOrder"
    // The flow re-runs this query whenever any of the listed tables changes, since the result also
    // depends on category, quality and subtask rows; dropping a table from the list would leave
    // the flow stale for changes there.
    return createFlow(__db, false, arrayOf("CategoryItem", "QualityItem", "Task", "task")) { _connection ->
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
        // The date is converted twice because it fills two slots in the query, the null test and
        // the comparison; both get the same text.
        val _tmp: String? = LocalDateConverter.fromLocalDate(date)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 4
        val _tmp_1: String? = LocalDateConverter.fromLocalDate(date)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        _argIndex = 5
        // goalId is the last placeholder, so binding order must follow the order of question marks
        // in the query text.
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
        val _collectionRelation: LongSparseArray<CategoryItem?> = LongSparseArray<CategoryItem?>()
        val _collectionRelation_1: LongSparseArray<QualityItem?> = LongSparseArray<QualityItem?>()
        val _collectionRelation_2: LongSparseArray<MutableList<Task>> = LongSparseArray<MutableList<Task>>()
        // Same two-pass load as the filtered-before-date query: collect keys, fetch related rows
        // in bulk, then build the results.
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfCategory)
          }
          if (_tmpKey != null) {
            _collectionRelation.put(_tmpKey, null)
          }
          val _tmpKey_1: Long?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfQualityType)
          }
          if (_tmpKey_1 != null) {
            _collectionRelation_1.put(_tmpKey_1, null)
          }
          val _tmpKey_2: Long = _stmt.getLong(_columnIndexOfId)
          if (!_collectionRelation_2.containsKey(_tmpKey_2)) {
            _collectionRelation_2.put(_tmpKey_2, ArrayList<Task>())
          }
        }
        // Rewinds for the second pass; this happens on each re-run of the flow because the
        // statement is prepared fresh inside the block.
        _stmt.reset()
        __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection, _collectionRelation)
        __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection, _collectionRelation_1)
        __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionRelation_2)
        val _result: MutableList<TaskWithDetails> = mutableListOf<TaskWithDetails>()
        while (_stmt.step()) {
          val _item: TaskWithDetails
          val _tmpTask: Task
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
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfCompleteDate)
          }
          _tmpCompleteDate = LocalDateConverter.toLocalDate(_tmp_3)
          val _tmpQuality: Int?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpQuality = null
          } else {
            _tmpQuality = _stmt.getLong(_columnIndexOfQualityType).toInt()
          }
          val _tmpIdGoal: Long?
          if (_stmt.isNull(_columnIndexOfGoalId)) {
            _tmpIdGoal = null
          } else {
            _tmpIdGoal = _stmt.getLong(_columnIndexOfGoalId)
          }
          val _tmpSortOrder: Int?
          if (_stmt.isNull(_columnIndexOfSortOrder)) {
            _tmpSortOrder = null
          } else {
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          }
          val _tmpIsDeleted: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          _tmpIsDeleted = _tmp_5?.let { it != 0 }
          val _tmpIsComplete: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfCompleted)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfCompleted).toInt()
          }
          _tmpIsComplete = _tmp_6?.let { it != 0 }
          val _tmpIdCategory: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpIdCategory = null
          } else {
            _tmpIdCategory = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmpScheduleDate: LocalDate?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfScheduleDate)
          }
          _tmpScheduleDate = LocalDateConverter.toLocalDate(_tmp_7)
          val _tmpScheduleTime: LocalTime?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfScheduleTime)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfScheduleTime)
          }
          _tmpScheduleTime = LocalTimeConverter.toLocalTime(_tmp_8)
          val _tmpScheduleEndDate: LocalDate?
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndDate)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfScheduleEndDate)
          }
          _tmpScheduleEndDate = LocalDateConverter.toLocalDate(_tmp_9)
          val _tmpScheduleEndTime: LocalTime?
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndTime)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfScheduleEndTime)
          }
          _tmpScheduleEndTime = LocalTimeConverter.toLocalTime(_tmp_10)
          val _tmpParentTask: Long?
          if (_stmt.isNull(_columnIndexOfParentTask)) {
            _tmpParentTask = null
          } else {
            _tmpParentTask = _stmt.getLong(_columnIndexOfParentTask)
          }
          val _tmpRepeatRule: RepeatRule?
          val _tmp_11: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          _tmpRepeatRule = RepeatRuleConverter.parse(_tmp_11)
          val _tmpResultType: Int?
          if (_stmt.isNull(_columnIndexOfResultType)) {
            _tmpResultType = null
          } else {
            _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
          }
          _tmpTask = Task(
            id = _tmpId,
            name = _tmpName,
            description = _tmpDescription,
            duration = _tmpDuration,
            priority = _tmpPriority,
            completeDate = _tmpCompleteDate,
            quality = _tmpQuality,
            idGoal = _tmpIdGoal,
            sortOrder = _tmpSortOrder,
            isDeleted = _tmpIsDeleted,
            isComplete = _tmpIsComplete,
            idCategory = _tmpIdCategory,
            scheduleDate = _tmpScheduleDate,
            scheduleTime = _tmpScheduleTime,
            scheduleEndDate = _tmpScheduleEndDate,
            scheduleEndTime = _tmpScheduleEndTime,
            parentTask = _tmpParentTask,
            repeatRule = _tmpRepeatRule,
            resultType = _tmpResultType,
          )
          val _tmpCategory: CategoryItem?
          val _tmpKey_3: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getLong(_columnIndexOfCategory)
          }
          if (_tmpKey_3 != null) {
            _tmpCategory = _collectionRelation.get(_tmpKey_3)
          } else {
            _tmpCategory = null
          }
          val _tmpQuality_1: QualityItem?
          val _tmpKey_4: Long?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getLong(_columnIndexOfQualityType)
          }
          if (_tmpKey_4 != null) {
            _tmpQuality_1 = _collectionRelation_1.get(_tmpKey_4)
          } else {
            _tmpQuality_1 = null
          }
          val _tmpSubTasks: List<Task>
          val _tmpKey_5: Long = _stmt.getLong(_columnIndexOfId)
          // The first pass gave every task id an empty list, so this only throws if the second
          // pass sees a row the first did not.
          _tmpSubTasks = _collectionRelation_2[_tmpKey_5] ?: error("Required value was null.")
          _item = TaskWithDetails(
            task = _tmpTask,
            category = _tmpCategory,
            quality = _tmpQuality_1,
            subTasks = _tmpSubTasks,
          )
          _result.add(_item)
        }
        // The built list is the value the flow emits for this run.
        _result
      } finally {
        // The statement is closed on every run of the flow, so nothing is held open between
        // emissions.
        _stmt.close()
      }
    }
  }
}
