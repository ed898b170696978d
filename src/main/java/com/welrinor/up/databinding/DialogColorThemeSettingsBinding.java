/*
 * Gives typed access to the app style dialog, whose scroll view root contains one recycler. The
 * inflate methods build the dialog_color_theme_settings layout and pass its root to bind. bind
 * finds the recycler by ID and throws with its resource name when it is absent, so a returned
 * binding always has a non-null recyclerAppStyleDialog.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class DialogColorThemeSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerAppStyleDialog;

  private DialogColorThemeSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerAppStyleDialog) {
    this.rootView = rootView;
    this.recyclerAppStyleDialog = recyclerAppStyleDialog;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorThemeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorThemeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only, so the inflated view rather than the container is
    // returned. A true attachToParent then calls addView on parent, which must therefore be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_color_theme_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorThemeSettingsBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.recyclerAppStyleDialog;
      RecyclerView recyclerAppStyleDialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAppStyleDialog == null) {
        break missingId;
      }

      // Reached only when the single recycler lookup succeeded.
      return new DialogColorThemeSettingsBinding((NestedScrollView) rootView, recyclerAppStyleDialog);
    }
    // The name has the form package:type/entry, naming the recycler that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
