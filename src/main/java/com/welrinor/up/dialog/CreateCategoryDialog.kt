package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogAddCategoryBinding
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.presenter.CategoryPresenter
import com.welrinor.up.util.showDialogWithFocusKeyboard
import com.welrinor.up.util.toast
import com.welrinor.up.view.CategoryView

/**
 * Adds a category, or renames or deletes the given one; the list dialog shows the change through its LiveData.
 */
class CreateCategoryDialog(
    private val item: CategoryItem? = null
) : CustomBottomSheetDialog(R.layout.dialog_add_category), CategoryView {
    private var _binding: DialogAddCategoryBinding? = null
    private val binding get() = _binding!!
    private val presenter: CategoryPresenter by lazy { CategoryPresenter(this, this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAddCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        item?.let { binding.eTextAddCategory.setText(it.name) }
        // Only a stored category can be deleted.
        binding.butRemoveCategory.visibility = if (item != null) View.VISIBLE else View.GONE
        binding.butAddCategory.setOnClickListener { saveCategory() }
        binding.eTextAddCategory.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) saveCategory() }
        }
        binding.butRemoveCategory.setOnClickListener {
            item?.let { presenter.deleteCategory(it) }
            dismiss()
        }
        binding.eTextAddCategory.post { context?.showDialogWithFocusKeyboard(binding.eTextAddCategory) }
    }

    /**
     * A blank name is refused with a toast and the sheet stays open.
     */
    private fun saveCategory() {
        val name = binding.eTextAddCategory.text.toString().trim()
        if (name.isEmpty()) {
            context?.toast(R.string.PleaseEnterCategoryName)
            return
        }
        if (item == null) presenter.addCategory(CategoryItem(name = name)) else presenter.editCategory(item.copy(name = name))
        dismiss()
    }

    // This editor shows no list, so the presenter's list callbacks have nothing to redraw.
    override fun notifyChangedCategory() {}

    override fun notifyMovedCategory(fromPosition: Int, toPosition: Int) {}
}
