/*
 * Wraps the item_task view tree and exposes typed, final references to its LinearLayout root and
 * sixteen of its descendants. Callers either inflate the layout through one of the inflate
 * overloads, which pass the result to bind, or give an already inflated view straight to bind.
 * bind looks up each id under the root in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. It calls the private constructor only when all sixteen are found.
 * Nothing here changes the views themselves.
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

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

public final class ItemTaskBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind fills it by casting the view it was given, so
   * that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from the generic lookup result, so a view of another class under R.id.cardTaskItem
   * fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final PressableCardView cardTaskItem;

  @NonNull
  public final TextView categoryItemTask;

  @NonNull
  public final CheckBox checkItemTask;

  @NonNull
  public final ImageView imgIsDescriptionItemTask;

  @NonNull
  public final ImageView imgIsNotifyItemSubtask;

  @NonNull
  public final ImageView imgIsNotifyItemTask;

  @NonNull
  public final ImageView imgIsRecurringItemTask;

  @NonNull
  public final ImageView imgQualityTask;

  @NonNull
  public final LinearLayout linearCountSubtaskItemTask;

  /**
   * Declared as MaterialCardView, so the view under R.id.linearDateItemTask must be that card type
   * or bind fails on the assignment.
   */
  @NonNull
  public final MaterialCardView linearDateItemTask;

  @NonNull
  public final LinearLayout linearTimeTaskItem;

  @NonNull
  public final TextView textCountSubtaskItemTask;

  @NonNull
  public final TextView textDateItemTask;

  @NonNull
  public final TextView textItemTask;

  @NonNull
  public final TextView timeEndTaskItem;

  @NonNull
  public final TextView timeTaskItem;

  /**
   * Private, so the static factories are the only way to build an instance. It stores each
   * reference as given and checks nothing, relying on bind to have found every view.
   */
  private ItemTaskBinding(@NonNull LinearLayout rootView, @NonNull PressableCardView cardTaskItem,
      @NonNull TextView categoryItemTask, @NonNull CheckBox checkItemTask,
      @NonNull ImageView imgIsDescriptionItemTask, @NonNull ImageView imgIsNotifyItemSubtask,
      @NonNull ImageView imgIsNotifyItemTask, @NonNull ImageView imgIsRecurringItemTask,
      @NonNull ImageView imgQualityTask, @NonNull LinearLayout linearCountSubtaskItemTask,
      @NonNull MaterialCardView linearDateItemTask, @NonNull LinearLayout linearTimeTaskItem,
      @NonNull TextView textCountSubtaskItemTask, @NonNull TextView textDateItemTask,
      @NonNull TextView textItemTask, @NonNull TextView timeEndTaskItem,
      @NonNull TextView timeTaskItem) {
    this.rootView = rootView;
    this.cardTaskItem = cardTaskItem;
    this.categoryItemTask = categoryItemTask;
    this.checkItemTask = checkItemTask;
    this.imgIsDescriptionItemTask = imgIsDescriptionItemTask;
    this.imgIsNotifyItemSubtask = imgIsNotifyItemSubtask;
    this.imgIsNotifyItemTask = imgIsNotifyItemTask;
    this.imgIsRecurringItemTask = imgIsRecurringItemTask;
    this.imgQualityTask = imgQualityTask;
    this.linearCountSubtaskItemTask = linearCountSubtaskItemTask;
    this.linearDateItemTask = linearDateItemTask;
    this.linearTimeTaskItem = linearTimeTaskItem;
    this.textCountSubtaskItemTask = textCountSubtaskItemTask;
    this.textDateItemTask = textDateItemTask;
    this.textItemTask = textItemTask;
    this.timeEndTaskItem = timeEndTaskItem;
    this.timeTaskItem = timeTaskItem;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater drops the root's own layout_ attributes, so this suits a view
   * that will be placed later.
   */
  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params of the parent's
    // type while still returning the inflated view. Attaching inside inflate would return parent
    // instead, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere. The sixteen lookups run again on every call, so
   * keeping the returned binding avoids repeating them.
   */
  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The checks run in field order, which decides the reported id. For example, if the card and
    // category views exist but R.id.checkItemTask does not, the block exits with id holding that
    // value, and the later views are never looked up.
    missingId: {
      id = R.id.cardTaskItem;
      PressableCardView cardTaskItem = ViewBindings.findChildViewById(rootView, id);
      if (cardTaskItem == null) {
        break missingId;
      }

      id = R.id.categoryItemTask;
      TextView categoryItemTask = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemTask == null) {
        break missingId;
      }

      id = R.id.checkItemTask;
      CheckBox checkItemTask = ViewBindings.findChildViewById(rootView, id);
      if (checkItemTask == null) {
        break missingId;
      }

      id = R.id.imgIsDescriptionItemTask;
      ImageView imgIsDescriptionItemTask = ViewBindings.findChildViewById(rootView, id);
      if (imgIsDescriptionItemTask == null) {
        break missingId;
      }

      id = R.id.imgIsNotifyItemSubtask;
      ImageView imgIsNotifyItemSubtask = ViewBindings.findChildViewById(rootView, id);
      if (imgIsNotifyItemSubtask == null) {
        break missingId;
      }

      id = R.id.imgIsNotifyItemTask;
      ImageView imgIsNotifyItemTask = ViewBindings.findChildViewById(rootView, id);
      if (imgIsNotifyItemTask == null) {
        break missingId;
      }

      id = R.id.imgIsRecurringItemTask;
      ImageView imgIsRecurringItemTask = ViewBindings.findChildViewById(rootView, id);
      if (imgIsRecurringItemTask == null) {
        break missingId;
      }

      id = R.id.imgQualityTask;
      ImageView imgQualityTask = ViewBindings.findChildViewById(rootView, id);
      if (imgQualityTask == null) {
        break missingId;
      }

      id = R.id.linearCountSubtaskItemTask;
      LinearLayout linearCountSubtaskItemTask = ViewBindings.findChildViewById(rootView, id);
      if (linearCountSubtaskItemTask == null) {
        break missingId;
      }

      id = R.id.linearDateItemTask;
      MaterialCardView linearDateItemTask = ViewBindings.findChildViewById(rootView, id);
      if (linearDateItemTask == null) {
        break missingId;
      }

      id = R.id.linearTimeTaskItem;
      LinearLayout linearTimeTaskItem = ViewBindings.findChildViewById(rootView, id);
      if (linearTimeTaskItem == null) {
        break missingId;
      }

      id = R.id.textCountSubtaskItemTask;
      TextView textCountSubtaskItemTask = ViewBindings.findChildViewById(rootView, id);
      if (textCountSubtaskItemTask == null) {
        break missingId;
      }

      id = R.id.textDateItemTask;
      TextView textDateItemTask = ViewBindings.findChildViewById(rootView, id);
      if (textDateItemTask == null) {
        break missingId;
      }

      id = R.id.textItemTask;
      TextView textItemTask = ViewBindings.findChildViewById(rootView, id);
      if (textItemTask == null) {
        break missingId;
      }

      id = R.id.timeEndTaskItem;
      TextView timeEndTaskItem = ViewBindings.findChildViewById(rootView, id);
      if (timeEndTaskItem == null) {
        break missingId;
      }

      id = R.id.timeTaskItem;
      TextView timeTaskItem = ViewBindings.findChildViewById(rootView, id);
      if (timeTaskItem == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ItemTaskBinding((LinearLayout) rootView, cardTaskItem, categoryItemTask,
          checkItemTask, imgIsDescriptionItemTask, imgIsNotifyItemSubtask, imgIsNotifyItemTask,
          imgIsRecurringItemTask, imgQualityTask, linearCountSubtaskItemTask, linearDateItemTask,
          linearTimeTaskItem, textCountSubtaskItemTask, textDateItemTask, textItemTask,
          timeEndTaskItem, timeTaskItem);
    }
    // Turns the numeric id into its package:type/entry resource name, so the error names the view
    // instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
