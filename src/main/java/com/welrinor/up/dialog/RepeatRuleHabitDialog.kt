/*
 * Loads the given rule into the view state, keeps it current while the user edits, and turns it
 * back into a rule on save. For a monthly rule the numeric words of byDate go into the monthDays
 * set; for any other rule they decide which weekday boxes are checked. The tab listener and the
 * calendar callback keep the views and the hint in step with that state. Every view access goes
 * through binding, which is set only between onCreateView and onDestroyView.
 */
package com.welrinor.up.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.welrinor.up.R
import com.welrinor.up.databinding.DialogRepeatRuleHabitBinding
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.util.TypeDayOfWeek
import com.welrinor.up.util.TypeRepeatRule
import com.welrinor.up.util.toWords
import com.welrinor.up.util.toast

/**
 * The days a habit repeats on: by days of the week (first tab) or by days of the month (second
 * tab, tapped in the calendar; a second tap takes a day back). onSave gets the rule isPlannedOnDate
 * reads; a rule with no day is not saved.
 */
class RepeatRuleHabitDialog(
    private val rule: RepeatRule?,
    private val onSave: (RepeatRule) -> Unit
) : CustomBottomSheetDialog(R.layout.dialog_repeat_rule_habit) {
    private var _binding: DialogRepeatRuleHabitBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * A sorted set, so days are never repeated and are listed in rising order: tapping 15 and then
     * 3 saves "3,15".
     */
    private val monthDays = sortedSetOf<Int>()

    /**
     * Rebuilt from the current binding on each read; index i is the same day as names[i] and
     * TypeDayOfWeek.entries[i].
     */
    private val dayChecks
        get() = with(binding) {
            listOf(checkRepeatTaskDay1, checkRepeatTaskDay2, checkRepeatTaskDay3, checkRepeatTaskDay4, checkRepeatTaskDay5, checkRepeatTaskDay6, checkRepeatTaskDay7)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogRepeatRuleHabitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val names = resources.getStringArray(R.array.listDaysOfWeek)
        val monthly = rule?.type == TypeRepeatRule.MONTHLY.value
        val days = rule?.byDate.toWords()
        dayChecks.forEachIndexed { i, check ->
            check.text = names[i]
            // A weekday box is checked only when the rule is not monthly and byDate holds that
            // day's code.
            check.isChecked = !monthly && TypeDayOfWeek.entries[i].value in days
        }
        // Words that are not numbers are dropped here.
        if (monthly) monthDays.addAll(days.mapNotNull { it.toIntOrNull() })
        binding.tabsTypeIntervalRepeat.apply {
            // The second argument selects the tab that matches the rule. The listener is added
            // after this, so it misses that first selection and showType is called by hand below.
            addTab(newTab().setText(R.string.week_one), !monthly)
            addTab(newTab().setText(R.string.monthOne), monthly)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = showType(tab.position == 1)
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }
        showType(monthly)
        // remove returns false when the day was absent, which makes each tap a toggle: tapping the
        // 5th twice leaves the set as it was.
        binding.calendarPickerWidget.onDateSelected = { date ->
            if (!monthDays.remove(date.dayOfMonth)) monthDays.add(date.dayOfMonth)
            showMonthDays()
        }
        binding.btnCancelRepeatRuleDialog.setOnClickListener { dismiss() }
        binding.btnSaveRepeatRuleDialog.setOnClickListener {
            // Only the selected tab counts: weekdays checked on the first tab are ignored when
            // saving from the month tab, and the other way round.
            val result = if (binding.tabsTypeIntervalRepeat.selectedTabPosition == 1) {
                RepeatRule(TypeRepeatRule.MONTHLY.value, monthDays.joinToString(","))
            } else {
                RepeatRule(TypeRepeatRule.WEEKLY.value, TypeDayOfWeek.entries.filterIndexed { i, _ -> dayChecks[i].isChecked }.joinToString(",") { it.value })
            }
            // With nothing chosen, the toast shows and the dialog stays open.
            if (result.byDate.isEmpty()) {
                context?.toast(R.string.whatDaysShouldDo)
            } else {
                onSave(result)
                dismiss()
            }
        }
    }

    private fun showType(monthly: Boolean) {
        binding.layoutDayOfWeekRepeat.isVisible = !monthly
        binding.calendarPickerWidget.isVisible = monthly
        binding.txtHintRepeatMonthDialog.isVisible = monthly
        showMonthDays()
    }

    private fun showMonthDays() {
        binding.txtHintRepeatMonthDialog.text = if (monthDays.isEmpty()) getString(R.string.hintRepeatOnLastDayOfMonth)
        else getString(R.string.byDay) + ": " + monthDays.joinToString(", ")
    }
}
