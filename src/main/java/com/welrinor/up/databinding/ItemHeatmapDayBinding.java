/*
 * Binds the heatmap day cell, whose root TextView is also its only named view. inflate builds
 * R.layout.item_heatmap_day and passes the root to bind, which checks for null and wraps that one
 * view twice.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrinor.up.R;

public final class ItemHeatmapDayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same TextView object as rootView, so getRoot() and txtDayCell can be used interchangeably.
   */
  @NonNull
  public final TextView txtDayCell;

  private ItemHeatmapDayBinding(@NonNull TextView rootView, @NonNull TextView txtDayCell) {
    this.rootView = rootView;
    this.txtDayCell = txtDayCell;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeatmapDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeatmapDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; addView attaches the view when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_heatmap_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeatmapDayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cell's id belongs to the root itself, so no child lookup is done; a root that is not a
    // TextView fails here with ClassCastException.
    TextView txtDayCell = (TextView) rootView;

    return new ItemHeatmapDayBinding((TextView) rootView, txtDayCell);
  }
}
