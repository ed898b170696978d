/*
 * Binds the dialog_about_level_system layout, which must contain a MaterialButton, a
 * MaterialCardView and a MaterialSwitch. inflate builds the layout and calls bind. bind resolves
 * the three children in order and constructs the holder only when all are found. The stored
 * references point into the tree from getRoot and are never reassigned.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.welrinor.up.R;

public final class DialogAboutLevelSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCloseDialog;

  @NonNull
  public final MaterialCardView cardSwitchLevelSystemActive;

  @NonNull
  public final MaterialSwitch switchLevelSystemActive;

  /**
   * Private so that the only way to get an instance is through bind, which has already checked all
   * three views for null.
   */
  private DialogAboutLevelSystemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCloseDialog,
      @NonNull MaterialCardView cardSwitchLevelSystemActive,
      @NonNull MaterialSwitch switchLevelSystemActive) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.cardSwitchLevelSystemActive = cardSwitchLevelSystemActive;
    this.switchLevelSystemActive = switchLevelSystemActive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutLevelSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutLevelSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this step; attaching happens just below
    // when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_about_level_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutLevelSystemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each of the three searches, so a break leaves it naming the view that
    // failed.
    missingId: {
      id = R.id.btnCloseDialog;
      MaterialButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      // If btnCloseDialog is found but the card is not, execution breaks here and the switch is
      // never searched, so the report names only the card.
      id = R.id.cardSwitchLevelSystemActive;
      MaterialCardView cardSwitchLevelSystemActive = ViewBindings.findChildViewById(rootView, id);
      if (cardSwitchLevelSystemActive == null) {
        break missingId;
      }

      // The switch lookup returns whatever view has this ID; if it is not a MaterialSwitch, the
      // assignment throws ClassCastException.
      id = R.id.switchLevelSystemActive;
      MaterialSwitch switchLevelSystemActive = ViewBindings.findChildViewById(rootView, id);
      if (switchLevelSystemActive == null) {
        break missingId;
      }

      return new DialogAboutLevelSystemBinding((LinearLayout) rootView, btnCloseDialog,
          cardSwitchLevelSystemActive, switchLevelSystemActive);
    }
    // Resolves the failed ID to its resource name, for example
    // com.welrinor.up:id/switchLevelSystemActive, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
