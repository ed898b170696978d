/*
 * Edits one quality through a name field and a colour button that cycles through a fixed palette,
 * with the current colour tinting the button. Saving inserts or updates the quality on the IO
 * dispatcher. Deleting removes the quality, strips it from tasks, goals and habits, and deletes
 * its experience records. Both paths close the sheet afterwards on the main thread.
 */
package com.welrinor.up.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogAddQualityBinding
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.util.showDialogWithFocusKeyboard
import com.welrinor.up.util.toast
import com.welrinor.up.view.EditQualityView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adds a quality, or renames, recolours or deletes the given one. The colour button steps through PALETTE.
 */
class CreateQualityDialog(
    private val item: QualityItem? = null
) : CustomBottomSheetDialog(R.layout.dialog_add_quality), EditQualityView {
    private var _binding: DialogAddQualityBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds the colour string that saving will store; it starts at the palette's first entry and
     * init replaces it with the edited item's own colour.
     */
    private var color = PALETTE.first()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAddQualityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new quality is shown through the same init, using a default item that carries the
        // starting colour.
        init(item ?: QualityItem(color = color))
        binding.butRemoveQuality.visibility = if (item != null) View.VISIBLE else View.GONE
        binding.btnChooseColorQuality.setOnClickListener {
            // Advances one palette slot and wraps around: index 3 goes to 4, index 6 goes to 0,
            // and a colour not in the palette (indexOf gives -1) goes to 0.
            color = PALETTE[(PALETTE.indexOf(color) + 1) % PALETTE.size]
            changeColor(Color.parseColor(color))
        }
        binding.butAddQuality.setOnClickListener { saveQuality() }
        binding.butRemoveQuality.setOnClickListener { item?.let { removeQuality(it) } }
        binding.eTextAddQuality.post { context?.showDialogWithFocusKeyboard(binding.eTextAddQuality) }
    }

    override fun init(item: QualityItem) {
        binding.eTextAddQuality.setText(item.name)
        color = item.color
        // A stored colour that parseColor rejects leaves the button untinted instead of throwing,
        // while color still keeps that stored string.
        changeColor(runCatching { Color.parseColor(item.color) }.getOrNull())
    }

    /**
     * A blank name is refused with a toast and the sheet stays open.
     */
    private fun saveQuality() {
        val name = binding.eTextAddQuality.text.toString().trim()
        if (name.isEmpty()) {
            context?.toast(R.string.PleaseEnterName)
            return
        }
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val dao = App.db.qualityDao()
                // item == null decides insert or update; an update copies the item, so its id is
                // kept.
                if (item == null) dao.insert(QualityItem(name = name, color = color)) else dao.update(item.copy(name = name, color = color))
            }
            // Runs back on the lifecycle scope's main thread after the write has finished, so the
            // sheet closes only once the quality is stored.
            onSaved(item == null)
        }
    }

    /**
     * Tasks, goals and habits lose the quality, and the experience recorded for it is dropped.
     */
    private fun removeQuality(quality: QualityItem) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                App.db.qualityDao().delete(quality)
                // The id is narrowed to Int for the DAO calls that take a quality id, and the
                // experience records are matched by its text form.
                val id = quality.id.toInt()
                App.db.taskDao().removeQuality(id)
                App.db.goalDao().removeQuality(id)
                App.db.habitDao().removeQuality(id)
                App.db.statisticsQualitiesDao().deleteAllByQuality(id.toString())
            }
            // Closes the sheet only after all five deletions have finished.
            onRemoved()
        }
    }

    override fun onSaved(isNew: Boolean) = dismiss()

    override fun onRemoved() = dismiss()

    override fun changeColor(colorInt: Int?) {
        // MULTIPLY blends the chosen colour with the button's image.
        if (colorInt != null) binding.btnChooseColorQuality.setColorFilter(colorInt, android.graphics.PorterDuff.Mode.MULTIPLY)
        else binding.btnChooseColorQuality.clearColorFilter()
    }

    private companion object {
        val PALETTE = listOf("#2ECC71", "#3498DB", "#9B59B6", "#E74C3C", "#F39C12", "#1ABC9C", "#7F8C8D")
    }
}
