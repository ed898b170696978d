/*
 * Binds a settings menu row: a LinearLayout root with a drag-handle image, an icon image and a
 * name label. The inflate overloads build the tree from item_menu_settings and hand it to bind.
 * bind looks up the three children by id and returns a binding only when all exist; otherwise it
 * throws, naming the first absent id.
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

public final class ItemMenuSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barsDragDropMenuItemSettings;

  @NonNull
  public final ImageView imgMenuItemSettings;

  @NonNull
  public final TextView nameMenuItemSettings;

  private ItemMenuSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView barsDragDropMenuItemSettings, @NonNull ImageView imgMenuItemSettings,
      @NonNull TextView nameMenuItemSettings) {
    this.rootView = rootView;
    this.barsDragDropMenuItemSettings = barsDragDropMenuItemSettings;
    this.imgMenuItemSettings = imgMenuItemSettings;
    this.nameMenuItemSettings = nameMenuItemSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row's root; parent is used only for its layout
    // params until addView runs.
    View root = inflater.inflate(R.layout.item_menu_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup; after a break it identifies the view that was missing.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw.
    missingId: {
      id = R.id.barsDragDropMenuItemSettings;
      ImageView barsDragDropMenuItemSettings = ViewBindings.findChildViewById(rootView, id);
      if (barsDragDropMenuItemSettings == null) {
        break missingId;
      }

      id = R.id.imgMenuItemSettings;
      ImageView imgMenuItemSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuItemSettings == null) {
        break missingId;
      }

      id = R.id.nameMenuItemSettings;
      TextView nameMenuItemSettings = ViewBindings.findChildViewById(rootView, id);
      if (nameMenuItemSettings == null) {
        break missingId;
      }

      // The root is cast last, so a root of another type throws ClassCastException rather than the
      // missing-view message.
      return new ItemMenuSettingsBinding((LinearLayout) rootView, barsDragDropMenuItemSettings,
          imgMenuItemSettings, nameMenuItemSettings);
    }
    // For example, an absent label gives a message ending in id/nameMenuItemSettings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
