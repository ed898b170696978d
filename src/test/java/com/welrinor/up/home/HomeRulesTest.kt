/*
 * Tests three home rules directly, without a screen: the level curve from calcLevelProgress, the
 * productivity percent that HomeViewModel computes, and the habit streaks that Habit.toDto derives
 * from schedule rows written to the database.
 */
package com.welrinor.up.home

import androidx.test.core.app.ApplicationProvider
import com.welrinor.up.App
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.HabitSchedule
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.util.LevelProgress
import com.welrinor.up.util.calcLevelProgress
import com.welrinor.up.viewmodel.HomeViewModel
import com.welrinor.up.viewmodel.toDto
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {

    @Test
    fun levelThresholdsGrowWithTheSquare() {
        // The thresholds seen here are 75, 300 and 675, which is 75 × (level − 1)²; a level starts
        // at 0 percent.
        assertEquals(LevelProgress(1, 0f), calcLevelProgress(0))
        // 74 of 75 is 98.67 percent, shown as 98, so the share is cut down rather than rounded;
        // likewise (188 − 75) / 225 = 50.2 gives the 50 below.
        assertEquals(LevelProgress(1, 98f), calcLevelProgress(74))
        assertEquals(LevelProgress(2, 0f), calcLevelProgress(75))
        // level 2 spans 75..300
        assertEquals(LevelProgress(2, 50f), calcLevelProgress(188))
        // 675 = 75 × 3², the start of level 4.
        assertEquals(LevelProgress(4, 0f), calcLevelProgress(675))
    }

    @Test
    fun productivityLeavesSkippedTasksOut() {
        val vm = HomeViewModel()
        // With the five skipped tasks left out, 2 done out of 4 counted gives 50.
        vm.calcProductivity(activeHabits = 1, completedHabits = 1, activeTasks = 1, completedTasks = 1, skippedTasks = 5)
        assertEquals(50, vm.productivityPercent.value)
        // When the only tasks are skipped ones, there is nothing to count and the percent is 0.
        vm.calcProductivity(0, 0, 0, 0, 3)
        assertEquals(0, vm.productivityPercent.value)
    }

    @Test
    fun streaksBreakOnlyOnMissedPlannedDays() = runBlocking {
        // Getting the application context makes Robolectric create App before App.db is used.
        ApplicationProvider.getApplicationContext<App>()
        // Mondays and Wednesdays: a run of three ends on a missed Wednesday, the run now is two
        val wednesday = LocalDate.of(2025, 3, 19)
        val habit = Habit(name = "Gym", goal = 2, repeatRule = RepeatRule(type = "WEEKLY", byDate = "MO,WE"))
        val dto = withContext(Dispatchers.IO) {
            habit.id = App.db.habitDao().insert(habit)
            // Going back from Wednesday 19 March gives 24 Feb (Mon), 26 Feb (Wed), 3 Mar (Mon), 12
            // Mar (Wed) and 17 Mar (Mon); the planned 5 and 10 March have no rows.
            listOf(23L, 21L, 16L, 7L, 2L).map { wednesday.minusDays(it) }
                .forEach { App.db.habitScheduleDao().insert(HabitSchedule(habitId = habit.id, date = it, goal = 2, value = 2)) }
            // today's partial amount does not check the day and does not end the run
            App.db.habitScheduleDao().insert(HabitSchedule(habitId = habit.id, date = wednesday, goal = 2, value = 1))
            habit.toDto(wednesday)
        }
        // The current run is 12 and 17 March, and the longest is 24 Feb to 3 Mar.
        assertEquals(2, dto.currentStreak)
        assertEquals(3, dto.maxStreak)
        assertEquals(false, dto.checkedToday)
        // Today's 1 out of a goal of 2.
        assertEquals(0.5f, dto.progressDay)
    }
}
