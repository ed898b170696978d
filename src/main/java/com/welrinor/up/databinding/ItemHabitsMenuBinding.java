/*
 * Binds the item_habits_menu layout: a linear root holding a check button built as a
 * ConstraintLayout, an image for the check state, a circular progress indicator and a name text.
 * inflate builds the tree and hands the root to bind, which looks up the four children in that
 * order and passes them to the private constructor; if any one is absent nothing is built and an
 * exception names it. Callers then read the public final fields and use getRoot as the item's
 * view.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welrinor.up.R;

public final class ItemHabitsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnCheckHabitMenu;

  @NonNull
  public final ImageView imgCheckHabitMenu;

  @NonNull
  public final CircularProgressIndicator progressHabitItem;

  @NonNull
  public final TextView txtNameHabitMenu;

  private ItemHabitsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnCheckHabitMenu, @NonNull ImageView imgCheckHabitMenu,
      @NonNull CircularProgressIndicator progressHabitItem, @NonNull TextView txtNameHabitMenu) {
    this.rootView = rootView;
    this.btnCheckHabitMenu = btnCheckHabitMenu;
    this.imgCheckHabitMenu = imgCheckHabitMenu;
    this.progressHabitItem = progressHabitItem;
    this.txtNameHabitMenu = txtNameHabitMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used at inflation; the root is attached manually when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_habits_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitsMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnCheckHabitMenu;
      ConstraintLayout btnCheckHabitMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckHabitMenu == null) {
        break missingId;
      }

      id = R.id.imgCheckHabitMenu;
      ImageView imgCheckHabitMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckHabitMenu == null) {
        break missingId;
      }

      id = R.id.progressHabitItem;
      // A view with this id that is not a CircularProgressIndicator is not caught by the null
      // check; the assignment to this typed local fails with ClassCastException instead.
      CircularProgressIndicator progressHabitItem = ViewBindings.findChildViewById(rootView, id);
      if (progressHabitItem == null) {
        break missingId;
      }

      id = R.id.txtNameHabitMenu;
      TextView txtNameHabitMenu = ViewBindings.findChildViewById(rootView, id);
      if (txtNameHabitMenu == null) {
        break missingId;
      }

      return new ItemHabitsMenuBinding((LinearLayout) rootView, btnCheckHabitMenu,
          imgCheckHabitMenu, progressHabitItem, txtNameHabitMenu);
    }
    // id holds the first child that was not found, for example R.id.progressHabitItem when the
    // button and image exist but the indicator does not; getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
