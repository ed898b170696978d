/*
 * Binds the fragment_habit layout to twenty-one typed, non-null view references: a chip group, a
 * week calendar view, a progress indicator, a recycler view and several text and card views. bind
 * is the single place where views are found, and both inflate overloads only create the view tree
 * and then delegate to it. Lookups run in alphabetical order of id and stop at the first absent
 * view. That view is reported by resource name in a NullPointerException. Once built, the instance
 * exposes only the root and the final fields and keeps no other state.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.kizitonwose.calendar.view.WeekCalendarView;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

/**
 * No public field refers to the root, so callers reach the CoordinatorLayout only through
 * getRoot(); all twenty-one public fields are final and set once by the private constructor.
 */
public final class FragmentHabitBinding implements ViewBinding {
  /**
   * Holds the object bind received, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PressableCardView btnArchiveHabits;

  @NonNull
  public final MaterialCardView btnBackTodayCalendarHabits;

  @NonNull
  public final LinearLayout btnEditCategoriesHabit;

  @NonNull
  public final PressableCardView btnMenuHabits;

  @NonNull
  public final PressableCardView btnOpenCalendarHabits;

  @NonNull
  public final FloatingActionButton butAddHabit;

  @NonNull
  public final ChipGroup chipsCategoryHabit;

  @NonNull
  public final ImageView closeBannerSwipeHabit;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarHabits;

  @NonNull
  public final NestedScrollView habitsInfo;

  @NonNull
  public final MaterialCardView infoBannerSwipeHabit;

  @NonNull
  public final LinearLayout infoMonthCalendarHabits;

  @NonNull
  public final LinearLayout linearHabitsProgress;

  @NonNull
  public final LinearProgressIndicator progressCountHabits;

  @NonNull
  public final RecyclerView recyclerHabits;

  @NonNull
  public final TextView selectedDateOfHabits;

  @NonNull
  public final TextView textAddHabit;

  @NonNull
  public final TextView textCountHabits;

  @NonNull
  public final TextView textPercentCountHabits;

  @NonNull
  public final TextView txtMonthCalendarHabits;

  /**
   * The type comes from the kizitonwose calendar library, so this binding compiles only with that
   * library on the classpath.
   */
  @NonNull
  public final WeekCalendarView weekCalendarHabit;

  /**
   * Performs no validation; the non-null guarantee on every field rests on bind having checked
   * each lookup before calling this.
   */
  private FragmentHabitBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PressableCardView btnArchiveHabits,
      @NonNull MaterialCardView btnBackTodayCalendarHabits,
      @NonNull LinearLayout btnEditCategoriesHabit, @NonNull PressableCardView btnMenuHabits,
      @NonNull PressableCardView btnOpenCalendarHabits,
      @NonNull FloatingActionButton butAddHabit, @NonNull ChipGroup chipsCategoryHabit,
      @NonNull ImageView closeBannerSwipeHabit,
      @NonNull CollapsingToolbarLayout collapsingToolbarHabits,
      @NonNull NestedScrollView habitsInfo, @NonNull MaterialCardView infoBannerSwipeHabit,
      @NonNull LinearLayout infoMonthCalendarHabits,
      @NonNull LinearLayout linearHabitsProgress,
      @NonNull LinearProgressIndicator progressCountHabits,
      @NonNull RecyclerView recyclerHabits, @NonNull TextView selectedDateOfHabits,
      @NonNull TextView textAddHabit, @NonNull TextView textCountHabits,
      @NonNull TextView textPercentCountHabits, @NonNull TextView txtMonthCalendarHabits,
      @NonNull WeekCalendarView weekCalendarHabit) {
    this.rootView = rootView;
    this.btnArchiveHabits = btnArchiveHabits;
    this.btnBackTodayCalendarHabits = btnBackTodayCalendarHabits;
    this.btnEditCategoriesHabit = btnEditCategoriesHabit;
    this.btnMenuHabits = btnMenuHabits;
    this.btnOpenCalendarHabits = btnOpenCalendarHabits;
    this.butAddHabit = butAddHabit;
    this.chipsCategoryHabit = chipsCategoryHabit;
    this.closeBannerSwipeHabit = closeBannerSwipeHabit;
    this.collapsingToolbarHabits = collapsingToolbarHabits;
    this.habitsInfo = habitsInfo;
    this.infoBannerSwipeHabit = infoBannerSwipeHabit;
    this.infoMonthCalendarHabits = infoMonthCalendarHabits;
    this.linearHabitsProgress = linearHabitsProgress;
    this.progressCountHabits = progressCountHabits;
    this.recyclerHabits = recyclerHabits;
    this.selectedDateOfHabits = selectedDateOfHabits;
    this.textAddHabit = textAddHabit;
    this.textCountHabits = textCountHabits;
    this.textPercentCountHabits = textPercentCountHabits;
    this.txtMonthCalendarHabits = txtMonthCalendarHabits;
    this.weekCalendarHabit = weekCalendarHabit;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view that inflate created or that was passed to bind, so adding it to a
    // container attaches the whole layout.
    return rootView;
  }

  /**
   * rootView must have descendants holding all twenty-one ids and must itself be a
   * CoordinatorLayout; its type is checked only by the final cast, after every lookup has passed.
   */
  @NonNull
  public static FragmentHabitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block is left by break on the first null lookup, skipping construction, and because id
    // was set just before that lookup it names the failing view; for example, if weekCalendarHabit
    // were absent, the first twenty lookups pass, id ends as R.id.weekCalendarHabit and the
    // exception names that id.
    missingId: {
      id = R.id.btnArchiveHabits;
      // findChildViewById infers its return type from the assignment, so a view that has this id
      // but a different class throws ClassCastException here instead of returning null.
      PressableCardView btnArchiveHabits = ViewBindings.findChildViewById(rootView, id);
      if (btnArchiveHabits == null) {
        break missingId;
      }

      id = R.id.btnBackTodayCalendarHabits;
      MaterialCardView btnBackTodayCalendarHabits = ViewBindings.findChildViewById(rootView, id);
      if (btnBackTodayCalendarHabits == null) {
        break missingId;
      }

      id = R.id.btnEditCategoriesHabit;
      LinearLayout btnEditCategoriesHabit = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCategoriesHabit == null) {
        break missingId;
      }

      id = R.id.btnMenuHabits;
      PressableCardView btnMenuHabits = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuHabits == null) {
        break missingId;
      }

      id = R.id.btnOpenCalendarHabits;
      PressableCardView btnOpenCalendarHabits = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCalendarHabits == null) {
        break missingId;
      }

      id = R.id.butAddHabit;
      FloatingActionButton butAddHabit = ViewBindings.findChildViewById(rootView, id);
      if (butAddHabit == null) {
        break missingId;
      }

      id = R.id.chipsCategoryHabit;
      ChipGroup chipsCategoryHabit = ViewBindings.findChildViewById(rootView, id);
      if (chipsCategoryHabit == null) {
        break missingId;
      }

      id = R.id.closeBannerSwipeHabit;
      ImageView closeBannerSwipeHabit = ViewBindings.findChildViewById(rootView, id);
      if (closeBannerSwipeHabit == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarHabits;
      CollapsingToolbarLayout collapsingToolbarHabits = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarHabits == null) {
        break missingId;
      }

      id = R.id.habitsInfo;
      NestedScrollView habitsInfo = ViewBindings.findChildViewById(rootView, id);
      if (habitsInfo == null) {
        break missingId;
      }

      id = R.id.infoBannerSwipeHabit;
      MaterialCardView infoBannerSwipeHabit = ViewBindings.findChildViewById(rootView, id);
      if (infoBannerSwipeHabit == null) {
        break missingId;
      }

      id = R.id.infoMonthCalendarHabits;
      LinearLayout infoMonthCalendarHabits = ViewBindings.findChildViewById(rootView, id);
      if (infoMonthCalendarHabits == null) {
        break missingId;
      }

      id = R.id.linearHabitsProgress;
      LinearLayout linearHabitsProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearHabitsProgress == null) {
        break missingId;
      }

      id = R.id.progressCountHabits;
      LinearProgressIndicator progressCountHabits = ViewBindings.findChildViewById(rootView, id);
      if (progressCountHabits == null) {
        break missingId;
      }

      id = R.id.recyclerHabits;
      RecyclerView recyclerHabits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHabits == null) {
        break missingId;
      }

      id = R.id.selectedDateOfHabits;
      TextView selectedDateOfHabits = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateOfHabits == null) {
        break missingId;
      }

      id = R.id.textAddHabit;
      TextView textAddHabit = ViewBindings.findChildViewById(rootView, id);
      if (textAddHabit == null) {
        break missingId;
      }

      id = R.id.textCountHabits;
      TextView textCountHabits = ViewBindings.findChildViewById(rootView, id);
      if (textCountHabits == null) {
        break missingId;
      }

      id = R.id.textPercentCountHabits;
      TextView textPercentCountHabits = ViewBindings.findChildViewById(rootView, id);
      if (textPercentCountHabits == null) {
        break missingId;
      }

      id = R.id.txtMonthCalendarHabits;
      TextView txtMonthCalendarHabits = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthCalendarHabits == null) {
        break missingId;
      }

      id = R.id.weekCalendarHabit;
      WeekCalendarView weekCalendarHabit = ViewBindings.findChildViewById(rootView, id);
      if (weekCalendarHabit == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; this cast is the only point where a
      // root that is not a CoordinatorLayout is rejected, with ClassCastException.
      return new FragmentHabitBinding((CoordinatorLayout) rootView, btnArchiveHabits,
          btnBackTodayCalendarHabits, btnEditCategoriesHabit, btnMenuHabits, btnOpenCalendarHabits,
          butAddHabit, chipsCategoryHabit, closeBannerSwipeHabit, collapsingToolbarHabits,
          habitsInfo, infoBannerSwipeHabit, infoMonthCalendarHabits, linearHabitsProgress,
          progressCountHabits, recyclerHabits, selectedDateOfHabits, textAddHabit, textCountHabits,
          textPercentCountHabits, txtMonthCalendarHabits, weekCalendarHabit);
    }
    // Turns the numeric id left by the failed lookup into its package:type/entry name for the
    // message; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent, the inflater has no container to derive layout params from, so the root's
   * layout_ attributes are ignored and the returned tree is attached nowhere.
   */
  @NonNull
  public static FragmentHabitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so the inflater returns the new root itself, which bind
    // needs; parent still supplies layout params, and attaching, if requested, is done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.fragment_habit, parent, false);
    // Callers that ask for attachment must supply a non-null parent, because addView is called on
    // it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }
}
