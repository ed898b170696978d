/*
 * Binds the landscape Pomodoro screen layout to typed references for its fifteen named child views
 * plus a LinearLayout root. Both inflate overloads inflate R.layout.fragment_pomodoro_land and
 * pass the result to bind. bind finds every required view by id before it builds the object, so a
 * binding either holds all views or is never created. After that the instance only hands out its
 * final fields and the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

/**
 * Every field is final and set once in the private constructor, which only bind calls after all of
 * its null checks pass, so no field is null on a constructed binding.
 */
public final class FragmentPomodoroLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressableCardView btnMenuPomodoro;

  @NonNull
  public final ConstraintLayout constraintProgressPomo;

  @NonNull
  public final LinearLayout linearButtonsPomodoro;

  @NonNull
  public final LinearLayout linearModePomo;

  @NonNull
  public final LinearLayout linearRecordDayPomo;

  @NonNull
  public final LinearProgressIndicator progressRecordFocusPomodoro;

  @NonNull
  public final CircularProgressIndicator progressTimePomodoro;

  @NonNull
  public final ImageView skipPomodoro;

  @NonNull
  public final ImageView startPomodoro;

  @NonNull
  public final ImageView stopPomodoro;

  @NonNull
  public final TextView textRecordFocusPomodoro;

  @NonNull
  public final TextView textTodayFocusPomodoro;

  @NonNull
  public final TextView timerTextPomodoro;

  @NonNull
  public final TextView titleModePomodoro;

  @NonNull
  public final LinearLayout topBarPomodoro;

  /**
   * Only stores the references it is given; the lookup and checks live in bind.
   */
  private FragmentPomodoroLandBinding(@NonNull LinearLayout rootView,
      @NonNull PressableCardView btnMenuPomodoro,
      @NonNull ConstraintLayout constraintProgressPomo,
      @NonNull LinearLayout linearButtonsPomodoro, @NonNull LinearLayout linearModePomo,
      @NonNull LinearLayout linearRecordDayPomo,
      @NonNull LinearProgressIndicator progressRecordFocusPomodoro,
      @NonNull CircularProgressIndicator progressTimePomodoro, @NonNull ImageView skipPomodoro,
      @NonNull ImageView startPomodoro, @NonNull ImageView stopPomodoro,
      @NonNull TextView textRecordFocusPomodoro, @NonNull TextView textTodayFocusPomodoro,
      @NonNull TextView timerTextPomodoro, @NonNull TextView titleModePomodoro,
      @NonNull LinearLayout topBarPomodoro) {
    this.rootView = rootView;
    this.btnMenuPomodoro = btnMenuPomodoro;
    this.constraintProgressPomo = constraintProgressPomo;
    this.linearButtonsPomodoro = linearButtonsPomodoro;
    this.linearModePomo = linearModePomo;
    this.linearRecordDayPomo = linearRecordDayPomo;
    this.progressRecordFocusPomodoro = progressRecordFocusPomodoro;
    this.progressTimePomodoro = progressTimePomodoro;
    this.skipPomodoro = skipPomodoro;
    this.startPomodoro = startPomodoro;
    this.stopPomodoro = stopPomodoro;
    this.textRecordFocusPomodoro = textRecordFocusPomodoro;
    this.textTodayFocusPomodoro = textTodayFocusPomodoro;
    this.timerTextPomodoro = timerTextPomodoro;
    this.titleModePomodoro = titleModePomodoro;
    this.topBarPomodoro = topBarPomodoro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view has no parent and is not attached to one.
   */
  @NonNull
  public static FragmentPomodoroLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentPomodoroLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose even when attaching. The inflater still uses parent for layout
    // params, and adding the view by hand on the next lines keeps root as the layout's own root
    // view, which bind needs.
    View root = inflater.inflate(R.layout.fragment_pomodoro_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach step runs before bind, so if bind throws for a missing view, the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Can throw two ways: a NullPointerException naming the first missing id, or a
   * ClassCastException from the final cast if rootView is not a LinearLayout.
   */
  @NonNull
  public static FragmentPomodoroLandBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it still holds the id that failed when a break
    // leaves the block.
    int id;
    // A break from any null check jumps past the return to the error lines below. The lookups run
    // in the order written, so only the first missing view is reported.
    missingId: {
      id = R.id.btnMenuPomodoro;
      PressableCardView btnMenuPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuPomodoro == null) {
        break missingId;
      }

      id = R.id.constraint_progress_pomo;
      ConstraintLayout constraintProgressPomo = ViewBindings.findChildViewById(rootView, id);
      if (constraintProgressPomo == null) {
        break missingId;
      }

      id = R.id.linearButtonsPomodoro;
      LinearLayout linearButtonsPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (linearButtonsPomodoro == null) {
        break missingId;
      }

      id = R.id.linearModePomo;
      LinearLayout linearModePomo = ViewBindings.findChildViewById(rootView, id);
      if (linearModePomo == null) {
        break missingId;
      }

      id = R.id.linearRecordDayPomo;
      LinearLayout linearRecordDayPomo = ViewBindings.findChildViewById(rootView, id);
      if (linearRecordDayPomo == null) {
        break missingId;
      }

      id = R.id.progressRecordFocusPomodoro;
      LinearProgressIndicator progressRecordFocusPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (progressRecordFocusPomodoro == null) {
        break missingId;
      }

      id = R.id.progressTimePomodoro;
      CircularProgressIndicator progressTimePomodoro = ViewBindings.findChildViewById(rootView, id);
      if (progressTimePomodoro == null) {
        break missingId;
      }

      id = R.id.skipPomodoro;
      ImageView skipPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (skipPomodoro == null) {
        break missingId;
      }

      id = R.id.startPomodoro;
      ImageView startPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (startPomodoro == null) {
        break missingId;
      }

      id = R.id.stopPomodoro;
      ImageView stopPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (stopPomodoro == null) {
        break missingId;
      }

      id = R.id.textRecordFocusPomodoro;
      TextView textRecordFocusPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (textRecordFocusPomodoro == null) {
        break missingId;
      }

      id = R.id.textTodayFocusPomodoro;
      TextView textTodayFocusPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (textTodayFocusPomodoro == null) {
        break missingId;
      }

      id = R.id.timerTextPomodoro;
      TextView timerTextPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (timerTextPomodoro == null) {
        break missingId;
      }

      id = R.id.titleModePomodoro;
      TextView titleModePomodoro = ViewBindings.findChildViewById(rootView, id);
      if (titleModePomodoro == null) {
        break missingId;
      }

      id = R.id.topBarPomodoro;
      LinearLayout topBarPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (topBarPomodoro == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast is checked only here,
      // after the lookups.
      return new FragmentPomodoroLandBinding((LinearLayout) rootView, btnMenuPomodoro,
          constraintProgressPomo, linearButtonsPomodoro, linearModePomo, linearRecordDayPomo,
          progressRecordFocusPomodoro, progressTimePomodoro, skipPomodoro, startPomodoro,
          stopPomodoro, textRecordFocusPomodoro, textTodayFocusPomodoro, timerTextPomodoro,
          titleModePomodoro, topBarPomodoro);
    }
    // Turns the numeric id into its full resource name. For example, if linearModePomo is the
    // first view not found, id still holds R.id.linearModePomo and the message ends in
    // "<package>:id/linearModePomo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
