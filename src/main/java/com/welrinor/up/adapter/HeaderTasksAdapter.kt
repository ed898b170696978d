package com.welrinor.up.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.databinding.ItemLayoutHeaderTasksBinding
import com.welrinor.up.view.TaskHeaderView

/**
 * The header row of the tasks tab's list (ItemLayoutHeaderTasksBinding), joined before the task
 * rows: onCreate sets it up once, onBind draws it. TaskCallbackSwipe keeps its rows from drag and swipe.
 */
class HeaderTasksAdapter(
    private val onCreate: (ItemLayoutHeaderTasksBinding) -> Unit,
    private val onBind: (ItemLayoutHeaderTasksBinding) -> Unit
) : RecyclerView.Adapter<HeaderTasksAdapter.ViewHolder>(), TaskHeaderView {

    class ViewHolder(val binding: ItemLayoutHeaderTasksBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemLayoutHeaderTasksBinding.inflate(LayoutInflater.from(parent.context), parent, false).also(onCreate))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = onBind(holder.binding)
}
