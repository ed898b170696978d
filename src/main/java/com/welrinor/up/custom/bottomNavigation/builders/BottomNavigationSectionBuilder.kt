/*
 * Gathers id, icon and title for one section through DSL calls; any field left unset keeps its
 * initial default in the built section, and a later call to the same setter overwrites an earlier
 * one.
 */
package com.welrinor.up.custom.bottomNavigation.builders

import androidx.annotation.DrawableRes

import com.welrinor.up.custom.bottomNavigation.api.BottomNavigationSection

class BottomNavigationSectionBuilder {

    private var _id: Int = -1
    private var _iconRes: Int = -1
    private var _title: String = ""

    fun id(id: Int) {
        this._id = id
    }

    fun iconRes(@DrawableRes iconRes: Int) {
        this._iconRes = iconRes
    }

    fun title(title: String) {
        this._title = title
    }

    fun build() = BottomNavigationSection(
        id = this._id,
        iconRes = this._iconRes,
        title = this._title
    )
}
