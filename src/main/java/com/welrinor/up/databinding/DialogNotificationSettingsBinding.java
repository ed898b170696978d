/*
 * Binds the dialog_notification_settings layout to typed fields for ten views: four
 * MaterialCardView, two PressableCardView, two MaterialSwitch and two TextView instances under a
 * ScrollView root. Both inflate overloads inflate the layout and then call bind, which can also
 * take a root inflated by other code. bind searches the ten views in a fixed order under the root,
 * then casts the root to ScrollView and passes all of them to the private constructor. A missing
 * view or a root of another type stops creation with an exception, so a returned binding always
 * has all ten fields set.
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

public final class DialogNotificationSettingsBinding implements ViewBinding {
  /**
   * Root of the layout as returned by getRoot; the ScrollView type rests on the cast in bind,
   * which throws ClassCastException if the layout's top element is another view type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView btnAllowEveningNotification;

  @NonNull
  public final MaterialCardView btnAllowMorningNotification;

  @NonNull
  public final PressableCardView btnBackNotificationSettings;

  @NonNull
  public final MaterialCardView btnTimeEveningNotification;

  @NonNull
  public final MaterialCardView btnTimeMorningNotification;

  @NonNull
  public final PressableCardView cardSwitchNotificationAllow;

  @NonNull
  public final MaterialSwitch switchAllowEveningNotification;

  @NonNull
  public final MaterialSwitch switchAllowMorningNotification;

  @NonNull
  public final TextView txtTimeEveningNotification;

  @NonNull
  public final TextView txtTimeMorningNotification;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all ten
   * lookups returned non-null views; several arguments share a type, so swapping two of them in
   * bind would still compile but wire the wrong views to the fields.
   */
  private DialogNotificationSettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView btnAllowEveningNotification,
      @NonNull MaterialCardView btnAllowMorningNotification,
      @NonNull PressableCardView btnBackNotificationSettings,
      @NonNull MaterialCardView btnTimeEveningNotification,
      @NonNull MaterialCardView btnTimeMorningNotification,
      @NonNull PressableCardView cardSwitchNotificationAllow,
      @NonNull MaterialSwitch switchAllowEveningNotification,
      @NonNull MaterialSwitch switchAllowMorningNotification,
      @NonNull TextView txtTimeEveningNotification, @NonNull TextView txtTimeMorningNotification) {
    this.rootView = rootView;
    this.btnAllowEveningNotification = btnAllowEveningNotification;
    this.btnAllowMorningNotification = btnAllowMorningNotification;
    this.btnBackNotificationSettings = btnBackNotificationSettings;
    this.btnTimeEveningNotification = btnTimeEveningNotification;
    this.btnTimeMorningNotification = btnTimeMorningNotification;
    this.cardSwitchNotificationAllow = cardSwitchNotificationAllow;
    this.switchAllowEveningNotification = switchAllowEveningNotification;
    this.switchAllowMorningNotification = switchAllowMorningNotification;
    this.txtTimeEveningNotification = txtTimeEveningNotification;
    this.txtTimeMorningNotification = txtTimeMorningNotification;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the returned root is
   * left unattached.
   */
  @NonNull
  public static DialogNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a given parent only shapes the root's layout
    // parameters; attaching, when requested, happens through addView, and requesting it with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationSettingsBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // Lookups run in the order of the fields, each one first storing its id, so a break leaves id
    // on the earliest missing view. For example, with btnBackNotificationSettings absent, the
    // block exits at the third check, the later seven views are never searched, and the error
    // names that id.
    missingId: {
      id = R.id.btnAllowEveningNotification;
      MaterialCardView btnAllowEveningNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowEveningNotification == null) {
        break missingId;
      }

      id = R.id.btnAllowMorningNotification;
      MaterialCardView btnAllowMorningNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowMorningNotification == null) {
        break missingId;
      }

      id = R.id.btnBackNotificationSettings;
      PressableCardView btnBackNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnBackNotificationSettings == null) {
        break missingId;
      }

      id = R.id.btnTimeEveningNotification;
      MaterialCardView btnTimeEveningNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeEveningNotification == null) {
        break missingId;
      }

      id = R.id.btnTimeMorningNotification;
      MaterialCardView btnTimeMorningNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeMorningNotification == null) {
        break missingId;
      }

      id = R.id.cardSwitchNotificationAllow;
      PressableCardView cardSwitchNotificationAllow = ViewBindings.findChildViewById(rootView, id);
      if (cardSwitchNotificationAllow == null) {
        break missingId;
      }

      id = R.id.switchAllowEveningNotification;
      MaterialSwitch switchAllowEveningNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowEveningNotification == null) {
        break missingId;
      }

      id = R.id.switchAllowMorningNotification;
      MaterialSwitch switchAllowMorningNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowMorningNotification == null) {
        break missingId;
      }

      id = R.id.txtTimeEveningNotification;
      TextView txtTimeEveningNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeEveningNotification == null) {
        break missingId;
      }

      id = R.id.txtTimeMorningNotification;
      TextView txtTimeMorningNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeMorningNotification == null) {
        break missingId;
      }

      return new DialogNotificationSettingsBinding((ScrollView) rootView,
          btnAllowEveningNotification, btnAllowMorningNotification, btnBackNotificationSettings,
          btnTimeEveningNotification, btnTimeMorningNotification, cardSwitchNotificationAllow,
          switchAllowEveningNotification, switchAllowMorningNotification,
          txtTimeEveningNotification, txtTimeMorningNotification);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // message names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
