/*
 * Binds the dialog_repeat_rule_habit layout to a holder of thirteen typed, final view references:
 * two cards, a calendar widget, seven day checkboxes, a row layout, a tab layout and a hint text.
 * The inflate overloads inflate the layout and pass its root to bind, and bind checks each id in
 * turn. The object is built only after every lookup has found a view, and the first missing id is
 * thrown as an error. Unlike the other repeat rule binding, it has no number picker or interval
 * texts, and it has btnCancelRepeatRuleDialog where that binding has a remove card.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.welrinor.up.R;
import com.welrinor.up.custom.CalendarPickerWidget;
import com.welrinor.up.custom.DayWeekCheckbox;

/**
 * The constructor is private, so bind is the only way to get an instance whose fields are all
 * non-null.
 */
public final class DialogRepeatRuleHabitBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind requires the layout's top element to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnCancelRepeatRuleDialog;

  @NonNull
  public final MaterialCardView btnSaveRepeatRuleDialog;

  @NonNull
  public final CalendarPickerWidget calendarPickerWidget;

  /**
   * Field numbering matches the id suffixes check_repeat_task_day_1 to check_repeat_task_day_7, in
   * the order bind checks them.
   */
  @NonNull
  public final DayWeekCheckbox checkRepeatTaskDay1;

  @NonNull
  public final DayWeekCheckbox checkRepeatTaskDay2;

  @NonNull
  public final DayWeekCheckbox checkRepeatTaskDay3;

  @NonNull
  public final DayWeekCheckbox checkRepeatTaskDay4;

  @NonNull
  public final DayWeekCheckbox checkRepeatTaskDay5;

  @NonNull
  public final DayWeekCheckbox checkRepeatTaskDay6;

  @NonNull
  public final DayWeekCheckbox checkRepeatTaskDay7;

  @NonNull
  public final LinearLayout layoutDayOfWeekRepeat;

  @NonNull
  public final TabLayout tabsTypeIntervalRepeat;

  @NonNull
  public final TextView txtHintRepeatMonthDialog;

  /**
   * Plain assignment; bind has already done all validation.
   */
  private DialogRepeatRuleHabitBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnCancelRepeatRuleDialog,
      @NonNull MaterialCardView btnSaveRepeatRuleDialog,
      @NonNull CalendarPickerWidget calendarPickerWidget,
      @NonNull DayWeekCheckbox checkRepeatTaskDay1, @NonNull DayWeekCheckbox checkRepeatTaskDay2,
      @NonNull DayWeekCheckbox checkRepeatTaskDay3, @NonNull DayWeekCheckbox checkRepeatTaskDay4,
      @NonNull DayWeekCheckbox checkRepeatTaskDay5, @NonNull DayWeekCheckbox checkRepeatTaskDay6,
      @NonNull DayWeekCheckbox checkRepeatTaskDay7, @NonNull LinearLayout layoutDayOfWeekRepeat,
      @NonNull TabLayout tabsTypeIntervalRepeat, @NonNull TextView txtHintRepeatMonthDialog) {
    this.rootView = rootView;
    this.btnCancelRepeatRuleDialog = btnCancelRepeatRuleDialog;
    this.btnSaveRepeatRuleDialog = btnSaveRepeatRuleDialog;
    this.calendarPickerWidget = calendarPickerWidget;
    this.checkRepeatTaskDay1 = checkRepeatTaskDay1;
    this.checkRepeatTaskDay2 = checkRepeatTaskDay2;
    this.checkRepeatTaskDay3 = checkRepeatTaskDay3;
    this.checkRepeatTaskDay4 = checkRepeatTaskDay4;
    this.checkRepeatTaskDay5 = checkRepeatTaskDay5;
    this.checkRepeatTaskDay6 = checkRepeatTaskDay6;
    this.checkRepeatTaskDay7 = checkRepeatTaskDay7;
    this.layoutDayOfWeekRepeat = layoutDayOfWeekRepeat;
    this.tabsTypeIntervalRepeat = tabsTypeIntervalRepeat;
    this.txtHintRepeatMonthDialog = txtHintRepeatMonthDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root carries no layout parameters from a
   * container.
   */
  @NonNull
  public static DialogRepeatRuleHabitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static DialogRepeatRuleHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root, so the explicit addView below is what
    // attaches it, and bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_repeat_rule_habit, parent, false);
    // The view is added before bind runs, so a failed bind still leaves the root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If several ids are missing, only the earliest in field order is reported. For example, with
   * both tabsTypeIntervalRepeat and txtHintRepeatMonthDialog absent, id stops at
   * R.id.tabsTypeIntervalRepeat and the hint is never searched for.
   */
  @NonNull
  public static DialogRepeatRuleHabitBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the failing id so the error can name it.
    int id;
    // The throw below runs only when a break leaves this block, because the success path returns
    // from inside it.
    missingId: {
      id = R.id.btnCancelRepeatRuleDialog;
      MaterialCardView btnCancelRepeatRuleDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRepeatRuleDialog == null) {
        break missingId;
      }

      id = R.id.btnSaveRepeatRuleDialog;
      MaterialCardView btnSaveRepeatRuleDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveRepeatRuleDialog == null) {
        break missingId;
      }

      id = R.id.calendarPickerWidget;
      CalendarPickerWidget calendarPickerWidget = ViewBindings.findChildViewById(rootView, id);
      if (calendarPickerWidget == null) {
        break missingId;
      }

      id = R.id.check_repeat_task_day_1;
      DayWeekCheckbox checkRepeatTaskDay1 = ViewBindings.findChildViewById(rootView, id);
      if (checkRepeatTaskDay1 == null) {
        break missingId;
      }

      id = R.id.check_repeat_task_day_2;
      DayWeekCheckbox checkRepeatTaskDay2 = ViewBindings.findChildViewById(rootView, id);
      if (checkRepeatTaskDay2 == null) {
        break missingId;
      }

      id = R.id.check_repeat_task_day_3;
      DayWeekCheckbox checkRepeatTaskDay3 = ViewBindings.findChildViewById(rootView, id);
      if (checkRepeatTaskDay3 == null) {
        break missingId;
      }

      id = R.id.check_repeat_task_day_4;
      DayWeekCheckbox checkRepeatTaskDay4 = ViewBindings.findChildViewById(rootView, id);
      if (checkRepeatTaskDay4 == null) {
        break missingId;
      }

      id = R.id.check_repeat_task_day_5;
      DayWeekCheckbox checkRepeatTaskDay5 = ViewBindings.findChildViewById(rootView, id);
      if (checkRepeatTaskDay5 == null) {
        break missingId;
      }

      id = R.id.check_repeat_task_day_6;
      DayWeekCheckbox checkRepeatTaskDay6 = ViewBindings.findChildViewById(rootView, id);
      if (checkRepeatTaskDay6 == null) {
        break missingId;
      }

      id = R.id.check_repeat_task_day_7;
      DayWeekCheckbox checkRepeatTaskDay7 = ViewBindings.findChildViewById(rootView, id);
      if (checkRepeatTaskDay7 == null) {
        break missingId;
      }

      id = R.id.layoutDayOfWeekRepeat;
      LinearLayout layoutDayOfWeekRepeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayOfWeekRepeat == null) {
        break missingId;
      }

      id = R.id.tabsTypeIntervalRepeat;
      TabLayout tabsTypeIntervalRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tabsTypeIntervalRepeat == null) {
        break missingId;
      }

      id = R.id.txtHintRepeatMonthDialog;
      TextView txtHintRepeatMonthDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtHintRepeatMonthDialog == null) {
        break missingId;
      }

      // Every local here is non-null at this point; a root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new DialogRepeatRuleHabitBinding((LinearLayout) rootView, btnCancelRepeatRuleDialog,
          btnSaveRepeatRuleDialog, calendarPickerWidget, checkRepeatTaskDay1, checkRepeatTaskDay2,
          checkRepeatTaskDay3, checkRepeatTaskDay4, checkRepeatTaskDay5, checkRepeatTaskDay6,
          checkRepeatTaskDay7, layoutDayOfWeekRepeat, tabsTypeIntervalRepeat, txtHintRepeatMonthDialog);
    }
    // Each step sets id before its lookup and breaks straight after a null result, so id is the id
    // that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name in the message points straight at the id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
