/*
 * Binds the dialog_picker_number layout, which holds a save button, a NumberPicker from the
 * com.shawnlin.numberpicker library and a title text under a LinearLayout root. Both inflate paths
 * end in bind, which looks up the three views, fails on the first one missing, and otherwise
 * builds the instance through the private constructor.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.shawnlin.numberpicker.NumberPicker;
import com.welrinor.up.R;

public final class DialogPickerNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton butSaveDialogPicker;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView titleDialogPicker;

  private DialogPickerNumberBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton butSaveDialogPicker, @NonNull NumberPicker numberPicker,
      @NonNull TextView titleDialogPicker) {
    this.rootView = rootView;
    this.butSaveDialogPicker = butSaveDialogPicker;
    this.numberPicker = numberPicker;
    this.titleDialogPicker = titleDialogPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added with
    // addView, so passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_picker_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerNumberBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // The order of checks decides the message: with numberPicker and titleDialogPicker both
    // missing, id stops at R.id.numberPicker and only that name is reported.
    missingId: {
      id = R.id.butSaveDialogPicker;
      MaterialButton butSaveDialogPicker = ViewBindings.findChildViewById(rootView, id);
      if (butSaveDialogPicker == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.titleDialogPicker;
      TextView titleDialogPicker = ViewBindings.findChildViewById(rootView, id);
      if (titleDialogPicker == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup but fails this cast with
      // ClassCastException.
      return new DialogPickerNumberBinding((LinearLayout) rootView, butSaveDialogPicker,
          numberPicker, titleDialogPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
