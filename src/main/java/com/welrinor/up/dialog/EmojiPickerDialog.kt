/*
 * Lets the user pick an icon from a six-column grid backed by EmojiPickerAdapter and a colour from
 * a nested colour-picker alert, then reports both through onSave. The icon selection lives in the
 * adapter and is read only on save. The color field is the state that changes: pickColor writes
 * it, and showColor repaints the swatch from it, falling back to the theme accent while it is
 * null.
 */
package com.welrinor.up.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welrinor.up.R
import com.welrinor.up.adapter.EmojiPickerAdapter
import com.welrinor.up.databinding.DialogColorPickerBinding
import com.welrinor.up.databinding.EmojiPickerDialogBinding
import com.welrinor.up.util.getThemeColor
import com.welrinor.up.util.iconCategories

/**
 * A habit's icon (one of iconCategories) and colour ("#AARRGGBB"). Save hands both on; reset hands
 * on nulls, so the lists show the name's first letter in the theme accent again.
 */
class EmojiPickerDialog(
    private val iconKey: String?,
    private var color: String?,
    private val onSave: (iconKey: String?, color: String?) -> Unit
) : CustomBottomSheetDialog(R.layout.emoji_picker_dialog) {
    private var _binding: EmojiPickerDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * Built once per dialog instance with the incoming iconKey, so the selection stays if only the
     * view is rebuilt.
     */
    private val adapter by lazy { EmojiPickerAdapter(iconCategories, iconKey) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EmojiPickerDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerIcons.layoutManager = GridLayoutManager(requireContext(), 6)
        binding.recyclerIcons.adapter = adapter
        showColor()
        binding.btnColorChooseIconDialog.setOnClickListener { pickColor() }
        binding.btnResetIconDialog.setOnClickListener {
            onSave(null, null)
            dismiss()
        }
        binding.btnSaveIconDialog.setOnClickListener {
            // getSelectedItem may be null, and then a null icon is saved together with the chosen
            // colour.
            onSave(adapter.getSelectedItem()?.key, color)
            dismiss()
        }
    }

    /**
     * A null colour stands for the theme accent; a stored string goes through toColorInt, which
     * throws on a string it cannot parse.
     */
    private fun currentColor() = color?.toColorInt() ?: getThemeColor(android.R.attr.colorAccent, requireContext())

    private fun showColor() {
        binding.imgColorIconDialog.setColorFilter(currentColor())
    }

    private fun pickColor() {
        val picker = DialogColorPickerBinding.inflate(layoutInflater)
        picker.colorPickerView.setLightnessSlider(picker.lightnessSlider)
        // The picker opens at the current colour, and its preview swatch follows every change.
        picker.colorPickerView.setInitialColor(currentColor(), true)
        picker.selectedColorPicker.setColorFilter(currentColor())
        picker.colorPickerView.addOnColorChangedListener { picker.selectedColorPicker.setColorFilter(it) }
        // On Save, or-ing with Color.BLACK forces the alpha byte to FF, so the stored value is
        // always opaque: a picked 0x8000FF00 is stored as "#FF00FF00".
        MaterialAlertDialogBuilder(requireContext())
            .setView(picker.root)
            .setNegativeButton(R.string.Cancel, null)
            .setPositiveButton(R.string.Save) { _, _ ->
                color = String.format("#%08X", picker.colorPickerView.getSelectedColor() or Color.BLACK)
                // The alert can outlive the sheet's view, so the swatch is repainted only while
                // the binding exists; the colour is stored either way.
                if (_binding != null) showColor()
            }
            .show()
    }
}
