/*
 * Binds the home habit row: a LinearLayout root with a ProgressCardView and two TextViews, one for
 * the habit text and one for its emoji. inflate builds the tree and passes the root to bind, which
 * finds the three children in order and either returns a complete binding or throws naming the
 * first one missing.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;
import com.welrinor.up.custom.ProgressCardView;

public final class ItemHabitHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's ProgressCardView; bind's lookup casts to it, so a view of another class
   * under this id throws ClassCastException.
   */
  @NonNull
  public final ProgressCardView progressCardHabitItemHome;

  @NonNull
  public final TextView textHabitItemHome;

  @NonNull
  public final TextView txtEmojiHabitItemHome;

  private ItemHabitHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressCardView progressCardHabitItemHome, @NonNull TextView textHabitItemHome,
      @NonNull TextView txtEmojiHabitItemHome) {
    this.rootView = rootView;
    this.progressCardHabitItemHome = progressCardHabitItemHome;
    this.textHabitItemHome = textHabitItemHome;
    this.txtEmojiHabitItemHome = txtEmojiHabitItemHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is separate from inflation so bind always gets the item root; attachToParent true
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_habit_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitHomeBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.progressCardHabitItemHome;
      ProgressCardView progressCardHabitItemHome = ViewBindings.findChildViewById(rootView, id);
      if (progressCardHabitItemHome == null) {
        break missingId;
      }

      id = R.id.textHabitItemHome;
      TextView textHabitItemHome = ViewBindings.findChildViewById(rootView, id);
      if (textHabitItemHome == null) {
        break missingId;
      }

      // Checked last, so a layout missing both text views reports textHabitItemHome, not this one.
      id = R.id.txtEmojiHabitItemHome;
      TextView txtEmojiHabitItemHome = ViewBindings.findChildViewById(rootView, id);
      if (txtEmojiHabitItemHome == null) {
        break missingId;
      }

      // Only reached with three non-null children; a root that is not a LinearLayout fails the
      // cast here.
      return new ItemHabitHomeBinding((LinearLayout) rootView, progressCardHabitItemHome,
          textHabitItemHome, txtEmojiHabitItemHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
