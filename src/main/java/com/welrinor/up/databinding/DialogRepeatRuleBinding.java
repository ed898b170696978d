/*
 * Wraps the dialog_repeat_rule layout in an object that holds one final, typed reference per
 * required child view, so callers reach the views through fields instead of repeated id lookups.
 * The inflate overloads inflate the layout and pass its root to bind, and bind can also be called
 * on a root that is already inflated. bind looks up fifteen child ids in a fixed order. It either
 * hands every found view to the private constructor or throws on the first id with no view, so a
 * returned binding never holds a null field.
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
import com.shawnlin.numberpicker.NumberPicker;
import com.welrinor.up.R;
import com.welrinor.up.custom.CalendarPickerWidget;
import com.welrinor.up.custom.DayWeekCheckbox;

/**
 * Instances come only from bind because the constructor is private, and the final fields keep a
 * binding pointing at the same views for its whole life.
 */
public final class DialogRepeatRuleBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root it receives to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnRemoveRepeatRuleDialog;

  @NonNull
  public final MaterialCardView btnSaveRepeatRuleDialog;

  @NonNull
  public final CalendarPickerWidget calendarPickerWidget;

  /**
   * The seven day checkboxes are looked up in order from check_repeat_task_day_1 to
   * check_repeat_task_day_7 and kept in fields with the same numbering.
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
  public final NumberPicker pickerIntervalRepeatDialog;

  @NonNull
  public final TabLayout tabsTypeIntervalRepeat;

  @NonNull
  public final TextView txtIntervalRepeatDialog;

  @NonNull
  public final TextView txtIntervalTypeRepeatDialog;

  /**
   * Only stores its arguments; bind has already checked that each one exists before calling it.
   */
  private DialogRepeatRuleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnRemoveRepeatRuleDialog,
      @NonNull MaterialCardView btnSaveRepeatRuleDialog,
      @NonNull CalendarPickerWidget calendarPickerWidget,
      @NonNull DayWeekCheckbox checkRepeatTaskDay1, @NonNull DayWeekCheckbox checkRepeatTaskDay2,
      @NonNull DayWeekCheckbox checkRepeatTaskDay3, @NonNull DayWeekCheckbox checkRepeatTaskDay4,
      @NonNull DayWeekCheckbox checkRepeatTaskDay5, @NonNull DayWeekCheckbox checkRepeatTaskDay6,
      @NonNull DayWeekCheckbox checkRepeatTaskDay7, @NonNull LinearLayout layoutDayOfWeekRepeat,
      @NonNull NumberPicker pickerIntervalRepeatDialog, @NonNull TabLayout tabsTypeIntervalRepeat,
      @NonNull TextView txtIntervalRepeatDialog, @NonNull TextView txtIntervalTypeRepeatDialog) {
    this.rootView = rootView;
    this.btnRemoveRepeatRuleDialog = btnRemoveRepeatRuleDialog;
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
    this.pickerIntervalRepeatDialog = pickerIntervalRepeatDialog;
    this.tabsTypeIntervalRepeat = tabsTypeIntervalRepeat;
    this.txtIntervalRepeatDialog = txtIntervalRepeatDialog;
    this.txtIntervalTypeRepeatDialog = txtIntervalTypeRepeatDialog;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent, so the root gets no parent layout parameters
   * and is not attached anywhere.
   */
  @NonNull
  public static DialogRepeatRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true value calls
   * parent.addView.
   */
  @NonNull
  public static DialogRepeatRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root. Passing false keeps
    // the returned view as the layout root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.dialog_repeat_rule, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id in field order decides what the exception names. For example, if only
   * txtIntervalRepeatDialog is absent, the fourteen earlier lookups succeed, id is left at
   * R.id.txtIntervalRepeatDialog, and the error names that resource.
   */
  @NonNull
  public static DialogRepeatRuleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the failing id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnRemoveRepeatRuleDialog;
      MaterialCardView btnRemoveRepeatRuleDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveRepeatRuleDialog == null) {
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

      id = R.id.pickerIntervalRepeatDialog;
      NumberPicker pickerIntervalRepeatDialog = ViewBindings.findChildViewById(rootView, id);
      if (pickerIntervalRepeatDialog == null) {
        break missingId;
      }

      id = R.id.tabsTypeIntervalRepeat;
      TabLayout tabsTypeIntervalRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tabsTypeIntervalRepeat == null) {
        break missingId;
      }

      id = R.id.txtIntervalRepeatDialog;
      TextView txtIntervalRepeatDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtIntervalRepeatDialog == null) {
        break missingId;
      }

      id = R.id.txtIntervalTypeRepeatDialog;
      TextView txtIntervalTypeRepeatDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtIntervalTypeRepeatDialog == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogRepeatRuleBinding((LinearLayout) rootView, btnRemoveRepeatRuleDialog,
          btnSaveRepeatRuleDialog, calendarPickerWidget, checkRepeatTaskDay1, checkRepeatTaskDay2,
          checkRepeatTaskDay3, checkRepeatTaskDay4, checkRepeatTaskDay5, checkRepeatTaskDay6,
          checkRepeatTaskDay7, layoutDayOfWeekRepeat, pickerIntervalRepeatDialog,
          tabsTypeIntervalRepeat, txtIntervalRepeatDialog, txtIntervalTypeRepeatDialog);
    }
    // id still holds the failing id, because each step assigns id before its search and breaks
    // right after a null result.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the full resource name makes a layout that drops or renames one of these ids fail
    // at bind time, rather than later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
