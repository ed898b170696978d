/*
 * Holds typed references to the views of a basic list item: a card, two icons, a name label and a
 * current-point marker. Either inflate overload builds R.layout.item_list_base and hands the root
 * to bind. bind looks up the five required children by id in a fixed order and only then calls the
 * private constructor. If a child is missing, bind throws a NullPointerException naming that
 * child's resource instead of returning a partly filled binding.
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

public final class ItemListBaseBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardBaseItem;

  @NonNull
  public final ImageView iconBaseItem;

  @NonNull
  public final ImageView imgTagProBaseItem;

  @NonNull
  public final TextView nameBaseItem;

  @NonNull
  public final ImageView pointCurrentBaseItem;

  /**
   * Private so every instance comes through bind with all five views already checked non-null.
   */
  private ItemListBaseBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardBaseItem, @NonNull ImageView iconBaseItem,
      @NonNull ImageView imgTagProBaseItem, @NonNull TextView nameBaseItem,
      @NonNull ImageView pointCurrentBaseItem) {
    this.rootView = rootView;
    this.cardBaseItem = cardBaseItem;
    this.iconBaseItem = iconBaseItem;
    this.imgTagProBaseItem = imgTagProBaseItem;
    this.nameBaseItem = nameBaseItem;
    this.pointCurrentBaseItem = pointCurrentBaseItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container until one adds it.
   */
  @NonNull
  public static ItemListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams because attach is false here; addView attaches
   * afterwards and needs parent non-null when attachToParent is true.
   */
  @NonNull
  public static ItemListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast at the end throws ClassCastException otherwise,
   * after all children are found.
   */
  @NonNull
  public static ItemListBaseBinding bind(@NonNull View rootView) {
    // The first child that is missing leaves the block with its id for the error message.
    int id;
    missingId: {
      // Order decides which id is reported: with iconBaseItem and nameBaseItem both absent, the
      // exception names iconBaseItem.
      id = R.id.cardBaseItem;
      // Searches the views below rootView, not rootView itself, and casts the match to the
      // declared type, returning null when no view has the id.
      MaterialCardView cardBaseItem = ViewBindings.findChildViewById(rootView, id);
      if (cardBaseItem == null) {
        break missingId;
      }

      id = R.id.iconBaseItem;
      ImageView iconBaseItem = ViewBindings.findChildViewById(rootView, id);
      if (iconBaseItem == null) {
        break missingId;
      }

      id = R.id.imgTagProBaseItem;
      ImageView imgTagProBaseItem = ViewBindings.findChildViewById(rootView, id);
      if (imgTagProBaseItem == null) {
        break missingId;
      }

      id = R.id.nameBaseItem;
      TextView nameBaseItem = ViewBindings.findChildViewById(rootView, id);
      if (nameBaseItem == null) {
        break missingId;
      }

      id = R.id.pointCurrentBaseItem;
      ImageView pointCurrentBaseItem = ViewBindings.findChildViewById(rootView, id);
      if (pointCurrentBaseItem == null) {
        break missingId;
      }

      return new ItemListBaseBinding((LinearLayout) rootView, cardBaseItem, iconBaseItem,
          imgTagProBaseItem, nameBaseItem, pointCurrentBaseItem);
    }
    // Runs only after a break; getResourceName gives a name such as
    // com.welrinor.up:id/cardBaseItem for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
