/*
 * Wraps the dialog_add_goal_progress layout, a LinearLayout root holding a MaterialButton and an
 * EditText. inflate builds the tree unattached, optionally adds it to a parent, and passes the
 * root to bind. bind finds both children by id and returns a new instance, or throws naming the
 * first id it could not find.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welrinor.up.R;

public final class DialogAddGoalProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddProgressGoal;

  @NonNull
  public final EditText eTextAddProgressGoal;

  private DialogAddGoalProgressBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddProgressGoal, @NonNull EditText eTextAddProgressGoal) {
    this.rootView = rootView;
    this.btnAddProgressGoal = btnAddProgressGoal;
    this.eTextAddProgressGoal = eTextAddProgressGoal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddGoalProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddGoalProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_add_goal_progress, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddGoalProgressBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnAddProgressGoal;
      // A view with this id that is not a MaterialButton makes the assignment throw
      // ClassCastException.
      MaterialButton btnAddProgressGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProgressGoal == null) {
        break missingId;
      }

      id = R.id.eTextAddProgressGoal;
      EditText eTextAddProgressGoal = ViewBindings.findChildViewById(rootView, id);
      if (eTextAddProgressGoal == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new DialogAddGoalProgressBinding((LinearLayout) rootView, btnAddProgressGoal,
          eTextAddProgressGoal);
    }
    // If the button is found but the text field is not, id holds R.id.eTextAddProgressGoal here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
