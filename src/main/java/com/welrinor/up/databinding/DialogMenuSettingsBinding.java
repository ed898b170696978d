/*
 * Binds the dialog_menu_settings layout, rooted at a LinearLayout, to its MaterialCardView and
 * RecyclerView descendants. Both inflate overloads end in bind, which looks the two IDs up below
 * the root in a fixed order and builds the binding only if both exist. Otherwise it throws a
 * NullPointerException naming the first ID found missing.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;

/**
 * Generated View Binding class for 'dialog_menu_settings.xml'.
 */
public final class DialogMenuSettingsBinding implements ViewBinding {

    /**
     * Private and typed as LinearLayout to match the cast in bind. getRoot exposes it with that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView btnSaveItemsMenu;
    @NonNull
    public final RecyclerView rvSettingsMenu;

    private DialogMenuSettingsBinding(
        @NonNull LinearLayout rootView,
        @NonNull MaterialCardView btnSaveItemsMenu,
        @NonNull RecyclerView rvSettingsMenu
    ) {
      this.rootView = rootView;
      this.btnSaveItemsMenu = btnSaveItemsMenu;
      this.rvSettingsMenu = rvSettingsMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static DialogMenuSettingsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMenuSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so the result is the layout root that bind expects. When attachment is
      // requested, it is done afterwards through parent.addView, which needs a non-null parent.
      View root = inflater.inflate(R.layout.dialog_menu_settings, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogMenuSettingsBinding bind(@NonNull View rootView) {
      int id;
      // Each lookup records its ID before searching, so a break from this block leaves the failing
      // ID available for the message below.
      missingId: {
        id = R.id.btnSaveItemsMenu;
        MaterialCardView btnSaveItemsMenu = ViewBindings.findChildViewById(rootView, id);
        if (btnSaveItemsMenu == null) {
          break missingId;
        }

        id = R.id.rvSettingsMenu;
        RecyclerView rvSettingsMenu = ViewBindings.findChildViewById(rootView, id);
        if (rvSettingsMenu == null) {
          break missingId;
        }

        return new DialogMenuSettingsBinding((LinearLayout) rootView, btnSaveItemsMenu,
            rvSettingsMenu);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
