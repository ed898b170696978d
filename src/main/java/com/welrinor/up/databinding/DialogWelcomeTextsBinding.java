/*
 * Binds the dialog_welcome_texts layout: a NestedScrollView root containing two MaterialCardView
 * buttons and the RecyclerView rvWelcomeTextsChoose. The views come either from inflate, which
 * builds the tree and forwards its root to bind, or from bind on a tree inflated elsewhere. bind
 * checks the three children in order and builds the holder only if all are found, otherwise it
 * throws naming the first missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;

public final class DialogWelcomeTextsBinding implements ViewBinding {
  /**
   * Kept as NestedScrollView, the type getRoot returns; bind casts the view it receives to this
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView btnSaveWelcomeText;

  @NonNull
  public final MaterialCardView btnWithoutWelcomeText;

  @NonNull
  public final RecyclerView rvWelcomeTextsChoose;

  private DialogWelcomeTextsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView btnSaveWelcomeText,
      @NonNull MaterialCardView btnWithoutWelcomeText,
      @NonNull RecyclerView rvWelcomeTextsChoose) {
    this.rootView = rootView;
    this.btnSaveWelcomeText = btnSaveWelcomeText;
    this.btnWithoutWelcomeText = btnWithoutWelcomeText;
    this.rvWelcomeTextsChoose = rvWelcomeTextsChoose;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it; attaching happens separately
    // so that bind gets this layout's root, not the parent.
    View root = inflater.inflate(R.layout.dialog_welcome_texts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeTextsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break lands after the block with id on the failed lookup; for instance, a missing
    // btnWithoutWelcomeText is the id reported, and rvWelcomeTextsChoose is not looked up at all.
    missingId: {
      id = R.id.btnSaveWelcomeText;
      MaterialCardView btnSaveWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveWelcomeText == null) {
        break missingId;
      }

      id = R.id.btnWithoutWelcomeText;
      MaterialCardView btnWithoutWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (btnWithoutWelcomeText == null) {
        break missingId;
      }

      id = R.id.rvWelcomeTextsChoose;
      RecyclerView rvWelcomeTextsChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvWelcomeTextsChoose == null) {
        break missingId;
      }

      return new DialogWelcomeTextsBinding((NestedScrollView) rootView, btnSaveWelcomeText,
          btnWithoutWelcomeText, rvWelcomeTextsChoose);
    }
    // Reached only through a break, since the block's last statement returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
