/*
 * Binds the widget_calendar_picker layout, a FrameLayout root around one GridLayout. Each inflate
 * overload builds the tree and calls bind. bind needs the GridLayout under R.id.gridLayoutCalendar
 * and otherwise throws a NullPointerException naming that id.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class WidgetCalendarPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridLayout gridLayoutCalendar;

  private WidgetCalendarPickerBinding(@NonNull FrameLayout rootView,
      @NonNull GridLayout gridLayoutCalendar) {
    this.rootView = rootView;
    this.gridLayoutCalendar = gridLayoutCalendar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCalendarPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCalendarPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it; parent
    // otherwise only shapes the layout params.
    View root = inflater.inflate(R.layout.widget_calendar_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCalendarPickerBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its value is still in scope after the break, where it
    // names the missing view.
    int id;
    missingId: {
      id = R.id.gridLayoutCalendar;
      GridLayout gridLayoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (gridLayoutCalendar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; getRoot returns this typed reference, so callers need no
      // cast.
      return new WidgetCalendarPickerBinding((FrameLayout) rootView, gridLayoutCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
