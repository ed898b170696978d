/*
 * Binds the goal choice row: a LinearLayout root holding a goal name TextView and an ImageView
 * marker. inflate builds the tree and calls bind, which finds the two children in order and throws
 * with the name of the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class ItemGoalChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameGoalItem;

  @NonNull
  public final ImageView pointCurrentGoal;

  /**
   * Takes already-verified views; the only caller is bind, after both lookups returned non-null.
   */
  private ItemGoalChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView nameGoalItem,
      @NonNull ImageView pointCurrentGoal) {
    this.rootView = rootView;
    this.nameGoalItem = nameGoalItem;
    this.pointCurrentGoal = pointCurrentGoal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoalChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the caller adds the returned root
    // wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goal_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalChooseBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.nameGoalItem;
      TextView nameGoalItem = ViewBindings.findChildViewById(rootView, id);
      if (nameGoalItem == null) {
        break missingId;
      }

      // Reached only once nameGoalItem was found, so a failure here always reports
      // pointCurrentGoal.
      id = R.id.pointCurrentGoal;
      ImageView pointCurrentGoal = ViewBindings.findChildViewById(rootView, id);
      if (pointCurrentGoal == null) {
        break missingId;
      }

      return new ItemGoalChooseBinding((LinearLayout) rootView, nameGoalItem, pointCurrentGoal);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
