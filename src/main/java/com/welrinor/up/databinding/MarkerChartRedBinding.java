/*
 * Binds the marker_chart_red layout, a MaterialCardView root around one TextView. Both inflate
 * overloads build the tree and call bind. bind requires the TextView under
 * R.id.text_label_chart_marker and otherwise throws a NullPointerException naming that id.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;

public final class MarkerChartRedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textLabelChartMarker;

  private MarkerChartRedBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView textLabelChartMarker) {
    this.rootView = rootView;
    this.textLabelChartMarker = textLabelChartMarker;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerChartRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerChartRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params; addView attaches afterwards, so bind receives the
    // inflated card rather than parent.
    View root = inflater.inflate(R.layout.marker_chart_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerChartRedBinding bind(@NonNull View rootView) {
    // Declared ahead of the block so it is still in scope after the break, where it feeds the
    // error message.
    int id;
    missingId: {
      // Same id as in the gray and green marker bindings; each lookup runs only within its own
      // layout.
      id = R.id.text_label_chart_marker;
      TextView textLabelChartMarker = ViewBindings.findChildViewById(rootView, id);
      if (textLabelChartMarker == null) {
        break missingId;
      }

      // Reached only when the label was found; a root that is not a MaterialCardView throws
      // ClassCastException on this cast.
      return new MarkerChartRedBinding((MaterialCardView) rootView, textLabelChartMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
