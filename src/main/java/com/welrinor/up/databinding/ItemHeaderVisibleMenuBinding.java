/*
 * Wraps the visible-menu header layout, whose root is a single TextView and which has no child
 * views to look up. inflate builds R.layout.item_header_visible_menu and passes it to bind, which
 * rejects null, casts and wraps it.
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

public final class ItemHeaderVisibleMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemHeaderVisibleMenuBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderVisibleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderVisibleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent gives only LayoutParams; the view joins the parent through
    // addView, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_header_visible_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderVisibleMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new ItemHeaderVisibleMenuBinding((TextView) rootView);
  }
}
