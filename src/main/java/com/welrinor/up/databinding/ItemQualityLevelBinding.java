/*
 * Holds typed references to the five views of the item_quality_level layout: a progress indicator
 * and four text views. Callers get these references without repeated lookups. A binding comes
 * either from one of the inflate overloads, which both end in bind, or from calling bind directly
 * on a view already inflated from that layout. bind looks each view up under the given root and
 * builds the instance only when all are found, so every public field is non-null once an object
 * exists. The fields are final and are set once in the private constructor, which only bind calls.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welrinor.up.R;

public final class ItemQualityLevelBinding implements ViewBinding {
  /**
   * This is the layout's top view, returned by getRoot. bind casts the root it receives to
   * LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressQualityLevelSystem;

  @NonNull
  public final TextView txtExpQualityLevelSystem;

  @NonNull
  public final TextView txtLvlQualityLevelSystem;

  @NonNull
  public final TextView txtPercentQualityLevelSystem;

  @NonNull
  public final TextView txtQualityLevelSystem;

  private ItemQualityLevelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator progressQualityLevelSystem,
      @NonNull TextView txtExpQualityLevelSystem, @NonNull TextView txtLvlQualityLevelSystem,
      @NonNull TextView txtPercentQualityLevelSystem, @NonNull TextView txtQualityLevelSystem) {
    this.rootView = rootView;
    this.progressQualityLevelSystem = progressQualityLevelSystem;
    this.txtExpQualityLevelSystem = txtExpQualityLevelSystem;
    this.txtLvlQualityLevelSystem = txtLvlQualityLevelSystem;
    this.txtPercentQualityLevelSystem = txtPercentQualityLevelSystem;
    this.txtQualityLevelSystem = txtQualityLevelSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQualityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than parent, while a
    // non-null parent still supplies layout parameters. The root is then added by hand below.
    View root = inflater.inflate(R.layout.item_quality_level, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualityLevelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this block to the throw below, skipping the constructor, so
    // reaching the return means all five views were found.
    missingId: {
      id = R.id.progressQualityLevelSystem;
      LinearProgressIndicator progressQualityLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (progressQualityLevelSystem == null) {
        break missingId;
      }

      id = R.id.txtExpQualityLevelSystem;
      TextView txtExpQualityLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (txtExpQualityLevelSystem == null) {
        break missingId;
      }

      id = R.id.txtLvlQualityLevelSystem;
      TextView txtLvlQualityLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (txtLvlQualityLevelSystem == null) {
        break missingId;
      }

      id = R.id.txtPercentQualityLevelSystem;
      TextView txtPercentQualityLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentQualityLevelSystem == null) {
        break missingId;
      }

      id = R.id.txtQualityLevelSystem;
      TextView txtQualityLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (txtQualityLevelSystem == null) {
        break missingId;
      }

      return new ItemQualityLevelBinding((LinearLayout) rootView, progressQualityLevelSystem,
          txtExpQualityLevelSystem, txtLvlQualityLevelSystem, txtPercentQualityLevelSystem,
          txtQualityLevelSystem);
    }
    // Lookups run in field order, so only the first missing view is reported. For example, if
    // txtLvlQualityLevelSystem is absent, the first two lookups succeed, id is left at
    // R.id.txtLvlQualityLevelSystem, and the message names it in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
