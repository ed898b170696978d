/*
 * Each section call builds one section at once and appends it, so sections keep call order; a
 * section call with an empty block still adds a section with default fields.
 */
package com.welrinor.up.custom.bottomNavigation.builders

import com.welrinor.up.custom.bottomNavigation.api.BottomNavigationSection
import com.welrinor.up.custom.bottomNavigation.api.SectionsBlock

class BottomNavigationSectionsBlockBuilder {

    private var sections: MutableList<BottomNavigationSection> = mutableListOf()

    fun section(builder: BottomNavigationSectionBuilder.() -> Unit = {}) {
        this.sections.add(BottomNavigationSectionBuilder().apply(builder).build())
    }

    fun build() = SectionsBlock(
        sections = this.sections
    )
}
