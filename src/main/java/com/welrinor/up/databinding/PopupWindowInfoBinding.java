/*
 * Wraps the popup_window_info layout, which exposes only its LinearLayout root and no child views,
 * so inflate builds the tree and bind just checks and casts the root.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrinor.up.R;

public final class PopupWindowInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopupWindowInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowInfoBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is caught here with a message naming
    // the parameter; a root of another type fails the LinearLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupWindowInfoBinding((LinearLayout) rootView);
  }
}
