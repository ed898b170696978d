/*
 * Shows CategoryItem rows in a RecyclerView, with ListAdapter using CategoriesDiffCallback to work
 * out which rows changed between submitted lists. Each ViewHolder sets the row name, marks the
 * current category when choose mode is on, and passes taps on the row to the optional listener.
 */
package com.welrinor.up.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.adapter.diff_util.CategoriesDiffCallback
import com.welrinor.up.databinding.ItemCategorySettingsBinding
import com.welrinor.up.db.model.CategoryItem

/**
 * currentCategory and isChooseMode are fixed at construction, so changing the marked category
 * means building a new adapter; with a null listener, taps do nothing.
 */
class CategorySettingsAdapter(private val currentCategory: Long? = null,
                              private val isChooseMode: Boolean = false, private val listener: ((CategoryItem) -> Unit)? = null
) :
    ListAdapter<CategoryItem, CategorySettingsAdapter.ViewHolder>(CategoriesDiffCallback()) {
    inner class ViewHolder(private val binding: ItemCategorySettingsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CategoryItem) {
            binding.nameCategorySettingsItem.text = item.name
            // The marker's visibility is only written in choose mode; otherwise the row keeps
            // whatever visibility its view already has.
            if (isChooseMode) {
                binding.pointCurrentCategory.visibility = if (item.id == currentCategory) View.VISIBLE else View.GONE
            }

            // The listener is set again on every bind, so a recycled row always reports the item
            // it currently shows.
            binding.root.setOnClickListener {
                listener?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCategorySettingsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
