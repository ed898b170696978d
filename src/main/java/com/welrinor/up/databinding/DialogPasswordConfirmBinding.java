/*
 * Wraps the dialog_password_confirm layout in typed fields for a confirm button, a password input
 * field and an info text, under a NestedScrollView root. The inflate overloads inflate the layout
 * and pass the root to bind, and bind can also be called directly with a root inflated elsewhere.
 * bind resolves the three views in order and builds the instance only when all are present.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welrinor.up.R;

public final class DialogPasswordConfirmBinding implements ViewBinding {
  /**
   * Returned by getRoot; its NestedScrollView type is enforced only by the cast in bind, which
   * throws ClassCastException for any other root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnConfirmPassword;

  @NonNull
  public final TextInputEditText eTextConfirmPassword;

  @NonNull
  public final TextView txtInfoConfirmPassword;

  private DialogPasswordConfirmBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnConfirmPassword, @NonNull TextInputEditText eTextConfirmPassword,
      @NonNull TextView txtInfoConfirmPassword) {
    this.rootView = rootView;
    this.btnConfirmPassword = btnConfirmPassword;
    this.eTextConfirmPassword = eTextConfirmPassword;
    this.txtInfoConfirmPassword = txtInfoConfirmPassword;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout parameters because attachToRoot is false; the
    // addView afterwards is the only attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_password_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordConfirmBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // Because id is reassigned before each search, a missing eTextConfirmPassword with a present
    // button leaves id at R.id.eTextConfirmPassword and skips the txtInfoConfirmPassword search.
    missingId: {
      id = R.id.btnConfirmPassword;
      MaterialButton btnConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPassword == null) {
        break missingId;
      }

      id = R.id.eTextConfirmPassword;
      TextInputEditText eTextConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (eTextConfirmPassword == null) {
        break missingId;
      }

      id = R.id.txtInfoConfirmPassword;
      TextView txtInfoConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoConfirmPassword == null) {
        break missingId;
      }

      return new DialogPasswordConfirmBinding((NestedScrollView) rootView, btnConfirmPassword,
          eTextConfirmPassword, txtInfoConfirmPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
