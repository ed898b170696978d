/*
 * Binds the dialog_main_page_settings layout, whose root must be a NestedScrollView, to two
 * required descendants: a MaterialCardView and a RecyclerView. Each inflate overload resolves to
 * bind. bind checks both IDs in order before building the binding and throws a
 * NullPointerException naming the first absent one.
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

/**
 * Generated View Binding class for 'dialog_main_page_settings.xml'.
 */
public final class DialogMainPageSettingsBinding implements ViewBinding {

    /**
     * Typed as NestedScrollView because bind casts the root to that type. A layout with a
     * different root type fails with ClassCastException in bind.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialCardView btnSaveMainPage;
    @NonNull
    public final RecyclerView recyclerMainPageDialog;

    private DialogMainPageSettingsBinding(
        @NonNull NestedScrollView rootView,
        @NonNull MaterialCardView btnSaveMainPage,
        @NonNull RecyclerView recyclerMainPageDialog
    ) {
      this.rootView = rootView;
      this.btnSaveMainPage = btnSaveMainPage;
      this.recyclerMainPageDialog = recyclerMainPageDialog;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
      return rootView;
    }

    @NonNull
    public static DialogMainPageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMainPageSettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so the returned view is the layout root, not parent, which is
      // what bind must receive. With attachToParent true, parent must be non-null.
      View root = inflater.inflate(R.layout.dialog_main_page_settings, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogMainPageSettingsBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        id = R.id.btnSaveMainPage;
        MaterialCardView btnSaveMainPage = ViewBindings.findChildViewById(rootView, id);
        if (btnSaveMainPage == null) {
          break missingId;
        }

        id = R.id.recyclerMainPageDialog;
        RecyclerView recyclerMainPageDialog = ViewBindings.findChildViewById(rootView, id);
        if (recyclerMainPageDialog == null) {
          break missingId;
        }

        // Only reached when both lookups succeeded. For example, if btnSaveMainPage is found but
        // recyclerMainPageDialog is not, the break leaves id set to the RecyclerView's ID and the
        // message names it.
        return new DialogMainPageSettingsBinding((NestedScrollView) rootView, btnSaveMainPage,
            recyclerMainPageDialog);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
