package com.welrinor.up.helper

import android.app.Activity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.chip.ChipGroup
import com.welrinor.up.databinding.ItemChipCategoryBinding
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.util.getContrastingTextColor
import com.welrinor.up.util.getThemeColor
import com.welrinor.up.util.withAlpha

/**
 * Fills the group with one chip per category, the one with selectedId checked, in the accent
 * colour of the activity's theme. Tapping a chip selects its category; tapping the checked one
 * again clears the filter, and onSelect gets null.
 */
fun ChipGroup.setCategoryChips(
    items: List<CategoryItem>,
    selectedId: Long?,
    onSelect: (Long?) -> Unit,
    inflater: LayoutInflater,
    activity: Activity
) {
    val accent = getThemeColor(android.R.attr.colorAccent, activity)
    val checked = intArrayOf(android.R.attr.state_checked)
    removeAllViews()
    isSingleSelection = true
    items.forEach { item ->
        val chip = ItemChipCategoryBinding.inflate(inflater, this, false).root
        chip.id = View.generateViewId()
        chip.text = item.name
        chip.isCheckable = true
        chip.isChecked = item.id == selectedId
        chip.chipBackgroundColor = ColorStateList(arrayOf(checked, intArrayOf()), intArrayOf(accent, accent.withAlpha(0.15f)))
        chip.setTextColor(ColorStateList(arrayOf(checked, intArrayOf()), intArrayOf(accent.getContrastingTextColor(), accent)))
        chip.setOnClickListener { onSelect(if (chip.isChecked) item.id else null) }
        addView(chip)
    }
}
