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
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import java.time.LocalTime

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TaskDao_Impl(
  __db: RoomDatabase,
) : TaskDao {
  private val __db: RoomDatabase

  override fun getSubtasksOfGoalFlow(
    goalId: Long,
    duration: Int,
    idCategory: Long?,
    startDate: String,
    endDate: String,
  ): Flow<List<TaskWithDetails>> {
    // Only top-level tasks of one goal are returned. A task matches either by duration or by a
    // scheduleDate inside the inclusive text range [startDate, endDate]. That range works as a
    // date range only if the stored dates sort as text in date order, as ISO yyyy-MM-dd strings
    // do.
    val _sql: String = """
        |
        |    SELECT * FROM task
        |    WHERE parentTask IS NULL
        |      AND CASE WHEN ? IS NOT NULL THEN category = ? ELSE 1 END
        |      AND (duration = ? OR (scheduleDate IS NOT NULL AND scheduleDate BETWEEN ? AND ?))
        |      AND goalId = ?
        |    ORDER BY completed ASC, priority DESC, sortOrder
        |""".trimMargin()
    // The table names passed here are the ones whose changes make the flow re-run the query. The
    // false flag runs the query and the three relation lookups outside a transaction.
    return createFlow(__db, false, arrayOf("CategoryItem", "QualityItem", "Task", "task")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same idCategory fills both placeholders of the CASE. A null value makes the CASE
        // yield 1, which turns off the category filter, so the second placeholder is never
        // compared.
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
        _stmt.bindLong(_argIndex, goalId)
        // Columns are looked up by name, so the column order of SELECT * does not matter. A
        // missing column throws before any row is read.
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
        val _collectionCategoryItem: LongSparseArray<CategoryItem?> = LongSparseArray()
        val _collectionQualityItem: LongSparseArray<QualityItem?> = LongSparseArray()
        val _collectionTask: LongSparseArray<MutableList<Task>> = LongSparseArray()
        // First pass collects the keys of the related rows, the second pass builds the results.
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfCategory)
          }
          if (_tmpKey != null) {
            // Only the key is recorded here, with a null placeholder. Repeated categories collapse
            // to one entry, so each category is fetched once. The fetch call below fills in the
            // value.
            _collectionCategoryItem.put(_tmpKey, null)
          }
          val _tmpKey_1: Long?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfQualityType)
          }
          if (_tmpKey_1 != null) {
            _collectionQualityItem.put(_tmpKey_1, null)
          }
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
          // The guard keeps one shared list per task id even if an id appears twice in the result.
          if (!_collectionTask.containsKey(_tmpKey_2)) {
            _collectionTask.put(_tmpKey_2, ArrayList())
          }
        }
        // The reset rewinds the statement with its bindings kept, so the second loop walks the
        // same rows in the same order as the first.
        _stmt.reset()
        // The relation maps must be filled before the second pass, which only reads them.
        __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection, _collectionCategoryItem)
        __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection, _collectionQualityItem)
        __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionTask)
        val _result: MutableList<TaskWithDetails> = ArrayList<TaskWithDetails>()
        while (_stmt.step()) {
          val _item: TaskWithDetails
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
            // toInt keeps only the low 32 bits, so a stored value above Int.MAX_VALUE wraps
            // around.
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          }
          val _tmpPriority: Int?
          if (_stmt.isNull(_columnIndexOfPriority)) {
            _tmpPriority = null
          } else {
            _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCompleteDate)
          }
          val _tmpCompleteDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp)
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
          val _tmpDeleted: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmpDeleted = null
          } else {
            _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          val _tmpDeleted_1: Boolean?
          if (_tmpDeleted == null) {
            _tmpDeleted_1 = null
          } else {
            // Any nonzero value counts as true. For example, 2 gives true and 0 gives false, while
            // NULL stays null rather than false.
            _tmpDeleted_1 = _tmpDeleted != 0
          }
          val _tmpCompleted: Int?
          if (_stmt.isNull(_columnIndexOfCompleted)) {
            _tmpCompleted = null
          } else {
            _tmpCompleted = _stmt.getLong(_columnIndexOfCompleted).toInt()
          }
          val _tmpCompleted_1: Boolean?
          if (_tmpCompleted == null) {
            _tmpCompleted_1 = null
          } else {
            _tmpCompleted_1 = _tmpCompleted != 0
          }
          val _tmpCategory: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfScheduleDate)
          }
          val _tmpScheduleDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_1)
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfScheduleTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfScheduleTime)
          }
          val _tmpScheduleTime: LocalTime? = LocalTimeConverter.toLocalTime(_tmp_2)
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfScheduleEndDate)
          }
          val _tmpScheduleEndDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndTime)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScheduleEndTime)
          }
          val _tmpScheduleEndTime: LocalTime? = LocalTimeConverter.toLocalTime(_tmp_4)
          val _tmpParentTask: Long?
          if (_stmt.isNull(_columnIndexOfParentTask)) {
            _tmpParentTask = null
          } else {
            _tmpParentTask = _stmt.getLong(_columnIndexOfParentTask)
          }
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          val _tmpRepeatRule: RepeatRule? = RepeatRuleConverter.parse(_tmp_5)
          val _tmpResultType: Int?
          if (_stmt.isNull(_columnIndexOfResultType)) {
            _tmpResultType = null
          } else {
            _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
          }
          val _tmpTask: Task
          _tmpTask = Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted_1,_tmpCompleted_1,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
          val _tmpKey_3: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmpCategoryItem: CategoryItem?
          if (_tmpKey_3 != null) {
            // The lookup can still give null when no category row matches the key.
            _tmpCategoryItem = _collectionCategoryItem.get(_tmpKey_3)
          } else {
            _tmpCategoryItem = null
          }
          val _tmpKey_4: Long?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getLong(_columnIndexOfQualityType)
          }
          val _tmpQualityItem: QualityItem?
          if (_tmpKey_4 != null) {
            _tmpQualityItem = _collectionQualityItem.get(_tmpKey_4)
          } else {
            _tmpQualityItem = null
          }
          val _tmpSubtasks: MutableList<Task>
          val _tmpKey_5: Long
          _tmpKey_5 = _stmt.getLong(_columnIndexOfId)
          val _tmp_6: MutableList<Task>? = _collectionTask.get(_tmpKey_5)
          // Every id was added in the first pass, so a missing list would mean the rows changed
          // between the passes. In that case error() throws IllegalStateException and the query
          // fails.
          if (_tmp_6 == null) {
            error("Required value was null.")
          } else {
            _tmpSubtasks = _tmp_6
          }
          _item = TaskWithDetails(_tmpTask,_tmpCategoryItem,_tmpQualityItem,_tmpSubtasks)
          _result.add(_item)
        }
        // If no rows match, the result is an empty list, not null.
        _result
      } finally {
        // The statement is closed even when binding, a relation fetch or error() throws.
        _stmt.close()
      }
    }
  }

  override fun getTasksByDurationFlow(
    duration: Int,
    idCategory: Long?,
    startDate: String,
    endDate: String,
    excludeGoals: Boolean,
    limit: Int,
  ): Flow<List<TaskWithDetails>> {
    // The filters match the goal query, but goalId becomes an optional exclusion and LIMIT caps
    // the top-level rows. Subtasks fetched for those rows are not counted against the limit. In
    // SQLite a negative LIMIT means no limit.
    val _sql: String = """
        |
        |    SELECT * FROM task
        |    WHERE parentTask IS NULL
        |      AND CASE WHEN ? IS NOT NULL THEN category = ? ELSE 1 END
        |      AND (duration = ? OR (scheduleDate IS NOT NULL AND scheduleDate BETWEEN ? AND ?))
        |      AND (? = 0 OR goalId IS NULL)
        |    ORDER BY completed ASC, priority DESC, sortOrder ASC, id DESC
        |    LIMIT ?
        |    """.trimMargin()
    // The true flag runs the main query and the three relation lookups in one transaction, so
    // subtasks, categories and quality items come from the same snapshot as the task rows.
    return createFlow(__db, true, arrayOf("CategoryItem", "QualityItem", "Task", "task")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same idCategory fills both placeholders of the CASE. A null value makes the CASE
        // yield 1, so every category passes.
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
        // With 1 bound here, only rows with a null goalId pass. With 0 bound, the goal filter is
        // off.
        _stmt.bindLong(_argIndex, if (excludeGoals) 1L else 0L)
        _argIndex = 7
        _stmt.bindLong(_argIndex, limit.toLong())
        // Columns are looked up by name, so the column order of SELECT * does not matter. A
        // missing column throws before any row is read.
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
        val _collectionCategoryItem: LongSparseArray<CategoryItem?> = LongSparseArray()
        val _collectionQualityItem: LongSparseArray<QualityItem?> = LongSparseArray()
        val _collectionTask: LongSparseArray<MutableList<Task>> = LongSparseArray()
        // First pass collects the keys of the related rows, the second pass builds the results.
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfCategory)
          }
          if (_tmpKey != null) {
            // Only the key is recorded here, with a null placeholder. Repeated categories collapse
            // to one entry, so each category is fetched once.
            _collectionCategoryItem.put(_tmpKey, null)
          }
          val _tmpKey_1: Long?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfQualityType)
          }
          if (_tmpKey_1 != null) {
            _collectionQualityItem.put(_tmpKey_1, null)
          }
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
          // The guard keeps one shared list per task id even if an id appears twice in the result.
          if (!_collectionTask.containsKey(_tmpKey_2)) {
            _collectionTask.put(_tmpKey_2, ArrayList())
          }
        }
        // The reset rewinds the statement with its bindings kept, so the second loop walks the
        // same rows in the same order as the first.
        _stmt.reset()
        // The relation maps must be filled before the second pass, which only reads them.
        __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection, _collectionCategoryItem)
        __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection, _collectionQualityItem)
        __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionTask)
        val _result: MutableList<TaskWithDetails> = ArrayList<TaskWithDetails>()
        while (_stmt.step()) {
          val _item: TaskWithDetails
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
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCompleteDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCompleteDate)
          }
          val _tmpCompleteDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp)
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
          val _tmpDeleted: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmpDeleted = null
          } else {
            _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          val _tmpDeleted_1: Boolean?
          if (_tmpDeleted == null) {
            _tmpDeleted_1 = null
          } else {
            // Any nonzero value counts as true, and NULL stays null rather than false.
            _tmpDeleted_1 = _tmpDeleted != 0
          }
          val _tmpCompleted: Int?
          if (_stmt.isNull(_columnIndexOfCompleted)) {
            _tmpCompleted = null
          } else {
            _tmpCompleted = _stmt.getLong(_columnIndexOfCompleted).toInt()
          }
          val _tmpCompleted_1: Boolean?
          if (_tmpCompleted == null) {
            _tmpCompleted_1 = null
          } else {
            _tmpCompleted_1 = _tmpCompleted != 0
          }
          val _tmpCategory: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfScheduleDate)
          }
          val _tmpScheduleDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_1)
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfScheduleTime)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfScheduleTime)
          }
          val _tmpScheduleTime: LocalTime? = LocalTimeConverter.toLocalTime(_tmp_2)
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfScheduleEndDate)
          }
          val _tmpScheduleEndDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndTime)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScheduleEndTime)
          }
          val _tmpScheduleEndTime: LocalTime? = LocalTimeConverter.toLocalTime(_tmp_4)
          val _tmpParentTask: Long?
          if (_stmt.isNull(_columnIndexOfParentTask)) {
            _tmpParentTask = null
          } else {
            _tmpParentTask = _stmt.getLong(_columnIndexOfParentTask)
          }
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          val _tmpRepeatRule: RepeatRule? = RepeatRuleConverter.parse(_tmp_5)
          val _tmpResultType: Int?
          if (_stmt.isNull(_columnIndexOfResultType)) {
            _tmpResultType = null
          } else {
            _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
          }
          val _tmpTask: Task
          _tmpTask = Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted_1,_tmpCompleted_1,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
          val _tmpKey_3: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmpCategoryItem: CategoryItem?
          if (_tmpKey_3 != null) {
            // The lookup can still give null when no category row matches the key.
            _tmpCategoryItem = _collectionCategoryItem.get(_tmpKey_3)
          } else {
            _tmpCategoryItem = null
          }
          val _tmpKey_4: Long?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getLong(_columnIndexOfQualityType)
          }
          val _tmpQualityItem: QualityItem?
          if (_tmpKey_4 != null) {
            _tmpQualityItem = _collectionQualityItem.get(_tmpKey_4)
          } else {
            _tmpQualityItem = null
          }
          val _tmpSubtasks: MutableList<Task>
          val _tmpKey_5: Long
          _tmpKey_5 = _stmt.getLong(_columnIndexOfId)
          val _tmp_6: MutableList<Task>? = _collectionTask.get(_tmpKey_5)
          // Every id was added in the first pass, so a missing list would mean the rows changed
          // between the passes. In that case error() throws IllegalStateException.
          if (_tmp_6 == null) {
            error("Required value was null.")
          } else {
            _tmpSubtasks = _tmp_6
          }
          _item = TaskWithDetails(_tmpTask,_tmpCategoryItem,_tmpQualityItem,_tmpSubtasks)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when binding, a relation fetch or error() throws.
        _stmt.close()
      }
    }
  }
}
