package com.welrinor.up.fragment

import android.view.View
import com.welrinor.up.util.HabitDto

internal fun HomeFragment.updateHabitListVisibility(habitList: List<HabitDto>) {
    // Shows the home habit list only when it has items; GONE, unlike INVISIBLE, also frees its
    // space.
    binding.recyclerHabitHome.visibility = if (habitList.isNotEmpty()) View.VISIBLE else View.GONE
    // Asks for a new layout pass so surrounding views reflow after the visibility change.
    binding.recyclerHabitHome.requestLayout()
}
