/*
 * Binds the profile screen layout to typed references for seventeen named child views, whose root
 * is a ScrollView. Callers either inflate R.layout.fragment_profile through one of the inflate
 * overloads, which then call bind, or pass an existing view hierarchy straight to bind. bind
 * checks every required id before it calls the private constructor, so a half-filled binding
 * cannot exist. The only shared state is the set of final fields, written once and read directly
 * by callers.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

/**
 * Several fields are declared as PressableCardView and others as MaterialCardView. The declared
 * type must match the view's class in the layout, because findChildViewById returns a generic type
 * that is assigned without a check here.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PressableCardView btnBackProfile;

  @NonNull
  public final MaterialCardView btnLinLayoutLevelSystem;

  @NonNull
  public final MaterialCardView btnLinLayoutLifeBalance;

  @NonNull
  public final PressableCardView btnLinLayoutProAccess;

  @NonNull
  public final MaterialCardView btnLinLayoutRateApp;

  @NonNull
  public final MaterialCardView btnLinLayoutSettingsApp;

  @NonNull
  public final MaterialCardView btnLinLayoutStatistics;

  @NonNull
  public final MaterialCardView btnLinLayoutSupport;

  @NonNull
  public final PressableCardView btnLinLayoutTelegramLink;

  @NonNull
  public final MaterialCardView btnPaywallProfile;

  @NonNull
  public final PressableCardView butEditAccount;

  @NonNull
  public final PressableCardView butLoginAccount;

  @NonNull
  public final MaterialCardView cardUserInfo;

  @NonNull
  public final ImageView imgProStatusProfile;

  @NonNull
  public final TextView textViewNameUserProfile;

  @NonNull
  public final TextView txtVersionApp;

  @NonNull
  public final ShapeableImageView userPhotoProfile;

  /**
   * Called only from bind, and only after every argument has been checked as non-null.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView,
      @NonNull PressableCardView btnBackProfile,
      @NonNull MaterialCardView btnLinLayoutLevelSystem,
      @NonNull MaterialCardView btnLinLayoutLifeBalance,
      @NonNull PressableCardView btnLinLayoutProAccess,
      @NonNull MaterialCardView btnLinLayoutRateApp,
      @NonNull MaterialCardView btnLinLayoutSettingsApp,
      @NonNull MaterialCardView btnLinLayoutStatistics,
      @NonNull MaterialCardView btnLinLayoutSupport,
      @NonNull PressableCardView btnLinLayoutTelegramLink,
      @NonNull MaterialCardView btnPaywallProfile, @NonNull PressableCardView butEditAccount,
      @NonNull PressableCardView butLoginAccount, @NonNull MaterialCardView cardUserInfo,
      @NonNull ImageView imgProStatusProfile, @NonNull TextView textViewNameUserProfile,
      @NonNull TextView txtVersionApp, @NonNull ShapeableImageView userPhotoProfile) {
    this.rootView = rootView;
    this.btnBackProfile = btnBackProfile;
    this.btnLinLayoutLevelSystem = btnLinLayoutLevelSystem;
    this.btnLinLayoutLifeBalance = btnLinLayoutLifeBalance;
    this.btnLinLayoutProAccess = btnLinLayoutProAccess;
    this.btnLinLayoutRateApp = btnLinLayoutRateApp;
    this.btnLinLayoutSettingsApp = btnLinLayoutSettingsApp;
    this.btnLinLayoutStatistics = btnLinLayoutStatistics;
    this.btnLinLayoutSupport = btnLinLayoutSupport;
    this.btnLinLayoutTelegramLink = btnLinLayoutTelegramLink;
    this.btnPaywallProfile = btnPaywallProfile;
    this.butEditAccount = butEditAccount;
    this.butLoginAccount = butLoginAccount;
    this.cardUserInfo = cardUserInfo;
    this.imgProStatusProfile = imgProStatusProfile;
    this.textViewNameUserProfile = textViewNameUserProfile;
    this.txtVersionApp = txtVersionApp;
    this.userPhotoProfile = userPhotoProfile;
  }

  /**
   * Returns the ScrollView that bind was given, not a new lookup.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Throws a NullPointerException naming the first id in check order that has no matching view. If
   * every view is found but rootView is not a ScrollView, the cast at the end throws a
   * ClassCastException instead.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break it still names the id whose lookup
    // failed.
    int id;
    // Each failed check breaks out of this block and skips the return. Control then falls through
    // to the error lines, and the lookups after the failed one never run.
    missingId: {
      // Each step sets id first and looks the view up second, so the id is correct whenever the
      // following null check breaks.
      id = R.id.btnBackProfile;
      PressableCardView btnBackProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnBackProfile == null) {
        break missingId;
      }

      id = R.id.btnLinLayoutLevelSystem;
      MaterialCardView btnLinLayoutLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (btnLinLayoutLevelSystem == null) {
        break missingId;
      }

      id = R.id.btnLinLayoutLifeBalance;
      MaterialCardView btnLinLayoutLifeBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnLinLayoutLifeBalance == null) {
        break missingId;
      }

      id = R.id.btnLinLayoutProAccess;
      PressableCardView btnLinLayoutProAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnLinLayoutProAccess == null) {
        break missingId;
      }

      id = R.id.btnLinLayoutRateApp;
      MaterialCardView btnLinLayoutRateApp = ViewBindings.findChildViewById(rootView, id);
      if (btnLinLayoutRateApp == null) {
        break missingId;
      }

      id = R.id.btnLinLayoutSettingsApp;
      MaterialCardView btnLinLayoutSettingsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnLinLayoutSettingsApp == null) {
        break missingId;
      }

      id = R.id.btnLinLayoutStatistics;
      MaterialCardView btnLinLayoutStatistics = ViewBindings.findChildViewById(rootView, id);
      if (btnLinLayoutStatistics == null) {
        break missingId;
      }

      id = R.id.btnLinLayoutSupport;
      MaterialCardView btnLinLayoutSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnLinLayoutSupport == null) {
        break missingId;
      }

      id = R.id.btnLinLayoutTelegramLink;
      PressableCardView btnLinLayoutTelegramLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLinLayoutTelegramLink == null) {
        break missingId;
      }

      id = R.id.btnPaywallProfile;
      MaterialCardView btnPaywallProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnPaywallProfile == null) {
        break missingId;
      }

      id = R.id.butEditAccount;
      PressableCardView butEditAccount = ViewBindings.findChildViewById(rootView, id);
      if (butEditAccount == null) {
        break missingId;
      }

      id = R.id.butLoginAccount;
      PressableCardView butLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (butLoginAccount == null) {
        break missingId;
      }

      id = R.id.cardUserInfo;
      MaterialCardView cardUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardUserInfo == null) {
        break missingId;
      }

      id = R.id.imgProStatusProfile;
      ImageView imgProStatusProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProStatusProfile == null) {
        break missingId;
      }

      id = R.id.textViewNameUserProfile;
      TextView textViewNameUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameUserProfile == null) {
        break missingId;
      }

      id = R.id.txtVersionApp;
      TextView txtVersionApp = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionApp == null) {
        break missingId;
      }

      id = R.id.userPhotoProfile;
      ShapeableImageView userPhotoProfile = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoProfile == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The ScrollView cast is the last check
      // before the binding is built.
      return new FragmentProfileBinding((ScrollView) rootView, btnBackProfile,
          btnLinLayoutLevelSystem, btnLinLayoutLifeBalance, btnLinLayoutProAccess,
          btnLinLayoutRateApp, btnLinLayoutSettingsApp, btnLinLayoutStatistics,
          btnLinLayoutSupport, btnLinLayoutTelegramLink, btnPaywallProfile, butEditAccount,
          butLoginAccount, cardUserInfo, imgProStatusProfile, textViewNameUserProfile,
          txtVersionApp, userPhotoProfile);
    }
    // For example, if only txtVersionApp is missing, all earlier checks pass, id holds
    // R.id.txtVersionApp, and the exception message ends in "<package>:id/txtVersionApp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView with a NullPointerException
   * before bind runs.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // casts to ScrollView. Passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Adding the view happens before bind, so a missing view leaves an already-attached
      // hierarchy behind when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }
}
