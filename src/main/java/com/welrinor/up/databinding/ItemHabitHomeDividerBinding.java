/*
 * Binds the divider item, a layout whose whole content is its root View, so dividerView and the
 * root are the same object and bind makes no id lookups.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welrinor.up.R;

public final class ItemHabitHomeDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerView;

  private ItemHabitHomeDividerBinding(@NonNull View rootView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitHomeDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitHomeDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_habit_home_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitHomeDividerBinding bind(@NonNull View rootView) {
    // The only check bind performs; with no children to verify, any non-null view is accepted
    // whatever its type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same reference as rootView, so changes made through dividerView change the root.
    View dividerView = rootView;

    return new ItemHabitHomeDividerBinding(rootView, dividerView);
  }
}
