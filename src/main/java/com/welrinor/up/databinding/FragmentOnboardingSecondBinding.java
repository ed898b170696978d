/*
 * Wraps the layout R.layout.fragment_onboarding_second in an object with typed, final references
 * to its two pressable buttons, an ImageView, a ConstraintLayout and a RecyclerView. Callers get
 * an instance in one of two ways. They can call inflate, which builds the layout, optionally adds
 * it to a parent, and then passes the new root to bind. Or they can call bind directly on a view
 * that is already inflated. Because bind looks up every view before it builds the object, an
 * instance only exists when all five were found.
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

public final class FragmentOnboardingSecondBinding implements ViewBinding {
  /**
   * Root of the layout, which getRoot returns. bind casts the view it is given to LinearLayout, so
   * the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressableMaterialButton btnAddCategoryOnboarding;

  @NonNull
  public final PressableMaterialButton btnNextSecondOnboarding;

  @NonNull
  public final ImageView imgPreviewSecondOnboarding;

  @NonNull
  public final ConstraintLayout layoutImgPreviewSecondOnboarding;

  @NonNull
  public final RecyclerView rViewCategoryOnboarding;

  /**
   * Private, so the only way to create an instance is through bind, which has already checked
   * every argument against null.
   */
  private FragmentOnboardingSecondBinding(@NonNull LinearLayout rootView,
      @NonNull PressableMaterialButton btnAddCategoryOnboarding,
      @NonNull PressableMaterialButton btnNextSecondOnboarding,
      @NonNull ImageView imgPreviewSecondOnboarding,
      @NonNull ConstraintLayout layoutImgPreviewSecondOnboarding,
      @NonNull RecyclerView rViewCategoryOnboarding) {
    this.rootView = rootView;
    this.btnAddCategoryOnboarding = btnAddCategoryOnboarding;
    this.btnNextSecondOnboarding = btnNextSecondOnboarding;
    this.imgPreviewSecondOnboarding = imgPreviewSecondOnboarding;
    this.layoutImgPreviewSecondOnboarding = layoutImgPreviewSecondOnboarding;
    this.rViewCategoryOnboarding = rViewCategoryOnboarding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params, and the view is not attached here.
    // Attaching is done by hand below, which means bind always gets the layout root rather than
    // the parent the inflater would return with attachToRoot true.
    View root = inflater.inflate(R.layout.fragment_onboarding_second, parent, false);
    // If attachToParent is true, parent must be non-null, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSecondBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAddCategoryOnboarding;
      PressableMaterialButton btnAddCategoryOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCategoryOnboarding == null) {
        break missingId;
      }

      id = R.id.btnNextSecondOnboarding;
      PressableMaterialButton btnNextSecondOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnNextSecondOnboarding == null) {
        break missingId;
      }

      id = R.id.imgPreviewSecondOnboarding;
      ImageView imgPreviewSecondOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewSecondOnboarding == null) {
        break missingId;
      }

      id = R.id.layoutImgPreviewSecondOnboarding;
      ConstraintLayout layoutImgPreviewSecondOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgPreviewSecondOnboarding == null) {
        break missingId;
      }

      id = R.id.rViewCategoryOnboarding;
      RecyclerView rViewCategoryOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (rViewCategoryOnboarding == null) {
        break missingId;
      }

      // Reached only when all five lookups have returned a view. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentOnboardingSecondBinding((LinearLayout) rootView, btnAddCategoryOnboarding,
          btnNextSecondOnboarding, imgPreviewSecondOnboarding, layoutImgPreviewSecondOnboarding,
          rViewCategoryOnboarding);
    }
    // For example, if btnAddCategoryOnboarding is found but btnNextSecondOnboarding is not, id
    // still holds R.id.btnNextSecondOnboarding. The message then names that resource, and the
    // remaining views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
