/*
 * Wraps the preview_second_fragment layout in the same way as the first preview binding: only the
 * ConstraintLayout root is exposed, with no child lookups that could fail.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welrinor.up.R;

public final class PreviewSecondFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PreviewSecondFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewSecondFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the layout params declared on the XML root, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewSecondFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_second_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewSecondFragmentBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null argument still reaches this check and gets an
    // exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PreviewSecondFragmentBinding((ConstraintLayout) rootView);
  }
}
