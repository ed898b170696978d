/*
 * Binds the goal widget row layout to its parts. The layout has a RelativeLayout root holding an
 * icon, a text container, a progress bar and four text views, and each is exposed as a final field
 * so callers skip repeated lookups. Both inflate overloads end in bind, which is the one place
 * that checks the view tree. A binding is created only after every required child is found. The
 * root also serves as layoutItemGoalWidget, so that field and getRoot hold the same view.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class ItemListGoalsWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconItemGoalWidget;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child with this
   * id.
   */
  @NonNull
  public final RelativeLayout layoutItemGoalWidget;

  @NonNull
  public final LinearLayout linLayoutTextGoalWidget;

  @NonNull
  public final ProgressBar progressGoalWidget;

  @NonNull
  public final TextView textDeadlineGoalWidget;

  @NonNull
  public final TextView textItemGoalWidget;

  @NonNull
  public final TextView textProgressGoalWidget;

  @NonNull
  public final TextView textProgressPercentGoalWidget;

  /**
   * Private so that instances come only from bind, after every child has been checked.
   */
  private ItemListGoalsWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconItemGoalWidget, @NonNull RelativeLayout layoutItemGoalWidget,
      @NonNull LinearLayout linLayoutTextGoalWidget, @NonNull ProgressBar progressGoalWidget,
      @NonNull TextView textDeadlineGoalWidget, @NonNull TextView textItemGoalWidget,
      @NonNull TextView textProgressGoalWidget, @NonNull TextView textProgressPercentGoalWidget) {
    this.rootView = rootView;
    this.iconItemGoalWidget = iconItemGoalWidget;
    this.layoutItemGoalWidget = layoutItemGoalWidget;
    this.linLayoutTextGoalWidget = linLayoutTextGoalWidget;
    this.progressGoalWidget = progressGoalWidget;
    this.textDeadlineGoalWidget = textDeadlineGoalWidget;
    this.textItemGoalWidget = textItemGoalWidget;
    this.textProgressGoalWidget = textProgressGoalWidget;
    this.textProgressPercentGoalWidget = textProgressPercentGoalWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListGoalsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListGoalsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The call then returns the layout's own
    // root rather than the parent, while still using parent to build its layout params; the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_list_goals_widget, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListGoalsWidgetBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so on failure the message names the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and lands on the
    // throw below.
    missingId: {
      id = R.id.iconItemGoalWidget;
      ImageView iconItemGoalWidget = ViewBindings.findChildViewById(rootView, id);
      if (iconItemGoalWidget == null) {
        break missingId;
      }

      // No lookup here: the root must be a RelativeLayout, or this cast throws ClassCastException
      // before the later ids are checked.
      RelativeLayout layoutItemGoalWidget = (RelativeLayout) rootView;

      id = R.id.linLayoutTextGoalWidget;
      LinearLayout linLayoutTextGoalWidget = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutTextGoalWidget == null) {
        break missingId;
      }

      id = R.id.progressGoalWidget;
      ProgressBar progressGoalWidget = ViewBindings.findChildViewById(rootView, id);
      if (progressGoalWidget == null) {
        break missingId;
      }

      id = R.id.textDeadlineGoalWidget;
      TextView textDeadlineGoalWidget = ViewBindings.findChildViewById(rootView, id);
      if (textDeadlineGoalWidget == null) {
        break missingId;
      }

      id = R.id.textItemGoalWidget;
      TextView textItemGoalWidget = ViewBindings.findChildViewById(rootView, id);
      if (textItemGoalWidget == null) {
        break missingId;
      }

      id = R.id.textProgressGoalWidget;
      TextView textProgressGoalWidget = ViewBindings.findChildViewById(rootView, id);
      if (textProgressGoalWidget == null) {
        break missingId;
      }

      id = R.id.textProgressPercentGoalWidget;
      TextView textProgressPercentGoalWidget = ViewBindings.findChildViewById(rootView, id);
      if (textProgressPercentGoalWidget == null) {
        break missingId;
      }

      return new ItemListGoalsWidgetBinding((RelativeLayout) rootView, iconItemGoalWidget,
          layoutItemGoalWidget, linLayoutTextGoalWidget, progressGoalWidget, textDeadlineGoalWidget,
          textItemGoalWidget, textProgressGoalWidget, textProgressPercentGoalWidget);
    }
    // getResourceName turns the int id back into its package:type/entry form, so a missing
    // progress bar gives a message ending in id/progressGoalWidget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
