package com.welrinor.up.db.dao

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.db.model.Task
import java.time.LocalDate
import java.time.LocalTime
import kotlin.reflect.KClass

public class TaskDao_Impl(
  private val __db: RoomDatabase,
) : TaskDao {
  override suspend fun moveUnfinishedTasksToTomorrow(
    todayDate: String,
    tomorrowDate: String,
    excludeGoals: Boolean,
  ): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |    UPDATE task
        |    SET scheduleDate = ?
        |    WHERE parentTask IS NULL
        |      AND scheduleDate <= ?
        |      AND scheduleDate IS NOT NULL
        |      AND completeDate IS NULL
        |      AND (? = 0 OR goalId IS NULL)
        |
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, tomorrowDate)
      _argIndex = 2
      _stmt.bindText(_argIndex, todayDate)
      _argIndex = 3
      // SQLite has no boolean type, so the flag is bound as 1 or 0.
      val _tmp: Int = if (excludeGoals) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _stmt.step()
      // The count comes from the connection's changes counter, so it must be read right after step
      // and before any other write on this connection.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  override suspend fun updateCompletedAndCompleteDateBase(
    completed: Boolean?,
    date: LocalDate,
    resultType: Int?,
    id: Long,
    shouldClearRepeatRule: Boolean,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |    UPDATE task 
        |    SET completeDate = ?, 
        |        completed = ?,
        |        resultType = ?,
        |        repeatRule = CASE WHEN ? THEN NULL ELSE repeatRule END
        |    WHERE id = ?
        |
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The converter may return null, and in that case completeDate is written as NULL rather
      // than text.
      val _tmp: String? = com.welrinor.up.db.LocalDateConverter.fromLocalDate(date)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      _argIndex = 2
      // A null completed is stored as SQL NULL, not as 0, so "unknown" stays distinct from false.
      val _tmp_1: Int? = if (completed == null) null else if (completed) 1 else 0
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
      }
      _argIndex = 3
      if (resultType == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, resultType.toLong())
      }
      _argIndex = 4
      val _tmp_2: Int = if (shouldClearRepeatRule) 1 else 0
      _stmt.bindLong(_argIndex, _tmp_2.toLong())
      _argIndex = 5
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every task tied to the goal, subtasks included, since the match is on goalId alone.
   */
  override suspend fun deleteAllByGoalBase(goalId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM task WHERE goalId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, goalId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Detaches tasks from the quality instead of deleting them; the returned row count is not
   * reported.
   */
  override suspend fun removeQualityBase(idQuality: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE task SET qualityType = NULL WHERE qualityType = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, idQuality.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Detaches tasks from the category instead of deleting them.
   */
  override suspend fun removeCategoryBase(idCategory: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE task SET category = NULL WHERE category = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, idCategory)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each key of the map with the matching CategoryItem; keys with no row in CategoryItem
   * keep their existing value.
   */
  private fun __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection: SQLiteConnection,
      _map: LongSparseArray<CategoryItem?>) {
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay under SQLite's bound-variable limit
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`sortOrder` FROM `CategoryItem` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    // One placeholder per key, so the bind loop below must run in the same key order and count.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // SQLite bind indexes start at 1, not 0.
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      // Without an id column no row can be matched to a key, so the map is left unchanged.
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions follow the column order of the SELECT above and must change with it.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfSortOrder: Int = 2
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        // Rows are matched back by key, so one id that appears twice in the map still gets a
        // single lookup.
        if (_map.containsKey(_key)) {
          val _item_1: CategoryItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSortOrder: Int?
          if (_stmt.isNull(_columnIndexOfSortOrder)) {
            _tmpSortOrder = null
          } else {
            // sortOrder is read as a long and narrowed; values beyond the Int range wrap.
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          }
          _item_1 = CategoryItem(_tmpId,_tmpName,_tmpSortOrder)
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each key with the matching QualityItem; the same chunking and key matching as the
   * category fetch apply.
   */
  private fun __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection: SQLiteConnection,
      _map: LongSparseArray<QualityItem?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`color` FROM `QualityItem` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfColor: Int = 2
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_key)) {
          val _item_1: QualityItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          // name and color are read as non-null; a NULL stored there does not fit these non-null
          // types.
          val _tmpColor: String
          _tmpColor = _stmt.getText(_columnIndexOfColor)
          _item_1 = QualityItem(_tmpId,_tmpName,_tmpColor)
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<Task>?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      // The true flag tells the helper the values are lists, so each chunk of at most 999 keys
      // fills the caller's lists instead of replacing them.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`description`,`duration`,`priority`,`completeDate`,`qualityType`,`goalId`,`sortOrder`,`deleted`,`completed`,`category`,`scheduleDate`,`scheduleTime`,`scheduleEndDate`,`scheduleEndTime`,`parentTask`,`repeatRule`,`resultType` FROM `Task` WHERE `parentTask` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentTask")
      if (_itemKeyIndex == -1) {
        return
      }
      // Indexes 0 to 18 follow the SELECT column list and must be updated together with it.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfDescription: Int = 2
      val _columnIndexOfDuration: Int = 3
      val _columnIndexOfPriority: Int = 4
      val _columnIndexOfCompleteDate: Int = 5
      val _columnIndexOfQualityType: Int = 6
      val _columnIndexOfGoalId: Int = 7
      val _columnIndexOfSortOrder: Int = 8
      val _columnIndexOfDeleted: Int = 9
      val _columnIndexOfCompleted: Int = 10
      val _columnIndexOfCategory: Int = 11
      val _columnIndexOfScheduleDate: Int = 12
      val _columnIndexOfScheduleTime: Int = 13
      val _columnIndexOfScheduleEndDate: Int = 14
      val _columnIndexOfScheduleEndTime: Int = 15
      val _columnIndexOfParentTask: Int = 16
      val _columnIndexOfRepeatRule: Int = 17
      val _columnIndexOfResultType: Int = 18
      while (_stmt.step()) {
        val _tmpKey: Long?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getLong(_itemKeyIndex)
        }
        if (_tmpKey != null) {
          // A row whose parent id has no list in the map is skipped, so only requested parents
          // gain children.
          val _tmpRelation: MutableList<Task>? = _map.get(_tmpKey)
          if (_tmpRelation != null) {
            val _item_1: Task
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
            _tmpCompleteDate = com.welrinor.up.db.LocalDateConverter.toLocalDate(if (_stmt.isNull(_columnIndexOfCompleteDate)) null else _stmt.getText(_columnIndexOfCompleteDate))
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
            val _tmp: Int?
            if (_stmt.isNull(_columnIndexOfDeleted)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
            }
            // Booleans are stored as integers; any non-zero value reads as true, and NULL stays
            // null.
            _tmpDeleted = _tmp?.let { it != 0 }
            val _tmpCompleted: Boolean?
            val _tmp_1: Int?
            if (_stmt.isNull(_columnIndexOfCompleted)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfCompleted).toInt()
            }
            _tmpCompleted = _tmp_1?.let { it != 0 }
            val _tmpCategory: Long?
            if (_stmt.isNull(_columnIndexOfCategory)) {
              _tmpCategory = null
            } else {
              _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
            }
            val _tmpScheduleDate: LocalDate?
            _tmpScheduleDate = com.welrinor.up.db.LocalDateConverter.toLocalDate(if (_stmt.isNull(_columnIndexOfScheduleDate)) null else _stmt.getText(_columnIndexOfScheduleDate))
            val _tmpScheduleTime: LocalTime?
            _tmpScheduleTime = com.welrinor.up.db.LocalTimeConverter.toLocalTime(if (_stmt.isNull(_columnIndexOfScheduleTime)) null else _stmt.getText(_columnIndexOfScheduleTime))
            val _tmpScheduleEndDate: LocalDate?
            _tmpScheduleEndDate = com.welrinor.up.db.LocalDateConverter.toLocalDate(if (_stmt.isNull(_columnIndexOfScheduleEndDate)) null else _stmt.getText(_columnIndexOfScheduleEndDate))
            val _tmpScheduleEndTime: LocalTime?
            _tmpScheduleEndTime = com.welrinor.up.db.LocalTimeConverter.toLocalTime(if (_stmt.isNull(_columnIndexOfScheduleEndTime)) null else _stmt.getText(_columnIndexOfScheduleEndTime))
            val _tmpParentTaskId: Long?
            if (_stmt.isNull(_columnIndexOfParentTask)) {
              _tmpParentTaskId = null
            } else {
              _tmpParentTaskId = _stmt.getLong(_columnIndexOfParentTask)
            }
            val _tmpRepeatRule: RepeatRule?
            _tmpRepeatRule = com.welrinor.up.db.RepeatRuleConverter.parse(if (_stmt.isNull(_columnIndexOfRepeatRule)) null else _stmt.getText(_columnIndexOfRepeatRule))
            val _tmpResultType: Int?
            if (_stmt.isNull(_columnIndexOfResultType)) {
              _tmpResultType = null
            } else {
              _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
            }
            // Argument order must match the Task constructor, which takes the columns in SELECT
            // order.
            _item_1 = Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted,_tmpCompleted,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTaskId,_tmpRepeatRule,_tmpResultType)
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No converter has to be supplied at build time; the converters used here are called directly
     * as objects.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
