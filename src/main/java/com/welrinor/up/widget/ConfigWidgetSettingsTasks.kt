/*
 * Configures one task widget: the activity reads the widget ID from the launching intent, loads
 * that widget's saved planning mode, date or duration plus the shared sort order, and lets the
 * user change them through tabs and dialogs. The tab listener and dialog callbacks only change
 * scheduleDate, duration and the local typePlanning and sortTasks variables they capture; nothing
 * is written until Save is pressed. changeDuration keeps a date and a duration from both being set
 * and refreshes the duration label, so it runs after each change to either. Save stores the values
 * under keys suffixed with the widget ID, reports RESULT_OK and asks for a widget refresh.
 */
package com.welrinor.up.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.ConfigWidgetTasksSettingsBinding
import com.welrinor.up.db.LocalDateConverter
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.Duration
import com.welrinor.up.util.SORT_BY_PRIORITY
import com.welrinor.up.util.SORT_BY_TIME
import com.welrinor.up.util.TAG_PLANNING_TODAY
import com.welrinor.up.util.TAG_PLANNING_WITHOUT_DATE
import com.welrinor.up.util.TAG_PLANNING_WITH_DATE
import com.welrinor.up.util.capitalizeFirstLetter
import com.welrinor.up.util.showMaterialDatePicker
import com.welrinor.up.util.updateTaskWidget
import java.time.LocalDate

class ConfigWidgetSettingsTasks : AppCompatActivity() {
    /**
     * Result intent built in onCreate; it carries the widget ID back to the host for both the
     * cancelled and the saved outcome.
     */
    private var resultValue: Intent? = null
    private var widgetID = AppWidgetManager.INVALID_APPWIDGET_ID

    internal lateinit var binding: ConfigWidgetTasksSettingsBinding
    /**
     * Chosen date for the With date mode; null in the Without date mode, which changeDuration uses
     * to decide whether a duration applies.
     */
    internal var scheduleDate: LocalDate? = null
    /**
     * Duration id used only in the Without date mode; changeDuration sets it to null whenever
     * scheduleDate is set.
     */
    internal var duration: Int? = null
    /**
     * String resource for the duration label, recomputed by changeDuration.
     */
    private var textDuration = R.string.someday


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, which happens further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val extras = intent.extras
        if (extras != null) {
            widgetID = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        }

        if (widgetID == AppWidgetManager.INVALID_APPWIDGET_ID) finish()

        resultValue = Intent()
        resultValue!!.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID)
        // Cancelled is the default result, so leaving by Back or Cancel does not report a
        // configured widget; only Save switches it to RESULT_OK.
        setResult(RESULT_CANCELED, resultValue)

        binding = ConfigWidgetTasksSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keys ending in the widget ID belong to this widget alone, while sort_tasks is shared by
        // all widgets.
        val sharedPreferences = getSharedPreferences("com.welrinor.up.preferences", Context.MODE_PRIVATE)
        // 0 = by time, 1 = by priority
        var sortTasks = sharedPreferences.getInt("sort_tasks", SORT_BY_TIME)
        // Null when no date was saved, for instance because saving in Without date mode removes
        // this key.
        val dateWidgetTasks = sharedPreferences.getString("date_widget_tasks_$widgetID", null)
        duration = sharedPreferences.getInt("duration_widget_tasks_$widgetID", Duration.SOMEDAY.id)
        // 0 = with date, 1 = without date, 3 = today
        var typePlanning = sharedPreferences.getInt("type_planning_widget_tasks_$widgetID", TAG_PLANNING_TODAY)

        // Insertion order fixes the positions 0 = Today, 1 = With date, 2 = Without date that the
        // selection code and listener rely on.
        binding.tabsTypeTasksWidget.addTab(binding.tabsTypeTasksWidget.newTab().setText(getString(R.string.Today)))
        binding.tabsTypeTasksWidget.addTab(binding.tabsTypeTasksWidget.newTab().setText(getString(R.string.WithDate)))
        binding.tabsTypeTasksWidget.addTab(binding.tabsTypeTasksWidget.newTab().setText(getString(R.string.WithoutDate)))

        binding.textSortSettingsWidgetTask.text = when (sortTasks) {
            SORT_BY_PRIORITY -> getString(R.string.ByPriority)
            else -> getString(R.string.ByTime)
        }
        // The tab is selected before the listener is added, so restoring it does not run
        // onTabSelected and does not overwrite the loaded date with today; the block after the
        // listener sets up the matching layout instead.
        when (typePlanning) {
            TAG_PLANNING_WITH_DATE -> binding.tabsTypeTasksWidget.getTabAt(1)!!.select()
            TAG_PLANNING_WITHOUT_DATE -> binding.tabsTypeTasksWidget.getTabAt(2)!!.select()
            else -> binding.tabsTypeTasksWidget.getTabAt(0)!!.select()
        }


        binding.tabsTypeTasksWidget.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        typePlanning = TAG_PLANNING_TODAY
                        binding.layoutChooseDateWidgetTask.visibility = View.GONE
                        binding.layoutDurationWidgetTask.visibility = View.GONE
                    }
                    1 -> {
                        typePlanning = TAG_PLANNING_WITH_DATE
                        // Switching to With date starts from today and drops any loaded date;
                        // duration is cleared because a date and a duration are exclusive.
                        scheduleDate = LocalDate.now()
                        duration = null
                        binding.layoutChooseDateWidgetTask.visibility = View.VISIBLE
                        binding.layoutDurationWidgetTask.visibility = View.GONE
                        binding.textDateSettingsWidgetTask.text = scheduleDate?.format(DateFormats.readableDateTimeToday)?.capitalizeFirstLetter()
                    }
                    2 -> {
                        typePlanning = TAG_PLANNING_WITHOUT_DATE
                        scheduleDate = null
                        // Switching to Without date clears the date and resets the duration to
                        // Someday, and changeDuration then shows its label.
                        duration = Duration.SOMEDAY.id
                        binding.layoutChooseDateWidgetTask.visibility = View.GONE
                        binding.layoutDurationWidgetTask.visibility = View.VISIBLE
                        changeDuration()
                    }
                    else -> {
                        typePlanning = TAG_PLANNING_TODAY
                        binding.layoutChooseDateWidgetTask.visibility = View.GONE
                        binding.layoutDurationWidgetTask.visibility = View.GONE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Sets up the layout for the restored mode; a stored value matching none of the three
        // constants leaves both layouts at their inflated visibility.
        when (typePlanning) {
            TAG_PLANNING_WITH_DATE -> {
                binding.layoutChooseDateWidgetTask.visibility = View.VISIBLE
                binding.layoutDurationWidgetTask.visibility = View.GONE
                // Falls back to today when no date was stored, e.g. for a widget last saved in
                // Today mode.
                scheduleDate = if (dateWidgetTasks != null) LocalDateConverter.toLocalDate(dateWidgetTasks) else LocalDate.now()
                binding.textDateSettingsWidgetTask.text = scheduleDate?.format(DateFormats.readableDateTimeToday)?.capitalizeFirstLetter()
            }
            TAG_PLANNING_WITHOUT_DATE -> {
                binding.layoutChooseDateWidgetTask.visibility = View.GONE
                binding.layoutDurationWidgetTask.visibility = View.VISIBLE
                // scheduleDate is still null here, so changeDuration keeps the duration loaded
                // from preferences and only sets its label.
                changeDuration()
            }
            TAG_PLANNING_TODAY -> {
                scheduleDate = LocalDate.now()
                binding.layoutChooseDateWidgetTask.visibility = View.GONE
                binding.layoutDurationWidgetTask.visibility = View.GONE
            }
        }

        binding.butDateSettingsWidgetTask.setOnClickListener {
            showMaterialDatePicker(0, scheduleDate, null, { date ->
                scheduleDate = date
                binding.textDateSettingsWidgetTask.text = scheduleDate?.format(DateFormats.readableDateTimeToday)?.capitalizeFirstLetter()
                // The picked date is non-null, so this call clears duration.
                changeDuration()
            })
        }

        binding.butDurationSettingsWidgetTask.setOnClickListener {
            val durations = arrayOfNulls<CharSequence>(4)
            durations[0] = resources.getString(R.string.duration_week)
            durations[1] = resources.getString(R.string.duration_month)
            durations[2] = resources.getString(R.string.duration_year)
            durations[3] = resources.getString(R.string.someday)

            // Dialog index to preselect; it stays 0 (week) when duration is null or an id not
            // listed below.
            var sDuration = 0

            when (duration) {
                Duration.WEEK.id -> {
                    sDuration = 0
                }
                Duration.MONTH.id -> {
                    sDuration = 1
                }
                Duration.YEAR.id -> {
                    sDuration = 2
                }
                Duration.SOMEDAY.id -> {
                    sDuration = 3
                }
            }

            // Tapping an item stores the duration and closes the dialog at once, with no confirm
            // button.
            val dialogDuration = MaterialAlertDialogBuilder(this)
                    .setTitle(resources.getString(R.string.SelectInterval))
                    .setSingleChoiceItems(durations, sDuration) { dialog, which ->
                        when (which) {
                            0 -> duration = Duration.WEEK.id
                            1 -> duration = Duration.MONTH.id
                            2 -> duration = Duration.YEAR.id
                            3 -> duration = Duration.SOMEDAY.id
                        }
                        dialog.dismiss()
                        changeDuration()
                    }
            dialogDuration.show()
        }

        binding.butSortSettingsWidgetTask.setOnClickListener {
            val sortList = arrayOf(resources.getString(R.string.ByTime), resources.getString(R.string.ByPriority))
            // Preselected index; any sort value other than the two constants leaves 0 (by time).
            var sSort = 0
            when (sortTasks) {
                SORT_BY_TIME -> sSort = 0
                SORT_BY_PRIORITY -> sSort = 1
            }
            val chooseSorting = MaterialAlertDialogBuilder(this)
                    .setSingleChoiceItems(sortList, sSort) { dialog, which ->
                        when (which) {
                            0 -> sortTasks = SORT_BY_TIME
                            1 -> sortTasks = SORT_BY_PRIORITY
                        }
                        binding.textSortSettingsWidgetTask.text = when (sortTasks) {
                            SORT_BY_PRIORITY -> getString(R.string.ByPriority)
                            else -> getString(R.string.ByTime)

                        }
                        dialog.dismiss()
                    }
            chooseSorting.show()
        }

        // Leaves without writing anything, keeping the cancelled result set in onCreate.
        binding.butCancelSettingsTasksWidget.setOnClickListener {
            finish()
        }

        binding.butSaveSettingsTasksWidget.setOnClickListener {
            // Sort order is saved globally, not per widget.
            App.prefEditor.putInt("sort_tasks", sortTasks).apply()

            when (typePlanning) {
                TAG_PLANNING_WITH_DATE -> {
                    // fromLocalDate yields the string that toLocalDate parses when the screen
                    // opens again.
                    sharedPreferences.edit().putString("date_widget_tasks_$widgetID", LocalDateConverter.fromLocalDate(scheduleDate)).apply()
                    App.prefEditor.remove("duration_widget_tasks_$widgetID").apply()
                }
                TAG_PLANNING_WITHOUT_DATE -> {
                    // Today mode writes neither key, so a date or duration from an earlier mode
                    // stays stored.
                    App.prefEditor.putInt("duration_widget_tasks_$widgetID", duration ?: Duration.SOMEDAY.id).apply()
                    App.prefEditor.remove("date_widget_tasks_$widgetID").apply()
                }
            }
            val editor = sharedPreferences.edit()
            editor.putInt("type_planning_widget_tasks_$widgetID", typePlanning)
            editor.apply()
            setResult(RESULT_OK, resultValue)
            // Result is set before finishing, so the host receives RESULT_OK with this widget's
            // ID.
            updateTaskWidget(this)
            finish()
        }

    }

    /**
     * Keeps scheduleDate and duration exclusive and refreshes the duration label. With a date set,
     * duration becomes null and the label reads Someday; with no date and a null duration,
     * duration defaults to Someday.
     */
    internal fun changeDuration() {
        if (scheduleDate != null) {
            duration = null
        } else {
            if (duration == null) duration = Duration.SOMEDAY.id
        }
        // Example: scheduleDate null and duration equal to Duration.MONTH.id gives duration_month;
        // any unmatched id falls through to someday.
        textDuration = when (duration) {
            Duration.WEEK.id -> R.string.duration_week
            Duration.MONTH.id -> R.string.duration_month
            Duration.YEAR.id -> R.string.duration_year
            else -> R.string.someday
        }
        binding.textDurationSettingsWidgetTask.text = getString(textDuration)
    }
}
