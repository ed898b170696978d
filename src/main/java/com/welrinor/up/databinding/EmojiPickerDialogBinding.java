/*
 * Binds the emoji_picker_dialog layout under a LinearLayout root: three MaterialCardView buttons,
 * an ImageView, a TextView and the RecyclerView recyclerIcons. inflate builds the tree and hands
 * its root to bind, and bind can also be called on a tree inflated elsewhere. bind resolves the
 * six views in a fixed order and returns a holder only when all exist, so every public field is
 * non-null and, being final, fixed for the life of the instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;

public final class EmojiPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnColorChooseIconDialog;

  @NonNull
  public final MaterialCardView btnResetIconDialog;

  @NonNull
  public final MaterialCardView btnSaveIconDialog;

  @NonNull
  public final ImageView imgColorIconDialog;

  @NonNull
  public final RecyclerView recyclerIcons;

  @NonNull
  public final TextView txtColorIconDialog;

  /**
   * Private; instances come only from bind, after every argument has been checked for null.
   */
  private EmojiPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnColorChooseIconDialog,
      @NonNull MaterialCardView btnResetIconDialog,
      @NonNull MaterialCardView btnSaveIconDialog, @NonNull ImageView imgColorIconDialog,
      @NonNull RecyclerView recyclerIcons, @NonNull TextView txtColorIconDialog) {
    this.rootView = rootView;
    this.btnColorChooseIconDialog = btnColorChooseIconDialog;
    this.btnResetIconDialog = btnResetIconDialog;
    this.btnSaveIconDialog = btnSaveIconDialog;
    this.imgColorIconDialog = imgColorIconDialog;
    this.recyclerIcons = recyclerIcons;
    this.txtColorIconDialog = txtColorIconDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent-derived layout params; the caller places
   * getRoot() itself.
   */
  @NonNull
  public static EmojiPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the returned view is this layout's root, which is what
    // bind must receive to cast and search it.
    View root = inflater.inflate(R.layout.emoji_picker_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiPickerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Six checks run in sequence and the first null ends the block. If imgColorIconDialog is
    // missing, the three buttons have been found, id is R.id.imgColorIconDialog, and recyclerIcons
    // and txtColorIconDialog are skipped.
    missingId: {
      id = R.id.btnColorChooseIconDialog;
      MaterialCardView btnColorChooseIconDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnColorChooseIconDialog == null) {
        break missingId;
      }

      id = R.id.btnResetIconDialog;
      MaterialCardView btnResetIconDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnResetIconDialog == null) {
        break missingId;
      }

      id = R.id.btnSaveIconDialog;
      MaterialCardView btnSaveIconDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveIconDialog == null) {
        break missingId;
      }

      id = R.id.imgColorIconDialog;
      // The typed assignment casts the found view, so an id pointing at a view that is not an
      // ImageView throws ClassCastException rather than breaking out.
      ImageView imgColorIconDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgColorIconDialog == null) {
        break missingId;
      }

      id = R.id.recyclerIcons;
      RecyclerView recyclerIcons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIcons == null) {
        break missingId;
      }

      id = R.id.txtColorIconDialog;
      TextView txtColorIconDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtColorIconDialog == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new EmojiPickerDialogBinding((LinearLayout) rootView, btnColorChooseIconDialog,
          btnResetIconDialog, btnSaveIconDialog, imgColorIconDialog, recyclerIcons,
          txtColorIconDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
