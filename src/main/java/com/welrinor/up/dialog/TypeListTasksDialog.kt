/*
 * Builds one flat, fixed list of rows from headers, fixed choices and one row per Duration entry;
 * a two-type adapter draws headers and choices from that list, and no data is loaded. A tap passes
 * the row's type and duration to onSelect and closes the sheet. Rows other than the Duration ones
 * pass a duration of 0.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogTypeListTasksBinding
import com.welrinor.up.databinding.ItemDurationChooseBinding
import com.welrinor.up.databinding.ItemListHeaderTypeTaskListBinding
import com.welrinor.up.util.Duration
import com.welrinor.up.util.TAG_PLANNING_ALL
import com.welrinor.up.util.TAG_PLANNING_TODAY
import com.welrinor.up.util.TAG_PLANNING_WITHOUT_DATE
import com.welrinor.up.util.TAG_PLANNING_WITH_DATE
import com.welrinor.up.util.WrapContentLinearLayoutManager

/**
 * Picks what the tasks tab lists: with a date (today, or a day of the week strip), without one (a
 * Duration), or all tasks. onSelect gets a TAG_PLANNING_* type and, for TAG_PLANNING_WITHOUT_DATE,
 * the Duration id; the current choice is marked.
 */
class TypeListTasksDialog(
    private val currentType: Int,
    private val currentDuration: Int?,
    private val onSelect: (type: Int, duration: Int) -> Unit
) : CustomBottomSheetDialog(R.layout.dialog_type_list_tasks) {
    private var _binding: DialogTypeListTasksBinding? = null
    private val binding get() = _binding!!

    /** A header (type null) or a choice. */
    private class Row(val title: Int, val type: Int? = null, val duration: Int = 0)

    /**
     * The list order is the display order: header, Today, Date; header, then Duration.entries in
     * declaration order; header, All tasks. For example, with three Duration entries the list has
     * 4 + 3 + 2 = 9 rows.
     */
    private val rows = listOf(Row(R.string.WithDate), Row(R.string.Today, TAG_PLANNING_TODAY), Row(R.string.Date, TAG_PLANNING_WITH_DATE),
        Row(R.string.WithoutDate)) + Duration.entries.map { Row(it.titleRes, TAG_PLANNING_WITHOUT_DATE, it.id) } +
        listOf(Row(R.string.all), Row(R.string.AllTasks, TAG_PLANNING_ALL))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogTypeListTasksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerTypeListTasksDialog.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.recyclerTypeListTasksDialog.adapter = RowAdapter()
    }

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        /**
         * View type 0 is a header and 1 is a choice, decided by whether the row has a type.
         */
        override fun getItemViewType(position: Int) = if (rows[position].type == null) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = if (viewType == 0) ItemListHeaderTypeTaskListBinding.inflate(inflater, parent, false).root
            else ItemDurationChooseBinding.inflate(inflater, parent, false).root
            // The holder keeps no fields; onBindViewHolder binds the layout again from itemView on
            // every bind.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            val type = row.type
            if (type == null) {
                ItemListHeaderTypeTaskListBinding.bind(holder.itemView).root.setText(row.title)
                return
            }
            val item = ItemDurationChooseBinding.bind(holder.itemView)
            item.nameDurationItem.setText(row.title)
            // Needs a matching type, and for the without-date type also a matching duration,
            // because every Duration row shares that type. For example, TAG_PLANNING_WITHOUT_DATE
            // with currentDuration 2 marks only the row whose Duration id is 2, and a null
            // currentDuration marks none of them.
            item.pointCurrentDurationItem.isVisible = type == currentType && (type != TAG_PLANNING_WITHOUT_DATE || row.duration == currentDuration)
            item.root.setOnClickListener {
                onSelect(type, row.duration)
                dismiss()
            }
        }
    }
}
