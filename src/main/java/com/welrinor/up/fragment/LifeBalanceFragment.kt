package com.welrinor.up.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.R
import com.welrinor.up.custom.SectorData
import com.welrinor.up.databinding.FragmentLifeBalanceBinding
import com.welrinor.up.databinding.ItemSphereBinding
import com.welrinor.up.db.model.LifecycleItem
import com.welrinor.up.dialog.EditLifeBalanceDialog
import com.welrinor.up.presenter.LifeBalancePresenter
import com.welrinor.up.util.TAB_LIFE
import com.welrinor.up.util.backPressed
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.view.LifecycleView
import java.util.Locale

/**
 * The wheel of life balance: one petal per sphere with its value (0..10), the average of all
 * values as the score, a slider per sphere to set its value, and the editor of the spheres.
 */
class LifeBalanceFragment(private val stackTag: String) : BaseFragment(R.layout.fragment_life_balance), LifecycleView {

    private var _binding: FragmentLifeBalanceBinding? = null
    private val binding get() = _binding!!
    private lateinit var presenter: LifeBalancePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLifeBalanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar stays when the wheel is the tab's own screen, not when it is opened from Profile.
        showBottomBar(stackTag == TAB_LIFE)
        showProgressDayLayout(stackTag == TAB_LIFE)

        presenter = LifeBalancePresenter(this, viewLifecycleOwner)
        binding.listSpheres.layoutManager = LinearLayoutManager(requireContext())
        binding.listSpheres.adapter = SphereAdapter(presenter.items) { item, value -> presenter.updateProgress(item, value) }

        binding.btnBackLifeBalance.setOnClickListener { mainBottomBar?.let { backPressed(parentActivity, it) } }
        binding.butEditLifeBalance.setOnClickListener {
            requireActivity().showDialogFragment(EditLifeBalanceDialog(presenter.items.toList()) { presenter.updateTable(it) })
        }
        presenter.init()
    }

    override fun notifyChangedLifecycle() {
        val b = _binding ?: return
        val colors = resources.obtainTypedArray(R.array.spheres_colors_array)
        b.customChart.updateValues(presenter.items.mapIndexed { i, item ->
            // The labels take the theme's text colour, so they stay readable on the faded petals.
            SectorData(item.progress, sphereName(requireContext(), item), colors.getColor(i % colors.length(), 0), b.txtScoreLifeBalanceHome.currentTextColor)
        })
        colors.recycle()
        b.txtScoreLifeBalanceHome.text = lifeBalanceScore(presenter.items)
        b.listSpheres.adapter?.notifyDataSetChanged()
    }

    private class SphereAdapter(
        private val items: List<LifecycleItem>,
        private val onProgress: (LifecycleItem, Int) -> Unit
    ) : RecyclerView.Adapter<SphereAdapter.ViewHolder>() {

        class ViewHolder(val binding: ItemSphereBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemSphereBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
                binding.pickerSphere.addOnChangeListener { _, value, fromUser ->
                    val item = items.getOrNull(bindingAdapterPosition)
                    if (fromUser && item != null) {
                        binding.textProgressSphere.text = value.toInt().toString()
                        onProgress(item, value.toInt())
                    }
                }
            }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
            val item = items[position]
            textNameSphere.text = sphereName(root.context, item)
            textProgressSphere.text = item.progress.toString()
            pickerSphere.value = item.progress.toFloat()
        }
    }

    companion object {
        /** The name the user gave the sphere, else its default name. */
        fun sphereName(context: Context, item: LifecycleItem): String =
            item.name.takeUnless { it.isNullOrEmpty() } ?: item.nameRes?.let { context.getString(it) }.orEmpty()

        /** The score of the wheel: the average of the spheres' values, to one decimal. */
        fun lifeBalanceScore(items: List<LifecycleItem>): String =
            String.format(Locale.getDefault(), "%.1f", if (items.isEmpty()) 0.0 else items.map { it.progress }.average())
    }
}
