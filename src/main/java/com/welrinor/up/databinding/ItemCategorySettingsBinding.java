/*
 * Binds a category row layout: a LinearLayout root holding a drag-handle image, a name text and a
 * marker image. bind looks up all three by id in that order and returns a binding only if none is
 * missing. Otherwise it resolves the first missing id to its resource name and throws a
 * NullPointerException carrying that name.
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

public final class ItemCategorySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Image view from id barsDragDropCategorySettingsItem. This class only holds the reference and
   * attaches no touch or drag handling.
   */
  @NonNull
  public final ImageView barsDragDropCategorySettingsItem;

  @NonNull
  public final TextView nameCategorySettingsItem;

  /**
   * Looked up like the others. A lookup by id finds a view whatever its visibility, so the id must
   * exist in the layout even if the image is hidden at runtime.
   */
  @NonNull
  public final ImageView pointCurrentCategory;

  private ItemCategorySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView barsDragDropCategorySettingsItem,
      @NonNull TextView nameCategorySettingsItem, @NonNull ImageView pointCurrentCategory) {
    this.rootView = rootView;
    this.barsDragDropCategorySettingsItem = barsDragDropCategorySettingsItem;
    this.nameCategorySettingsItem = nameCategorySettingsItem;
    this.pointCurrentCategory = pointCurrentCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies the row's layout params. Passing false keeps the return value
    // the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.item_category_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategorySettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barsDragDropCategorySettingsItem;
      ImageView barsDragDropCategorySettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (barsDragDropCategorySettingsItem == null) {
        break missingId;
      }

      id = R.id.nameCategorySettingsItem;
      TextView nameCategorySettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (nameCategorySettingsItem == null) {
        break missingId;
      }

      id = R.id.pointCurrentCategory;
      ImageView pointCurrentCategory = ViewBindings.findChildViewById(rootView, id);
      if (pointCurrentCategory == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a LinearLayout still
      // throws ClassCastException here.
      return new ItemCategorySettingsBinding((LinearLayout) rootView,
          barsDragDropCategorySettingsItem, nameCategorySettingsItem, pointCurrentCategory);
    }
    // If pointCurrentCategory is the only missing view, id still holds its id from the last
    // lookup, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
