/*
 * Binds the views of the dialog_schedule_task layout to typed fields, so calling code reaches each
 * widget without doing its own id lookups. Both inflate methods inflate the layout and pass the
 * resulting root to bind. bind looks up thirty-one child views by id in a fixed order and calls
 * the private constructor only after all of them are found. If any lookup comes back null, bind
 * throws instead of returning, so every instance holds a complete set of non-null views. Instances
 * share no state with one another; each holds references into the one view tree it was bound to.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;

public final class DialogScheduleTaskBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, kept as the concrete NestedScrollView so that getRoot can
   * return that type without a cast at call sites. It is private, so callers reach it only through
   * getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView btnChooseRepeatTaskDialog;

  @NonNull
  public final MaterialCardView btnDurationDialogTask;

  @NonNull
  public final MaterialCardView btnEndDateDialogTask;

  @NonNull
  public final MaterialCardView btnNoDateTaskDialog;

  @NonNull
  public final MaterialCardView btnNotificationDialogTask;

  @NonNull
  public final ImageView btnResetDurationTaskDialog;

  @NonNull
  public final ImageView btnResetEndDateTaskDialog;

  @NonNull
  public final ImageView btnResetNotificationTaskDialog;

  @NonNull
  public final ImageView btnResetRepeatTaskDialog;

  @NonNull
  public final ImageView btnResetTimeTaskDialog;

  @NonNull
  public final MaterialCardView btnSaveDateTimeTaskDialog;

  @NonNull
  public final MaterialCardView btnTimeDialogTask;

  @NonNull
  public final MaterialCardView btnTodayDateTaskDialog;

  @NonNull
  public final MaterialCardView btnTomorrowDateTaskDialog;

  @NonNull
  public final CalendarView calendarPickerDateTask;

  @NonNull
  public final ImageView imgNoDateTaskDialog;

  @NonNull
  public final ConstraintLayout linearChooseRepeatTaskDialog;

  @NonNull
  public final ConstraintLayout linearDurationDialogTask;

  @NonNull
  public final ConstraintLayout linearEndDateTimeDialogTask;

  @NonNull
  public final ImageView pointDurationTaskDialog;

  @NonNull
  public final ImageView pointEndDateTaskDialog;

  @NonNull
  public final ImageView pointNotificationTaskDialog;

  @NonNull
  public final ImageView pointRepeatTaskDialog;

  @NonNull
  public final ImageView pointTimeTaskDialog;

  @NonNull
  public final TextView textDateTimeNotificationTask;

  @NonNull
  public final TextView textDurationDialogTask;

  @NonNull
  public final TextView textEndDateDialogTask;

  @NonNull
  public final TextView textTimeDialogTask;

  @NonNull
  public final TextView txtInfoDurationTaskDialog;

  @NonNull
  public final TextView txtNoDateTaskDialog;

  @NonNull
  public final TextView txtRuleRepeatTaskDialog;

  /**
   * The constructor is private, so bind is the only way to build an instance. Its parameter order
   * must match the argument list in bind. Several neighbouring parameters share a type, such as
   * the five ImageView parameters in a row, so swapping two of them would still compile but would
   * bind the wrong widgets.
   */
  private DialogScheduleTaskBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView btnChooseRepeatTaskDialog,
      @NonNull MaterialCardView btnDurationDialogTask,
      @NonNull MaterialCardView btnEndDateDialogTask,
      @NonNull MaterialCardView btnNoDateTaskDialog,
      @NonNull MaterialCardView btnNotificationDialogTask,
      @NonNull ImageView btnResetDurationTaskDialog,
      @NonNull ImageView btnResetEndDateTaskDialog,
      @NonNull ImageView btnResetNotificationTaskDialog,
      @NonNull ImageView btnResetRepeatTaskDialog, @NonNull ImageView btnResetTimeTaskDialog,
      @NonNull MaterialCardView btnSaveDateTimeTaskDialog,
      @NonNull MaterialCardView btnTimeDialogTask,
      @NonNull MaterialCardView btnTodayDateTaskDialog,
      @NonNull MaterialCardView btnTomorrowDateTaskDialog,
      @NonNull CalendarView calendarPickerDateTask, @NonNull ImageView imgNoDateTaskDialog,
      @NonNull ConstraintLayout linearChooseRepeatTaskDialog,
      @NonNull ConstraintLayout linearDurationDialogTask,
      @NonNull ConstraintLayout linearEndDateTimeDialogTask,
      @NonNull ImageView pointDurationTaskDialog, @NonNull ImageView pointEndDateTaskDialog,
      @NonNull ImageView pointNotificationTaskDialog, @NonNull ImageView pointRepeatTaskDialog,
      @NonNull ImageView pointTimeTaskDialog, @NonNull TextView textDateTimeNotificationTask,
      @NonNull TextView textDurationDialogTask, @NonNull TextView textEndDateDialogTask,
      @NonNull TextView textTimeDialogTask, @NonNull TextView txtInfoDurationTaskDialog,
      @NonNull TextView txtNoDateTaskDialog, @NonNull TextView txtRuleRepeatTaskDialog) {
    // These are plain field copies with no checks, because bind has already rejected null for
    // every argument.
    this.rootView = rootView;
    this.btnChooseRepeatTaskDialog = btnChooseRepeatTaskDialog;
    this.btnDurationDialogTask = btnDurationDialogTask;
    this.btnEndDateDialogTask = btnEndDateDialogTask;
    this.btnNoDateTaskDialog = btnNoDateTaskDialog;
    this.btnNotificationDialogTask = btnNotificationDialogTask;
    this.btnResetDurationTaskDialog = btnResetDurationTaskDialog;
    this.btnResetEndDateTaskDialog = btnResetEndDateTaskDialog;
    this.btnResetNotificationTaskDialog = btnResetNotificationTaskDialog;
    this.btnResetRepeatTaskDialog = btnResetRepeatTaskDialog;
    this.btnResetTimeTaskDialog = btnResetTimeTaskDialog;
    this.btnSaveDateTimeTaskDialog = btnSaveDateTimeTaskDialog;
    this.btnTimeDialogTask = btnTimeDialogTask;
    this.btnTodayDateTaskDialog = btnTodayDateTaskDialog;
    this.btnTomorrowDateTaskDialog = btnTomorrowDateTaskDialog;
    this.calendarPickerDateTask = calendarPickerDateTask;
    this.imgNoDateTaskDialog = imgNoDateTaskDialog;
    this.linearChooseRepeatTaskDialog = linearChooseRepeatTaskDialog;
    this.linearDurationDialogTask = linearDurationDialogTask;
    this.linearEndDateTimeDialogTask = linearEndDateTimeDialogTask;
    this.pointDurationTaskDialog = pointDurationTaskDialog;
    this.pointEndDateTaskDialog = pointEndDateTaskDialog;
    this.pointNotificationTaskDialog = pointNotificationTaskDialog;
    this.pointRepeatTaskDialog = pointRepeatTaskDialog;
    this.pointTimeTaskDialog = pointTimeTaskDialog;
    this.textDateTimeNotificationTask = textDateTimeNotificationTask;
    this.textDurationDialogTask = textDurationDialogTask;
    this.textEndDateDialogTask = textEndDateDialogTask;
    this.textTimeDialogTask = textTimeDialogTask;
    this.txtInfoDurationTaskDialog = txtInfoDurationTaskDialog;
    this.txtNoDateTaskDialog = txtNoDateTaskDialog;
    this.txtRuleRepeatTaskDialog = txtRuleRepeatTaskDialog;
  }

  /**
   * Returns the same NestedScrollView that was given to bind. Every public field was found under
   * this view.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater builds no layout params for the
   * root from a container. The caller adds the returned root wherever it is needed.
   */
  @NonNull
  public static DialogScheduleTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it.
    // Attachment is always left false here, because an attaching inflate returns the parent rather
    // than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.dialog_schedule_task, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true and parent is null,
    // addView fails with a NullPointerException, so a parent is required whenever attachment is
    // asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a missing view still throws even after
    // the root has been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView and builds the binding. It can also be called
   * directly on a view inflated elsewhere, as long as that view is a NestedScrollView whose tree
   * holds all thirty-one ids.
   */
  @NonNull
  public static DialogScheduleTaskBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's id.
    int id;
    // id is set before each lookup rather than after, so at any break it already holds the id that
    // failed. Moving an assignment below its lookup would make the message name the view checked
    // before it.
    missingId: {
      id = R.id.btnChooseRepeatTaskDialog;
      // The lookup is generic, so its result is cast to the local variable's type on assignment. A
      // view that has this id but a different class throws ClassCastException here rather than
      // yielding null.
      MaterialCardView btnChooseRepeatTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseRepeatTaskDialog == null) {
        break missingId;
      }

      id = R.id.btnDurationDialogTask;
      MaterialCardView btnDurationDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (btnDurationDialogTask == null) {
        break missingId;
      }

      id = R.id.btnEndDateDialogTask;
      MaterialCardView btnEndDateDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (btnEndDateDialogTask == null) {
        break missingId;
      }

      id = R.id.btnNoDateTaskDialog;
      MaterialCardView btnNoDateTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnNoDateTaskDialog == null) {
        break missingId;
      }

      id = R.id.btnNotificationDialogTask;
      MaterialCardView btnNotificationDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationDialogTask == null) {
        break missingId;
      }

      id = R.id.btnResetDurationTaskDialog;
      ImageView btnResetDurationTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnResetDurationTaskDialog == null) {
        break missingId;
      }

      id = R.id.btnResetEndDateTaskDialog;
      ImageView btnResetEndDateTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnResetEndDateTaskDialog == null) {
        break missingId;
      }

      id = R.id.btnResetNotificationTaskDialog;
      ImageView btnResetNotificationTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnResetNotificationTaskDialog == null) {
        break missingId;
      }

      id = R.id.btnResetRepeatTaskDialog;
      ImageView btnResetRepeatTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnResetRepeatTaskDialog == null) {
        break missingId;
      }

      id = R.id.btnResetTimeTaskDialog;
      ImageView btnResetTimeTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnResetTimeTaskDialog == null) {
        break missingId;
      }

      id = R.id.btnSaveDateTimeTaskDialog;
      MaterialCardView btnSaveDateTimeTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDateTimeTaskDialog == null) {
        break missingId;
      }

      id = R.id.btnTimeDialogTask;
      MaterialCardView btnTimeDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeDialogTask == null) {
        break missingId;
      }

      id = R.id.btnTodayDateTaskDialog;
      MaterialCardView btnTodayDateTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnTodayDateTaskDialog == null) {
        break missingId;
      }

      id = R.id.btnTomorrowDateTaskDialog;
      MaterialCardView btnTomorrowDateTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnTomorrowDateTaskDialog == null) {
        break missingId;
      }

      // Only the first missing view is reported. For example, if both this calendar and
      // btnTimeDialogTask were absent, the earlier btnTimeDialogTask check breaks first, the
      // message names only that view, and this lookup never runs. Adding one missing view can
      // therefore reveal another on the next run.
      id = R.id.calendarPickerDateTask;
      CalendarView calendarPickerDateTask = ViewBindings.findChildViewById(rootView, id);
      if (calendarPickerDateTask == null) {
        break missingId;
      }

      id = R.id.imgNoDateTaskDialog;
      ImageView imgNoDateTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgNoDateTaskDialog == null) {
        break missingId;
      }

      id = R.id.linearChooseRepeatTaskDialog;
      ConstraintLayout linearChooseRepeatTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (linearChooseRepeatTaskDialog == null) {
        break missingId;
      }

      id = R.id.linearDurationDialogTask;
      ConstraintLayout linearDurationDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (linearDurationDialogTask == null) {
        break missingId;
      }

      id = R.id.linearEndDateTimeDialogTask;
      ConstraintLayout linearEndDateTimeDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (linearEndDateTimeDialogTask == null) {
        break missingId;
      }

      id = R.id.pointDurationTaskDialog;
      ImageView pointDurationTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (pointDurationTaskDialog == null) {
        break missingId;
      }

      id = R.id.pointEndDateTaskDialog;
      ImageView pointEndDateTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (pointEndDateTaskDialog == null) {
        break missingId;
      }

      id = R.id.pointNotificationTaskDialog;
      ImageView pointNotificationTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (pointNotificationTaskDialog == null) {
        break missingId;
      }

      id = R.id.pointRepeatTaskDialog;
      ImageView pointRepeatTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (pointRepeatTaskDialog == null) {
        break missingId;
      }

      id = R.id.pointTimeTaskDialog;
      ImageView pointTimeTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (pointTimeTaskDialog == null) {
        break missingId;
      }

      id = R.id.textDateTimeNotificationTask;
      TextView textDateTimeNotificationTask = ViewBindings.findChildViewById(rootView, id);
      if (textDateTimeNotificationTask == null) {
        break missingId;
      }

      id = R.id.textDurationDialogTask;
      TextView textDurationDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (textDurationDialogTask == null) {
        break missingId;
      }

      id = R.id.textEndDateDialogTask;
      TextView textEndDateDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (textEndDateDialogTask == null) {
        break missingId;
      }

      id = R.id.textTimeDialogTask;
      TextView textTimeDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (textTimeDialogTask == null) {
        break missingId;
      }

      id = R.id.txtInfoDurationTaskDialog;
      TextView txtInfoDurationTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoDurationTaskDialog == null) {
        break missingId;
      }

      id = R.id.txtNoDateTaskDialog;
      TextView txtNoDateTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtNoDateTaskDialog == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all thirty-one locals are
      // non-null.
      id = R.id.txtRuleRepeatTaskDialog;
      TextView txtRuleRepeatTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtRuleRepeatTaskDialog == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has succeeded. A root that is not a
      // NestedScrollView therefore throws ClassCastException even when all of its child views
      // exist.
      return new DialogScheduleTaskBinding((NestedScrollView) rootView, btnChooseRepeatTaskDialog,
          btnDurationDialogTask, btnEndDateDialogTask, btnNoDateTaskDialog,
          btnNotificationDialogTask, btnResetDurationTaskDialog, btnResetEndDateTaskDialog,
          btnResetNotificationTaskDialog, btnResetRepeatTaskDialog, btnResetTimeTaskDialog,
          btnSaveDateTimeTaskDialog, btnTimeDialogTask, btnTodayDateTaskDialog,
          btnTomorrowDateTaskDialog, calendarPickerDateTask, imgNoDateTaskDialog,
          linearChooseRepeatTaskDialog, linearDurationDialogTask, linearEndDateTimeDialogTask,
          pointDurationTaskDialog, pointEndDateTaskDialog, pointNotificationTaskDialog,
          pointRepeatTaskDialog, pointTimeTaskDialog, textDateTimeNotificationTask,
          textDurationDialogTask, textEndDateDialogTask, textTimeDialogTask,
          txtInfoDurationTaskDialog, txtNoDateTaskDialog, txtRuleRepeatTaskDialog);
    }
    // Turns the numeric id left by the failed check into its resource name. For a missing
    // btnTimeDialogTask, the message ends in id/btnTimeDialogTask instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
