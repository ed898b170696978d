/*
 * Binds the item_review layout, a card holding a title and a body text view, to two typed fields.
 * The inflate overloads inflate the layout and pass its root to bind. bind finds both text views
 * under that root and throws, naming the id, if either is absent.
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

public final class ItemReviewBinding implements ViewBinding {
  /**
   * This layout's root is a card, and bind casts the given root to MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView textReviewItem;

  @NonNull
  public final TextView titleReviewItem;

  private ItemReviewBinding(@NonNull MaterialCardView rootView, @NonNull TextView textReviewItem,
      @NonNull TextView titleReviewItem) {
    this.rootView = rootView;
    this.textReviewItem = textReviewItem;
    this.titleReviewItem = titleReviewItem;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the card itself. It is attached to
    // parent afterwards only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With only two lookups, a missing textReviewItem is reported before titleReviewItem is even
    // checked.
    missingId: {
      id = R.id.textReviewItem;
      TextView textReviewItem = ViewBindings.findChildViewById(rootView, id);
      if (textReviewItem == null) {
        break missingId;
      }

      id = R.id.titleReviewItem;
      TextView titleReviewItem = ViewBindings.findChildViewById(rootView, id);
      if (titleReviewItem == null) {
        break missingId;
      }

      return new ItemReviewBinding((MaterialCardView) rootView, textReviewItem, titleReviewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
