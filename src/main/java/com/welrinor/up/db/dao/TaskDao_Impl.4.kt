package com.welrinor.up.db.dao

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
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

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "FUNCTION_NAME_INCORRECT_CASE")
public class TaskDao_Impl(
  __db: RoomDatabase,
) : TaskDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override fun getAllTasksCombinedFlow(
    idCategory: Long?,
    excludeGoals: Boolean,
    limit: Int,
  ): Flow<List<TaskWithDetails>> {
    // The category filter uses the same value twice: binding null to the first placeholder makes
    // the whole clause true and returns every category; a non-null id keeps only tasks in that
    // category. The goal filter is off when 0 is bound and keeps only tasks without a goal when 1
    // is bound. Only top-level tasks are returned; subtasks are attached through the relation
    // fetch.
    val _sql: String = """
    |
    |    SELECT * FROM task 
    |    WHERE parentTask IS NULL 
    |      AND (? IS NULL OR category = ?)
    |      AND (? = 0 OR goalId IS NULL)
    |    ORDER BY completed ASC, priority DESC, sortOrder ASC, id DESC 
    |    LIMIT ?
    |    
        """.trimMargin()
    // The flow re-runs this whole block whenever any of the listed tables changes, so edits to
    // categories, qualities or subtasks also refresh the list, not only edits to the task row
    // itself. The second argument asks for the query to run inside a transaction, so both passes
    // and the relation fetches read one consistent snapshot.
    return createFlow(__db, true, arrayOf("CategoryItem", "QualityItem", "Task", "task")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are numbered from 1 in the order they appear in the SQL, so adding or
        // moving a condition means renumbering every bind below.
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
        // SQLite has no boolean type, so the flag is bound as 1 or 0 to match the comparison in
        // the SQL.
        val _tmp: Int = if (excludeGoals) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 4
        // The limit is bound as a parameter; in SQLite a negative LIMIT means no limit, and 0
        // returns no rows.
        _stmt.bindLong(_argIndex, limit.toLong())
        // Columns are looked up by name once, before stepping, so the result does not depend on
        // the column order of SELECT *; a missing column throws here rather than per row.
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
        val _collectionCategory: LongSparseArray<CategoryItem?> = LongSparseArray<CategoryItem?>()
        val _collectionQuality: LongSparseArray<QualityItem?> = LongSparseArray<QualityItem?>()
        val _collectionSubTasks: LongSparseArray<MutableList<Task>> = LongSparseArray<MutableList<Task>>()
        // First pass collects only keys: every distinct category id, quality id and task id in the
        // result, so each related table is queried once per emission instead of once per row.
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfCategory)
          }
          if (_tmpKey != null) {
            // The null value is a placeholder; the fetch below fills in the entries it finds, and
            // keys it cannot match keep null.
            _collectionCategory.put(_tmpKey, null)
          }
          val _tmpKey_1: Long?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfQualityType)
          }
          if (_tmpKey_1 != null) {
            _collectionQuality.put(_tmpKey_1, null)
          }
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
          // Each returned task gets an empty list up front, so a task with no subtasks still maps
          // to an empty list rather than a missing entry.
          if (!_collectionSubTasks.containsKey(_tmpKey_2)) {
            _collectionSubTasks.put(_tmpKey_2, ArrayList<Task>())
          }
        }
        // Rewinds the statement so the same result rows can be read a second time after the
        // related rows are loaded; the bound arguments stay in place, so the second pass sees the
        // same filter and limit.
        _stmt.reset()
        __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection,
            _collectionCategory)
        __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection,
            _collectionQuality)
        __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionSubTasks)
        val _result: MutableList<TaskWithDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TaskWithDetails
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
            // Integers are stored as 64-bit values; toInt keeps only the low 32 bits, so a stored
            // value beyond the Int range would wrap rather than fail.
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          }
          val _tmpPriority: Int?
          if (_stmt.isNull(_columnIndexOfPriority)) {
            _tmpPriority = null
          } else {
            _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCompleteDate)
          }
          // Dates are stored as text and converted back here; a null column passes null to the
          // converter.
          val _tmpCompleteDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_1)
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
          // Any non-zero stored value reads as true and 0 as false; a null column stays null
          // rather than defaulting to false.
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
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScheduleDate)
          }
          val _tmpScheduleDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_4)
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfScheduleTime)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfScheduleTime)
          }
          val _tmpScheduleTime: LocalTime? = LocalTimeConverter.toLocalTime(_tmp_5)
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndDate)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfScheduleEndDate)
          }
          val _tmpScheduleEndDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_6)
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndTime)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfScheduleEndTime)
          }
          val _tmpScheduleEndTime: LocalTime? = LocalTimeConverter.toLocalTime(_tmp_7)
          val _tmpParentTask: Long?
          if (_stmt.isNull(_columnIndexOfParentTask)) {
            _tmpParentTask = null
          } else {
            _tmpParentTask = _stmt.getLong(_columnIndexOfParentTask)
          }
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          // The repeat rule is kept as text and parsed per row, so the parse cost is paid on every
          // emission for every task.
          val _tmpRepeatRule: RepeatRule? = RepeatRuleConverter.parse(_tmp_8)
          val _tmpResultType: Int?
          if (_stmt.isNull(_columnIndexOfResultType)) {
            _tmpResultType = null
          } else {
            _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
          }
          // Arguments are positional, so their order must follow the Task constructor exactly;
          // swapping two fields of the same type would compile without error.
          val _tmpRelation: Task = Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted,_tmpCompleted,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
          val _tmpCategory_1: CategoryItem?
          val _tmpKey_3: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getLong(_columnIndexOfCategory)
          }
          if (_tmpKey_3 != null) {
            // A category id with no matching CategoryItem row yields null here, so a dangling
            // foreign key gives a task without a category instead of an error.
            _tmpCategory_1 = _collectionCategory.get(_tmpKey_3)
          } else {
            _tmpCategory_1 = null
          }
          val _tmpQuality: QualityItem?
          val _tmpKey_4: Long?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getLong(_columnIndexOfQualityType)
          }
          if (_tmpKey_4 != null) {
            // Same as for category: an unmatched quality id yields null.
            _tmpQuality = _collectionQuality.get(_tmpKey_4)
          } else {
            _tmpQuality = null
          }
          val _tmpSubTasksCollection: MutableList<Task>
          val _tmpKey_5: Long
          _tmpKey_5 = _stmt.getLong(_columnIndexOfId)
          // Cannot fail for rows seen in the first pass, because every id read there was given a
          // list; it would fail only if the second pass returned a row whose id was not in the
          // first.
          _tmpSubTasksCollection = checkNotNull(_collectionSubTasks[_tmpKey_5])
          _item_1 = TaskWithDetails(_tmpRelation,_tmpCategory_1,_tmpQuality,_tmpSubTasksCollection)
          _result.add(_item_1)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a bind, a column lookup or a
        // relation fetch throws.
        _stmt.close()
      }
    }
  }

  public override fun getTasksByDateFlow(
    date: LocalDate,
    idCategory: Long?,
    excludeGoals: Boolean,
    limit: Int,
  ): Flow<List<TaskWithDetails>> {
    // Same filters as the unfiltered query plus an exact match on scheduleDate, which compares the
    // stored text with the converted date; this only matches if both use the same text form. The
    // order of placeholders is category, category, date, goal flag, limit.
    val _sql: String = """
    |
    |    SELECT * FROM task 
    |    WHERE parentTask IS NULL 
    |      AND (? IS NULL OR category = ?)
    |      AND scheduleDate = ?
    |      AND (? = 0 OR goalId IS NULL)
    |    ORDER BY completed ASC, priority DESC, sortOrder ASC, id DESC 
    |    LIMIT ?
    |    
        """.trimMargin()
    // Same table set and transaction setting as the unfiltered query, so both flows refresh on the
    // same changes.
    return createFlow(__db, true, arrayOf("CategoryItem", "QualityItem", "Task", "task")) { _connection ->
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
        // The date is converted to the same text form used when storing, so the equality in the
        // SQL compares like with like. If the converter returns null, binding null makes the date
        // condition never true, so the flow emits empty lists.
        val _tmp: String? = LocalDateConverter.fromLocalDate(date)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 4
        val _tmp_1: Int = if (excludeGoals) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
        _argIndex = 5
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
        val _collectionCategory: LongSparseArray<CategoryItem?> = LongSparseArray<CategoryItem?>()
        val _collectionQuality: LongSparseArray<QualityItem?> = LongSparseArray<QualityItem?>()
        val _collectionSubTasks: LongSparseArray<MutableList<Task>> = LongSparseArray<MutableList<Task>>()
        // First pass gathers only the related keys and gives each task id an empty subtask list,
        // as in the unfiltered query.
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfCategory)
          }
          if (_tmpKey != null) {
            _collectionCategory.put(_tmpKey, null)
          }
          val _tmpKey_1: Long?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfQualityType)
          }
          if (_tmpKey_1 != null) {
            _collectionQuality.put(_tmpKey_1, null)
          }
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
          if (!_collectionSubTasks.containsKey(_tmpKey_2)) {
            _collectionSubTasks.put(_tmpKey_2, ArrayList<Task>())
          }
        }
        // Rewinds to read the same rows again after the relation fetches, with the five bound
        // arguments kept.
        _stmt.reset()
        __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection,
            _collectionCategory)
        __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection,
            _collectionQuality)
        __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionSubTasks)
        val _result: MutableList<TaskWithDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TaskWithDetails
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
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCompleteDate)
          }
          val _tmpCompleteDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_1)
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
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScheduleDate)
          }
          val _tmpScheduleDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_4)
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfScheduleTime)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfScheduleTime)
          }
          val _tmpScheduleTime: LocalTime? = LocalTimeConverter.toLocalTime(_tmp_5)
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndDate)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfScheduleEndDate)
          }
          val _tmpScheduleEndDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_6)
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndTime)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfScheduleEndTime)
          }
          val _tmpScheduleEndTime: LocalTime? = LocalTimeConverter.toLocalTime(_tmp_7)
          val _tmpParentTask: Long?
          if (_stmt.isNull(_columnIndexOfParentTask)) {
            _tmpParentTask = null
          } else {
            _tmpParentTask = _stmt.getLong(_columnIndexOfParentTask)
          }
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          val _tmpRepeatRule: RepeatRule? = RepeatRuleConverter.parse(_tmp_8)
          val _tmpResultType: Int?
          if (_stmt.isNull(_columnIndexOfResultType)) {
            _tmpResultType = null
          } else {
            _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
          }
          val _tmpRelation: Task = Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted,_tmpCompleted,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
          val _tmpCategory_1: CategoryItem?
          val _tmpKey_3: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getLong(_columnIndexOfCategory)
          }
          if (_tmpKey_3 != null) {
            _tmpCategory_1 = _collectionCategory.get(_tmpKey_3)
          } else {
            _tmpCategory_1 = null
          }
          val _tmpQuality: QualityItem?
          val _tmpKey_4: Long?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getLong(_columnIndexOfQualityType)
          }
          if (_tmpKey_4 != null) {
            _tmpQuality = _collectionQuality.get(_tmpKey_4)
          } else {
            _tmpQuality = null
          }
          val _tmpSubTasksCollection: MutableList<Task>
          val _tmpKey_5: Long
          _tmpKey_5 = _stmt.getLong(_columnIndexOfId)
          // Holds for every row because the first pass over the same rewound statement created a
          // list for each id.
          _tmpSubTasksCollection = checkNotNull(_collectionSubTasks[_tmpKey_5])
          _item_1 = TaskWithDetails(_tmpRelation,_tmpCategory_1,_tmpQuality,_tmpSubTasksCollection)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

}
