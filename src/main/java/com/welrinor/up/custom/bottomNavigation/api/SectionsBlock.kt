/*
 * Wraps the section list produced by the nested sections DSL block.
 */
package com.welrinor.up.custom.bottomNavigation.api

data class SectionsBlock(
    val sections: List<BottomNavigationSection>
)
