/*
 * Robolectric tests of the statistics-quality rows behind the level system. Adding an action's
 * qualities writes one row per action type and id with its reward. Removing drops just that row
 * and raises the table's sync version by one. The quality sum and delete queries are checked to
 * match a quality id as a whole entry of a row's list, so 1 does not hit 12. The subscription flag
 * lives in shared App state, so the @After reset keeps its multiplier out of other tests.
 */
package com.welrinor.up.util

import com.welrinor.up.App
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LevelSystemTest {
    @After
    fun unsubscribe() {
        App.appState.activeSubscribe = false
    }

    @Test
    fun statisticsRowsFollowAddAndRemove() = runBlocking {
        val dao = App.db.statisticsQualitiesDao()
        addStatisticsQualities(TypeAction.TASK, 5, listOf(1, 2))
        // Set between the two adds, so only the goal row gets the subscriber factor and the task
        // row keeps plain EXP_TASK.
        App.appState.activeSubscribe = true
        TypeAction.GOAL.addStatisticsQualities(5, listOf(2))

        val task = dao.getByAction(TypeAction.TASK.id, 5)!!
        assertEquals(listOf(1, 2) to EXP_TASK, task.idQualities to task.exp)
        // a subscriber's reward is multiplied
        assertEquals(EXP_GOAL * FACTOR_PRO_LEVEL_SYSTEM, dao.getByAction(TypeAction.GOAL.id, 5)!!.exp)
        // Quality 2 is in both rows, so its sum is the task's plain reward plus the goal's
        // multiplied one.
        assertEquals(EXP_TASK + EXP_GOAL * FACTOR_PRO_LEVEL_SYSTEM, dao.getSumExpByQuality("2"))

        val version = App.db.tableStateDao().getByTableName(dao.fbTableName)!!.version
        removeStatisticsQualities(TypeAction.TASK, 5)
        // only the task's row goes, and the change is marked for sync
        assertNull(dao.getByAction(TypeAction.TASK.id, 5))
        assertNotNull(dao.getByAction(TypeAction.GOAL.id, 5))
        assertEquals(version + 1, App.db.tableStateDao().getByTableName(dao.fbTableName)!!.version)
        TypeAction.GOAL.removeStatisticsQualities(5)
        assertNull(dao.getByAction(TypeAction.GOAL.id, 5))
    }

    @Test
    fun aQualityIsFoundWhereverItStandsInARowsList() = runBlocking {
        val dao = App.db.statisticsQualitiesDao()
        addStatisticsQualities(TypeAction.TASK, 1, listOf(1, 2))
        addStatisticsQualities(TypeAction.TASK, 2, listOf(12))
        // quality 1 leads the first row's list; quality 12 is another quality
        assertEquals(EXP_TASK, dao.getSumExpByQuality("1"))
        dao.deleteAllByQuality("1")
        assertNull(dao.getByAction(TypeAction.TASK.id, 1))
        assertNotNull(dao.getByAction(TypeAction.TASK.id, 2))
    }
}
