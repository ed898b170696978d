/*
 * Wraps the dialog_add_task layout in a typed holder whose public final fields point at its views,
 * so callers reach each one without repeated lookups. Either inflate overload builds the view tree
 * from R.layout.dialog_add_task and hands the root to bind. bind can also be called directly on a
 * root that was inflated elsewhere. It looks up every id in a fixed order and calls the private
 * constructor, which only stores them, once all 31 views are found. The first missing id stops the
 * lookups and raises a NullPointerException naming that id.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;

/**
 * Implements ViewBinding so code that handles any binding can take one of these and reach its root
 * through getRoot.
 */
public final class DialogAddTaskBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView; bind casts the given root to that type, so a
   * layout whose root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public field here, this is set once in the constructor from the view bind found
   * under the id of the same name, and none is reassigned, so a binding stays tied to the one tree
   * it was built from.
   */
  @NonNull
  public final MaterialCardView btnCategoryTaskDialog;

  @NonNull
  public final MaterialCardView btnGoalsTaskDialog;

  @NonNull
  public final MaterialCardView btnNotificationSubtask;

  @NonNull
  public final MaterialCardView btnPriorityTask;

  @NonNull
  public final MaterialCardView btnQualityTaskDialog;

  @NonNull
  public final MaterialCardView btnRemoveTask;

  @NonNull
  public final MaterialCardView btnSaveDialogTask;

  @NonNull
  public final MaterialCardView btnScheduleTaskDialog;

  @NonNull
  public final CheckBox checkTaskDialog;

  @NonNull
  public final ConstraintLayout containerCategoryTaskDialog;

  @NonNull
  public final ConstraintLayout containerGoalsTaskDialog;

  @NonNull
  public final ConstraintLayout containerNotificationSubtask;

  @NonNull
  public final ConstraintLayout containerScheduleTaskDialog;

  @NonNull
  public final EditText eDescriptionAddTask;

  @NonNull
  public final EditText eTextAddTask;

  @NonNull
  public final ImageView imgIsNotifyTaskDialog;

  @NonNull
  public final ImageView imgIsRecurringTaskDialog;

  @NonNull
  public final ImageView imgPriorityTask;

  @NonNull
  public final LinearLayout linearSubtasksTaskDialog;

  @NonNull
  public final ImageView pointCategoryTaskDialog;

  @NonNull
  public final ImageView pointDateTaskDialog;

  @NonNull
  public final ImageView pointGoalForTaskDialog;

  @NonNull
  public final ImageView pointNotificationSubtask;

  @NonNull
  public final ImageView pointQualityTaskDialog;

  @NonNull
  public final CheckBox skipTaskDialog;

  @NonNull
  public final TextView textCategoryTaskDialog;

  @NonNull
  public final TextView textGoalsTaskDialog;

  @NonNull
  public final TextView textNotificationSubtask;

  @NonNull
  public final TextView textQualityTaskDialog;

  @NonNull
  public final TextView textScheduleTaskDialog;

  @NonNull
  public final TextView tvCharCountDescription;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor itself stores them without checks.
   */
  private DialogAddTaskBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView btnCategoryTaskDialog,
      @NonNull MaterialCardView btnGoalsTaskDialog,
      @NonNull MaterialCardView btnNotificationSubtask,
      @NonNull MaterialCardView btnPriorityTask,
      @NonNull MaterialCardView btnQualityTaskDialog,
      @NonNull MaterialCardView btnRemoveTask,
      @NonNull MaterialCardView btnSaveDialogTask,
      @NonNull MaterialCardView btnScheduleTaskDialog,
      @NonNull CheckBox checkTaskDialog,
      @NonNull ConstraintLayout containerCategoryTaskDialog,
      @NonNull ConstraintLayout containerGoalsTaskDialog,
      @NonNull ConstraintLayout containerNotificationSubtask,
      @NonNull ConstraintLayout containerScheduleTaskDialog,
      @NonNull EditText eDescriptionAddTask, @NonNull EditText eTextAddTask,
      @NonNull ImageView imgIsNotifyTaskDialog, @NonNull ImageView imgIsRecurringTaskDialog,
      @NonNull ImageView imgPriorityTask, @NonNull LinearLayout linearSubtasksTaskDialog,
      @NonNull ImageView pointCategoryTaskDialog, @NonNull ImageView pointDateTaskDialog,
      @NonNull ImageView pointGoalForTaskDialog, @NonNull ImageView pointNotificationSubtask,
      @NonNull ImageView pointQualityTaskDialog, @NonNull CheckBox skipTaskDialog,
      @NonNull TextView textCategoryTaskDialog, @NonNull TextView textGoalsTaskDialog,
      @NonNull TextView textNotificationSubtask, @NonNull TextView textQualityTaskDialog,
      @NonNull TextView textScheduleTaskDialog, @NonNull TextView tvCharCountDescription) {
    this.rootView = rootView;
    this.btnCategoryTaskDialog = btnCategoryTaskDialog;
    this.btnGoalsTaskDialog = btnGoalsTaskDialog;
    this.btnNotificationSubtask = btnNotificationSubtask;
    this.btnPriorityTask = btnPriorityTask;
    this.btnQualityTaskDialog = btnQualityTaskDialog;
    this.btnRemoveTask = btnRemoveTask;
    this.btnSaveDialogTask = btnSaveDialogTask;
    this.btnScheduleTaskDialog = btnScheduleTaskDialog;
    this.checkTaskDialog = checkTaskDialog;
    this.containerCategoryTaskDialog = containerCategoryTaskDialog;
    this.containerGoalsTaskDialog = containerGoalsTaskDialog;
    this.containerNotificationSubtask = containerNotificationSubtask;
    this.containerScheduleTaskDialog = containerScheduleTaskDialog;
    this.eDescriptionAddTask = eDescriptionAddTask;
    this.eTextAddTask = eTextAddTask;
    this.imgIsNotifyTaskDialog = imgIsNotifyTaskDialog;
    this.imgIsRecurringTaskDialog = imgIsRecurringTaskDialog;
    this.imgPriorityTask = imgPriorityTask;
    this.linearSubtasksTaskDialog = linearSubtasksTaskDialog;
    this.pointCategoryTaskDialog = pointCategoryTaskDialog;
    this.pointDateTaskDialog = pointDateTaskDialog;
    this.pointGoalForTaskDialog = pointGoalForTaskDialog;
    this.pointNotificationSubtask = pointNotificationSubtask;
    this.pointQualityTaskDialog = pointQualityTaskDialog;
    this.skipTaskDialog = skipTaskDialog;
    this.textCategoryTaskDialog = textCategoryTaskDialog;
    this.textGoalsTaskDialog = textGoalsTaskDialog;
    this.textNotificationSubtask = textNotificationSubtask;
    this.textQualityTaskDialog = textQualityTaskDialog;
    this.textScheduleTaskDialog = textScheduleTaskDialog;
    this.tvCharCountDescription = tvCharCountDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; with a null parent the inflated root gets no
    // layout params built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are generated from it, but always with attach
    // false. With true, inflate would return the parent itself, and bind would then search and
    // cast the wrong view, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_add_task, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but it must be the root of a tree holding all 31 ids with matching view
   * classes, and itself a NestedScrollView for the final cast.
   */
  @NonNull
  public static DialogAddTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one met
      // is reported. For example, with checkTaskDialog and skipTaskDialog both absent, id still
      // holds R.id.checkTaskDialog when the block is left, and the message names that one.
      id = R.id.btnCategoryTaskDialog;
      // findChildViewById searches below the root, not the root itself. The cast to
      // MaterialCardView happens on this assignment, so a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      MaterialCardView btnCategoryTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCategoryTaskDialog == null) {
        break missingId;
      }

      id = R.id.btnGoalsTaskDialog;
      MaterialCardView btnGoalsTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnGoalsTaskDialog == null) {
        break missingId;
      }

      id = R.id.btnNotificationSubtask;
      MaterialCardView btnNotificationSubtask = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationSubtask == null) {
        break missingId;
      }

      id = R.id.btnPriorityTask;
      MaterialCardView btnPriorityTask = ViewBindings.findChildViewById(rootView, id);
      if (btnPriorityTask == null) {
        break missingId;
      }

      id = R.id.btnQualityTaskDialog;
      MaterialCardView btnQualityTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnQualityTaskDialog == null) {
        break missingId;
      }

      id = R.id.btnRemoveTask;
      MaterialCardView btnRemoveTask = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveTask == null) {
        break missingId;
      }

      id = R.id.btnSaveDialogTask;
      MaterialCardView btnSaveDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDialogTask == null) {
        break missingId;
      }

      id = R.id.btnScheduleTaskDialog;
      MaterialCardView btnScheduleTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleTaskDialog == null) {
        break missingId;
      }

      id = R.id.checkTaskDialog;
      // The same assignment cast applies to every lookup; here a view under R.id.checkTaskDialog
      // that is not a CheckBox fails at this line.
      CheckBox checkTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (checkTaskDialog == null) {
        break missingId;
      }

      id = R.id.containerCategoryTaskDialog;
      ConstraintLayout containerCategoryTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (containerCategoryTaskDialog == null) {
        break missingId;
      }

      id = R.id.containerGoalsTaskDialog;
      ConstraintLayout containerGoalsTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (containerGoalsTaskDialog == null) {
        break missingId;
      }

      id = R.id.containerNotificationSubtask;
      ConstraintLayout containerNotificationSubtask = ViewBindings.findChildViewById(rootView, id);
      if (containerNotificationSubtask == null) {
        break missingId;
      }

      id = R.id.containerScheduleTaskDialog;
      ConstraintLayout containerScheduleTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (containerScheduleTaskDialog == null) {
        break missingId;
      }

      id = R.id.eDescriptionAddTask;
      EditText eDescriptionAddTask = ViewBindings.findChildViewById(rootView, id);
      if (eDescriptionAddTask == null) {
        break missingId;
      }

      id = R.id.eTextAddTask;
      EditText eTextAddTask = ViewBindings.findChildViewById(rootView, id);
      if (eTextAddTask == null) {
        break missingId;
      }

      id = R.id.imgIsNotifyTaskDialog;
      ImageView imgIsNotifyTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgIsNotifyTaskDialog == null) {
        break missingId;
      }

      id = R.id.imgIsRecurringTaskDialog;
      ImageView imgIsRecurringTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgIsRecurringTaskDialog == null) {
        break missingId;
      }

      id = R.id.imgPriorityTask;
      ImageView imgPriorityTask = ViewBindings.findChildViewById(rootView, id);
      if (imgPriorityTask == null) {
        break missingId;
      }

      id = R.id.linearSubtasksTaskDialog;
      // Typed as LinearLayout, so the layout must use exactly that class, or a subclass, under
      // this id, not another ViewGroup.
      LinearLayout linearSubtasksTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (linearSubtasksTaskDialog == null) {
        break missingId;
      }

      id = R.id.pointCategoryTaskDialog;
      ImageView pointCategoryTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (pointCategoryTaskDialog == null) {
        break missingId;
      }

      id = R.id.pointDateTaskDialog;
      ImageView pointDateTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (pointDateTaskDialog == null) {
        break missingId;
      }

      id = R.id.pointGoalForTaskDialog;
      ImageView pointGoalForTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (pointGoalForTaskDialog == null) {
        break missingId;
      }

      id = R.id.pointNotificationSubtask;
      ImageView pointNotificationSubtask = ViewBindings.findChildViewById(rootView, id);
      if (pointNotificationSubtask == null) {
        break missingId;
      }

      id = R.id.pointQualityTaskDialog;
      ImageView pointQualityTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (pointQualityTaskDialog == null) {
        break missingId;
      }

      id = R.id.skipTaskDialog;
      CheckBox skipTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (skipTaskDialog == null) {
        break missingId;
      }

      id = R.id.textCategoryTaskDialog;
      TextView textCategoryTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryTaskDialog == null) {
        break missingId;
      }

      id = R.id.textGoalsTaskDialog;
      TextView textGoalsTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (textGoalsTaskDialog == null) {
        break missingId;
      }

      id = R.id.textNotificationSubtask;
      TextView textNotificationSubtask = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationSubtask == null) {
        break missingId;
      }

      id = R.id.textQualityTaskDialog;
      TextView textQualityTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (textQualityTaskDialog == null) {
        break missingId;
      }

      id = R.id.textScheduleTaskDialog;
      TextView textScheduleTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (textScheduleTaskDialog == null) {
        break missingId;
      }

      id = R.id.tvCharCountDescription;
      TextView tvCharCountDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCountDescription == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeed. Arguments are matched to constructor parameters
      // by position, so swapping two views of the same class here would still compile and store
      // each in the other's field.
      return new DialogAddTaskBinding((NestedScrollView) rootView, btnCategoryTaskDialog,
          btnGoalsTaskDialog, btnNotificationSubtask, btnPriorityTask, btnQualityTaskDialog,
          btnRemoveTask, btnSaveDialogTask, btnScheduleTaskDialog, checkTaskDialog,
          containerCategoryTaskDialog, containerGoalsTaskDialog, containerNotificationSubtask,
          containerScheduleTaskDialog, eDescriptionAddTask, eTextAddTask, imgIsNotifyTaskDialog,
          imgIsRecurringTaskDialog, imgPriorityTask, linearSubtasksTaskDialog,
          pointCategoryTaskDialog, pointDateTaskDialog, pointGoalForTaskDialog,
          pointNotificationSubtask, pointQualityTaskDialog, skipTaskDialog, textCategoryTaskDialog,
          textGoalsTaskDialog, textNotificationSubtask, textQualityTaskDialog,
          textScheduleTaskDialog, tvCharCountDescription);
    }
    // Only reached through a break, so id is the lookup that failed; getResourceName turns it into
    // a readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps bind's @NonNull result true on every path
    // that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
