/*
 * Binds the popup_window_sort layout: a linear root with a radio group and two radio buttons, one
 * for sorting by priority and one by time. inflate builds the tree and passes its root to bind,
 * which looks up the priority button, the time button and then the group, and only when all three
 * are present calls the private constructor. Which button is checked is read by callers through
 * the public final fields.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class PopupWindowSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rButSortByPriority;

  @NonNull
  public final RadioButton rButSortByTime;

  @NonNull
  public final RadioGroup radioGroupSortWindow;

  private PopupWindowSortBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rButSortByPriority, @NonNull RadioButton rButSortByTime,
      @NonNull RadioGroup radioGroupSortWindow) {
    this.rootView = rootView;
    this.rButSortByPriority = rButSortByPriority;
    this.rButSortByTime = rButSortByTime;
    this.radioGroupSortWindow = radioGroupSortWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the root itself; parent, if given, supplies
    // layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.popup_window_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowSortBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rButSortByPriority;
      RadioButton rButSortByPriority = ViewBindings.findChildViewById(rootView, id);
      if (rButSortByPriority == null) {
        break missingId;
      }

      id = R.id.rButSortByTime;
      RadioButton rButSortByTime = ViewBindings.findChildViewById(rootView, id);
      if (rButSortByTime == null) {
        break missingId;
      }

      id = R.id.radioGroupSortWindow;
      RadioGroup radioGroupSortWindow = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSortWindow == null) {
        break missingId;
      }

      return new PopupWindowSortBinding((LinearLayout) rootView, rButSortByPriority, rButSortByTime,
          radioGroupSortWindow);
    }
    // If only the group is missing, both buttons were found first and id is
    // R.id.radioGroupSortWindow, so the message names the group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
