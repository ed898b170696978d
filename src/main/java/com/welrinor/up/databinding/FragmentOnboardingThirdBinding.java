/*
 * Binds R.layout.fragment_onboarding_third to typed fields for two pressable buttons, an
 * ImageView, a ConstraintLayout and a RecyclerView. An instance comes either from inflate, which
 * inflates the layout, optionally attaches it and then delegates to bind, or from bind applied to
 * an existing view. bind checks all five views before constructing anything, so a missing view
 * surfaces as a NullPointerException, not as a null field.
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

public final class FragmentOnboardingThirdBinding implements ViewBinding {
  /**
   * Top of the layout, as returned by getRoot. It must be a LinearLayout, because bind casts to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressableMaterialButton btnAddTasksOnboarding;

  @NonNull
  public final PressableMaterialButton btnNextThirdOnboarding;

  @NonNull
  public final ImageView imgPreviewThirdOnboarding;

  @NonNull
  public final ConstraintLayout layoutImgPreviewThirdOnboarding;

  @NonNull
  public final RecyclerView rViewTasksOnboarding;

  /**
   * Private, so bind is the only entry point, and by the time it calls this constructor each
   * argument is known to be non-null.
   */
  private FragmentOnboardingThirdBinding(@NonNull LinearLayout rootView,
      @NonNull PressableMaterialButton btnAddTasksOnboarding,
      @NonNull PressableMaterialButton btnNextThirdOnboarding,
      @NonNull ImageView imgPreviewThirdOnboarding,
      @NonNull ConstraintLayout layoutImgPreviewThirdOnboarding,
      @NonNull RecyclerView rViewTasksOnboarding) {
    this.rootView = rootView;
    this.btnAddTasksOnboarding = btnAddTasksOnboarding;
    this.btnNextThirdOnboarding = btnNextThirdOnboarding;
    this.imgPreviewThirdOnboarding = imgPreviewThirdOnboarding;
    this.layoutImgPreviewThirdOnboarding = layoutImgPreviewThirdOnboarding;
    this.rViewTasksOnboarding = rViewTasksOnboarding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-based layout params and no attaching; the caller decides where
    // the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives back the layout root even when a parent is passed.
    // That root is what bind needs, and attaching, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_onboarding_third, parent, false);
    // attachToParent true requires a non-null parent, or calling addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingThirdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAddTasksOnboarding;
      PressableMaterialButton btnAddTasksOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTasksOnboarding == null) {
        break missingId;
      }

      id = R.id.btnNextThirdOnboarding;
      PressableMaterialButton btnNextThirdOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnNextThirdOnboarding == null) {
        break missingId;
      }

      id = R.id.imgPreviewThirdOnboarding;
      ImageView imgPreviewThirdOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewThirdOnboarding == null) {
        break missingId;
      }

      id = R.id.layoutImgPreviewThirdOnboarding;
      ConstraintLayout layoutImgPreviewThirdOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgPreviewThirdOnboarding == null) {
        break missingId;
      }

      id = R.id.rViewTasksOnboarding;
      RecyclerView rViewTasksOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (rViewTasksOnboarding == null) {
        break missingId;
      }

      // Only reached when all five views were found. A root that is not a LinearLayout fails at
      // this cast with ClassCastException.
      return new FragmentOnboardingThirdBinding((LinearLayout) rootView, btnAddTasksOnboarding,
          btnNextThirdOnboarding, imgPreviewThirdOnboarding, layoutImgPreviewThirdOnboarding,
          rViewTasksOnboarding);
    }
    // For example, if imgPreviewThirdOnboarding is missing, the two buttons have already been
    // found, id holds R.id.imgPreviewThirdOnboarding, and the layout and RecyclerView lookups are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
