/*
 * Gives typed access to the header of the tasks screen: a week calendar, its month and date
 * labels, action buttons, category chips, a progress bar with its texts, and an info banner.
 * Either inflate overload builds R.layout.item_layout_header_tasks and passes the root to bind.
 * bind looks up all twenty child views by id in a fixed order and builds the instance only if none
 * is missing. Otherwise it throws a NullPointerException naming the first missing id. The instance
 * only holds these references and keeps no state of its own, so any setup of the views is left to
 * the caller.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.kizitonwose.calendar.view.WeekCalendarView;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

public final class ItemLayoutHeaderTasksBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain MaterialCardView, unlike the PressableCardView buttons below; its declared type must
   * match the layout, because bind assigns the lookup result straight to it.
   */
  @NonNull
  public final MaterialCardView btnBackTodayCalendarTasks;

  @NonNull
  public final PressableCardView btnMenuTasks;

  @NonNull
  public final PressableCardView btnOpenCalendarTasks;

  @NonNull
  public final PressableCardView btnTypePlanningTasks;

  /**
   * Only the group is bound, so any chips it holds at run time must be reached through it.
   */
  @NonNull
  public final ChipGroup chipsCategoryTask;

  @NonNull
  public final ImageView closeBannerSwipeTask;

  @NonNull
  public final MaterialCardView infoBannerSwipeTask;

  @NonNull
  public final LinearLayout infoMonthCalendarTasks;

  @NonNull
  public final LinearLayout linearTasksProgress;

  /**
   * Nothing in this class keeps the bar and the two progress texts in step; callers must set all
   * three.
   */
  @NonNull
  public final LinearProgressIndicator pBarTasksProgress;

  @NonNull
  public final TextView selectedDateTasks;

  @NonNull
  public final LinearLayout taskCategoriesTitle;

  @NonNull
  public final LinearLayout tasksInfo;

  @NonNull
  public final TextView textCountProgressTasks;

  @NonNull
  public final TextView textPercentProgressTasks;

  @NonNull
  public final TextView textTasksInfo;

  @NonNull
  public final TextView txtDurationDatesTasks;

  @NonNull
  public final TextView txtMonthCalendarTasks;

  @NonNull
  public final LinearLayout weekCalendarLayoutTasks;

  /**
   * A view from the com.kizitonwose.calendar library. The binding only holds the reference, and
   * any configuration the view needs is left to the caller.
   */
  @NonNull
  public final WeekCalendarView weekCalendarTasks;

  /**
   * Private, so bind is the only place that creates an instance, after each of the twenty views
   * has been checked for null.
   */
  private ItemLayoutHeaderTasksBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnBackTodayCalendarTasks,
      @NonNull PressableCardView btnMenuTasks,
      @NonNull PressableCardView btnOpenCalendarTasks,
      @NonNull PressableCardView btnTypePlanningTasks, @NonNull ChipGroup chipsCategoryTask,
      @NonNull ImageView closeBannerSwipeTask, @NonNull MaterialCardView infoBannerSwipeTask,
      @NonNull LinearLayout infoMonthCalendarTasks, @NonNull LinearLayout linearTasksProgress,
      @NonNull LinearProgressIndicator pBarTasksProgress, @NonNull TextView selectedDateTasks,
      @NonNull LinearLayout taskCategoriesTitle, @NonNull LinearLayout tasksInfo,
      @NonNull TextView textCountProgressTasks, @NonNull TextView textPercentProgressTasks,
      @NonNull TextView textTasksInfo, @NonNull TextView txtDurationDatesTasks,
      @NonNull TextView txtMonthCalendarTasks, @NonNull LinearLayout weekCalendarLayoutTasks,
      @NonNull WeekCalendarView weekCalendarTasks) {
    this.rootView = rootView;
    this.btnBackTodayCalendarTasks = btnBackTodayCalendarTasks;
    this.btnMenuTasks = btnMenuTasks;
    this.btnOpenCalendarTasks = btnOpenCalendarTasks;
    this.btnTypePlanningTasks = btnTypePlanningTasks;
    this.chipsCategoryTask = chipsCategoryTask;
    this.closeBannerSwipeTask = closeBannerSwipeTask;
    this.infoBannerSwipeTask = infoBannerSwipeTask;
    this.infoMonthCalendarTasks = infoMonthCalendarTasks;
    this.linearTasksProgress = linearTasksProgress;
    this.pBarTasksProgress = pBarTasksProgress;
    this.selectedDateTasks = selectedDateTasks;
    this.taskCategoriesTitle = taskCategoriesTitle;
    this.tasksInfo = tasksInfo;
    this.textCountProgressTasks = textCountProgressTasks;
    this.textPercentProgressTasks = textPercentProgressTasks;
    this.textTasksInfo = textTasksInfo;
    this.txtDurationDatesTasks = txtDurationDatesTasks;
    this.txtMonthCalendarTasks = txtMonthCalendarTasks;
    this.weekCalendarLayoutTasks = weekCalendarLayoutTasks;
    this.weekCalendarTasks = weekCalendarTasks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams until
   * some container adds the view.
   */
  @NonNull
  public static ItemLayoutHeaderTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach false so it only shapes LayoutParams, then
   * addView attaches it when attachToParent is true. A null parent with attachToParent true fails
   * with a NullPointerException.
   */
  @NonNull
  public static ItemLayoutHeaderTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_header_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after all lookups, so a root of another type ends in
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ItemLayoutHeaderTasksBinding bind(@NonNull View rootView) {
    // The first child that is missing leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups follow this order, so when both btnMenuTasks and weekCalendarTasks are absent, the
      // message names btnMenuTasks.
      id = R.id.btnBackTodayCalendarTasks;
      // The generic lookup casts its result to the declared type, so a view of another class at
      // this id throws ClassCastException here instead of counting as missing.
      MaterialCardView btnBackTodayCalendarTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnBackTodayCalendarTasks == null) {
        break missingId;
      }

      id = R.id.btnMenuTasks;
      PressableCardView btnMenuTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuTasks == null) {
        break missingId;
      }

      id = R.id.btnOpenCalendarTasks;
      PressableCardView btnOpenCalendarTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCalendarTasks == null) {
        break missingId;
      }

      id = R.id.btnTypePlanningTasks;
      PressableCardView btnTypePlanningTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnTypePlanningTasks == null) {
        break missingId;
      }

      id = R.id.chipsCategoryTask;
      ChipGroup chipsCategoryTask = ViewBindings.findChildViewById(rootView, id);
      if (chipsCategoryTask == null) {
        break missingId;
      }

      id = R.id.closeBannerSwipeTask;
      ImageView closeBannerSwipeTask = ViewBindings.findChildViewById(rootView, id);
      if (closeBannerSwipeTask == null) {
        break missingId;
      }

      id = R.id.infoBannerSwipeTask;
      MaterialCardView infoBannerSwipeTask = ViewBindings.findChildViewById(rootView, id);
      if (infoBannerSwipeTask == null) {
        break missingId;
      }

      id = R.id.infoMonthCalendarTasks;
      LinearLayout infoMonthCalendarTasks = ViewBindings.findChildViewById(rootView, id);
      if (infoMonthCalendarTasks == null) {
        break missingId;
      }

      id = R.id.linearTasksProgress;
      LinearLayout linearTasksProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearTasksProgress == null) {
        break missingId;
      }

      id = R.id.pBarTasksProgress;
      LinearProgressIndicator pBarTasksProgress = ViewBindings.findChildViewById(rootView, id);
      if (pBarTasksProgress == null) {
        break missingId;
      }

      id = R.id.selectedDateTasks;
      TextView selectedDateTasks = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateTasks == null) {
        break missingId;
      }

      id = R.id.taskCategoriesTitle;
      LinearLayout taskCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskCategoriesTitle == null) {
        break missingId;
      }

      id = R.id.tasksInfo;
      LinearLayout tasksInfo = ViewBindings.findChildViewById(rootView, id);
      if (tasksInfo == null) {
        break missingId;
      }

      id = R.id.textCountProgressTasks;
      TextView textCountProgressTasks = ViewBindings.findChildViewById(rootView, id);
      if (textCountProgressTasks == null) {
        break missingId;
      }

      id = R.id.textPercentProgressTasks;
      TextView textPercentProgressTasks = ViewBindings.findChildViewById(rootView, id);
      if (textPercentProgressTasks == null) {
        break missingId;
      }

      id = R.id.textTasksInfo;
      TextView textTasksInfo = ViewBindings.findChildViewById(rootView, id);
      if (textTasksInfo == null) {
        break missingId;
      }

      id = R.id.txtDurationDatesTasks;
      TextView txtDurationDatesTasks = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationDatesTasks == null) {
        break missingId;
      }

      id = R.id.txtMonthCalendarTasks;
      TextView txtMonthCalendarTasks = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthCalendarTasks == null) {
        break missingId;
      }

      // Views nested in other bound views are found too, since the lookup searches the whole
      // subtree below the root; weekCalendarLayoutTasks and weekCalendarTasks are each fetched
      // straight from rootView.
      id = R.id.weekCalendarLayoutTasks;
      LinearLayout weekCalendarLayoutTasks = ViewBindings.findChildViewById(rootView, id);
      if (weekCalendarLayoutTasks == null) {
        break missingId;
      }

      id = R.id.weekCalendarTasks;
      WeekCalendarView weekCalendarTasks = ViewBindings.findChildViewById(rootView, id);
      if (weekCalendarTasks == null) {
        break missingId;
      }

      // Reached only when every one of the twenty lookups returned a view, which is what lets
      // every field be marked NonNull.
      return new ItemLayoutHeaderTasksBinding((LinearLayout) rootView, btnBackTodayCalendarTasks,
          btnMenuTasks, btnOpenCalendarTasks, btnTypePlanningTasks, chipsCategoryTask,
          closeBannerSwipeTask, infoBannerSwipeTask, infoMonthCalendarTasks, linearTasksProgress,
          pBarTasksProgress, selectedDateTasks, taskCategoriesTitle, tasksInfo,
          textCountProgressTasks, textPercentProgressTasks, textTasksInfo, txtDurationDatesTasks,
          txtMonthCalendarTasks, weekCalendarLayoutTasks, weekCalendarTasks);
    }
    // Reached only through a break; getResourceName turns the id into a readable name such as
    // com.welrinor.up:id/chipsCategoryTask for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
