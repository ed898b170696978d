package com.welrinor.up.adapter.diff_util

import androidx.recyclerview.widget.DiffUtil
import com.welrinor.up.db.model.CategoryItem

/**
 * ItemCallback for the category lists: the same row is the same id, unchanged content is data-class equality.
 */
class CategoriesDiffCallback : DiffUtil.ItemCallback<CategoryItem>() {
    override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem) = oldItem == newItem
}
