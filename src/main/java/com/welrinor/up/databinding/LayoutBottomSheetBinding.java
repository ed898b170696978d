/*
 * Binds the layout_bottom_sheet layout, a LinearLayout root containing one ViewStub. Both inflate
 * overloads build the view tree and hand it to bind. bind requires the stub under
 * R.id.stubBottomSheet and throws a NullPointerException naming that id if it is absent.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class LayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the stub object itself. Once the stub is inflated it takes itself out of the hierarchy,
   * so this reference then no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub stubBottomSheet;

  private LayoutBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub stubBottomSheet) {
    this.rootView = rootView;
    this.stubBottomSheet = stubBottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; addView below does the attaching, so the inflated
    // root reaches bind.
    View root = inflater.inflate(R.layout.layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // With one view to find, the only exit from the block is this single check, which leaves id
    // set to R.id.stubBottomSheet for the error.
    missingId: {
      id = R.id.stubBottomSheet;
      ViewStub stubBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (stubBottomSheet == null) {
        break missingId;
      }

      // Reached only when the stub was found; the cast needs a LinearLayout root.
      return new LayoutBottomSheetBinding((LinearLayout) rootView, stubBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
