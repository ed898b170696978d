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

@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "LocalVariableName",
    "RemoveRedundantQualifierName",
    "UNUSED_ANONYMOUS_PARAMETER"
)
public class TaskDao_Impl(
    __db: RoomDatabase,
) : TaskDao {
    private val __db: RoomDatabase

    init {
        this.__db = __db
    }

    public override fun getAllSubtasksOfGoalFlow(goalId: Long, idCategory: Long?):
            Flow<List<TaskWithDetails>> {
        // The category filter uses the same value twice: when the bound id is null the CASE yields
        // 1 and every category matches; otherwise only rows whose category equals it pass. Both
        // placeholders must be bound identically, so changing one binding without the other breaks
        // the filter.
        val _sql: String =
            "SELECT * FROM task WHERE parentTask IS NULL AND CASE WHEN ? IS NOT NULL THEN category = ? ELSE 1 END AND goalId = ? ORDER BY completed ASC, priority DESC, sortOrder"
        // The flow re-runs this block whenever any of the listed tables changes, so the relation
        // tables are included alongside task; dropping one would let category, quality or subtask
        // edits go unnoticed by collectors.
        return createFlow(__db, false, arrayOf("CategoryItem", "QualityItem", "Task",
                "task")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Placeholders 1 and 2 both receive idCategory; binding null rather than skipping
                // keeps the CASE in its match-all branch instead of comparing category against an
                // unbound value.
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
                // Placeholder 3 is goalId, so the SQL order of placeholders fixes these indices;
                // reordering the WHERE clause needs the bind indices changed to match.
                _argIndex = 3
                _stmt.bindLong(_argIndex, goalId)
                // Column indices are looked up by name once per query run and throw if a column is
                // missing, so a schema rename fails here rather than reading the wrong column.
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
                // Each map starts with keys only and null values; the fetch helpers fill in the
                // related rows for those keys. A key with no matching related row stays null.
                val _collectionCategory: LongSparseArray<CategoryItem?> =
                    LongSparseArray<CategoryItem?>()
                val _collectionQuality: LongSparseArray<QualityItem?> =
                    LongSparseArray<QualityItem?>()
                val _collectionSubtasks: LongSparseArray<MutableList<Task>?> =
                    LongSparseArray<MutableList<Task>?>()
                // First pass collects the relation keys, second pass builds the rows
                while (_stmt.step()) {
                    val _tmpKey: Long?
                    _tmpKey = if (_stmt.isNull(_columnIndexOfCategory)) {
                        null
                    } else {
                        _stmt.getLong(_columnIndexOfCategory)
                    }
                    // Null foreign keys are never added, so the fetch helpers receive only real
                    // ids, and repeated ids collapse into a single map entry.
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
                    // Every returned task gets an empty list up front, so a task without subtasks
                    // still maps to an empty list instead of a missing entry; the second pass
                    // relies on this.
                    if (!_collectionSubtasks.containsKey(_tmpKey_2)) {
                        _collectionSubtasks.put(_tmpKey_2, ArrayList<Task>())
                    }
                }
                // Resetting rewinds the statement so the same bound query can be stepped again for
                // the second pass; without it the next step would return no rows.
                _stmt.reset()
                // All relations are loaded in bulk before any row is built, so the related tables
                // are queried per batch of keys rather than once per task.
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
                        // Integer columns are read as Long and narrowed with toInt, so a stored
                        // value outside the Int range wraps silently.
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
                    // Dates and times are stored as text and converted after reading; a null
                    // column reaches the converter as null.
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
                    // Booleans are stored as integers: 0 reads as false, any other number as true,
                    // and SQL null stays null rather than defaulting to false.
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
                    // The repeat rule is parsed from its stored text; a null column is passed
                    // through to the parser as null.
                    val _tmp_7: RepeatRule? =
                        RepeatRuleConverter.parse(if (_stmt.isNull(_columnIndexOfRepeatRule)) null else _stmt.getText(_columnIndexOfRepeatRule))
                    val _tmpResultType: Int?
                    if (_stmt.isNull(_columnIndexOfResultType)) {
                        _tmpResultType = null
                    } else {
                        _tmpResultType = _stmt.getLong(_columnIndexOfResultType).toInt()
                    }
                    // Constructor arguments are positional, so this order must follow the Task
                    // constructor exactly; several neighbours share a type and a swap would
                    // compile.
                    _tmpItem =
                        Task(_tmpId, _tmpName, _tmpDescription, _tmpDuration, _tmpPriority, _tmp,
                            _tmpQualityType, _tmpGoalId, _tmpSortOrder, _tmpDeleted, _tmpCompleted,
                            _tmpCategory, _tmp_3, _tmp_4, _tmp_5, _tmp_6, _tmpParentTask, _tmp_7,
                            _tmpResultType)
                    val _item_1: TaskWithDetails
                    // The category key is read again from the current row instead of reusing the
                    // first pass, since the statement was reset and stepped afresh.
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
                    val _tmpSubtasksCollection: MutableList<Task>? =
                        _collectionSubtasks.get(_tmpSubtasksKey)
                    // This can only fail if the second pass sees an id the first pass did not,
                    // which would mean the two passes read different rows.
                    if (_tmpSubtasksCollection == null) {
                        error("Required value was null.")
                    }
                    val _tmpSubtasksCollection_1: MutableList<Task> = _tmpSubtasksCollection
                    _item_1 = TaskWithDetails(_tmpItem, _tmpItemCategory, _tmpItemQuality,
                        _tmpSubtasksCollection_1)
                    _result.add(_item_1)
                }
                _result
            } finally {
                // The statement is closed in finally so it is released even when binding, a lookup
                // or the relation fetch throws.
                _stmt.close()
            }
        }
    }

    public override fun getSubtasksOfTaskFlow(
        idParentTask: Long,
        idCategory: Long?,
        limit: Int,
    ): Flow<List<TaskWithDetails>> {
        // Here the filter runs against the given parent rather than a goal, and LIMIT caps how
        // many subtasks are returned after sorting, so completed tasks and lower priorities are
        // the first dropped.
        val _sql: String =
            "SELECT * FROM task WHERE parentTask = ? AND CASE WHEN ? IS NOT NULL THEN category = ? ELSE 1 END ORDER BY completed ASC, priority DESC, sortOrder ASC LIMIT ?"
        return createFlow(__db, false, arrayOf("CategoryItem", "QualityItem", "Task",
                "task")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Placeholder 1 is the parent id; 2 and 3 both carry idCategory for the CASE
                // filter, and 4 is the limit.
                _stmt.bindLong(_argIndex, idParentTask)
                _argIndex = 2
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
                // The limit is bound as a number; in SQLite a negative LIMIT means no upper bound.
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
                val _collectionSubtasks: LongSparseArray<MutableList<Task>?> =
                    LongSparseArray<MutableList<Task>?>()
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
                    // As in the goal query, each id gets an empty subtask list first so tasks
                    // without children still resolve in the second pass.
                    if (!_collectionSubtasks.containsKey(_tmpKey_2)) {
                        _collectionSubtasks.put(_tmpKey_2, ArrayList<Task>())
                    }
                }
                // Rewinds for the second pass with the same bindings, so both passes walk the same
                // limited rows.
                _stmt.reset()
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
                    val _tmpSubtasksCollection: MutableList<Task>? =
                        _collectionSubtasks.get(_tmpSubtasksKey)
                    // Unreachable while both passes read the same rows, because every id was given
                    // a list in the first pass.
                    if (_tmpSubtasksCollection == null) {
                        error("Required value was null.")
                    }
                    val _tmpSubtasksCollection_1: MutableList<Task> = _tmpSubtasksCollection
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
