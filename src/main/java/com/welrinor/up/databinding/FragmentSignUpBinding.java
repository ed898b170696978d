/*
 * Wraps an inflated R.layout.fragment_sign_up tree in an object holding typed references to eight
 * required child views and its LinearLayout root. inflate builds the tree and passes it to bind,
 * and bind can also be called on a tree inflated elsewhere. bind looks up each child by ID in a
 * fixed order and throws on the first one missing, so an instance exists only when all eight were
 * found.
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

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are final and set only by the private constructor, which bind reaches after
   * null-checking every lookup, so none is null in a finished instance.
   */
  @NonNull
  public final PressableCardView btnAuthGoogle;

  @NonNull
  public final PressableMaterialButton btnSignUp;

  @NonNull
  public final PressableMaterialButton btnWithoutLogin;

  @NonNull
  public final PressableCardView cancelSignUp;

  @NonNull
  public final TextInputEditText editTextMailSignUp;

  @NonNull
  public final TextInputEditText editTextPasswordSignUp;

  /**
   * Has the same type as the root but is a separate child found by its own ID.
   */
  @NonNull
  public final LinearLayout linearAlreadyHaveAccount;

  @NonNull
  public final TextView txtInfoAuth;

  private FragmentSignUpBinding(@NonNull LinearLayout rootView,
      @NonNull PressableCardView btnAuthGoogle, @NonNull PressableMaterialButton btnSignUp,
      @NonNull PressableMaterialButton btnWithoutLogin, @NonNull PressableCardView cancelSignUp,
      @NonNull TextInputEditText editTextMailSignUp,
      @NonNull TextInputEditText editTextPasswordSignUp,
      @NonNull LinearLayout linearAlreadyHaveAccount, @NonNull TextView txtInfoAuth) {
    this.rootView = rootView;
    this.btnAuthGoogle = btnAuthGoogle;
    this.btnSignUp = btnSignUp;
    this.btnWithoutLogin = btnWithoutLogin;
    this.cancelSignUp = cancelSignUp;
    this.editTextMailSignUp = editTextMailSignUp;
    this.editTextPasswordSignUp = editTextPasswordSignUp;
    this.linearAlreadyHaveAccount = linearAlreadyHaveAccount;
    this.txtInfoAuth = txtInfoAuth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root view itself is returned; parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out past the return statement, leaving id at the ID that failed, e.g.
    // R.id.btnSignUp when the first lookup succeeded and the second did not.
    missingId: {
      id = R.id.btnAuthGoogle;
      PressableCardView btnAuthGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthGoogle == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      PressableMaterialButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.btnWithoutLogin;
      PressableMaterialButton btnWithoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWithoutLogin == null) {
        break missingId;
      }

      id = R.id.cancelSignUp;
      PressableCardView cancelSignUp = ViewBindings.findChildViewById(rootView, id);
      if (cancelSignUp == null) {
        break missingId;
      }

      id = R.id.editTextMailSignUp;
      TextInputEditText editTextMailSignUp = ViewBindings.findChildViewById(rootView, id);
      if (editTextMailSignUp == null) {
        break missingId;
      }

      id = R.id.editTextPasswordSignUp;
      TextInputEditText editTextPasswordSignUp = ViewBindings.findChildViewById(rootView, id);
      if (editTextPasswordSignUp == null) {
        break missingId;
      }

      id = R.id.linearAlreadyHaveAccount;
      LinearLayout linearAlreadyHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (linearAlreadyHaveAccount == null) {
        break missingId;
      }

      id = R.id.txtInfoAuth;
      TextView txtInfoAuth = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoAuth == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; another root type fails with ClassCastException
      // instead.
      return new FragmentSignUpBinding((LinearLayout) rootView, btnAuthGoogle, btnSignUp,
          btnWithoutLogin, cancelSignUp, editTextMailSignUp, editTextPasswordSignUp,
          linearAlreadyHaveAccount, txtInfoAuth);
    }
    // Reached only through a break; the numeric ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
