package com.welrinor.up.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welrinor.up.util.HabitDto
import com.welrinor.up.viewmodel.HabitDetailViewModel

/**
 * Builds the detail view model for the habit the dialog was opened with.
 */
class HabitDetailViewModelFactory(private val habitDto: HabitDto) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HabitDetailViewModel(habitDto) as T
}
