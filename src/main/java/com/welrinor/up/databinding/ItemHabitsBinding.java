/*
 * Holds typed references to the views of the habit list item so callers get them without repeated
 * id lookups. Either inflate overload builds R.layout.item_habits and hands the root to bind. bind
 * looks up each of the ten required child views by id and calls the private constructor only when
 * every lookup succeeds. A missing child ends bind with a NullPointerException naming that view's
 * resource, so every instance has all of its fields set. getRoot returns the outer view, which
 * must be a LinearLayout.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;
import com.welrinor.up.custom.ProgressCardView;

public final class ItemHabitsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type from
   * View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressableCardView cardHabitItem;

  @NonNull
  public final CheckBox checkTodayHabit;

  @NonNull
  public final ImageView imgIsNotifyItemHabit;

  @NonNull
  public final ImageView imgQualityHabitItem;

  @NonNull
  public final ProgressCardView progressCardHabitItem;

  @NonNull
  public final TextView textItemHabit;

  @NonNull
  public final TextView txtEmojiHabitItem;

  @NonNull
  public final TextView txtProgressDayHabitItem;

  @NonNull
  public final TextView txtRecordHabitItem;

  @NonNull
  public final TextView txtSeriesHabitItem;

  /**
   * Private, so an instance can only come from bind, which has already checked every view; the
   * constructor stores the references as given and checks nothing itself.
   */
  private ItemHabitsBinding(@NonNull LinearLayout rootView,
      @NonNull PressableCardView cardHabitItem, @NonNull CheckBox checkTodayHabit,
      @NonNull ImageView imgIsNotifyItemHabit, @NonNull ImageView imgQualityHabitItem,
      @NonNull ProgressCardView progressCardHabitItem, @NonNull TextView textItemHabit,
      @NonNull TextView txtEmojiHabitItem, @NonNull TextView txtProgressDayHabitItem,
      @NonNull TextView txtRecordHabitItem, @NonNull TextView txtSeriesHabitItem) {
    this.rootView = rootView;
    this.cardHabitItem = cardHabitItem;
    this.checkTodayHabit = checkTodayHabit;
    this.imgIsNotifyItemHabit = imgIsNotifyItemHabit;
    this.imgQualityHabitItem = imgQualityHabitItem;
    this.progressCardHabitItem = progressCardHabitItem;
    this.textItemHabit = textItemHabit;
    this.txtEmojiHabitItem = txtEmojiHabitItem;
    this.txtProgressDayHabitItem = txtProgressDayHabitItem;
    this.txtRecordHabitItem = txtRecordHabitItem;
    this.txtSeriesHabitItem = txtSeriesHabitItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so LayoutInflater does not turn the root's layout_
   * attributes into LayoutParams; suits a caller that adds the view somewhere later.
   */
  @NonNull
  public static ItemHabitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach false, so it only supplies LayoutParams, and
   * the view is added by addView afterwards. When attachToParent is true, parent must be non-null
   * or that call fails with a NullPointerException.
   */
  @NonNull
  public static ItemHabitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_habits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to LinearLayout comes last, so a root of another type fails with
   * ClassCastException only after all ten children have been found.
   */
  @NonNull
  public static ItemHabitsBinding bind(@NonNull View rootView) {
    // The first child that is missing leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so only one missing view is ever reported. If
      // checkTodayHabit and textItemHabit were both absent, id would still hold checkTodayHabit
      // when the block exits.
      id = R.id.cardHabitItem;
      // findChildViewById searches the views below rootView but not rootView itself, and returns
      // null when nothing there has the id.
      PressableCardView cardHabitItem = ViewBindings.findChildViewById(rootView, id);
      if (cardHabitItem == null) {
        break missingId;
      }

      id = R.id.checkTodayHabit;
      CheckBox checkTodayHabit = ViewBindings.findChildViewById(rootView, id);
      if (checkTodayHabit == null) {
        break missingId;
      }

      id = R.id.imgIsNotifyItemHabit;
      ImageView imgIsNotifyItemHabit = ViewBindings.findChildViewById(rootView, id);
      if (imgIsNotifyItemHabit == null) {
        break missingId;
      }

      id = R.id.imgQualityHabitItem;
      ImageView imgQualityHabitItem = ViewBindings.findChildViewById(rootView, id);
      if (imgQualityHabitItem == null) {
        break missingId;
      }

      id = R.id.progressCardHabitItem;
      ProgressCardView progressCardHabitItem = ViewBindings.findChildViewById(rootView, id);
      if (progressCardHabitItem == null) {
        break missingId;
      }

      id = R.id.textItemHabit;
      TextView textItemHabit = ViewBindings.findChildViewById(rootView, id);
      if (textItemHabit == null) {
        break missingId;
      }

      id = R.id.txtEmojiHabitItem;
      TextView txtEmojiHabitItem = ViewBindings.findChildViewById(rootView, id);
      if (txtEmojiHabitItem == null) {
        break missingId;
      }

      id = R.id.txtProgressDayHabitItem;
      TextView txtProgressDayHabitItem = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressDayHabitItem == null) {
        break missingId;
      }

      id = R.id.txtRecordHabitItem;
      TextView txtRecordHabitItem = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordHabitItem == null) {
        break missingId;
      }

      id = R.id.txtSeriesHabitItem;
      TextView txtSeriesHabitItem = ViewBindings.findChildViewById(rootView, id);
      if (txtSeriesHabitItem == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is what lets every field be
      // marked NonNull.
      return new ItemHabitsBinding((LinearLayout) rootView, cardHabitItem, checkTodayHabit,
          imgIsNotifyItemHabit, imgQualityHabitItem, progressCardHabitItem, textItemHabit,
          txtEmojiHabitItem, txtProgressDayHabitItem, txtRecordHabitItem, txtSeriesHabitItem);
    }
    // Runs only after a break. getResourceName turns the int id into a name such as
    // com.welrinor.up:id/checkTodayHabit for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
