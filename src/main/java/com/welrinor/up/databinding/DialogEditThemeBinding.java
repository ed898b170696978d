/*
 * Gives typed access to the theme editing dialog: a linear layout root holding three radio
 * buttons, a radio group and a material card. The inflate methods build the dialog_edit_theme
 * layout and delegate to bind. bind resolves the five children by ID in a fixed order and throws
 * on the first one it cannot find. The radio buttons are looked up one by one rather than through
 * the group, so each is reachable directly from its own field.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;

public final class DialogEditThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnDarkTheme;

  @NonNull
  public final RadioButton btnLightTheme;

  @NonNull
  public final RadioButton btnPhoneTheme;

  @NonNull
  public final MaterialCardView btnSaveTheme;

  @NonNull
  public final RadioGroup rGroupTypeTheme;

  /**
   * Private, so instances come only from bind once all five views were found.
   */
  private DialogEditThemeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton btnDarkTheme, @NonNull RadioButton btnLightTheme,
      @NonNull RadioButton btnPhoneTheme, @NonNull MaterialCardView btnSaveTheme,
      @NonNull RadioGroup rGroupTypeTheme) {
    this.rootView = rootView;
    this.btnDarkTheme = btnDarkTheme;
    this.btnLightTheme = btnLightTheme;
    this.btnPhoneTheme = btnPhoneTheme;
    this.btnSaveTheme = btnSaveTheme;
    this.rGroupTypeTheme = rGroupTypeTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params, so the inflated view is what comes
    // back. Attaching is explicit below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditThemeBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      // The three radio button IDs use snake_case names such as btn_dark_theme, while their fields
      // are camelCase. An error for one of them therefore names btn_dark_theme, btn_light_theme or
      // btn_phone_theme rather than the field name.
      id = R.id.btn_dark_theme;
      RadioButton btnDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnDarkTheme == null) {
        break missingId;
      }

      id = R.id.btn_light_theme;
      RadioButton btnLightTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnLightTheme == null) {
        break missingId;
      }

      id = R.id.btn_phone_theme;
      RadioButton btnPhoneTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneTheme == null) {
        break missingId;
      }

      // From here the IDs match the field names. If btnSaveTheme were missing, id would hold
      // R.id.btnSaveTheme at the break and rGroupTypeTheme would not be searched for.
      id = R.id.btnSaveTheme;
      MaterialCardView btnSaveTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTheme == null) {
        break missingId;
      }

      id = R.id.rGroupTypeTheme;
      RadioGroup rGroupTypeTheme = ViewBindings.findChildViewById(rootView, id);
      if (rGroupTypeTheme == null) {
        break missingId;
      }

      return new DialogEditThemeBinding((LinearLayout) rootView, btnDarkTheme, btnLightTheme,
          btnPhoneTheme, btnSaveTheme, rGroupTypeTheme);
    }
    // The resource name has the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
