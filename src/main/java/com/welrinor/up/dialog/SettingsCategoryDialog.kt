/*
 * Lists the habit categories in a bottom sheet, either to manage them or, in select mode, to pick
 * one for a caller. CategoryPresenter owns the items and calls notifyChangedCategory and
 * notifyMovedCategory, which resubmit a copy of its list to the adapter. Dragging a row calls
 * moveCategory at each step and updateSortOrders once the drag ends. Adding a category opens
 * CreateCategoryDialog, or the paywall for users without a subscription who already have five or
 * more categories.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.adapter.CategorySettingsAdapter as CategoryListAdapter
import com.welrinor.up.databinding.DialogCategorySettingsBinding
import com.welrinor.up.databinding.ItemCategorySettingsBinding
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.presenter.CategoryPresenter
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.WrapContentLinearLayoutManager
import com.welrinor.up.view.CategoryView

/**
 * listener receives the tapped category, or null from the "without category" button.
 * currentCategory is handed to the list adapter.
 */
class SettingsCategoryDialog (
    private val currentCategory: Long? = null,
    private val isSelectMode: Boolean = false,
    private val listener: ((categoryItem: CategoryItem?) -> Unit)? = null
) : CustomBottomSheetDialog(R.layout.dialog_category_settings), CategoryView {
    private var _binding: DialogCategorySettingsBinding? = null
    private val binding get() = _binding!!
    private val presenter: CategoryPresenter by lazy { CategoryPresenter(this, this) }
    // In select mode a tap returns the item to the caller and closes; otherwise it opens the item for editing.
    private val adapter by lazy {
        CategoryListAdapter(currentCategory, isSelectMode) { item ->
            if (isSelectMode) {
                listener?.invoke(item)
                dismiss()
            } else {
                activity?.showDialogFragment(CreateCategoryDialog(item))
            }
        }
    }
    /**
     * Replaced by the theme's colorAccent resource in onViewCreated.
     */
    var resIdColorAccent = R.color.yellow_amber

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogCategorySettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireContext().obtainStyledAttributes(intArrayOf(android.R.attr.colorAccent)).run {
            resIdColorAccent = getResourceId(0, R.color.yellow_amber)
            recycle()
        }

        binding.recyclerCategorySettings.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.recyclerCategorySettings.adapter = adapter
        // Enables drag reordering through the callback declared below.
        ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerCategorySettings)

        // The "without category" button only makes sense when picking, so it is hidden in manage
        // mode.
        binding.btnWithoutCategory.visibility = if (isSelectMode) View.VISIBLE else View.GONE
        // Runs after the adapter is attached, so the first notifyChangedCategory has a list to
        // fill.
        presenter.init()

        binding.butAddCategorySettings.setOnClickListener {
            // Example: without a subscription, 4 categories open the create dialog and 5 open the
            // paywall; with a subscription there is no limit.
            if (!App.appState.activeSubscribe && presenter.items.size >=5) {
                activity?.showDialogFragment(PaywallDialogFragment())
            } else {
                activity?.showDialogFragment(CreateCategoryDialog())
            }
        }

        binding.btnWithoutCategory.setOnClickListener {
            // Picking "without category" reports null to the caller and closes the sheet.
            listener?.invoke(null)
            dismiss()
        }
    }

    /**
     * Reads presenter.items by position and repeats the same tap handling as the lambda passed to
     * the list adapter.
     */
    inner class CategorySettingsAdapter(
        private val presenter: CategoryPresenter
    ) : RecyclerView.Adapter<CategorySettingsAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemCategorySettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = presenter.items[position]
            holder.bind(item)
        }

        override fun getItemCount(): Int = presenter.items.size

        inner class ViewHolder(private val binding: ItemCategorySettingsBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: CategoryItem) {
                binding.nameCategorySettingsItem.text = item.name

                binding.root.setOnClickListener {
                    if (isSelectMode) {
                        listener?.invoke(item)
                        dismiss()
                    } else {
                        activity?.showDialogFragment(CreateCategoryDialog(item))
                    }
                }
            }
        }
    }

    override fun notifyChangedCategory() {
        if (_binding != null) {
            // Submits a copy made by toList, so later changes to presenter.items do not alter the
            // list already handed over. The empty-state layout shows when there are no items.
            // Nothing happens once the view is destroyed.
            adapter.submitList(presenter.items.toList())
            binding.layoutEmptyListCategories.visibility = if (presenter.items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun notifyMovedCategory(fromPosition: Int, toPosition: Int) {
        // The positions are not used; the whole list is resubmitted after a move.
        adapter.submitList(presenter.items.toList())
    }

    /**
     * Drag is allowed vertically; swipe directions are registered but onSwiped only rebinds the row,
     * so a swipe just snaps back.
     */
    private val callback = object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    ) {
        // Holds the target position of the last move step in the current drag.
        private var toPosition = 0

        override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // The presenter reorders its items at every step of the drag, then the position
            // reached is recorded.
            presenter.moveCategory(source.bindingAdapterPosition, target.bindingAdapterPosition)
            toPosition = target.bindingAdapterPosition
            return true
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // When the touch helper returns to idle after a drag, the sort orders are persisted
            // using the last recorded target position.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                presenter.updateSortOrders(toPosition)
            }
        }

        override fun onSwiped(source: RecyclerView.ViewHolder, direction: Int) {
            adapter.notifyItemChanged(source.bindingAdapterPosition)
        }
    }
}
