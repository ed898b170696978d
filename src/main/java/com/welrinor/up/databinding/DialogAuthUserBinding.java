/*
 * Holds the four MaterialButton views of the dialog_auth_user layout under a LinearLayout root.
 * inflate builds the tree and defers to bind. bind finds each button by id in a fixed order and
 * builds the holder only once all four are present; otherwise it throws a NullPointerException
 * that names the first missing id.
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
import com.welrinor.up.R;

public final class DialogAuthUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAuthGoogle;

  @NonNull
  public final MaterialButton btnOnboardingWithoutLogin;

  @NonNull
  public final MaterialButton btnSignInMail;

  @NonNull
  public final MaterialButton btnSignUpMail;

  /**
   * Private and reached only from bind after every button was found, so no field is ever null.
   */
  private DialogAuthUserBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAuthGoogle, @NonNull MaterialButton btnOnboardingWithoutLogin,
      @NonNull MaterialButton btnSignInMail, @NonNull MaterialButton btnSignUpMail) {
    this.rootView = rootView;
    this.btnAuthGoogle = btnAuthGoogle;
    this.btnOnboardingWithoutLogin = btnOnboardingWithoutLogin;
    this.btnSignInMail = btnSignInMail;
    this.btnSignUpMail = btnSignUpMail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here on purpose. With true, inflate would return the parent, and bind would
    // search and cast the wrong view. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_auth_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // All four lookups expect MaterialButton; a view of another class under one of these ids
      // fails on its assignment with ClassCastException.
      id = R.id.btnAuthGoogle;
      MaterialButton btnAuthGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthGoogle == null) {
        break missingId;
      }

      id = R.id.btnOnboardingWithoutLogin;
      MaterialButton btnOnboardingWithoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOnboardingWithoutLogin == null) {
        break missingId;
      }

      id = R.id.btnSignInMail;
      MaterialButton btnSignInMail = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInMail == null) {
        break missingId;
      }

      id = R.id.btnSignUpMail;
      MaterialButton btnSignUpMail = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpMail == null) {
        break missingId;
      }

      return new DialogAuthUserBinding((LinearLayout) rootView, btnAuthGoogle,
          btnOnboardingWithoutLogin, btnSignInMail, btnSignUpMail);
    }
    // id is whichever lookup broke out first; for example, a layout lacking both btnSignInMail and
    // btnSignUpMail reports only btnSignInMail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
