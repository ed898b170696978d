/*
 * Reacts to a new habit list: the adapter gets the list first, then the level is recalculated,
 * then the list's visibility is updated on the main thread.
 */
package com.welrinor.up.fragment

import com.welrinor.up.util.HabitDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.onHabitListChanged(habitList: List<HabitDto>) {
  adapterHabits.submitHabits(habitList.toList())
  viewModel.calcLevel()
  withContext(Dispatchers.Main) { updateHabitListVisibility(habitList) }
}
