/*
 * Room DAO for the goals table. The read queries look up goals by id, completion state, quality
 * and category, some as LiveData. Each write comes in two forms: a raw "Base" query, and a
 * @Transaction wrapper. The wrapper runs the Base query and then calls incrementVersionOrInsert on
 * the table-state row keyed by fbTableName. Callers who need that version bump must use the
 * wrappers, because the Base queries alone leave the version unchanged.
 */
package com.welrinor.up.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.welrinor.up.App
import com.welrinor.up.db.model.Goal
import java.time.LocalDate

@Dao
interface GoalDao : CrudDao<Goal> {

    @Query("SELECT * FROM goals WHERE idGoal = :id")
    suspend fun getById(id: Long): Goal?

    @Query("SELECT COUNT(*) FROM goals")
    suspend fun getAllCount(): Int

    @Query("SELECT * FROM goals WHERE idGoal = :id")
    fun getLiveById(id: Long): LiveData<Goal?>

    @Query("SELECT * FROM goals")
    override fun getAll(): List<Goal>

    @Query("""
        SELECT * FROM goals
        WHERE completedDate IS NOT NULL 
            AND idQuality IS NOT NULL
        ORDER BY idGoal DESC
    """)
    suspend fun getCompletedWithQuality(): List<Goal>

    // Without an active subscription only the first 10 goals are returned
    @Query("""
        SELECT * FROM goals
        WHERE completedDate IS NULL
        ORDER BY idGoal DESC LIMIT :limit
    """)
    /**
     * The default limit is read from App.appState at each call, so a change in subscription takes
     * effect on the next query. With idGoal DESC, the 10 goals kept are the ones with the highest
     * ids.
     */
    suspend fun getNotCompleted(limit: Int = if (App.appState.activeSubscribe) Int.MAX_VALUE else 10): List<Goal>

    /**
     * Room binds the Boolean as 1 or 0. A null idCategory disables the category filter. For
     * example, (false, null) returns every unfinished goal, oldest id first, within the limit.
     */
    @Query("""
        SELECT * FROM goals 
        WHERE ((:isCompleted = 1 AND completedDate IS NOT NULL)
            OR (:isCompleted = 0 AND completedDate IS NULL))
            AND (:idCategory IS NULL OR idCategory = :idCategory)
        ORDER BY idGoal ASC LIMIT :limit
    """)
    fun getActiveLiveDataCategory(
        isCompleted: Boolean,
        idCategory: Long?,
        limit: Int = if (App.appState.activeSubscribe) Int.MAX_VALUE else 10
    ): LiveData<List<Goal>>

    @Query("""
        SELECT COUNT(*) FROM goals g
        INNER JOIN qualities q
        ON g.idQuality = q.idQuality
        WHERE completedDate IS NOT NULL AND q.quality = :qualityType
    """)
    /**
     * The inner join drops goals whose idQuality is null or has no matching quality row.
     */
    fun getCompletedCountByQuality(qualityType: Int): Int

    /**
     * Passing null as newQuality clears the reference on every goal that held oldQuality.
     */
    @Query("UPDATE goals SET idQuality = :newQuality WHERE idQuality = :oldQuality")
    suspend fun changeOldQualityIDBase(oldQuality: Long, newQuality: Long?)

    @Query("UPDATE goals SET completedProgress = :progress WHERE idGoal = :id")
    suspend fun updateProgressBase(id: Long, progress: Int)

    /**
     * Both completion fields are cleared here, while updateCompletedDateBase touches only the
     * date.
     */
    @Query("UPDATE goals SET completedDate = null, completedProgress = null WHERE idGoal = :id")
    suspend fun resetProgressBase(id: Long)

    @Query("UPDATE goals SET completedDate = :date WHERE idGoal = :id")
    suspend fun updateCompletedDateBase(id: Long, date: LocalDate?)

    @Query("UPDATE goals SET idCategory = null WHERE idCategory = :idCategory")
    suspend fun removeCategoryBase(idCategory: Long)

    @Query("UPDATE goals SET idQuality = null WHERE idQuality = :idQuality")
    suspend fun removeQualityBase(idQuality: Int)

    @Query("DELETE FROM goals")
    override suspend fun deleteAllBase()

    /**
     * The % wildcard makes this a prefix match on photoUrl.
     */
    @Query("SELECT * FROM goals WHERE photoUrl LIKE 'https://firebasestorage.googleapis.com%'")
    fun getGoalsWithFirebaseImages(): List<Goal>

    /**
     * This name is the key of the table-state row that the wrappers below increment.
     */
    override val fbTableName: String
        get() = "goals"


    // These functions also update the table state:
    @Transaction
    suspend fun updateProgress(id: Long, progress: Int) {
        updateProgressBase(id, progress)
        // Under @Transaction, the update and the version bump commit together. The version still
        // rises when no row matched the id.
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }
    @Transaction
    suspend fun removeQuality(idQuality: Int) {
        removeQualityBase(idQuality)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }
    @Transaction
    suspend fun removeCategory(idCategory: Long) {
        removeCategoryBase(idCategory)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }
    @Transaction
    suspend fun updateCompletedDate(id: Long, date: LocalDate) {
        // Unlike the Base query, this wrapper accepts only a non-null date, so it cannot clear
        // completion; resetProgress does that.
        updateCompletedDateBase(id,date)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }
    @Transaction
    suspend fun resetProgress(id: Long) {
        resetProgressBase(id)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }
    @Transaction
    override suspend fun deleteAll() {
        deleteAllBase()
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }
    @Transaction
    suspend fun changeOldQualityID(oldQuality: Long, newQuality: Long?) {
        changeOldQualityIDBase(oldQuality,newQuality)
        App.db.tableStateDao().incrementVersionOrInsert(fbTableName)
    }

}
