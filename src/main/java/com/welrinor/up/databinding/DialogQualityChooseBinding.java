/*
 * Binds the dialog_quality_choose layout, giving typed fields for two buttons, a LinearLayout and
 * a RecyclerView held inside a NestedScrollView root. Both inflate overloads inflate the layout
 * and delegate to bind, which also accepts a root inflated elsewhere. bind finds the four views in
 * a fixed order and creates the binding only if none is missing; the RecyclerView is handed over
 * as found, with no adapter or layout manager set here.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welrinor.up.R;

public final class DialogQualityChooseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnWithoutQuality;

  @NonNull
  public final MaterialButton butAddQualitySettings;

  @NonNull
  public final LinearLayout layoutEmptyListQualities;

  @NonNull
  public final RecyclerView recyclerQualityDialog;

  private DialogQualityChooseBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnWithoutQuality, @NonNull MaterialButton butAddQualitySettings,
      @NonNull LinearLayout layoutEmptyListQualities, @NonNull RecyclerView recyclerQualityDialog) {
    this.rootView = rootView;
    this.btnWithoutQuality = btnWithoutQuality;
    this.butAddQualitySettings = butAddQualitySettings;
    this.layoutEmptyListQualities = layoutEmptyListQualities;
    this.recyclerQualityDialog = recyclerQualityDialog;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQualityChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQualityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so a non-null parent only sets the root's layout
    // parameters; addView then attaches it when asked, and a null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_quality_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQualityChooseBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // The first missing view ends the search: if btnWithoutQuality exists but
    // butAddQualitySettings does not, id is left at R.id.butAddQualitySettings and the other two
    // are not checked.
    missingId: {
      id = R.id.btnWithoutQuality;
      MaterialButton btnWithoutQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnWithoutQuality == null) {
        break missingId;
      }

      id = R.id.butAddQualitySettings;
      MaterialButton butAddQualitySettings = ViewBindings.findChildViewById(rootView, id);
      if (butAddQualitySettings == null) {
        break missingId;
      }

      id = R.id.layoutEmptyListQualities;
      LinearLayout layoutEmptyListQualities = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyListQualities == null) {
        break missingId;
      }

      id = R.id.recyclerQualityDialog;
      RecyclerView recyclerQualityDialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQualityDialog == null) {
        break missingId;
      }

      return new DialogQualityChooseBinding((NestedScrollView) rootView, btnWithoutQuality,
          butAddQualitySettings, layoutEmptyListQualities, recyclerQualityDialog);
    }
    // The resource name, not the raw int, goes into the message, so the failure points at the
    // view's name in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
