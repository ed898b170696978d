/*
 * Gives typed access to the five views of the dialog_archive_habit layout. inflate builds the tree
 * and passes its root to bind, which looks up the ids in order and constructs the holder only when
 * all are present. Otherwise bind throws a NullPointerException naming the first id it could not
 * find. The root must be a CoordinatorLayout, since bind casts it to that type.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

public final class DialogArchiveHabitBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PressableCardView btnCancelArchiveHabits;

  @NonNull
  public final NestedScrollView habitsInfo;

  @NonNull
  public final RecyclerView recyclerArchiveHabits;

  @NonNull
  public final TabLayout tabsStatusHabits;

  @NonNull
  public final TextView txtHabitsInfo;

  private DialogArchiveHabitBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PressableCardView btnCancelArchiveHabits, @NonNull NestedScrollView habitsInfo,
      @NonNull RecyclerView recyclerArchiveHabits, @NonNull TabLayout tabsStatusHabits,
      @NonNull TextView txtHabitsInfo) {
    this.rootView = rootView;
    this.btnCancelArchiveHabits = btnCancelArchiveHabits;
    this.habitsInfo = habitsInfo;
    this.recyclerArchiveHabits = recyclerArchiveHabits;
    this.tabsStatusHabits = tabsStatusHabits;
    this.txtHabitsInfo = txtHabitsInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArchiveHabitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArchiveHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted, so bind receives the layout's own
    // root and not the parent; a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_archive_habit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArchiveHabitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // btnCancelArchiveHabits is the project's PressableCardView; this assignment casts the found
      // view to it, so another class under this id throws ClassCastException.
      id = R.id.btnCancelArchiveHabits;
      PressableCardView btnCancelArchiveHabits = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelArchiveHabits == null) {
        break missingId;
      }

      // habitsInfo is a NestedScrollView found among the root's descendants, not the root itself;
      // the order of these lookups decides which id the error names when several are missing.
      id = R.id.habitsInfo;
      NestedScrollView habitsInfo = ViewBindings.findChildViewById(rootView, id);
      if (habitsInfo == null) {
        break missingId;
      }

      id = R.id.recyclerArchiveHabits;
      RecyclerView recyclerArchiveHabits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerArchiveHabits == null) {
        break missingId;
      }

      id = R.id.tabsStatusHabits;
      TabLayout tabsStatusHabits = ViewBindings.findChildViewById(rootView, id);
      if (tabsStatusHabits == null) {
        break missingId;
      }

      id = R.id.txtHabitsInfo;
      TextView txtHabitsInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtHabitsInfo == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after all five lookups succeed, so a wrong root type
      // surfaces as ClassCastException only for a tree whose ids all resolve.
      return new DialogArchiveHabitBinding((CoordinatorLayout) rootView, btnCancelArchiveHabits,
          habitsInfo, recyclerArchiveHabits, tabsStatusHabits, txtHabitsInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
