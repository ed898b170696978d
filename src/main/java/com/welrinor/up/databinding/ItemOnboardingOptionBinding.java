/*
 * Binds an onboarding option card whose root is a PressableCardView holding an image and a text
 * label. bind takes the root as cardOptionOnboarding, then looks up the two children by id and
 * throws on the first that is absent. The inflate overloads pass it the tree inflated from
 * item_onboarding_option.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

public final class ItemOnboardingOptionBinding implements ViewBinding {
  @NonNull
  private final PressableCardView rootView;

  /**
   * Same object as rootView; this field and getRoot both return the card.
   */
  @NonNull
  public final PressableCardView cardOptionOnboarding;

  @NonNull
  public final ImageView imgOptionOnboarding;

  @NonNull
  public final TextView txtOptionOnboarding;

  private ItemOnboardingOptionBinding(@NonNull PressableCardView rootView,
      @NonNull PressableCardView cardOptionOnboarding, @NonNull ImageView imgOptionOnboarding,
      @NonNull TextView txtOptionOnboarding) {
    this.rootView = rootView;
    this.cardOptionOnboarding = cardOptionOnboarding;
    this.imgOptionOnboarding = imgOptionOnboarding;
    this.txtOptionOnboarding = txtOptionOnboarding;
  }

  @Override
  @NonNull
  public PressableCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the card itself; parent only supplies its layout params
    // before addView.
    View root = inflater.inflate(R.layout.item_onboarding_option, parent, false);
    // Needs a non-null parent, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes first and sets no id, so a root of the wrong type throws
      // ClassCastException, not the missing-view error; id is assigned on every path that reaches
      // the throw.
      PressableCardView cardOptionOnboarding = (PressableCardView) rootView;

      id = R.id.imgOptionOnboarding;
      ImageView imgOptionOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (imgOptionOnboarding == null) {
        break missingId;
      }

      id = R.id.txtOptionOnboarding;
      TextView txtOptionOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionOnboarding == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as the card field.
      return new ItemOnboardingOptionBinding((PressableCardView) rootView, cardOptionOnboarding,
          imgOptionOnboarding, txtOptionOnboarding);
    }
    // For example, an absent image gives a message ending in id/imgOptionOnboarding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
