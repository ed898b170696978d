package com.welrinor.up.db.dao

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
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

public class TaskDao_Impl(
  private val __db: RoomDatabase,
) : TaskDao {
  public override fun getSomedayTasksFlow(
    idCategory: Long?,
    somedayConstant: Int,
    excludeGoals: Boolean,
    limit: Int,
  ): Flow<List<TaskWithDetails>> {
    // Placeholders, in order: the category twice (the first for the IS NULL test, the second for
    // the match), the someday duration value, the exclude-goals flag and the row limit. A null
    // category turns off the category filter. An excludeGoals value of false binds 0, which turns
    // off the goal filter; true keeps only rows whose goalId is NULL. Only top-level tasks with no
    // schedule date are returned.
    val _sql: String = """
        |
        |    SELECT * FROM task 
        |    WHERE parentTask IS NULL 
        |      AND (? IS NULL OR category = ?)
        |      AND scheduleDate IS NULL
        |      AND duration = ?
        |      AND (? = 0 OR goalId IS NULL) 
        |    ORDER BY completed ASC, priority DESC, sortOrder ASC, id DESC
        |    LIMIT ?
        |
        """.trimMargin()
    // The flow re-runs the query whenever any of these tables changes, so edits to categories,
    // qualities or subtasks also refresh the list, not only edits to the top-level task rows. The
    // true argument runs the read inside a transaction, so both passes and the relation fetches
    // see one consistent state.
    return createFlow(__db, true, arrayOf(
        "CategoryItem",
        "QualityItem",
        "Task",
        "task"), {
      _connection ->
      val result: MutableList<TaskWithDetails> = mutableListOf()
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The category has to be bound to both placeholders 1 and 2 with the same value; binding
        // only one would make the null test and the equality test disagree.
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
        _stmt.bindLong(_argIndex, somedayConstant.toLong())
        _argIndex = 4
        // SQLite has no boolean type, so the flag is bound as 1 or 0 to match the "? = 0" test in
        // the query.
        _stmt.bindLong(_argIndex, if (excludeGoals) 1L else 0L)
        _argIndex = 5
        // A negative limit means no limit in SQLite; a limit of zero returns an empty list.
        _stmt.bindLong(_argIndex, limit.toLong())
        // Column positions are looked up by name once for the whole result rather than once per
        // row, and the lookup throws if the table lacks a column the Task constructor needs.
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
        val _collectionSubtasks: LongSparseArray<MutableList<Task>> = LongSparseArray<MutableList<Task>>()
        while (_stmt.step()) {
          val _key: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _key = null
          } else {
            _key = _stmt.getLong(_columnIndexOfCategory)
          }
          if (_key != null) {
            // A null value marks the key as wanted; the fetch below replaces it with the matching
            // item, and a key with no matching row stays null, which gives a task whose category
            // is missing.
            _collectionCategory.put(_key, null)
          }
          val _key_1: Long?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _key_1 = null
          } else {
            _key_1 = _stmt.getLong(_columnIndexOfQualityType)
          }
          if (_key_1 != null) {
            _collectionQuality.put(_key_1, null)
          }
          val _key_2: Long
          _key_2 = _stmt.getLong(_columnIndexOfId)
          // Every task id gets an empty list up front, so a task with no subtasks still finds a
          // list on the second pass instead of a null.
          if (!_collectionSubtasks.containsKey(_key_2)) {
            _collectionSubtasks.put(_key_2, mutableListOf())
          }
        }
        // Rewinds the same prepared statement so the rows can be read a second time; the first
        // pass only collected relation keys, and the query is not run again with new bindings,
        // because the bound values are kept across reset.
        _stmt.reset()
        // Each relation is loaded in one batch for all collected keys, before any row is built, so
        // a page of tasks costs a fixed number of extra queries instead of one per row.
        __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection, _collectionCategory)
        __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection, _collectionQuality)
        __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionSubtasks)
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
            // Integer columns are read as Long and narrowed with toInt, which silently wraps
            // values outside the Int range.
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
          // Dates and times are stored as text and turned back into java.time values by the shared
          // converters, so the stored format has to match what those converters read.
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
          val _tmpDeleted: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfDeleted)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDeleted).toInt()
          }
          // Booleans are stored as integers; any nonzero value reads as true, and a NULL stays
          // null rather than becoming false.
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
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfScheduleDate)
          }
          val _tmpScheduleDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScheduleTime)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScheduleTime)
          }
          val _tmpScheduleTime: LocalTime? = LocalTimeConverter.toLocalTime(_tmp_4)
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndDate)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfScheduleEndDate)
          }
          val _tmpScheduleEndDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_5)
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndTime)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfScheduleEndTime)
          }
          val _tmpScheduleEndTime: LocalTime? = LocalTimeConverter.toLocalTime(_tmp_6)
          val _tmpParentTask: Long?
          if (_stmt.isNull(_columnIndexOfParentTask)) {
            _tmpParentTask = null
          } else {
            _tmpParentTask = _stmt.getLong(_columnIndexOfParentTask)
          }
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          // The repeat rule is stored as text and parsed here; whatever RepeatRuleConverter.parse
          // does with a null or unreadable value is what the task receives.
          val _tmpRepeatRule: RepeatRule? = RepeatRuleConverter.parse(_tmp_7)
          val _tmpResultType: Int?
          if (_stmt.isNull(_columnIndexOfResultType)) {
            _tmpResultType = null
          } else {
            _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
          }
          _item =
              Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted,_tmpCompleted,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
          val _tmpCategoryItem: CategoryItem?
          val _key_3: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _key_3 = null
          } else {
            _key_3 = _stmt.getLong(_columnIndexOfCategory)
          }
          if (_key_3 != null) {
            // Uses the map filled by the batch fetch; get returns null both for a key with no row
            // and for a key whose item was not found.
            _tmpCategoryItem = _collectionCategory.get(_key_3)
          } else {
            _tmpCategoryItem = null
          }
          val _tmpQuality: QualityItem?
          val _key_4: Long?
          if (_stmt.isNull(_columnIndexOfQualityType)) {
            _key_4 = null
          } else {
            _key_4 = _stmt.getLong(_columnIndexOfQualityType)
          }
          if (_key_4 != null) {
            _tmpQuality = _collectionQuality.get(_key_4)
          } else {
            _tmpQuality = null
          }
          val _tmpSubtasks: MutableList<Task>
          val _key_5: Long
          _key_5 = _stmt.getLong(_columnIndexOfId)
          // This check fails only if the second pass returns an id that the first pass never saw;
          // because the same statement is replayed inside one connection, both passes see the same
          // rows.
          _tmpSubtasks =
              checkNotNull(_collectionSubtasks.get(_key_5)) { "Required value was null." }
          result.add(TaskWithDetails(task=_item,category=_tmpCategoryItem,quality=_tmpQuality,subtasks=_tmpSubtasks))
        }
        result
      } finally {
        // The statement is closed even if a converter or the subtasks check throws partway
        // through, so a failed read does not leak it.
        _stmt.close()
      }
    })
  }

  /**
   * Returns only the bare Task row, without the category, quality or subtasks that the flow query
   * attaches.
   */
  public override suspend fun getById(id: Long): Task? {
    val _sql: String = "SELECT * FROM task WHERE id = ?"
    // This is a one-shot read on a suspending call; the first flag marks it read-only, and the
    // second flag means it is not wrapped in a transaction, because it is a single select.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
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
        val _result: Task?
        if (_stmt.step()) {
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
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfScheduleDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfScheduleDate)
          }
          val _tmpScheduleDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_3)
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfScheduleTime)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfScheduleTime)
          }
          val _tmpScheduleTime: LocalTime? = LocalTimeConverter.toLocalTime(_tmp_4)
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndDate)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfScheduleEndDate)
          }
          val _tmpScheduleEndDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_5)
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfScheduleEndTime)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfScheduleEndTime)
          }
          val _tmpScheduleEndTime: LocalTime? = LocalTimeConverter.toLocalTime(_tmp_6)
          val _tmpParentTask: Long?
          if (_stmt.isNull(_columnIndexOfParentTask)) {
            _tmpParentTask = null
          } else {
            _tmpParentTask = _stmt.getLong(_columnIndexOfParentTask)
          }
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfRepeatRule)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfRepeatRule)
          }
          val _tmpRepeatRule: RepeatRule? = RepeatRuleConverter.parse(_tmp_7)
          val _tmpResultType: Int?
          if (_stmt.isNull(_columnIndexOfResultType)) {
            _tmpResultType = null
          } else {
            _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
          }
          _result =
              Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted,_tmpCompleted,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

}
