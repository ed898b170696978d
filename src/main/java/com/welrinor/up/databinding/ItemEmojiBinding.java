/*
 * Binds the emoji cell, whose FrameLayout root doubles as the container field, so only the emoji
 * TextView needs an id lookup in bind.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class ItemEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emojiText;

  /**
   * Same object as the root view; getRoot() and itemContainer give one FrameLayout.
   */
  @NonNull
  public final FrameLayout itemContainer;

  private ItemEmojiBinding(@NonNull FrameLayout rootView, @NonNull TextView emojiText,
      @NonNull FrameLayout itemContainer) {
    this.rootView = rootView;
    this.emojiText = emojiText;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only with attachToParent false; with true, addView on null throws.
    View root = inflater.inflate(R.layout.item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.emojiText;
      // The only lookup that can fail; a missing emojiText leaves the block and the resource name
      // of its id goes into the exception message.
      TextView emojiText = ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      // No lookup is made for the container because the root view plays that role, so it can never
      // be reported missing.
      FrameLayout itemContainer = (FrameLayout) rootView;

      return new ItemEmojiBinding((FrameLayout) rootView, emojiText, itemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
