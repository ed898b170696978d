/*
 * Collects sections, tint and click listener from DSL calls, then build packs them into a config;
 * fields never set default to no sections, no tint and a listener that does nothing.
 */
package com.welrinor.up.custom.bottomNavigation.builders

import androidx.annotation.ColorRes

import com.welrinor.up.custom.bottomNavigation.api.BottomNavigationConfig
import com.welrinor.up.custom.bottomNavigation.api.BottomNavigationSection

class BottomNavigationConfigBuilder {

    private var tintRes: Int? = null
    private var sections: MutableList<BottomNavigationSection> = mutableListOf()
    private var onItemClicked: ((BottomNavigationSection) -> Unit) = {}

    fun sections(builder: BottomNavigationSectionsBlockBuilder.() -> Unit) {
        val sectionBlock = BottomNavigationSectionsBlockBuilder().apply(builder).build()

        // Both sections overloads replace rather than append, so only the last call's sections
        // survive.
        this.sections.clear()
        this.sections.addAll(sectionBlock.sections)
    }

    fun sections(sectionList: List<BottomNavigationSection>) {
        this.sections.clear()
        this.sections.addAll(sectionList)
    }

    fun onItemClicked(listener: (BottomNavigationSection) -> Unit) {
        this.onItemClicked = listener
    }

    /**
     * Stores a color resource id, which is turned into a color state list only when setup applies
     * it.
     */
    fun tint(@ColorRes colorSelectorIdRes: Int) {
        this.tintRes = colorSelectorIdRes
    }

    fun build() = BottomNavigationConfig(
        sectionList = this.sections,
        tint = this.tintRes,
        onItemClicked = this.onItemClicked
    )
}
