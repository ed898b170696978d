/*
 * Binds the popup_window_duration layout: a linear root with a radio group and four radio buttons
 * for day, week, month and year. inflate builds the tree and passes its root to bind, which looks
 * the group up first and then the buttons in day, month, week, year order, building the instance
 * only when all five exist. Callers read the checked state through the public final fields;
 * nothing here ties a button to a duration value or sets a default choice.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class PopupWindowDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rGroupDurationTasksWidget;

  /**
   * The buttons are held as fields separate from the group, and bind finds each one under the
   * root, not under the group, so the lookup passes even if a button sits outside the group.
   */
  @NonNull
  public final RadioButton rbDayDurationWidgetTasks;

  @NonNull
  public final RadioButton rbMonthDurationWidgetTasks;

  @NonNull
  public final RadioButton rbWeekDurationWidgetTasks;

  @NonNull
  public final RadioButton rbYearDurationWidgetTasks;

  private PopupWindowDurationBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup rGroupDurationTasksWidget, @NonNull RadioButton rbDayDurationWidgetTasks,
      @NonNull RadioButton rbMonthDurationWidgetTasks,
      @NonNull RadioButton rbWeekDurationWidgetTasks,
      @NonNull RadioButton rbYearDurationWidgetTasks) {
    this.rootView = rootView;
    this.rGroupDurationTasksWidget = rGroupDurationTasksWidget;
    this.rbDayDurationWidgetTasks = rbDayDurationWidgetTasks;
    this.rbMonthDurationWidgetTasks = rbMonthDurationWidgetTasks;
    this.rbWeekDurationWidgetTasks = rbWeekDurationWidgetTasks;
    this.rbYearDurationWidgetTasks = rbYearDurationWidgetTasks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below rather than the inflater so the inflated root is what
    // reaches bind; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.popup_window_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowDurationBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rGroupDurationTasksWidget;
      RadioGroup rGroupDurationTasksWidget = ViewBindings.findChildViewById(rootView, id);
      if (rGroupDurationTasksWidget == null) {
        break missingId;
      }

      id = R.id.rbDayDurationWidgetTasks;
      RadioButton rbDayDurationWidgetTasks = ViewBindings.findChildViewById(rootView, id);
      if (rbDayDurationWidgetTasks == null) {
        break missingId;
      }

      id = R.id.rbMonthDurationWidgetTasks;
      RadioButton rbMonthDurationWidgetTasks = ViewBindings.findChildViewById(rootView, id);
      if (rbMonthDurationWidgetTasks == null) {
        break missingId;
      }

      id = R.id.rbWeekDurationWidgetTasks;
      RadioButton rbWeekDurationWidgetTasks = ViewBindings.findChildViewById(rootView, id);
      if (rbWeekDurationWidgetTasks == null) {
        break missingId;
      }

      id = R.id.rbYearDurationWidgetTasks;
      RadioButton rbYearDurationWidgetTasks = ViewBindings.findChildViewById(rootView, id);
      if (rbYearDurationWidgetTasks == null) {
        break missingId;
      }

      return new PopupWindowDurationBinding((LinearLayout) rootView, rGroupDurationTasksWidget,
          rbDayDurationWidgetTasks, rbMonthDurationWidgetTasks, rbWeekDurationWidgetTasks,
          rbYearDurationWidgetTasks);
    }
    // id is the first unresolved child; with the group and the day button present but the month
    // button absent, the message names rbMonthDurationWidgetTasks and the week and year buttons
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
