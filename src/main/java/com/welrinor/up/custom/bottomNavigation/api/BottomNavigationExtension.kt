/*
 * Builds a config from the DSL block, rebuilds the view's menu from its sections, then applies the
 * optional tint to both icons and labels.
 */
package com.welrinor.up.custom.bottomNavigation.api

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welrinor.up.custom.bottomNavigation.builders.BottomNavigationConfigBuilder

fun BottomNavigationView.setup(builder: BottomNavigationConfigBuilder.() -> Unit = {}) {
    val config = BottomNavigationConfigBuilder().apply(builder).build()
    this.setBottomNavigationSections(config)
    this.setBottomNavigationTint(config)
}

private fun BottomNavigationView.setBottomNavigationSections(config: BottomNavigationConfig) {
    // Clearing first means calling setup again replaces the existing items instead of adding to
    // them.
    this.menu.clear()

    config.sectionList.forEachIndexed { i, section ->
        val item = menu.add(0, section.id, i, section.title)
        item.setIcon(AppCompatResources.getDrawable(this.context, section.iconRes))

        // onItemClicked hears the section; returning false leaves the click unconsumed so the
        // view's own selection handling still runs.
        item.setOnMenuItemClickListener {
            this.isSelected = true
            config.onItemClicked(section)

            false
        }
    }
}

private fun BottomNavigationView.setBottomNavigationTint(config: BottomNavigationConfig) {
    // With no tint set, the view's current colors are left unchanged.
    config.tint?.also {
        this.itemIconTintList = ContextCompat.getColorStateList(this.context, it)
        this.itemTextColor = ContextCompat.getColorStateList(this.context, it)
    }
}
