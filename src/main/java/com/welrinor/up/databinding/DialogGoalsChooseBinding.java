/*
 * Binds the two required children of R.layout.dialog_goals_choose, a MaterialButton and a
 * RecyclerView, plus the NestedScrollView root, to final fields. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up both children in order and throws a
 * NullPointerException naming the first one missing, so a returned binding holds no null view.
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

import com.google.android.material.button.MaterialButton;
import com.welrinor.up.R;

public final class DialogGoalsChooseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnTaskWithoutGoal;

  @NonNull
  public final RecyclerView recyclerGoalTaskDialog;

  private DialogGoalsChooseBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnTaskWithoutGoal, @NonNull RecyclerView recyclerGoalTaskDialog) {
    this.rootView = rootView;
    this.btnTaskWithoutGoal = btnTaskWithoutGoal;
    this.recyclerGoalTaskDialog = recyclerGoalTaskDialog;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoalsChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoalsChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies LayoutParams. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_goals_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoalsChooseBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.btnTaskWithoutGoal;
      MaterialButton btnTaskWithoutGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskWithoutGoal == null) {
        break missingId;
      }

      id = R.id.recyclerGoalTaskDialog;
      RecyclerView recyclerGoalTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGoalTaskDialog == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView.
      return new DialogGoalsChooseBinding((NestedScrollView) rootView, btnTaskWithoutGoal,
          recyclerGoalTaskDialog);
    }
    // Reached only after a break, when id holds whichever of the two ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
