/*
 * Locates and holds the 18 required views of the fragment_settings layout, whose root must be a
 * ScrollView. inflate creates the layout and passes its root to bind, which checks each id in turn
 * and builds the object only if all are present. A missing view ends bind with a
 * NullPointerException that names the id. This class only finds the views; it reads no state and
 * sets no listeners.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

/**
 * Root type here is ScrollView, so getRoot and the cast in bind both depend on the layout's top
 * element being a ScrollView.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns exactly the view given to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView btnAppColorSettings;

  @NonNull
  public final MaterialCardView btnAppThemeSettings;

  @NonNull
  public final MaterialCardView btnAutoSyncSettings;

  /**
   * This is the only PressableCardView; the other eleven btn fields are MaterialCardView. The
   * layout must use these classes under these ids, or the typed lookup in bind fails.
   */
  @NonNull
  public final PressableCardView btnBackSettings;

  @NonNull
  public final MaterialCardView btnBottomMenuSettings;

  @NonNull
  public final MaterialCardView btnCategoriesSettings;

  @NonNull
  public final MaterialCardView btnHomeTabSettings;

  @NonNull
  public final MaterialCardView btnNotificationsSettings;

  @NonNull
  public final MaterialCardView btnPinCodeSettings;

  @NonNull
  public final MaterialCardView btnSyncData;

  @NonNull
  public final MaterialCardView btnSyncSubscription;

  @NonNull
  public final MaterialCardView btnWelcomeTextSettings;

  /**
   * The two MaterialSwitch fields are found on their own ids. This class does not tie a switch to
   * the card of similar name or read whether it is checked.
   */
  @NonNull
  public final MaterialSwitch switchAutoSyncDataSettings;

  @NonNull
  public final MaterialSwitch switchPinCodeSettings;

  @NonNull
  public final TextView textBtnWelcomeText;

  @NonNull
  public final TextView textLastSyncDataSettings;

  @NonNull
  public final TextView textTypeThemeSettings;

  @NonNull
  public final TextView textWelcomeTextSettings;

  /**
   * Reachable only from bind. The argument list there must follow this parameter order, since most
   * parameters are MaterialCardView and a swap would compile but bind the wrong card.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView btnAppColorSettings,
      @NonNull MaterialCardView btnAppThemeSettings,
      @NonNull MaterialCardView btnAutoSyncSettings,
      @NonNull PressableCardView btnBackSettings,
      @NonNull MaterialCardView btnBottomMenuSettings,
      @NonNull MaterialCardView btnCategoriesSettings,
      @NonNull MaterialCardView btnHomeTabSettings,
      @NonNull MaterialCardView btnNotificationsSettings,
      @NonNull MaterialCardView btnPinCodeSettings, @NonNull MaterialCardView btnSyncData,
      @NonNull MaterialCardView btnSyncSubscription,
      @NonNull MaterialCardView btnWelcomeTextSettings,
      @NonNull MaterialSwitch switchAutoSyncDataSettings,
      @NonNull MaterialSwitch switchPinCodeSettings, @NonNull TextView textBtnWelcomeText,
      @NonNull TextView textLastSyncDataSettings, @NonNull TextView textTypeThemeSettings,
      @NonNull TextView textWelcomeTextSettings) {
    this.rootView = rootView;
    this.btnAppColorSettings = btnAppColorSettings;
    this.btnAppThemeSettings = btnAppThemeSettings;
    this.btnAutoSyncSettings = btnAutoSyncSettings;
    this.btnBackSettings = btnBackSettings;
    this.btnBottomMenuSettings = btnBottomMenuSettings;
    this.btnCategoriesSettings = btnCategoriesSettings;
    this.btnHomeTabSettings = btnHomeTabSettings;
    this.btnNotificationsSettings = btnNotificationsSettings;
    this.btnPinCodeSettings = btnPinCodeSettings;
    this.btnSyncData = btnSyncData;
    this.btnSyncSubscription = btnSyncSubscription;
    this.btnWelcomeTextSettings = btnWelcomeTextSettings;
    this.switchAutoSyncDataSettings = switchAutoSyncDataSettings;
    this.switchPinCodeSettings = switchPinCodeSettings;
    this.textBtnWelcomeText = textBtnWelcomeText;
    this.textLastSyncDataSettings = textLastSyncDataSettings;
    this.textTypeThemeSettings = textTypeThemeSettings;
    this.textWelcomeTextSettings = textWelcomeTextSettings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout
    // parameters are not fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root that bind needs rather than the
    // parent. Attaching, if requested, is done just below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Requires a non-null parent when true. The root is added before bind runs, so a failing bind
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that returned
      // null.
      id = R.id.btnAppColorSettings;
      MaterialCardView btnAppColorSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAppColorSettings == null) {
        break missingId;
      }

      id = R.id.btnAppThemeSettings;
      MaterialCardView btnAppThemeSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAppThemeSettings == null) {
        break missingId;
      }

      id = R.id.btnAutoSyncSettings;
      MaterialCardView btnAutoSyncSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoSyncSettings == null) {
        break missingId;
      }

      id = R.id.btnBackSettings;
      PressableCardView btnBackSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSettings == null) {
        break missingId;
      }

      id = R.id.btnBottomMenuSettings;
      MaterialCardView btnBottomMenuSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomMenuSettings == null) {
        break missingId;
      }

      id = R.id.btnCategoriesSettings;
      MaterialCardView btnCategoriesSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnCategoriesSettings == null) {
        break missingId;
      }

      id = R.id.btnHomeTabSettings;
      MaterialCardView btnHomeTabSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeTabSettings == null) {
        break missingId;
      }

      id = R.id.btnNotificationsSettings;
      MaterialCardView btnNotificationsSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationsSettings == null) {
        break missingId;
      }

      id = R.id.btnPinCodeSettings;
      MaterialCardView btnPinCodeSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnPinCodeSettings == null) {
        break missingId;
      }

      id = R.id.btnSyncData;
      MaterialCardView btnSyncData = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncData == null) {
        break missingId;
      }

      id = R.id.btnSyncSubscription;
      MaterialCardView btnSyncSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncSubscription == null) {
        break missingId;
      }

      id = R.id.btnWelcomeTextSettings;
      MaterialCardView btnWelcomeTextSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnWelcomeTextSettings == null) {
        break missingId;
      }

      id = R.id.switchAutoSyncDataSettings;
      MaterialSwitch switchAutoSyncDataSettings = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSyncDataSettings == null) {
        break missingId;
      }

      id = R.id.switchPinCodeSettings;
      MaterialSwitch switchPinCodeSettings = ViewBindings.findChildViewById(rootView, id);
      if (switchPinCodeSettings == null) {
        break missingId;
      }

      id = R.id.textBtnWelcomeText;
      TextView textBtnWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (textBtnWelcomeText == null) {
        break missingId;
      }

      id = R.id.textLastSyncDataSettings;
      TextView textLastSyncDataSettings = ViewBindings.findChildViewById(rootView, id);
      if (textLastSyncDataSettings == null) {
        break missingId;
      }

      id = R.id.textTypeThemeSettings;
      TextView textTypeThemeSettings = ViewBindings.findChildViewById(rootView, id);
      if (textTypeThemeSettings == null) {
        break missingId;
      }

      // Passing this last check means all 18 children exist and no constructor argument is null.
      id = R.id.textWelcomeTextSettings;
      TextView textWelcomeTextSettings = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeTextSettings == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another class fails here
      // with ClassCastException.
      return new FragmentSettingsBinding((ScrollView) rootView, btnAppColorSettings,
          btnAppThemeSettings, btnAutoSyncSettings, btnBackSettings, btnBottomMenuSettings,
          btnCategoriesSettings, btnHomeTabSettings, btnNotificationsSettings, btnPinCodeSettings,
          btnSyncData, btnSyncSubscription, btnWelcomeTextSettings, switchAutoSyncDataSettings,
          switchPinCodeSettings, textBtnWelcomeText, textLastSyncDataSettings,
          textTypeThemeSettings, textWelcomeTextSettings);
    }
    // Reached only through a break. For example, if every card exists but switchPinCodeSettings
    // does not, id holds that id and the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding is built, so callers never see a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
