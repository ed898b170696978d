/*
 * Holds typed references to the views of the activity_main layout so callers can reach them
 * without repeated lookups. Both inflate methods build the layout and hand its root to bind. bind
 * looks up six required child views by ID and only then calls the private constructor. The fields
 * never change after construction, and each one points into the tree returned by getRoot.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welrinor.up.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linLayoutProgressDay;

  @NonNull
  public final BottomNavigationView mainBottomBar;

  @NonNull
  public final ConstraintLayout mainFragmentLayout;

  @NonNull
  public final LinearProgressIndicator pBarProgressDay;

  @NonNull
  public final LinearProgressIndicator progressSync;

  @NonNull
  public final TextView textProgressDay;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linLayoutProgressDay, @NonNull BottomNavigationView mainBottomBar,
      @NonNull ConstraintLayout mainFragmentLayout,
      @NonNull LinearProgressIndicator pBarProgressDay,
      @NonNull LinearProgressIndicator progressSync, @NonNull TextView textProgressDay) {
    this.rootView = rootView;
    this.linLayoutProgressDay = linLayoutProgressDay;
    this.mainBottomBar = mainBottomBar;
    this.mainFragmentLayout = mainFragmentLayout;
    this.pBarProgressDay = pBarProgressDay;
    this.progressSync = progressSync;
    this.textProgressDay = textProgressDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means a parent only supplies layout parameters; attaching is done below so
    // bind still receives the layout's own root, which LayoutInflater would replace with the
    // parent if it attached.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was absent. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.linLayoutProgressDay;
      LinearLayout linLayoutProgressDay = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutProgressDay == null) {
        break missingId;
      }

      id = R.id.mainBottomBar;
      BottomNavigationView mainBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomBar == null) {
        break missingId;
      }

      id = R.id.mainFragmentLayout;
      ConstraintLayout mainFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentLayout == null) {
        break missingId;
      }

      id = R.id.pBarProgressDay;
      LinearProgressIndicator pBarProgressDay = ViewBindings.findChildViewById(rootView, id);
      if (pBarProgressDay == null) {
        break missingId;
      }

      id = R.id.progressSync;
      LinearProgressIndicator progressSync = ViewBindings.findChildViewById(rootView, id);
      if (progressSync == null) {
        break missingId;
      }

      id = R.id.textProgressDay;
      TextView textProgressDay = ViewBindings.findChildViewById(rootView, id);
      if (textProgressDay == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, linLayoutProgressDay,
          mainBottomBar, mainFragmentLayout, pBarProgressDay, progressSync, textProgressDay);
    }
    // Turns the numeric ID into its full resource name for the message, for example
    // com.welrinor.up:id/progressSync when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
