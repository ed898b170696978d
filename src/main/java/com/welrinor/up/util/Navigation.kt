package com.welrinor.up.util

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.custom.TabNav
import com.welrinor.up.fragment.BaseFragment
import com.welrinor.up.fragment.GoalFragment
import com.welrinor.up.fragment.HabitFragment
import com.welrinor.up.fragment.HomeFragment
import com.welrinor.up.fragment.LifeBalanceFragment
import com.welrinor.up.fragment.PomodoroFragment
import com.welrinor.up.fragment.ProfileFragment
import com.welrinor.up.fragment.TaskFragment
import java.util.Stack

/** The tab the app opens on and falls back to: the one saved under PREF_HOME_TAB_ITEM while the bar holds it, else home. */
val MAIN_TAB: String
    get() = App.sharedPrefs.getString(PREF_HOME_TAB_ITEM, TAB_HOME)?.takeIf { it in listItemsMenu } ?: TAB_HOME

/** The tags of the bottom bar, in order, as saved under PREF_BOTTOM_MENU_ITEMS (comma separated). */
val listItemsMenu: List<String>
    get() = App.sharedPrefs.getString(PREF_BOTTOM_MENU_ITEMS, "").orEmpty().split(",").filter { it.isNotEmpty() }

fun String.getMenuItemIdByTab(): Int = TabNav.fromTag(this)?.menuId ?: 0

fun String.getMenuItemResIconByTab(): Int = TabNav.fromTag(this)?.iconRes ?: 0

fun String.getMenuItemResTextByTab(): Int = TabNav.fromTag(this)?.textRes ?: 0

/** The tab whose stack is on screen. */
private var currentTab = MAIN_TAB

/** The first screen of a tab; null for a tab whose screen the app does not have. */
private fun rootFragment(tag: String): BaseFragment? = when (tag) {
    TAB_HOME -> HomeFragment(tag)
    TAB_PROFILE -> ProfileFragment(tag)
    TAB_LIFE -> LifeBalanceFragment(tag)
    TAB_TASKS -> TaskFragment(tag)
    TAB_HABITS -> HabitFragment(tag)
    TAB_POMODORO -> PomodoroFragment(tag)
    TAB_GOALS -> GoalFragment(tag)
    else -> null
}

private fun stackOf(tag: String) = App.stacksFragments.getOrPut(tag) { Stack<BaseFragment>() }

/**
 * Shows fragment in the main container. The screens the stacks keep are detached, not removed:
 * removal clears a fragment's view models, which a screen shown again from its stack still holds.
 * The other screens in the container, and those in dropped (taken off a stack), are removed.
 */
private fun FragmentActivity.display(fragment: BaseFragment, animate: Boolean, dropped: List<Fragment> = emptyList()) {
    val kept = App.stacksFragments.values.flatten()
    val transaction = supportFragmentManager.beginTransaction()
    if (animate) transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
    kept.filter { it !== fragment }.forEach { transaction.detach(it) }
    (supportFragmentManager.fragments.filter { it.id == R.id.mainFragmentLayout } + dropped)
        .filter { it !in kept && (it.isAdded || it.isDetached) }.distinct().forEach { transaction.remove(it) }
    if (fragment.isAdded || fragment.isDetached) transaction.attach(fragment) else transaction.add(R.id.mainFragmentLayout, fragment)
    transaction.commitAllowingStateLoss()
}

/**
 * Shows tab tag with the top of its own stack, so a tab comes back as it was left. With args the
 * tab starts over at its first screen, which receives them.
 */
fun showTab(activity: AppCompatActivity, tag: String, args: Bundle? = null) {
    val stack = stackOf(tag)
    val dropped = if (args != null) stack.toList().also { stack.clear() } else emptyList()
    if (stack.isEmpty()) stack.push(rootFragment(tag)?.apply { arguments = args } ?: return)
    currentTab = tag
    activity.display(stack.peek(), false, dropped)
}

/** Opens fragment on top of stackTag's stack; back returns to the screen below. */
fun pushFragment(from: Fragment, stackTag: String, fragment: BaseFragment, animate: Boolean) {
    stackOf(stackTag).push(fragment)
    currentTab = stackTag
    from.requireActivity().display(fragment, animate)
}

/** Makes fragment the only screen of stackTag's stack and shows it. */
fun replaceFragments(from: Fragment, stackTag: String, fragment: BaseFragment, animate: Boolean) {
    val dropped = stackOf(stackTag).toList()
    stackOf(stackTag).apply { clear() }.push(fragment)
    currentTab = stackTag
    from.requireActivity().display(fragment, animate, dropped)
}

/**
 * Back within the current tab: the screen below on its stack; from a tab's first screen, the
 * main tab; from the main tab's first screen, the app closes.
 */
fun backPressed(activity: AppCompatActivity, bottomBar: BottomNavigationView) {
    val stack = stackOf(currentTab)
    when {
        stack.size > 1 -> {
            stack.pop()
            activity.display(stack.peek(), true)
        }
        currentTab != MAIN_TAB -> {
            // Selecting the item runs MainActivity's listener, which shows the tab; a tab
            // outside the bar is left through showTab directly.
            if (bottomBar.selectedItemId == MAIN_TAB.getMenuItemIdByTab()) showTab(activity, MAIN_TAB)
            else bottomBar.selectedItemId = MAIN_TAB.getMenuItemIdByTab()
        }
        else -> activity.finish()
    }
}
