/*
 * Wraps the hidden-menu header layout, whose root is a lone TextView with no child views to look
 * up. inflate builds R.layout.item_header_hidden_menu and passes the root to bind, which checks
 * for null, casts and wraps it.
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

public final class ItemHeaderHiddenMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemHeaderHiddenMenuBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderHiddenMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderHiddenMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; addView attaches the view when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_header_hidden_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderHiddenMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new ItemHeaderHiddenMenuBinding((TextView) rootView);
  }
}
