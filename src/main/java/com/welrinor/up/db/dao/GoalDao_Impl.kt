/*
 * Stores and loads Goal rows in the SQLite table goal through a Room database, converting each row
 * to a Goal and back. Writes go through three adapters built once in init (insert, delete by id,
 * full update by id) or through prepared UPDATE and DELETE statements, and each runs in a write
 * transaction via performSuspending. Reads prepare a SELECT, bind arguments by position, resolve
 * column indexes by name, then step through the rows and build each Goal field by field, passing
 * dates through LocalDateConverter and storing the deleted flag as 0 or 1. Two readers return
 * LiveData that re-runs its query whenever the goal table changes, three block the calling thread,
 * and the rest suspend.
 */
package com.welrinor.up.db.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.welrinor.up.db.LocalDateConverter
import com.welrinor.up.db.model.Goal
import java.time.LocalDate
import kotlin.reflect.KClass

/**
 * Silences warnings about unchecked casts, deprecated or removed APIs and redundant projections
 * for the whole class. It has no effect on what the code does at run time.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class GoalDao_Impl(
    __db: RoomDatabase,
) : GoalDao {
    /**
     * The database that every method runs against. It hands out connections to performSuspending
     * and performBlocking, and its invalidationTracker drives the two LiveData queries, so no
     * method touches SQLite without going through it.
     */
    private val __db: RoomDatabase

    /**
     * Used only by insertBase. It supplies the INSERT text through createQuery and fills the
     * statement's 15 placeholders from a Goal through bind, and it is built once here rather than
     * on every call.
     */
    private val __insertAdapterOfGoal: EntityInsertAdapter<Goal>

    /**
     * Used only by deleteBase. Only the entity's id reaches the statement, so a Goal whose other
     * fields are stale or empty still deletes the row whose key matches.
     */
    private val __deleteAdapterOfGoal: EntityDeleteOrUpdateAdapter<Goal>

    /**
     * Used only by updateBase. It rewrites all 15 columns of the row whose id equals the entity's
     * id, so any field left null in the Goal becomes NULL in the database rather than keeping its
     * old value.
     */
    private val __updateAdapterOfGoal: EntityDeleteOrUpdateAdapter<Goal>
    init {
        this.__db = __db
        this.__insertAdapterOfGoal = object : EntityInsertAdapter<Goal>() {
            // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite choose the key when id is
            // an integer primary key, while any other id is inserted as given. OR ABORT makes a
            // constraint failure, such as a duplicate id, throw and undo this statement.
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `goal` (`id`,`name`,`description`,`startDate`,`deadline`,`progress`,`qualityType`,`max`,`completeDate`,`deleted`,`iconId`,`sortOrder`,`category`,`photoUrl`,`rewardText`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Placeholder positions follow the column list in createQuery exactly, from id at 1 to
            // rewardText at 15. Reordering either the list or these binds would silently store
            // values in the wrong columns, since all of them are loosely typed text or integer
            // values.
            protected override fun bind(statement: SQLiteStatement, entity: Goal) {
                // The id is bound as given, and the SQL applies nullif. A Goal with id 0 gets a
                // fresh key, while a Goal with id 7 tries to insert key 7 and aborts if a row with
                // that key already exists.
                statement.bindLong(1, entity.id)
                // Each nullable field follows the same pattern: a null value is bound as SQL NULL
                // and anything else is bound with the matching type. A Goal with no name therefore
                // stores NULL, not an empty string.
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
                // Dates are stored as whatever text LocalDateConverter produces. If the converter
                // returns null, which it does at least when it cannot turn the date into text, the
                // column gets NULL, and the readers feed that NULL back through toLocalDate.
                val _tmp: String? = LocalDateConverter.fromLocalDate(entity.startDate)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmp)
                }
                val _tmp_1: String? = LocalDateConverter.fromLocalDate(entity.deadline)
                if (_tmp_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp_1)
                }
                // Int fields are widened to Long because bindLong is the only integer binder. The
                // widening never changes the value, so a progress of 42 is stored as the integer
                // 42.
                val _tmpProgress: Int? = entity.progress
                if (_tmpProgress == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpProgress.toLong())
                }
                val _tmpQualityType: Int? = entity.qualityType
                if (_tmpQualityType == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpQualityType.toLong())
                }
                val _tmpMax: Int? = entity.max
                if (_tmpMax == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpMax.toLong())
                }
                val _tmp_2: String? = LocalDateConverter.fromLocalDate(entity.completeDate)
                if (_tmp_2 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmp_2)
                }
                // The Boolean becomes 1 for true and 0 for false, and null stays null and is bound
                // as NULL. The readers map these values back, treating any nonzero integer as
                // true.
                val _tmp_3: Int? = entity.deleted?.let { if (it) 1 else 0 }
                if (_tmp_3 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmp_3.toLong())
                }
                val _tmpIconId: Int? = entity.iconId
                if (_tmpIconId == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpIconId.toLong())
                }
                val _tmpSortOrder: Int? = entity.sortOrder
                if (_tmpSortOrder == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpSortOrder.toLong())
                }
                // category is already a Long, so it is bound without conversion. The readers
                // likewise read it back with getLong and no toInt narrowing.
                val _tmpCategory: Long? = entity.category
                if (_tmpCategory == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpCategory)
                }
                val _tmpPhotoUrl: String? = entity.photoUrl
                if (_tmpPhotoUrl == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpPhotoUrl)
                }
                // rewardText fills the last placeholder, 15. Adding a column means extending both
                // the SQL column list and this sequence at the same position.
                val _tmpRewardText: String? = entity.rewardText
                if (_tmpRewardText == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpRewardText)
                }
            }
        }
        // The delete adapter matches on id alone. If no row has that id, the statement removes
        // nothing and raises no error.
        this.__deleteAdapterOfGoal = object : EntityDeleteOrUpdateAdapter<Goal>() {
            protected override fun createQuery(): String = "DELETE FROM `goal` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: Goal) {
                statement.bindLong(1, entity.id)
            }
        }
        // Both SET `id` = ? and WHERE `id` = ? receive entity.id, so the key itself never changes,
        // and the row chosen is the one with that key. OR ABORT turns a constraint failure into an
        // exception for this statement.
        this.__updateAdapterOfGoal = object : EntityDeleteOrUpdateAdapter<Goal>() {
            protected override fun createQuery(): String = "UPDATE OR ABORT `goal` SET `id` = ?,`name` = ?,`description` = ?,`startDate` = ?,`deadline` = ?,`progress` = ?,`qualityType` = ?,`max` = ?,`completeDate` = ?,`deleted` = ?,`iconId` = ?,`sortOrder` = ?,`category` = ?,`photoUrl` = ?,`rewardText` = ? WHERE `id` = ?"

            // Positions 1 to 15 use the same order and null handling as the insert binder, and
            // position 16 is the WHERE key. The two bind bodies must be kept in step with each
            // other and with the column list.
            protected override fun bind(statement: SQLiteStatement, entity: Goal) {
                // Writing the id back to itself keeps the SET list complete without moving the row
                // to a new key.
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
                val _tmp: String? = LocalDateConverter.fromLocalDate(entity.startDate)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmp)
                }
                val _tmp_1: String? = LocalDateConverter.fromLocalDate(entity.deadline)
                if (_tmp_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp_1)
                }
                val _tmpProgress: Int? = entity.progress
                if (_tmpProgress == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpProgress.toLong())
                }
                val _tmpQualityType: Int? = entity.qualityType
                if (_tmpQualityType == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpQualityType.toLong())
                }
                val _tmpMax: Int? = entity.max
                if (_tmpMax == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpMax.toLong())
                }
                val _tmp_2: String? = LocalDateConverter.fromLocalDate(entity.completeDate)
                if (_tmp_2 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmp_2)
                }
                val _tmp_3: Int? = entity.deleted?.let { if (it) 1 else 0 }
                if (_tmp_3 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmp_3.toLong())
                }
                val _tmpIconId: Int? = entity.iconId
                if (_tmpIconId == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpIconId.toLong())
                }
                val _tmpSortOrder: Int? = entity.sortOrder
                if (_tmpSortOrder == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpSortOrder.toLong())
                }
                val _tmpCategory: Long? = entity.category
                if (_tmpCategory == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpCategory)
                }
                val _tmpPhotoUrl: String? = entity.photoUrl
                if (_tmpPhotoUrl == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpPhotoUrl)
                }
                val _tmpRewardText: String? = entity.rewardText
                if (_tmpRewardText == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpRewardText)
                }
                // This fills the WHERE placeholder. For a Goal whose id is not in the table, the
                // update matches no rows and leaves the table unchanged.
                statement.bindLong(16, entity.id)
            }
        }
    }

    /**
     * Runs the delete in a write transaction (performSuspending with isReadOnly false and
     * inTransaction true). The row count that handle produces is discarded, so callers cannot tell
     * whether a row was actually removed.
     */
    override suspend fun deleteBase(data: Goal) {
        return performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfGoal.handle(_connection, data)
        }
    }

    /**
     * Returns the key of the newly inserted row, so inserting a Goal with id 0 gives back the key
     * SQLite chose. With OR ABORT, a constraint failure surfaces as an exception rather than as a
     * returned value.
     */
    override suspend fun insertBase(data: Goal): Long = performSuspending(__db, false, true) { _connection ->
        val _result: Long = __insertAdapterOfGoal.insertAndReturnId(_connection, data)
        _result
    }

    /**
     * Replaces every column of the matching row inside a write transaction and returns nothing. A
     * missing row is not reported.
     */
    override suspend fun updateBase(data: Goal) {
        return performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfGoal.handle(_connection, data)
        }
    }

    /**
     * Blocks the calling thread while it reads (performBlocking with isReadOnly true and
     * inTransaction false). Unlike the suspend readers, it has to be called off the main thread
     * unless the database allows main-thread queries.
     */
    override fun getAll(): List<Goal> {
        // Ascending order in SQLite puts rows with a NULL sortOrder first. Rows that share a
        // sortOrder come back in no guaranteed order, and deleted rows are not filtered out.
        val _sql: String = "SELECT * FROM goal ORDER BY sortOrder ASC"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SELECT * makes column positions depend on the table's layout, so each index is
                // looked up by name once before the loop. getColumnIndexOrThrow throws if the
                // table lacks any of these 15 columns.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfDeadline: Int = getColumnIndexOrThrow(_stmt, "deadline")
                val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                val _columnIndexOfQualityType: Int = getColumnIndexOrThrow(_stmt, "qualityType")
                val _columnIndexOfMax: Int = getColumnIndexOrThrow(_stmt, "max")
                val _columnIndexOfCompleteDate: Int = getColumnIndexOrThrow(_stmt, "completeDate")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfIconId: Int = getColumnIndexOrThrow(_stmt, "iconId")
                val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
                val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfRewardText: Int = getColumnIndexOrThrow(_stmt, "rewardText")
                // An empty table yields an empty list, never null.
                val _result: MutableList<Goal> = mutableListOf()
                // step advances to the next row and returns false once the rows run out, so the
                // loop body runs exactly once per matching row.
                while (_stmt.step()) {
                    val _item: Goal
                    val _tmpId: Long
                    // id is read without a null check because Goal takes a non-null Long. SQLite
                    // reads a NULL integer as 0.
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
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfStartDate)
                    }
                    // The stored text, or null, goes through LocalDateConverter.toLocalDate, so
                    // the date a Goal gets back depends entirely on that converter matching the
                    // text that fromLocalDate wrote.
                    val _tmpStartDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp)
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfDeadline)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfDeadline)
                    }
                    val _tmpDeadline: LocalDate? = LocalDateConverter.toLocalDate(_tmp_1)
                    val _tmpProgress: Int?
                    if (_stmt.isNull(_columnIndexOfProgress)) {
                        _tmpProgress = null
                    } else {
                        // Integers come back as Long and are narrowed with toInt, which keeps only
                        // the low 32 bits. A stored 4294967297 therefore becomes 1, while values
                        // written from Int fields round-trip unchanged.
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                    }
                    val _tmpQualityType: Int?
                    if (_stmt.isNull(_columnIndexOfQualityType)) {
                        _tmpQualityType = null
                    } else {
                        _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
                    }
                    val _tmpMax: Int?
                    if (_stmt.isNull(_columnIndexOfMax)) {
                        _tmpMax = null
                    } else {
                        _tmpMax = _stmt.getLong(_columnIndexOfMax).toInt()
                    }
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfCompleteDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfCompleteDate)
                    }
                    val _tmpCompleteDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_2)
                    val _tmpIsDeleted: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfIsDeleted)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    }
                    // NULL stays null, 0 becomes false, and any other integer becomes true. A
                    // stored 2, for example, reads as deleted = true.
                    _tmpIsDeleted = if (_tmp_3 == null) null else _tmp_3 != 0
                    val _tmpIconId: Int?
                    if (_stmt.isNull(_columnIndexOfIconId)) {
                        _tmpIconId = null
                    } else {
                        _tmpIconId = _stmt.getLong(_columnIndexOfIconId).toInt()
                    }
                    val _tmpSortOrder: Int?
                    if (_stmt.isNull(_columnIndexOfSortOrder)) {
                        _tmpSortOrder = null
                    } else {
                        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                    }
                    val _tmpCategory: Long?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpRewardText: String?
                    if (_stmt.isNull(_columnIndexOfRewardText)) {
                        _tmpRewardText = null
                    } else {
                        _tmpRewardText = _stmt.getText(_columnIndexOfRewardText)
                    }
                    // The arguments are positional and must follow the order of Goal's constructor
                    // parameters. A swapped pair of Int fields, such as progress and max, would
                    // compile but mix up the values.
                    _item =
                        Goal(_tmpId,_tmpName,_tmpDescription,_tmpStartDate,_tmpDeadline,_tmpProgress,_tmpQualityType,_tmpMax,_tmpCompleteDate,_tmpIsDeleted,_tmpIconId,_tmpSortOrder,_tmpCategory,_tmpPhotoUrl,_tmpRewardText)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts every row in goal, including rows whose deleted flag is set, inside a read-only
     * connection without a transaction.
     */
    override suspend fun getAllCount(): Int {
        val _sql: String = "SELECT COUNT(*) FROM goal"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                // COUNT(*) always produces exactly one row, so the else branch returning 0 only
                // guards against an empty result and is not reached in normal runs.
                if (_stmt.step()) {
                    val _tmp: Int
                    // The count is narrowed from Long to Int and would wrap only above about 2.1
                    // billion rows.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A goal counts as not completed exactly when completeDate is NULL; progress and max play no
     * part here. The deleted flag is not checked.
     */
    override suspend fun getNotCompleted(limit: Int): List<Goal> {
        // NULL sortOrder values come first. LIMIT caps the number of rows after ordering, so the
        // first limit goals in sort order are returned.
        val _sql: String = "SELECT * FROM goal WHERE completeDate is NULL ORDER BY sortOrder ASC LIMIT ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // limit fills the only placeholder. In SQLite a negative LIMIT means no upper
                // bound, so -1 returns every unfinished goal, and 0 returns an empty list.
                _stmt.bindLong(_argIndex, limit.toLong())
                // Binding happens before the column lookup. Both must finish before the first
                // step, because step runs the query with whatever values are bound at that moment.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfDeadline: Int = getColumnIndexOrThrow(_stmt, "deadline")
                val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                val _columnIndexOfQualityType: Int = getColumnIndexOrThrow(_stmt, "qualityType")
                val _columnIndexOfMax: Int = getColumnIndexOrThrow(_stmt, "max")
                val _columnIndexOfCompleteDate: Int = getColumnIndexOrThrow(_stmt, "completeDate")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfIconId: Int = getColumnIndexOrThrow(_stmt, "iconId")
                val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
                val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfRewardText: Int = getColumnIndexOrThrow(_stmt, "rewardText")
                val _result: MutableList<Goal> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Goal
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
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpStartDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp)
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfDeadline)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfDeadline)
                    }
                    val _tmpDeadline: LocalDate? = LocalDateConverter.toLocalDate(_tmp_1)
                    val _tmpProgress: Int?
                    if (_stmt.isNull(_columnIndexOfProgress)) {
                        _tmpProgress = null
                    } else {
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                    }
                    val _tmpQualityType: Int?
                    if (_stmt.isNull(_columnIndexOfQualityType)) {
                        _tmpQualityType = null
                    } else {
                        _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
                    }
                    val _tmpMax: Int?
                    if (_stmt.isNull(_columnIndexOfMax)) {
                        _tmpMax = null
                    } else {
                        _tmpMax = _stmt.getLong(_columnIndexOfMax).toInt()
                    }
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfCompleteDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfCompleteDate)
                    }
                    val _tmpCompleteDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_2)
                    val _tmpIsDeleted: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfIsDeleted)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    }
                    _tmpIsDeleted = if (_tmp_3 == null) null else _tmp_3 != 0
                    val _tmpIconId: Int?
                    if (_stmt.isNull(_columnIndexOfIconId)) {
                        _tmpIconId = null
                    } else {
                        _tmpIconId = _stmt.getLong(_columnIndexOfIconId).toInt()
                    }
                    val _tmpSortOrder: Int?
                    if (_stmt.isNull(_columnIndexOfSortOrder)) {
                        _tmpSortOrder = null
                    } else {
                        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                    }
                    val _tmpCategory: Long?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpRewardText: String?
                    if (_stmt.isNull(_columnIndexOfRewardText)) {
                        _tmpRewardText = null
                    } else {
                        _tmpRewardText = _stmt.getText(_columnIndexOfRewardText)
                    }
                    _item =
                        Goal(_tmpId,_tmpName,_tmpDescription,_tmpStartDate,_tmpDeadline,_tmpProgress,_tmpQualityType,_tmpMax,_tmpCompleteDate,_tmpIsDeleted,_tmpIconId,_tmpSortOrder,_tmpCategory,_tmpPhotoUrl,_tmpRewardText)
                    _result.add(_item)
                }
                // Holds at most limit goals when limit is not negative, and is empty when none
                // match.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Selects goals that have both a quality type and a completion date. There is no ORDER BY, so
     * the order of the list is whatever SQLite produces and callers must not rely on it.
     */
    override suspend fun getCompletedWithQuality(): List<Goal> {
        // IS NOT NULL is used because comparing with = NULL is never true in SQL. A goal with a
        // completeDate but a NULL qualityType is left out.
        val _sql: String = "SELECT * FROM goal WHERE qualityType is NOT NULL AND completeDate is NOT NULL"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfDeadline: Int = getColumnIndexOrThrow(_stmt, "deadline")
                val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                val _columnIndexOfQualityType: Int = getColumnIndexOrThrow(_stmt, "qualityType")
                val _columnIndexOfMax: Int = getColumnIndexOrThrow(_stmt, "max")
                val _columnIndexOfCompleteDate: Int = getColumnIndexOrThrow(_stmt, "completeDate")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfIconId: Int = getColumnIndexOrThrow(_stmt, "iconId")
                val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
                val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfRewardText: Int = getColumnIndexOrThrow(_stmt, "rewardText")
                val _result: MutableList<Goal> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Goal
                    val _tmpId: Long
                    // Even though the query filters on qualityType and completeDate, every column
                    // is still read with its own null check, since the same Goal mapping is used
                    // for all queries.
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
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpStartDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp)
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfDeadline)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfDeadline)
                    }
                    val _tmpDeadline: LocalDate? = LocalDateConverter.toLocalDate(_tmp_1)
                    val _tmpProgress: Int?
                    if (_stmt.isNull(_columnIndexOfProgress)) {
                        _tmpProgress = null
                    } else {
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                    }
                    val _tmpQualityType: Int?
                    if (_stmt.isNull(_columnIndexOfQualityType)) {
                        _tmpQualityType = null
                    } else {
                        _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
                    }
                    val _tmpMax: Int?
                    if (_stmt.isNull(_columnIndexOfMax)) {
                        _tmpMax = null
                    } else {
                        _tmpMax = _stmt.getLong(_columnIndexOfMax).toInt()
                    }
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfCompleteDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfCompleteDate)
                    }
                    val _tmpCompleteDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_2)
                    val _tmpIsDeleted: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfIsDeleted)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    }
                    _tmpIsDeleted = if (_tmp_3 == null) null else _tmp_3 != 0
                    val _tmpIconId: Int?
                    if (_stmt.isNull(_columnIndexOfIconId)) {
                        _tmpIconId = null
                    } else {
                        _tmpIconId = _stmt.getLong(_columnIndexOfIconId).toInt()
                    }
                    val _tmpSortOrder: Int?
                    if (_stmt.isNull(_columnIndexOfSortOrder)) {
                        _tmpSortOrder = null
                    } else {
                        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                    }
                    val _tmpCategory: Long?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpRewardText: String?
                    if (_stmt.isNull(_columnIndexOfRewardText)) {
                        _tmpRewardText = null
                    } else {
                        _tmpRewardText = _stmt.getText(_columnIndexOfRewardText)
                    }
                    _item =
                        Goal(_tmpId,_tmpName,_tmpDescription,_tmpStartDate,_tmpDeadline,_tmpProgress,_tmpQualityType,_tmpMax,_tmpCompleteDate,_tmpIsDeleted,_tmpIconId,_tmpSortOrder,_tmpCategory,_tmpPhotoUrl,_tmpRewardText)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Looks up one goal by key in a read-only connection and returns null when no row has that id.
     */
    override suspend fun getById(id: Long): Goal? {
        val _sql: String = "SELECT * FROM goal WHERE id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The id is bound as a 64-bit integer, matching how the adapters store entity.id.
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfDeadline: Int = getColumnIndexOrThrow(_stmt, "deadline")
                val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                val _columnIndexOfQualityType: Int = getColumnIndexOrThrow(_stmt, "qualityType")
                val _columnIndexOfMax: Int = getColumnIndexOrThrow(_stmt, "max")
                val _columnIndexOfCompleteDate: Int = getColumnIndexOrThrow(_stmt, "completeDate")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfIconId: Int = getColumnIndexOrThrow(_stmt, "iconId")
                val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
                val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfRewardText: Int = getColumnIndexOrThrow(_stmt, "rewardText")
                val _result: Goal?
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
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpStartDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp)
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfDeadline)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfDeadline)
                    }
                    val _tmpDeadline: LocalDate? = LocalDateConverter.toLocalDate(_tmp_1)
                    val _tmpProgress: Int?
                    if (_stmt.isNull(_columnIndexOfProgress)) {
                        _tmpProgress = null
                    } else {
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                    }
                    val _tmpQualityType: Int?
                    if (_stmt.isNull(_columnIndexOfQualityType)) {
                        _tmpQualityType = null
                    } else {
                        _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
                    }
                    val _tmpMax: Int?
                    if (_stmt.isNull(_columnIndexOfMax)) {
                        _tmpMax = null
                    } else {
                        _tmpMax = _stmt.getLong(_columnIndexOfMax).toInt()
                    }
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfCompleteDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfCompleteDate)
                    }
                    val _tmpCompleteDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_2)
                    val _tmpIsDeleted: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfIsDeleted)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    }
                    _tmpIsDeleted = if (_tmp_3 == null) null else _tmp_3 != 0
                    val _tmpIconId: Int?
                    if (_stmt.isNull(_columnIndexOfIconId)) {
                        _tmpIconId = null
                    } else {
                        _tmpIconId = _stmt.getLong(_columnIndexOfIconId).toInt()
                    }
                    val _tmpSortOrder: Int?
                    if (_stmt.isNull(_columnIndexOfSortOrder)) {
                        _tmpSortOrder = null
                    } else {
                        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                    }
                    val _tmpCategory: Long?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpRewardText: String?
                    if (_stmt.isNull(_columnIndexOfRewardText)) {
                        _tmpRewardText = null
                    } else {
                        _tmpRewardText = _stmt.getText(_columnIndexOfRewardText)
                    }
                    _result =
                        Goal(_tmpId,_tmpName,_tmpDescription,_tmpStartDate,_tmpDeadline,_tmpProgress,_tmpQualityType,_tmpMax,_tmpCompleteDate,_tmpIsDeleted,_tmpIconId,_tmpSortOrder,_tmpCategory,_tmpPhotoUrl,_tmpRewardText)
                } else {
                    // A missing id yields null instead of an exception, so callers must handle the
                    // null case.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns LiveData backed by the invalidation tracker. The block below runs whenever the
     * observed LiveData needs a value and again after any write to the goal table, not only after
     * writes to this id.
     */
    override fun getLiveById(id: Long): LiveData<Goal?> {
        val _sql: String = "SELECT * FROM goal WHERE id = ?"
        // The argument false means the query runs outside a transaction. arrayOf("goal") lists the
        // only table whose changes trigger a re-query, so changes to other tables do not refresh
        // this value.
        return __db.invalidationTracker.createLiveData(arrayOf("goal"), false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // id is captured by the lambda and bound again on every re-run, so the LiveData
                // stays tied to the same key for its whole life.
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfDeadline: Int = getColumnIndexOrThrow(_stmt, "deadline")
                val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                val _columnIndexOfQualityType: Int = getColumnIndexOrThrow(_stmt, "qualityType")
                val _columnIndexOfMax: Int = getColumnIndexOrThrow(_stmt, "max")
                val _columnIndexOfCompleteDate: Int = getColumnIndexOrThrow(_stmt, "completeDate")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfIconId: Int = getColumnIndexOrThrow(_stmt, "iconId")
                val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
                val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfRewardText: Int = getColumnIndexOrThrow(_stmt, "rewardText")
                val _result: Goal?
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
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpStartDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp)
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfDeadline)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfDeadline)
                    }
                    val _tmpDeadline: LocalDate? = LocalDateConverter.toLocalDate(_tmp_1)
                    val _tmpProgress: Int?
                    if (_stmt.isNull(_columnIndexOfProgress)) {
                        _tmpProgress = null
                    } else {
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                    }
                    val _tmpQualityType: Int?
                    if (_stmt.isNull(_columnIndexOfQualityType)) {
                        _tmpQualityType = null
                    } else {
                        _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
                    }
                    val _tmpMax: Int?
                    if (_stmt.isNull(_columnIndexOfMax)) {
                        _tmpMax = null
                    } else {
                        _tmpMax = _stmt.getLong(_columnIndexOfMax).toInt()
                    }
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfCompleteDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfCompleteDate)
                    }
                    val _tmpCompleteDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_2)
                    val _tmpIsDeleted: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfIsDeleted)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    }
                    _tmpIsDeleted = if (_tmp_3 == null) null else _tmp_3 != 0
                    val _tmpIconId: Int?
                    if (_stmt.isNull(_columnIndexOfIconId)) {
                        _tmpIconId = null
                    } else {
                        _tmpIconId = _stmt.getLong(_columnIndexOfIconId).toInt()
                    }
                    val _tmpSortOrder: Int?
                    if (_stmt.isNull(_columnIndexOfSortOrder)) {
                        _tmpSortOrder = null
                    } else {
                        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                    }
                    val _tmpCategory: Long?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpRewardText: String?
                    if (_stmt.isNull(_columnIndexOfRewardText)) {
                        _tmpRewardText = null
                    } else {
                        _tmpRewardText = _stmt.getText(_columnIndexOfRewardText)
                    }
                    _result =
                        Goal(_tmpId,_tmpName,_tmpDescription,_tmpStartDate,_tmpDeadline,_tmpProgress,_tmpQualityType,_tmpMax,_tmpCompleteDate,_tmpIsDeleted,_tmpIconId,_tmpSortOrder,_tmpCategory,_tmpPhotoUrl,_tmpRewardText)
                } else {
                    // After the goal is deleted, the next re-run emits null, so observers see the
                    // removal as a null value.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns live, sorted goals filtered by category and completion state, with at most limit
     * rows. Like getLiveById, it recomputes after any write to the goal table.
     */
    override fun getActiveLiveDataCategory(
        isCompleted: Boolean,
        idCategory: Long?,
        limit: Int,
    ): LiveData<List<Goal>> {
        // Placeholder 1 tests whether a category was given, and 2 is the category to match. 3
        // picks completed or unfinished goals, and 4 is the row limit. With idCategory null the
        // first CASE yields 1, so every category passes, including NULL. With idCategory 5, only
        // goals whose category equals 5 pass, and a NULL category never matches.
        val _sql: String = "SELECT * FROM goal WHERE CASE WHEN ? IS NOT NULL THEN category = ? ELSE 1 END AND CASE WHEN ? = 1 THEN completeDate IS NOT NULL ELSE completeDate IS NULL END ORDER BY sortOrder ASC LIMIT ?"
        return __db.invalidationTracker.createLiveData(arrayOf("goal"), false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // idCategory fills both placeholder 1 and placeholder 2, because SQL positional
                // placeholders cannot be reused. Both must receive the same value for the CASE to
                // make sense.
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
                // The flag is sent as 1 or 0 because the SQL compares it with = 1. true selects
                // goals with a completeDate, and false selects goals without one.
                val _tmp: Int = if (isCompleted) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex = 4
                // As in getNotCompleted, a negative limit removes the upper bound and 0 returns no
                // rows.
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfDeadline: Int = getColumnIndexOrThrow(_stmt, "deadline")
                val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                val _columnIndexOfQualityType: Int = getColumnIndexOrThrow(_stmt, "qualityType")
                val _columnIndexOfMax: Int = getColumnIndexOrThrow(_stmt, "max")
                val _columnIndexOfCompleteDate: Int = getColumnIndexOrThrow(_stmt, "completeDate")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfIconId: Int = getColumnIndexOrThrow(_stmt, "iconId")
                val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
                val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfRewardText: Int = getColumnIndexOrThrow(_stmt, "rewardText")
                val _result: MutableList<Goal> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Goal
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
                    // _tmp already holds the completion flag in this method, so the per-row
                    // temporaries start at _tmp_1 here. Their meaning matches the other readers,
                    // shifted by one name.
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpStartDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_1)
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfDeadline)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfDeadline)
                    }
                    val _tmpDeadline: LocalDate? = LocalDateConverter.toLocalDate(_tmp_2)
                    val _tmpProgress: Int?
                    if (_stmt.isNull(_columnIndexOfProgress)) {
                        _tmpProgress = null
                    } else {
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                    }
                    val _tmpQualityType: Int?
                    if (_stmt.isNull(_columnIndexOfQualityType)) {
                        _tmpQualityType = null
                    } else {
                        _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
                    }
                    val _tmpMax: Int?
                    if (_stmt.isNull(_columnIndexOfMax)) {
                        _tmpMax = null
                    } else {
                        _tmpMax = _stmt.getLong(_columnIndexOfMax).toInt()
                    }
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfCompleteDate)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfCompleteDate)
                    }
                    val _tmpCompleteDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_3)
                    val _tmpIsDeleted: Boolean?
                    val _tmp_4: Int?
                    if (_stmt.isNull(_columnIndexOfIsDeleted)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    }
                    _tmpIsDeleted = if (_tmp_4 == null) null else _tmp_4 != 0
                    val _tmpIconId: Int?
                    if (_stmt.isNull(_columnIndexOfIconId)) {
                        _tmpIconId = null
                    } else {
                        _tmpIconId = _stmt.getLong(_columnIndexOfIconId).toInt()
                    }
                    val _tmpSortOrder: Int?
                    if (_stmt.isNull(_columnIndexOfSortOrder)) {
                        _tmpSortOrder = null
                    } else {
                        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                    }
                    val _tmpCategory: Long?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpRewardText: String?
                    if (_stmt.isNull(_columnIndexOfRewardText)) {
                        _tmpRewardText = null
                    } else {
                        _tmpRewardText = _stmt.getText(_columnIndexOfRewardText)
                    }
                    _item =
                        Goal(_tmpId,_tmpName,_tmpDescription,_tmpStartDate,_tmpDeadline,_tmpProgress,_tmpQualityType,_tmpMax,_tmpCompleteDate,_tmpIsDeleted,_tmpIconId,_tmpSortOrder,_tmpCategory,_tmpPhotoUrl,_tmpRewardText)
                    _result.add(_item)
                }
                // A new list is built on every re-run, so observers receive a fresh List each time
                // rather than a changed copy of the old one.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets or clears only completeDate for one goal, inside a write transaction. Other columns,
     * including progress, stay untouched.
     */
    override suspend fun updateCompletedDateBase(id: Long, date: LocalDate?) {
        val _sql: String = "UPDATE goal SET completeDate = ? WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // A null date is bound as NULL, which makes the goal count as unfinished for
                // getNotCompleted and for getActiveLiveDataCategory with isCompleted false.
                val _tmp: String? = LocalDateConverter.fromLocalDate(date)
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp)
                }
                _argIndex = 2
                _stmt.bindLong(_argIndex, id)
                // step executes the UPDATE. The number of changed rows is not read, so an unknown
                // id passes without error.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Writes the given progress for one goal as is. Nothing here compares it with max, and
     * getCompletedCountByQuality treats progress at or above max as finished.
     */
    override suspend fun updateProgressBase(id: Long, progress: Int) {
        val _sql: String = "UPDATE goal SET progress = ? WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // progress fills placeholder 1 and id fills placeholder 2, matching their order in
                // the SQL text.
                _stmt.bindLong(_argIndex, progress.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Sets progress to 0 and clears completeDate in one statement, so no reader ever sees a goal
     * with progress reset but a completion date still set.
     */
    override suspend fun resetProgressBase(id: Long) {
        val _sql: String = "UPDATE goal SET progress = 0, completeDate = NULL WHERE id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Blocks the calling thread and counts goals of one quality type that have reached their
     * target. This uses progress >= max rather than completeDate, so it can disagree with
     * getCompletedWithQuality.
     */
    override fun getCompletedCountByQuality(qualityType: Int): Int {
        // A row with progress 10 and max 10 is counted, and one with 9 and 10 is not. If either
        // value is NULL the comparison is NULL and the row is skipped, and the deleted flag is not
        // checked.
        val _sql: String = "SELECT COUNT(*) FROM goal WHERE progress >= max AND qualityType = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, qualityType.toLong())
                val _result: Int
                // COUNT(*) returns one row even when nothing matches, giving 0 through the first
                // branch.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Detaches every goal from the given category by setting category to NULL; the goals
     * themselves are kept. Afterwards they match getActiveLiveDataCategory only when idCategory is
     * null.
     */
    override suspend fun removeCategoryBase(idCategory: Long) {
        val _sql: String = "UPDATE goal SET category = NULL WHERE category = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, idCategory)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Clears qualityType wherever it equals idQuality. Afterwards those goals drop out of
     * getCompletedWithQuality and out of every count from getCompletedCountByQuality.
     */
    override suspend fun removeQualityBase(idQuality: Int) {
        val _sql: String = "UPDATE goal SET qualityType = NULL WHERE qualityType = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, idQuality.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Moves every goal from quality type oldQuality to newQuality in one statement. Passing null
     * for newQuality binds NULL, which has the same effect as removeQualityBase.
     */
    override suspend fun changeOldQualityIDBase(oldQuality: Long, newQuality: Long?) {
        val _sql: String = "UPDATE goal SET qualityType = ? WHERE qualityType = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // newQuality fills placeholder 1 (the new value) and oldQuality fills placeholder
                // 2 (the match). Swapping them would move goals in the opposite direction.
                if (newQuality == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindLong(_argIndex, newQuality)
                }
                _argIndex = 2
                _stmt.bindLong(_argIndex, oldQuality)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Blocks the calling thread and returns goals whose photoUrl starts with a fixed storage URL
     * prefix. Rows are returned in no particular order.
     */
    override fun getGoalsWithFirebaseImages(): List<Goal> {
        // The only % wildcard sits at the end, so the pattern is a prefix match. SQLite's LIKE
        // ignores ASCII case by default, and a NULL photoUrl never matches.
        val _sql: String = "SELECT * FROM goal WHERE photoUrl LIKE 'https://firebasestorage.googleapis.com%'"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfDeadline: Int = getColumnIndexOrThrow(_stmt, "deadline")
                val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                val _columnIndexOfQualityType: Int = getColumnIndexOrThrow(_stmt, "qualityType")
                val _columnIndexOfMax: Int = getColumnIndexOrThrow(_stmt, "max")
                val _columnIndexOfCompleteDate: Int = getColumnIndexOrThrow(_stmt, "completeDate")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _columnIndexOfIconId: Int = getColumnIndexOrThrow(_stmt, "iconId")
                val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
                val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _columnIndexOfRewardText: Int = getColumnIndexOrThrow(_stmt, "rewardText")
                val _result: MutableList<Goal> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Goal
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
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpStartDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp)
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfDeadline)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfDeadline)
                    }
                    val _tmpDeadline: LocalDate? = LocalDateConverter.toLocalDate(_tmp_1)
                    val _tmpProgress: Int?
                    if (_stmt.isNull(_columnIndexOfProgress)) {
                        _tmpProgress = null
                    } else {
                        _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
                    }
                    val _tmpQualityType: Int?
                    if (_stmt.isNull(_columnIndexOfQualityType)) {
                        _tmpQualityType = null
                    } else {
                        _tmpQualityType = _stmt.getLong(_columnIndexOfQualityType).toInt()
                    }
                    val _tmpMax: Int?
                    if (_stmt.isNull(_columnIndexOfMax)) {
                        _tmpMax = null
                    } else {
                        _tmpMax = _stmt.getLong(_columnIndexOfMax).toInt()
                    }
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfCompleteDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfCompleteDate)
                    }
                    val _tmpCompleteDate: LocalDate? = LocalDateConverter.toLocalDate(_tmp_2)
                    val _tmpIsDeleted: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfIsDeleted)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    }
                    _tmpIsDeleted = if (_tmp_3 == null) null else _tmp_3 != 0
                    val _tmpIconId: Int?
                    if (_stmt.isNull(_columnIndexOfIconId)) {
                        _tmpIconId = null
                    } else {
                        _tmpIconId = _stmt.getLong(_columnIndexOfIconId).toInt()
                    }
                    val _tmpSortOrder: Int?
                    if (_stmt.isNull(_columnIndexOfSortOrder)) {
                        _tmpSortOrder = null
                    } else {
                        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                    }
                    val _tmpCategory: Long?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        _tmpCategory = _stmt.getLong(_columnIndexOfCategory)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    val _tmpRewardText: String?
                    if (_stmt.isNull(_columnIndexOfRewardText)) {
                        _tmpRewardText = null
                    } else {
                        _tmpRewardText = _stmt.getText(_columnIndexOfRewardText)
                    }
                    _item =
                        Goal(_tmpId,_tmpName,_tmpDescription,_tmpStartDate,_tmpDeadline,_tmpProgress,_tmpQualityType,_tmpMax,_tmpCompleteDate,_tmpIsDeleted,_tmpIconId,_tmpSortOrder,_tmpCategory,_tmpPhotoUrl,_tmpRewardText)
                    _result.add(_item)
                }
                // Returns an empty list when no goal has a matching photo address.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row from goal in a write transaction, including rows not flagged as deleted.
     * Any LiveData from this class then re-runs and emits null or an empty list.
     */
    override suspend fun deleteAllBase() {
        val _sql: String = "DELETE FROM goal"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A DELETE produces no rows, so a single step runs it to completion.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reports which type converters must be supplied to this DAO from outside.
     */
    public companion object {
        /**
         * The list is empty because LocalDateConverter is called directly through its type name
         * and not through an instance, so nothing has to be supplied to this class.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
