/*
 * Binds the dialog_settings_task layout to typed references: four MaterialCardView entries and
 * three MaterialSwitch controls under a LinearLayout root. Callers either use an inflate overload,
 * which builds the view tree and ends in bind, or pass an already inflated tree straight to bind.
 * bind looks up all seven views in a fixed order and builds the holder only when every one is
 * present; otherwise it throws, so a returned binding never holds a null field.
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

public final class DialogSettingsTaskBinding implements ViewBinding {
  /**
   * Held as the concrete LinearLayout so getRoot can return that type; bind supplies it by casting
   * the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnShowDoneTasksSettings;

  @NonNull
  public final MaterialCardView btnShowSubtasksGoalSettings;

  @NonNull
  public final MaterialCardView btnShowTasksWithDatesDurationSettings;

  @NonNull
  public final MaterialCardView btnSortTasksSettings;

  @NonNull
  public final MaterialSwitch switchHideCompletedTasks;

  @NonNull
  public final MaterialSwitch switchShowSubtasksGoalSettings;

  @NonNull
  public final MaterialSwitch switchShowTasksWithDatesDuration;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already checked for null.
   */
  private DialogSettingsTaskBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnShowDoneTasksSettings,
      @NonNull MaterialCardView btnShowSubtasksGoalSettings,
      @NonNull MaterialCardView btnShowTasksWithDatesDurationSettings,
      @NonNull MaterialCardView btnSortTasksSettings,
      @NonNull MaterialSwitch switchHideCompletedTasks,
      @NonNull MaterialSwitch switchShowSubtasksGoalSettings,
      @NonNull MaterialSwitch switchShowTasksWithDatesDuration) {
    this.rootView = rootView;
    this.btnShowDoneTasksSettings = btnShowDoneTasksSettings;
    this.btnShowSubtasksGoalSettings = btnShowSubtasksGoalSettings;
    this.btnShowTasksWithDatesDurationSettings = btnShowTasksWithDatesDurationSettings;
    this.btnSortTasksSettings = btnSortTasksSettings;
    this.switchHideCompletedTasks = switchHideCompletedTasks;
    this.switchShowSubtasksGoalSettings = switchShowSubtasksGoalSettings;
    this.switchShowTasksWithDatesDuration = switchShowTasksWithDatesDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached view tree with no parent to size its root against, so the caller must
   * place getRoot() into a window or container itself.
   */
  @NonNull
  public static DialogSettingsTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attaching it would return the parent
    // rather than this layout's root; passing parent still lets it build layout params for the
    // root from that parent.
    View root = inflater.inflate(R.layout.dialog_settings_task, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block ends in a return, so any break skips the constructor and falls through to the
    // throw with id still on the failed lookup. Example: if btn_sort_tasks_settings is absent, the
    // first three lookups succeed, id stays at R.id.btn_sort_tasks_settings, and the three
    // switches are never searched.
    missingId: {
      id = R.id.btn_show_done_tasks_settings;
      // Assigning the generic result to a MaterialCardView inserts a cast, so a view of an
      // incompatible class under this id throws ClassCastException instead of breaking out.
      MaterialCardView btnShowDoneTasksSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDoneTasksSettings == null) {
        break missingId;
      }

      id = R.id.btn_show_subtasks_goal_settings;
      MaterialCardView btnShowSubtasksGoalSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnShowSubtasksGoalSettings == null) {
        break missingId;
      }

      id = R.id.btnShowTasksWithDatesDurationSettings;
      MaterialCardView btnShowTasksWithDatesDurationSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnShowTasksWithDatesDurationSettings == null) {
        break missingId;
      }

      id = R.id.btn_sort_tasks_settings;
      MaterialCardView btnSortTasksSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSortTasksSettings == null) {
        break missingId;
      }

      id = R.id.switchHideCompletedTasks;
      MaterialSwitch switchHideCompletedTasks = ViewBindings.findChildViewById(rootView, id);
      if (switchHideCompletedTasks == null) {
        break missingId;
      }

      id = R.id.switch_show_subtasks_goal_settings;
      MaterialSwitch switchShowSubtasksGoalSettings = ViewBindings.findChildViewById(rootView, id);
      if (switchShowSubtasksGoalSettings == null) {
        break missingId;
      }

      id = R.id.switchShowTasksWithDatesDuration;
      MaterialSwitch switchShowTasksWithDatesDuration = ViewBindings.findChildViewById(rootView, id);
      if (switchShowTasksWithDatesDuration == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogSettingsTaskBinding((LinearLayout) rootView, btnShowDoneTasksSettings,
          btnShowSubtasksGoalSettings, btnShowTasksWithDatesDurationSettings, btnSortTasksSettings,
          switchHideCompletedTasks, switchShowSubtasksGoalSettings, switchShowTasksWithDatesDuration);
    }
    // getResourceName turns the numeric id into its full resource name so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
