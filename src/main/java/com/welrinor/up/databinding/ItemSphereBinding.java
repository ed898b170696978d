/*
 * Gives typed access to the item_sphere layout: a card root containing a slider and two text
 * views. Both inflate overloads create the root without attaching it and delegate to bind, which
 * resolves the three children by id in a fixed order. An instance exists only when every child was
 * found, so its fields can be used without null checks. Otherwise bind throws, naming the first
 * missing id.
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
import com.google.android.material.slider.Slider;
import com.welrinor.up.R;

public final class ItemSphereBinding implements ViewBinding {
  /**
   * bind casts the supplied root to MaterialCardView, so binding a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Slider pickerSphere;

  @NonNull
  public final TextView textNameSphere;

  @NonNull
  public final TextView textProgressSphere;

  private ItemSphereBinding(@NonNull MaterialCardView rootView, @NonNull Slider pickerSphere,
      @NonNull TextView textNameSphere, @NonNull TextView textProgressSphere) {
    this.rootView = rootView;
    this.pickerSphere = pickerSphere;
    this.textNameSphere = textNameSphere;
    this.textProgressSphere = textProgressSphere;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSphereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSphereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only gives the card layout parameters. Adding it to parent happens next,
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_sphere, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSphereBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order. For example, if textNameSphere is missing, pickerSphere has
    // already been found, id is left at R.id.textNameSphere, and the throw below names it.
    missingId: {
      id = R.id.pickerSphere;
      Slider pickerSphere = ViewBindings.findChildViewById(rootView, id);
      if (pickerSphere == null) {
        break missingId;
      }

      id = R.id.textNameSphere;
      TextView textNameSphere = ViewBindings.findChildViewById(rootView, id);
      if (textNameSphere == null) {
        break missingId;
      }

      id = R.id.textProgressSphere;
      TextView textProgressSphere = ViewBindings.findChildViewById(rootView, id);
      if (textProgressSphere == null) {
        break missingId;
      }

      return new ItemSphereBinding((MaterialCardView) rootView, pickerSphere, textNameSphere,
          textProgressSphere);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
