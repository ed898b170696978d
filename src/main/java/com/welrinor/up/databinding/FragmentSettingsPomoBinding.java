/*
 * Wraps one inflated view tree in an object holding typed references to its thirteen required
 * child views plus its ScrollView root. Callers pass a LayoutInflater to inflate, which builds the
 * tree from R.layout.fragment_settings_pomo and hands it to bind, or they pass an already inflated
 * view straight to bind. bind resolves each child by ID in a fixed order and throws on the first
 * one it cannot find, so an instance exists only when every lookup succeeded. After that the
 * object holds no mutable state of its own, and callers read its fields directly.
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

public final class FragmentSettingsPomoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which hands it back already typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public view field is final, and since the private constructor runs only after bind has
   * null-checked each lookup, none is null in a finished instance.
   */
  @NonNull
  public final MaterialCardView btnAutoStartPomoSettings;

  @NonNull
  public final PressableCardView btnBackPomodoroSettings;

  @NonNull
  public final MaterialCardView btnIntervalLongBreakSettings;

  @NonNull
  public final MaterialCardView btnNotificationPomoSettings;

  @NonNull
  public final MaterialCardView btnTimeFocusSettings;

  @NonNull
  public final MaterialCardView btnTimeLongBreakSettings;

  @NonNull
  public final MaterialCardView btnTimeShortBreakSettings;

  @NonNull
  public final MaterialSwitch switchAutoStartPomodoroSettings;

  @NonNull
  public final MaterialSwitch switchNotificationPomodoroSettings;

  @NonNull
  public final TextView textIntervalLongBreakSettings;

  @NonNull
  public final TextView textTimeFocusSettings;

  @NonNull
  public final TextView textTimeLongBreakSettings;

  @NonNull
  public final TextView textTimeShortBreakSettings;

  /**
   * Private so that bind is the only way to build one; it stores its arguments as given and checks
   * nothing itself.
   */
  private FragmentSettingsPomoBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView btnAutoStartPomoSettings,
      @NonNull PressableCardView btnBackPomodoroSettings,
      @NonNull MaterialCardView btnIntervalLongBreakSettings,
      @NonNull MaterialCardView btnNotificationPomoSettings,
      @NonNull MaterialCardView btnTimeFocusSettings,
      @NonNull MaterialCardView btnTimeLongBreakSettings,
      @NonNull MaterialCardView btnTimeShortBreakSettings,
      @NonNull MaterialSwitch switchAutoStartPomodoroSettings,
      @NonNull MaterialSwitch switchNotificationPomodoroSettings,
      @NonNull TextView textIntervalLongBreakSettings, @NonNull TextView textTimeFocusSettings,
      @NonNull TextView textTimeLongBreakSettings, @NonNull TextView textTimeShortBreakSettings) {
    this.rootView = rootView;
    this.btnAutoStartPomoSettings = btnAutoStartPomoSettings;
    this.btnBackPomodoroSettings = btnBackPomodoroSettings;
    this.btnIntervalLongBreakSettings = btnIntervalLongBreakSettings;
    this.btnNotificationPomoSettings = btnNotificationPomoSettings;
    this.btnTimeFocusSettings = btnTimeFocusSettings;
    this.btnTimeLongBreakSettings = btnTimeLongBreakSettings;
    this.btnTimeShortBreakSettings = btnTimeShortBreakSettings;
    this.switchAutoStartPomodoroSettings = switchAutoStartPomodoroSettings;
    this.switchNotificationPomodoroSettings = switchNotificationPomodoroSettings;
    this.textIntervalLongBreakSettings = textIntervalLongBreakSettings;
    this.textTimeFocusSettings = textTimeFocusSettings;
    this.textTimeLongBreakSettings = textTimeLongBreakSettings;
    this.textTimeShortBreakSettings = textTimeShortBreakSettings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPomoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsPomoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root rather than
    // the parent; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_settings_pomo, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPomoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks past the return statement to the error path below,
    // with id still set to the ID that failed.
    missingId: {
      id = R.id.btn_auto_start_pomo_settings;
      // findChildViewById searches the views under rootView; null here means the tree has no view
      // with this ID.
      MaterialCardView btnAutoStartPomoSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoStartPomoSettings == null) {
        break missingId;
      }

      // If this lookup fails after the first one succeeded, id holds R.id.btnBackPomodoroSettings
      // at the break, so the exception names this view; lookups after a failure never run.
      id = R.id.btnBackPomodoroSettings;
      PressableCardView btnBackPomodoroSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPomodoroSettings == null) {
        break missingId;
      }

      id = R.id.btn_interval_long_break_settings;
      MaterialCardView btnIntervalLongBreakSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnIntervalLongBreakSettings == null) {
        break missingId;
      }

      id = R.id.btn_notification_pomo_settings;
      MaterialCardView btnNotificationPomoSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationPomoSettings == null) {
        break missingId;
      }

      id = R.id.btn_time_focus_settings;
      MaterialCardView btnTimeFocusSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeFocusSettings == null) {
        break missingId;
      }

      id = R.id.btn_time_long_break_settings;
      MaterialCardView btnTimeLongBreakSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeLongBreakSettings == null) {
        break missingId;
      }

      id = R.id.btn_time_short_break_settings;
      MaterialCardView btnTimeShortBreakSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeShortBreakSettings == null) {
        break missingId;
      }

      id = R.id.switchAutoStartPomodoroSettings;
      MaterialSwitch switchAutoStartPomodoroSettings = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoStartPomodoroSettings == null) {
        break missingId;
      }

      id = R.id.switchNotificationPomodoroSettings;
      MaterialSwitch switchNotificationPomodoroSettings = ViewBindings.findChildViewById(rootView, id);
      if (switchNotificationPomodoroSettings == null) {
        break missingId;
      }

      id = R.id.textIntervalLongBreakSettings;
      TextView textIntervalLongBreakSettings = ViewBindings.findChildViewById(rootView, id);
      if (textIntervalLongBreakSettings == null) {
        break missingId;
      }

      id = R.id.textTimeFocusSettings;
      TextView textTimeFocusSettings = ViewBindings.findChildViewById(rootView, id);
      if (textTimeFocusSettings == null) {
        break missingId;
      }

      id = R.id.textTimeLongBreakSettings;
      TextView textTimeLongBreakSettings = ViewBindings.findChildViewById(rootView, id);
      if (textTimeLongBreakSettings == null) {
        break missingId;
      }

      id = R.id.textTimeShortBreakSettings;
      TextView textTimeShortBreakSettings = ViewBindings.findChildViewById(rootView, id);
      if (textTimeShortBreakSettings == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ScrollView; any other root type fails here with
      // ClassCastException, not the missing-view exception.
      return new FragmentSettingsPomoBinding((ScrollView) rootView, btnAutoStartPomoSettings,
          btnBackPomodoroSettings, btnIntervalLongBreakSettings, btnNotificationPomoSettings,
          btnTimeFocusSettings, btnTimeLongBreakSettings, btnTimeShortBreakSettings,
          switchAutoStartPomodoroSettings, switchNotificationPomodoroSettings,
          textIntervalLongBreakSettings, textTimeFocusSettings, textTimeLongBreakSettings,
          textTimeShortBreakSettings);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
