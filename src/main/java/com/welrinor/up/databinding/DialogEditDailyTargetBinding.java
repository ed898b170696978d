/*
 * Gives typed access to the daily target editing dialog. Under its scroll view root sit four
 * material cards, two text fields, a linear layout and a CustomRadioGroupContainer. The inflate
 * methods build the dialog_edit_daily_target layout and delegate to bind. bind looks up all eight
 * children by ID in a fixed order and stops at the first one it cannot find, throwing with that
 * view's resource name. A returned binding therefore has every public field set, and callers read
 * the views straight from those fields.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;
import com.welrinor.up.custom.CustomRadioGroupContainer;

public final class DialogEditDailyTargetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView btnAutoCountProgressHabit;

  @NonNull
  public final MaterialCardView btnManuallyCountProgressHabit;

  @NonNull
  public final MaterialCardView btnResetGoalHabit;

  @NonNull
  public final MaterialCardView btnSaveGoalHabit;

  @NonNull
  public final EditText eTextCountGoalHabit;

  @NonNull
  public final EditText eTextStepProgressHabit;

  @NonNull
  public final LinearLayout linearStepProgressHabit;

  @NonNull
  public final CustomRadioGroupContainer rGroupCountingProgressHabit;

  /**
   * Private, so the only way to get an instance is through bind after all eight views were found.
   */
  private DialogEditDailyTargetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView btnAutoCountProgressHabit,
      @NonNull MaterialCardView btnManuallyCountProgressHabit,
      @NonNull MaterialCardView btnResetGoalHabit, @NonNull MaterialCardView btnSaveGoalHabit,
      @NonNull EditText eTextCountGoalHabit, @NonNull EditText eTextStepProgressHabit,
      @NonNull LinearLayout linearStepProgressHabit,
      @NonNull CustomRadioGroupContainer rGroupCountingProgressHabit) {
    this.rootView = rootView;
    this.btnAutoCountProgressHabit = btnAutoCountProgressHabit;
    this.btnManuallyCountProgressHabit = btnManuallyCountProgressHabit;
    this.btnResetGoalHabit = btnResetGoalHabit;
    this.btnSaveGoalHabit = btnSaveGoalHabit;
    this.eTextCountGoalHabit = eTextCountGoalHabit;
    this.eTextStepProgressHabit = eTextStepProgressHabit;
    this.linearStepProgressHabit = linearStepProgressHabit;
    this.rGroupCountingProgressHabit = rGroupCountingProgressHabit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditDailyTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditDailyTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create the root's layout params; with attach false, the inflater
    // returns the inflated view itself. The explicit addView below attaches it, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_daily_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditDailyTargetBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its ID for the error message.
    int id;
    // Views are searched in the order of the fields, from btnAutoCountProgressHabit to
    // rGroupCountingProgressHabit. If only eTextStepProgressHabit were missing, the first five
    // lookups would succeed, id would hold R.id.eTextStepProgressHabit at the break, and the last
    // two views would never be searched for.
    missingId: {
      id = R.id.btnAutoCountProgressHabit;
      MaterialCardView btnAutoCountProgressHabit = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoCountProgressHabit == null) {
        break missingId;
      }

      id = R.id.btnManuallyCountProgressHabit;
      MaterialCardView btnManuallyCountProgressHabit = ViewBindings.findChildViewById(rootView, id);
      if (btnManuallyCountProgressHabit == null) {
        break missingId;
      }

      id = R.id.btnResetGoalHabit;
      MaterialCardView btnResetGoalHabit = ViewBindings.findChildViewById(rootView, id);
      if (btnResetGoalHabit == null) {
        break missingId;
      }

      id = R.id.btnSaveGoalHabit;
      MaterialCardView btnSaveGoalHabit = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveGoalHabit == null) {
        break missingId;
      }

      id = R.id.eTextCountGoalHabit;
      EditText eTextCountGoalHabit = ViewBindings.findChildViewById(rootView, id);
      if (eTextCountGoalHabit == null) {
        break missingId;
      }

      id = R.id.eTextStepProgressHabit;
      EditText eTextStepProgressHabit = ViewBindings.findChildViewById(rootView, id);
      if (eTextStepProgressHabit == null) {
        break missingId;
      }

      id = R.id.linearStepProgressHabit;
      LinearLayout linearStepProgressHabit = ViewBindings.findChildViewById(rootView, id);
      if (linearStepProgressHabit == null) {
        break missingId;
      }

      id = R.id.rGroupCountingProgressHabit;
      // Found by ID like the standard widgets; the variable's declared type fixes the class the
      // lookup result is used as.
      CustomRadioGroupContainer rGroupCountingProgressHabit = ViewBindings.findChildViewById(rootView, id);
      if (rGroupCountingProgressHabit == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views.
      return new DialogEditDailyTargetBinding((NestedScrollView) rootView, btnAutoCountProgressHabit,
          btnManuallyCountProgressHabit, btnResetGoalHabit, btnSaveGoalHabit, eTextCountGoalHabit,
          eTextStepProgressHabit, linearStepProgressHabit, rGroupCountingProgressHabit);
    }
    // The name has the form package:type/entry, so the exception names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
