/*
 * Binds the widget_habits layout, a LinearLayout root holding two ImageViews, a ListView and a
 * TextView. The inflate overloads inflate the tree and route it to bind. bind checks the four ids
 * in a fixed order and throws a NullPointerException naming the first one absent. When all four
 * are present it hands them to the private constructor. The references are final, so each binding
 * keeps the views it found at bind time for its whole life.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class WidgetHabitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgButtonRefreshHabitsWidget;

  @NonNull
  public final ImageView imgLogoWidgetHabits;

  @NonNull
  public final ListView lvHabitsWidget;

  @NonNull
  public final TextView txtInfoHabitsWidget;

  /**
   * Private, so bind is the only caller; it has already verified each view, and the constructor
   * just stores them.
   */
  private WidgetHabitsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgButtonRefreshHabitsWidget, @NonNull ImageView imgLogoWidgetHabits,
      @NonNull ListView lvHabitsWidget, @NonNull TextView txtInfoHabitsWidget) {
    this.rootView = rootView;
    this.imgButtonRefreshHabitsWidget = imgButtonRefreshHabitsWidget;
    this.imgLogoWidgetHabits = imgLogoWidgetHabits;
    this.lvHabitsWidget = lvHabitsWidget;
    this.txtInfoHabitsWidget = txtInfoHabitsWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHabitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHabitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives params of the parent's type while
    // returning the inflated LinearLayout for bind.
    View root = inflater.inflate(R.layout.widget_habits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHabitsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The lookups follow field order. For example, if lvHabitsWidget is missing, the block exits
    // with id set to R.id.lvHabitsWidget after both ImageViews were found, and txtInfoHabitsWidget
    // is never looked up.
    missingId: {
      id = R.id.imgButtonRefreshHabitsWidget;
      ImageView imgButtonRefreshHabitsWidget = ViewBindings.findChildViewById(rootView, id);
      if (imgButtonRefreshHabitsWidget == null) {
        break missingId;
      }

      id = R.id.imgLogoWidgetHabits;
      ImageView imgLogoWidgetHabits = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoWidgetHabits == null) {
        break missingId;
      }

      id = R.id.lvHabitsWidget;
      ListView lvHabitsWidget = ViewBindings.findChildViewById(rootView, id);
      if (lvHabitsWidget == null) {
        break missingId;
      }

      id = R.id.txtInfoHabitsWidget;
      TextView txtInfoHabitsWidget = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoHabitsWidget == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new WidgetHabitsBinding((LinearLayout) rootView, imgButtonRefreshHabitsWidget,
          imgLogoWidgetHabits, lvHabitsWidget, txtInfoHabitsWidget);
    }
    // Converts the numeric id to its package:type/entry name, so the thrown message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
