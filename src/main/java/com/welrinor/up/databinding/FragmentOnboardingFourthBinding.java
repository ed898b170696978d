/*
 * Provides typed final references to the views of the fragment_onboarding_fourth layout: two
 * pressable buttons, an ImageView, a ConstraintLayout and a RecyclerView under a LinearLayout
 * root. Inflate creates the tree from the layout and passes it to bind, which may also be called
 * directly on a tree inflated elsewhere. Bind resolves the five children in declaration order and
 * either builds the object with all of them or throws naming the first one it could not find.
 * getRoot returns the root for the caller to put on screen.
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

public final class FragmentOnboardingFourthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressableMaterialButton btnAddHabitsOnboarding;

  @NonNull
  public final PressableMaterialButton btnNextFourthOnboarding;

  @NonNull
  public final ImageView imgPreviewFourthOnboarding;

  @NonNull
  public final ConstraintLayout layoutImgPreviewFourthOnboarding;

  @NonNull
  public final RecyclerView rViewHabitsOnboarding;

  /**
   * Only bind calls this, and only with five non-null views plus the root.
   */
  private FragmentOnboardingFourthBinding(@NonNull LinearLayout rootView,
      @NonNull PressableMaterialButton btnAddHabitsOnboarding,
      @NonNull PressableMaterialButton btnNextFourthOnboarding,
      @NonNull ImageView imgPreviewFourthOnboarding,
      @NonNull ConstraintLayout layoutImgPreviewFourthOnboarding,
      @NonNull RecyclerView rViewHabitsOnboarding) {
    this.rootView = rootView;
    this.btnAddHabitsOnboarding = btnAddHabitsOnboarding;
    this.btnNextFourthOnboarding = btnNextFourthOnboarding;
    this.imgPreviewFourthOnboarding = imgPreviewFourthOnboarding;
    this.layoutImgPreviewFourthOnboarding = layoutImgPreviewFourthOnboarding;
    this.rViewHabitsOnboarding = rViewHabitsOnboarding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned root stays detached.
   */
  @NonNull
  public static FragmentOnboardingFourthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false gives the root that parent's layout params; the
    // explicit addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_fourth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A tree lacking layoutImgPreviewFourthOnboarding passes three lookups and fails on the fourth,
   * so later views such as rViewHabitsOnboarding are never looked up.
   */
  @NonNull
  public static FragmentOnboardingFourthBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAddHabitsOnboarding;
      PressableMaterialButton btnAddHabitsOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnAddHabitsOnboarding == null) {
        break missingId;
      }

      id = R.id.btnNextFourthOnboarding;
      PressableMaterialButton btnNextFourthOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnNextFourthOnboarding == null) {
        break missingId;
      }

      id = R.id.imgPreviewFourthOnboarding;
      ImageView imgPreviewFourthOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewFourthOnboarding == null) {
        break missingId;
      }

      id = R.id.layoutImgPreviewFourthOnboarding;
      ConstraintLayout layoutImgPreviewFourthOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgPreviewFourthOnboarding == null) {
        break missingId;
      }

      id = R.id.rViewHabitsOnboarding;
      RecyclerView rViewHabitsOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (rViewHabitsOnboarding == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new FragmentOnboardingFourthBinding((LinearLayout) rootView, btnAddHabitsOnboarding,
          btnNextFourthOnboarding, imgPreviewFourthOnboarding, layoutImgPreviewFourthOnboarding,
          rViewHabitsOnboarding);
    }
    // Reached only after a break, with id left at the missing view; getResourceName yields its
    // package:type/name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
