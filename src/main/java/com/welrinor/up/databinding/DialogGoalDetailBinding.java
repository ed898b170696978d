/*
 * Binds the views of the R.layout.dialog_goal_detail layout to typed final fields, so callers can
 * reach each view without their own findViewById calls. Both inflate overloads inflate the layout
 * and hand its root to bind. bind looks up each required child by id in a fixed order and passes
 * them all to the private constructor only when every lookup succeeds. The first lookup that
 * returns null stops the chain, and bind throws a NullPointerException naming that id, so a
 * returned binding never holds a null view. Instances keep no other state, and getRoot hands back
 * the root CoordinatorLayout for the caller to attach or show.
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
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. The class is final and
 * its only constructor is private, so instances come only from bind or the inflate overloads.
 */
public final class DialogGoalDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout, because bind casts the root it receives to this
   * type. The layout's top element therefore has to be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set once by the constructor from a view that bind found. It
   * points at the live view inside rootView, so changes made through it show in that view tree.
   */
  @NonNull
  public final PressableCardView btnBackTasksOfGoal;

  /**
   * Typed as LinearLayout despite its btn prefix, so only LinearLayout and View methods are
   * reachable on it without a cast.
   */
  @NonNull
  public final LinearLayout btnEditCategoriesTaskOfGoal;

  @NonNull
  public final PressableCardView btnEditTasksOfGoal;

  @NonNull
  public final TextView btnReadMoreDescriptionGoal;

  @NonNull
  public final FloatingActionButton butAddTaskOfGoal;

  @NonNull
  public final MaterialCardView cardCategoryGoal;

  @NonNull
  public final PressableCardView cardProgressGoalDetail;

  @NonNull
  public final MaterialCardView cardQualityGoal;

  @NonNull
  public final ChipGroup chipsCategoryTaskOfGoal;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarGoalDetail;

  @NonNull
  public final ImageView imgAddProgressGoalScreen;

  @NonNull
  public final ShapeableImageView imgGoalScreen;

  @NonNull
  public final NestedScrollView infoTasksOfGoal;

  @NonNull
  public final LinearLayout layoutDescriptionGoalScreen;

  @NonNull
  public final ConstraintLayout layoutImgGoal;

  @NonNull
  public final LinearLayout layoutTasksOfGoal;

  @NonNull
  public final LinearLayout linearProgressGoalScreen;

  @NonNull
  public final LinearLayout linearProgressTasksOfGoal;

  @NonNull
  public final LinearLayout linearRewardGoalScreen;

  @NonNull
  public final LinearProgressIndicator pBarGoalDeadlineProgress;

  @NonNull
  public final LinearProgressIndicator pBarGoalProgressScreen;

  @NonNull
  public final LinearProgressIndicator pBarTasksOfGoal;

  /**
   * This class only finds the RecyclerView and sets no adapter on it.
   */
  @NonNull
  public final RecyclerView recyclerTasksOfGoal;

  @NonNull
  public final TextView textCategoryGoal;

  @NonNull
  public final TextView textCountProgressTasksOfGoal;

  @NonNull
  public final TextView textDeadlineGoalScreen;

  @NonNull
  public final TextView textDescriptionGoal;

  @NonNull
  public final TextView textGoalProgressScreen;

  @NonNull
  public final TextView textGoalScreen;

  @NonNull
  public final TextView textInfoTasksOfGoal;

  @NonNull
  public final TextView textLeftDaysDeadlineGoal;

  @NonNull
  public final TextView textPercentProgressDeadlineGoal;

  @NonNull
  public final TextView textPercentProgressTasksOfGoal;

  @NonNull
  public final TextView textProgressPercentGoalScreen;

  @NonNull
  public final TextView textQualityGoalScreen;

  @NonNull
  public final TextView textRewardGoalScreen;

  @NonNull
  public final TextView titleDeadlineGoalScreen;

  @NonNull
  public final TextView txtInfoSubscriptionTasksOfGoal;

  /**
   * Private, so the null checks in bind are the only way to build an instance. The arguments
   * follow field declaration order.
   */
  private DialogGoalDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PressableCardView btnBackTasksOfGoal,
      @NonNull LinearLayout btnEditCategoriesTaskOfGoal,
      @NonNull PressableCardView btnEditTasksOfGoal, @NonNull TextView btnReadMoreDescriptionGoal,
      @NonNull FloatingActionButton butAddTaskOfGoal, @NonNull MaterialCardView cardCategoryGoal,
      @NonNull PressableCardView cardProgressGoalDetail, @NonNull MaterialCardView cardQualityGoal,
      @NonNull ChipGroup chipsCategoryTaskOfGoal,
      @NonNull CollapsingToolbarLayout collapsingToolbarGoalDetail,
      @NonNull ImageView imgAddProgressGoalScreen, @NonNull ShapeableImageView imgGoalScreen,
      @NonNull NestedScrollView infoTasksOfGoal,
      @NonNull LinearLayout layoutDescriptionGoalScreen, @NonNull ConstraintLayout layoutImgGoal,
      @NonNull LinearLayout layoutTasksOfGoal, @NonNull LinearLayout linearProgressGoalScreen,
      @NonNull LinearLayout linearProgressTasksOfGoal,
      @NonNull LinearLayout linearRewardGoalScreen,
      @NonNull LinearProgressIndicator pBarGoalDeadlineProgress,
      @NonNull LinearProgressIndicator pBarGoalProgressScreen,
      @NonNull LinearProgressIndicator pBarTasksOfGoal, @NonNull RecyclerView recyclerTasksOfGoal,
      @NonNull TextView textCategoryGoal, @NonNull TextView textCountProgressTasksOfGoal,
      @NonNull TextView textDeadlineGoalScreen, @NonNull TextView textDescriptionGoal,
      @NonNull TextView textGoalProgressScreen, @NonNull TextView textGoalScreen,
      @NonNull TextView textInfoTasksOfGoal, @NonNull TextView textLeftDaysDeadlineGoal,
      @NonNull TextView textPercentProgressDeadlineGoal,
      @NonNull TextView textPercentProgressTasksOfGoal,
      @NonNull TextView textProgressPercentGoalScreen, @NonNull TextView textQualityGoalScreen,
      @NonNull TextView textRewardGoalScreen, @NonNull TextView titleDeadlineGoalScreen,
      @NonNull TextView txtInfoSubscriptionTasksOfGoal) {
    this.rootView = rootView;
    this.btnBackTasksOfGoal = btnBackTasksOfGoal;
    this.btnEditCategoriesTaskOfGoal = btnEditCategoriesTaskOfGoal;
    this.btnEditTasksOfGoal = btnEditTasksOfGoal;
    this.btnReadMoreDescriptionGoal = btnReadMoreDescriptionGoal;
    this.butAddTaskOfGoal = butAddTaskOfGoal;
    this.cardCategoryGoal = cardCategoryGoal;
    this.cardProgressGoalDetail = cardProgressGoalDetail;
    this.cardQualityGoal = cardQualityGoal;
    this.chipsCategoryTaskOfGoal = chipsCategoryTaskOfGoal;
    this.collapsingToolbarGoalDetail = collapsingToolbarGoalDetail;
    this.imgAddProgressGoalScreen = imgAddProgressGoalScreen;
    this.imgGoalScreen = imgGoalScreen;
    this.infoTasksOfGoal = infoTasksOfGoal;
    this.layoutDescriptionGoalScreen = layoutDescriptionGoalScreen;
    this.layoutImgGoal = layoutImgGoal;
    this.layoutTasksOfGoal = layoutTasksOfGoal;
    this.linearProgressGoalScreen = linearProgressGoalScreen;
    this.linearProgressTasksOfGoal = linearProgressTasksOfGoal;
    this.linearRewardGoalScreen = linearRewardGoalScreen;
    this.pBarGoalDeadlineProgress = pBarGoalDeadlineProgress;
    this.pBarGoalProgressScreen = pBarGoalProgressScreen;
    this.pBarTasksOfGoal = pBarTasksOfGoal;
    this.recyclerTasksOfGoal = recyclerTasksOfGoal;
    this.textCategoryGoal = textCategoryGoal;
    this.textCountProgressTasksOfGoal = textCountProgressTasksOfGoal;
    this.textDeadlineGoalScreen = textDeadlineGoalScreen;
    this.textDescriptionGoal = textDescriptionGoal;
    this.textGoalProgressScreen = textGoalProgressScreen;
    this.textGoalScreen = textGoalScreen;
    this.textInfoTasksOfGoal = textInfoTasksOfGoal;
    this.textLeftDaysDeadlineGoal = textLeftDaysDeadlineGoal;
    this.textPercentProgressDeadlineGoal = textPercentProgressDeadlineGoal;
    this.textPercentProgressTasksOfGoal = textPercentProgressTasksOfGoal;
    this.textProgressPercentGoalScreen = textProgressPercentGoalScreen;
    this.textQualityGoalScreen = textQualityGoalScreen;
    this.textRewardGoalScreen = textRewardGoalScreen;
    this.titleDeadlineGoalScreen = titleDeadlineGoalScreen;
    // No null checks happen here, because @NonNull on the parameters is only an annotation. The
    // non-null guarantee comes from bind.
    this.txtInfoSubscriptionTasksOfGoal = txtInfoSubscriptionTasksOfGoal;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use
   * coordinator-specific methods on the root without a cast. It returns the same instance on every
   * call.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from, and the root is left detached for the caller to place.
   */
  @NonNull
  public static DialogGoalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the other overload's non-null parent
    // precondition is never hit.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds its root to parent, then binds. If attachToParent is true
   * and a child id is missing, bind throws after the root has already been added to parent.
   */
  @NonNull
  public static DialogGoalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With a parent, the
    // inflater still builds LayoutParams for the root from it, and the returned View is the layout
    // root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_goal_detail, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    // With attachToParent false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the layout root's own subtree, so attaching to parent first does not change
    // what it finds.
    return bind(root);
  }

  /**
   * Works on any view tree from this layout, including one inflated elsewhere. Lookups cover
   * rootView's descendants but never rootView itself. A found view of the wrong class fails with
   * ClassCastException at the typed assignment rather than returning null.
   */
  @NonNull
  public static DialogGoalDetailBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one breaks out and its id is reported.
    int id;
    // id is declared outside the labeled block so it keeps its value after a break. Each step sets
    // it before the lookup, so on exit it names exactly the view that came back null.
    missingId: {
      // Lookups run in field declaration order, and when several views are missing only the first
      // in that order is reported. For example, if both btnEditTasksOfGoal and textGoalScreen are
      // absent, the message names btnEditTasksOfGoal.
      id = R.id.btnBackTasksOfGoal;
      // findChildViewById returns null rather than throwing when no descendant has the id, and the
      // null checks below depend on that.
      PressableCardView btnBackTasksOfGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnBackTasksOfGoal == null) {
        break missingId;
      }

      id = R.id.btnEditCategoriesTaskOfGoal;
      LinearLayout btnEditCategoriesTaskOfGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCategoriesTaskOfGoal == null) {
        break missingId;
      }

      id = R.id.btnEditTasksOfGoal;
      PressableCardView btnEditTasksOfGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTasksOfGoal == null) {
        break missingId;
      }

      id = R.id.btnReadMoreDescriptionGoal;
      TextView btnReadMoreDescriptionGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnReadMoreDescriptionGoal == null) {
        break missingId;
      }

      id = R.id.butAddTaskOfGoal;
      FloatingActionButton butAddTaskOfGoal = ViewBindings.findChildViewById(rootView, id);
      if (butAddTaskOfGoal == null) {
        break missingId;
      }

      id = R.id.cardCategoryGoal;
      MaterialCardView cardCategoryGoal = ViewBindings.findChildViewById(rootView, id);
      if (cardCategoryGoal == null) {
        break missingId;
      }

      id = R.id.cardProgressGoalDetail;
      PressableCardView cardProgressGoalDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardProgressGoalDetail == null) {
        break missingId;
      }

      id = R.id.cardQualityGoal;
      MaterialCardView cardQualityGoal = ViewBindings.findChildViewById(rootView, id);
      if (cardQualityGoal == null) {
        break missingId;
      }

      id = R.id.chipsCategoryTaskOfGoal;
      ChipGroup chipsCategoryTaskOfGoal = ViewBindings.findChildViewById(rootView, id);
      if (chipsCategoryTaskOfGoal == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarGoalDetail;
      CollapsingToolbarLayout collapsingToolbarGoalDetail = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarGoalDetail == null) {
        break missingId;
      }

      id = R.id.imgAddProgressGoalScreen;
      ImageView imgAddProgressGoalScreen = ViewBindings.findChildViewById(rootView, id);
      if (imgAddProgressGoalScreen == null) {
        break missingId;
      }

      id = R.id.imgGoalScreen;
      ShapeableImageView imgGoalScreen = ViewBindings.findChildViewById(rootView, id);
      if (imgGoalScreen == null) {
        break missingId;
      }

      id = R.id.infoTasksOfGoal;
      NestedScrollView infoTasksOfGoal = ViewBindings.findChildViewById(rootView, id);
      if (infoTasksOfGoal == null) {
        break missingId;
      }

      id = R.id.layoutDescriptionGoalScreen;
      LinearLayout layoutDescriptionGoalScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescriptionGoalScreen == null) {
        break missingId;
      }

      id = R.id.layoutImgGoal;
      ConstraintLayout layoutImgGoal = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgGoal == null) {
        break missingId;
      }

      id = R.id.layoutTasksOfGoal;
      LinearLayout layoutTasksOfGoal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTasksOfGoal == null) {
        break missingId;
      }

      id = R.id.linearProgressGoalScreen;
      LinearLayout linearProgressGoalScreen = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressGoalScreen == null) {
        break missingId;
      }

      id = R.id.linearProgressTasksOfGoal;
      LinearLayout linearProgressTasksOfGoal = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressTasksOfGoal == null) {
        break missingId;
      }

      id = R.id.linearRewardGoalScreen;
      LinearLayout linearRewardGoalScreen = ViewBindings.findChildViewById(rootView, id);
      if (linearRewardGoalScreen == null) {
        break missingId;
      }

      id = R.id.pBarGoalDeadlineProgress;
      LinearProgressIndicator pBarGoalDeadlineProgress = ViewBindings.findChildViewById(rootView, id);
      if (pBarGoalDeadlineProgress == null) {
        break missingId;
      }

      id = R.id.pBarGoalProgressScreen;
      LinearProgressIndicator pBarGoalProgressScreen = ViewBindings.findChildViewById(rootView, id);
      if (pBarGoalProgressScreen == null) {
        break missingId;
      }

      id = R.id.pBarTasksOfGoal;
      LinearProgressIndicator pBarTasksOfGoal = ViewBindings.findChildViewById(rootView, id);
      if (pBarTasksOfGoal == null) {
        break missingId;
      }

      id = R.id.recyclerTasksOfGoal;
      RecyclerView recyclerTasksOfGoal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTasksOfGoal == null) {
        break missingId;
      }

      id = R.id.textCategoryGoal;
      TextView textCategoryGoal = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryGoal == null) {
        break missingId;
      }

      id = R.id.textCountProgressTasksOfGoal;
      TextView textCountProgressTasksOfGoal = ViewBindings.findChildViewById(rootView, id);
      if (textCountProgressTasksOfGoal == null) {
        break missingId;
      }

      id = R.id.textDeadlineGoalScreen;
      TextView textDeadlineGoalScreen = ViewBindings.findChildViewById(rootView, id);
      if (textDeadlineGoalScreen == null) {
        break missingId;
      }

      id = R.id.textDescriptionGoal;
      TextView textDescriptionGoal = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionGoal == null) {
        break missingId;
      }

      id = R.id.textGoalProgressScreen;
      TextView textGoalProgressScreen = ViewBindings.findChildViewById(rootView, id);
      if (textGoalProgressScreen == null) {
        break missingId;
      }

      id = R.id.textGoalScreen;
      TextView textGoalScreen = ViewBindings.findChildViewById(rootView, id);
      if (textGoalScreen == null) {
        break missingId;
      }

      id = R.id.textInfoTasksOfGoal;
      TextView textInfoTasksOfGoal = ViewBindings.findChildViewById(rootView, id);
      if (textInfoTasksOfGoal == null) {
        break missingId;
      }

      id = R.id.textLeftDaysDeadlineGoal;
      TextView textLeftDaysDeadlineGoal = ViewBindings.findChildViewById(rootView, id);
      if (textLeftDaysDeadlineGoal == null) {
        break missingId;
      }

      id = R.id.textPercentProgressDeadlineGoal;
      TextView textPercentProgressDeadlineGoal = ViewBindings.findChildViewById(rootView, id);
      if (textPercentProgressDeadlineGoal == null) {
        break missingId;
      }

      id = R.id.textPercentProgressTasksOfGoal;
      TextView textPercentProgressTasksOfGoal = ViewBindings.findChildViewById(rootView, id);
      if (textPercentProgressTasksOfGoal == null) {
        break missingId;
      }

      id = R.id.textProgressPercentGoalScreen;
      TextView textProgressPercentGoalScreen = ViewBindings.findChildViewById(rootView, id);
      if (textProgressPercentGoalScreen == null) {
        break missingId;
      }

      id = R.id.textQualityGoalScreen;
      TextView textQualityGoalScreen = ViewBindings.findChildViewById(rootView, id);
      if (textQualityGoalScreen == null) {
        break missingId;
      }

      id = R.id.textRewardGoalScreen;
      TextView textRewardGoalScreen = ViewBindings.findChildViewById(rootView, id);
      if (textRewardGoalScreen == null) {
        break missingId;
      }

      id = R.id.titleDeadlineGoalScreen;
      TextView titleDeadlineGoalScreen = ViewBindings.findChildViewById(rootView, id);
      if (titleDeadlineGoalScreen == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means every local is non-null, which the
      // constructor's @NonNull parameters rely on.
      id = R.id.txtInfoSubscriptionTasksOfGoal;
      TextView txtInfoSubscriptionTasksOfGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoSubscriptionTasksOfGoal == null) {
        break missingId;
      }

      // The cast assumes rootView is a CoordinatorLayout. Any other root type throws
      // ClassCastException here, after all child lookups have already succeeded.
      return new DialogGoalDetailBinding((CoordinatorLayout) rootView, btnBackTasksOfGoal,
          btnEditCategoriesTaskOfGoal, btnEditTasksOfGoal, btnReadMoreDescriptionGoal,
          butAddTaskOfGoal, cardCategoryGoal, cardProgressGoalDetail, cardQualityGoal,
          chipsCategoryTaskOfGoal, collapsingToolbarGoalDetail, imgAddProgressGoalScreen,
          imgGoalScreen, infoTasksOfGoal, layoutDescriptionGoalScreen, layoutImgGoal,
          layoutTasksOfGoal, linearProgressGoalScreen, linearProgressTasksOfGoal,
          linearRewardGoalScreen, pBarGoalDeadlineProgress, pBarGoalProgressScreen,
          pBarTasksOfGoal, recyclerTasksOfGoal, textCategoryGoal, textCountProgressTasksOfGoal,
          textDeadlineGoalScreen, textDescriptionGoal, textGoalProgressScreen, textGoalScreen,
          textInfoTasksOfGoal, textLeftDaysDeadlineGoal, textPercentProgressDeadlineGoal,
          textPercentProgressTasksOfGoal, textProgressPercentGoalScreen, textQualityGoalScreen,
          textRewardGoalScreen, titleDeadlineGoalScreen, txtInfoSubscriptionTasksOfGoal);
    }
    // Runs only after a break. getResourceName turns the int id into its package:type/entry name,
    // and it throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it. The message ends
    // with the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
