/*
 * Collects the habit list flow until cancelled and passes each emitted list to onHabitListChanged.
 */
package com.welrinor.up.fragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun HomeFragment.observeHabitList() {
  // collectLatest cancels a still-running onHabitListChanged when a newer list arrives.
  viewModelHabit.habitDtoList.collectLatest { onHabitListChanged(it) }
}
