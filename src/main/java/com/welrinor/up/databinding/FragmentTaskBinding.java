/*
 * Binds the task screen layout, whose root is a CoordinatorLayout holding a floating action button
 * and a RecyclerView. Both inflate overloads end in bind. bind looks up the button and then the
 * list, reuses the root itself as layoutTasks, and throws with the name of the first missing id.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welrinor.up.R;

public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton butAddTask;

  /**
   * This is the same object as rootView, because bind takes it from a cast of the root rather than
   * from a lookup.
   */
  @NonNull
  public final CoordinatorLayout layoutTasks;

  @NonNull
  public final RecyclerView recyclerTask;

  private FragmentTaskBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton butAddTask, @NonNull CoordinatorLayout layoutTasks,
      @NonNull RecyclerView recyclerTask) {
    this.rootView = rootView;
    this.butAddTask = butAddTask;
    this.layoutTasks = layoutTasks;
    this.recyclerTask = recyclerTask;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the CoordinatorLayout root that bind
    // casts, never the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.butAddTask;
      FloatingActionButton butAddTask = ViewBindings.findChildViewById(rootView, id);
      if (butAddTask == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, so it cannot be missing. A root of another type throws
      // ClassCastException here, before recyclerTask is looked up.
      CoordinatorLayout layoutTasks = (CoordinatorLayout) rootView;

      id = R.id.recyclerTask;
      RecyclerView recyclerTask = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTask == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded. The root is passed twice, once as rootView and
      // once as layoutTasks.
      return new FragmentTaskBinding((CoordinatorLayout) rootView, butAddTask, layoutTasks,
          recyclerTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
