package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogMainPageSettingsBinding
import com.welrinor.up.databinding.ItemListBaseBinding
import com.welrinor.up.util.BindingListAdapter
import com.welrinor.up.util.MAIN_TAB
import com.welrinor.up.util.PREF_HOME_TAB_ITEM
import com.welrinor.up.util.getMenuItemResIconByTab
import com.welrinor.up.util.getMenuItemResTextByTab
import com.welrinor.up.util.listItemsMenu

/**
 * The tab the app opens on and back leads to (MAIN_TAB), one of the bottom bar's tabs: saved
 * under PREF_HOME_TAB_ITEM.
 */
class MainPageSettingsDialog : CustomBottomSheetDialog(R.layout.dialog_main_page_settings) {
    private var chosen = MAIN_TAB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogMainPageSettingsBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogMainPageSettingsBinding.bind(view)
        binding.recyclerMainPageDialog.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerMainPageDialog.adapter = BindingListAdapter(listItemsMenu, ItemListBaseBinding::inflate) { item, tab, _ ->
            item.iconBaseItem.setImageResource(tab.getMenuItemResIconByTab())
            item.nameBaseItem.setText(tab.getMenuItemResTextByTab())
            item.imgTagProBaseItem.isVisible = false
            item.pointCurrentBaseItem.isVisible = tab == chosen
            item.cardBaseItem.setOnClickListener {
                chosen = tab
                binding.recyclerMainPageDialog.adapter?.notifyItemRangeChanged(0, listItemsMenu.size)
            }
        }
        binding.btnSaveMainPage.setOnClickListener {
            App.prefEditor.putString(PREF_HOME_TAB_ITEM, chosen).apply()
            dismiss()
        }
    }
}
