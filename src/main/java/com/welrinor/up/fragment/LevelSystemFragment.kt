/*
 * Shows the user's overall level and a level for each quality, both computed by calcLevelProgress
 * from sums of experience. While the view is started it collects a Room invalidation flow over the
 * QualityItem and StatisticsQualities tables. Each emission runs loadLevels, which sums the
 * experience on the IO dispatcher and then fills the header and a new QualityLevelAdapter. Tapping
 * a quality pushes its statistics screen onto the same stack tag. The switch only writes
 * PREF_ACTIVE_LEVEL_SYSTEM.
 */
package com.welrinor.up.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.FragmentLevelSystemBinding
import com.welrinor.up.databinding.ItemQualityLevelBinding
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.dialog.AboutLevelSystemDialog
import com.welrinor.up.dialog.SettingsQualityDialog
import com.welrinor.up.util.PREF_ACTIVE_LEVEL_SYSTEM
import com.welrinor.up.util.activeLevelSystem
import com.welrinor.up.util.backPressed
import com.welrinor.up.util.calcLevelProgress
import com.welrinor.up.util.expOfLevel
import com.welrinor.up.util.pushFragment
import com.welrinor.up.util.showDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The user's level from all the experience earned, and each quality's own level from the
 * experience of the actions that trained it; the switch turns the level system on or off.
 */
class LevelSystemFragment(private val stackTag: String) : BaseFragment(R.layout.fragment_level_system) {

    private var _binding: FragmentLevelSystemBinding? = null
    private val binding get() = _binding!!

    /**
     * A quality paired with the experience summed for it during one load.
     */
    private class QualityLevel(val quality: QualityItem, val exp: Int)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLevelSystemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomBar(false)
        binding.recyclerQualityLevel.layoutManager = LinearLayoutManager(requireContext())

        binding.btnBackLevelSystem.setOnClickListener { mainBottomBar?.let { backPressed(parentActivity, it) } }
        binding.btnInfoLevelSystem.setOnClickListener { requireActivity().showDialogFragment(AboutLevelSystemDialog()) }
        binding.btnEditLevelSystem.setOnClickListener { requireActivity().showDialogFragment(SettingsQualityDialog(false) {}) }

        // The checked state is set before the listener is attached, so this first assignment
        // writes nothing to the preferences.
        binding.switchLevelSystemActive.isChecked = activeLevelSystem
        binding.switchLevelSystemActive.setOnCheckedChangeListener { _, isChecked ->
            App.prefEditor.putBoolean(PREF_ACTIVE_LEVEL_SYSTEM, isChecked).apply()
        }

        val user = App.auth.currentUser
        // An empty display name falls through to the e-mail, and with no user the sign-in text is
        // shown.
        binding.txtNameUserLevelSystem.text = user?.displayName?.takeIf { it.isNotEmpty() } ?: user?.email ?: getString(R.string.LogInYourAccount)
        if (user?.photoUrl != null) Glide.with(this).load(user.photoUrl).centerCrop().into(binding.imgUserPhotoLevelSystem)
        else binding.imgUserPhotoLevelSystem.setImageResource(R.drawable.icon_profile_solid)

        // The levels follow the qualities and their experience while the screen shows.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission reloads the whole screen, whichever of the two tables changed.
                App.db.invalidationTracker.createFlow("QualityItem", "StatisticsQualities").collect { loadLevels() }
            }
        }
    }

    private fun loadLevels() {
        // Called only from the collector, which runs while the view is started, so the binding
        // exists here.
        binding.pBarLoadDataLevelSystem.isVisible = true
        viewLifecycleOwner.lifecycleScope.launch {
            val (total, qualities) = withContext(Dispatchers.IO) {
                val dao = App.db.statisticsQualitiesDao()
                // The total is summed over every statistics row. Each quality's sum is queried by
                // its id as a string, and a null result (no rows) counts as 0.
                dao.getAll().sumOf { it.exp } to App.db.qualityDao().getAll().map {
                    QualityLevel(it, dao.getSumExpByQuality(it.id.toString()) ?: 0)
                }
            }
            // The view can be destroyed while the IO work runs; then the results are dropped.
            val b = _binding ?: return@launch
            val level = calcLevelProgress(total)
            b.txtLvlLevelSystem.text = "${level.level} ${getString(R.string.level)}"
            // toInt truncates, so 99.9% shows as 99%.
            b.txtPercentLvlLevelSystem.text = "${level.percent.toInt()}%"
            b.progressLevelSystem.setProgress(level.percent.toInt(), true)
            b.qualitiesInfo.isVisible = qualities.isEmpty()
            // A new adapter is set on every load, so the list always matches the latest sums.
            b.recyclerQualityLevel.adapter = QualityLevelAdapter(qualities) {
                pushFragment(this@LevelSystemFragment, stackTag, QualityStatisticsFragment(stackTag, it), true)
            }
            b.pBarLoadDataLevelSystem.isVisible = false
        }
    }

    private class QualityLevelAdapter(private val items: List<QualityLevel>, private val onClick: (QualityItem) -> Unit) :
        RecyclerView.Adapter<QualityLevelAdapter.ViewHolder>() {

        class ViewHolder(val binding: ItemQualityLevelBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Captured when the holder is created, before any quality colour is set. The clone
             * keeps this copy unchanged when colours are set later.
             */
            val defaultIndicatorColors: IntArray = binding.progressQualityLevelSystem.indicatorColor.clone()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemQualityLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
            val item = items[position]
            root.setOnClickListener { onClick(item.quality) }
            val level = calcLevelProgress(item.exp)
            val context = root.context
            txtQualityLevelSystem.text = item.quality.name
            // The current experience is shown against expOfLevel of the next level.
            txtExpQualityLevelSystem.text = "${item.exp} / ${expOfLevel(level.level + 1)}"
            txtLvlQualityLevelSystem.text = "${level.level} ${context.getString(R.string.level)}"
            txtPercentQualityLevelSystem.text = "${level.percent.toInt()}%"
            progressQualityLevelSystem.progress = level.percent.toInt()
            // Holders are recycled, so a quality without a colour gets the saved default colours
            // back. Without that it would keep the previous quality's colour.
            if (item.quality.color.isNotEmpty()) progressQualityLevelSystem.setIndicatorColor(Color.parseColor(item.quality.color))
            else progressQualityLevelSystem.setIndicatorColor(*holder.defaultIndicatorColors)
        }
    }
}
