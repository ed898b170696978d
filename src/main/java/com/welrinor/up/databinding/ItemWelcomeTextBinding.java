/*
 * Binds the item_welcome_text layout, a LinearLayout root holding one TextView under
 * R.id.btnWelcomeTextChoose. Both inflate overloads inflate the layout and pass it to bind. bind
 * looks up that one view and either builds the binding or throws a NullPointerException naming the
 * missing id.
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

import com.welrinor.up.R;

public final class ItemWelcomeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnWelcomeTextChoose;

  private ItemWelcomeTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnWelcomeTextChoose) {
    this.rootView = rootView;
    this.btnWelcomeTextChoose = btnWelcomeTextChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelcomeTextBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the lookup and its failure check sit
    // inline.
    int id = R.id.btnWelcomeTextChoose;
    TextView btnWelcomeTextChoose = ViewBindings.findChildViewById(rootView, id);
    if (btnWelcomeTextChoose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires a LinearLayout root, which getRoot then returns without a further cast.
    return new ItemWelcomeTextBinding((LinearLayout) rootView, btnWelcomeTextChoose);
  }

  @NonNull
  public static ItemWelcomeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelcomeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but attaches separately, so the view handed to
    // bind is the inflated LinearLayout, not parent.
    View root = inflater.inflate(R.layout.item_welcome_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
