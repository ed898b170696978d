/*
 * Gives typed access to the views of the dialog_new_password layout: a save button, three password
 * text fields and an info text. Both inflate overloads funnel into bind, which is also the entry
 * point for a root inflated elsewhere. bind looks up the five views under the root, casts the root
 * to LinearLayout and hands everything to the private constructor, so an instance exists only when
 * every view was found. The public fields are final and set once, so they keep pointing at the
 * same views for the life of the object.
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

public final class DialogNewPasswordBinding implements ViewBinding {
  /**
   * Top element of the layout, returned by getRoot; it is a LinearLayout only because bind casts
   * the root it receives, and that cast throws ClassCastException for any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSaveNewPassword;

  @NonNull
  public final TextInputEditText eTextCurrentPassword;

  @NonNull
  public final TextInputEditText eTextNewPassword;

  @NonNull
  public final TextInputEditText eTextNewRepeatPassword;

  @NonNull
  public final TextView textInfoNewPassword;

  private DialogNewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSaveNewPassword, @NonNull TextInputEditText eTextCurrentPassword,
      @NonNull TextInputEditText eTextNewPassword,
      @NonNull TextInputEditText eTextNewRepeatPassword, @NonNull TextView textInfoNewPassword) {
    this.rootView = rootView;
    this.btnSaveNewPassword = btnSaveNewPassword;
    this.eTextCurrentPassword = eTextCurrentPassword;
    this.eTextNewPassword = eTextNewPassword;
    this.eTextNewRepeatPassword = eTextNewRepeatPassword;
    this.textInfoNewPassword = textInfoNewPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller places getRoot() in a container
   * itself.
   */
  @NonNull
  public static DialogNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout parameters;
    // attaching is done by addView below, which throws NullPointerException if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.dialog_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewPasswordBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // Each step writes id before its lookup, so a break leaves id set to the first missing view
    // and skips the rest; if the button is found but e_text_current_password is not, the message
    // names e_text_current_password.
    missingId: {
      id = R.id.btnSaveNewPassword;
      MaterialButton btnSaveNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNewPassword == null) {
        break missingId;
      }

      id = R.id.e_text_current_password;
      TextInputEditText eTextCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (eTextCurrentPassword == null) {
        break missingId;
      }

      id = R.id.e_text_new_password;
      TextInputEditText eTextNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (eTextNewPassword == null) {
        break missingId;
      }

      id = R.id.e_text_new_repeat_password;
      TextInputEditText eTextNewRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (eTextNewRepeatPassword == null) {
        break missingId;
      }

      id = R.id.textInfoNewPassword;
      TextView textInfoNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInfoNewPassword == null) {
        break missingId;
      }

      return new DialogNewPasswordBinding((LinearLayout) rootView, btnSaveNewPassword,
          eTextCurrentPassword, eTextNewPassword, eTextNewRepeatPassword, textInfoNewPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
