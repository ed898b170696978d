/*
 * Binds a paywall list row: a LinearLayout root with a divider image, an icon image, and a main
 * and a secondary text view. bind comes before the inflate overloads here, but the flow is the
 * same. inflate builds the tree from item_paywall, attaches it if asked, then calls bind. bind
 * finds the four children by id in field order and either returns the binding or throws, naming
 * the first absent id.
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

public final class ItemPaywallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view with this id of another type makes the assignment in bind throw ClassCastException,
   * because the lookup result is cast to ImageView.
   */
  @NonNull
  public final ImageView dividerItemAboutSubscription;

  @NonNull
  public final ImageView imgItemAboutSubscription;

  @NonNull
  public final TextView subTextItemAboutSubscription;

  @NonNull
  public final TextView textItemAboutSubscription;

  private ItemPaywallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dividerItemAboutSubscription,
      @NonNull ImageView imgItemAboutSubscription, @NonNull TextView subTextItemAboutSubscription,
      @NonNull TextView textItemAboutSubscription) {
    this.rootView = rootView;
    this.dividerItemAboutSubscription = dividerItemAboutSubscription;
    this.imgItemAboutSubscription = imgItemAboutSubscription;
    this.subTextItemAboutSubscription = subTextItemAboutSubscription;
    this.textItemAboutSubscription = textItemAboutSubscription;
  }

  @NonNull
  public static ItemPaywallBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup so the message names the first absent child.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw.
    missingId: {
      id = R.id.dividerItemAboutSubscription;
      ImageView dividerItemAboutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (dividerItemAboutSubscription == null) {
        break missingId;
      }

      id = R.id.imgItemAboutSubscription;
      ImageView imgItemAboutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (imgItemAboutSubscription == null) {
        break missingId;
      }

      id = R.id.subTextItemAboutSubscription;
      TextView subTextItemAboutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (subTextItemAboutSubscription == null) {
        break missingId;
      }

      id = R.id.textItemAboutSubscription;
      TextView textItemAboutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (textItemAboutSubscription == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another type throws
      // ClassCastException here.
      return new ItemPaywallBinding((LinearLayout) rootView, dividerItemAboutSubscription,
          imgItemAboutSubscription, subTextItemAboutSubscription, textItemAboutSubscription);
    }
    // For example, an absent divider gives a message ending in id/dividerItemAboutSubscription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root; parent only provides its layout
    // params.
    View root = inflater.inflate(R.layout.item_paywall, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
