/*
 * Binds the item_quality_settings layout to typed fields for its card, its name text and its two
 * image views. Both inflate overloads inflate the layout without attaching it and hand the root to
 * bind. bind finds each child by id and either returns a fully populated instance or throws,
 * naming the first view it could not find. Instances are created only by bind through the private
 * constructor, so the four public fields are never null.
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

public final class ItemQualitySettingsBinding implements ViewBinding {
  /**
   * This must be a LinearLayout, because bind casts the supplied root to that type and would throw
   * ClassCastException otherwise.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardQualityItem;

  @NonNull
  public final ImageView imgColorQualityItem;

  @NonNull
  public final TextView nameQualitySettingsItem;

  @NonNull
  public final ImageView pointCurrentQuality;

  private ItemQualitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardQualityItem, @NonNull ImageView imgColorQualityItem,
      @NonNull TextView nameQualitySettingsItem, @NonNull ImageView pointCurrentQuality) {
    this.rootView = rootView;
    this.cardQualityItem = cardQualityItem;
    this.imgColorQualityItem = imgColorQualityItem;
    this.nameQualitySettingsItem = nameQualitySettingsItem;
    this.pointCurrentQuality = pointCurrentQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // This gives a root that receives no layout parameters from a parent and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQualitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only provides layout parameters. Attaching is done separately below, so the
    // returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.item_quality_settings, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualitySettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups stop at the first missing view. For example, if pointCurrentQuality is absent,
    // the first three succeed and id is left at R.id.pointCurrentQuality when the block is exited.
    missingId: {
      id = R.id.cardQualityItem;
      MaterialCardView cardQualityItem = ViewBindings.findChildViewById(rootView, id);
      if (cardQualityItem == null) {
        break missingId;
      }

      id = R.id.imgColorQualityItem;
      ImageView imgColorQualityItem = ViewBindings.findChildViewById(rootView, id);
      if (imgColorQualityItem == null) {
        break missingId;
      }

      id = R.id.nameQualitySettingsItem;
      TextView nameQualitySettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (nameQualitySettingsItem == null) {
        break missingId;
      }

      id = R.id.pointCurrentQuality;
      ImageView pointCurrentQuality = ViewBindings.findChildViewById(rootView, id);
      if (pointCurrentQuality == null) {
        break missingId;
      }

      return new ItemQualitySettingsBinding((LinearLayout) rootView, cardQualityItem,
          imgColorQualityItem, nameQualitySettingsItem, pointCurrentQuality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
