/*
 * Binds three preference switches and a sort popup to SharedPreferences, and every write goes
 * through save. Each switch is set from its stored value before its listener is attached, so
 * opening the sheet writes nothing and does not call onChanged.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogSettingsTaskBinding
import com.welrinor.up.util.PREF_COMPLETED_TASKS_IS_SHOW
import com.welrinor.up.util.PREF_IS_SHOW_SUBTASKS_GOAL
import com.welrinor.up.util.PREF_IS_SHOW_TASKS_WITH_DATES_IN_DURATION
import com.welrinor.up.util.PREF_SORT_TASKS
import com.welrinor.up.util.SORT_BY_PRIORITY
import com.welrinor.up.util.SORT_BY_TIME
import com.welrinor.up.util.toast

/**
 * The task-list settings the lists read (TaskViewModel): each change is saved at once and onChanged is called
 * so the caller reloads its list. Defaults are the ones the readers use.
 */
class SettingsTaskDialog(
    private val onChanged: () -> Unit
) : CustomBottomSheetDialog(R.layout.dialog_settings_task) {
    private var _binding: DialogSettingsTaskBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSettingsTaskBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefs = App.sharedPrefs
        binding.switchHideCompletedTasks.isChecked = prefs.getBoolean(PREF_COMPLETED_TASKS_IS_SHOW, false)
        binding.switchShowSubtasksGoalSettings.isChecked = prefs.getBoolean(PREF_IS_SHOW_SUBTASKS_GOAL, true)
        binding.switchShowTasksWithDatesDuration.isChecked = prefs.getBoolean(PREF_IS_SHOW_TASKS_WITH_DATES_IN_DURATION, true)

        binding.switchHideCompletedTasks.setOnCheckedChangeListener { _, checked -> save { putBoolean(PREF_COMPLETED_TASKS_IS_SHOW, checked) } }
        binding.switchShowSubtasksGoalSettings.setOnCheckedChangeListener { _, checked ->
            // The lists show goals' subtasks only with a subscription; the choice is kept either way.
            if (checked && !App.appState.activeSubscribe) context?.toast(R.string.subtasksGoalsAvailableWithSubscription)
            save { putBoolean(PREF_IS_SHOW_SUBTASKS_GOAL, checked) }
        }
        binding.switchShowTasksWithDatesDuration.setOnCheckedChangeListener { _, checked ->
            save { putBoolean(PREF_IS_SHOW_TASKS_WITH_DATES_IN_DURATION, checked) }
        }
        binding.btnSortTasksSettings.setOnClickListener { anchor ->
            PopupMenu(requireContext(), anchor).apply {
                // The item ids are the SORT_BY_* constants themselves, so the clicked item's id is
                // stored as the preference value with no mapping.
                menu.add(0, SORT_BY_TIME, 0, R.string.ByTime)
                menu.add(0, SORT_BY_PRIORITY, 1, R.string.ByPriority)
                // Group 0 is made exclusively checkable, so the two items act as radio buttons.
                menu.setGroupCheckable(0, true, true)
                // Checks the stored order; if the stored value matches neither id, findItem
                // returns null and nothing is checked.
                menu.findItem(prefs.getInt(PREF_SORT_TASKS, SORT_BY_TIME))?.isChecked = true
                setOnMenuItemClickListener { save { putInt(PREF_SORT_TASKS, it.itemId) }; true }
            }.show()
        }
    }

    /**
     * Applies all given edits to one editor and saves them with apply, which updates the in-memory
     * preferences at once and writes to disk in the background; onChanged runs right after, so
     * readers already see the new value.
     */
    private fun save(change: android.content.SharedPreferences.Editor.() -> Unit) {
        App.sharedPrefs.edit().apply(change).apply()
        onChanged()
    }
}
