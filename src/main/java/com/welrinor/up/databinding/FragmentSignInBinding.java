/*
 * Binds the views of a sign-in screen whose root is a ConstraintLayout, giving typed access to its
 * button, two text input fields, images, container and labels. inflate builds the tree and hands
 * its root to bind, which finds each required child by ID in a fixed order. Only when all of them
 * are found does it call the private constructor, which stores them in final fields; otherwise it
 * throws, naming the first ID that was missing.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welrinor.up.R;

/**
 * Fields are set once in the constructor and never reassigned, so they refer to the views of the
 * tree passed to bind for the object's whole life.
 */
public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final ImageView cancelSignIn;

  @NonNull
  public final TextInputEditText editTextLogin;

  @NonNull
  public final TextInputEditText editTextLoginPassword;

  @NonNull
  public final ImageView imgLogoSignIn;

  @NonNull
  public final LinearLayout linLayoutSignIn;

  @NonNull
  public final TextView textResetPassword;

  @NonNull
  public final TextView titleInfoSignIn;

  /**
   * Only bind calls this, so a caller can rely on every argument being a view found under its ID.
   */
  private FragmentSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSignIn, @NonNull ImageView cancelSignIn,
      @NonNull TextInputEditText editTextLogin,
      @NonNull TextInputEditText editTextLoginPassword, @NonNull ImageView imgLogoSignIn,
      @NonNull LinearLayout linLayoutSignIn, @NonNull TextView textResetPassword,
      @NonNull TextView titleInfoSignIn) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.cancelSignIn = cancelSignIn;
    this.editTextLogin = editTextLogin;
    this.editTextLoginPassword = editTextLoginPassword;
    this.imgLogoSignIn = imgLogoSignIn;
    this.linLayoutSignIn = linLayoutSignIn;
    this.textResetPassword = textResetPassword;
    this.titleInfoSignIn = titleInfoSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root rather than parent because attach is false, which the cast in
    // bind relies on; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception with id still set to
    // that lookup's ID.
    missingId: {
      id = R.id.btn_sign_in;
      // The found view is cast to MaterialButton on assignment, so a view of another class under
      // this ID throws rather than being treated as missing.
      MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.cancelSignIn;
      ImageView cancelSignIn = ViewBindings.findChildViewById(rootView, id);
      if (cancelSignIn == null) {
        break missingId;
      }

      id = R.id.editTextLogin;
      // Both login fields are TextInputEditText, so their text is read through the EditText API.
      TextInputEditText editTextLogin = ViewBindings.findChildViewById(rootView, id);
      if (editTextLogin == null) {
        break missingId;
      }

      id = R.id.editTextLoginPassword;
      TextInputEditText editTextLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextLoginPassword == null) {
        break missingId;
      }

      id = R.id.imgLogoSignIn;
      ImageView imgLogoSignIn = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoSignIn == null) {
        break missingId;
      }

      id = R.id.linLayoutSignIn;
      LinearLayout linLayoutSignIn = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutSignIn == null) {
        break missingId;
      }

      id = R.id.textResetPassword;
      TextView textResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (textResetPassword == null) {
        break missingId;
      }

      id = R.id.title_info_sign_in;
      TextView titleInfoSignIn = ViewBindings.findChildViewById(rootView, id);
      if (titleInfoSignIn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws a ClassCastException here even
      // after every child lookup has succeeded.
      return new FragmentSignInBinding((ConstraintLayout) rootView, btnSignIn, cancelSignIn,
          editTextLogin, editTextLoginPassword, imgLogoSignIn, linLayoutSignIn, textResetPassword,
          titleInfoSignIn);
    }
    // For example, if the view for editTextLogin were missing, the first two lookups succeed, the
    // third breaks, and the message names that ID; the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
