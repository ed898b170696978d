/*
 * Draws each TaskDto as a task card and reports taps through onClickItem; the adapter itself never
 * changes a task. ListAdapter compares each submitted list with TaskDtoDiffCallback, so a row
 * keeps its place while its task id stays the same and is bound again only when its TaskDto
 * differs. Every visible detail comes from the TaskDto on each bind: the name, the box icon, the
 * date and times, the category, the quality dot, the small markers and the subtask count.
 */
package com.welrinor.up.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.R
import com.welrinor.up.databinding.ItemTaskBinding
import com.welrinor.up.db.model.Task
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.ResultType
import com.welrinor.up.util.TaskDto
import com.welrinor.up.util.TaskPriority
import com.welrinor.up.util.TypeClickItem
import com.welrinor.up.util.activeLevelSystem
import java.time.LocalDate

/**
 * Task rows: a tap on the card edits (CLICKED), a tap on the box completes or resumes (CHECKED).
 * A readOnly list leaves the box to the database: it does not flip until the task changes there.
 * moveItem reorders the rows during a drag; dragFinished hands the new order to onMoveItems.
 */
class TaskAdapter(
    private val readOnly: Boolean,
    private val onClickItem: (Task, TypeClickItem) -> Unit,
    private val onMoveItems: (List<TaskDto>) -> Unit
) : ListAdapter<TaskDto, TaskAdapter.ViewHolder>(TaskDtoDiffCallback) {

    /**
     * Inner class, so bind can read the adapter's readOnly flag and onClickItem.
     */
    inner class ViewHolder(private val binding: ItemTaskBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TaskDto) = with(binding) {
            val context = root.context
            val task = item.task
            // A task counts as closed when it is completed or skipped; a null completed counts as
            // open.
            val isSkipped = task.resultType == ResultType.SKIPPED.id
            val isClosed = task.completed == true || isSkipped

            textItemTask.text = task.name
            // Only completed tasks are struck through, not skipped ones. The flag is cleared in
            // the else branch because a recycled row would otherwise keep the strike from its last
            // task.
            textItemTask.paintFlags = if (task.completed == true) textItemTask.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            else textItemTask.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            textItemTask.setTextColor(ContextCompat.getColor(context, if (isClosed) R.color.gray_no_active else R.color.textViewColor))

            // Same marks as the tasks widget: done, skipped, or open in the colour of its priority
            checkItemTask.setOnCheckedChangeListener(null)
            // Set after the change listener is removed, so restoring a recycled box reports no
            // change.
            checkItemTask.isChecked = task.completed == true
            // Clearing the tint lets each drawable show its own colours instead of the theme's.
            checkItemTask.buttonTintList = null
            // The branches are checked in order: completed wins over skipped, and priority matters
            // only for open tasks. Any priority id other than HIGH or NORMAL, null included, gets
            // the low icon.
            checkItemTask.setButtonDrawable(
                when {
                    task.completed == true -> R.drawable.ic_check_custom_24
                    isSkipped -> R.drawable.ic_check_skip_24
                    task.priority == TaskPriority.HIGH.id -> R.drawable.ic_uncheck_custom_high_24
                    task.priority == TaskPriority.NORMAL.id -> R.drawable.ic_uncheck_custom_normal_24
                    else -> R.drawable.ic_uncheck_custom_low_24
                }
            )
            checkItemTask.setOnClickListener {
                // By the time this listener runs, the tap has already toggled isChecked, and
                // writing the stored value back undoes that toggle. An editable list keeps the
                // toggled state.
                if (readOnly) checkItemTask.isChecked = task.completed == true
                // Passes the task captured at the last bind.
                onClickItem(task, TypeClickItem.CHECKED)
            }
            cardTaskItem.setOnClickListener { onClickItem(task, TypeClickItem.CLICKED) }

            // A date shows only when it is not today: overdue rows are red
            val date = task.scheduleDate
            // A task due today hides the date. One due yesterday shows it, in red while the task
            // is still open.
            linearDateItemTask.isVisible = date != null && date != LocalDate.now()
            if (date != null) {
                textDateItemTask.text = date.format(DateFormats.readableShortDayMonth)
                textDateItemTask.setTextColor(
                    ContextCompat.getColor(context, if (date.isBefore(LocalDate.now()) && !isClosed) R.color.red_alizarin else R.color.gray_dusty)
                )
            }

            linearTimeTaskItem.isVisible = task.scheduleTime != null
            timeTaskItem.text = task.scheduleTime?.format(DateFormats.readableTime)
            timeEndTaskItem.isVisible = task.scheduleEndTime != null
            timeEndTaskItem.text = task.scheduleEndTime?.let { "- " + it.format(DateFormats.readableTime) }

            categoryItemTask.isVisible = item.category != null
            categoryItemTask.text = item.category?.name

            val quality = item.quality
            // Both a quality and activeLevelSystem are needed for the icon to show. The colour
            // filter is applied whenever a quality exists, and Color.parseColor throws if its
            // color is not a valid colour string.
            imgQualityTask.isVisible = quality != null && activeLevelSystem
            quality?.let { imgQualityTask.setColorFilter(Color.parseColor(it.color)) }

            imgIsDescriptionItemTask.isVisible = !task.description.isNullOrBlank()
            imgIsNotifyItemTask.isVisible = item.notification != null
            imgIsRecurringItemTask.isVisible = task.repeatRule != null
            // Marks a subtask of a goal
            imgIsNotifyItemSubtask.isVisible = task.goalId != null

            linearCountSubtaskItemTask.isVisible = item.subtasks.isNotEmpty()
            // For example, three subtasks with two completed show "2/3".
            textCountSubtaskItemTask.text = "${item.subtasks.count { it.completed == true }}/${item.subtasks.size}"

            root.alpha = if (isClosed) 0.6f else 1f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    /**
     * Moving from 0 to 2 in [A, B, C] removes A and inserts it at 2, giving [B, C, A].
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        val list = currentList.toMutableList()
        list.add(toPosition, list.removeAt(fromPosition))
        submitList(list)
    }

    /**
     * Sends the list as the adapter currently holds it, once the drag ends.
     */
    fun dragFinished() = onMoveItems(currentList)

    private object TaskDtoDiffCallback : DiffUtil.ItemCallback<TaskDto>() {
        override fun areItemsTheSame(oldItem: TaskDto, newItem: TaskDto) = oldItem.task.id == newItem.task.id
        // Uses data-class equality of the whole TaskDto, so a change in the category, quality,
        // notification or subtasks also redraws the row.
        override fun areContentsTheSame(oldItem: TaskDto, newItem: TaskDto) = oldItem == newItem
    }
}
