/*
 * Binds the dialog_type_list_tasks layout, whose root is a NestedScrollView containing a single
 * required RecyclerView. inflate builds the tree and passes it to bind, which fails at once with a
 * NullPointerException naming the id when the RecyclerView is absent.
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

public final class DialogTypeListTasksBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerTypeListTasksDialog;

  private DialogTypeListTasksBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerTypeListTasksDialog) {
    this.rootView = rootView;
    this.recyclerTypeListTasksDialog = recyclerTypeListTasksDialog;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTypeListTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTypeListTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind receives the scroll view
    // and not the parent.
    View root = inflater.inflate(R.layout.dialog_type_list_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTypeListTasksBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labeled block; the missing-view exception is thrown inline.
    int id = R.id.recyclerTypeListTasksDialog;
    RecyclerView recyclerTypeListTasksDialog = ViewBindings.findChildViewById(rootView, id);
    if (recyclerTypeListTasksDialog == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // rootView must really be the NestedScrollView root; a view of another class makes this cast
    // throw.
    return new DialogTypeListTasksBinding((NestedScrollView) rootView, recyclerTypeListTasksDialog);
  }
}
