/*
 * Gives typed access to the views of the fragment_onboarding layout: two pressable cards, a card
 * holding a progress text, a top LinearLayout, a linear progress indicator, a TextView and a
 * ViewPager2. The static inflate overloads create the view tree from that layout and always finish
 * in bind. Bind checks that each of the seven views is present under the given root before it
 * builds the object, so code that holds an instance can use every field without null checks.
 * getRoot hands back the LinearLayout root that the caller installs on screen.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressableCardView btnBackOnboarding;

  @NonNull
  public final PressableCardView btnCloseOnboarding;

  @NonNull
  public final MaterialCardView cardTextProgressOnboarding;

  @NonNull
  public final LinearLayout layoutTopOnboarding;

  @NonNull
  public final LinearProgressIndicator pBarOnboarding;

  @NonNull
  public final TextView txtProgressOnboarding;

  @NonNull
  public final ViewPager2 vPagerOnboarding;

  /**
   * Called only from bind once all seven lookups have succeeded, so no field can be null after
   * construction.
   */
  private FragmentOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull PressableCardView btnBackOnboarding,
      @NonNull PressableCardView btnCloseOnboarding,
      @NonNull MaterialCardView cardTextProgressOnboarding,
      @NonNull LinearLayout layoutTopOnboarding,
      @NonNull LinearProgressIndicator pBarOnboarding, @NonNull TextView txtProgressOnboarding,
      @NonNull ViewPager2 vPagerOnboarding) {
    this.rootView = rootView;
    this.btnBackOnboarding = btnBackOnboarding;
    this.btnCloseOnboarding = btnCloseOnboarding;
    this.cardTextProgressOnboarding = cardTextProgressOnboarding;
    this.layoutTopOnboarding = layoutTopOnboarding;
    this.pBarOnboarding = pBarOnboarding;
    this.txtProgressOnboarding = txtProgressOnboarding;
    this.vPagerOnboarding = vPagerOnboarding;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowed from View by the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the result is never
   * attached anywhere.
   */
  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching is done by hand below, and when
    // attachToParent is true a null parent cannot be used.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only on those from inflate; if, for example,
   * pBarOnboarding were absent, the first four lookups would pass and the exception would name
   * that id.
   */
  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBackOnboarding;
      PressableCardView btnBackOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnBackOnboarding == null) {
        break missingId;
      }

      id = R.id.btnCloseOnboarding;
      PressableCardView btnCloseOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseOnboarding == null) {
        break missingId;
      }

      id = R.id.cardTextProgressOnboarding;
      MaterialCardView cardTextProgressOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (cardTextProgressOnboarding == null) {
        break missingId;
      }

      id = R.id.layoutTopOnboarding;
      LinearLayout layoutTopOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopOnboarding == null) {
        break missingId;
      }

      id = R.id.pBarOnboarding;
      LinearProgressIndicator pBarOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (pBarOnboarding == null) {
        break missingId;
      }

      id = R.id.txtProgressOnboarding;
      TextView txtProgressOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressOnboarding == null) {
        break missingId;
      }

      id = R.id.vPagerOnboarding;
      ViewPager2 vPagerOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (vPagerOnboarding == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException even when all
      // children were found.
      return new FragmentOnboardingBinding((LinearLayout) rootView, btnBackOnboarding,
          btnCloseOnboarding, cardTextProgressOnboarding, layoutTopOnboarding, pBarOnboarding,
          txtProgressOnboarding, vPagerOnboarding);
    }
    // Only the break path reaches here, with id left at the failed lookup; the message carries the
    // resource name, not the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
