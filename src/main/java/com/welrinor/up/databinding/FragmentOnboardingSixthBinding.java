/*
 * Gives typed access to R.layout.fragment_onboarding_sixth and its three views: a pressable
 * button, a PressableCardView and a RecyclerView. Both inflate overloads build the layout and end
 * in bind. bind resolves all three views in order, and it throws before any object is built if one
 * of them is missing.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;
import com.welrinor.up.custom.PressableMaterialButton;

public final class FragmentOnboardingSixthBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the view handed to bind, so the layout must have a
   * LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressableMaterialButton btnFinishOnboarding;

  @NonNull
  public final PressableCardView cardSwitchNotificationAllow;

  @NonNull
  public final RecyclerView rViewOnboardingAboutOptions;

  /**
   * Only bind calls this constructor, after every view reference has been confirmed non-null.
   */
  private FragmentOnboardingSixthBinding(@NonNull LinearLayout rootView,
      @NonNull PressableMaterialButton btnFinishOnboarding,
      @NonNull PressableCardView cardSwitchNotificationAllow,
      @NonNull RecyclerView rViewOnboardingAboutOptions) {
    this.rootView = rootView;
    this.btnFinishOnboarding = btnFinishOnboarding;
    this.cardSwitchNotificationAllow = cardSwitchNotificationAllow;
    this.rViewOnboardingAboutOptions = rViewOnboardingAboutOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSixthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the layout gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSixthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root. With true it would
    // return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_onboarding_sixth, parent, false);
    // A null parent combined with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSixthBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnFinishOnboarding;
      PressableMaterialButton btnFinishOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishOnboarding == null) {
        break missingId;
      }

      id = R.id.cardSwitchNotificationAllow;
      PressableCardView cardSwitchNotificationAllow = ViewBindings.findChildViewById(rootView, id);
      if (cardSwitchNotificationAllow == null) {
        break missingId;
      }

      id = R.id.rViewOnboardingAboutOptions;
      RecyclerView rViewOnboardingAboutOptions = ViewBindings.findChildViewById(rootView, id);
      if (rViewOnboardingAboutOptions == null) {
        break missingId;
      }

      // Reached only once btnFinishOnboarding, cardSwitchNotificationAllow and
      // rViewOnboardingAboutOptions are all found.
      return new FragmentOnboardingSixthBinding((LinearLayout) rootView, btnFinishOnboarding,
          cardSwitchNotificationAllow, rViewOnboardingAboutOptions);
    }
    // id holds the first id whose lookup failed. For example, if the card is missing, the message
    // names R.id.cardSwitchNotificationAllow, even if the RecyclerView is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
