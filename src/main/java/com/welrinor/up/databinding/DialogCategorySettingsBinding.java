/*
 * Gives typed access to the views of the category settings dialog: a scroll view root holding two
 * buttons, a linear layout and a recycler. The two inflate methods build the view tree and pass
 * its root to bind, and a caller that already has an inflated view can call bind directly. bind
 * looks up each child by ID in a fixed order and throws as soon as one is absent. As a result, a
 * binding object only exists when all four public fields hold views.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welrinor.up.R;

public final class DialogCategorySettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnWithoutCategory;

  @NonNull
  public final MaterialButton butAddCategorySettings;

  @NonNull
  public final LinearLayout layoutEmptyListCategories;

  @NonNull
  public final RecyclerView recyclerCategorySettings;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogCategorySettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnWithoutCategory, @NonNull MaterialButton butAddCategorySettings,
      @NonNull LinearLayout layoutEmptyListCategories,
      @NonNull RecyclerView recyclerCategorySettings) {
    this.rootView = rootView;
    this.btnWithoutCategory = btnWithoutCategory;
    this.butAddCategorySettings = butAddCategorySettings;
    this.layoutEmptyListCategories = layoutEmptyListCategories;
    this.recyclerCategorySettings = recyclerCategorySettings;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategorySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategorySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; with attach
    // set to false it returns the inflated view itself rather than the parent. Attaching is then
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_category_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategorySettingsBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its ID for the error message.
    int id;
    // Lookups run in declaration order. For example, if btnWithoutCategory is found but
    // butAddCategorySettings is not, the block exits with id set to R.id.butAddCategorySettings,
    // and the last two views are never searched for.
    missingId: {
      id = R.id.btnWithoutCategory;
      MaterialButton btnWithoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnWithoutCategory == null) {
        break missingId;
      }

      id = R.id.butAddCategorySettings;
      MaterialButton butAddCategorySettings = ViewBindings.findChildViewById(rootView, id);
      if (butAddCategorySettings == null) {
        break missingId;
      }

      id = R.id.layoutEmptyListCategories;
      LinearLayout layoutEmptyListCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyListCategories == null) {
        break missingId;
      }

      id = R.id.recyclerCategorySettings;
      RecyclerView recyclerCategorySettings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategorySettings == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views.
      return new DialogCategorySettingsBinding((NestedScrollView) rootView, btnWithoutCategory,
          butAddCategorySettings, layoutEmptyListCategories, recyclerCategorySettings);
    }
    // The resource name has the form package:type/entry, which makes the failing view readable in
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
