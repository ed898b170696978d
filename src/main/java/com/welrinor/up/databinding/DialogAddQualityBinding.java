/*
 * Gives typed access to the four views of the dialog_add_quality layout, whose root is a
 * LinearLayout. The inflate methods build the layout and hand it to bind, which returns a binding
 * only when all four ids are found under the root and throws otherwise.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class DialogAddQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnChooseColorQuality;

  @NonNull
  public final ImageView butAddQuality;

  @NonNull
  public final ImageView butRemoveQuality;

  @NonNull
  public final EditText eTextAddQuality;

  private DialogAddQualityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnChooseColorQuality, @NonNull ImageView butAddQuality,
      @NonNull ImageView butRemoveQuality, @NonNull EditText eTextAddQuality) {
    this.rootView = rootView;
    this.btnChooseColorQuality = btnChooseColorQuality;
    this.butAddQuality = butAddQuality;
    this.butRemoveQuality = butRemoveQuality;
    this.eTextAddQuality = eTextAddQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the longer habit binding, the parent only supplies LayoutParams here. Attaching is
    // done by hand so that root stays the layout's own root, and a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.dialog_add_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddQualityBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block and is reported by its resource id.
    int id;
    // Lookups go in field order, and id always holds the id being searched. If eTextAddQuality is
    // the only view missing, id equals R.id.eTextAddQuality at the break.
    missingId: {
      id = R.id.btnChooseColorQuality;
      ImageView btnChooseColorQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseColorQuality == null) {
        break missingId;
      }

      id = R.id.butAddQuality;
      ImageView butAddQuality = ViewBindings.findChildViewById(rootView, id);
      if (butAddQuality == null) {
        break missingId;
      }

      id = R.id.butRemoveQuality;
      ImageView butRemoveQuality = ViewBindings.findChildViewById(rootView, id);
      if (butRemoveQuality == null) {
        break missingId;
      }

      id = R.id.eTextAddQuality;
      EditText eTextAddQuality = ViewBindings.findChildViewById(rootView, id);
      if (eTextAddQuality == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DialogAddQualityBinding((LinearLayout) rootView, btnChooseColorQuality,
          butAddQuality, butRemoveQuality, eTextAddQuality);
    }
    // The message carries the resource name of the first absent view; for example, the name of
    // R.id.butAddQuality if that lookup was the first to return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
