/*
 * Room data access for the task table: reading, inserting, updating and deleting tasks, plus
 * per-day counts of completed tasks. Each write has a Base query that Room generates and a
 * @Transaction wrapper. The wrapper runs that query and then bumps the table's version through
 * tableStateDao, keyed by fbTableName. Callers go through the wrappers so that every change to
 * tasks also moves that version.
 */
package com.welrinor.up.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.welrinor.up.App
import com.welrinor.up.db.model.Task
import com.welrinor.up.util.StatisticDto
import java.time.LocalDate
import java.time.LocalDateTime

@Dao
interface TaskDao : CrudDao<Task>, StatisticDao, TaskFlowDao {

    /**
     * Key under which this table's version row is read and bumped in tableStateDao.
     */
    override val fbTableName: String
        get() = "tasks"

    @Query("DELETE FROM ${DbConstants.TASK_SCHEMA_NAME}")
    override suspend fun deleteAllBase()

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME}")
    override fun getAll(): List<Task>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id=:id LIMIT 1")
    suspend fun getById(id: Long): Task?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertItemsBase(items: List<Task>)

    /**
     * The write and the version bump commit or roll back together. With IGNORE, rows whose key
     * conflicts are skipped silently, and the version is still bumped even if every row was
     * skipped.
     */
    @Transaction
    suspend fun insertItems(items: List<Task>) {
        insertItemsBase(items)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    @Query("UPDATE ${DbConstants.TASK_SCHEMA_NAME} SET completed = :completed, completed_date = :date WHERE id = :id")
    suspend fun updateCompletedAndCompleteDateBase(completed:Boolean?, date: LocalDate?, resultType: Int?, id: Long, shouldClearRepeatRule: Boolean)

    /**
     * shouldClearRepeatRule is set when the task is finished (completed or skipped): its repeat
     * rule is cleared then, since the next occurrence already carries it.
     */
    @Transaction
    suspend fun updateCompletedAndCompleteDate(completed:Boolean?, completeDate: LocalDate?, resultType: Int?, id: Long, shouldClearRepeatRule: Boolean) {
        updateCompletedAndCompleteDateBase(completed, completeDate, resultType, id, shouldClearRepeatRule)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * Detaches tasks from the category instead of deleting them.
     */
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
     * Rows with a null id_goal also match, because ifnull replaces the null with goalId. For
     * goalId 5, a null row gives 5 = 5 and is returned, while id_goal 3 gives 3 = 5 and is not.
     */
    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE ifnull(id_goal,:goalId)=:goalId")
    suspend fun getTasksOfGoal(goalId: Long): List<Task>

    @Query("SELECT * FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_parent_task = :idParentTask " +
            "ORDER BY completed_date DESC LIMIT :limit")
    /**
     * The default limit of Int.MAX_VALUE returns all subtasks. Under DESC, SQLite puts null
     * completed_date rows last.
     */
    suspend fun getSubtasksOfTask(idParentTask: Long, limit: Int = Int.MAX_VALUE): List<Task>

    @Update
    suspend fun updateAll(tasks: List<Task>)

    // The plain-list forms of the TaskFlowDao queries, for the widget (their SQL is in TaskDao_Impl).
    fun getTasksByDate(date: LocalDate?, idCategory: Long?, excludeGoals: Boolean, limit: Int = Int.MAX_VALUE): List<Task>

    fun getTasksBeforeDate(todaySchedule: String, todayComplete: String, idCategory: Long?, excludeGoals: Boolean, limit: Int = Int.MAX_VALUE): List<Task>

    fun getTasksByDuration(duration: Int, idCategory: Long?, startDate: String, endDate: String, excludeGoals: Boolean, limit: Int = Int.MAX_VALUE): List<Task>

    fun getSomedayTasks(idCategory: Long?, somedayConstant: Int, excludeGoals: Boolean): List<Task>

    /**
     * IS 1 leaves out both false and null completed values. BETWEEN includes both ends, and rows
     * are grouped by their exact completed_date value.
     */
    @Query("SELECT completed_date AS date, COUNT(*) AS count FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE completed IS 1 AND completed_date BETWEEN :from AND :to GROUP BY completed_date")
    override suspend fun getStatisticByDays(from: LocalDateTime, to: LocalDateTime): List<StatisticDto>

    @Query("SELECT date AS date, COUNT(*) AS count FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE completed IS 1 AND date BETWEEN :from AND :to GROUP BY date")
    override suspend fun getStatisticByLocalDate(from: LocalDate, to: LocalDate): List<StatisticDto>

    /**
     * The year is taken from the date column as text and compared as an integer, so rows whose
     * date strftime cannot parse are left out.
     */
    @Query("SELECT date AS date, COUNT(*) AS count FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE completed IS 1 AND CAST(strftime('%Y', date) AS INTEGER) = :year GROUP BY date")
    override suspend fun getStatisticYear(year: Int): List<StatisticDto>

    @Transaction
    override suspend fun deleteAll(){
        deleteAllBase()
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

    /**
     * Unlike getTasksOfGoal, rows with a null id_goal are not deleted, since comparing null with =
     * is never true.
     */
    @Query("DELETE FROM ${DbConstants.TASK_SCHEMA_NAME} WHERE id_goal = :goalId")
    suspend fun deleteAllByGoalBase(goalId: Long)

    @Transaction
    suspend fun deleteAllByGoal(goalId: Long){
        deleteAllByGoalBase(goalId)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

}
