/*
 * Declares callbacks for one Habit: setup with a nullable Habit, then notices of save, removal,
 * quality change and category change.
 */
package com.welrinor.up.view

import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.StatisticsQualities

interface EditHabitView {
    fun init(habit: Habit?)
    fun onSavedHabit(isNewHabit: Boolean)
    fun onRemovedHabit(habit: Habit, statQualities: List<StatisticsQualities>?)
    fun changeQuality(quality: QualityItem?)
    fun changeCategory(nameCategory: String?)
}
