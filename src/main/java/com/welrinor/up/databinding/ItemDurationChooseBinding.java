/*
 * Binds the duration choice row: a LinearLayout root with a name TextView and an ImageView marker,
 * both found by id in bind after inflate creates the tree. If either child is missing, bind throws
 * with the resource name of the first absent one, the name view being checked first.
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

public final class ItemDurationChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameDurationItem;

  @NonNull
  public final ImageView pointCurrentDurationItem;

  private ItemDurationChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameDurationItem, @NonNull ImageView pointCurrentDurationItem) {
    this.rootView = rootView;
    this.nameDurationItem = nameDurationItem;
    this.pointCurrentDurationItem = pointCurrentDurationItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDurationChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDurationChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-bind path as the other bindings; when attachToParent is true the parent
    // must be non-null, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_duration_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDurationChooseBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.nameDurationItem;
      TextView nameDurationItem = ViewBindings.findChildViewById(rootView, id);
      if (nameDurationItem == null) {
        break missingId;
      }

      // Reassigning id before each lookup is what lets the code after the block report the right
      // view; for example, if nameDurationItem exists but pointCurrentDurationItem does not, the
      // message names pointCurrentDurationItem.
      id = R.id.pointCurrentDurationItem;
      ImageView pointCurrentDurationItem = ViewBindings.findChildViewById(rootView, id);
      if (pointCurrentDurationItem == null) {
        break missingId;
      }

      return new ItemDurationChooseBinding((LinearLayout) rootView, nameDurationItem,
          pointCurrentDurationItem);
    }
    // The thrown type is NullPointerException even though the cause is a child view absent from
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
