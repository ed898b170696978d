/*
 * Gives typed access to the item_calendar_menu layout: a root card, an image view for the today
 * marker and two text views, one for the weekday and one for the day number. Both inflate
 * overloads build the tree and pass its root to bind, which resolves each child by id and calls
 * the private constructor, so bind is the only way an instance is made. The final fields keep each
 * instance tied to one view tree.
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

public final class ItemCalendarMenuBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgTodayPoint;

  @NonNull
  public final TextView textDayOfWeekDateCalendarItem;

  @NonNull
  public final TextView textNumDateCalendarItem;

  private ItemCalendarMenuBinding(@NonNull MaterialCardView rootView,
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
  public static ItemCalendarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root instead of the
    // parent; a given parent only lends layout params, and attaching happens by hand.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_calendar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarMenuBinding bind(@NonNull View rootView) {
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

      return new ItemCalendarMenuBinding((MaterialCardView) rootView, imgTodayPoint,
          textDayOfWeekDateCalendarItem, textNumDateCalendarItem);
    }
    // If the image and weekday text are found but textNumDateCalendarItem is not, id still holds
    // that id here, so only the first missing child is named, as a package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
