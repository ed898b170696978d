/*
 * Gives typed access to the color picker dialog: a linear layout root holding a color picker view
 * and lightness slider from the com.flask.colorpicker library, plus an image view. The inflate
 * methods create the view tree from the dialog_color_picker layout and hand the root to bind. bind
 * resolves the three children by ID and refuses to build a binding if any is absent. After that,
 * callers work with the public fields and getRoot.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.LightnessSlider;
import com.welrinor.up.R;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final LightnessSlider lightnessSlider;

  @NonNull
  public final ImageView selectedColorPicker;

  private DialogColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ColorPickerView colorPickerView, @NonNull LightnessSlider lightnessSlider,
      @NonNull ImageView selectedColorPicker) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.lightnessSlider = lightnessSlider;
    this.selectedColorPicker = selectedColorPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from the parent while still
    // returning the inflated view. The manual addView below then does the attaching and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its ID for the error message.
    int id;
    // Search order is colorPickerView, lightnessSlider, then selectedColorPicker. If the slider
    // were missing, id would hold R.id.lightnessSlider at the break and the image view would not
    // be looked up.
    missingId: {
      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.lightnessSlider;
      LightnessSlider lightnessSlider = ViewBindings.findChildViewById(rootView, id);
      if (lightnessSlider == null) {
        break missingId;
      }

      id = R.id.selectedColorPicker;
      ImageView selectedColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (selectedColorPicker == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, even when all
      // three children were found.
      return new DialogColorPickerBinding((LinearLayout) rootView, colorPickerView, lightnessSlider,
          selectedColorPicker);
    }
    // The resource name has the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
