/*
 * Holds typed references to the statistics layout's views: a ScrollView root containing three line
 * charts, a tab strip, a switch, cards, image views and many text views. Each inflate overload
 * ends in bind, which looks up every required id under the root in a fixed order. Only when all
 * lookups succeed does bind build an instance through the private constructor. Because every field
 * is final and set once there, any code holding a binding can read its fields without null checks.
 * If the layout lacks any id, bind throws instead of returning a partial binding.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.tabs.TabLayout;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * The inflated top-level view. It is private and reached only through getRoot, which returns it
   * typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Set from the child with id btnBackStatistics. Like every public field here it is never null,
   * because the constructor is reached only after bind has found all thirty lookups.
   */
  @NonNull
  public final PressableCardView btnBackStatistics;

  @NonNull
  public final PressableCardView btnCalendarStatistics;

  @NonNull
  public final MaterialCardView btnDuoChartStatistics;

  /**
   * The three LineChart fields come from ids chart_habit_statistics, chart_pomo_statistics and
   * chart_task_statistics. They are MPAndroidChart widgets, and nothing in this class gives them
   * data or styling, so they hold only what the layout declares until the binding's holder
   * configures them.
   */
  @NonNull
  public final LineChart chartHabitStatistics;

  @NonNull
  public final LineChart chartPomoStatistics;

  @NonNull
  public final LineChart chartTaskStatistics;

  /**
   * The image fields are bound by id alone. No drawable, tint or visibility is applied here, so
   * each shows whatever the layout declares.
   */
  @NonNull
  public final ImageView imgStatCountHabitsToday;

  @NonNull
  public final ImageView imgStatCountTasksToday;

  @NonNull
  public final ImageView imgSumFocusStatistics;

  @NonNull
  public final ImageView imgSumHabitStatistics;

  @NonNull
  public final ImageView imgSumTaskStatistics;

  /**
   * The switch and the tab strip are bound as plain views. This class registers no listeners on
   * them, so toggling or tab selection has no effect until the binding's holder wires it up.
   */
  @NonNull
  public final MaterialSwitch switchDuoChartStatistics;

  @NonNull
  public final TabLayout tabsStatistics;

  /**
   * From here on the fields, bind's lookups and the constructor parameters follow one order.
   * Keeping the three aligned matters because the constructor takes thirty-one positional
   * arguments of repeating types, and swapping two of the seventeen TextView arguments would still
   * compile.
   */
  @NonNull
  public final TextView textDateIntervalHabit;

  @NonNull
  public final TextView textDateIntervalPomo;

  @NonNull
  public final TextView textDateIntervalTask;

  @NonNull
  public final TextView textSelectedDateStatistics;

  @NonNull
  public final TextView textSelectedDayStatistics;

  @NonNull
  public final TextView textSumFocusStatistics;

  /**
   * The textSum and textSumLast fields come in parallel sets for focus, habit and task. Each is
   * looked up separately, so removing any one id from the layout makes bind throw even if its
   * partner remains.
   */
  @NonNull
  public final TextView textSumHabitStatistics;

  @NonNull
  public final TextView textSumLastFocusStatistics;

  @NonNull
  public final TextView textSumLastHabitStatistics;

  @NonNull
  public final TextView textSumLastTaskStatistics;

  @NonNull
  public final TextView textSumTaskStatistics;

  /**
   * The last six TextViews are the final lookups in bind. A missing one is therefore reported only
   * after every earlier id was found.
   */
  @NonNull
  public final TextView textViewCountHabits;

  @NonNull
  public final TextView textViewCountTasks;

  @NonNull
  public final TextView textViewQualityTodayCountHabits;

  @NonNull
  public final TextView textViewQualityTodayCountTasks;

  @NonNull
  public final TextView textViewTodayCountHabits;

  @NonNull
  public final TextView textViewTodayCountTasks;

  /**
   * Private, so instances come only from bind. It only stores references and checks nothing
   * itself, relying on bind to have rejected every null first.
   */
  private FragmentStatisticsBinding(@NonNull ScrollView rootView,
      @NonNull PressableCardView btnBackStatistics, @NonNull PressableCardView btnCalendarStatistics,
      @NonNull MaterialCardView btnDuoChartStatistics, @NonNull LineChart chartHabitStatistics,
      @NonNull LineChart chartPomoStatistics, @NonNull LineChart chartTaskStatistics,
      @NonNull ImageView imgStatCountHabitsToday, @NonNull ImageView imgStatCountTasksToday,
      @NonNull ImageView imgSumFocusStatistics, @NonNull ImageView imgSumHabitStatistics,
      @NonNull ImageView imgSumTaskStatistics,
      @NonNull MaterialSwitch switchDuoChartStatistics, @NonNull TabLayout tabsStatistics,
      @NonNull TextView textDateIntervalHabit, @NonNull TextView textDateIntervalPomo,
      @NonNull TextView textDateIntervalTask, @NonNull TextView textSelectedDateStatistics,
      @NonNull TextView textSelectedDayStatistics, @NonNull TextView textSumFocusStatistics,
      @NonNull TextView textSumHabitStatistics, @NonNull TextView textSumLastFocusStatistics,
      @NonNull TextView textSumLastHabitStatistics, @NonNull TextView textSumLastTaskStatistics,
      @NonNull TextView textSumTaskStatistics, @NonNull TextView textViewCountHabits,
      @NonNull TextView textViewCountTasks, @NonNull TextView textViewQualityTodayCountHabits,
      @NonNull TextView textViewQualityTodayCountTasks,
      @NonNull TextView textViewTodayCountHabits, @NonNull TextView textViewTodayCountTasks) {
    this.rootView = rootView;
    this.btnBackStatistics = btnBackStatistics;
    this.btnCalendarStatistics = btnCalendarStatistics;
    this.btnDuoChartStatistics = btnDuoChartStatistics;
    this.chartHabitStatistics = chartHabitStatistics;
    this.chartPomoStatistics = chartPomoStatistics;
    this.chartTaskStatistics = chartTaskStatistics;
    this.imgStatCountHabitsToday = imgStatCountHabitsToday;
    this.imgStatCountTasksToday = imgStatCountTasksToday;
    this.imgSumFocusStatistics = imgSumFocusStatistics;
    this.imgSumHabitStatistics = imgSumHabitStatistics;
    this.imgSumTaskStatistics = imgSumTaskStatistics;
    this.switchDuoChartStatistics = switchDuoChartStatistics;
    this.tabsStatistics = tabsStatistics;
    this.textDateIntervalHabit = textDateIntervalHabit;
    this.textDateIntervalPomo = textDateIntervalPomo;
    this.textDateIntervalTask = textDateIntervalTask;
    this.textSelectedDateStatistics = textSelectedDateStatistics;
    this.textSelectedDayStatistics = textSelectedDayStatistics;
    this.textSumFocusStatistics = textSumFocusStatistics;
    this.textSumHabitStatistics = textSumHabitStatistics;
    this.textSumLastFocusStatistics = textSumLastFocusStatistics;
    this.textSumLastHabitStatistics = textSumLastHabitStatistics;
    this.textSumLastTaskStatistics = textSumLastTaskStatistics;
    this.textSumTaskStatistics = textSumTaskStatistics;
    this.textViewCountHabits = textViewCountHabits;
    this.textViewCountTasks = textViewCountTasks;
    this.textViewQualityTodayCountHabits = textViewQualityTodayCountHabits;
    this.textViewQualityTodayCountTasks = textViewQualityTodayCountTasks;
    this.textViewTodayCountHabits = textViewTodayCountHabits;
    this.textViewTodayCountTasks = textViewTodayCountTasks;
  }

  /**
   * Returns the ScrollView that bind received. The ScrollView return type narrows ViewBinding's
   * View, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container until someone adds it to one.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, LayoutInflater uses it only to build the root's layout params. Passing
   * attachToParent as true requires a non-null parent, because a null one reaches parent.addView
   * and throws NullPointerException.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new ScrollView rather than
    // the parent. If it attached, the parent would be returned and then passed to bind's
    // ScrollView cast.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind throws over a missing id, the inflated
      // tree is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts an already-inflated view from the same layout. rootView must be a ScrollView: the
   * final step casts it, and a different root type fails with ClassCastException, but only after
   * all lookups have succeeded.
   */
  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A labeled block used as a single exit point. Each failed lookup breaks out with id still
    // naming the view that was not found, so every lookup must assign id before searching. Lookups
    // run top to bottom and stop at the first miss. For example, if the three cards and
    // chart_habit_statistics are found but chart_pomo_statistics is not, the block exits with id
    // set to that chart's id, and the remaining ids are never checked.
    missingId: {
      id = R.id.btnBackStatistics;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but a different class fails here with ClassCastException rather than
      // yielding null.
      PressableCardView btnBackStatistics = ViewBindings.findChildViewById(rootView, id);
      if (btnBackStatistics == null) {
        break missingId;
      }

      id = R.id.btnCalendarStatistics;
      PressableCardView btnCalendarStatistics = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendarStatistics == null) {
        break missingId;
      }

      id = R.id.btnDuoChartStatistics;
      MaterialCardView btnDuoChartStatistics = ViewBindings.findChildViewById(rootView, id);
      if (btnDuoChartStatistics == null) {
        break missingId;
      }

      id = R.id.chart_habit_statistics;
      LineChart chartHabitStatistics = ViewBindings.findChildViewById(rootView, id);
      if (chartHabitStatistics == null) {
        break missingId;
      }

      id = R.id.chart_pomo_statistics;
      LineChart chartPomoStatistics = ViewBindings.findChildViewById(rootView, id);
      if (chartPomoStatistics == null) {
        break missingId;
      }

      id = R.id.chart_task_statistics;
      LineChart chartTaskStatistics = ViewBindings.findChildViewById(rootView, id);
      if (chartTaskStatistics == null) {
        break missingId;
      }

      id = R.id.imgStatCountHabitsToday;
      ImageView imgStatCountHabitsToday = ViewBindings.findChildViewById(rootView, id);
      if (imgStatCountHabitsToday == null) {
        break missingId;
      }

      id = R.id.imgStatCountTasksToday;
      ImageView imgStatCountTasksToday = ViewBindings.findChildViewById(rootView, id);
      if (imgStatCountTasksToday == null) {
        break missingId;
      }

      id = R.id.img_sum_focus_statistics;
      ImageView imgSumFocusStatistics = ViewBindings.findChildViewById(rootView, id);
      if (imgSumFocusStatistics == null) {
        break missingId;
      }

      id = R.id.img_sum_habit_statistics;
      ImageView imgSumHabitStatistics = ViewBindings.findChildViewById(rootView, id);
      if (imgSumHabitStatistics == null) {
        break missingId;
      }

      id = R.id.img_sum_task_statistics;
      ImageView imgSumTaskStatistics = ViewBindings.findChildViewById(rootView, id);
      if (imgSumTaskStatistics == null) {
        break missingId;
      }

      id = R.id.switch_duo_chart_statistics;
      // Requires a MaterialSwitch under this id. A different switch class in the layout would fail
      // the assignment's cast.
      MaterialSwitch switchDuoChartStatistics = ViewBindings.findChildViewById(rootView, id);
      if (switchDuoChartStatistics == null) {
        break missingId;
      }

      id = R.id.tabs_statistics;
      TabLayout tabsStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tabsStatistics == null) {
        break missingId;
      }

      id = R.id.text_date_interval_habit;
      TextView textDateIntervalHabit = ViewBindings.findChildViewById(rootView, id);
      if (textDateIntervalHabit == null) {
        break missingId;
      }

      id = R.id.textDateIntervalPomo;
      TextView textDateIntervalPomo = ViewBindings.findChildViewById(rootView, id);
      if (textDateIntervalPomo == null) {
        break missingId;
      }

      id = R.id.text_date_interval_task;
      TextView textDateIntervalTask = ViewBindings.findChildViewById(rootView, id);
      if (textDateIntervalTask == null) {
        break missingId;
      }

      id = R.id.text_selected_date_statistics;
      TextView textSelectedDateStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedDateStatistics == null) {
        break missingId;
      }

      id = R.id.text_selected_day_statistics;
      TextView textSelectedDayStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedDayStatistics == null) {
        break missingId;
      }

      id = R.id.text_sum_focus_statistics;
      TextView textSumFocusStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textSumFocusStatistics == null) {
        break missingId;
      }

      id = R.id.text_sum_habit_statistics;
      TextView textSumHabitStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textSumHabitStatistics == null) {
        break missingId;
      }

      id = R.id.text_sum_last_focus_statistics;
      TextView textSumLastFocusStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textSumLastFocusStatistics == null) {
        break missingId;
      }

      id = R.id.text_sum_last_habit_statistics;
      TextView textSumLastHabitStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textSumLastHabitStatistics == null) {
        break missingId;
      }

      id = R.id.text_sum_last_task_statistics;
      TextView textSumLastTaskStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textSumLastTaskStatistics == null) {
        break missingId;
      }

      id = R.id.text_sum_task_statistics;
      TextView textSumTaskStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textSumTaskStatistics == null) {
        break missingId;
      }

      id = R.id.textViewCountHabits;
      TextView textViewCountHabits = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountHabits == null) {
        break missingId;
      }

      id = R.id.textViewCountTasks;
      TextView textViewCountTasks = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountTasks == null) {
        break missingId;
      }

      id = R.id.textViewQualityTodayCountHabits;
      TextView textViewQualityTodayCountHabits = ViewBindings.findChildViewById(rootView, id);
      if (textViewQualityTodayCountHabits == null) {
        break missingId;
      }

      id = R.id.textViewQualityTodayCountTasks;
      TextView textViewQualityTodayCountTasks = ViewBindings.findChildViewById(rootView, id);
      if (textViewQualityTodayCountTasks == null) {
        break missingId;
      }

      id = R.id.textViewTodayCountHabits;
      TextView textViewTodayCountHabits = ViewBindings.findChildViewById(rootView, id);
      if (textViewTodayCountHabits == null) {
        break missingId;
      }

      id = R.id.textViewTodayCountTasks;
      TextView textViewTodayCountTasks = ViewBindings.findChildViewById(rootView, id);
      if (textViewTodayCountTasks == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The argument order must match the
      // constructor's parameter list exactly.
      return new FragmentStatisticsBinding((ScrollView) rootView, btnBackStatistics,
          btnCalendarStatistics, btnDuoChartStatistics, chartHabitStatistics, chartPomoStatistics,
          chartTaskStatistics, imgStatCountHabitsToday, imgStatCountTasksToday,
          imgSumFocusStatistics, imgSumHabitStatistics, imgSumTaskStatistics,
          switchDuoChartStatistics, tabsStatistics, textDateIntervalHabit, textDateIntervalPomo,
          textDateIntervalTask, textSelectedDateStatistics, textSelectedDayStatistics,
          textSumFocusStatistics, textSumHabitStatistics, textSumLastFocusStatistics,
          textSumLastHabitStatistics, textSumLastTaskStatistics, textSumTaskStatistics,
          textViewCountHabits, textViewCountTasks, textViewQualityTodayCountHabits,
          textViewQualityTodayCountTasks, textViewTodayCountHabits, textViewTodayCountTasks);
    }
    // Converts the numeric id into its full package:type/entry resource name so the message names
    // the view. getResourceName itself throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns a complete binding or throws this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
