/*
 * Lists arrayWelcomeTexts in a bottom sheet, with the picked entry tinted in the theme accent and
 * the others in the plain text colour. A tap only moves the in-memory choice and repaints the
 * list. Nothing is stored until one of the two buttons runs save, which writes the index or
 * removes the key, then calls onChanged and closes the sheet.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogWelcomeTextsBinding
import com.welrinor.up.databinding.ItemWelcomeTextBinding
import com.welrinor.up.util.BindingListAdapter
import com.welrinor.up.util.PREF_WELCOME_TEXT_INDEX
import com.welrinor.up.util.arrayWelcomeTexts
import com.welrinor.up.util.getThemeColor

/**
 * Home's welcome text: one of arrayWelcomeTexts, saved by its index under PREF_WELCOME_TEXT_INDEX,
 * or none ("without" removes it; Home then greets by name). onChanged follows a change.
 */
class WelcomeTextsDialog(private val onChanged: () -> Unit) : CustomBottomSheetDialog(R.layout.dialog_welcome_texts) {
    /**
     * Read once, when the dialog object is built. A missing key gives 0, so with nothing saved the
     * first text shows as picked.
     */
    private var chosen = App.sharedPrefs.getInt(PREF_WELCOME_TEXT_INDEX, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogWelcomeTextsBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogWelcomeTextsBinding.bind(view)
        val accent = getThemeColor(androidx.appcompat.R.attr.colorAccent, requireContext())
        val plain = requireContext().getColor(R.color.textViewColor)
        binding.rvWelcomeTextsChoose.layoutManager = LinearLayoutManager(requireContext())
        binding.rvWelcomeTextsChoose.adapter = BindingListAdapter(arrayWelcomeTexts.toList(), ItemWelcomeTextBinding::inflate) { item, text, index ->
            item.btnWelcomeTextChoose.setText(text)
            // The colour is worked out from chosen on every bind, so a row shows the current
            // choice whenever it is rebound.
            item.btnWelcomeTextChoose.setTextColor(if (index == chosen) accent else plain)
            item.btnWelcomeTextChoose.setOnClickListener {
                chosen = index
                // The previous pick's position isn't kept, so every row is rebound; this repaints
                // both the old and the new pick.
                binding.rvWelcomeTextsChoose.adapter?.notifyItemRangeChanged(0, arrayWelcomeTexts.size)
            }
        }
        binding.btnSaveWelcomeText.setOnClickListener { save { putInt(PREF_WELCOME_TEXT_INDEX, chosen) } }
        binding.btnWithoutWelcomeText.setOnClickListener { save { remove(PREF_WELCOME_TEXT_INDEX) } }
    }

    /**
     * The edits go into the shared editor and are applied before onChanged runs. apply() updates
     * the in-memory preferences at once, so the caller already reads the new value.
     */
    private fun save(change: android.content.SharedPreferences.Editor.() -> Unit) {
        App.prefEditor.apply(change).apply()
        onChanged()
        dismiss()
    }
}
