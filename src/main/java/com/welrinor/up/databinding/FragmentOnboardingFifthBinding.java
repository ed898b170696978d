/*
 * Binds the views of the fragment_onboarding_fifth layout to typed final fields: two pressable
 * buttons, an ImageView inside a ConstraintLayout, a LinearLayout and a RecyclerView. Callers use
 * inflate to build the view tree from the layout, or bind to wrap a tree they already have;
 * inflate always goes through bind. Bind looks up the six required views one by one, stops at the
 * first one it cannot find, and only then constructs the object, so a bound instance never has a
 * null field. getRoot exposes the LinearLayout root for display.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;
import com.welrinor.up.custom.PressableMaterialButton;

public final class FragmentOnboardingFifthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressableMaterialButton btnAddGoalsOnboarding;

  @NonNull
  public final PressableMaterialButton btnNextFifthOnboarding;

  @NonNull
  public final ImageView imgPreviewFifthOnboarding;

  @NonNull
  public final LinearLayout layoutBtnAboutSmartGoalOnboarding;

  @NonNull
  public final ConstraintLayout layoutImgPreviewFifthOnboarding;

  @NonNull
  public final RecyclerView rViewGoalsOnboarding;

  /**
   * Only bind reaches this constructor, after every lookup has produced a view.
   */
  private FragmentOnboardingFifthBinding(@NonNull LinearLayout rootView,
      @NonNull PressableMaterialButton btnAddGoalsOnboarding,
      @NonNull PressableMaterialButton btnNextFifthOnboarding,
      @NonNull ImageView imgPreviewFifthOnboarding,
      @NonNull LinearLayout layoutBtnAboutSmartGoalOnboarding,
      @NonNull ConstraintLayout layoutImgPreviewFifthOnboarding,
      @NonNull RecyclerView rViewGoalsOnboarding) {
    this.rootView = rootView;
    this.btnAddGoalsOnboarding = btnAddGoalsOnboarding;
    this.btnNextFifthOnboarding = btnNextFifthOnboarding;
    this.imgPreviewFifthOnboarding = imgPreviewFifthOnboarding;
    this.layoutBtnAboutSmartGoalOnboarding = layoutBtnAboutSmartGoalOnboarding;
    this.layoutImgPreviewFifthOnboarding = layoutImgPreviewFifthOnboarding;
    this.rViewGoalsOnboarding = rViewGoalsOnboarding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params come from the layout
   * alone.
   */
  @NonNull
  public static FragmentOnboardingFifthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFifthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false while still passing the parent lets the parent's layout
    // params apply; attaching happens in the branch below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_fifth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order the fields are declared; for example, a tree missing both
   * imgPreviewFifthOnboarding and rViewGoalsOnboarding fails on imgPreviewFifthOnboarding, the
   * third lookup, because the search stops at the first gap.
   */
  @NonNull
  public static FragmentOnboardingFifthBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAddGoalsOnboarding;
      PressableMaterialButton btnAddGoalsOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGoalsOnboarding == null) {
        break missingId;
      }

      id = R.id.btnNextFifthOnboarding;
      PressableMaterialButton btnNextFifthOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnNextFifthOnboarding == null) {
        break missingId;
      }

      id = R.id.imgPreviewFifthOnboarding;
      ImageView imgPreviewFifthOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewFifthOnboarding == null) {
        break missingId;
      }

      id = R.id.layoutBtnAboutSmartGoalOnboarding;
      LinearLayout layoutBtnAboutSmartGoalOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnAboutSmartGoalOnboarding == null) {
        break missingId;
      }

      id = R.id.layoutImgPreviewFifthOnboarding;
      ConstraintLayout layoutImgPreviewFifthOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgPreviewFifthOnboarding == null) {
        break missingId;
      }

      id = R.id.rViewGoalsOnboarding;
      RecyclerView rViewGoalsOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (rViewGoalsOnboarding == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentOnboardingFifthBinding((LinearLayout) rootView, btnAddGoalsOnboarding,
          btnNextFifthOnboarding, imgPreviewFifthOnboarding, layoutBtnAboutSmartGoalOnboarding,
          layoutImgPreviewFifthOnboarding, rViewGoalsOnboarding);
    }
    // id still holds the value from the failed step, and getResourceName gives its full
    // package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
