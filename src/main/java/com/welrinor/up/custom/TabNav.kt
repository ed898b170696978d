/*
 * Maps each bottom-bar tab to its tag, menu item id, icon and title. The two lookups turn a saved
 * tag or a tapped menu id back into a tab.
 */
package com.welrinor.up.custom

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.welrinor.up.R

/**
 * The tabs MainActivity's bottom bar can hold: the saved tag, its menu item id, icon and title.
 */
enum class TabNav(val tag: String, @IdRes val menuId: Int, @DrawableRes val iconRes: Int, @StringRes val textRes: Int) {
    /**
     * Each tag and each menuId is distinct, so each lookup finds at most one tab.
     */
    HOME("tab_home", R.id.home, R.drawable.ic_home_28, R.string.Home),
    TASKS("tab_tasks", R.id.tasks, R.drawable.ic_list_24, R.string.Tasks),
    GOALS("tab_goals", R.id.goals, R.drawable.ic_goals_24, R.string.Goals),
    POMODORO("tab_pomodoro", R.id.pomo, R.drawable.ic_hourglass_24, R.string.Pomodoro),
    HABITS("tab_habits", R.id.habits, R.drawable.ic_fire_24, R.string.Habits),
    LIFE("tab_life", R.id.life, R.drawable.ic_lifecycle_24, R.string.Life);

    companion object {
        /**
         * An unknown tag gives null rather than a default tab.
         */
        fun fromTag(tag: String): TabNav? = entries.firstOrNull { it.tag == tag }

        /**
         * A menu id that belongs to no tab gives null.
         */
        fun fromMenuId(menuId: Int): TabNav? = entries.firstOrNull { it.menuId == menuId }
    }
}
