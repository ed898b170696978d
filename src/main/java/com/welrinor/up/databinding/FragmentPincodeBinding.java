/*
 * Binds the views of the fragment_pincode layout to typed, final fields, so the PIN screen's digit
 * cards, indicator images and texts can be reached without separate lookups. Callers get an
 * instance from inflate, which inflates the layout and can attach it to a parent, or from bind on
 * a tree that is already inflated; both paths end in bind. bind looks up each required id in a
 * fixed order and stops at the first one it cannot find, throwing with that id's resource name. So
 * an instance exists only when every field is non-null, and the root has passed a cast to
 * ScrollView.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;

/**
 * Each field is final and is set only by the private constructor, so the set of views a binding
 * holds never changes and always belongs to the single tree passed to bind.
 */
public final class FragmentPincodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The ten digit cards 0 through 9 follow, each bound from the id of the same name; no listeners
   * are set here, so the owning code must attach click handling after binding.
   */
  @NonNull
  public final MaterialCardView butPinCodeNum0;

  @NonNull
  public final MaterialCardView butPinCodeNum1;

  @NonNull
  public final MaterialCardView butPinCodeNum2;

  @NonNull
  public final MaterialCardView butPinCodeNum3;

  @NonNull
  public final MaterialCardView butPinCodeNum4;

  @NonNull
  public final MaterialCardView butPinCodeNum5;

  @NonNull
  public final MaterialCardView butPinCodeNum6;

  @NonNull
  public final MaterialCardView butPinCodeNum7;

  @NonNull
  public final MaterialCardView butPinCodeNum8;

  @NonNull
  public final MaterialCardView butPinCodeNum9;

  @NonNull
  public final MaterialCardView butPinCodeNumRemove;

  @NonNull
  public final MaterialCardView butPinCodeReset;

  /**
   * The four indicator images are declared in the order First, Fourth, Second, Third rather than
   * by position, so code that walks them by slot must reorder them itself.
   */
  @NonNull
  public final ImageView imgFirstItemPinCodeNumber;

  @NonNull
  public final ImageView imgFourthItemPinCodeNumber;

  @NonNull
  public final ImageView imgSecondItemPinCodeNumber;

  @NonNull
  public final ImageView imgThirdItemPinCodeNumber;

  @NonNull
  public final LinearLayout linLayoutNumbersKeyboard;

  @NonNull
  public final LinearLayout linLayoutTextPinCode;

  @NonNull
  public final TextView textTitleInputPinCode;

  /**
   * This field and titleInfoPinCode are bound from the snake_case ids text_welcome_pincode and
   * title_info_pin_code, so a search by field name will not find them in the layout.
   */
  @NonNull
  public final TextView textWelcomePincode;

  @NonNull
  public final TextView titleInfoPinCode;

  @NonNull
  public final LinearLayout topBarPinCode;

  /**
   * Private, so bind is the only way to build an instance; many parameters share a type, which
   * means a swapped argument in bind would still compile but would place the wrong view in a
   * field.
   */
  private FragmentPincodeBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView butPinCodeNum0, @NonNull MaterialCardView butPinCodeNum1,
      @NonNull MaterialCardView butPinCodeNum2, @NonNull MaterialCardView butPinCodeNum3,
      @NonNull MaterialCardView butPinCodeNum4, @NonNull MaterialCardView butPinCodeNum5,
      @NonNull MaterialCardView butPinCodeNum6, @NonNull MaterialCardView butPinCodeNum7,
      @NonNull MaterialCardView butPinCodeNum8, @NonNull MaterialCardView butPinCodeNum9,
      @NonNull MaterialCardView butPinCodeNumRemove, @NonNull MaterialCardView butPinCodeReset,
      @NonNull ImageView imgFirstItemPinCodeNumber, @NonNull ImageView imgFourthItemPinCodeNumber,
      @NonNull ImageView imgSecondItemPinCodeNumber, @NonNull ImageView imgThirdItemPinCodeNumber,
      @NonNull LinearLayout linLayoutNumbersKeyboard, @NonNull LinearLayout linLayoutTextPinCode,
      @NonNull TextView textTitleInputPinCode, @NonNull TextView textWelcomePincode,
      @NonNull TextView titleInfoPinCode, @NonNull LinearLayout topBarPinCode) {
    this.rootView = rootView;
    this.butPinCodeNum0 = butPinCodeNum0;
    this.butPinCodeNum1 = butPinCodeNum1;
    this.butPinCodeNum2 = butPinCodeNum2;
    this.butPinCodeNum3 = butPinCodeNum3;
    this.butPinCodeNum4 = butPinCodeNum4;
    this.butPinCodeNum5 = butPinCodeNum5;
    this.butPinCodeNum6 = butPinCodeNum6;
    this.butPinCodeNum7 = butPinCodeNum7;
    this.butPinCodeNum8 = butPinCodeNum8;
    this.butPinCodeNum9 = butPinCodeNum9;
    this.butPinCodeNumRemove = butPinCodeNumRemove;
    this.butPinCodeReset = butPinCodeReset;
    this.imgFirstItemPinCodeNumber = imgFirstItemPinCodeNumber;
    this.imgFourthItemPinCodeNumber = imgFourthItemPinCodeNumber;
    this.imgSecondItemPinCodeNumber = imgSecondItemPinCodeNumber;
    this.imgThirdItemPinCodeNumber = imgThirdItemPinCodeNumber;
    this.linLayoutNumbersKeyboard = linLayoutNumbersKeyboard;
    this.linLayoutTextPinCode = linLayoutTextPinCode;
    this.textTitleInputPinCode = textTitleInputPinCode;
    this.textWelcomePincode = textWelcomePincode;
    this.titleInfoPinCode = titleInfoPinCode;
    this.topBarPinCode = topBarPinCode;
  }

  /**
   * Returns the same ScrollView on every call, which is the view a fragment would hand back as its
   * content.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout's root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because that form of inflate returns
    // the layout's own root instead of the parent; when attachToParent is true the view is added
    // by hand, which requires a non-null parent or the call fails with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pincode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so the returned binding wraps the same tree that now sits in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPincodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, when a break leaves the block, it still holds the
    // id that failed; for example, if butPinCodeNum3 is absent, digits 0 to 2 are found, id is
    // left at R.id.butPinCodeNum3, and the remaining lookups are skipped.
    missingId: {
      id = R.id.butPinCodeNum0;
      // findChildViewById searches the descendants of rootView and yields null when the id is not
      // found; if a view with the id exists but has another class, the assignment throws
      // ClassCastException instead of taking the break.
      MaterialCardView butPinCodeNum0 = ViewBindings.findChildViewById(rootView, id);
      if (butPinCodeNum0 == null) {
        break missingId;
      }

      id = R.id.butPinCodeNum1;
      MaterialCardView butPinCodeNum1 = ViewBindings.findChildViewById(rootView, id);
      if (butPinCodeNum1 == null) {
        break missingId;
      }

      id = R.id.butPinCodeNum2;
      MaterialCardView butPinCodeNum2 = ViewBindings.findChildViewById(rootView, id);
      if (butPinCodeNum2 == null) {
        break missingId;
      }

      id = R.id.butPinCodeNum3;
      MaterialCardView butPinCodeNum3 = ViewBindings.findChildViewById(rootView, id);
      if (butPinCodeNum3 == null) {
        break missingId;
      }

      id = R.id.butPinCodeNum4;
      MaterialCardView butPinCodeNum4 = ViewBindings.findChildViewById(rootView, id);
      if (butPinCodeNum4 == null) {
        break missingId;
      }

      id = R.id.butPinCodeNum5;
      MaterialCardView butPinCodeNum5 = ViewBindings.findChildViewById(rootView, id);
      if (butPinCodeNum5 == null) {
        break missingId;
      }

      id = R.id.butPinCodeNum6;
      MaterialCardView butPinCodeNum6 = ViewBindings.findChildViewById(rootView, id);
      if (butPinCodeNum6 == null) {
        break missingId;
      }

      id = R.id.butPinCodeNum7;
      MaterialCardView butPinCodeNum7 = ViewBindings.findChildViewById(rootView, id);
      if (butPinCodeNum7 == null) {
        break missingId;
      }

      id = R.id.butPinCodeNum8;
      MaterialCardView butPinCodeNum8 = ViewBindings.findChildViewById(rootView, id);
      if (butPinCodeNum8 == null) {
        break missingId;
      }

      id = R.id.butPinCodeNum9;
      MaterialCardView butPinCodeNum9 = ViewBindings.findChildViewById(rootView, id);
      if (butPinCodeNum9 == null) {
        break missingId;
      }

      id = R.id.butPinCodeNumRemove;
      MaterialCardView butPinCodeNumRemove = ViewBindings.findChildViewById(rootView, id);
      if (butPinCodeNumRemove == null) {
        break missingId;
      }

      id = R.id.butPinCodeReset;
      MaterialCardView butPinCodeReset = ViewBindings.findChildViewById(rootView, id);
      if (butPinCodeReset == null) {
        break missingId;
      }

      id = R.id.imgFirstItemPinCodeNumber;
      ImageView imgFirstItemPinCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstItemPinCodeNumber == null) {
        break missingId;
      }

      id = R.id.imgFourthItemPinCodeNumber;
      ImageView imgFourthItemPinCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgFourthItemPinCodeNumber == null) {
        break missingId;
      }

      id = R.id.imgSecondItemPinCodeNumber;
      ImageView imgSecondItemPinCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondItemPinCodeNumber == null) {
        break missingId;
      }

      id = R.id.imgThirdItemPinCodeNumber;
      ImageView imgThirdItemPinCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgThirdItemPinCodeNumber == null) {
        break missingId;
      }

      id = R.id.linLayoutNumbersKeyboard;
      LinearLayout linLayoutNumbersKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutNumbersKeyboard == null) {
        break missingId;
      }

      id = R.id.linLayoutTextPinCode;
      LinearLayout linLayoutTextPinCode = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutTextPinCode == null) {
        break missingId;
      }

      id = R.id.textTitleInputPinCode;
      TextView textTitleInputPinCode = ViewBindings.findChildViewById(rootView, id);
      if (textTitleInputPinCode == null) {
        break missingId;
      }

      id = R.id.text_welcome_pincode;
      TextView textWelcomePincode = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomePincode == null) {
        break missingId;
      }

      id = R.id.title_info_pin_code;
      TextView titleInfoPinCode = ViewBindings.findChildViewById(rootView, id);
      if (titleInfoPinCode == null) {
        break missingId;
      }

      id = R.id.topBarPinCode;
      LinearLayout topBarPinCode = ViewBindings.findChildViewById(rootView, id);
      if (topBarPinCode == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root that is not a ScrollView
      // throws ClassCastException instead of the missing-id error.
      return new FragmentPincodeBinding((ScrollView) rootView, butPinCodeNum0, butPinCodeNum1,
          butPinCodeNum2, butPinCodeNum3, butPinCodeNum4, butPinCodeNum5, butPinCodeNum6,
          butPinCodeNum7, butPinCodeNum8, butPinCodeNum9, butPinCodeNumRemove, butPinCodeReset,
          imgFirstItemPinCodeNumber, imgFourthItemPinCodeNumber, imgSecondItemPinCodeNumber,
          imgThirdItemPinCodeNumber, linLayoutNumbersKeyboard, linLayoutTextPinCode,
          textTitleInputPinCode, textWelcomePincode, titleInfoPinCode, topBarPinCode);
    }
    // getResourceName gives the package:type/entry form, so the message names the absent view, for
    // example ending in id/butPinCodeNum3; it throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException with this text, so any code that catches binding
    // errors has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
