/*
 * Wraps the views of the fragment_home layout in one object. Each public final field points at a
 * view found by id under a CoordinatorLayout root. Both inflate methods end in bind, and a caller
 * with an already inflated root can call bind directly. bind looks up twenty-one views in a fixed
 * order and only builds the object when every one is found, so a returned instance never holds a
 * null field. getRoot returns the same root that bind received.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the View passed to bind, cast to CoordinatorLayout there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once in the constructor, so it stays tied to the views of this
   * one inflated tree; inflating again yields separate views and a separate binding.
   */
  @NonNull
  public final PressableCardView btnMenuHome;

  @NonNull
  public final FloatingActionButton butAddTaskHome;

  @NonNull
  public final MaterialCardView cardLvlHome;

  @NonNull
  public final MaterialCardView cardProfileHome;

  @NonNull
  public final ChipGroup chipsCategoryHome;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarHome;

  @NonNull
  public final TextView dateTodayHome;

  @NonNull
  public final LinearLayout homeCategoriesTitle;

  @NonNull
  public final ImageView imgProStatusHome;

  @NonNull
  public final CircularProgressBar pBarLvlHome;

  @NonNull
  public final LinearProgressIndicator pBarProductivityHome;

  @NonNull
  public final ShapeableImageView photoUserHome;

  @NonNull
  public final RecyclerView recyclerHabitHome;

  @NonNull
  public final RecyclerView recyclerTaskHome;

  @NonNull
  public final NestedScrollView tasksInfoHome;

  @NonNull
  public final TextView titleHome;

  @NonNull
  public final TextView txtLeftTimeDayHome;

  @NonNull
  public final TextView txtLvlHome;

  @NonNull
  public final TextView txtPercentLvlHome;

  @NonNull
  public final TextView txtPercentProductivityHome;

  @NonNull
  public final TextView txtProStatusHome;

  /**
   * Private so that instances come only from bind, which has null-checked every view first; the
   * parameters follow the order of the lookups in bind.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PressableCardView btnMenuHome, @NonNull FloatingActionButton butAddTaskHome,
      @NonNull MaterialCardView cardLvlHome, @NonNull MaterialCardView cardProfileHome,
      @NonNull ChipGroup chipsCategoryHome,
      @NonNull CollapsingToolbarLayout collapsingToolbarHome, @NonNull TextView dateTodayHome,
      @NonNull LinearLayout homeCategoriesTitle, @NonNull ImageView imgProStatusHome,
      @NonNull CircularProgressBar pBarLvlHome,
      @NonNull LinearProgressIndicator pBarProductivityHome,
      @NonNull ShapeableImageView photoUserHome, @NonNull RecyclerView recyclerHabitHome,
      @NonNull RecyclerView recyclerTaskHome, @NonNull NestedScrollView tasksInfoHome,
      @NonNull TextView titleHome, @NonNull TextView txtLeftTimeDayHome,
      @NonNull TextView txtLvlHome, @NonNull TextView txtPercentLvlHome,
      @NonNull TextView txtPercentProductivityHome, @NonNull TextView txtProStatusHome) {
    this.rootView = rootView;
    this.btnMenuHome = btnMenuHome;
    this.butAddTaskHome = butAddTaskHome;
    this.cardLvlHome = cardLvlHome;
    this.cardProfileHome = cardProfileHome;
    this.chipsCategoryHome = chipsCategoryHome;
    this.collapsingToolbarHome = collapsingToolbarHome;
    this.dateTodayHome = dateTodayHome;
    this.homeCategoriesTitle = homeCategoriesTitle;
    this.imgProStatusHome = imgProStatusHome;
    this.pBarLvlHome = pBarLvlHome;
    this.pBarProductivityHome = pBarProductivityHome;
    this.photoUserHome = photoUserHome;
    this.recyclerHabitHome = recyclerHabitHome;
    this.recyclerTaskHome = recyclerTaskHome;
    this.tasksInfoHome = tasksInfoHome;
    this.titleHome = titleHome;
    this.txtLeftTimeDayHome = txtLeftTimeDayHome;
    this.txtLvlHome = txtLvlHome;
    this.txtPercentLvlHome = txtPercentLvlHome;
    this.txtPercentProductivityHome = txtPercentProductivityHome;
    this.txtProStatusHome = txtProStatusHome;
  }

  /**
   * Meets the ViewBinding contract with the return type narrowed to CoordinatorLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters for the root from any container.
    return inflate(inflater, null, false);
  }

  /**
   * Giving a parent lets the inflater build layout parameters that suit that container, even when
   * the root is not attached to it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set it would return the parent
    // instead of the layout root; attaching is done by hand below so bind always gets the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view still throws even though the root was already
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and returns a binding, or throws; rootView must be
   * a CoordinatorLayout holding all the ids looked up below.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Every failed check breaks straight to the error path after this block and skips the
    // remaining lookups.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that just failed.
      id = R.id.btnMenuHome;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when nothing matches. The local's declared type must fit the view's class in the
      // layout, or the assignment throws ClassCastException.
      PressableCardView btnMenuHome = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuHome == null) {
        break missingId;
      }

      id = R.id.butAddTaskHome;
      FloatingActionButton butAddTaskHome = ViewBindings.findChildViewById(rootView, id);
      if (butAddTaskHome == null) {
        break missingId;
      }

      id = R.id.cardLvlHome;
      MaterialCardView cardLvlHome = ViewBindings.findChildViewById(rootView, id);
      if (cardLvlHome == null) {
        break missingId;
      }

      id = R.id.cardProfileHome;
      MaterialCardView cardProfileHome = ViewBindings.findChildViewById(rootView, id);
      if (cardProfileHome == null) {
        break missingId;
      }

      id = R.id.chipsCategoryHome;
      ChipGroup chipsCategoryHome = ViewBindings.findChildViewById(rootView, id);
      if (chipsCategoryHome == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarHome;
      CollapsingToolbarLayout collapsingToolbarHome = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarHome == null) {
        break missingId;
      }

      id = R.id.dateTodayHome;
      TextView dateTodayHome = ViewBindings.findChildViewById(rootView, id);
      if (dateTodayHome == null) {
        break missingId;
      }

      id = R.id.homeCategoriesTitle;
      LinearLayout homeCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoriesTitle == null) {
        break missingId;
      }

      id = R.id.imgProStatusHome;
      ImageView imgProStatusHome = ViewBindings.findChildViewById(rootView, id);
      if (imgProStatusHome == null) {
        break missingId;
      }

      id = R.id.pBarLvlHome;
      CircularProgressBar pBarLvlHome = ViewBindings.findChildViewById(rootView, id);
      if (pBarLvlHome == null) {
        break missingId;
      }

      id = R.id.pBarProductivityHome;
      LinearProgressIndicator pBarProductivityHome = ViewBindings.findChildViewById(rootView, id);
      if (pBarProductivityHome == null) {
        break missingId;
      }

      id = R.id.photoUserHome;
      ShapeableImageView photoUserHome = ViewBindings.findChildViewById(rootView, id);
      if (photoUserHome == null) {
        break missingId;
      }

      id = R.id.recyclerHabitHome;
      RecyclerView recyclerHabitHome = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHabitHome == null) {
        break missingId;
      }

      id = R.id.recyclerTaskHome;
      RecyclerView recyclerTaskHome = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTaskHome == null) {
        break missingId;
      }

      id = R.id.tasksInfoHome;
      NestedScrollView tasksInfoHome = ViewBindings.findChildViewById(rootView, id);
      if (tasksInfoHome == null) {
        break missingId;
      }

      id = R.id.titleHome;
      TextView titleHome = ViewBindings.findChildViewById(rootView, id);
      if (titleHome == null) {
        break missingId;
      }

      id = R.id.txtLeftTimeDayHome;
      TextView txtLeftTimeDayHome = ViewBindings.findChildViewById(rootView, id);
      if (txtLeftTimeDayHome == null) {
        break missingId;
      }

      id = R.id.txtLvlHome;
      TextView txtLvlHome = ViewBindings.findChildViewById(rootView, id);
      if (txtLvlHome == null) {
        break missingId;
      }

      id = R.id.txtPercentLvlHome;
      TextView txtPercentLvlHome = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentLvlHome == null) {
        break missingId;
      }

      id = R.id.txtPercentProductivityHome;
      TextView txtPercentProductivityHome = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentProductivityHome == null) {
        break missingId;
      }

      id = R.id.txtProStatusHome;
      TextView txtProStatusHome = ViewBindings.findChildViewById(rootView, id);
      if (txtProStatusHome == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast still throws
      // ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, btnMenuHome, butAddTaskHome,
          cardLvlHome, cardProfileHome, chipsCategoryHome, collapsingToolbarHome, dateTodayHome,
          homeCategoriesTitle, imgProStatusHome, pBarLvlHome, pBarProductivityHome, photoUserHome,
          recyclerHabitHome, recyclerTaskHome, tasksInfoHome, titleHome, txtLeftTimeDayHome,
          txtLvlHome, txtPercentLvlHome, txtPercentProductivityHome, txtProStatusHome);
    }
    // Turns the numeric id into a name of the form package:type/entry. For example, if the first
    // two lookups succeed and cardLvlHome is absent, id holds R.id.cardLvlHome and the message
    // ends in id/cardLvlHome.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named; any others stay unreported until this one is present
    // and bind runs again.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
