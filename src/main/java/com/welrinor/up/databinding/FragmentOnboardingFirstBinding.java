/*
 * Exposes the views of the fragment_onboarding_first layout as typed final fields: two pressable
 * buttons, a LinearLayout, an ImageView and a TextView. Unlike a LinearLayout-rooted layout, this
 * one has a ConstraintLayout root, which getRoot returns. The inflate overloads build the tree and
 * pass it to bind, which resolves the five required children in order and builds the object only
 * when all are present.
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

import com.welrinor.up.R;
import com.welrinor.up.custom.PressableMaterialButton;

public final class FragmentOnboardingFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressableMaterialButton btnAuthOnboarding;

  @NonNull
  public final PressableMaterialButton btnStartOnboarding;

  @NonNull
  public final LinearLayout layoutBottomOnboarding;

  @NonNull
  public final ImageView logoOnboarding;

  @NonNull
  public final TextView txtTitleOnboarding;

  private FragmentOnboardingFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressableMaterialButton btnAuthOnboarding,
      @NonNull PressableMaterialButton btnStartOnboarding,
      @NonNull LinearLayout layoutBottomOnboarding, @NonNull ImageView logoOnboarding,
      @NonNull TextView txtTitleOnboarding) {
    this.rootView = rootView;
    this.btnAuthOnboarding = btnAuthOnboarding;
    this.btnStartOnboarding = btnStartOnboarding;
    this.layoutBottomOnboarding = layoutBottomOnboarding;
    this.logoOnboarding = logoOnboarding;
    this.txtTitleOnboarding = txtTitleOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the view is not attached and gets no parent layout params.
   */
  @NonNull
  public static FragmentOnboardingFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only shapes layout params; the branch below attaches it, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_onboarding_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If, for example, only logoOnboarding is missing, the first three lookups pass and the fourth
   * breaks out with its id.
   */
  @NonNull
  public static FragmentOnboardingFirstBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAuthOnboarding;
      PressableMaterialButton btnAuthOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthOnboarding == null) {
        break missingId;
      }

      id = R.id.btnStartOnboarding;
      PressableMaterialButton btnStartOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnStartOnboarding == null) {
        break missingId;
      }

      id = R.id.layoutBottomOnboarding;
      LinearLayout layoutBottomOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomOnboarding == null) {
        break missingId;
      }

      id = R.id.logoOnboarding;
      ImageView logoOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (logoOnboarding == null) {
        break missingId;
      }

      id = R.id.txtTitleOnboarding;
      TextView txtTitleOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleOnboarding == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout here, or the cast throws ClassCastException.
      return new FragmentOnboardingFirstBinding((ConstraintLayout) rootView, btnAuthOnboarding,
          btnStartOnboarding, layoutBottomOnboarding, logoOnboarding, txtTitleOnboarding);
    }
    // Only the break path gets here; id is the failed lookup's id, turned into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
