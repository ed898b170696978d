/*
 * Describes one menu item: its item id, drawable resource and label.
 */
package com.welrinor.up.custom.bottomNavigation.api

import androidx.annotation.DrawableRes

data class BottomNavigationSection(
    val id: Int,
    @DrawableRes val iconRes: Int,
    val title: String
)
