/*
 * Binds the dialog_settings_goal layout, whose root is a LinearLayout, to one MaterialCardView and
 * one MaterialSwitch. Inflation passes the root to bind, which looks up the card and then the
 * switch. bind builds the object only when both are found; otherwise it throws, naming the first
 * missing id.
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

public final class DialogSettingsGoalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both view fields are final and set only from lookups in bind that passed their null check, so
   * neither is null on a built instance.
   */
  @NonNull
  public final MaterialCardView btnShowProgressDeadlineGoalSettings;

  @NonNull
  public final MaterialSwitch switchShowProgressDeadlineGoalSettings;

  private DialogSettingsGoalBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnShowProgressDeadlineGoalSettings,
      @NonNull MaterialSwitch switchShowProgressDeadlineGoalSettings) {
    this.rootView = rootView;
    this.btnShowProgressDeadlineGoalSettings = btnShowProgressDeadlineGoalSettings;
    this.switchShowProgressDeadlineGoalSettings = switchShowProgressDeadlineGoalSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done below by hand. Asking for
    // attachment with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_settings_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsGoalBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    missingId: {
      id = R.id.btn_show_progress_deadline_goal_settings;
      MaterialCardView btnShowProgressDeadlineGoalSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnShowProgressDeadlineGoalSettings == null) {
        break missingId;
      }

      id = R.id.switch_show_progress_deadline_goal_settings;
      MaterialSwitch switchShowProgressDeadlineGoalSettings = ViewBindings.findChildViewById(rootView, id);
      if (switchShowProgressDeadlineGoalSettings == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed. A root of another class
      // throws ClassCastException even when both views exist.
      return new DialogSettingsGoalBinding((LinearLayout) rootView,
          btnShowProgressDeadlineGoalSettings, switchShowProgressDeadlineGoalSettings);
    }
    // For a missing switch, the id kept from its failed check becomes a resource name, so the
    // message ends in id/switch_show_progress_deadline_goal_settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
