/*
 * Lets the tasks widget's add button create a task. The activity reads that widget's planning
 * settings from shared preferences and turns them into a preset date or duration for
 * CreateTaskDialog. When the dialog is destroyed for good, the activity refreshes all tasks
 * widgets and finishes.
 */
package com.welrinor.up.widget

import android.appwidget.AppWidgetManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.welrinor.up.App
import com.welrinor.up.db.LocalDateConverter
import com.welrinor.up.dialog.CreateTaskDialog
import com.welrinor.up.util.Duration
import com.welrinor.up.util.TAG_PLANNING_TODAY
import com.welrinor.up.util.TAG_PLANNING_WITHOUT_DATE
import com.welrinor.up.util.TAG_PLANNING_WITH_DATE
import com.welrinor.up.util.updateTaskWidget
import java.time.LocalDate

/**
 * Opened by the tasks widget's "+": shows the task editor over a bare window, preset to the
 * widget's date (0 chosen date, 3 today) or period (1), then redraws the tasks widgets and closes.
 */
class ConfigWidgetAddTask : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra the id is INVALID_APPWIDGET_ID, and the lookups below fall back to
        // their defaults when nothing is stored under that key.
        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        val planningType = App.sharedPrefs.getInt("type_planning_widget_tasks_$widgetId", TAG_PLANNING_TODAY)
        val date = when (planningType) {
            // A missing stored date gives null, so the editor opens with no date.
            TAG_PLANNING_WITH_DATE -> App.sharedPrefs.getString("date_widget_tasks_$widgetId", null)?.let { LocalDateConverter.toLocalDate(it) }
            TAG_PLANNING_TODAY -> LocalDate.now()
            else -> null
        }
        // A duration is only preset for the without-date type, defaulting to someday; the other
        // types pass null.
        val duration = if (planningType == TAG_PLANNING_WITHOUT_DATE) App.sharedPrefs.getInt("duration_widget_tasks_$widgetId", Duration.SOMEDAY.id) else null

        // Registered before the dialog is shown so its destruction is seen; false limits this to
        // fragments of this manager, not nested ones.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // On a configuration change the dialog is destroyed and rebuilt with the activity,
                // so finishing then would close an editor still in use.
                if (f is CreateTaskDialog && !isChangingConfigurations) {
                    updateTaskWidget(this@ConfigWidgetAddTask)
                    finish()
                }
            }
        }, false)
        // After recreation the fragment manager restores the dialog itself; showing it again would
        // stack a second editor.
        if (savedInstanceState == null) CreateTaskDialog(dateTaskView = date, _duration = duration).show(supportFragmentManager, "create_task_widget")
    }
}
