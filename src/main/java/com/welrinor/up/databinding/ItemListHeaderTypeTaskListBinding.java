/*
 * Wraps a layout whose root is a single TextView, so there are no child lookups: bind only checks
 * the root and casts it.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrinor.up.R;

public final class ItemListHeaderTypeTaskListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemListHeaderTypeTaskListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHeaderTypeTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHeaderTypeTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the TextView itself; addView below attaches it when
    // asked.
    View root = inflater.inflate(R.layout.item_list_header_type_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHeaderTypeTaskListBinding bind(@NonNull View rootView) {
    // The explicit check is needed because nothing else dereferences rootView, and casting null
    // would succeed and give a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any view other than a TextView.
    return new ItemListHeaderTypeTaskListBinding((TextView) rootView);
  }
}
