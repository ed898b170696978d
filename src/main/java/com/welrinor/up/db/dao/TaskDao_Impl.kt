/*
 * Implements TaskDao on top of a RoomDatabase by running fixed SQL against the task table through
 * SQLiteStatement objects and turning each row into a Task, or into a TaskWithDetails that also
 * carries its CategoryItem, QualityItem and child tasks. Writes go through four entity adapters
 * held as fields, or through single UPDATE and DELETE statements, each run by performSuspending on
 * a writable connection inside a transaction. Reads use performSuspending or performBlocking on a
 * read-only connection. The Flow readers use createFlow, so their query runs again whenever one of
 * the listed tables changes. The relation readers walk one statement twice: the first pass
 * collects category, quality and parent ids into LongSparseArray maps, the three private fetch
 * helpers fill those maps, and after reset the second pass builds the results from them.
 */
package com.welrinor.up.db.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.welrinor.up.db.LocalDateConverter
import com.welrinor.up.db.LocalDateTimeConverter
import com.welrinor.up.db.LocalTimeConverter
import com.welrinor.up.db.RepeatRuleConverter
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.db.model.Task
import com.welrinor.up.db.model.TaskWithDetails
import com.welrinor.up.util.StatisticDto
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Every public method gets its connection from __db through performSuspending, performBlocking or
 * createFlow and closes each prepared statement in a finally block, so no connection or statement
 * outlives a call. The only state shared between calls is the four adapter objects, and they hold
 * no data of their own. Dates, times and repeat rules are converted in both directions by
 * LocalDateConverter, LocalTimeConverter, LocalDateTimeConverter and RepeatRuleConverter, so a
 * column written by one method can be read back by any other.
 */
@Suppress(names = ["UNCHECKED_CAST", "LocalVariableName"])
public class TaskDao_Impl(
  private val __db: RoomDatabase,
) : TaskDao {
  /**
   * Adapter used by insertBase. Its bind writes the 19 Task fields to parameters 1 to 19 in the
   * same order as the column list in createQuery. A null field becomes SQL NULL, a Boolean becomes
   * 1 or 0, and dates, times and the repeat rule become text through the converters. If the column
   * order in the SQL changes, every parameter index in bind must change with it, or values land in
   * the wrong columns.
   */
  private val insertAdapterOfTask: EntityInsertAdapter<Task> = object : EntityInsertAdapter<Task>() {
    // nullif(?, 0) turns an id of 0 into NULL, so the database picks the id, while any other id is
    // stored as given. OR IGNORE skips a row that conflicts with an existing key or another
    // constraint, raises no error, and leaves the stored row as it was. Example: a Task with id 0
    // gets a fresh id, and a Task with id 7 changes nothing when row 7 already exists.
    protected override fun createQuery(): String = "INSERT OR IGNORE INTO `task` (`id`,`name`,`description`,`duration`,`priority`,`completeDate`,`qualityType`,`goalId`,`sortOrder`,`deleted`,`completed`,`category`,`scheduleDate`,`scheduleTime`,`scheduleEndDate`,`scheduleEndTime`,`parentTask`,`repeatRule`,`resultType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(
      statement: SQLiteStatement,
      entity: Task,
    ) {
      // The id is bound without a null check because Task.id is a non-null Long. The value 0 is
      // not special here; the nullif in the SQL turns it into NULL.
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
      // completeDate is turned into text by LocalDateConverter. Whenever the converter returns
      // null, the column is written as NULL. The two schedule dates and the two schedule times
      // below follow the same rule, with LocalTimeConverter used for the times.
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
        // A Boolean is stored as an integer: true becomes 1 and false becomes 0. A null Boolean
        // stays NULL instead of becoming 0, so readers can still tell the three states apart.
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
      // The repeat rule is stored as whatever text RepeatRuleConverter.toJson returns. Every
      // reader in this class turns it back with RepeatRuleConverter.parse, so those two functions
      // must stay in agreement about the format.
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

  /**
   * Adapter used by insertItemsBase. Its bind matches insertAdapterOfTask parameter for parameter;
   * only the conflict clause in its SQL differs.
   */
  private val insertItemsAdapter: EntityInsertAdapter<Task> = object : EntityInsertAdapter<Task>() {
    // As in the single insert, an id of 0 becomes NULL through nullif(?, 0) and SQLite assigns a
    // new rowid; a row whose key already exists is deleted and written again with every column
    // replaced.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `task` (`id`,`name`,`description`,`duration`,`priority`,`completeDate`,`qualityType`,`goalId`,`sortOrder`,`deleted`,`completed`,`category`,`scheduleDate`,`scheduleTime`,`scheduleEndDate`,`scheduleEndTime`,`parentTask`,`repeatRule`,`resultType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(
      statement: SQLiteStatement,
      entity: Task,
    ) {
      // Parameter 1 is the value that nullif(?, 0) inspects. The remaining 18 parameters are laid
      // out exactly as in the single-row insert adapter.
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

  /**
   * Adapter used by deleteBase. Only the entity's id is bound, so every other field of the passed
   * Task is ignored. A Task whose id has no matching row deletes nothing and raises no error.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<Task> = object : EntityDeleteOrUpdateAdapter<Task>() {
    protected override fun createQuery(): String = "DELETE FROM `task` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Task) {
      statement.bindLong(1, entity.id)
    }
  }

  /**
   * Adapter used by updateBase and updateAll. It binds parameters 1 to 19 like the insert
   * adapters, then binds the id again as parameter 20 for the WHERE clause. Because SET id
   * receives the same value it is matched on, an update never moves a row to another id. A Task
   * whose id matches no row changes nothing. OR ABORT makes a constraint violation end the
   * statement with an error.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<Task> = object : EntityDeleteOrUpdateAdapter<Task>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `task` SET `id` = ?,`name` = ?,`description` = ?,`duration` = ?,`priority` = ?,`completeDate` = ?,`qualityType` = ?,`goalId` = ?,`sortOrder` = ?,`deleted` = ?,`completed` = ?,`category` = ?,`scheduleDate` = ?,`scheduleTime` = ?,`scheduleEndDate` = ?,`scheduleEndTime` = ?,`parentTask` = ?,`repeatRule` = ?,`resultType` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Task) {
      // Parameter 1 writes the id column. The same id is bound again at parameter 20 for the WHERE
      // match, so the value written equals the value matched.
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
      // Parameter 20 is the id in WHERE id = ?. If it were left unbound it would be NULL, and id =
      // NULL matches no row, so the update would silently change nothing.
      statement.bindLong(20, entity.id)
    }
  }

  /**
   * The converters are called directly as objects throughout this class. No converter instance has
   * to be supplied, so the list of required converter classes is empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  /**
   * Runs with the arguments false and true: a writable connection, inside a transaction. Returns
   * whatever insertAndReturnId reports for the single row. Because the adapter uses OR IGNORE, a
   * Task whose id already exists is not written.
   */
  public override suspend fun insertBase(data: Task): Long = performSuspending(__db, false, true) { _connection ->
    insertAdapterOfTask.insertAndReturnId(_connection, data)
  }

  /**
   * Inserts the whole list inside the one transaction opened here. An exception partway through
   * rolls back the rows already written for this call. With OR REPLACE, a later item that shares
   * an id with an earlier one overwrites it; for example, two items with id 5 leave only the
   * second in the table.
   */
  public override suspend fun insertItemsBase(items: List<Task>): Unit = performSuspending(__db, false, true) { _connection ->
    insertItemsAdapter.insert(_connection, items)
  }

  /**
   * Deletes by id through deleteAdapter inside a write transaction. handle returns the count of
   * deleted rows, but this function returns Unit, so the count is dropped.
   */
  public override suspend fun deleteBase(data: Task): Unit = performSuspending(__db, false, true) { _connection ->
    deleteAdapter.handle(_connection, data)
  }

  /**
   * Writes all 19 columns of the row whose id equals data.id, using updateAdapter. Every field is
   * written, so a null field in data clears that column.
   */
  public override suspend fun updateBase(data: Task): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handle(_connection, data)
  }

  /**
   * handleMultiple runs the UPDATE once per task, all inside the single transaction opened here. A
   * failure on one task rolls back the updates already made for the list, and an empty list runs
   * no statement.
   */
  public override suspend fun updateAll(tasks: List<Task>): Unit = performSuspending(__db, false, true) { _connection ->
    updateAdapter.handleMultiple(_connection, tasks)
  }

  /**
   * Returns every row of task with no filter at all, so rows flagged deleted and child rows with a
   * parentTask are included. performBlocking holds the calling thread until the whole table is
   * read. An empty table gives an empty list.
   */
  public override fun getAll(): List<Task> {
    val _sql: String = "SELECT * FROM task"
    // The arguments true and false ask for a read-only connection and no transaction; a single
    // SELECT needs neither a write lock nor a wrapping transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop, and reused for every row.
        // getColumnIndexOrThrow fails at once if the result lacks one of the 19 columns, instead
        // of reading a wrong position later.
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
        // Each step() moves to the next row, and the loop ends when no row is left. The statement
        // is closed in the finally block whether the loop finishes normally or throws.
        while (_stmt.step()) {
          // Nullable integer columns are read with getLong and narrowed with toInt. For example, a
          // stored priority of 3 becomes 3, and NULL stays null because isNull is checked first.
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String? = if (_stmt.isNull(_columnIndexOfName)) null else _stmt.getText(_columnIndexOfName)
          val _tmpDescription: String? = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
          val _tmpDuration: Int? = if (_stmt.isNull(_columnIndexOfDuration)) null else _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpPriority: Int? = if (_stmt.isNull(_columnIndexOfPriority)) null else _stmt.getLong(_columnIndexOfPriority).toInt()
          // The text is handed to the converter only when the column is not NULL. A NULL column
          // passes null to toLocalDate.
          val _tmpCompleteDate: LocalDate? = LocalDateConverter.toLocalDate(if (_stmt.isNull(_columnIndexOfCompleteDate)) null else _stmt.getText(_columnIndexOfCompleteDate))
          val _tmpQualityType: Int? = if (_stmt.isNull(_columnIndexOfQualityType)) null else _stmt.getLong(_columnIndexOfQualityType).toInt()
          val _tmpGoalId: Long? = if (_stmt.isNull(_columnIndexOfGoalId)) null else _stmt.getLong(_columnIndexOfGoalId)
          val _tmpSortOrder: Int? = if (_stmt.isNull(_columnIndexOfSortOrder)) null else _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmp: Int? = if (_stmt.isNull(_columnIndexOfDeleted)) null else _stmt.getLong(_columnIndexOfDeleted).toInt()
          // The integer is read first and then compared with 0: any non-zero value such as 1 or 2
          // becomes true, 0 becomes false, and NULL becomes null.
          val _tmpDeleted: Boolean? = if (_tmp == null) null else _tmp != 0
          val _tmp_1: Int? = if (_stmt.isNull(_columnIndexOfCompleted)) null else _stmt.getLong(_columnIndexOfCompleted).toInt()
          val _tmpCompleted: Boolean? = if (_tmp_1 == null) null else _tmp_1 != 0
          val _tmpCategory: Long? = if (_stmt.isNull(_columnIndexOfCategory)) null else _stmt.getLong(_columnIndexOfCategory)
          val _tmpScheduleDate: LocalDate? = LocalDateConverter.toLocalDate(if (_stmt.isNull(_columnIndexOfScheduleDate)) null else _stmt.getText(_columnIndexOfScheduleDate))
          val _tmpScheduleTime: LocalTime? = LocalTimeConverter.toLocalTime(if (_stmt.isNull(_columnIndexOfScheduleTime)) null else _stmt.getText(_columnIndexOfScheduleTime))
          val _tmpScheduleEndDate: LocalDate? = LocalDateConverter.toLocalDate(if (_stmt.isNull(_columnIndexOfScheduleEndDate)) null else _stmt.getText(_columnIndexOfScheduleEndDate))
          val _tmpScheduleEndTime: LocalTime? = LocalTimeConverter.toLocalTime(if (_stmt.isNull(_columnIndexOfScheduleEndTime)) null else _stmt.getText(_columnIndexOfScheduleEndTime))
          val _tmpParentTask: Long? = if (_stmt.isNull(_columnIndexOfParentTask)) null else _stmt.getLong(_columnIndexOfParentTask)
          // The stored text is passed to RepeatRuleConverter.parse, the counterpart of the toJson
          // call used when writing. A NULL column passes null.
          val _tmpRepeatRule: RepeatRule? = RepeatRuleConverter.parse(if (_stmt.isNull(_columnIndexOfRepeatRule)) null else _stmt.getText(_columnIndexOfRepeatRule))
          val _tmpResultType: Int? = if (_stmt.isNull(_columnIndexOfResultType)) null else _stmt.getLong(_columnIndexOfResultType).toInt()
          // Task is built positionally, so these arguments must stay in the order of the Task
          // constructor. Swapping two arguments of the same type would compile but store values in
          // the wrong fields.
          _result.add(Task(_tmpId, _tmpName, _tmpDescription, _tmpDuration, _tmpPriority, _tmpCompleteDate, _tmpQualityType, _tmpGoalId, _tmpSortOrder, _tmpDeleted, _tmpCompleted, _tmpCategory, _tmpScheduleDate, _tmpScheduleTime, _tmpScheduleEndDate, _tmpScheduleEndTime, _tmpParentTask, _tmpRepeatRule, _tmpResultType))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts completed tasks per completeDate between two date-times. completeDate is cast to an
   * integer before it is compared with the two bound values, so which rows fall inside the range
   * depends on how the converters lay out the text on both sides. Only rows with completed = 1
   * count. Rows are grouped by the exact completeDate text, so each result row holds one date and
   * how many tasks were completed on it.
   */
  public override suspend fun getStatisticByDays(from: LocalDateTime, to: LocalDateTime): List<StatisticDto> {
    val _sql: String = "SELECT COUNT(*) as count, completeDate as date FROM task WHERE CAST(completeDate AS INT) BETWEEN ? AND ? AND completed = 1 GROUP BY completeDate"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // from and to become text through LocalDateTimeConverter. If the converter returns null,
        // that parameter is NULL, and BETWEEN with a NULL bound selects no row.
        val _tmp: String? = LocalDateTimeConverter.fromLocalDateTime(from)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // The parameter index is set by hand to follow the order of the ? marks in the SQL: from
        // first, to second.
        _argIndex = 2
        val _tmp_1: String? = LocalDateTimeConverter.fromLocalDateTime(to)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        val _result: MutableList<StatisticDto> = mutableListOf()
        // The SELECT lists count first and date second. Their positions, 0 and 1, are therefore
        // fixed here instead of being looked up by name.
        var _columnIndexOfCount: Int = 0
        var _columnIndexOfDate: Int = 1
        while (_stmt.step()) {
          val _tmpCount: Int?
          if (_stmt.isNull(_columnIndexOfCount)) {
            _tmpCount = null
          } else {
            // COUNT(*) for a group is always at least 1 and never NULL, so this branch always
            // reads a number.
            _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          }
          val _tmpDate: LocalDate?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDate)
          }
          // The grouped completeDate text is turned back into a LocalDate by the same converter
          // used when writing it.
          _tmpDate = LocalDateConverter.toLocalDate(_tmp_2)
          // StatisticDto is filled positionally. The fourth argument carries the date and the
          // fifth the count; the other three stay null for a per-day figure.
          _result.add(StatisticDto(null, null, null, _tmpDate, _tmpCount))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same query and mapping as getStatisticByDays. The difference is that the bounds are
   * LocalDate values converted with LocalDateConverter, the same converter that writes
   * completeDate, so the bound text has the same form as the stored dates.
   */
  public override suspend fun getStatisticByLocalDate(from: LocalDate, to: LocalDate): List<StatisticDto> {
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
        // As in getStatisticByDays, the result holds one entry per distinct completeDate in the
        // range. Dates with no completed task produce no entry.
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

  /**
   * Returns one row per month of the given year, each holding the number of completed tasks whose
   * completeDate falls in that month. The year comes from characters 1 to 4 of completeDate and
   * the month from characters 5 and 6. For example, a completeDate text beginning 202403 counts
   * toward year 2024, month 3. Rows with a NULL completeDate or with completed other than 1 are
   * left out. A month with no completed task produces no row, not a zero.
   */
  public override suspend fun getStatisticYear(year: Int): List<StatisticDto> {
    // GROUP BY month alone is enough because the WHERE clause already keeps a single year.
    val _sql: String = "SELECT COUNT(*) as count, CAST(SUBSTR(completeDate, 1, 4) AS INTEGER) as year, CAST(SUBSTR(completeDate, 5, 2) AS INTEGER) as month FROM task WHERE completeDate IS NOT NULL AND SUBSTR(completeDate, 1, 4) = CAST(? AS VARCHAR) AND completed = 1 GROUP BY month"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The year is bound as a number and cast to text inside the SQL, so it can equal the
        // four-character SUBSTR. For example, 2024 becomes '2024'.
        _stmt.bindLong(_argIndex, year.toLong())
        val _result: MutableList<StatisticDto> = mutableListOf()
        var _columnIndexOfCount: Int = 0
        // The SELECT lists count, year and month in that order, so positions 0, 1 and 2 are used
        // directly.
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
          // Positionally, the month goes into the second argument, the year into the third and the
          // count into the fifth. The date slot stays null for this per-month figure.
          _result.add(StatisticDto(null, _tmpMonth, _tmpYear, null, _tmpAmount))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that emits the top-level tasks scheduled on or before todaySchedule whose
   * completeDate is NULL or equal to todayComplete, each paired with its category, quality and
   * child tasks. The query runs again whenever CategoryItem, QualityItem or task changes. Passing
   * true makes createFlow run it inside a transaction, so the main query and the three relation
   * lookups in readFilteredTasksBeforeDate read the same state.
   */
  public override fun getFilteredTasksBeforeDateFlow(
    todaySchedule: String,
    todayComplete: String,
    idCategory: Long?,
    excludeGoals: Boolean,
    limit: Int,
  ): Flow<List<TaskWithDetails>> {
    // idCategory fills both of the first two parameters, so a null idCategory switches the
    // category test off. scheduleDate is compared as text with todaySchedule. (? = 0 OR goalId IS
    // NULL) keeps goal tasks when excludeGoals binds 0 and drops them when it binds 1. The
    // ordering puts a NULL completed before 0 and 0 before 1, then higher priority first, then
    // sortOrder, then the larger id first.
    val _sql: String = "\n    SELECT * FROM task\n    WHERE parentTask IS NULL\n      AND (? IS NULL OR category = ?)\n      AND scheduleDate <= ?\n      AND scheduleDate IS NOT NULL\n      AND (completeDate IS NULL OR completeDate = ?)\n      AND (? = 0 OR goalId IS NULL)\n    ORDER BY completed ASC, priority DESC, sortOrder ASC, id DESC\n    LIMIT ?\n"
    // The four names are the tables whose changes trigger a new emission. "Task" and "task" name
    // the same table, because SQLite table names ignore case.
    return createFlow(__db, true, arrayOf("CategoryItem", "QualityItem", "Task", "task")) { _connection ->
      readFilteredTasksBeforeDate(_sql, idCategory, todaySchedule, todayComplete, excludeGoals, limit, _connection)
    }
  }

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
    // Binding, both passes and the relation fetches all use this one prepared statement on the
    // connection that createFlow supplies.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // idCategory is bound twice: once for the IS NULL test and once for the equality. With
      // idCategory 5, only category 5 passes; with null, every category passes, including rows
      // whose category is NULL.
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
      // todaySchedule and todayComplete are bound unchanged, with no converter, so the caller must
      // pass them in the same text form the date columns hold.
      _stmt.bindText(_argIndex, todaySchedule)
      _argIndex = 4
      _stmt.bindText(_argIndex, todayComplete)
      _argIndex = 5
      // excludeGoals becomes 1 or 0. With 0, the test (0 = 0) is true for every row; with 1, only
      // rows whose goalId is NULL remain.
      val _tmp: Int = if (excludeGoals) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 6
      // limit caps the number of top-level rows returned. Child tasks fetched later are not
      // counted against it. SQLite treats a negative LIMIT as no limit.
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
      // Three maps keyed by id. The category and quality maps are keyed by the id each task refers
      // to; the child-list map is keyed by the task's own id. LongSparseArray stores each key
      // once, so ten tasks in one category lead to a single category lookup.
      val _collectionRelation: LongSparseArray<CategoryItem?> = LongSparseArray<CategoryItem?>()
      val _collectionRelation_1: LongSparseArray<QualityItem?> = LongSparseArray<QualityItem?>()
      val _collectionRelation_2: LongSparseArray<MutableList<Task>> = LongSparseArray<MutableList<Task>>()
      // The first pass reads only the three key columns from each row and builds no Task objects.
      while (_stmt.step()) {
        val _tmpKey: Long?
        if (_stmt.isNull(_columnIndexOfCategory)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getLong(_columnIndexOfCategory)
        }
        if (_tmpKey != null) {
          // The key is entered with a null value that the category fetch later replaces with the
          // loaded item. A repeated key simply writes null again.
          _collectionRelation.put(_tmpKey, null)
        }
        val _tmpKey_1: Long?
        if (_stmt.isNull(_columnIndexOfQualityType)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getLong(_columnIndexOfQualityType)
        }
        if (_tmpKey_1 != null) {
          // qualityType is read as a Long to key the map, although Task itself holds it as an Int.
          _collectionRelation_1.put(_tmpKey_1, null)
        }
        val _tmpKey_2: Long = _stmt.getLong(_columnIndexOfId)
        // containsKey keeps the first empty list created for an id. The task fetch appends
        // children to that same list object, which the second pass then places into
        // TaskWithDetails.
        if (!_collectionRelation_2.containsKey(_tmpKey_2)) {
          _collectionRelation_2.put(_tmpKey_2, ArrayList<Task>())
        }
      }
      // reset rewinds the statement but keeps the bound parameters, so the second loop walks the
      // same rows again once the relation maps are filled.
      _stmt.reset()
      // The three fetches must run after the first pass and before the second: they need the keys
      // collected by the first, and the second only reads the maps they fill.
      __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection, _collectionRelation)
      __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection, _collectionRelation_1)
      __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionRelation_2)
      // The result list grows in the same order as the rows come back, so the ORDER BY of the
      // query decides the order of the emitted list.
      val _result: MutableList<TaskWithDetails> = mutableListOf<TaskWithDetails>()
      // The second pass reads every column of each row and builds the full Task before looking up
      // its relations.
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
        // A NULL completeDate reaches the converter as null; otherwise the stored text is turned
        // back into a LocalDate.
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
        // let applies the non-zero test only when a value was read, so NULL stays null instead of
        // becoming false.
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
        // Named arguments make the field mapping explicit here. They also keep qualityType, goalId
        // and the other renamed locals tied to the right fields.
        _tmpTask = Task(
          id = _tmpId,
          name = _tmpName,
          description = _tmpDescription,
          duration = _tmpDuration,
          priority = _tmpPriority,
          completeDate = _tmpCompleteDate,
          qualityType = _tmpQuality,
          goalId = _tmpIdGoal,
          sortOrder = _tmpSortOrder,
          deleted = _tmpIsDeleted,
          completed = _tmpIsComplete,
          category = _tmpIdCategory,
          scheduleDate = _tmpScheduleDate,
          scheduleTime = _tmpScheduleTime,
          scheduleEndDate = _tmpScheduleEndDate,
          scheduleEndTime = _tmpScheduleEndTime,
          parentTask = _tmpParentTask,
          repeatRule = _tmpRepeatRule,
          resultType = _tmpResultType,
        )
        // The category key is read again from the current row because the first-pass values were
        // not kept per row.
        val _tmpCategory: CategoryItem?
        val _tmpKey_3: Long?
        if (_stmt.isNull(_columnIndexOfCategory)) {
          _tmpKey_3 = null
        } else {
          _tmpKey_3 = _stmt.getLong(_columnIndexOfCategory)
        }
        if (_tmpKey_3 != null) {
          // get returns the loaded CategoryItem, or null if no CategoryItem row has that id. A
          // task that points at a category that does not exist therefore gets a null category, the
          // same as a task with no category.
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
          // Same lookup for quality. The result is null both when qualityType is NULL and when no
          // QualityItem has that id.
          _tmpQuality_1 = _collectionRelation_1.get(_tmpKey_4)
        } else {
          _tmpQuality_1 = null
        }
        val _tmpSubTasks: List<Task>
        val _tmpKey_5: Long = _stmt.getLong(_columnIndexOfId)
        // Every id read here was entered into the map during the first pass over the same rows, so
        // the lookup finds a list. error stops the read if that ever does not hold.
        _tmpSubTasks = _collectionRelation_2[_tmpKey_5] ?: error("Required value was null.")
        // A task without children gets the empty list created in the first pass, never null.
        _item = TaskWithDetails(
          task = _tmpTask,
          category = _tmpCategory,
          quality = _tmpQuality_1,
          subtasks = _tmpSubTasks,
        )
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Blocking count of top-level tasks under the same date, completion and goal filters as
   * getFilteredTasksBeforeDateFlow, but with no category filter. Returns the single COUNT value.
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
    // The SQL has four ? marks, bound in order as todaySchedule, todayComplete, the excludeGoals
    // flag and limit.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, todaySchedule)
      _argIndex = 2
      _stmt.bindText(_argIndex, todayComplete)
      _argIndex = 3
      val _tmp: Int = if (excludeGoals) 1 else 0
      // excludeGoals becomes 1 or 0, with the same effect as in the Flow reader: 1 removes tasks
      // that have a goalId.
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, limit.toLong())
      val _result: Int
      // COUNT(*) without GROUP BY returns one row, so step() normally returns true. 0 is the value
      // used if no row comes back.
      if (_stmt.step()) {
        val _tmp_1: Int
        // Column 0 is the only column. The count is read as a long and narrowed to Int.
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

  /**
   * Blocking count under the same schedule, completion and goal filters, limited to rows whose
   * resultType is 1. A NULL resultType fails the test and is not counted. This count takes no
   * limit parameter.
   */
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
      // Parameters follow the order of the ? marks: the schedule bound, the completion date, then
      // the excludeGoals flag.
      _stmt.bindText(_argIndex, todaySchedule)
      _argIndex = 2
      _stmt.bindText(_argIndex, todayComplete)
      _argIndex = 3
      val _tmp: Int = if (excludeGoals) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      // As in the other count readers, a returned row yields its count and an empty result yields
      // 0.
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

  /**
   * Uses the same filters as getCountAllTasksBeforeDate plus completed = 1, so rows with completed
   * 0 or NULL are not counted. Together with the completeDate test, this counts finished top-level
   * tasks whose completeDate is NULL or equal to todayComplete.
   */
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
      // limit is the fourth and last parameter, matching the LIMIT ? that closes the SQL.
      _stmt.bindLong(_argIndex, limit.toLong())
      val _result: Int
      // One row comes back from COUNT(*), and its single column is the count.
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

  /**
   * Flow of the top-level tasks attached to goalId, each with its category, quality and child
   * tasks. The tasks can be narrowed to one category and one scheduled date. A null idCategory or
   * a null date switches that filter off. The flow re-runs when any of the four named tables
   * changes. Passing false means createFlow does not wrap the query and its relation lookups in a
   * transaction.
   */
  public override fun getSubtasksOfGoalFlow(
    goalId: Long,
    date: LocalDate?,
    idCategory: Long?,
  ): Flow<List<TaskWithDetails>> {
    // Each CASE yields the comparison when its parameter is non-null and the constant 1, which
    // passes every row, otherwise. For example, a null date with idCategory 4 returns every
    // top-level task of the goal in category 4, whatever its date. This query has no LIMIT.
    val _sql: String = "SELECT * FROM task WHERE parentTask IS NULL AND CASE WHEN ? IS NOT NULL THEN category = ? ELSE 1 END AND CASE WHEN ? IS NOT NULL THEN scheduleDate = ? ELSE 1 END AND goalId = ? ORDER BY completed ASC, priority DESC, sortOrder"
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
        // date is converted once for each of its two parameters. If the converter returns null,
        // both are NULL and the date filter is off.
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
        // goalId is the fifth and last parameter. A goalId that matches no row gives an empty
        // list.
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
        // Same three id-keyed maps as in readFilteredTasksBeforeDate: categories and qualities
        // keyed by the referenced id, child lists keyed by the task's own id.
        val _collectionRelation: LongSparseArray<CategoryItem?> = LongSparseArray<CategoryItem?>()
        val _collectionRelation_1: LongSparseArray<QualityItem?> = LongSparseArray<QualityItem?>()
        val _collectionRelation_2: LongSparseArray<MutableList<Task>> = LongSparseArray<MutableList<Task>>()
        // The first pass only collects keys. Each new parent id gets an empty list here, so a task
        // without children still has an entry.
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
        // Rewinds the statement with its bindings kept, so the second loop sees the same rows.
        _stmt.reset()
        // The fetch helpers fill the maps in place. They must finish before the second loop, which
        // reads only from these maps.
        __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection, _collectionRelation)
        __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection, _collectionRelation_1)
        // Loads the direct children of every collected task id into the lists created in the first
        // pass.
        __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionRelation_2)
        val _result: MutableList<TaskWithDetails> = mutableListOf<TaskWithDetails>()
        // The second pass builds the results, in the order set by completed, priority and
        // sortOrder.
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
          // The converter receives null for a NULL column and the stored text otherwise.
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
          // A non-zero integer becomes true, 0 becomes false and NULL stays null.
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
            qualityType = _tmpQuality,
            goalId = _tmpIdGoal,
            sortOrder = _tmpSortOrder,
            deleted = _tmpIsDeleted,
            completed = _tmpIsComplete,
            category = _tmpIdCategory,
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
            // A category id with no matching CategoryItem row also yields null.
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
          // Every id here was entered during the first pass, so the list is present. error would
          // end the read otherwise.
          _tmpSubTasks = _collectionRelation_2[_tmpKey_5] ?: error("Required value was null.")
          _item = TaskWithDetails(
            task = _tmpTask,
            category = _tmpCategory,
            quality = _tmpQuality_1,
            subtasks = _tmpSubTasks,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overload that picks a goal's top-level tasks either by their duration value or by a
   * scheduleDate inside an inclusive text range, optionally limited to one category. Each result
   * carries its category, quality and child tasks. There is no LIMIT, and no transaction is
   * requested from createFlow.
   */
  override fun getSubtasksOfGoalFlow(
    goalId: Long,
    duration: Int,
    idCategory: Long?,
    startDate: String,
    endDate: String,
  ): Flow<List<TaskWithDetails>> {
    // A row passes the middle test when its duration equals the bound duration, or when it has a
    // scheduleDate between startDate and endDate with both ends included. With duration 2, a task
    // of duration 2 and no date passes, and so does a task of another duration dated inside the
    // range. trimMargin removes the leading '|' margins, so the SQL sent holds no pipe characters.
    val _sql: String = """
        |
        |    SELECT * FROM task
        |    WHERE parentTask IS NULL
        |      AND CASE WHEN ? IS NOT NULL THEN category = ? ELSE 1 END
        |      AND (duration = ? OR (scheduleDate IS NOT NULL AND scheduleDate BETWEEN ? AND ?))
        |      AND goalId = ?
        |    ORDER BY completed ASC, priority DESC, sortOrder
        |""".trimMargin()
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
        // duration is bound as a long and compared with the stored integer. A NULL duration never
        // equals it.
        _stmt.bindLong(_argIndex, duration.toLong())
        _argIndex = 4
        // startDate and endDate are bound unchanged and compared with scheduleDate as text by
        // BETWEEN. If startDate is greater than endDate, the range matches nothing.
        _stmt.bindText(_argIndex, startDate)
        _argIndex = 5
        _stmt.bindText(_argIndex, endDate)
        _argIndex = 6
        // goalId is the last of the six parameters.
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
        // These maps hold the same keys as in the other relation readers. Only their names differ.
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
          if (!_collectionTask.containsKey(_tmpKey_2)) {
            _collectionTask.put(_tmpKey_2, ArrayList())
          }
        }
        // Rewinding keeps the six bound values, so the second pass reads the same rows.
        _stmt.reset()
        // The relation maps must be filled before the second pass reads them.
        __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection, _collectionCategoryItem)
        __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection, _collectionQualityItem)
        __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionTask)
        val _result: MutableList<TaskWithDetails> = ArrayList<TaskWithDetails>()
        // Builds one TaskWithDetails per row, in the order set by the query.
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
            // Any non-zero stored value counts as true; a NULL value was already turned into null
            // above.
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
            // get returns null both for a category id that has no row and for a key that was never
            // filled.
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
          // The id was entered during the first pass, so a null here would mean the two passes saw
          // different rows. error stops the read in that case.
          if (_tmp_6 == null) {
            error("Required value was null.")
          } else {
            _tmpSubtasks = _tmp_6
          }
          // Positional arguments: task, category, quality, then the child list.
          _item = TaskWithDetails(_tmpTask,_tmpCategoryItem,_tmpQualityItem,_tmpSubtasks)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow of top-level tasks picked either by their duration value or by a scheduleDate inside an
   * inclusive text range. It can be limited to one category, can drop goal tasks, and is capped by
   * limit. Passing true makes createFlow run the query and its three relation lookups in one
   * transaction.
   */
  override fun getTasksByDurationFlow(
    duration: Int,
    idCategory: Long?,
    startDate: String,
    endDate: String,
    excludeGoals: Boolean,
    limit: Int,
  ): Flow<List<TaskWithDetails>> {
    // Uses the same duration-or-range test as the goal overload of getSubtasksOfGoalFlow, but
    // replaces goalId = ? with the excludeGoals switch and adds LIMIT. Equal priority and
    // sortOrder are ordered by the larger id first.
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
        _stmt.bindLong(_argIndex, duration.toLong())
        _argIndex = 4
        _stmt.bindText(_argIndex, startDate)
        _argIndex = 5
        _stmt.bindText(_argIndex, endDate)
        _argIndex = 6
        // excludeGoals is bound directly as 1L or 0L: 1 keeps only rows with a NULL goalId, and 0
        // keeps all rows.
        _stmt.bindLong(_argIndex, if (excludeGoals) 1L else 0L)
        _argIndex = 7
        // limit is the seventh parameter. A negative value means no limit in SQLite.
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
        // Keyed maps for categories, qualities and child lists, filled by the first pass and the
        // three fetch helpers.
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
          if (!_collectionTask.containsKey(_tmpKey_2)) {
            _collectionTask.put(_tmpKey_2, ArrayList())
          }
        }
        // Rewinds the statement so that, after the fetches, the second pass walks the same rows.
        _stmt.reset()
        __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection, _collectionCategoryItem)
        __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection, _collectionQualityItem)
        // Child lists are filled for every top-level task returned by the first pass, up to the
        // limit.
        __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionTask)
        val _result: MutableList<TaskWithDetails> = ArrayList<TaskWithDetails>()
        // The second pass reads full rows and pairs each with the entries already loaded into the
        // maps.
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
          // Positional construction: the arguments follow the Task constructor order, id first and
          // resultType last.
          _tmpTask = Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted_1,_tmpCompleted_1,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
          val _tmpKey_3: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getLong(_columnIndexOfCategory)
          }
          val _tmpCategoryItem: CategoryItem?
          if (_tmpKey_3 != null) {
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
          // Each id here was entered during the first pass, so the list is found. A missing one
          // ends the read with error.
          val _tmp_6: MutableList<Task>? = _collectionTask.get(_tmpKey_5)
          if (_tmp_6 == null) {
            error("Required value was null.")
          } else {
            _tmpSubtasks = _tmp_6
          }
          // A task with no children gets an empty list.
          _item = TaskWithDetails(_tmpTask,_tmpCategoryItem,_tmpQualityItem,_tmpSubtasks)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow of every top-level task, optionally limited to one category and optionally excluding goal
   * tasks, with no date test, capped by limit. Each result carries its category, quality and child
   * tasks. The read runs in a transaction because true is passed to createFlow.
   */
  public override fun getAllTasksCombinedFlow(
    idCategory: Long?,
    excludeGoals: Boolean,
    limit: Int,
  ): Flow<List<TaskWithDetails>> {
    // The lines start with '|' margins that trimMargin strips. The query keeps only the
    // parentTask, category and goal tests, and orders rows as the other list readers do.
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
    return createFlow(__db, true, arrayOf("CategoryItem", "QualityItem", "Task", "task")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // idCategory fills both category parameters. null means every row passes, including rows
        // with a NULL category.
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
        // excludeGoals becomes 1 or 0 for the (? = 0 OR goalId IS NULL) test.
        val _tmp: Int = if (excludeGoals) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 4
        // limit is the fourth parameter and caps only the top-level rows.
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
        // Maps keyed by category id, quality id and the task's own id respectively.
        val _collectionCategory: LongSparseArray<CategoryItem?> = LongSparseArray<CategoryItem?>()
        val _collectionQuality: LongSparseArray<QualityItem?> = LongSparseArray<QualityItem?>()
        val _collectionSubTasks: LongSparseArray<MutableList<Task>> = LongSparseArray<MutableList<Task>>()
        // The first pass only collects keys. It gives every returned task an empty child list so
        // that the later lookup succeeds.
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
        // Rewinds the statement, keeping its bindings, before the relation fetches and the second
        // pass.
        _stmt.reset()
        // Fills the category map in place. Ids with no CategoryItem row keep the value null.
        __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection,
            _collectionCategory)
        __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection,
            _collectionQuality)
        __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionSubTasks)
        val _result: MutableList<TaskWithDetails> = mutableListOf()
        // The second pass turns each row into a TaskWithDetails using the filled maps.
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
          // The full Task is built positionally before its relations are looked up.
          val _tmpRelation: Task = Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted,_tmpCompleted,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
          val _tmpCategory_1: CategoryItem?
          val _tmpKey_3: Long?
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getLong(_columnIndexOfCategory)
          }
          if (_tmpKey_3 != null) {
            // A null category key or an id with no CategoryItem row both lead to a null category.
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
          // checkNotNull throws if the id has no list. The first pass gave every returned id a
          // list, so the check holds.
          _tmpSubTasksCollection = checkNotNull(_collectionSubTasks[_tmpKey_5])
          // The TaskWithDetails receives the same list object that the task fetch appended
          // children to.
          _item_1 = TaskWithDetails(_tmpRelation,_tmpCategory_1,_tmpQuality,_tmpSubTasksCollection)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow of top-level tasks scheduled exactly on the given date, optionally limited to one
   * category and optionally excluding goal tasks, capped by limit. The query runs in a transaction
   * and re-runs when the four named tables change.
   */
  public override fun getTasksByDateFlow(
    date: LocalDate,
    idCategory: Long?,
    excludeGoals: Boolean,
    limit: Int,
  ): Flow<List<TaskWithDetails>> {
    // scheduleDate = ? is an exact text match with the converted date, so tasks with a NULL
    // scheduleDate never appear.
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
        // The date goes through LocalDateConverter, the converter that writes scheduleDate, so
        // both sides share one text form. If the converter returns null, the parameter is NULL and
        // no row matches.
        val _tmp: String? = LocalDateConverter.fromLocalDate(date)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 4
        val _tmp_1: Int = if (excludeGoals) 1 else 0
        // excludeGoals becomes 1 or 0 for the goal test.
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
        _argIndex = 5
        // limit is the fifth parameter and caps the number of top-level tasks.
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
        // Same three keyed maps as in the other relation readers.
        val _collectionCategory: LongSparseArray<CategoryItem?> = LongSparseArray<CategoryItem?>()
        val _collectionQuality: LongSparseArray<QualityItem?> = LongSparseArray<QualityItem?>()
        val _collectionSubTasks: LongSparseArray<MutableList<Task>> = LongSparseArray<MutableList<Task>>()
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
        // Rewinds the statement with its bindings kept, so the second pass reads the same rows
        // after the maps are filled.
        _stmt.reset()
        __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection,
            _collectionCategory)
        __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection,
            _collectionQuality)
        __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionSubTasks)
        val _result: MutableList<TaskWithDetails> = mutableListOf()
        // The second pass builds each Task and attaches its looked-up relations.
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
          // Positional construction following the Task constructor order.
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
          // The first pass gave every returned id an entry, so checkNotNull holds.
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


  /**
   * Flow of top-level tasks that have no scheduleDate and whose duration equals somedayConstant,
   * optionally limited to one category and optionally excluding goal tasks, capped by limit. Each
   * result carries its category, quality and child tasks, and the read runs in a transaction.
   */
  public override fun getSomedayTasksFlow(
    idCategory: Long?,
    somedayConstant: Int,
    excludeGoals: Boolean,
    limit: Int,
  ): Flow<List<TaskWithDetails>> {
    // scheduleDate IS NULL and duration = ? must both hold. A task with a date, or with another
    // duration, is left out even if its other fields match.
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
    // The block is passed as an explicit lambda argument here; it behaves the same as the trailing
    // lambdas used by the other Flow readers.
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
        // somedayConstant is compared with the stored duration as an integer.
        _stmt.bindLong(_argIndex, somedayConstant.toLong())
        _argIndex = 4
        // excludeGoals becomes 1L or 0L, with the same effect as in the other readers.
        _stmt.bindLong(_argIndex, if (excludeGoals) 1L else 0L)
        _argIndex = 5
        // limit is the last of the five parameters.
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
        // Keyed maps for the relation lookups, filled in two steps: keys first, then loaded
        // values.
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
          if (!_collectionSubtasks.containsKey(_key_2)) {
            // Each returned task gets an empty child list at the first sight of its id.
            _collectionSubtasks.put(_key_2, mutableListOf())
          }
        }
        // Rewinds the statement so that the second loop walks the same rows once the fetches are
        // done.
        _stmt.reset()
        __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection, _collectionCategory)
        __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection, _collectionQuality)
        __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionSubtasks)
        // The second pass builds each Task and adds a TaskWithDetails to result.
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
          // Positional construction following the Task constructor order.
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
            // A category id with no CategoryItem row leaves the value null.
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
          // checkNotNull throws with the given message if the id has no list. The first pass gave
          // every id a list.
          _tmpSubtasks =
              checkNotNull(_collectionSubtasks.get(_key_5)) { "Required value was null." }
          // Named arguments tie the task, category, quality and child list to the matching fields.
          result.add(TaskWithDetails(task=_item,category=_tmpCategoryItem,quality=_tmpQuality,subtasks=_tmpSubtasks))
        }
        result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Returns the row whose id equals id, or null when there is none.
   */
  public override suspend fun getById(id: Long): Task? {
    // id is the key, so at most one row comes back.
    val _sql: String = "SELECT * FROM task WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound as a long.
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
        // A single step() decides the outcome: a row yields a Task, and no row yields null.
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
          // completeDate text is turned back into a LocalDate, and NULL stays null.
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
          // Only the first row is read; the statement is closed without stepping further.
          _result =
              Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted,_tmpCompleted,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTask,_tmpRepeatRule,_tmpResultType)
        } else {
          // No task has this id.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }


  /**
   * Returns up to limit direct children of parentId, unfinished first, then higher priority, then
   * sortOrder. It runs on a read-only connection without a transaction.
   */
  public override suspend fun getSubtasksOfTask(parentId: Long, limit: Int): List<Task> {
    // Only rows whose parentTask equals parentId are returned. Their own children are not loaded,
    // and there is no category or deleted test.
    val _sql: String = "SELECT * FROM task WHERE parentTask = ? ORDER BY completed ASC, priority DESC, sortOrder ASC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, parentId)
        _argIndex = 2
        // limit caps the number of children. A negative value means no limit in SQLite.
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
        // The list keeps the order of the ORDER BY clause.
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
          // NULL gives null; otherwise the stored text goes through LocalDateConverter.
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
          // Positional construction following the Task constructor order.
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
   * Returns every row whose goalId equals goalId, with no parentTask test, so child tasks linked
   * to the goal are included alongside top-level ones.
   */
  public override suspend fun getTasksOfGoal(goalId: Long): List<Task> {
    // The query has no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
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
        // An unknown goalId gives an empty list.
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
          // Positional construction following the Task constructor order.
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
   * Blocking read of top-level tasks scheduled exactly on date, optionally limited to one category
   * and optionally excluding goal tasks, capped by limit. It returns plain Task rows without
   * category, quality or children.
   */
  public override fun getTasksByDate(
    date: LocalDate?,
    idCategory: Long?,
    excludeGoals: Boolean,
    limit: Int,
  ): List<Task> {
    // Unlike getTasksByDateFlow, the ordering ends at sortOrder with no id tie-break, so rows
    // equal in completed, priority and sortOrder have no fixed order.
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
        // date may be null. If the converter returns null, the parameter is NULL, scheduleDate =
        // NULL matches no row, and the list is empty.
        val _tmpDate: String? = LocalDateConverter.fromLocalDate(date)
        if (_tmpDate == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpDate)
        }
        _argIndex = 4
        val _tmp: Int = if (excludeGoals) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 5
        // limit is the fifth and last parameter.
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
        // The rows are collected in query order while the calling thread waits.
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
   * Blocking read that uses the same filter set as getFilteredTasksBeforeDateFlow: top-level,
   * scheduled on or before todaySchedule, completeDate NULL or equal to todayComplete, and
   * optional category and goal tests. It returns plain Task rows, capped by limit.
   */
  public override fun getTasksBeforeDate(
    todaySchedule: String,
    todayComplete: String,
    idCategory: Long?,
    excludeGoals: Boolean,
    limit: Int,
  ): List<Task> {
    // The ordering has no id tie-break, unlike the Flow reader with the same filters.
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
        // todaySchedule is compared with scheduleDate as text, so it must be in the same form as
        // the stored value.
        _stmt.bindText(_argIndex, todaySchedule)
        _argIndex = 4
        // todayComplete is matched exactly against completeDate. Rows with a NULL completeDate
        // pass regardless of it.
        _stmt.bindText(_argIndex, todayComplete)
        _argIndex = 5
        val _tmp: Int = if (excludeGoals) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 6
        // limit is the sixth and last parameter.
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
   * Blocking read of top-level tasks whose duration equals duration, or whose scheduleDate lies
   * between startDate and endDate inclusive, optionally limited to one category and optionally
   * excluding goal tasks, capped by limit. It returns plain Task rows.
   */
  public override fun getTasksByDuration(
    duration: Int,
    idCategory: Long?,
    startDate: String,
    endDate: String,
    excludeGoals: Boolean,
    limit: Int,
  ): List<Task> {
    // Uses the same duration-or-range test as getTasksByDurationFlow, but without the id tie-break
    // in ORDER BY.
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
        // duration is bound as a long. A row with a NULL duration passes only through the date
        // range.
        _stmt.bindLong(_argIndex, duration.toLong())
        _argIndex = 4
        // The two range ends are bound as text and compared with scheduleDate by BETWEEN, with
        // both ends included.
        _stmt.bindText(_argIndex, startDate)
        _argIndex = 5
        _stmt.bindText(_argIndex, endDate)
        _argIndex = 6
        val _tmp: Int = if (excludeGoals) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 7
        // limit is the seventh and last parameter.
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
          // A non-zero integer becomes true, 0 becomes false and NULL stays null.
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
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking read of top-level tasks with no scheduleDate and a duration equal to somedayConstant,
   * optionally limited to one category and optionally excluding goal tasks. Unlike
   * getSomedayTasksFlow it has no LIMIT and returns plain Task rows.
   */
  public override fun getSomedayTasks(
    idCategory: Long?,
    somedayConstant: Int,
    excludeGoals: Boolean,
  ): List<Task> {
    // The SQL ends after ORDER BY, so the statement has only four parameters.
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
        // somedayConstant is compared with the stored duration.
        _stmt.bindLong(_argIndex, somedayConstant.toLong())
        _argIndex = 4
        val _tmp: Int = if (excludeGoals) 1 else 0
        // excludeGoals becomes 1 or 0 and is the fourth and last parameter.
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
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row of task inside a write transaction. Any open Flow reader that observes task
   * is invalidated and re-runs.
   */
  public override suspend fun deleteAllBase(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM task"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // DELETE produces no result rows, so a single step() carries it out.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets scheduleDate to tomorrowDate on every unfinished top-level task scheduled on or before
   * todayDate, optionally skipping goal tasks, and returns how many rows changed. Child rows are
   * left as they are.
   */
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
    // Only rows with a NULL completeDate move. A task with a completeDate stays on its date even
    // if completed is 0.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The SET parameter comes first in the SQL, so tomorrowDate is parameter 1 and todayDate,
      // used in the WHERE clause, is parameter 2.
      _stmt.bindText(_argIndex, tomorrowDate)
      _argIndex = 2
      // todayDate is compared as text with scheduleDate, so it must use the stored form.
      _stmt.bindText(_argIndex, todayDate)
      _argIndex = 3
      val _tmp: Int = if (excludeGoals) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      // One step() runs the UPDATE over all matching rows.
      _stmt.step()
      // getTotalChangedRows reports how many rows the UPDATE changed. For example, three overdue
      // unfinished tasks give 3, and none gives 0.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets completeDate, completed and resultType on the row whose id equals id. When
   * shouldClearRepeatRule is true, it also sets repeatRule to NULL. Each of the three nullable
   * values that is null is written as NULL, which clears the column.
   */
  override suspend fun updateCompletedAndCompleteDateBase(
    completed: Boolean?,
    date: LocalDate?,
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
      // This is the same LocalDateConverter used elsewhere, written with its full package name. A
      // null date becomes a NULL completeDate.
      val _tmp: String? = com.welrinor.up.db.LocalDateConverter.fromLocalDate(date)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      _argIndex = 2
      // completed maps to 1, 0 or NULL, matching how the adapters store Booleans.
      val _tmp_1: Int? = if (completed == null) null else if (completed) 1 else 0
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
      }
      _argIndex = 3
      // resultType is written as given, and a null value clears the column.
      if (resultType == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, resultType.toLong())
      }
      _argIndex = 4
      // 1 makes the CASE choose NULL; 0 keeps the current repeatRule unchanged.
      val _tmp_2: Int = if (shouldClearRepeatRule) 1 else 0
      _stmt.bindLong(_argIndex, _tmp_2.toLong())
      _argIndex = 5
      // id is the fifth parameter, for the WHERE clause. An id with no row changes nothing.
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every row whose goalId equals goalId in one statement inside a write transaction. With
   * no parentTask test, child rows linked to the goal are removed too.
   */
  override suspend fun deleteAllByGoalBase(goalId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM task WHERE goalId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, goalId)
      // A single step() runs the DELETE.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Clears qualityType on every task that uses idQuality, leaving the rest of each row unchanged.
   */
  override suspend fun removeQualityBase(idQuality: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE task SET qualityType = NULL WHERE qualityType = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The Int id is widened to a long for binding.
      _stmt.bindLong(_argIndex, idQuality.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Clears category on every task that uses idCategory. Readers that filter by that category then
   * stop returning those tasks.
   */
  override suspend fun removeCategoryBase(idCategory: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE task SET category = NULL WHERE category = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // A single step() runs the UPDATE over all matching rows.
      _stmt.bindLong(_argIndex, idCategory)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map of category ids, whose values start as null, with the CategoryItem rows that have
   * those ids. It works in place and returns nothing. Ids with no matching row keep null, which
   * the callers then pass on as a null category.
   */
  private fun __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection: SQLiteConnection,
      _map: LongSparseArray<CategoryItem?>) {
    // An empty map would build IN (), so the helper returns without running any query.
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
    // The SQL is built per call because the number of ? marks equals the number of keys.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`sortOrder` FROM `CategoryItem` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    // appendPlaceholders writes one ? per key, separated by commas. For example, 3 keys give ?,?,?
    // inside the IN list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Prepared before the try block, so the bindings below happen before the finally that closes
    // it.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // keyAt walks the keys in the map's ascending key order, and key i is bound to parameter i +
    // 1.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // The position of id is looked up by name. If it were absent, the helper would return and
      // leave every value null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // The SELECT lists id, name and sortOrder in that order, so these positions are fixed.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfSortOrder: Int = 2
      while (_stmt.step()) {
        // Rows come back only for ids in the IN list. The key read here decides which map entry
        // receives the item.
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        // The containsKey check stops a row from adding a key that the caller did not ask for.
        if (_map.containsKey(_key)) {
          val _item_1: CategoryItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          // name is read as a non-null String, without an isNull check.
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpSortOrder: Int?
          if (_stmt.isNull(_columnIndexOfSortOrder)) {
            _tmpSortOrder = null
          } else {
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          }
          _item_1 = CategoryItem(_tmpId,_tmpName,_tmpSortOrder)
          // Replaces the null value for this id with the loaded item. The caller reads it by the
          // same key.
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Works the same way as the category helper, for QualityItem rows: it fills a map of quality ids
   * in place, and ids with no matching row keep null.
   */
  private fun __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection: SQLiteConnection,
      _map: LongSparseArray<QualityItem?>) {
    if (_map.isEmpty()) {
      return
    }
    // Key sets larger than 999 go through recursiveFetchLongSparseArray in chunks, each handled by
    // a recursive call, just as for categories.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The SELECT lists id, name and color, so their positions are 0, 1 and 2.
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
      // If id were missing from the result, the map would stay with null values.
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
          val _tmpColor: String
          // color is read as a non-null String, like name.
          _tmpColor = _stmt.getText(_columnIndexOfColor)
          _item_1 = QualityItem(_tmpId,_tmpName,_tmpColor)
          // Replaces the null value for this quality id with the loaded item.
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads the direct children of each task id in the map and appends them to that id's list.
   * Unlike the other two helpers, it adds to lists instead of replacing values, so an id with no
   * children keeps its empty list.
   */
  private fun __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<Task>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      // true tells recursiveFetchLongSparseArray that the values are lists. Each chunk then works
      // on the same list objects the caller holds.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // `Task` and `task` name the same table, because SQLite table names ignore case. The SQL has
    // no ORDER BY, so children are appended in whatever order SQLite returns them.
    _stringBuilder.append("SELECT `id`,`name`,`description`,`duration`,`priority`,`completeDate`,`qualityType`,`goalId`,`sortOrder`,`deleted`,`completed`,`category`,`scheduleDate`,`scheduleTime`,`scheduleEndDate`,`scheduleEndTime`,`parentTask`,`repeatRule`,`resultType` FROM `Task` WHERE `parentTask` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Every key in the map is bound as a parameter of the IN list on parentTask.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // Rows are routed by their parentTask column, not by their own id.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentTask")
      if (_itemKeyIndex == -1) {
        return
      }
      // The SELECT lists all 19 columns in constructor order, so the positions run from 0 to 18 in
      // that order.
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
          // A parentTask that is not in the map is skipped. A parent found in the map receives the
          // child.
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
            // The date text is read inline and passed to the same converter used everywhere else;
            // NULL gives null.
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
            // Positional construction following the Task constructor order. The child's own
            // children are not loaded, so only one level of children is read.
            _item_1 = Task(_tmpId,_tmpName,_tmpDescription,_tmpDuration,_tmpPriority,_tmpCompleteDate,_tmpQualityType,_tmpGoalId,_tmpSortOrder,_tmpDeleted,_tmpCompleted,_tmpCategory,_tmpScheduleDate,_tmpScheduleTime,_tmpScheduleEndDate,_tmpScheduleEndTime,_tmpParentTaskId,_tmpRepeatRule,_tmpResultType)
            // Appending to the shared list makes the child visible to the TaskWithDetails that
            // holds this list.
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

    /**
     * Flow of every top-level task attached to goalId, optionally limited to one category, each
     * with its category, quality and child tasks. It has no date filter and no LIMIT, and it runs
     * without a transaction from createFlow.
     */
    public override fun getAllSubtasksOfGoalFlow(goalId: Long, idCategory: Long?):
            Flow<List<TaskWithDetails>> {
        // The CASE returns the category test when idCategory is non-null and 1 otherwise, so a
        // null idCategory keeps every category.
        val _sql: String =
            "SELECT * FROM task WHERE parentTask IS NULL AND CASE WHEN ? IS NOT NULL THEN category = ? ELSE 1 END AND goalId = ? ORDER BY completed ASC, priority DESC, sortOrder"
        // Any change to the four named tables makes the Flow run this block again.
        return createFlow(__db, false, arrayOf("CategoryItem", "QualityItem", "Task",
                "task")) { _connection ->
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
                // goalId is the third and last parameter.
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
                val _columnIndexOfScheduleDate: Int = getColumnIndexOrThrow(_stmt,
                    "scheduleDate")
                val _columnIndexOfScheduleTime: Int = getColumnIndexOrThrow(_stmt,
                    "scheduleTime")
                val _columnIndexOfScheduleEndDate: Int = getColumnIndexOrThrow(_stmt,
                    "scheduleEndDate")
                val _columnIndexOfScheduleEndTime: Int = getColumnIndexOrThrow(_stmt,
                    "scheduleEndTime")
                val _columnIndexOfParentTask: Int = getColumnIndexOrThrow(_stmt, "parentTask")
                val _columnIndexOfRepeatRule: Int = getColumnIndexOrThrow(_stmt, "repeatRule")
                val _columnIndexOfResultType: Int = getColumnIndexOrThrow(_stmt, "resultType")
                val _collectionCategory: LongSparseArray<CategoryItem?> =
                    LongSparseArray<CategoryItem?>()
                val _collectionQuality: LongSparseArray<QualityItem?> =
                    LongSparseArray<QualityItem?>()
                val _collectionSubtasks: LongSparseArray<MutableList<Task>> =
                    LongSparseArray<MutableList<Task>>()
                // First pass collects the relation keys, second pass builds the rows
                while (_stmt.step()) {
                    val _tmpKey: Long?
                    _tmpKey = if (_stmt.isNull(_columnIndexOfCategory)) {
                        null
                    } else {
                        _stmt.getLong(_columnIndexOfCategory)
                    }
                    if (_tmpKey != null) {
                        _collectionCategory.put(_tmpKey, null)
                    }
                    val _tmpKey_1: Long?
                    _tmpKey_1 = if (_stmt.isNull(_columnIndexOfQualityType)) {
                        null
                    } else {
                        _stmt.getLong(_columnIndexOfQualityType)
                    }
                    if (_tmpKey_1 != null) {
                        _collectionQuality.put(_tmpKey_1, null)
                    }
                    val _tmpKey_2: Long
                    _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
                    if (!_collectionSubtasks.containsKey(_tmpKey_2)) {
                        _collectionSubtasks.put(_tmpKey_2, ArrayList<Task>())
                    }
                }
                // Rewinds the statement with its bindings kept, so the second loop reads the same
                // rows.
                _stmt.reset()
                // All three maps are filled before the second loop reads from them.
                __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection, _collectionCategory)
                __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection, _collectionQuality)
                __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionSubtasks)
                val _result: MutableList<TaskWithDetails> = ArrayList<TaskWithDetails>()
                while (_stmt.step()) {
                    val _tmpItem: Task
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
                    // The completeDate text is read first and converted separately; NULL stays
                    // null.
                    val _tmpCompleteDate: String?
                    if (_stmt.isNull(_columnIndexOfCompleteDate)) {
                        _tmpCompleteDate = null
                    } else {
                        _tmpCompleteDate = _stmt.getText(_columnIndexOfCompleteDate)
                    }
                    val _tmp: LocalDate? = LocalDateConverter.toLocalDate(_tmpCompleteDate)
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
                    val _tmpScheduleDate: String?
                    if (_stmt.isNull(_columnIndexOfScheduleDate)) {
                        _tmpScheduleDate = null
                    } else {
                        _tmpScheduleDate = _stmt.getText(_columnIndexOfScheduleDate)
                    }
                    val _tmp_3: LocalDate? = LocalDateConverter.toLocalDate(_tmpScheduleDate)
                    val _tmpScheduleTime: String?
                    if (_stmt.isNull(_columnIndexOfScheduleTime)) {
                        _tmpScheduleTime = null
                    } else {
                        _tmpScheduleTime = _stmt.getText(_columnIndexOfScheduleTime)
                    }
                    val _tmp_4: LocalTime? = LocalTimeConverter.toLocalTime(_tmpScheduleTime)
                    val _tmpScheduleEndDate: String?
                    if (_stmt.isNull(_columnIndexOfScheduleEndDate)) {
                        _tmpScheduleEndDate = null
                    } else {
                        _tmpScheduleEndDate = _stmt.getText(_columnIndexOfScheduleEndDate)
                    }
                    val _tmp_5: LocalDate? = LocalDateConverter.toLocalDate(_tmpScheduleEndDate)
                    val _tmpScheduleEndTime: String?
                    if (_stmt.isNull(_columnIndexOfScheduleEndTime)) {
                        _tmpScheduleEndTime = null
                    } else {
                        _tmpScheduleEndTime = _stmt.getText(_columnIndexOfScheduleEndTime)
                    }
                    val _tmp_6: LocalTime? = LocalTimeConverter.toLocalTime(_tmpScheduleEndTime)
                    val _tmpParentTask: Long?
                    if (_stmt.isNull(_columnIndexOfParentTask)) {
                        _tmpParentTask = null
                    } else {
                        _tmpParentTask = _stmt.getLong(_columnIndexOfParentTask)
                    }
                    val _tmp_7: RepeatRule? =
                        RepeatRuleConverter.parse(if (_stmt.isNull(_columnIndexOfRepeatRule)) null else _stmt.getText(_columnIndexOfRepeatRule))
                    val _tmpResultType: Int?
                    if (_stmt.isNull(_columnIndexOfResultType)) {
                        _tmpResultType = null
                    } else {
                        _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
                    }
                    // Positional construction. _tmp holds completeDate, and _tmp_3 to _tmp_6 hold
                    // the two schedule dates and the two schedule times, in constructor order.
                    _tmpItem =
                        Task(_tmpId, _tmpName, _tmpDescription, _tmpDuration, _tmpPriority, _tmp,
                            _tmpQualityType, _tmpGoalId, _tmpSortOrder, _tmpDeleted, _tmpCompleted,
                            _tmpCategory, _tmp_3, _tmp_4, _tmp_5, _tmp_6, _tmpParentTask, _tmp_7,
                            _tmpResultType)
                    val _item_1: TaskWithDetails
                    val _tmpCategoryKey: Long?
                    _tmpCategoryKey = if (_stmt.isNull(_columnIndexOfCategory)) {
                        null
                    } else {
                        _stmt.getLong(_columnIndexOfCategory)
                    }
                    val _tmpNullableItemCategory: CategoryItem?
                    if (_tmpCategoryKey != null) {
                        // A category key with no CategoryItem row gives null, the same as a task
                        // with no category.
                        _tmpNullableItemCategory = _collectionCategory.get(_tmpCategoryKey)
                    } else {
                        _tmpNullableItemCategory = null
                    }
                    val _tmpItemCategory: CategoryItem?
                    _tmpItemCategory = _tmpNullableItemCategory
                    val _tmpQualityTypeKey: Long?
                    _tmpQualityTypeKey = if (_stmt.isNull(_columnIndexOfQualityType)) {
                        null
                    } else {
                        _stmt.getLong(_columnIndexOfQualityType)
                    }
                    val _tmpNullableItemQuality: QualityItem?
                    if (_tmpQualityTypeKey != null) {
                        _tmpNullableItemQuality = _collectionQuality.get(_tmpQualityTypeKey)
                    } else {
                        _tmpNullableItemQuality = null
                    }
                    val _tmpItemQuality: QualityItem?
                    _tmpItemQuality = _tmpNullableItemQuality
                    val _tmpSubtasksKey: Long
                    _tmpSubtasksKey = _stmt.getLong(_columnIndexOfId)
                    // The id was entered with an empty list during the first pass, so the list is
                    // found.
                    val _tmpSubtasksCollection: MutableList<Task>? =
                        _collectionSubtasks.get(_tmpSubtasksKey)
                    // error ends the read if the two passes ever disagree about the ids they saw.
                    if (_tmpSubtasksCollection == null) {
                        error("Required value was null.")
                    }
                    val _tmpSubtasksCollection_1: MutableList<Task> = _tmpSubtasksCollection
                    // The TaskWithDetails receives the same list object that the task fetch
                    // filled.
                    _item_1 = TaskWithDetails(_tmpItem, _tmpItemCategory, _tmpItemQuality,
                        _tmpSubtasksCollection_1)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Flow of the direct children of idParentTask, optionally limited to one category and capped
     * by limit. Each child carries its category, quality and its own children, one level further
     * down. The query has no transaction from createFlow.
     */
    public override fun getSubtasksOfTaskFlow(
        idParentTask: Long,
        idCategory: Long?,
        limit: Int,
    ): Flow<List<TaskWithDetails>> {
        // parentTask = ? comes first in the SQL, so the parent id is parameter 1 and the category
        // pair follows as parameters 2 and 3.
        val _sql: String =
            "SELECT * FROM task WHERE parentTask = ? AND CASE WHEN ? IS NOT NULL THEN category = ? ELSE 1 END ORDER BY completed ASC, priority DESC, sortOrder ASC LIMIT ?"
        // The block runs again whenever CategoryItem, QualityItem or task changes.
        return createFlow(__db, false, arrayOf("CategoryItem", "QualityItem", "Task",
                "task")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // idParentTask is bound as a long.
                _stmt.bindLong(_argIndex, idParentTask)
                _argIndex = 2
                // idCategory fills both category parameters, and null turns the category test off.
                if (idCategory == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, idCategory)
                }
                _argIndex = 3
                if (idCategory == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, idCategory)
                }
                _argIndex = 4
                // limit caps the number of children returned. A negative value means no limit in
                // SQLite.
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
                val _columnIndexOfScheduleDate: Int = getColumnIndexOrThrow(_stmt,
                    "scheduleDate")
                val _columnIndexOfScheduleTime: Int = getColumnIndexOrThrow(_stmt,
                    "scheduleTime")
                val _columnIndexOfScheduleEndDate: Int = getColumnIndexOrThrow(_stmt,
                    "scheduleEndDate")
                val _columnIndexOfScheduleEndTime: Int = getColumnIndexOrThrow(_stmt,
                    "scheduleEndTime")
                val _columnIndexOfParentTask: Int = getColumnIndexOrThrow(_stmt, "parentTask")
                val _columnIndexOfRepeatRule: Int = getColumnIndexOrThrow(_stmt, "repeatRule")
                val _columnIndexOfResultType: Int = getColumnIndexOrThrow(_stmt, "resultType")
                val _collectionCategory: LongSparseArray<CategoryItem?> =
                    LongSparseArray<CategoryItem?>()
                val _collectionQuality: LongSparseArray<QualityItem?> =
                    LongSparseArray<QualityItem?>()
                val _collectionSubtasks: LongSparseArray<MutableList<Task>> =
                    LongSparseArray<MutableList<Task>>()
                // First pass collects the relation keys, second pass builds the rows
                while (_stmt.step()) {
                    val _tmpKey: Long?
                    _tmpKey = if (_stmt.isNull(_columnIndexOfCategory)) {
                        null
                    } else {
                        _stmt.getLong(_columnIndexOfCategory)
                    }
                    if (_tmpKey != null) {
                        _collectionCategory.put(_tmpKey, null)
                    }
                    val _tmpKey_1: Long?
                    _tmpKey_1 = if (_stmt.isNull(_columnIndexOfQualityType)) {
                        null
                    } else {
                        _stmt.getLong(_columnIndexOfQualityType)
                    }
                    if (_tmpKey_1 != null) {
                        _collectionQuality.put(_tmpKey_1, null)
                    }
                    val _tmpKey_2: Long
                    _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
                    if (!_collectionSubtasks.containsKey(_tmpKey_2)) {
                        _collectionSubtasks.put(_tmpKey_2, ArrayList<Task>())
                    }
                }
                // Rewinds the statement, keeping its bindings, before the relation fetches.
                _stmt.reset()
                __fetchRelationshipCategoryItemAscomWelrinorUpDbModelCategoryItem(_connection, _collectionCategory)
                __fetchRelationshipQualityItemAscomWelrinorUpDbModelQualityItem(_connection, _collectionQuality)
                // Loads the children of each child returned here, so every result holds one
                // further level of tasks.
                __fetchRelationshipTaskAscomWelrinorUpDbModelTask(_connection, _collectionSubtasks)
                val _result: MutableList<TaskWithDetails> = ArrayList<TaskWithDetails>()
                while (_stmt.step()) {
                    val _tmpItem: Task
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
                    val _tmpCompleteDate: String?
                    if (_stmt.isNull(_columnIndexOfCompleteDate)) {
                        _tmpCompleteDate = null
                    } else {
                        _tmpCompleteDate = _stmt.getText(_columnIndexOfCompleteDate)
                    }
                    val _tmp: LocalDate? = LocalDateConverter.toLocalDate(_tmpCompleteDate)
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
                    val _tmpScheduleDate: String?
                    if (_stmt.isNull(_columnIndexOfScheduleDate)) {
                        _tmpScheduleDate = null
                    } else {
                        _tmpScheduleDate = _stmt.getText(_columnIndexOfScheduleDate)
                    }
                    val _tmp_3: LocalDate? = LocalDateConverter.toLocalDate(_tmpScheduleDate)
                    val _tmpScheduleTime: String?
                    if (_stmt.isNull(_columnIndexOfScheduleTime)) {
                        _tmpScheduleTime = null
                    } else {
                        _tmpScheduleTime = _stmt.getText(_columnIndexOfScheduleTime)
                    }
                    val _tmp_4: LocalTime? = LocalTimeConverter.toLocalTime(_tmpScheduleTime)
                    val _tmpScheduleEndDate: String?
                    if (_stmt.isNull(_columnIndexOfScheduleEndDate)) {
                        _tmpScheduleEndDate = null
                    } else {
                        _tmpScheduleEndDate = _stmt.getText(_columnIndexOfScheduleEndDate)
                    }
                    val _tmp_5: LocalDate? = LocalDateConverter.toLocalDate(_tmpScheduleEndDate)
                    val _tmpScheduleEndTime: String?
                    if (_stmt.isNull(_columnIndexOfScheduleEndTime)) {
                        _tmpScheduleEndTime = null
                    } else {
                        _tmpScheduleEndTime = _stmt.getText(_columnIndexOfScheduleEndTime)
                    }
                    val _tmp_6: LocalTime? = LocalTimeConverter.toLocalTime(_tmpScheduleEndTime)
                    val _tmpParentTask: Long?
                    if (_stmt.isNull(_columnIndexOfParentTask)) {
                        _tmpParentTask = null
                    } else {
                        _tmpParentTask = _stmt.getLong(_columnIndexOfParentTask)
                    }
                    val _tmp_7: RepeatRule? =
                        RepeatRuleConverter.parse(if (_stmt.isNull(_columnIndexOfRepeatRule)) null else _stmt.getText(_columnIndexOfRepeatRule))
                    val _tmpResultType: Int?
                    if (_stmt.isNull(_columnIndexOfResultType)) {
                        _tmpResultType = null
                    } else {
                        _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
                    }
                    // Positional construction following the Task constructor order, with the
                    // converted dates and times in the _tmp locals.
                    _tmpItem =
                        Task(_tmpId, _tmpName, _tmpDescription, _tmpDuration, _tmpPriority, _tmp,
                            _tmpQualityType, _tmpGoalId, _tmpSortOrder, _tmpDeleted, _tmpCompleted,
                            _tmpCategory, _tmp_3, _tmp_4, _tmp_5, _tmp_6, _tmpParentTask, _tmp_7,
                            _tmpResultType)
                    val _item_1: TaskWithDetails
                    val _tmpCategoryKey: Long?
                    _tmpCategoryKey = if (_stmt.isNull(_columnIndexOfCategory)) {
                        null
                    } else {
                        _stmt.getLong(_columnIndexOfCategory)
                    }
                    val _tmpNullableItemCategory: CategoryItem?
                    if (_tmpCategoryKey != null) {
                        _tmpNullableItemCategory = _collectionCategory.get(_tmpCategoryKey)
                    } else {
                        _tmpNullableItemCategory = null
                    }
                    val _tmpItemCategory: CategoryItem?
                    _tmpItemCategory = _tmpNullableItemCategory
                    val _tmpQualityTypeKey: Long?
                    _tmpQualityTypeKey = if (_stmt.isNull(_columnIndexOfQualityType)) {
                        null
                    } else {
                        _stmt.getLong(_columnIndexOfQualityType)
                    }
                    val _tmpNullableItemQuality: QualityItem?
                    if (_tmpQualityTypeKey != null) {
                        _tmpNullableItemQuality = _collectionQuality.get(_tmpQualityTypeKey)
                    } else {
                        _tmpNullableItemQuality = null
                    }
                    val _tmpItemQuality: QualityItem?
                    _tmpItemQuality = _tmpNullableItemQuality
                    val _tmpSubtasksKey: Long
                    _tmpSubtasksKey = _stmt.getLong(_columnIndexOfId)
                    // Each returned id received a list during the first pass, so the lookup finds
                    // one.
                    val _tmpSubtasksCollection: MutableList<Task>? =
                        _collectionSubtasks.get(_tmpSubtasksKey)
                    if (_tmpSubtasksCollection == null) {
                        error("Required value was null.")
                    }
                    val _tmpSubtasksCollection_1: MutableList<Task> = _tmpSubtasksCollection
                    // The child's own children, category and quality are attached to one
                    // TaskWithDetails.
                    _item_1 = TaskWithDetails(_tmpItem, _tmpItemCategory, _tmpItemQuality,
                        _tmpSubtasksCollection_1)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

}
