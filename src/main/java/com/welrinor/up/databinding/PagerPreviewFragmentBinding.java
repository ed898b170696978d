/*
 * Binds the pager_preview_fragment layout: a ConstraintLayout root holding a ViewPager2 for
 * preview pages, a page indicator view, and a linear container with a login or sign-up button and
 * a button to continue without login. inflate builds the tree and passes its root to bind, which
 * looks up all five children in a fixed order and builds the instance only when every one is
 * found. The fields are final and public, so a fragment holding this binding wires the pager,
 * indicator and buttons straight through them.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.rd.PageIndicatorView;
import com.welrinor.up.R;

public final class PagerPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLoginOrSignUp;

  @NonNull
  public final MaterialButton btnOnboardingWithoutLogin;

  /**
   * Held alongside the two buttons; bind does not check that the buttons actually sit inside this
   * container, only that each id exists under the root.
   */
  @NonNull
  public final LinearLayout linearButtonsOnboarding;

  @NonNull
  public final PageIndicatorView pageIndicatorPreview;

  @NonNull
  public final ViewPager2 viewPagerPreview;

  private PagerPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLoginOrSignUp, @NonNull MaterialButton btnOnboardingWithoutLogin,
      @NonNull LinearLayout linearButtonsOnboarding, @NonNull PageIndicatorView pageIndicatorPreview,
      @NonNull ViewPager2 viewPagerPreview) {
    this.rootView = rootView;
    this.btnLoginOrSignUp = btnLoginOrSignUp;
    this.btnOnboardingWithoutLogin = btnOnboardingWithoutLogin;
    this.linearButtonsOnboarding = linearButtonsOnboarding;
    this.pageIndicatorPreview = pageIndicatorPreview;
    this.viewPagerPreview = viewPagerPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only gives the root its layout params; the root is attached by hand
    // afterwards so bind always receives the root and not the parent.
    View root = inflater.inflate(R.layout.pager_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerPreviewFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_login_or_sign_up;
      MaterialButton btnLoginOrSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOrSignUp == null) {
        break missingId;
      }

      id = R.id.btn_onboarding_without_login;
      MaterialButton btnOnboardingWithoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOnboardingWithoutLogin == null) {
        break missingId;
      }

      id = R.id.linear_buttons_onboarding;
      LinearLayout linearButtonsOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (linearButtonsOnboarding == null) {
        break missingId;
      }

      id = R.id.pageIndicatorPreview;
      // The result is cast to PageIndicatorView on assignment, so a different view type under this
      // id throws ClassCastException rather than taking the missing-id path.
      PageIndicatorView pageIndicatorPreview = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorPreview == null) {
        break missingId;
      }

      id = R.id.viewPagerPreview;
      ViewPager2 viewPagerPreview = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPreview == null) {
        break missingId;
      }

      return new PagerPreviewFragmentBinding((ConstraintLayout) rootView, btnLoginOrSignUp,
          btnOnboardingWithoutLogin, linearButtonsOnboarding, pageIndicatorPreview,
          viewPagerPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
