/*
 * Binds the views of the fragment_pomodoro layout to typed final fields, covering the menu card,
 * the progress indicators, the three control images and the timer and record texts. inflate
 * inflates the layout, optionally adds it to a parent, and then calls bind; bind can also be
 * called on a tree that is already inflated. bind checks each required id in turn and throws on
 * the first one absent, naming it, so a returned binding never has a null field. The root must be
 * a LinearLayout, which bind checks by casting.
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
 * All fields are final and set once by the private constructor, so a binding stays tied to the one
 * tree it was built from.
 */
public final class FragmentPomodoroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's PressableCardView, so the view with this id must be that class or the
   * lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final PressableCardView btnMenuPomodoro;

  /**
   * Bound from the id constraint_progress_pomo; it is the only field here whose id is not spelled
   * like the field.
   */
  @NonNull
  public final ConstraintLayout constraintProgressPomo;

  @NonNull
  public final LinearLayout linearButtonsPomodoro;

  @NonNull
  public final LinearLayout linearModePomo;

  @NonNull
  public final LinearLayout linearRecordDayPomo;

  /**
   * This field and progressTimePomodoro have different indicator classes, a linear one and a
   * circular one, so their setters must be called on the matching type.
   */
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
   * Only bind calls this; the argument order there must match this list, since several
   * LinearLayout, ImageView and TextView parameters could be swapped without a compile error.
   */
  private FragmentPomodoroBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static FragmentPomodoroBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the layout's root is inflated without a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPomodoroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the layout's root; if attachToParent is true, parent
    // must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pomodoro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPomodoroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id in place; if
    // timerTextPomodoro were absent, the eleven views before it would be found, id would stay at
    // R.id.timerTextPomodoro, and the last two lookups would be skipped.
    missingId: {
      id = R.id.btnMenuPomodoro;
      // findChildViewById returns null when no descendant has the id, which takes the break; a
      // view of the wrong class throws ClassCastException at this assignment.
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

      // The cast to LinearLayout comes after all lookups succeed, so a root of another class fails
      // with ClassCastException, not with the missing-id message.
      return new FragmentPomodoroBinding((LinearLayout) rootView, btnMenuPomodoro,
          constraintProgressPomo, linearButtonsPomodoro, linearModePomo, linearRecordDayPomo,
          progressRecordFocusPomodoro, progressTimePomodoro, skipPomodoro, startPomodoro,
          stopPomodoro, textRecordFocusPomodoro, textTodayFocusPomodoro, timerTextPomodoro,
          titleModePomodoro, topBarPomodoro);
    }
    // The id is turned into its full resource name, so the message names the absent view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
