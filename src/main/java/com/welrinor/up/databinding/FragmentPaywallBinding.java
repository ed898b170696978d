/*
 * Gathers the views of the paywall layout resource into one object of typed, non-null fields. A
 * caller either inflates the layout through one of the two inflate methods, which pass the new
 * root to bind, or hands an already inflated root straight to bind. bind looks up each required id
 * under the root and calls the private constructor only after all of them are found, so a built
 * object has every field set. The root itself must be a FrameLayout because bind casts it, and
 * getRoot returns that same root.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. Every field is
 * final and set once by the constructor, so the set of views an instance refers to does not change
 * for its lifetime.
 */
public final class FragmentPaywallBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final MaterialCardView btnBuySubscription;

  @NonNull
  public final MaterialCardView btnBuySubscriptionWebsite;

  /**
   * Unlike the other buttons, this one is the app's own PressableCardView, so the view with this
   * id in the layout must be that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final PressableCardView btnCancelPaywall;

  @NonNull
  public final MaterialCardView btnPrivacyPolicy;

  @NonNull
  public final MaterialCardView btnRestorePurchases;

  @NonNull
  public final MaterialCardView btnSendFeedback;

  @NonNull
  public final MaterialCardView btnTariffForever;

  @NonNull
  public final MaterialCardView btnTermsOfUse;

  @NonNull
  public final MaterialCardView cardAlreadyHaveSubscription;

  @NonNull
  public final CheckBox checkLifetimeTariff;

  @NonNull
  public final CheckBox checkMonthTariff;

  @NonNull
  public final CheckBox checkYearTariff;

  @NonNull
  public final LinearLayout constLayoutMonthTariff;

  @NonNull
  public final LinearLayout constLayoutYearTariff;

  @NonNull
  public final LinearLayout layoutTariffForever;

  @NonNull
  public final LinearLayout llTableContainer;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final NestedScrollView mainContainerPaywall;

  @NonNull
  public final ImageView pBarLoadingOverlay;

  @NonNull
  public final RecyclerView recyclerReviewsPaywall;

  @NonNull
  public final TextView textInfoCheckedTariff;

  @NonNull
  public final TextView textItemPriceDivideMonthYearTariff;

  @NonNull
  public final TextView textItemPriceForeverTariff;

  @NonNull
  public final TextView textItemPriceMonthTariff;

  @NonNull
  public final TextView textItemPriceProfitYearTariff;

  @NonNull
  public final TextView textItemPriceYearTariff;

  @NonNull
  public final TextView txtBuySubscription;

  @NonNull
  public final TextView txtBuySubscriptionTrial;

  @NonNull
  public final TextView txtDescriptionTrial;

  @NonNull
  public final TextView txtReviewTitle;

  private FragmentPaywallBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull MaterialCardView btnBuySubscription,
      @NonNull MaterialCardView btnBuySubscriptionWebsite,
      @NonNull PressableCardView btnCancelPaywall, @NonNull MaterialCardView btnPrivacyPolicy,
      @NonNull MaterialCardView btnRestorePurchases, @NonNull MaterialCardView btnSendFeedback,
      @NonNull MaterialCardView btnTariffForever, @NonNull MaterialCardView btnTermsOfUse,
      @NonNull MaterialCardView cardAlreadyHaveSubscription, @NonNull CheckBox checkLifetimeTariff,
      @NonNull CheckBox checkMonthTariff, @NonNull CheckBox checkYearTariff,
      @NonNull LinearLayout constLayoutMonthTariff, @NonNull LinearLayout constLayoutYearTariff,
      @NonNull LinearLayout layoutTariffForever, @NonNull LinearLayout llTableContainer,
      @NonNull FrameLayout loadingOverlay, @NonNull NestedScrollView mainContainerPaywall,
      @NonNull ImageView pBarLoadingOverlay, @NonNull RecyclerView recyclerReviewsPaywall,
      @NonNull TextView textInfoCheckedTariff, @NonNull TextView textItemPriceDivideMonthYearTariff,
      @NonNull TextView textItemPriceForeverTariff, @NonNull TextView textItemPriceMonthTariff,
      @NonNull TextView textItemPriceProfitYearTariff, @NonNull TextView textItemPriceYearTariff,
      @NonNull TextView txtBuySubscription, @NonNull TextView txtBuySubscriptionTrial,
      @NonNull TextView txtDescriptionTrial, @NonNull TextView txtReviewTitle) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnBuySubscription = btnBuySubscription;
    this.btnBuySubscriptionWebsite = btnBuySubscriptionWebsite;
    this.btnCancelPaywall = btnCancelPaywall;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRestorePurchases = btnRestorePurchases;
    this.btnSendFeedback = btnSendFeedback;
    this.btnTariffForever = btnTariffForever;
    this.btnTermsOfUse = btnTermsOfUse;
    this.cardAlreadyHaveSubscription = cardAlreadyHaveSubscription;
    this.checkLifetimeTariff = checkLifetimeTariff;
    this.checkMonthTariff = checkMonthTariff;
    this.checkYearTariff = checkYearTariff;
    this.constLayoutMonthTariff = constLayoutMonthTariff;
    this.constLayoutYearTariff = constLayoutYearTariff;
    this.layoutTariffForever = layoutTariffForever;
    this.llTableContainer = llTableContainer;
    this.loadingOverlay = loadingOverlay;
    this.mainContainerPaywall = mainContainerPaywall;
    this.pBarLoadingOverlay = pBarLoadingOverlay;
    this.recyclerReviewsPaywall = recyclerReviewsPaywall;
    this.textInfoCheckedTariff = textInfoCheckedTariff;
    this.textItemPriceDivideMonthYearTariff = textItemPriceDivideMonthYearTariff;
    this.textItemPriceForeverTariff = textItemPriceForeverTariff;
    this.textItemPriceMonthTariff = textItemPriceMonthTariff;
    this.textItemPriceProfitYearTariff = textItemPriceProfitYearTariff;
    this.textItemPriceYearTariff = textItemPriceYearTariff;
    this.txtBuySubscription = txtBuySubscription;
    this.txtBuySubscriptionTrial = txtBuySubscriptionTrial;
    this.txtDescriptionTrial = txtDescriptionTrial;
    this.txtReviewTitle = txtReviewTitle;
  }

  /**
   * Returns the very view given to bind, already cast to FrameLayout there, so no further check
   * happens here.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater cannot
   * resolve the root's layout attributes against a container, so use the three-argument form when
   * a parent is known.
   */
  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * then called on it directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false for attaching, so the inflater returns the layout root itself
    // rather than the parent, yet a non-null parent still supplies layout params. Attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the ids below. The root's own type is checked only by
   * the FrameLayout cast at the end, which throws ClassCastException after all lookups have
   * succeeded.
   */
  @NonNull
  public static FragmentPaywallBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the block
    // and its id is reported in the exception below.
    int id;
    // id is declared outside the labeled block, so the value it held at the failing step is still
    // readable after a break. The block ends in a return, so the code after it runs only through a
    // break.
    missingId: {
      id = R.id.bottomContainer;
      // findChildViewById is generic, so the found view is cast to the declared local type at this
      // assignment. A view with the right id but a different class throws ClassCastException here
      // instead of leading to the missing-id exception.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, and that order decides which id gets
      // reported. For example, if both btnPrivacyPolicy and txtReviewTitle are absent, the loop
      // breaks at btnPrivacyPolicy and only that name appears in the message.
      id = R.id.btnBuySubscription;
      MaterialCardView btnBuySubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySubscription == null) {
        break missingId;
      }

      id = R.id.btnBuySubscriptionWebsite;
      MaterialCardView btnBuySubscriptionWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySubscriptionWebsite == null) {
        break missingId;
      }

      id = R.id.btnCancelPaywall;
      // Assigned to PressableCardView rather than MaterialCardView, so the layout must declare
      // this id with that custom class.
      PressableCardView btnCancelPaywall = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPaywall == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      MaterialCardView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnRestorePurchases;
      MaterialCardView btnRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (btnRestorePurchases == null) {
        break missingId;
      }

      id = R.id.btnSendFeedback;
      MaterialCardView btnSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFeedback == null) {
        break missingId;
      }

      id = R.id.btnTariffForever;
      MaterialCardView btnTariffForever = ViewBindings.findChildViewById(rootView, id);
      if (btnTariffForever == null) {
        break missingId;
      }

      id = R.id.btnTermsOfUse;
      MaterialCardView btnTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfUse == null) {
        break missingId;
      }

      id = R.id.cardAlreadyHaveSubscription;
      MaterialCardView cardAlreadyHaveSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cardAlreadyHaveSubscription == null) {
        break missingId;
      }

      id = R.id.checkLifetimeTariff;
      CheckBox checkLifetimeTariff = ViewBindings.findChildViewById(rootView, id);
      if (checkLifetimeTariff == null) {
        break missingId;
      }

      id = R.id.checkMonthTariff;
      CheckBox checkMonthTariff = ViewBindings.findChildViewById(rootView, id);
      if (checkMonthTariff == null) {
        break missingId;
      }

      id = R.id.checkYearTariff;
      CheckBox checkYearTariff = ViewBindings.findChildViewById(rootView, id);
      if (checkYearTariff == null) {
        break missingId;
      }

      id = R.id.constLayoutMonthTariff;
      LinearLayout constLayoutMonthTariff = ViewBindings.findChildViewById(rootView, id);
      if (constLayoutMonthTariff == null) {
        break missingId;
      }

      id = R.id.constLayoutYearTariff;
      LinearLayout constLayoutYearTariff = ViewBindings.findChildViewById(rootView, id);
      if (constLayoutYearTariff == null) {
        break missingId;
      }

      id = R.id.layoutTariffForever;
      LinearLayout layoutTariffForever = ViewBindings.findChildViewById(rootView, id);
      if (layoutTariffForever == null) {
        break missingId;
      }

      id = R.id.llTableContainer;
      LinearLayout llTableContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTableContainer == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      // A FrameLayout nested under the root, separate from rootView, which is also a FrameLayout
      // but is never looked up by id here.
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.mainContainerPaywall;
      // The scroll container is resolved like any other child. Its descendants are also found
      // directly from rootView, because the search covers the whole subtree, not just direct
      // children.
      NestedScrollView mainContainerPaywall = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerPaywall == null) {
        break missingId;
      }

      id = R.id.pBarLoadingOverlay;
      ImageView pBarLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (pBarLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.recyclerReviewsPaywall;
      RecyclerView recyclerReviewsPaywall = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReviewsPaywall == null) {
        break missingId;
      }

      id = R.id.textInfoCheckedTariff;
      TextView textInfoCheckedTariff = ViewBindings.findChildViewById(rootView, id);
      if (textInfoCheckedTariff == null) {
        break missingId;
      }

      id = R.id.textItemPriceDivideMonthYearTariff;
      TextView textItemPriceDivideMonthYearTariff = ViewBindings.findChildViewById(rootView, id);
      if (textItemPriceDivideMonthYearTariff == null) {
        break missingId;
      }

      id = R.id.textItemPriceForeverTariff;
      TextView textItemPriceForeverTariff = ViewBindings.findChildViewById(rootView, id);
      if (textItemPriceForeverTariff == null) {
        break missingId;
      }

      id = R.id.textItemPriceMonthTariff;
      TextView textItemPriceMonthTariff = ViewBindings.findChildViewById(rootView, id);
      if (textItemPriceMonthTariff == null) {
        break missingId;
      }

      id = R.id.textItemPriceProfitYearTariff;
      TextView textItemPriceProfitYearTariff = ViewBindings.findChildViewById(rootView, id);
      if (textItemPriceProfitYearTariff == null) {
        break missingId;
      }

      id = R.id.textItemPriceYearTariff;
      TextView textItemPriceYearTariff = ViewBindings.findChildViewById(rootView, id);
      if (textItemPriceYearTariff == null) {
        break missingId;
      }

      id = R.id.txtBuySubscription;
      TextView txtBuySubscription = ViewBindings.findChildViewById(rootView, id);
      if (txtBuySubscription == null) {
        break missingId;
      }

      id = R.id.txtBuySubscriptionTrial;
      TextView txtBuySubscriptionTrial = ViewBindings.findChildViewById(rootView, id);
      if (txtBuySubscriptionTrial == null) {
        break missingId;
      }

      id = R.id.txtDescriptionTrial;
      TextView txtDescriptionTrial = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionTrial == null) {
        break missingId;
      }

      id = R.id.txtReviewTitle;
      TextView txtReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewTitle == null) {
        break missingId;
      }

      // The cast runs only once every child is found. A root of any other class throws
      // ClassCastException here rather than the missing-view exception below.
      return new FragmentPaywallBinding((FrameLayout) rootView, bottomContainer,
          btnBuySubscription, btnBuySubscriptionWebsite, btnCancelPaywall, btnPrivacyPolicy,
          btnRestorePurchases, btnSendFeedback, btnTariffForever, btnTermsOfUse,
          cardAlreadyHaveSubscription, checkLifetimeTariff, checkMonthTariff, checkYearTariff,
          constLayoutMonthTariff, constLayoutYearTariff, layoutTariffForever, llTableContainer,
          loadingOverlay, mainContainerPaywall, pBarLoadingOverlay, recyclerReviewsPaywall,
          textInfoCheckedTariff, textItemPriceDivideMonthYearTariff, textItemPriceForeverTariff,
          textItemPriceMonthTariff, textItemPriceProfitYearTariff, textItemPriceYearTariff,
          txtBuySubscription, txtBuySubscriptionTrial, txtDescriptionTrial, txtReviewTitle);
    }
    // Reached only through a break, with id holding the first id that was not found.
    // getResourceName turns it into the full name in the form package:id/entry, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view to the caller, and no partially filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
