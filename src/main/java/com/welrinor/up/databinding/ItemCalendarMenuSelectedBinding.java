/*
 * Binds the item_calendar_menu_selected layout to the same three child views as the unselected
 * calendar item, under the same ids and in the same lookup order, so code filling either item can
 * set the same fields. inflate creates the tree and hands its root to bind; bind finds the marker
 * image, weekday text and day number text below the root and only then builds the instance,
 * throwing on the first child that is absent.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;

public final class ItemCalendarMenuSelectedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgTodayPoint;

  @NonNull
  public final TextView textDayOfWeekDateCalendarItem;

  @NonNull
  public final TextView textNumDateCalendarItem;

  private ItemCalendarMenuSelectedBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imgTodayPoint, @NonNull TextView textDayOfWeekDateCalendarItem,
      @NonNull TextView textNumDateCalendarItem) {
    this.rootView = rootView;
    this.imgTodayPoint = imgTodayPoint;
    this.textDayOfWeekDateCalendarItem = textDayOfWeekDateCalendarItem;
    this.textNumDateCalendarItem = textNumDateCalendarItem;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarMenuSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarMenuSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps the parent's layout params
    // on the root while still handing bind the root itself; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.item_calendar_menu_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarMenuSelectedBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img_today_point;
      ImageView imgTodayPoint = ViewBindings.findChildViewById(rootView, id);
      if (imgTodayPoint == null) {
        break missingId;
      }

      id = R.id.textDayOfWeekDateCalendarItem;
      TextView textDayOfWeekDateCalendarItem = ViewBindings.findChildViewById(rootView, id);
      if (textDayOfWeekDateCalendarItem == null) {
        break missingId;
      }

      id = R.id.textNumDateCalendarItem;
      TextView textNumDateCalendarItem = ViewBindings.findChildViewById(rootView, id);
      if (textNumDateCalendarItem == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so binding a view tree whose root is another type
      // throws ClassCastException even when all three children are present.
      return new ItemCalendarMenuSelectedBinding((MaterialCardView) rootView, imgTodayPoint,
          textDayOfWeekDateCalendarItem, textNumDateCalendarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
