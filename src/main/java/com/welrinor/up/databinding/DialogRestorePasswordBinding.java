/*
 * Binds the dialog_restore_password layout to an object with four typed, final view references: a
 * button, a text input field and two text views. bind looks up the ids one by one, then builds the
 * object only if all four are found, and throws naming the first one that is missing otherwise.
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
import com.google.android.material.textfield.TextInputEditText;
import com.welrinor.up.R;

/**
 * Instances come only from bind, so all four view fields are non-null.
 */
public final class DialogRestorePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRestorePassword;

  @NonNull
  public final TextInputEditText editTextMailRestorePassword;

  @NonNull
  public final TextView titleInfoRestorePassword;

  @NonNull
  public final TextView titleTextRestorePassword;

  private DialogRestorePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRestorePassword,
      @NonNull TextInputEditText editTextMailRestorePassword,
      @NonNull TextView titleInfoRestorePassword, @NonNull TextView titleTextRestorePassword) {
    this.rootView = rootView;
    this.btnRestorePassword = btnRestorePassword;
    this.editTextMailRestorePassword = editTextMailRestorePassword;
    this.titleInfoRestorePassword = titleInfoRestorePassword;
    this.titleTextRestorePassword = titleTextRestorePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestorePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestorePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the layout root, and the addView below attaches it when asked. A
    // true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_restore_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so a layout missing both text views is reported for
   * title_info_restore_password, the first one checked.
   */
  @NonNull
  public static DialogRestorePasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the failing id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnRestorePassword;
      MaterialButton btnRestorePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnRestorePassword == null) {
        break missingId;
      }

      id = R.id.editTextMailRestorePassword;
      TextInputEditText editTextMailRestorePassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextMailRestorePassword == null) {
        break missingId;
      }

      // The id is snake_case while the field is camelCase; the field name does not have to match
      // the id.
      id = R.id.title_info_restore_password;
      TextView titleInfoRestorePassword = ViewBindings.findChildViewById(rootView, id);
      if (titleInfoRestorePassword == null) {
        break missingId;
      }

      id = R.id.title_text_restore_password;
      TextView titleTextRestorePassword = ViewBindings.findChildViewById(rootView, id);
      if (titleTextRestorePassword == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast requires rootView to be a
      // LinearLayout.
      return new DialogRestorePasswordBinding((LinearLayout) rootView, btnRestorePassword,
          editTextMailRestorePassword, titleInfoRestorePassword, titleTextRestorePassword);
    }
    // id holds the id whose lookup returned null, since it is assigned before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
