/*
 * Binds the colour theme row layout: inflate builds the view tree and hands its root to bind,
 * which looks up five child views by id and stores them as public final fields beside the
 * LinearLayout root. bind checks the children in a fixed order and stops at the first one that is
 * absent, so callers get either a fully populated binding or an exception naming that id.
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

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;

public final class ItemColorThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardAppStyleItem;

  @NonNull
  public final ImageView imgColorAppStyleItem;

  @NonNull
  public final ImageView imgTagProAppStyle;

  @NonNull
  public final TextView nameAppStyleItem;

  @NonNull
  public final ImageView pointCurrentStyle;

  /**
   * Private so that instances come only from bind, after every child has been found non-null.
   */
  private ItemColorThemeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardAppStyleItem, @NonNull ImageView imgColorAppStyleItem,
      @NonNull ImageView imgTagProAppStyle, @NonNull TextView nameAppStyleItem,
      @NonNull ImageView pointCurrentStyle) {
    this.rootView = rootView;
    this.cardAppStyleItem = cardAppStyleItem;
    this.imgColorAppStyleItem = imgColorAppStyleItem;
    this.imgTagProAppStyle = imgTagProAppStyle;
    this.nameAppStyleItem = nameAppStyleItem;
    this.pointCurrentStyle = pointCurrentStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent: the root gets no layout params from a container, and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorThemeBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cardAppStyleItem;
      // findChildViewById is generic, so the result is cast to MaterialCardView on assignment; a
      // view with this id but another type throws ClassCastException instead of breaking out of
      // the block.
      MaterialCardView cardAppStyleItem = ViewBindings.findChildViewById(rootView, id);
      if (cardAppStyleItem == null) {
        break missingId;
      }

      id = R.id.imgColorAppStyleItem;
      ImageView imgColorAppStyleItem = ViewBindings.findChildViewById(rootView, id);
      if (imgColorAppStyleItem == null) {
        break missingId;
      }

      id = R.id.imgTagProAppStyle;
      ImageView imgTagProAppStyle = ViewBindings.findChildViewById(rootView, id);
      if (imgTagProAppStyle == null) {
        break missingId;
      }

      id = R.id.nameAppStyleItem;
      TextView nameAppStyleItem = ViewBindings.findChildViewById(rootView, id);
      if (nameAppStyleItem == null) {
        break missingId;
      }

      id = R.id.pointCurrentStyle;
      ImageView pointCurrentStyle = ViewBindings.findChildViewById(rootView, id);
      if (pointCurrentStyle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root itself must be a LinearLayout or
      // the cast throws.
      return new ItemColorThemeBinding((LinearLayout) rootView, cardAppStyleItem,
          imgColorAppStyleItem, imgTagProAppStyle, nameAppStyleItem, pointCurrentStyle);
    }
    // id still holds the last id tried, which is the one that failed, so getResourceName turns it
    // into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
