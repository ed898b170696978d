/*
 * Wraps the views of one inflated layout whose root is a LinearLayout, so callers get typed
 * references to its cards, images, text fields and labels instead of repeated findViewById calls.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required child ID in turn and only builds the object once every lookup has succeeded. The
 * private constructor then stores the views in final fields, so a caller can use each field
 * without a null check.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;

/**
 * An instance exists only after every listed view was found, so its fields stay valid for as long
 * as the caller keeps the view tree, and they never change.
 */
public final class ConfigWidgetTasksAddBinding implements ViewBinding {
  /**
   * The same view that was handed to bind, cast to LinearLayout there, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnBackTaskDialog;

  @NonNull
  public final MaterialCardView btnCategoryTaskWidgetDialog;

  @NonNull
  public final MaterialCardView btnChooseRepeatTaskDialog;

  @NonNull
  public final MaterialCardView btnDateDialogTask;

  @NonNull
  public final MaterialCardView btnDurationDialogTask;

  @NonNull
  public final MaterialCardView btnEndDateDialogTask;

  @NonNull
  public final MaterialCardView btnGoalsTaskWidgetDialog;

  @NonNull
  public final MaterialCardView btnNotificationDialogTask;

  /**
   * Found as an ImageView, not a card, so its API is that of an image view even though the name
   * starts with btn like the card fields.
   */
  @NonNull
  public final ImageView btnPriorityTask;

  @NonNull
  public final MaterialCardView btnQualityTaskWidgetDialog;

  @NonNull
  public final MaterialCardView btnRemoveTask;

  /**
   * Also an ImageView rather than a MaterialCardView, unlike most other btn fields in this class.
   */
  @NonNull
  public final ImageView btnSaveDialogTask;

  @NonNull
  public final MaterialCardView btnTimeDialogTask;

  @NonNull
  public final MaterialCardView cardGoalsTaskWidgetDialog;

  @NonNull
  public final MaterialCardView cardQualityTaskWidgetDialog;

  /**
   * The only editable text view in this binding; its text is whatever the user typed into the
   * layout's EditText.
   */
  @NonNull
  public final EditText eTextAddTask;

  @NonNull
  public final ImageView imgCategoryTaskWidgetDialog;

  @NonNull
  public final ImageView imgGoalsTaskWidgetDialog;

  @NonNull
  public final ImageView imgQualityTaskWidgetDialog;

  /**
   * Despite the linear prefix, bind looks this view up as a MaterialCardView, so code must treat
   * it as a card and not as a LinearLayout.
   */
  @NonNull
  public final MaterialCardView linearChooseRepeatTaskDialog;

  /**
   * This and the next field are plain LinearLayout containers found by ID, distinct from the root
   * layout held in rootView.
   */
  @NonNull
  public final LinearLayout linearDurationDialogTask;

  @NonNull
  public final LinearLayout linearEndDatetimeDialogTask;

  @NonNull
  public final TextView textCategoryTaskWidgetDialog;

  @NonNull
  public final TextView textDateDialogTask;

  @NonNull
  public final TextView textDateTimeNotificationTask;

  @NonNull
  public final TextView textDurationDialogTask;

  @NonNull
  public final TextView textEndDateDialogTask;

  @NonNull
  public final TextView textGoalsTaskWidgetDialog;

  @NonNull
  public final TextView textQualityTaskWidgetDialog;

  @NonNull
  public final TextView textTimeDialogTask;

  @NonNull
  public final TextView txtRuleRepeatTaskDialog;

  @NonNull
  public final TextView txtTitleTaskDialog;

  /**
   * Private, so bind is the only way to get an instance; the arguments are positional and many
   * share the type MaterialCardView, so swapping two of them here or in bind still compiles but
   * binds the wrong views.
   */
  private ConfigWidgetTasksAddBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnBackTaskDialog,
      @NonNull MaterialCardView btnCategoryTaskWidgetDialog,
      @NonNull MaterialCardView btnChooseRepeatTaskDialog,
      @NonNull MaterialCardView btnDateDialogTask,
      @NonNull MaterialCardView btnDurationDialogTask,
      @NonNull MaterialCardView btnEndDateDialogTask,
      @NonNull MaterialCardView btnGoalsTaskWidgetDialog,
      @NonNull MaterialCardView btnNotificationDialogTask, @NonNull ImageView btnPriorityTask,
      @NonNull MaterialCardView btnQualityTaskWidgetDialog,
      @NonNull MaterialCardView btnRemoveTask, @NonNull ImageView btnSaveDialogTask,
      @NonNull MaterialCardView btnTimeDialogTask,
      @NonNull MaterialCardView cardGoalsTaskWidgetDialog,
      @NonNull MaterialCardView cardQualityTaskWidgetDialog, @NonNull EditText eTextAddTask,
      @NonNull ImageView imgCategoryTaskWidgetDialog,
      @NonNull ImageView imgGoalsTaskWidgetDialog,
      @NonNull ImageView imgQualityTaskWidgetDialog,
      @NonNull MaterialCardView linearChooseRepeatTaskDialog,
      @NonNull LinearLayout linearDurationDialogTask,
      @NonNull LinearLayout linearEndDatetimeDialogTask,
      @NonNull TextView textCategoryTaskWidgetDialog, @NonNull TextView textDateDialogTask,
      @NonNull TextView textDateTimeNotificationTask, @NonNull TextView textDurationDialogTask,
      @NonNull TextView textEndDateDialogTask, @NonNull TextView textGoalsTaskWidgetDialog,
      @NonNull TextView textQualityTaskWidgetDialog, @NonNull TextView textTimeDialogTask,
      @NonNull TextView txtRuleRepeatTaskDialog, @NonNull TextView txtTitleTaskDialog) {
    // Each assignment copies one argument into the field of the same name, in the same order as
    // the parameter list.
    this.rootView = rootView;
    this.btnBackTaskDialog = btnBackTaskDialog;
    this.btnCategoryTaskWidgetDialog = btnCategoryTaskWidgetDialog;
    this.btnChooseRepeatTaskDialog = btnChooseRepeatTaskDialog;
    this.btnDateDialogTask = btnDateDialogTask;
    this.btnDurationDialogTask = btnDurationDialogTask;
    this.btnEndDateDialogTask = btnEndDateDialogTask;
    this.btnGoalsTaskWidgetDialog = btnGoalsTaskWidgetDialog;
    this.btnNotificationDialogTask = btnNotificationDialogTask;
    this.btnPriorityTask = btnPriorityTask;
    this.btnQualityTaskWidgetDialog = btnQualityTaskWidgetDialog;
    this.btnRemoveTask = btnRemoveTask;
    this.btnSaveDialogTask = btnSaveDialogTask;
    this.btnTimeDialogTask = btnTimeDialogTask;
    this.cardGoalsTaskWidgetDialog = cardGoalsTaskWidgetDialog;
    this.cardQualityTaskWidgetDialog = cardQualityTaskWidgetDialog;
    this.eTextAddTask = eTextAddTask;
    this.imgCategoryTaskWidgetDialog = imgCategoryTaskWidgetDialog;
    this.imgGoalsTaskWidgetDialog = imgGoalsTaskWidgetDialog;
    this.imgQualityTaskWidgetDialog = imgQualityTaskWidgetDialog;
    this.linearChooseRepeatTaskDialog = linearChooseRepeatTaskDialog;
    this.linearDurationDialogTask = linearDurationDialogTask;
    this.linearEndDatetimeDialogTask = linearEndDatetimeDialogTask;
    this.textCategoryTaskWidgetDialog = textCategoryTaskWidgetDialog;
    this.textDateDialogTask = textDateDialogTask;
    this.textDateTimeNotificationTask = textDateTimeNotificationTask;
    this.textDurationDialogTask = textDurationDialogTask;
    this.textEndDateDialogTask = textEndDateDialogTask;
    this.textGoalsTaskWidgetDialog = textGoalsTaskWidgetDialog;
    this.textQualityTaskWidgetDialog = textQualityTaskWidgetDialog;
    this.textTimeDialogTask = textTimeDialogTask;
    this.txtRuleRepeatTaskDialog = txtRuleRepeatTaskDialog;
    this.txtTitleTaskDialog = txtTitleTaskDialog;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can add the root to a
   * container or set it as content without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root is created without layout parameters from any
   * container and is not attached anywhere.
   */
  @NonNull
  public static ConfigWidgetTasksAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because the root is added to it
   * directly; with false the parent, if given, only shapes the root's layout parameters.
   */
  @NonNull
  public static ConfigWidgetTasksAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, which bind needs in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.config_widget_tasks_add, parent, false);
    // Attaching is done here by hand after inflation, so the root is added as the last child of
    // parent with the layout parameters built from parent during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every view lookup and the failure path live in bind, so inflating and binding an existing
    // view fail the same way.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout holding all required IDs, whether it came
   * from inflate or from a layout inflated elsewhere.
   */
  @NonNull
  public static ConfigWidgetTasksAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block with break skips the return and falls through to the exception below,
    // with id still holding the ID whose lookup just failed.
    missingId: {
      // id is updated before each lookup so that, on failure, it names exactly the view that was
      // not found.
      id = R.id.btn_back_task_dialog;
      // The generic return type is cast to MaterialCardView on assignment, so a view with this ID
      // but another class fails with a ClassCastException instead of returning null.
      MaterialCardView btnBackTaskDialog = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first miss; for example, if
      // btn_date_dialog_task were absent, the first three lookups succeed, this pattern breaks on
      // the fourth, and the views after it are never searched.
      if (btnBackTaskDialog == null) {
        break missingId;
      }

      id = R.id.btnCategoryTaskWidgetDialog;
      MaterialCardView btnCategoryTaskWidgetDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCategoryTaskWidgetDialog == null) {
        break missingId;
      }

      id = R.id.btnChooseRepeatTaskDialog;
      MaterialCardView btnChooseRepeatTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseRepeatTaskDialog == null) {
        break missingId;
      }

      id = R.id.btn_date_dialog_task;
      MaterialCardView btnDateDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (btnDateDialogTask == null) {
        break missingId;
      }

      id = R.id.btn_duration_dialog_task;
      MaterialCardView btnDurationDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (btnDurationDialogTask == null) {
        break missingId;
      }

      id = R.id.btn_end_date_dialog_task;
      MaterialCardView btnEndDateDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (btnEndDateDialogTask == null) {
        break missingId;
      }

      id = R.id.btnGoalsTaskWidgetDialog;
      MaterialCardView btnGoalsTaskWidgetDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnGoalsTaskWidgetDialog == null) {
        break missingId;
      }

      id = R.id.btn_notification_dialog_task;
      MaterialCardView btnNotificationDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationDialogTask == null) {
        break missingId;
      }

      // Same pattern with an ImageView target; the cast on assignment has to match the class used
      // in the layout.
      id = R.id.btn_priority_task;
      ImageView btnPriorityTask = ViewBindings.findChildViewById(rootView, id);
      if (btnPriorityTask == null) {
        break missingId;
      }

      id = R.id.btnQualityTaskWidgetDialog;
      MaterialCardView btnQualityTaskWidgetDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnQualityTaskWidgetDialog == null) {
        break missingId;
      }

      id = R.id.btn_remove_task;
      MaterialCardView btnRemoveTask = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveTask == null) {
        break missingId;
      }

      id = R.id.btn_save_dialog_task;
      ImageView btnSaveDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDialogTask == null) {
        break missingId;
      }

      id = R.id.btn_time_dialog_task;
      MaterialCardView btnTimeDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeDialogTask == null) {
        break missingId;
      }

      id = R.id.cardGoalsTaskWidgetDialog;
      MaterialCardView cardGoalsTaskWidgetDialog = ViewBindings.findChildViewById(rootView, id);
      if (cardGoalsTaskWidgetDialog == null) {
        break missingId;
      }

      id = R.id.cardQualityTaskWidgetDialog;
      MaterialCardView cardQualityTaskWidgetDialog = ViewBindings.findChildViewById(rootView, id);
      if (cardQualityTaskWidgetDialog == null) {
        break missingId;
      }

      id = R.id.eTextAddTask;
      EditText eTextAddTask = ViewBindings.findChildViewById(rootView, id);
      if (eTextAddTask == null) {
        break missingId;
      }

      id = R.id.imgCategoryTaskWidgetDialog;
      ImageView imgCategoryTaskWidgetDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgCategoryTaskWidgetDialog == null) {
        break missingId;
      }

      id = R.id.imgGoalsTaskWidgetDialog;
      ImageView imgGoalsTaskWidgetDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgGoalsTaskWidgetDialog == null) {
        break missingId;
      }

      id = R.id.imgQualityTaskWidgetDialog;
      ImageView imgQualityTaskWidgetDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgQualityTaskWidgetDialog == null) {
        break missingId;
      }

      // Looked up under a linear-named ID but assigned to a MaterialCardView, so the view with
      // this ID has to be a card.
      id = R.id.linear_choose_repeat_task_dialog;
      MaterialCardView linearChooseRepeatTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (linearChooseRepeatTaskDialog == null) {
        break missingId;
      }

      id = R.id.linear_duration_dialog_task;
      LinearLayout linearDurationDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (linearDurationDialogTask == null) {
        break missingId;
      }

      id = R.id.linear_end_datetime_dialog_task;
      LinearLayout linearEndDatetimeDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (linearEndDatetimeDialogTask == null) {
        break missingId;
      }

      id = R.id.textCategoryTaskWidgetDialog;
      TextView textCategoryTaskWidgetDialog = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryTaskWidgetDialog == null) {
        break missingId;
      }

      id = R.id.text_date_dialog_task;
      TextView textDateDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (textDateDialogTask == null) {
        break missingId;
      }

      id = R.id.text_date_time_notification_task;
      TextView textDateTimeNotificationTask = ViewBindings.findChildViewById(rootView, id);
      if (textDateTimeNotificationTask == null) {
        break missingId;
      }

      id = R.id.text_duration_dialog_task;
      TextView textDurationDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (textDurationDialogTask == null) {
        break missingId;
      }

      id = R.id.text_end_date_dialog_task;
      TextView textEndDateDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (textEndDateDialogTask == null) {
        break missingId;
      }

      id = R.id.textGoalsTaskWidgetDialog;
      TextView textGoalsTaskWidgetDialog = ViewBindings.findChildViewById(rootView, id);
      if (textGoalsTaskWidgetDialog == null) {
        break missingId;
      }

      id = R.id.textQualityTaskWidgetDialog;
      TextView textQualityTaskWidgetDialog = ViewBindings.findChildViewById(rootView, id);
      if (textQualityTaskWidgetDialog == null) {
        break missingId;
      }

      id = R.id.text_time_dialog_task;
      TextView textTimeDialogTask = ViewBindings.findChildViewById(rootView, id);
      if (textTimeDialogTask == null) {
        break missingId;
      }

      id = R.id.txtRuleRepeatTaskDialog;
      TextView txtRuleRepeatTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtRuleRepeatTaskDialog == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all of the IDs before it were found.
      id = R.id.txt_title_task_dialog;
      TextView txtTitleTaskDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTaskDialog == null) {
        break missingId;
      }

      // The root is cast, not checked, so passing a root of another class to bind throws a
      // ClassCastException even when every child was found.
      return new ConfigWidgetTasksAddBinding((LinearLayout) rootView, btnBackTaskDialog,
          btnCategoryTaskWidgetDialog, btnChooseRepeatTaskDialog, btnDateDialogTask,
          btnDurationDialogTask, btnEndDateDialogTask, btnGoalsTaskWidgetDialog,
          btnNotificationDialogTask, btnPriorityTask, btnQualityTaskWidgetDialog, btnRemoveTask,
          btnSaveDialogTask, btnTimeDialogTask, cardGoalsTaskWidgetDialog,
          cardQualityTaskWidgetDialog, eTextAddTask, imgCategoryTaskWidgetDialog,
          imgGoalsTaskWidgetDialog, imgQualityTaskWidgetDialog, linearChooseRepeatTaskDialog,
          linearDurationDialogTask, linearEndDatetimeDialogTask, textCategoryTaskWidgetDialog,
          textDateDialogTask, textDateTimeNotificationTask, textDurationDialogTask,
          textEndDateDialogTask, textGoalsTaskWidgetDialog, textQualityTaskWidgetDialog,
          textTimeDialogTask, txtRuleRepeatTaskDialog, txtTitleTaskDialog);
    }
    // Reached only through a break, so id holds the first missing ID, and getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException naming the resource, for example
    // "Missing required view with ID: com.welrinor.up:id/btn_remove_task".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
