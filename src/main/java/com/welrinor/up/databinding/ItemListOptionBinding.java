/*
 * Binds the item_list_option layout, a linear row with an icon image and a text view. inflate
 * creates the row and passes it to bind, which requires both children, icon first and then text,
 * before calling the private constructor; the public final fields then give the row's icon and
 * label for the caller to fill.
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

public final class ItemListOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIconOptionItem;

  @NonNull
  public final TextView textOptionItem;

  private ItemListOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIconOptionItem, @NonNull TextView textOptionItem) {
    this.rootView = rootView;
    this.imgIconOptionItem = imgIconOptionItem;
    this.textOptionItem = textOptionItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the layout params declared on the XML root, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent for its layout params but not attached by the inflater,
    // so bind gets the row itself; attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_list_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOptionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img_icon_option_item;
      ImageView imgIconOptionItem = ViewBindings.findChildViewById(rootView, id);
      if (imgIconOptionItem == null) {
        break missingId;
      }

      id = R.id.text_option_item;
      TextView textOptionItem = ViewBindings.findChildViewById(rootView, id);
      if (textOptionItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new ItemListOptionBinding((LinearLayout) rootView, imgIconOptionItem, textOptionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
