/*
 * Binds a notification time row: a LinearLayout root with an image that serves as a remove button
 * and a time label. bind finds the two children by id and returns a binding when both exist;
 * otherwise it throws, giving the resource name of the absent id. Both inflate overloads go
 * through bind after inflating item_notification_time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

public final class ItemNotificationTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRemoveNotification;

  @NonNull
  public final TextView txtTimeNotification;

  private ItemNotificationTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnRemoveNotification, @NonNull TextView txtTimeNotification) {
    this.rootView = rootView;
    this.btnRemoveNotification = btnRemoveNotification;
    this.txtTimeNotification = txtTimeNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_notification_time, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, which the throw below reports.
    missingId: {
      id = R.id.btnRemoveNotification;
      ImageView btnRemoveNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveNotification == null) {
        break missingId;
      }

      id = R.id.txtTimeNotification;
      TextView txtTimeNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeNotification == null) {
        break missingId;
      }

      // Casting the root comes last, after both children are found.
      return new ItemNotificationTimeBinding((LinearLayout) rootView, btnRemoveNotification, txtTimeNotification);
    }
    // For example, an absent time label gives a message ending in id/txtTimeNotification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
