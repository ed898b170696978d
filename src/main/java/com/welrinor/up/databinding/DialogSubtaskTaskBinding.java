/*
 * Binds the dialog_subtask_task layout: a LinearLayout root holding one MaterialCardView and one
 * RecyclerView. Both inflate overloads end in bind, which needs both children and otherwise throws
 * a NullPointerException naming the first one it cannot find, so a returned binding has no null
 * fields.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;

public final class DialogSubtaskTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnAddSubtaskDialog;

  @NonNull
  public final RecyclerView recyclerSubtaskDialog;

  /**
   * Private; only bind calls it, after both views have been found.
   */
  private DialogSubtaskTaskBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnAddSubtaskDialog, @NonNull RecyclerView recyclerSubtaskDialog) {
    this.rootView = rootView;
    this.btnAddSubtaskDialog = btnAddSubtaskDialog;
    this.recyclerSubtaskDialog = recyclerSubtaskDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubtaskTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubtaskTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the layout's own root reaches bind; parent only supplies
    // layout params, and the addView below needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_subtask_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubtaskTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declared order; if btnAddSubtaskDialog is absent, id keeps that value for the
    // message and the RecyclerView is never searched.
    missingId: {
      id = R.id.btnAddSubtaskDialog;
      MaterialCardView btnAddSubtaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSubtaskDialog == null) {
        break missingId;
      }

      id = R.id.recyclerSubtaskDialog;
      RecyclerView recyclerSubtaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubtaskDialog == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogSubtaskTaskBinding((LinearLayout) rootView, btnAddSubtaskDialog,
          recyclerSubtaskDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
