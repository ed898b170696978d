package com.welrinor.up.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogMenuSettingsBinding
import com.welrinor.up.databinding.ItemHeaderHiddenMenuBinding
import com.welrinor.up.databinding.ItemHeaderVisibleMenuBinding
import com.welrinor.up.databinding.ItemMenuSettingsBinding
import com.welrinor.up.util.ITEMS_BOTTOM_MENU
import com.welrinor.up.util.PREF_BOTTOM_MENU_ITEMS
import com.welrinor.up.util.TAB_HOME
import com.welrinor.up.util.getMenuItemResIconByTab
import com.welrinor.up.util.getMenuItemResTextByTab
import com.welrinor.up.util.listItemsMenu
import com.welrinor.up.util.toast
import com.welrinor.up.util.updateUI
import java.util.Collections

/**
 * The bottom bar's tabs: the shown ones in their order above the hidden ones. Tabs are dragged by
 * their handle (order, and across the hidden header) or moved to the other part by a tap; home
 * always stays shown. Save keeps a bar of 3 to 5 tabs (the sizes MainActivity accepts) under
 * PREF_BOTTOM_MENU_ITEMS and rebuilds the activity with it.
 */
class MenuSettingsDialog : CustomBottomSheetDialog(R.layout.dialog_menu_settings) {
    /** The shown tabs, HIDDEN_HEADER, then the hidden tabs (the shown header is drawn above them). */
    private val rows = (listOf(VISIBLE_HEADER) + listItemsMenu + HIDDEN_HEADER + ITEMS_BOTTOM_MENU.filter { it !in listItemsMenu }).toMutableList()

    private val hiddenHeader get() = rows.indexOf(HIDDEN_HEADER)

    /** The tabs the bar would show now. */
    private val shownTabs: List<String> get() = rows.subList(1, hiddenHeader).toList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogMenuSettingsBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogMenuSettingsBinding.bind(view)
        val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun getMovementFlags(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder) =
                if (holder.itemViewType == TYPE_TAB) super.getMovementFlags(recyclerView, holder) else 0

            override fun onMove(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val from = holder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                // Nothing goes above the shown header, and home never below the hidden one.
                if (to < 1 || (rows[from] == TAB_HOME && to >= hiddenHeader)) return false
                Collections.swap(rows, from, to)
                recyclerView.adapter?.notifyItemMoved(from, to)
                return true
            }

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) = Unit
        })
        binding.rvSettingsMenu.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSettingsMenu.adapter = RowsAdapter(touchHelper)
        touchHelper.attachToRecyclerView(binding.rvSettingsMenu)

        binding.btnSaveItemsMenu.setOnClickListener {
            val tabs = shownTabs
            if (tabs.size !in 3..5 || TAB_HOME !in tabs) return@setOnClickListener requireContext().toast(R.string.ChooseTabsMenu)
            App.prefEditor.putString(PREF_BOTTOM_MENU_ITEMS, tabs.joinToString(",")).apply()
            dismiss()
            updateUI(parentActivity)
        }
    }

    /** Moves tab to the end of the shown tabs, or to the top of the hidden ones. */
    private fun moveToOtherPart(tab: String) {
        if (tab == TAB_HOME) return
        val wasShown = rows.indexOf(tab) < hiddenHeader
        rows.remove(tab)
        rows.add(if (wasShown) hiddenHeader + 1 else hiddenHeader, tab)
    }

    private inner class RowsAdapter(private val touchHelper: ItemTouchHelper) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int) = when (rows[position]) {
            VISIBLE_HEADER -> TYPE_VISIBLE_HEADER
            HIDDEN_HEADER -> TYPE_HIDDEN_HEADER
            else -> TYPE_TAB
        }

        @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = when (viewType) {
                TYPE_VISIBLE_HEADER -> ItemHeaderVisibleMenuBinding.inflate(inflater, parent, false).root
                TYPE_HIDDEN_HEADER -> ItemHeaderHiddenMenuBinding.inflate(inflater, parent, false).root
                else -> ItemMenuSettingsBinding.inflate(inflater, parent, false).root
            }
            return object : RecyclerView.ViewHolder(root) {}.also { holder ->
                if (viewType != TYPE_TAB) return@also
                val item = ItemMenuSettingsBinding.bind(root)
                item.barsDragDropMenuItemSettings.setOnTouchListener { _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) touchHelper.startDrag(holder)
                    false
                }
                root.setOnClickListener {
                    val position = holder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    moveToOtherPart(rows[position])
                    notifyDataSetChanged()
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemViewType != TYPE_TAB) return
            val tab = rows[position]
            val item = ItemMenuSettingsBinding.bind(holder.itemView)
            item.imgMenuItemSettings.setImageResource(tab.getMenuItemResIconByTab())
            item.nameMenuItemSettings.setText(tab.getMenuItemResTextByTab())
        }

        override fun getItemCount() = rows.size
    }

    private companion object {
        const val VISIBLE_HEADER = "header_visible"
        const val HIDDEN_HEADER = "header_hidden"
        const val TYPE_VISIBLE_HEADER = 0
        const val TYPE_HIDDEN_HEADER = 1
        const val TYPE_TAB = 2
    }
}
