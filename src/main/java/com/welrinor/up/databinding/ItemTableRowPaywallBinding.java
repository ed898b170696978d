/*
 * Holds typed references to the ten child views of the item_table_row_paywall layout: a feature
 * icon card, a premium container, four image views and four text views. A binding comes from one
 * of the inflate overloads, which inflate the layout unattached and optionally add it to a parent.
 * It can also come from bind, called on a root already inflated from this layout. bind checks each
 * of the ten ids in turn and constructs the object only when all are found, so every public field
 * is non-null in any instance. Because the fields are final and only the private constructor sets
 * them, a binding always refers to one inflated layout.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;

public final class ItemTableRowPaywallBinding implements ViewBinding {
  /**
   * This is the row's top view. bind casts its argument to LinearLayout, so the layout root must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardFeatureIcon;

  @NonNull
  public final FrameLayout flPremiumContainer;

  @NonNull
  public final ImageView imgArrowExpand;

  @NonNull
  public final ImageView imgBasicIcon;

  @NonNull
  public final ImageView imgFeatureIcon;

  @NonNull
  public final ImageView imgPremiumIcon;

  @NonNull
  public final TextView tvBasicText;

  @NonNull
  public final TextView tvFeatureDescription;

  @NonNull
  public final TextView tvFeatureTitle;

  @NonNull
  public final TextView tvPremiumText;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ItemTableRowPaywallBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardFeatureIcon, @NonNull FrameLayout flPremiumContainer,
      @NonNull ImageView imgArrowExpand, @NonNull ImageView imgBasicIcon,
      @NonNull ImageView imgFeatureIcon, @NonNull ImageView imgPremiumIcon,
      @NonNull TextView tvBasicText, @NonNull TextView tvFeatureDescription,
      @NonNull TextView tvFeatureTitle, @NonNull TextView tvPremiumText) {
    this.rootView = rootView;
    this.cardFeatureIcon = cardFeatureIcon;
    this.flPremiumContainer = flPremiumContainer;
    this.imgArrowExpand = imgArrowExpand;
    this.imgBasicIcon = imgBasicIcon;
    this.imgFeatureIcon = imgFeatureIcon;
    this.imgPremiumIcon = imgPremiumIcon;
    this.tvBasicText = tvBasicText;
    this.tvFeatureDescription = tvFeatureDescription;
    this.tvFeatureTitle = tvFeatureTitle;
    this.tvPremiumText = tvPremiumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableRowPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableRowPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so inflate returns the layout root itself; a non-null parent still
    // supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.item_table_row_paywall, parent, false);
    if (attachToParent) {
      // Attaching separately keeps the return value as the row rather than parent. A null parent
      // with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableRowPaywallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup searches only the views under rootView, and the first one missing exits the
    // block with id still set to its id.
    missingId: {
      id = R.id.cardFeatureIcon;
      MaterialCardView cardFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardFeatureIcon == null) {
        break missingId;
      }

      id = R.id.flPremiumContainer;
      FrameLayout flPremiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPremiumContainer == null) {
        break missingId;
      }

      id = R.id.imgArrowExpand;
      ImageView imgArrowExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowExpand == null) {
        break missingId;
      }

      id = R.id.imgBasicIcon;
      ImageView imgBasicIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBasicIcon == null) {
        break missingId;
      }

      id = R.id.imgFeatureIcon;
      ImageView imgFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFeatureIcon == null) {
        break missingId;
      }

      id = R.id.imgPremiumIcon;
      ImageView imgPremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPremiumIcon == null) {
        break missingId;
      }

      id = R.id.tvBasicText;
      TextView tvBasicText = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicText == null) {
        break missingId;
      }

      id = R.id.tvFeatureDescription;
      TextView tvFeatureDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureDescription == null) {
        break missingId;
      }

      id = R.id.tvFeatureTitle;
      TextView tvFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureTitle == null) {
        break missingId;
      }

      id = R.id.tvPremiumText;
      TextView tvPremiumText = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout, even
      // when all ten children were found.
      return new ItemTableRowPaywallBinding((LinearLayout) rootView, cardFeatureIcon,
          flPremiumContainer, imgArrowExpand, imgBasicIcon, imgFeatureIcon, imgPremiumIcon,
          tvBasicText, tvFeatureDescription, tvFeatureTitle, tvPremiumText);
    }
    // For example, if flPremiumContainer is absent, cardFeatureIcon was already found and id
    // remains R.id.flPremiumContainer. The message names it as package:id/flPremiumContainer, and
    // the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
