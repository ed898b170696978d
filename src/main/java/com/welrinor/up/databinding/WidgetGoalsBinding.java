/*
 * Binds the widget_goals layout: a LinearLayout root with two ImageViews, a ListView and a
 * TextView. The inflate overloads build the tree and pass it to bind. bind looks up the four ids
 * in a fixed order and stops at the first missing one with a NullPointerException naming it.
 * Otherwise it passes all four views to the private constructor. The fields are final, so a
 * binding keeps the views found at bind time for its whole life.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class WidgetGoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgButtonRefreshGoalsWidget;

  @NonNull
  public final ImageView imgLogoWidgetGoals;

  @NonNull
  public final ListView lvGoalsWidget;

  @NonNull
  public final TextView txtInfoGoalsWidget;

  /**
   * Private, so instances come only from bind, which has already checked every view; the
   * constructor just stores them.
   */
  private WidgetGoalsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgButtonRefreshGoalsWidget, @NonNull ImageView imgLogoWidgetGoals,
      @NonNull ListView lvGoalsWidget, @NonNull TextView txtInfoGoalsWidget) {
    this.rootView = rootView;
    this.imgButtonRefreshGoalsWidget = imgButtonRefreshGoalsWidget;
    this.imgLogoWidgetGoals = imgLogoWidgetGoals;
    this.lvGoalsWidget = lvGoalsWidget;
    this.txtInfoGoalsWidget = txtInfoGoalsWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView does the attaching afterwards, so the inflated
    // root, not parent, goes to bind.
    View root = inflater.inflate(R.layout.widget_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGoalsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Order decides the report. For example, if imgLogoWidgetGoals is missing, id holds
    // R.id.imgLogoWidgetGoals when the block exits, and lvGoalsWidget and txtInfoGoalsWidget are
    // never looked up.
    missingId: {
      id = R.id.imgButtonRefreshGoalsWidget;
      ImageView imgButtonRefreshGoalsWidget = ViewBindings.findChildViewById(rootView, id);
      if (imgButtonRefreshGoalsWidget == null) {
        break missingId;
      }

      id = R.id.imgLogoWidgetGoals;
      ImageView imgLogoWidgetGoals = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoWidgetGoals == null) {
        break missingId;
      }

      id = R.id.lvGoalsWidget;
      ListView lvGoalsWidget = ViewBindings.findChildViewById(rootView, id);
      if (lvGoalsWidget == null) {
        break missingId;
      }

      id = R.id.txtInfoGoalsWidget;
      TextView txtInfoGoalsWidget = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoGoalsWidget == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views; the cast needs a LinearLayout root.
      return new WidgetGoalsBinding((LinearLayout) rootView, imgButtonRefreshGoalsWidget,
          imgLogoWidgetGoals, lvGoalsWidget, txtInfoGoalsWidget);
    }
    // getResourceName renders the id in package:type/entry form, giving a readable name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
