/*
 * Binds the dialog_settings_habit layout, whose root is a LinearLayout, to one MaterialCardView
 * and one MaterialSwitch. bind looks up the card first and the switch second, and builds the
 * object only when both exist. If the card is missing, the switch is never looked up and the error
 * names the card.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.welrinor.up.R;

public final class DialogSettingsHabitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once by the constructor from a lookup that already passed its null check; the switch
   * field below works the same way.
   */
  @NonNull
  public final MaterialCardView btnMoveEndDoneHabitSettings;

  @NonNull
  public final MaterialSwitch switchMoveEndDoneHabitSettings;

  private DialogSettingsHabitBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnMoveEndDoneHabitSettings,
      @NonNull MaterialSwitch switchMoveEndDoneHabitSettings) {
    this.rootView = rootView;
    this.btnMoveEndDoneHabitSettings = btnMoveEndDoneHabitSettings;
    this.switchMoveEndDoneHabitSettings = switchMoveEndDoneHabitSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsHabitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_settings_habit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsHabitBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    missingId: {
      id = R.id.btn_move_end_done_habit_settings;
      MaterialCardView btnMoveEndDoneHabitSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveEndDoneHabitSettings == null) {
        break missingId;
      }

      id = R.id.switch_move_end_done_habit_settings;
      MaterialSwitch switchMoveEndDoneHabitSettings = ViewBindings.findChildViewById(rootView, id);
      if (switchMoveEndDoneHabitSettings == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both views are found; a root of a different class
      // throws ClassCastException here.
      return new DialogSettingsHabitBinding((LinearLayout) rootView, btnMoveEndDoneHabitSettings,
          switchMoveEndDoneHabitSettings);
    }
    // If the switch is missing, the id kept from its check produces a message ending in
    // id/switch_move_end_done_habit_settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
