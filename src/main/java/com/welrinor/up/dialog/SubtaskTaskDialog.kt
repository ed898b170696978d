/*
 * Hosts a task's subtasks as a plain Fragment with rows built in code; SubtaskPresenter holds the
 * list, and this view only reacts to its callbacks for diffs, moves and visibility. The presenter
 * is made in onViewCreated, so the adapter reports zero rows until then. A drag reorders the
 * presenter's list step by step, and on release the new sort orders are saved before the presenter
 * is told the move finished.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.databinding.DialogSubtaskTaskBinding
import com.welrinor.up.db.model.Task
import com.welrinor.up.presenter.SubtaskPresenter
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.view.SubtaskView
import kotlinx.coroutines.launch

/**
 * The subtasks of a task inside its editor: a row's box completes or resumes the subtask, its name
 * opens the subtask's own editor, rows that may move (see SubtaskPresenter.moveTask) are dragged
 * into a new order, and the card below adds a subtask.
 */
class SubtaskTaskDialog(private val task: Task) : Fragment(), SubtaskView {
    private var _binding: DialogSubtaskTaskBinding? = null
    private val binding get() = _binding!!
    private lateinit var presenter: SubtaskPresenter
    /**
     * Created with the fragment, before presenter exists; getItemCount guards against reading the
     * presenter too early.
     */
    private val adapter = SubtaskAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogSubtaskTaskBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter is made each time the view is created, tied to the view's lifecycle
        // rather than the fragment's.
        presenter = SubtaskPresenter(this, viewLifecycleOwner)
        binding.recyclerSubtaskDialog.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerSubtaskDialog.adapter = adapter
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            private var moved: Int? = null
            // moveTask decides whether each step is allowed, and only an accepted step records its
            // target, so a drag made up only of refused steps saves nothing.
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder) =
                presenter.moveTask(from.bindingAdapterPosition, to.bindingAdapterPosition)
                    .also { if (it) moved = to.bindingAdapterPosition }

            // Swipe directions are 0 in the constructor, so swipes are disabled and this does
            // nothing.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            // Runs when the dragged row is released. moved is cleared first so a later release
            // without a move saves nothing, and onMovedTask waits for the sort-order job to finish
            // through join.
            override fun clearView(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(rv, viewHolder)
                val position = moved ?: return
                moved = null
                presenter.launch {
                    presenter.updateSortOrders(position).join()
                    presenter.onMovedTask()
                }
            }
        }).attachToRecyclerView(binding.recyclerSubtaskDialog)

        binding.btnAddSubtaskDialog.setOnClickListener {
            activity?.showDialogFragment(CreateTaskDialog(_parentTaskId = task.id))
        }

        // Set before initDefaultData and init are called, so both calls see this task's id.
        presenter.parentTask = task.id
        presenter.initDefaultData()
        presenter.init()
    }

    override fun notifyChangedSubtask(result: DiffUtil.DiffResult) {
        // Diffs that arrive after onDestroyView are dropped.
        if (_binding != null) result.dispatchUpdatesTo(adapter)
    }

    override fun updateViewSubtask() {
        if (_binding != null) {
            binding.recyclerSubtaskDialog.visibility = if (presenter.items.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Moves the row on screen only; the order is saved once in clearView when the drag ends.
     */
    override fun notifyMovedSubtask(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    private inner class SubtaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = if (::presenter.isInitialized) presenter.items.size else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Child 0 is the CheckBox and child 1 the name, which takes the remaining width
            // through weight 1; onBindViewHolder reads the children by these indexes.
            val row = LinearLayout(parent.context).apply {
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(CheckBox(context))
                addView(TextView(context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val subtask = presenter.items[position]
            val row = holder.itemView as LinearLayout
            (row.getChildAt(0) as CheckBox).apply {
                // The old listener is removed before isChecked is set, or rebinding a recycled row
                // would fire completeOrResumeTask for whichever subtask the row showed last.
                setOnCheckedChangeListener(null)
                // completed may be null, which shows as not done.
                isChecked = subtask.completed == true
                setOnCheckedChangeListener { _, _ -> presenter.completeOrResumeTask(subtask) }
            }
            (row.getChildAt(1) as TextView).apply {
                text = subtask.name
                setOnClickListener {
                    // Opens the editor for this subtask, passing the parent's id along with it.
                    activity?.showDialogFragment(CreateTaskDialog(_parentTaskId = task.id, task = subtask))
                }
            }
        }
    }
}
