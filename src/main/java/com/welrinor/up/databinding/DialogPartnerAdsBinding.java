/*
 * Binds the dialog_partner_ads layout, exposing a MaterialCardView and a MaterialButton under a
 * RelativeLayout root. Both inflate overloads end in bind, which finds the two views, checks each
 * for null and only then builds the instance through the private constructor.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;

public final class DialogPartnerAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView butCancelPartnerAds;

  @NonNull
  public final MaterialButton butNextPartnerAds;

  private DialogPartnerAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView butCancelPartnerAds, @NonNull MaterialButton butNextPartnerAds) {
    this.rootView = rootView;
    this.butCancelPartnerAds = butCancelPartnerAds;
    this.butNextPartnerAds = butNextPartnerAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartnerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartnerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent, if any, only supplies layout
    // parameters, and addView attaches when asked, throwing NullPointerException if the parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_partner_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartnerAdsBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // butCancelPartnerAds is searched first, so if both views are missing the error names it and
    // butNextPartnerAds is never looked up.
    missingId: {
      id = R.id.butCancelPartnerAds;
      MaterialCardView butCancelPartnerAds = ViewBindings.findChildViewById(rootView, id);
      if (butCancelPartnerAds == null) {
        break missingId;
      }

      id = R.id.butNextPartnerAds;
      MaterialButton butNextPartnerAds = ViewBindings.findChildViewById(rootView, id);
      if (butNextPartnerAds == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other top element makes this cast throw
      // ClassCastException even though both views were found.
      return new DialogPartnerAdsBinding((RelativeLayout) rootView, butCancelPartnerAds,
          butNextPartnerAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
