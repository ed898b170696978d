/*
 * Binds one week-day cell: a MaterialCardView root with two TextViews. The card field is the root
 * itself, so only the two text ids are looked up. bind checks txtDayOfWeekCalendarItem before
 * txtNumCalendarItem and throws with the name of whichever is missing first.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;

public final class ItemCalendarWeekDayBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as rootView, reachable both by this name and through getRoot.
   */
  @NonNull
  public final MaterialCardView cardItemWeekCalendar;

  @NonNull
  public final TextView txtDayOfWeekCalendarItem;

  @NonNull
  public final TextView txtNumCalendarItem;

  private ItemCalendarWeekDayBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardItemWeekCalendar,
      @NonNull TextView txtDayOfWeekCalendarItem, @NonNull TextView txtNumCalendarItem) {
    this.rootView = rootView;
    this.cardItemWeekCalendar = cardItemWeekCalendar;
    this.txtDayOfWeekCalendarItem = txtDayOfWeekCalendarItem;
    this.txtNumCalendarItem = txtNumCalendarItem;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarWeekDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarWeekDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, any parent passed only supplies layout params to the card. The
    // returned view is the card itself, which bind then casts.
    View root = inflater.inflate(R.layout.item_calendar_week_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarWeekDayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // This is the first statement in the block, so a root that is not a MaterialCardView fails
      // with ClassCastException before any id is checked.
      MaterialCardView cardItemWeekCalendar = (MaterialCardView) rootView;

      id = R.id.txtDayOfWeekCalendarItem;
      TextView txtDayOfWeekCalendarItem = ViewBindings.findChildViewById(rootView, id);
      if (txtDayOfWeekCalendarItem == null) {
        break missingId;
      }

      id = R.id.txtNumCalendarItem;
      TextView txtNumCalendarItem = ViewBindings.findChildViewById(rootView, id);
      if (txtNumCalendarItem == null) {
        break missingId;
      }

      // The card appears twice in the arguments, once as the root and once as
      // cardItemWeekCalendar.
      return new ItemCalendarWeekDayBinding((MaterialCardView) rootView, cardItemWeekCalendar,
          txtDayOfWeekCalendarItem, txtNumCalendarItem);
    }
    // The message carries the entry name of the missing text view, so the exception shows which of
    // the two ids the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
