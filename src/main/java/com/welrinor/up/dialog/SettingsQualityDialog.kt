/*
 * Shows the stored qualities in a bottom sheet through a ListAdapter fed by the quality DAO's
 * LiveData, so each list the LiveData emits replaces the shown one for as long as the view lives.
 * currentQuality marks a row only in select mode. The add button checks the adapter's current
 * count against LIMIT_FREE_QUALITIES before choosing between the paywall and the editor.
 */
package com.welrinor.up.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogQualityChooseBinding
import com.welrinor.up.databinding.ItemQualitySettingsBinding
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.util.LIMIT_FREE_QUALITIES
import com.welrinor.up.util.WrapContentLinearLayoutManager
import com.welrinor.up.util.showDialogFragment

/**
 * The qualities list: in select mode a tap hands the quality id (or none) to onSelect and closes; a long tap,
 * or a tap outside select mode, opens the quality in its editor.
 */
class SettingsQualityDialog(
    private val currentQuality: Int?,
    private val isSelectMode: Boolean,
    private val onSelect: (Int?) -> Unit
) : CustomBottomSheetDialog(R.layout.dialog_quality_choose) {
    /**
     * For callers with no current quality; with currentQuality null no row gets the current mark.
     */
    constructor(isSelectMode: Boolean, onSelect: (Int?) -> Unit) : this(null, isSelectMode, onSelect)

    private var _binding: DialogQualityChooseBinding? = null
    private val binding get() = _binding!!
    /**
     * Created with the fragment rather than the view, so the same adapter is reattached each time
     * onViewCreated runs.
     */
    private val adapter = QualityAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogQualityChooseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerQualityDialog.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.recyclerQualityDialog.adapter = adapter
        binding.btnWithoutQuality.visibility = if (isSelectMode) View.VISIBLE else View.GONE
        // Without a subscription the DAO yields only the first LIMIT_FREE_QUALITIES rows.
        App.db.qualityDao().getAllLiveData().observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            // Observed with viewLifecycleOwner, so emissions stop at onDestroyView and binding is
            // set here; an empty list shows the empty-state layout.
            binding.layoutEmptyListQualities.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
        binding.butAddQualitySettings.setOnClickListener {
            // A free user with the limit reached is shown the paywall instead of the editor.
            if (!App.appState.activeSubscribe && adapter.itemCount >= LIMIT_FREE_QUALITIES) {
                activity?.showDialogFragment(PaywallDialogFragment())
            } else {
                activity?.showDialogFragment(CreateQualityDialog())
            }
        }
        // "Without quality" hands null to onSelect, which no row's id produces.
        binding.btnWithoutQuality.setOnClickListener {
            onSelect(null)
            dismiss()
        }
    }

    private inner class QualityAdapter : ListAdapter<QualityItem, QualityAdapter.ViewHolder>(DIFF) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemQualitySettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

        inner class ViewHolder(private val binding: ItemQualitySettingsBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: QualityItem) {
                binding.nameQualitySettingsItem.text = item.name
                // A colour string that parseColor cannot read throws; runCatching drops it and
                // leaves the icon's colour filter unchanged.
                runCatching { Color.parseColor(item.color) }.onSuccess { binding.imgColorQualityItem.setColorFilter(it) }
                // item.id is converted to Int before it is compared with currentQuality; outside
                // select mode the mark never shows.
                binding.pointCurrentQuality.visibility =
                    if (isSelectMode && item.id.toInt() == currentQuality) View.VISIBLE else View.GONE
                binding.cardQualityItem.setOnClickListener {
                    if (isSelectMode) {
                        onSelect(item.id.toInt())
                        dismiss()
                    } else {
                        activity?.showDialogFragment(CreateQualityDialog(item))
                    }
                }
                // Opens the editor even in select mode; returning true consumes the long tap so
                // the plain click handler does not also run.
                binding.cardQualityItem.setOnLongClickListener {
                    activity?.showDialogFragment(CreateQualityDialog(item))
                    true
                }
            }
        }
    }

    private companion object {
        /**
         * Rows are matched by id, and a matched row is rebound only when == on QualityItem reports
         * a difference.
         */
        val DIFF = object : DiffUtil.ItemCallback<QualityItem>() {
            override fun areItemsTheSame(oldItem: QualityItem, newItem: QualityItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: QualityItem, newItem: QualityItem) = oldItem == newItem
        }
    }
}
