/*
 * Binds the views of one item layout with a LinearLayout root: two image views and three text
 * views. Callers either inflate the layout, which then passes its root to bind, or call bind on a
 * view they already have. bind checks each child ID in turn and stops at the first one it cannot
 * find, reporting that ID in an exception. Otherwise it builds an object whose final fields point
 * at those five views.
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

/**
 * Holds only references; the views stay owned by their tree, and each instance is tied to the
 * single root passed to bind.
 */
public final class ItemAboutSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dividerItemAboutSubscription;

  @NonNull
  public final ImageView imgItemAboutSubscription;

  @NonNull
  public final TextView subTextItemAboutSubscription;

  @NonNull
  public final TextView textItemAboutSubscription;

  @NonNull
  public final TextView textNewItemAboutSubscription;

  private ItemAboutSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dividerItemAboutSubscription,
      @NonNull ImageView imgItemAboutSubscription,
      @NonNull TextView subTextItemAboutSubscription, @NonNull TextView textItemAboutSubscription,
      @NonNull TextView textNewItemAboutSubscription) {
    this.rootView = rootView;
    this.dividerItemAboutSubscription = dividerItemAboutSubscription;
    this.imgItemAboutSubscription = imgItemAboutSubscription;
    this.subTextItemAboutSubscription = subTextItemAboutSubscription;
    this.textItemAboutSubscription = textItemAboutSubscription;
    this.textNewItemAboutSubscription = textNewItemAboutSubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the item's LinearLayout root; a null parent combined
    // with attachToParent true cannot work, since the root is then added to parent directly.
    View root = inflater.inflate(R.layout.item_about_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break statements below all jump past the return to the code that builds the exception
    // from id.
    missingId: {
      id = R.id.dividerItemAboutSubscription;
      // Cast to ImageView on assignment; a view with this ID of another class throws a
      // ClassCastException here.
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

      id = R.id.textNewItemAboutSubscription;
      TextView textNewItemAboutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (textNewItemAboutSubscription == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the unchecked cast of the root requires it to
      // be a LinearLayout.
      return new ItemAboutSubscriptionBinding((LinearLayout) rootView,
          dividerItemAboutSubscription, imgItemAboutSubscription, subTextItemAboutSubscription,
          textItemAboutSubscription, textNewItemAboutSubscription);
    }
    // id holds the ID of the first failed lookup; for example, if subTextItemAboutSubscription
    // were absent, the two image lookups succeed, the third fails, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
