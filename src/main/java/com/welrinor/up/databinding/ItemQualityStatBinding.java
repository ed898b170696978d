/*
 * Gives typed access to the five views of the item_quality_stat layout: one icon image and four
 * text views. Callers either inflate the layout through an inflate overload or pass an existing
 * root to bind. In both paths, bind resolves every view by id and constructs the object only when
 * none is missing. Because the constructor is private and bind checks each lookup first, a
 * returned binding always has all fields set. A layout lacking any of these ids fails at bind time
 * with an exception rather than later.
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

public final class ItemQualityStatBinding implements ViewBinding {
  /**
   * getRoot returns this as the view to place on screen; it is the same object that was passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconTypeActionQualityStat;

  @NonNull
  public final TextView nameActionQualityStat;

  @NonNull
  public final TextView nameTypeActionQualityStat;

  @NonNull
  public final TextView textDateItemQualityStat;

  @NonNull
  public final TextView textExpItemQualityStat;

  private ItemQualityStatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconTypeActionQualityStat, @NonNull TextView nameActionQualityStat,
      @NonNull TextView nameTypeActionQualityStat, @NonNull TextView textDateItemQualityStat,
      @NonNull TextView textExpItemQualityStat) {
    this.rootView = rootView;
    this.iconTypeActionQualityStat = iconTypeActionQualityStat;
    this.nameActionQualityStat = nameActionQualityStat;
    this.nameTypeActionQualityStat = nameTypeActionQualityStat;
    this.textDateItemQualityStat = textDateItemQualityStat;
    this.textExpItemQualityStat = textExpItemQualityStat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualityStatBinding inflate(@NonNull LayoutInflater inflater) {
    // This equals calling the three-argument overload with no parent and no attachment, so the
    // root has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQualityStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. parent, if given, supplies layout parameters, and
    // attaching is done in the next step so that bind receives the layout root.
    View root = inflater.inflate(R.layout.item_quality_stat, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualityStatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the views under rootView, not rootView
      // itself.
      id = R.id.iconTypeActionQualityStat;
      ImageView iconTypeActionQualityStat = ViewBindings.findChildViewById(rootView, id);
      if (iconTypeActionQualityStat == null) {
        break missingId;
      }

      id = R.id.nameActionQualityStat;
      TextView nameActionQualityStat = ViewBindings.findChildViewById(rootView, id);
      if (nameActionQualityStat == null) {
        break missingId;
      }

      id = R.id.nameTypeActionQualityStat;
      TextView nameTypeActionQualityStat = ViewBindings.findChildViewById(rootView, id);
      if (nameTypeActionQualityStat == null) {
        break missingId;
      }

      id = R.id.textDateItemQualityStat;
      TextView textDateItemQualityStat = ViewBindings.findChildViewById(rootView, id);
      if (textDateItemQualityStat == null) {
        break missingId;
      }

      id = R.id.textExpItemQualityStat;
      TextView textExpItemQualityStat = ViewBindings.findChildViewById(rootView, id);
      if (textExpItemQualityStat == null) {
        break missingId;
      }

      return new ItemQualityStatBinding((LinearLayout) rootView, iconTypeActionQualityStat,
          nameActionQualityStat, nameTypeActionQualityStat, textDateItemQualityStat,
          textExpItemQualityStat);
    }
    // getResourceName turns the numeric id into a readable package:id/name string, so the message
    // names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
