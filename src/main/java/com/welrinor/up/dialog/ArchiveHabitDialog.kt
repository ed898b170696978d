/*
 * Loads every habit on a background thread, keeps those not deleted whose completion state matches
 * the selected tab, and shows them as DTOs built for today's date. Switching tabs reloads the
 * list. A tap on an archived habit asks for confirmation, then clears its completion date and
 * reloads; a tap on an active habit opens its detail.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.adapter.HabitAdapter
import com.welrinor.up.databinding.DialogArchiveHabitBinding
import com.welrinor.up.util.HabitDto
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.viewmodel.toDto
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All habits by status: the archive (completed habits, those that reached their days) and the active
 * ones. A tap on an archived habit offers to restore it to the active list; a tap on an active one
 * opens its detail.
 */
class ArchiveHabitDialog : CustomBottomSheetDialog(R.layout.dialog_archive_habit) {
    private var _binding: DialogArchiveHabitBinding? = null
    private val binding get() = _binding!!
    /**
     * The adapter's second click argument is ignored; every tap goes to onClickHabit, which acts
     * according to the tab in front.
     */
    private val adapter by lazy { HabitAdapter(isArchiveHabits = true) { item, _ -> onClickHabit(item) } }
    /**
     * Position 0 is the first tab added, the archive.
     */
    private val showsArchive get() = binding.tabsStatusHabits.selectedTabPosition == 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogArchiveHabitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerArchiveHabits.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerArchiveHabits.adapter = adapter
        binding.tabsStatusHabits.apply {
            addTab(newTab().setText(R.string.archive))
            addTab(newTab().setText(R.string.active))
            // The first addTab already selected the archive tab before this listener existed, so
            // the initial list comes from the explicit load below, not from the listener.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = load()
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }
        binding.btnCancelArchiveHabits.setOnClickListener { dismiss() }
        load()
    }

    private fun load() {
        // The tab is read before the coroutine starts, so the filter uses the tab that triggered
        // this load.
        val archive = showsArchive
        lifecycleScope.launch {
            val items = withContext(Dispatchers.IO) {
                // A deleted value of null counts as not deleted; a habit is archived exactly when
                // completeDate is set, so with archive false only habits without one remain.
                App.db.habitDao().getAll()
                    .filter { it.deleted != true && (it.completeDate != null) == archive }
                    .map { it.toDto(LocalDate.now()) }
            }
            // The view may have been destroyed while the query ran, and reading binding then would
            // throw.
            if (_binding == null) return@launch
            adapter.submitList(items)
            // An empty result hides the list and shows the info text instead.
            binding.recyclerArchiveHabits.isVisible = items.isNotEmpty()
            binding.habitsInfo.isVisible = items.isEmpty()
        }
    }

    private fun onClickHabit(item: HabitDto) {
        if (!showsArchive) {
            activity?.showDialogFragment(HabitDetailDialogFragment(item))
            return
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(item.habit.name)
            .setMessage(R.string.restore)
            .setNegativeButton(R.string.Cancel, null)
            .setPositiveButton(R.string.yes) { _, _ ->
                lifecycleScope.launch {
                    // Clearing completeDate moves the habit from the archive to the active list;
                    // the reload then drops it from the archive tab.
                    App.db.habitDao().update(item.habit.copy(completeDate = null))
                    load()
                }
            }
            .show()
    }
}
