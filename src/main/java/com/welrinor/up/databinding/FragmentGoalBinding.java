/*
 * Gives typed, non-null references to the views of the fragment_goal layout, so callers do not
 * repeat id lookups. A caller can inflate the layout through either inflate overload, and both end
 * in bind. A caller can also hand an already-inflated root straight to bind. bind looks up each
 * required child by id and builds an instance only when every lookup succeeds. Otherwise it throws
 * a NullPointerException that names the first missing id. The instance holds no state beyond the
 * final view references set at construction.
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
import com.google.android.material.tabs.TabLayout;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

/**
 * Exposes thirteen public view references plus a private root, all final and set once by the
 * private constructor, so bind is the only way to obtain an instance.
 */
public final class FragmentGoalBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object here and in layoutGoals, so both always point
   * at one CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout btnEditCategoriesGoal;

  @NonNull
  public final PressableCardView btnMenuGoals;

  @NonNull
  public final PressableCardView btnVisibilityTypeGoals;

  @NonNull
  public final FloatingActionButton butAddGoal;

  @NonNull
  public final ChipGroup chipsCategoryGoal;

  @NonNull
  public final ImageView closeBannerSwipeGoal;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarGoals;

  @NonNull
  public final NestedScrollView goalsInfo;

  @NonNull
  public final MaterialCardView infoBannerSwipeGoal;

  /**
   * Not found by id: bind casts the root itself into this field, so it is the same view that
   * getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout layoutGoals;

  @NonNull
  public final RecyclerView recyclerGoals;

  @NonNull
  public final TabLayout tabsStatusGoals;

  @NonNull
  public final TextView textAddGoal;

  /**
   * Does no checks of its own; the NonNull annotations on the fields hold only because bind
   * rejects every null lookup before calling this.
   */
  private FragmentGoalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout btnEditCategoriesGoal, @NonNull PressableCardView btnMenuGoals,
      @NonNull PressableCardView btnVisibilityTypeGoals,
      @NonNull FloatingActionButton butAddGoal, @NonNull ChipGroup chipsCategoryGoal,
      @NonNull ImageView closeBannerSwipeGoal,
      @NonNull CollapsingToolbarLayout collapsingToolbarGoals, @NonNull NestedScrollView goalsInfo,
      @NonNull MaterialCardView infoBannerSwipeGoal, @NonNull CoordinatorLayout layoutGoals,
      @NonNull RecyclerView recyclerGoals, @NonNull TabLayout tabsStatusGoals,
      @NonNull TextView textAddGoal) {
    this.rootView = rootView;
    this.btnEditCategoriesGoal = btnEditCategoriesGoal;
    this.btnMenuGoals = btnMenuGoals;
    this.btnVisibilityTypeGoals = btnVisibilityTypeGoals;
    this.butAddGoal = butAddGoal;
    this.chipsCategoryGoal = chipsCategoryGoal;
    this.closeBannerSwipeGoal = closeBannerSwipeGoal;
    this.collapsingToolbarGoals = collapsingToolbarGoals;
    this.goalsInfo = goalsInfo;
    this.infoBannerSwipeGoal = infoBannerSwipeGoal;
    this.layoutGoals = layoutGoals;
    this.recyclerGoals = recyclerGoals;
    this.tabsStatusGoals = tabsStatusGoals;
    this.textAddGoal = textAddGoal;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are ignored and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the inflater return the new root rather than parent, which
    // is what bind needs, while parent still supplies layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_goal, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout whose descendants carry all twelve looked-up ids; the
   * first absent id ends the search in the order shown.
   */
  @NonNull
  public static FragmentGoalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it was
    // looking for; for example, if tabsStatusGoals is absent, id stays R.id.tabsStatusGoals and
    // the exception message ends with that id's resource name.
    missingId: {
      id = R.id.btnEditCategoriesGoal;
      LinearLayout btnEditCategoriesGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCategoriesGoal == null) {
        break missingId;
      }

      id = R.id.btnMenuGoals;
      PressableCardView btnMenuGoals = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuGoals == null) {
        break missingId;
      }

      id = R.id.btnVisibilityTypeGoals;
      PressableCardView btnVisibilityTypeGoals = ViewBindings.findChildViewById(rootView, id);
      if (btnVisibilityTypeGoals == null) {
        break missingId;
      }

      id = R.id.butAddGoal;
      FloatingActionButton butAddGoal = ViewBindings.findChildViewById(rootView, id);
      if (butAddGoal == null) {
        break missingId;
      }

      id = R.id.chipsCategoryGoal;
      ChipGroup chipsCategoryGoal = ViewBindings.findChildViewById(rootView, id);
      if (chipsCategoryGoal == null) {
        break missingId;
      }

      id = R.id.closeBannerSwipeGoal;
      ImageView closeBannerSwipeGoal = ViewBindings.findChildViewById(rootView, id);
      if (closeBannerSwipeGoal == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarGoals;
      CollapsingToolbarLayout collapsingToolbarGoals = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarGoals == null) {
        break missingId;
      }

      id = R.id.goalsInfo;
      NestedScrollView goalsInfo = ViewBindings.findChildViewById(rootView, id);
      if (goalsInfo == null) {
        break missingId;
      }

      id = R.id.infoBannerSwipeGoal;
      MaterialCardView infoBannerSwipeGoal = ViewBindings.findChildViewById(rootView, id);
      if (infoBannerSwipeGoal == null) {
        break missingId;
      }

      // The cast comes after nine lookups, so a root that is not a CoordinatorLayout but contains
      // those ids fails here with ClassCastException rather than with the missing-view message.
      CoordinatorLayout layoutGoals = (CoordinatorLayout) rootView;

      id = R.id.recyclerGoals;
      RecyclerView recyclerGoals = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGoals == null) {
        break missingId;
      }

      id = R.id.tabsStatusGoals;
      TabLayout tabsStatusGoals = ViewBindings.findChildViewById(rootView, id);
      if (tabsStatusGoals == null) {
        break missingId;
      }

      id = R.id.textAddGoal;
      TextView textAddGoal = ViewBindings.findChildViewById(rootView, id);
      if (textAddGoal == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root is cast a second time for
      // the rootView field.
      return new FragmentGoalBinding((CoordinatorLayout) rootView, btnEditCategoriesGoal,
          btnMenuGoals, btnVisibilityTypeGoals, butAddGoal, chipsCategoryGoal,
          closeBannerSwipeGoal, collapsingToolbarGoals, goalsInfo, infoBannerSwipeGoal,
          layoutGoals, recyclerGoals, tabsStatusGoals, textAddGoal);
    }
    // getResourceName gives the id's full package:type/entry name, so the message points to the
    // exact view the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
