/*
 * Binds the sphere edit row, an EditText and a TextView under a LinearLayout root. inflate creates
 * the view tree and passes its root to bind, which resolves both children by id and builds the
 * binding only when both exist.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class ItemEditSphereBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText eTextEditSphere;

  @NonNull
  public final TextView txtNumSphereItem;

  /**
   * Fields are final and set once here, so a binding keeps pointing at the views of the tree it
   * was built from.
   */
  private ItemEditSphereBinding(@NonNull LinearLayout rootView, @NonNull EditText eTextEditSphere,
      @NonNull TextView txtNumSphereItem) {
    this.rootView = rootView;
    this.eTextEditSphere = eTextEditSphere;
    this.txtNumSphereItem = txtNumSphereItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditSphereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditSphereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_sphere, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditSphereBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.eTextEditSphere;
      // A view with this id that is not an EditText throws ClassCastException at the assignment,
      // since the generic lookup casts to the declared type.
      EditText eTextEditSphere = ViewBindings.findChildViewById(rootView, id);
      if (eTextEditSphere == null) {
        break missingId;
      }

      id = R.id.txtNumSphereItem;
      TextView txtNumSphereItem = ViewBindings.findChildViewById(rootView, id);
      if (txtNumSphereItem == null) {
        break missingId;
      }

      // The root cast is checked only at runtime: a layout whose top element is not a LinearLayout
      // fails here rather than at inflation.
      return new ItemEditSphereBinding((LinearLayout) rootView, eTextEditSphere, txtNumSphereItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
