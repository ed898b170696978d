/*
 * Exercises the Room database the app builds through App.db: tasks with their relations, habits
 * and their schedules, per-table version rows, and the type converters. Each test body runs inside
 * io, because the DAOs' blocking reads refuse the main thread, and works from one fixed day so
 * that dates are predictable. Inserts return ids that the later queries and relations use, and the
 * table-state rows keep a version per table that DAO writes raise. The converter test reads raw
 * SQLite columns to pin down the text format that the queries compare against.
 */
package com.welrinor.up.db

import androidx.test.core.app.ApplicationProvider
import com.welrinor.up.App
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.HabitSchedule
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.db.model.StatisticsQualities
import com.welrinor.up.db.model.Task
import com.welrinor.up.io
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Round trips through the database as the app builds it (App.onCreate, App.db).
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private lateinit var db: AppDatabase
    private val day = LocalDate.of(2025, 3, 1)

    @Before
    fun setUp() {
        ApplicationProvider.getApplicationContext<App>()
        // The tests use the same database instance the app builds, not a separate in-memory one.
        db = App.db
    }

    // Blocking DAO reads refuse the main thread, as in the app.

    @Test
    fun tasksComeBackByDateByDurationAndAsGoalSubtasks() = io {
        val tasks = db.taskDao()
        val category = db.categoryDao().insert(CategoryItem(name = "Work"))
        val quality = db.qualityDao().insert(QualityItem(name = "Focus", color = "#336699"))
        // Five tasks are set up: a dated one with category, quality, time and weekly rule; one on
        // the next day; a subtask of the dated one; one with duration 1 and no date; and one tied
        // to goal 7.
        val dated = tasks.insert(Task(name = "dated", scheduleDate = day, scheduleTime = LocalTime.of(9, 5),
            category = category, qualityType = quality.toInt(), repeatRule = RepeatRule("WEEKLY", "MO,FR")))
        tasks.insert(Task(name = "next day", scheduleDate = day.plusDays(1)))
        tasks.insert(Task(name = "sub", parentTask = dated, scheduleDate = day))
        tasks.insert(Task(name = "this week", duration = 1))
        tasks.insert(Task(name = "of goal", goalId = 7, scheduleDate = day))

        // With goals excluded, only "dated" returns: the next-day task has another date, the
        // subtask comes nested under its parent, the undated one has no date, and the goal's task
        // is left out.
        val byDate = tasks.getTasksByDateFlow(day, null, excludeGoals = true).first()
        assertEquals(listOf("dated"), byDate.map { it.task.name })
        with(byDate.single()) {
            assertEquals("Work", this.category?.name)
            assertEquals("#336699", this.quality?.color)
            assertEquals(listOf("sub"), subtasks.map { it.name })
            assertEquals(RepeatRule("WEEKLY", "MO,FR"), task.repeatRule)
            assertEquals(LocalTime.of(9, 5), task.scheduleTime)
        }
        // With goals included, "of goal" joins the list, and sorting removes any dependence on row
        // order.
        assertEquals(listOf("dated", "of goal"), tasks.getTasksByDate(day, null, false).mapNotNull { it.name }.sorted())
        // Filtering by the category id keeps only the task in that category.
        assertEquals(listOf("dated"), tasks.getTasksByDateFlow(day, category, excludeGoals = false).first().map { it.task.name })

        // A duration list holds the tasks planned for that period plus the dated ones inside its range.
        val byDuration = tasks.getTasksByDurationFlow(1, null, "20250301", "20250301", true).first()
        // Both range ends are the same yyyyMMdd text, so the range covers a single day.
        assertEquals(listOf("dated", "this week"), byDuration.mapNotNull { it.task.name }.sorted())
        // The someday list for duration 1 returns just the undated task.
        assertEquals(listOf("this week"), tasks.getSomedayTasks(null, 1, true).map { it.name })

        // Goal 7 reaches its task through both the flow and the blocking query, and the dated
        // task's id finds its single subtask.
        assertEquals(listOf("of goal"), tasks.getAllSubtasksOfGoalFlow(7, null).first().map { it.task.name })
        assertEquals(listOf("of goal"), tasks.getTasksOfGoal(7).map { it.name })
        assertEquals(listOf("sub"), tasks.getSubtasksOfTask(dated).map { it.name })
    }

    @Test
    fun finishingATaskStoresDateAndResultAndCountsInStatistics() = io {
        val tasks = db.taskDao()
        val id = tasks.insert(Task(name = "t", scheduleDate = day, repeatRule = RepeatRule("DAILY", "")))
        // Completing with shouldClearRepeatRule saves the flag and the date and drops the daily
        // rule.
        tasks.updateCompletedAndCompleteDate(true, day, 0, id, shouldClearRepeatRule = true)
        with(tasks.getById(id)!!) {
            assertEquals(true, completed)
            assertEquals(day, completeDate)
            assertNull(repeatRule)
        }
        // The year statistic reads year and month out of the stored yyyyMMdd text.
        val year = tasks.getStatisticYear(2025).single()
        // The one completed task gives a single row with month 3 and count 1, and the year before
        // has no rows.
        assertEquals(listOf(3, 2025, 1), listOf(year.month, year.year, year.count))
        assertEquals(0, tasks.getStatisticYear(2024).size)
        // Today's list keeps a task finished today and drops one finished on another day.
        assertEquals(1, tasks.getTasksBeforeDate("20250301", "20250301", null, true).size)
        // The same query for the next day finds nothing, because the task was finished on another
        // day.
        assertEquals(0, tasks.getTasksBeforeDate("20250302", "20250302", null, true).size)
    }

    @Test
    fun habitWithRemindersAndItsScheduleByDate() = io {
        val reminders = listOf(LocalTime.of(8, 0), LocalTime.of(21, 30))
        val habitId = db.habitDao().insert(Habit(name = "Read", goal = 3, reminders = reminders,
            lastCheckDate = LocalDateTime.of(2025, 3, 1, 7, 45)))
        db.habitDao().insert(Habit(name = "Walk"))
        // Reminders and lastCheckDate survive the round trip unchanged.
        with(db.habitDao().getById(habitId)!!) {
            assertEquals(reminders, this.reminders)
            assertEquals(LocalDateTime.of(2025, 3, 1, 7, 45), lastCheckDate)
        }
        // A habit inserted without reminders reads back an empty list, not null.
        assertEquals(emptyList<LocalTime>(), db.habitDao().getAll().single { it.name == "Walk" }.reminders)

        val schedules = db.habitScheduleDao()
        schedules.insert(HabitSchedule(habitId = habitId, date = day, goal = 3, value = 2))
        schedules.insert(HabitSchedule(habitId = habitId, date = day.plusDays(2), goal = 3, value = 3))
        // Schedules exist on the day and two days later; the day between, and an id with no habit
        // behind it, both give null.
        assertEquals(2L, schedules.getByDate(habitId, day)!!.value)
        assertNull(schedules.getByDate(habitId, day.plusDays(1)))
        assertNull(schedules.getByDate(habitId + 1, day))
        // The last schedule of a habit is the one with the later date.
        assertEquals(day.plusDays(2), schedules.getLastByHabit(habitId)!!.date)

        schedules.deleteScheduleByHabitAndDate(habitId, day)
        assertEquals(listOf(day.plusDays(2)), schedules.getAllByHabitId(habitId).map { it.date })
        // Two inserts and one delete are three writes to habits_schedule, which leaves its version
        // at 3.
        assertEquals(3, db.tableStateDao().getByTableName("habits_schedule")!!.version)
    }

    @Test
    fun tableStateVersionStartsAtOneAndRisesPerWrite() = io {
        val states = db.tableStateDao()
        states.incrementVersionOrInsert("tasks")
        states.incrementVersionOrInsert("tasks")
        states.incrementVersionOrInsert("goals")
        // Incrementing creates a row at 1 and then adds 1, so two calls for tasks give 2.
        assertEquals(2, states.getByTableName("tasks")!!.version)
        assertEquals(1, states.getByTableName("goals")!!.version)
        states.updateVersionOrInsert(9, "goals")
        states.updateVersionOrInsert(4, "habits")
        // Updating sets the value outright and inserts the row when absent, so goals becomes 9 and
        // habits starts at 4.
        assertEquals(mapOf("tasks" to 2, "goals" to 9, "habits" to 4), states.getAll().associate { it.tableName to it.version })
        // A write through a DAO bumps its own table's version.
        db.taskDao().insert(Task(name = "t"))
        // A task insert through the DAO raises tasks from 2 to 3.
        assertEquals(3, states.getByTableName("tasks")!!.version)
    }

    @Test
    fun convertersWriteTheTextTheQueriesRead() = io {
        db.taskDao().insert(Task(scheduleDate = day, scheduleTime = LocalTime.of(9, 5)))
        db.habitDao().insert(Habit(reminders = listOf(LocalTime.of(8, 0), LocalTime.of(21, 30)), lastCheckDate = LocalDateTime.of(2025, 3, 1, 7, 45)))
        val sql = db.openHelper.readableDatabase
        sql.query("SELECT scheduleDate, scheduleTime FROM Task").use {
            it.moveToFirst()
            // Dates are stored as yyyyMMdd text and times as HHmm text.
            assertEquals(listOf("20250301", "0905"), listOf(it.getString(0), it.getString(1)))
        }
        sql.query("SELECT reminders, lastCheckDate FROM Habit").use {
            it.moveToFirst()
            // A list of times is joined with commas, and a date-time is the date text, a comma,
            // then the time text.
            assertEquals(listOf("0800,2130", "20250301,0745"), listOf(it.getString(0), it.getString(1)))
        }
        // A six-digit text with a two-digit year is also read, here into the 2000s.
        assertEquals(LocalDate.of(2025, 3, 1), LocalDateConverter.toLocalDate("250301"))
        assertEquals(listOf(1, 15, 31), ListIntConverter.toList(ListIntConverter.fromList(listOf(1, 15, 31))))
        // A null column becomes an empty list.
        assertEquals(emptyList<LocalTime>(), ListLocalTimeConverter.toList(null))
        // experience for no quality is read back with its empty list
        db.statisticsQualitiesDao().insert(StatisticsQualities(exp = 5))
        // A row with no qualities reads back an empty id list, not null.
        assertEquals(emptyList<Int>(), db.statisticsQualitiesDao().getAll().single().idQualities)
    }
}
