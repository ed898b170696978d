package com.welrinor.up.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.welrinor.up.App
import com.welrinor.up.db.model.StatisticDto
import com.welrinor.up.db.model.Task
import org.joda.time.DateTime
import org.joda.time.LocalDate

@Dao
interface TaskDao : CrudDao<Task>, StatisticDao {

    /**
     * Key under which tableStateDao keeps this table's version. Every wrapping write below bumps
     * it.
     */
    override val fbTableName: String
        get() = "tasks"

    /**
     * Clears only the removal records that have the task column set. Records for other tables are
     * kept.
     */
    @Query("DELETE FROM ${DbConstants.REMOVED_TABLE_NAME} WHERE ${DbConstants.TASK_REMOVED_TABLE_NAME} IS NOT NULL")
    suspend fun deleteAllDeletedTaskBase()

    @Query("DELETE FROM ${DbConstants.TASK_SCHEMA_NAME}")
    override fun deleteAllBase()

    /**
     * Counterpart of deleteAllDeletedTaskBase. It removes the removal records whose task column is
     * NULL.
     */
    @Query("DELETE FROM ${DbConstants.REMOVED_TABLE_NAME} WHERE ${DbConstants.TASK_REMOVED_TABLE_NAME} IS NULL")
    suspend fun deleteAllNullTaskBase()

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME}")
    override fun getAll(): List<Task>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id=:id LIMIT 1")
    suspend fun getById(id: Long): Task

    /**
     * AND binds tighter than OR, so this matches (date in range AND category) OR (duration AND
     * category). LIMIT caps the combined result. A null idCategory matches no row here, because "=
     * NULL" is never true in SQL.
     */
    @Query(
        "SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE date BETWEEN :startDate AND :endDate AND id_category=:idCategory OR " +
                "duration=:duration AND id_category=:idCategory LIMIT :limit")
    /**
     * BETWEEN is inclusive at both ends and compares strings, so startDate and endDate must use
     * the same text format as the stored date column.
     */
    fun getItems(
        duration: Int, idCategory: Long?,
        startDate: String, endDate: String,
        limit: Int = Int.MAX_VALUE
    ):
            List<Task>

    /**
     * A row whose key already exists is skipped without error and the stored row is kept. The
     * caller gets no signal for skipped rows.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertItemsBase(items: List<Task>)

    /**
     * The insert and the version bump share one transaction. If either throws, both roll back, so
     * the version never moves without the data or the other way round. The version rises even when
     * every row was ignored.
     */
    @Transaction
    suspend fun insertItems(items: List<Task>) {
        insertItemsBase(items)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    @Query("UPDATE ${DbConstants.TASK_SCHEMA_NAME} SET completed = :completed, completed_date = :date WHERE id = :id")
    suspend fun updateCompletedAndCompleteDateBase(completed:Boolean?, date: DateTime?, id: Long)

    @Transaction
    suspend fun updateCompletedAndCompleteDate(completed:Boolean?, date: DateTime?, id: Long) {
        updateCompletedAndCompleteDateBase(completed, date, id)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * "IS 1" matches only a true flag. Rows where completed is NULL or 0 are left out.
     */
    @Query("SELECT COUNT(*) FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_quality=:qualityType AND completed IS 1")
    fun getCompletedCountByQuality(qualityType: Int): Int

    @Query("UPDATE ${DbConstants.TASK_SCHEMA_NAME} SET id_category=null WHERE id_category=:idCategory")
    suspend fun removeCategoryBase(idCategory: Long)

    @Transaction
    suspend fun removeCategory(idCategory: Long) {
        removeCategoryBase(idCategory)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    @Query("UPDATE ${DbConstants.TASK_SCHEMA_NAME} SET id_quality=null WHERE id_quality=:idQuality")
    suspend fun removeQualityBase(idQuality: Int)

    @Transaction
    suspend fun removeQuality(idQuality: Int){
        removeQualityBase(idQuality)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * Passing null as newQuality clears the quality from every task that had oldQuality.
     */
    @Query("UPDATE ${DbConstants.TASK_SCHEMA_NAME} SET id_quality=:newQuality WHERE id_quality=:oldQuality")
    suspend fun changeOldQualityIDBase(oldQuality: Long, newQuality: Long?)

    /**
     * Bumps the version even when no task had oldQuality.
     */
    @Transaction
    suspend fun changeOldQualityID(oldQuality: Long, newQuality: Long?) {
        changeOldQualityIDBase(oldQuality, newQuality)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * The parentheses make id_goal apply to both OR branches. Without them a duration match would
     * return tasks of any goal.
     */
    @Query(
        "SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_goal = :goalId AND " +
                "(date BETWEEN :startDate AND :endDate AND id_category = :idCategory OR duration = :duration " +
                "AND id_category = :idCategory) ORDER BY completed_date DESC")
    /**
     * In SQLite, NULLs sort lowest, so under DESC the rows with no completed_date come last.
     */
    fun getLiveDataSubtasksOfGoal(
        goalId: Long, duration: Int, idCategory: Long?,
        startDate: String, endDate: String
    ): LiveData<List<Task>>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_goal = :goalId AND " +
            "date = :date AND id_category = :idCategory ORDER BY completed_date DESC")
    fun getLiveDataSubtasksOfGoal(goalId: Long, date: LocalDate, idCategory: Long?): LiveData<List<Task>>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_goal = :goalId AND " +
            "date < :date AND id_category = :idCategory ORDER BY date DESC")
    fun getLiveDataSubtasksOfGoalBeforeDate(goalId: Long, date: LocalDate, idCategory: Long?):
            LiveData<List<Task>>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_goal is NULL " +
            "AND (date BETWEEN :startDate AND :endDate AND id_category = :idCategory OR duration = :duration AND " +
            "id_category = :idCategory) ORDER BY date DESC LIMIT :limit")
    fun getLiveDataWithoutGoalsTasks(
        duration: Int, idCategory: Long?,
        startDate: String, endDate: String,
        limit: Int = Int.MAX_VALUE
    ): LiveData<List<Task>>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_goal is NULL " +
            "AND date = :date AND id_category = :idCategory ORDER BY date DESC LIMIT :limit")
    fun getLiveDataWithoutGoalsTasks(
        date: LocalDate,
        idCategory: Long?,
        limit: Int = Int.MAX_VALUE
    ):
            LiveData<List<Task>>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_goal is NULL AND " +
            "date < :date AND id_category = :idCategory ORDER BY date DESC LIMIT :limit")
    fun getLiveDataWithoutGoalsTasksBeforeDate(date: LocalDate, idCategory: Long?, limit: Int = Int.MAX_VALUE):
            LiveData<List<Task>>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_goal is NULL AND date = :date AND id_category = :idCategory LIMIT :limit")
    fun getWithoutGoalsTasks(date: LocalDate, idCategory: Long?, limit: Int = Int.MAX_VALUE):
            List<Task>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_goal is NULL " +
            "AND (date BETWEEN :startDate AND :endDate AND id_category = :idCategory OR duration = :duration AND " +
            "id_category = :idCategory) ORDER BY date DESC LIMIT :limit")
    fun getWithoutGoalsTasks(
        duration: Int, idCategory: Long?,
        startDate: String, endDate: String,
        limit: Int = Int.MAX_VALUE
    ): List<Task>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_goal is NULL AND " +
            "date < :date AND id_category = :idCategory ORDER BY date DESC LIMIT :limit")
    fun getWithoutGoalsTasksBeforeDate(date: LocalDate, idCategory: Long?, limit: Int = Int.MAX_VALUE):
            List<Task>

    /**
     * IS, unlike "=", treats NULL as a value, so a null idCategory returns the tasks that have no
     * category.
     */
    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE ${DbConstants.TASK_SCHEMA_NAME}.id_category IS :idCategory ORDER BY date DESC LIMIT :limit")
    fun getAllLiveData(idCategory: Long?, limit: Int = Int.MAX_VALUE): LiveData<List<Task>>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_category IS :idCategory AND id_goal IS null ORDER BY date DESC LIMIT :limit")
    fun getAllLiveDataWithoutGoalsTasks(idCategory: Long?, limit: Int = Int.MAX_VALUE): LiveData<List<Task>>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_category IS :idCategory AND id_goal = :goalId ORDER BY date DESC")
    fun getAllLiveDataSubtasksOfGoal(goalId: Long, idCategory: Long?): LiveData<List<Task>>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE date<:date AND id_category IS :idCategory ORDER BY date DESC LIMIT :limit")
    fun getBeforeDate(date: LocalDate, idCategory: Long?, limit: Int = Int.MAX_VALUE): List<Task>

    /**
     * ifnull maps a missing goal to goalId, so this returns the goal's tasks plus every task with
     * no goal at all.
     */
    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE ifnull(id_goal,:goalId)=:goalId")
    suspend fun getTasksOfGoal(goalId: Long): List<Task>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_parent_task = :idParentTask AND " +
            "id_category = :idCategory ORDER BY completed_date DESC LIMIT :limit")
    fun getLiveSubtasksOfTask(idParentTask: Long, idCategory: Long?, limit: Int = Int.MAX_VALUE):
            LiveData<List<Task>>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_parent_task = :idParentTask " +
            "ORDER BY completed_date DESC LIMIT :limit")
    suspend fun getSubtasksOfTask(idParentTask: Long, limit: Int = Int.MAX_VALUE): List<Task>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE date = :date AND id_category = :idCategory ORDER BY completed_date DESC LIMIT :limit")
    fun getLiveData(date: LocalDate, idCategory: Long?, limit: Int = Int.MAX_VALUE): LiveData<List<Task>>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_goal is NULL AND (date BETWEEN :startDate AND :endDate AND id_category = :idCategory OR duration = :duration AND id_category = :idCategory) ORDER BY date ASC LIMIT :limit")
    fun getLiveData(
        duration: Int, idCategory: Long?,
        startDate: String, endDate: String,
        limit: Int = Int.MAX_VALUE
    ): LiveData<List<Task>>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_goal IS null AND date < :date AND id_category = :idCategory ORDER BY date DESC LIMIT :limit")
    fun getLiveDataBeforeDate(date: LocalDate, idCategory: Long?, limit: Int = Int.MAX_VALUE): LiveData<List<Task>>

    @Query("SELECT COUNT(*) FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE (date = :date AND id_category = :idCategory OR duration = :duration AND id_category = :idCategory) AND completed IS 1")
    suspend fun getCompletedCount(duration: Int, date: LocalDate, idCategory: Long?): Int

    @Query("SELECT COUNT(*) FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE (date = :date AND id_category = :idCategory OR duration = :duration AND id_category = :idCategory)")
    suspend fun getActiveCount(duration: Int, date: LocalDate, idCategory: Long?): Int

    @Query("SELECT COUNT(*) FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE (date = :date AND id_category = :idCategory OR duration = :duration AND id_category = :idCategory) AND id_goal is NULL AND completed IS 1")
    suspend fun getCompletedCountWithoutGoals(duration: Int, date: LocalDate, idCategory: Long?): Int

    @Query("SELECT COUNT(*) FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE (date = :date AND id_category = :idCategory OR duration = :duration AND id_category = :idCategory) AND id_goal is NULL")
    suspend fun getActiveCountWithoutGoals(duration: Int, date: LocalDate, idCategory: Long?): Int

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE date = :date AND completed IS 1 AND id_category = :idCategory ORDER BY completed_date ASC LIMIT :limit")
    fun getItems(date: LocalDate, idCategory: Long?, limit: Int = Int.MAX_VALUE): List<Task>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_quality is not null and completed IS 1")
    suspend fun getCompletedWithQuality(): List<Task>

    /**
     * Groups on the exact stored completed_date value, so each distinct stored value gets its own
     * count.
     */
    @Query("SELECT completed_date AS date, COUNT(*) AS count FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE completed IS 1 AND completed_date BETWEEN :from AND :to GROUP BY completed_date")
    override suspend fun getStatisticByDays(from: DateTime, to: DateTime): List<StatisticDto>

    @Query("SELECT date AS date, COUNT(*) AS count FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE completed IS 1 AND date BETWEEN :from AND :to GROUP BY date")
    override suspend fun getStatisticByLocalDate(from: LocalDate, to: LocalDate): List<StatisticDto>

    /**
     * Rows whose stored date strftime cannot parse yield NULL and are never counted for any year.
     */
    @Query("SELECT date AS date, COUNT(*) AS count FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE completed IS 1 AND CAST(strftime('%Y', date) AS INTEGER) = :year GROUP BY date")
    override suspend fun getStatisticYear(year: Int): List<StatisticDto>

    @Transaction
    suspend fun deleteAllDeletedTask(){
        deleteAllDeletedTaskBase()
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * Not suspend, like deleteAllBase, so it must be called off the main thread.
     */
    @Transaction
    override fun deleteAll(){
        deleteAllBase()
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    @Transaction
    suspend fun deleteAllNullTask(){
        deleteAllNullTaskBase()
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    @Query("DELETE FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_goal = :goalId")
    suspend fun deleteAllByGoalBase(goalId: Long)

    @Transaction
    suspend fun deleteAllByGoal(goalId: Long){
        deleteAllByGoalBase(goalId)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * Writes the literal text 'Day', so the duration column's converter must read that same text.
     */
    @Query("UPDATE ${DbConstants.TASK_SCHEMA_NAME} SET duration = 'Day' WHERE duration is NULL")
    suspend fun setAllDurationNullToDurationDayBase()

    @Transaction
    suspend fun setAllDurationNullToDurationDay() {
        setAllDurationNullToDurationDayBase()
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * Any dated task loses its duration, so afterwards it is found only through its date branch in
     * the OR queries.
     */
    @Query("UPDATE ${DbConstants.TASK_SCHEMA_NAME} SET duration = NULL WHERE date IS NOT NULL")
    suspend fun setAllWithDateToDurationNullBase()

    @Transaction
    suspend fun setAllWithDateToDurationNull() {
        setAllWithDateToDurationNullBase()
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

}
