/*
 * Binds the task widget row, a LinearLayout holding a check icon and three text views, two of them
 * named for start and end times. inflate builds the tree from item_list_tasks_widget and passes it
 * to bind. bind finds each child by id in field order and throws on the first one that is absent.
 * The root also serves as linLayoutItemTaskWidget, so that field and getRoot return the same view.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class ItemListTasksWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkItemTaskWidget;

  /**
   * Not looked up by id; bind assigns the root itself to this field.
   */
  @NonNull
  public final LinearLayout linLayoutItemTaskWidget;

  @NonNull
  public final TextView textItemTaskWidget;

  @NonNull
  public final TextView timeEndItemTaskWidget;

  @NonNull
  public final TextView timeItemTaskWidget;

  private ItemListTasksWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkItemTaskWidget, @NonNull LinearLayout linLayoutItemTaskWidget,
      @NonNull TextView textItemTaskWidget, @NonNull TextView timeEndItemTaskWidget,
      @NonNull TextView timeItemTaskWidget) {
    this.rootView = rootView;
    this.checkItemTaskWidget = checkItemTaskWidget;
    this.linLayoutItemTaskWidget = linLayoutItemTaskWidget;
    this.textItemTaskWidget = textItemTaskWidget;
    this.timeEndItemTaskWidget = timeEndItemTaskWidget;
    this.timeItemTaskWidget = timeItemTaskWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTasksWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTasksWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row root rather than the parent; parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.item_list_tasks_widget, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTasksWidgetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error message names the first one not found.
    int id;
    missingId: {
      id = R.id.checkItemTaskWidget;
      ImageView checkItemTaskWidget = ViewBindings.findChildViewById(rootView, id);
      if (checkItemTaskWidget == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after
      // checkItemTaskWidget was found but before the text views are checked.
      LinearLayout linLayoutItemTaskWidget = (LinearLayout) rootView;

      id = R.id.textItemTaskWidget;
      TextView textItemTaskWidget = ViewBindings.findChildViewById(rootView, id);
      if (textItemTaskWidget == null) {
        break missingId;
      }

      id = R.id.timeEndItemTaskWidget;
      TextView timeEndItemTaskWidget = ViewBindings.findChildViewById(rootView, id);
      if (timeEndItemTaskWidget == null) {
        break missingId;
      }

      id = R.id.timeItemTaskWidget;
      TextView timeItemTaskWidget = ViewBindings.findChildViewById(rootView, id);
      if (timeItemTaskWidget == null) {
        break missingId;
      }

      return new ItemListTasksWidgetBinding((LinearLayout) rootView, checkItemTaskWidget,
          linLayoutItemTaskWidget, textItemTaskWidget, timeEndItemTaskWidget, timeItemTaskWidget);
    }
    // For example, an absent start-time view gives a message ending in id/timeItemTaskWidget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
