/*
 * Holds the sections, optional color resource and click callback that setup applies.
 */
package com.welrinor.up.custom.bottomNavigation.api

data class BottomNavigationConfig(
    val sectionList: List<BottomNavigationSection>,
    val tint: Int? = null,
    val onItemClicked: ((BottomNavigationSection) -> Unit)
)
