/*
 * Checks that skipping a weekly task marks it skipped and inserts a fresh, unresolved copy on the
 * rule's next chosen day, reading both rows back through the task DAO.
 */
package com.welrinor.up.helper

import com.welrinor.up.App
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.db.model.Task
import com.welrinor.up.util.ResultType
import com.welrinor.up.util.TypeRepeatRule
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TasksHelperTest {
    @Test
    fun skippingWeeklyTaskPlansItOnTheNextChosenDay() = runBlocking {
        val dao = App.db.taskDao()
        // 2025-03-03 is a Monday, so with "MO,TH" the next chosen day is Thursday, 6 March.
        val monday = LocalDate.of(2025, 3, 3)
        val id = dao.insert(
            Task(name = "Gym", scheduleDate = monday, scheduleEndDate = monday.plusDays(1),
                repeatRule = RepeatRule(TypeRepeatRule.WEEKLY.value, "MO,TH"))
        )
        // join waits for the skip's job, so both rows are written before they are read.
        skipTask(dao.getById(id)!!).join()

        assertEquals(ResultType.SKIPPED.id, dao.getById(id)!!.resultType)
        // The copy is expected to be the next inserted row, so it is read at id + 1.
        val next = dao.getById(id + 1)!!
        assertEquals("Gym", next.name)
        // The one-day span is kept: from 6 to 7 March.
        assertEquals(LocalDate.of(2025, 3, 6) to LocalDate.of(2025, 3, 7), next.scheduleDate to next.scheduleEndDate)
        assertEquals(null, next.resultType)
    }
}
