/*
 * Wraps the dialog_add_category layout so its views can be used without repeated id lookups.
 * inflate builds the view tree and hands its root to bind, which finds two ImageView children and
 * one EditText by id. bind stores them, with the LinearLayout root, in a new instance, and callers
 * reach them through the public final fields and getRoot. Each successful call builds a fresh
 * object, and no state is shared between instances.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class DialogAddCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView butAddCategory;

  @NonNull
  public final ImageView butRemoveCategory;

  @NonNull
  public final EditText eTextAddCategory;

  private DialogAddCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView butAddCategory, @NonNull ImageView butRemoveCategory,
      @NonNull EditText eTextAddCategory) {
    this.rootView = rootView;
    this.butAddCategory = butAddCategory;
    this.butRemoveCategory = butRemoveCategory;
    this.eTextAddCategory = eTextAddCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attaching is done separately below. That way
    // bind always receives the layout's own root rather than the parent, and the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_add_category, parent, false);
    // attachToParent true requires a non-null parent, because with null the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCategoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.butAddCategory;
      ImageView butAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (butAddCategory == null) {
        break missingId;
      }

      id = R.id.butRemoveCategory;
      ImageView butRemoveCategory = ViewBindings.findChildViewById(rootView, id);
      if (butRemoveCategory == null) {
        break missingId;
      }

      id = R.id.eTextAddCategory;
      EditText eTextAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (eTextAddCategory == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, and it requires the layout root to be
      // a LinearLayout, otherwise it throws ClassCastException.
      return new DialogAddCategoryBinding((LinearLayout) rootView, butAddCategory,
          butRemoveCategory, eTextAddCategory);
    }
    // After a break, id holds the first id not found. For example, with butAddCategory present but
    // butRemoveCategory absent it is R.id.butRemoveCategory, which getResourceName turns into its
    // full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
