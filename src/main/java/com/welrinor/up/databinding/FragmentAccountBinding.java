/*
 * Binds the fragment_account layout: a LinearLayout root with fourteen required children, namely
 * six MaterialCardView views, one PressableCardView, two TextInputEditText fields, a
 * ShapeableImageView, an ImageView, a ProgressBar and two TextViews. Both inflate overloads funnel
 * into bind, and bind can also wrap a tree inflated elsewhere. bind walks the fourteen ids in a
 * fixed order and constructs the holder only when each view is found. A missing view ends the walk
 * at once with a NullPointerException naming that id, so callers never see a partly filled
 * binding.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * The concrete LinearLayout returned by getRoot; bind obtains it by casting the view passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnAddUserPhoto;

  /**
   * The only field typed as PressableCardView; the lookup in bind casts to that class, so the view
   * under this id has to be one.
   */
  @NonNull
  public final PressableCardView btnBackAccount;

  @NonNull
  public final MaterialCardView btnChangePassword;

  @NonNull
  public final MaterialCardView btnDeleteAccount;

  @NonNull
  public final MaterialCardView btnRemoveUserPhoto;

  @NonNull
  public final MaterialCardView btnSaveUser;

  @NonNull
  public final MaterialCardView btnSignOutAccount;

  @NonNull
  public final TextInputEditText eTextEmailUser;

  @NonNull
  public final TextInputEditText eTextNameUser;

  @NonNull
  public final ImageView iconSaveAccount;

  @NonNull
  public final ShapeableImageView imgUserProfile;

  @NonNull
  public final ProgressBar pBarSaveAccount;

  @NonNull
  public final TextView txtAddUserPhoto;

  @NonNull
  public final TextView txtSaveAccount;

  /**
   * Private and reached only from bind; it stores the root and the fourteen views and does no
   * checks of its own.
   */
  private FragmentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnAddUserPhoto, @NonNull PressableCardView btnBackAccount,
      @NonNull MaterialCardView btnChangePassword, @NonNull MaterialCardView btnDeleteAccount,
      @NonNull MaterialCardView btnRemoveUserPhoto, @NonNull MaterialCardView btnSaveUser,
      @NonNull MaterialCardView btnSignOutAccount, @NonNull TextInputEditText eTextEmailUser,
      @NonNull TextInputEditText eTextNameUser, @NonNull ImageView iconSaveAccount,
      @NonNull ShapeableImageView imgUserProfile, @NonNull ProgressBar pBarSaveAccount,
      @NonNull TextView txtAddUserPhoto, @NonNull TextView txtSaveAccount) {
    this.rootView = rootView;
    this.btnAddUserPhoto = btnAddUserPhoto;
    this.btnBackAccount = btnBackAccount;
    this.btnChangePassword = btnChangePassword;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnRemoveUserPhoto = btnRemoveUserPhoto;
    this.btnSaveUser = btnSaveUser;
    this.btnSignOutAccount = btnSignOutAccount;
    this.eTextEmailUser = eTextEmailUser;
    this.eTextNameUser = eTextNameUser;
    this.iconSaveAccount = iconSaveAccount;
    this.imgUserProfile = imgUserProfile;
    this.pBarSaveAccount = pBarSaveAccount;
    this.txtAddUserPhoto = txtAddUserPhoto;
    this.txtSaveAccount = txtSaveAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a view tree that is neither attached nor sized against a parent, so the caller must
   * add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for the root's layout params; attaching is left to the
    // next step so the returned view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      // With attachToParent true this dereferences parent, so a null parent throws a
      // NullPointerException before any binding is built.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported. If e_text_email_user is absent, the seven
    // buttons before it are found, id is left at R.id.e_text_email_user, the remaining six lookups
    // never run, and that name goes into the exception.
    missingId: {
      id = R.id.btnAddUserPhoto;
      MaterialCardView btnAddUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUserPhoto == null) {
        break missingId;
      }

      id = R.id.btnBackAccount;
      // The generic result is cast on assignment, so a view under this id that is not a
      // PressableCardView throws ClassCastException instead of breaking out.
      PressableCardView btnBackAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnBackAccount == null) {
        break missingId;
      }

      id = R.id.btnChangePassword;
      MaterialCardView btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      MaterialCardView btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btnRemoveUserPhoto;
      MaterialCardView btnRemoveUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveUserPhoto == null) {
        break missingId;
      }

      id = R.id.btnSaveUser;
      MaterialCardView btnSaveUser = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveUser == null) {
        break missingId;
      }

      id = R.id.btnSignOutAccount;
      MaterialCardView btnSignOutAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOutAccount == null) {
        break missingId;
      }

      id = R.id.e_text_email_user;
      TextInputEditText eTextEmailUser = ViewBindings.findChildViewById(rootView, id);
      if (eTextEmailUser == null) {
        break missingId;
      }

      id = R.id.eTextNameUser;
      TextInputEditText eTextNameUser = ViewBindings.findChildViewById(rootView, id);
      if (eTextNameUser == null) {
        break missingId;
      }

      id = R.id.iconSaveAccount;
      ImageView iconSaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (iconSaveAccount == null) {
        break missingId;
      }

      id = R.id.imgUserProfile;
      ShapeableImageView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfile == null) {
        break missingId;
      }

      id = R.id.pBarSaveAccount;
      ProgressBar pBarSaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (pBarSaveAccount == null) {
        break missingId;
      }

      id = R.id.txtAddUserPhoto;
      TextView txtAddUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (txtAddUserPhoto == null) {
        break missingId;
      }

      id = R.id.txtSaveAccount;
      TextView txtSaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtSaveAccount == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; six of them share
      // MaterialCardView and two share TextInputEditText, so a swap would still compile but wire
      // the wrong view to a field. The cast also requires a LinearLayout root.
      return new FragmentAccountBinding((LinearLayout) rootView, btnAddUserPhoto, btnBackAccount,
          btnChangePassword, btnDeleteAccount, btnRemoveUserPhoto, btnSaveUser, btnSignOutAccount,
          eTextEmailUser, eTextNameUser, iconSaveAccount, imgUserProfile, pBarSaveAccount,
          txtAddUserPhoto, txtSaveAccount);
    }
    // Only reached by a break, with id set to the first lookup that returned null; getResourceName
    // converts it to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
