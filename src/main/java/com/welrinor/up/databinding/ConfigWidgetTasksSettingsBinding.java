/*
 * Gives typed access to the views of the config_widget_tasks_settings layout: two Buttons, five
 * LinearLayouts, a TabLayout and three TextViews. inflate builds the layout and passes its root to
 * bind. bind looks up all eleven children by ID in a fixed order and stops at the first one that
 * is absent. Only a fully resolved set reaches the private constructor, so every public field is
 * non-null and belongs to the tree that getRoot returns.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.welrinor.up.R;

public final class ConfigWidgetTasksSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button butCancelSettingsTasksWidget;

  @NonNull
  public final LinearLayout butDateSettingsWidgetTask;

  @NonNull
  public final LinearLayout butDurationSettingsWidgetTask;

  @NonNull
  public final Button butSaveSettingsTasksWidget;

  @NonNull
  public final LinearLayout butSortSettingsWidgetTask;

  @NonNull
  public final LinearLayout layoutChooseDateWidgetTask;

  @NonNull
  public final LinearLayout layoutDurationWidgetTask;

  @NonNull
  public final TabLayout tabsTypeTasksWidget;

  @NonNull
  public final TextView textDateSettingsWidgetTask;

  @NonNull
  public final TextView textDurationSettingsWidgetTask;

  @NonNull
  public final TextView textSortSettingsWidgetTask;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; each argument
   * is stored as given and never reassigned.
   */
  private ConfigWidgetTasksSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button butCancelSettingsTasksWidget,
      @NonNull LinearLayout butDateSettingsWidgetTask,
      @NonNull LinearLayout butDurationSettingsWidgetTask,
      @NonNull Button butSaveSettingsTasksWidget,
      @NonNull LinearLayout butSortSettingsWidgetTask,
      @NonNull LinearLayout layoutChooseDateWidgetTask,
      @NonNull LinearLayout layoutDurationWidgetTask, @NonNull TabLayout tabsTypeTasksWidget,
      @NonNull TextView textDateSettingsWidgetTask, @NonNull TextView textDurationSettingsWidgetTask,
      @NonNull TextView textSortSettingsWidgetTask) {
    this.rootView = rootView;
    this.butCancelSettingsTasksWidget = butCancelSettingsTasksWidget;
    this.butDateSettingsWidgetTask = butDateSettingsWidgetTask;
    this.butDurationSettingsWidgetTask = butDurationSettingsWidgetTask;
    this.butSaveSettingsTasksWidget = butSaveSettingsTasksWidget;
    this.butSortSettingsWidgetTask = butSortSettingsWidgetTask;
    this.layoutChooseDateWidgetTask = layoutChooseDateWidgetTask;
    this.layoutDurationWidgetTask = layoutDurationWidgetTask;
    this.tabsTypeTasksWidget = tabsTypeTasksWidget;
    this.textDateSettingsWidgetTask = textDateSettingsWidgetTask;
    this.textDurationSettingsWidgetTask = textDurationSettingsWidgetTask;
    this.textSortSettingsWidgetTask = textSortSettingsWidgetTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigWidgetTasksSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout parameters; callers who need those
    // must use the three-argument form with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigWidgetTasksSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching and returning the parent; attaching is done by
    // hand so bind always receives this layout's root.
    View root = inflater.inflate(R.layout.config_widget_tasks_settings, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigWidgetTasksSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit for all eleven failures: any null breaks out with id
    // still holding the ID just searched for.
    missingId: {
      // Lookups run in field order. If both butSaveSettingsTasksWidget and tabsTypeTasksWidget are
      // absent, the save button's ID is reported, because its check comes first and the later one
      // never runs.
      id = R.id.butCancelSettingsTasksWidget;
      Button butCancelSettingsTasksWidget = ViewBindings.findChildViewById(rootView, id);
      if (butCancelSettingsTasksWidget == null) {
        break missingId;
      }

      id = R.id.butDateSettingsWidgetTask;
      LinearLayout butDateSettingsWidgetTask = ViewBindings.findChildViewById(rootView, id);
      if (butDateSettingsWidgetTask == null) {
        break missingId;
      }

      id = R.id.butDurationSettingsWidgetTask;
      LinearLayout butDurationSettingsWidgetTask = ViewBindings.findChildViewById(rootView, id);
      if (butDurationSettingsWidgetTask == null) {
        break missingId;
      }

      id = R.id.butSaveSettingsTasksWidget;
      Button butSaveSettingsTasksWidget = ViewBindings.findChildViewById(rootView, id);
      if (butSaveSettingsTasksWidget == null) {
        break missingId;
      }

      id = R.id.butSortSettingsWidgetTask;
      LinearLayout butSortSettingsWidgetTask = ViewBindings.findChildViewById(rootView, id);
      if (butSortSettingsWidgetTask == null) {
        break missingId;
      }

      id = R.id.layoutChooseDateWidgetTask;
      LinearLayout layoutChooseDateWidgetTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseDateWidgetTask == null) {
        break missingId;
      }

      id = R.id.layoutDurationWidgetTask;
      LinearLayout layoutDurationWidgetTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutDurationWidgetTask == null) {
        break missingId;
      }

      // findChildViewById returns whatever view carries this ID. If that view is not a TabLayout,
      // the assignment throws ClassCastException rather than breaking to the missing-ID path.
      id = R.id.tabsTypeTasksWidget;
      TabLayout tabsTypeTasksWidget = ViewBindings.findChildViewById(rootView, id);
      if (tabsTypeTasksWidget == null) {
        break missingId;
      }

      id = R.id.textDateSettingsWidgetTask;
      TextView textDateSettingsWidgetTask = ViewBindings.findChildViewById(rootView, id);
      if (textDateSettingsWidgetTask == null) {
        break missingId;
      }

      id = R.id.textDurationSettingsWidgetTask;
      TextView textDurationSettingsWidgetTask = ViewBindings.findChildViewById(rootView, id);
      if (textDurationSettingsWidgetTask == null) {
        break missingId;
      }

      id = R.id.textSortSettingsWidgetTask;
      TextView textSortSettingsWidgetTask = ViewBindings.findChildViewById(rootView, id);
      if (textSortSettingsWidgetTask == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass; the root must be a LinearLayout or this cast
      // throws.
      return new ConfigWidgetTasksSettingsBinding((LinearLayout) rootView,
          butCancelSettingsTasksWidget, butDateSettingsWidgetTask, butDurationSettingsWidgetTask,
          butSaveSettingsTasksWidget, butSortSettingsWidgetTask, layoutChooseDateWidgetTask,
          layoutDurationWidgetTask, tabsTypeTasksWidget, textDateSettingsWidgetTask,
          textDurationSettingsWidgetTask, textSortSettingsWidgetTask);
    }
    // Builds the message from the resource name of the ID that failed, so the exception names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
