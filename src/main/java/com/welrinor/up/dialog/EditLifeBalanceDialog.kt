package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogEditLifeBalanceBinding
import com.welrinor.up.databinding.ItemEditSphereBinding
import com.welrinor.up.db.model.LifecycleItem
import com.welrinor.up.fragment.LifeBalanceFragment.Companion.sphereName
import com.welrinor.up.util.LIFEBALANCE_DEFAULT

/**
 * Edits the spheres of the wheel: how many there are (MIN_COUNT_SPHERES..MAX_COUNT_SPHERES) and
 * their names. Save hands the new table to onSave; a sphere kept keeps its value, an added one
 * takes the next default sphere.
 */
class EditLifeBalanceDialog(
    private val items: List<LifecycleItem>,
    private val onSave: (List<LifecycleItem>) -> Unit
) : CustomBottomSheetDialog(R.layout.dialog_edit_life_balance) {
    private var _binding: DialogEditLifeBalanceBinding? = null
    private val binding get() = _binding!!

    /** Each possible sphere as it is before editing: the current ones, then the default ones. */
    private val spheres = List(MAX_COUNT_SPHERES) { items.getOrNull(it) ?: LIFEBALANCE_DEFAULT[it].copy(id = 0) }
    private val names = mutableListOf<String>()
    private var count = items.size.coerceIn(MIN_COUNT_SPHERES, MAX_COUNT_SPHERES)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogEditLifeBalanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (names.isEmpty()) spheres.mapTo(names) { sphereName(requireContext(), it) }
        val adapter = EditSphereAdapter()
        binding.recyclerLifeBalance.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerLifeBalance.adapter = adapter
        binding.textCounterSphereLife.text = count.toString()

        binding.btnPlusSphereLife.setOnClickListener {
            if (count < MAX_COUNT_SPHERES) adapter.notifyItemInserted(count++)
            binding.textCounterSphereLife.text = count.toString()
        }
        binding.btnMinusSphereLife.setOnClickListener {
            if (count > MIN_COUNT_SPHERES) adapter.notifyItemRemoved(--count)
            binding.textCounterSphereLife.text = count.toString()
        }
        binding.btnSaveSphereLife.setOnClickListener {
            onSave((0 until count).map { i ->
                val sphere = spheres[i]
                if (names[i] == sphereName(requireContext(), sphere)) sphere else sphere.copy(name = names[i], nameRes = null)
            })
            dismiss()
        }
    }

    private inner class EditSphereAdapter : RecyclerView.Adapter<EditSphereAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: ItemEditSphereBinding) : RecyclerView.ViewHolder(binding.root) {
            var index = 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemEditSphereBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
                binding.eTextEditSphere.doAfterTextChanged { names[index] = it.toString() }
            }

        override fun getItemCount() = count

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.index = position
            holder.binding.txtNumSphereItem.text = (position + 1).toString()
            holder.binding.eTextEditSphere.setText(names[position])
        }
    }

    companion object {
        // CustomPieChart draws each petal as a wedge as wide as tan(half its angle): with at
        // least 6 sectors (its own example) the petals stay within the view.
        const val MIN_COUNT_SPHERES = 6
        val MAX_COUNT_SPHERES = LIFEBALANCE_DEFAULT.size
    }
}
