/*
 * Binds the habit widget row layout, whose RelativeLayout root holds a check icon, a text
 * container, a progress bar and three text views. The two inflate overloads build the view tree
 * from item_list_habits_widget and pass it to bind. bind looks up each child by id in a fixed
 * order and either returns a fully filled binding or throws. Unlike the goal row, the root has no
 * public field of its own; callers reach it only through getRoot.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class ItemListHabitsWidgetBinding implements ViewBinding {
  /**
   * Private, and read through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkItemHabitWidget;

  @NonNull
  public final LinearLayout linLayoutTextHabitWidget;

  @NonNull
  public final ProgressBar progressHabitWidget;

  @NonNull
  public final TextView textItemHabitWidget;

  @NonNull
  public final TextView textProgressHabitWidget;

  @NonNull
  public final TextView textProgressPercentHabitWidget;

  private ItemListHabitsWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkItemHabitWidget, @NonNull LinearLayout linLayoutTextHabitWidget,
      @NonNull ProgressBar progressHabitWidget, @NonNull TextView textItemHabitWidget,
      @NonNull TextView textProgressHabitWidget, @NonNull TextView textProgressPercentHabitWidget) {
    this.rootView = rootView;
    this.checkItemHabitWidget = checkItemHabitWidget;
    this.linLayoutTextHabitWidget = linLayoutTextHabitWidget;
    this.progressHabitWidget = progressHabitWidget;
    this.textItemHabitWidget = textItemHabitWidget;
    this.textProgressHabitWidget = textProgressHabitWidget;
    this.textProgressPercentHabitWidget = textProgressPercentHabitWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHabitsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHabitsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent still supplies
    // layout params, and the attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_list_habits_widget, parent, false);
    // Requires a non-null parent when true, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHabitsWidgetBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so the exception below names the first absent view.
    int id;
    // Any failed lookup breaks to the end of this block, which skips the return.
    missingId: {
      id = R.id.checkItemHabitWidget;
      ImageView checkItemHabitWidget = ViewBindings.findChildViewById(rootView, id);
      if (checkItemHabitWidget == null) {
        break missingId;
      }

      id = R.id.linLayoutTextHabitWidget;
      LinearLayout linLayoutTextHabitWidget = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutTextHabitWidget == null) {
        break missingId;
      }

      id = R.id.progressHabitWidget;
      ProgressBar progressHabitWidget = ViewBindings.findChildViewById(rootView, id);
      if (progressHabitWidget == null) {
        break missingId;
      }

      id = R.id.textItemHabitWidget;
      TextView textItemHabitWidget = ViewBindings.findChildViewById(rootView, id);
      if (textItemHabitWidget == null) {
        break missingId;
      }

      id = R.id.textProgressHabitWidget;
      TextView textProgressHabitWidget = ViewBindings.findChildViewById(rootView, id);
      if (textProgressHabitWidget == null) {
        break missingId;
      }

      id = R.id.textProgressPercentHabitWidget;
      TextView textProgressPercentHabitWidget = ViewBindings.findChildViewById(rootView, id);
      if (textProgressPercentHabitWidget == null) {
        break missingId;
      }

      // The root is cast only here, after all six children are found, so a root of another type
      // throws ClassCastException instead of the missing-view exception.
      return new ItemListHabitsWidgetBinding((RelativeLayout) rootView, checkItemHabitWidget,
          linLayoutTextHabitWidget, progressHabitWidget, textItemHabitWidget,
          textProgressHabitWidget, textProgressPercentHabitWidget);
    }
    // For example, an absent percent label gives a message ending in
    // id/textProgressPercentHabitWidget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
