/*
 * Binds the dialog_methods_feedback layout, rooted at a LinearLayout, to four required ImageButton
 * descendants. Inflating through either overload leads to bind, which resolves the four IDs under
 * the root in a fixed order. It constructs the binding only when all four are present. A missing
 * view aborts with a NullPointerException carrying the resource name of the first ID not found.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;

/**
 * Generated View Binding class for 'dialog_methods_feedback.xml'.
 */
public final class DialogMethodsFeedbackBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton imgBtnFeedbackEmail;
    @NonNull
    public final ImageButton imgBtnFeedbackInstagram;
    @NonNull
    public final ImageButton imgBtnFeedbackTelegram;
    @NonNull
    public final ImageButton imgBtnFeedbackVk;

    /**
     * The four ImageButton parameters share one type, so the compiler cannot catch a swapped
     * argument. Their order here must match the constructor call at the end of bind.
     */
    private DialogMethodsFeedbackBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageButton imgBtnFeedbackEmail,
        @NonNull ImageButton imgBtnFeedbackInstagram,
        @NonNull ImageButton imgBtnFeedbackTelegram,
        @NonNull ImageButton imgBtnFeedbackVk
    ) {
      this.rootView = rootView;
      this.imgBtnFeedbackEmail = imgBtnFeedbackEmail;
      this.imgBtnFeedbackInstagram = imgBtnFeedbackInstagram;
      this.imgBtnFeedbackTelegram = imgBtnFeedbackTelegram;
      this.imgBtnFeedbackVk = imgBtnFeedbackVk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static DialogMethodsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMethodsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is fixed at false so bind receives the layout's own root. Passing parent
      // still gives that root layout params, and attachToParent true then requires a non-null
      // parent for addView.
      View root = inflater.inflate(R.layout.dialog_methods_feedback, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogMethodsFeedbackBinding bind(@NonNull View rootView) {
      int id;
      // Lookups stop at the first absent view. For example, with only imgBtnFeedbackTelegram
      // missing, the imgBtnFeedbackEmail and imgBtnFeedbackInstagram lookups succeed, id ends on
      // the imgBtnFeedbackTelegram ID, and the imgBtnFeedbackVk lookup never runs.
      missingId: {
        id = R.id.imgBtnFeedbackEmail;
        ImageButton imgBtnFeedbackEmail = ViewBindings.findChildViewById(rootView, id);
        if (imgBtnFeedbackEmail == null) {
          break missingId;
        }

        id = R.id.imgBtnFeedbackInstagram;
        ImageButton imgBtnFeedbackInstagram = ViewBindings.findChildViewById(rootView, id);
        if (imgBtnFeedbackInstagram == null) {
          break missingId;
        }

        id = R.id.imgBtnFeedbackTelegram;
        ImageButton imgBtnFeedbackTelegram = ViewBindings.findChildViewById(rootView, id);
        if (imgBtnFeedbackTelegram == null) {
          break missingId;
        }

        id = R.id.imgBtnFeedbackVk;
        ImageButton imgBtnFeedbackVk = ViewBindings.findChildViewById(rootView, id);
        if (imgBtnFeedbackVk == null) {
          break missingId;
        }

        return new DialogMethodsFeedbackBinding((LinearLayout) rootView, imgBtnFeedbackEmail,
            imgBtnFeedbackInstagram, imgBtnFeedbackTelegram, imgBtnFeedbackVk);
      }
      // The resource name, not the raw integer, goes into the exception so the failing view can be
      // identified from the message alone.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
