/*
 * Joins five habit and task counters into one ProductivityData snapshot and passes each snapshot
 * to viewModel.calcProductivity; the call suspends while it collects.
 */
package com.welrinor.up.fragment

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun HomeFragment.observeProductivity() {
  // combine emits nothing until each of the five flows has emitted once, then emits again whenever
  // any flow changes, using the latest value of every flow.
  combine(
          viewModelHabit.activeHabitsCount,
          viewModelHabit.completedHabitsCount,
          viewModel.activeTasksCount,
          viewModel.completedTasksCount,
          viewModel.skippedTasksCount,
      ) { activeHabits, completedHabits, activeTasks, completedTasks, skippedTasks ->
        HomeFragment.ProductivityData(
            activeHabits,
            completedHabits,
            activeTasks,
            completedTasks,
            skippedTasks,
        )
      }
      .collectLatest { data ->
        viewModel.calcProductivity(
            data.activeHabits,
            data.completedHabits,
            data.activeTasks,
            data.completedTasks,
            data.skippedTasks,
        )
      }
}
