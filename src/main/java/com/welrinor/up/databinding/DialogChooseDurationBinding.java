/*
 * Gives typed access to the duration chooser dialog, whose scroll view root holds a single
 * recycler. Both inflate methods build the layout and delegate to bind. bind finds the recycler by
 * ID and throws with its resource name if it is absent, so recyclerDurationDialog is always set on
 * a returned binding.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class DialogChooseDurationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerDurationDialog;

  private DialogChooseDurationBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerDurationDialog) {
    this.rootView = rootView;
    this.recyclerDurationDialog = recyclerDurationDialog;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so the returned root is the inflated view and
    // not the container. Attaching happens explicitly afterwards and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseDurationBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.recyclerDurationDialog;
      RecyclerView recyclerDurationDialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDurationDialog == null) {
        break missingId;
      }

      // Only one lookup is needed, so reaching this line means the recycler exists.
      return new DialogChooseDurationBinding((NestedScrollView) rootView, recyclerDurationDialog);
    }
    // This yields a name of the form package:type/entry for the missing recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
