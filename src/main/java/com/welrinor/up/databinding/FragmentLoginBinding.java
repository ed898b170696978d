/*
 * Holds typed references to the views of the fragment_login layout so callers can reach them
 * without their own lookups. An instance comes from one of the inflate overloads or from bind on a
 * view that is already inflated. Inflate builds the view tree and hands it to bind, which resolves
 * eight required child views and passes them, with the LinearLayout root, to the private
 * constructor. The public fields are final, so each keeps its view for the life of the object, and
 * getRoot returns the root to show as the content.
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

import com.google.android.material.textfield.TextInputEditText;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;
import com.welrinor.up.custom.PressableMaterialButton;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressableCardView btnAuthGoogle;

  @NonNull
  public final PressableMaterialButton btnSignIn;

  @NonNull
  public final PressableMaterialButton btnWithoutLogin;

  @NonNull
  public final PressableCardView cancelSignIn;

  @NonNull
  public final TextInputEditText editTextLogin;

  @NonNull
  public final TextInputEditText editTextLoginPassword;

  @NonNull
  public final TextView txtInfoAuth;

  @NonNull
  public final TextView txtResetPassword;

  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull PressableCardView btnAuthGoogle, @NonNull PressableMaterialButton btnSignIn,
      @NonNull PressableMaterialButton btnWithoutLogin, @NonNull PressableCardView cancelSignIn,
      @NonNull TextInputEditText editTextLogin, @NonNull TextInputEditText editTextLoginPassword,
      @NonNull TextView txtInfoAuth, @NonNull TextView txtResetPassword) {
    this.rootView = rootView;
    this.btnAuthGoogle = btnAuthGoogle;
    this.btnSignIn = btnSignIn;
    this.btnWithoutLogin = btnWithoutLogin;
    this.cancelSignIn = cancelSignIn;
    this.editTextLogin = editTextLogin;
    this.editTextLoginPassword = editTextLoginPassword;
    this.txtInfoAuth = txtInfoAuth;
    this.txtResetPassword = txtResetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets a parent supply layout params during
    // inflation while this method decides about attaching; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order from btnAuthGoogle to txtResetPassword, so a layout that lacks
   * txtInfoAuth passes six lookups and fails on the seventh with that id in the message.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAuthGoogle;
      PressableCardView btnAuthGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthGoogle == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      PressableMaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnWithoutLogin;
      PressableMaterialButton btnWithoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWithoutLogin == null) {
        break missingId;
      }

      id = R.id.cancelSignIn;
      PressableCardView cancelSignIn = ViewBindings.findChildViewById(rootView, id);
      if (cancelSignIn == null) {
        break missingId;
      }

      id = R.id.editTextLogin;
      TextInputEditText editTextLogin = ViewBindings.findChildViewById(rootView, id);
      if (editTextLogin == null) {
        break missingId;
      }

      id = R.id.editTextLoginPassword;
      TextInputEditText editTextLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextLoginPassword == null) {
        break missingId;
      }

      id = R.id.txtInfoAuth;
      TextView txtInfoAuth = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoAuth == null) {
        break missingId;
      }

      id = R.id.txtResetPassword;
      TextView txtResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtResetPassword == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, btnAuthGoogle, btnSignIn,
          btnWithoutLogin, cancelSignIn, editTextLogin, editTextLoginPassword, txtInfoAuth,
          txtResetPassword);
    }
    // Reached only through a break, so id still holds the missing view's id; getResourceName turns
    // it into a full package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
