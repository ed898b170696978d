/*
 * Wraps the dialog_add_goal layout, whose root is a ScrollView, in an object that exposes its 25
 * child views as public final fields. They comprise MaterialCardView and PressableCardView
 * children, four EditText inputs, image views, two LinearLayout containers and six TextView
 * labels. inflate builds the tree without attaching it, optionally adds it to a parent, and passes
 * the root to bind. bind looks up every child by id in a fixed order and either constructs the
 * instance or throws on the first view it cannot find. Field references never change once bind
 * returns, but the views they point to stay mutable.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

public final class DialogAddGoalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ScrollView so callers get the concrete
   * root without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields run in alphabetical order of their ids, which is also the order the constructor takes
   * them and the order bind looks them up. Keep the three in step when adding or removing a view.
   */
  @NonNull
  public final MaterialCardView btnAddGoal;

  @NonNull
  public final MaterialCardView btnCategoryGoalDialog;

  @NonNull
  public final MaterialCardView btnDeadlineGoal;

  @NonNull
  public final MaterialCardView btnDeleteGoal;

  /**
   * Declared as PressableCardView, so the layout view with this id must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final PressableCardView btnEditImgGoalDialog;

  @NonNull
  public final MaterialCardView btnImgGoal;

  @NonNull
  public final PressableCardView btnInfoAddGoal;

  @NonNull
  public final MaterialCardView btnQualityGoalDialog;

  @NonNull
  public final PressableCardView btnRemoveImgGoal;

  @NonNull
  public final PressableCardView cancelEditGoal;

  @NonNull
  public final EditText eTextCounterGoal;

  @NonNull
  public final EditText eTextDescriptionGoal;

  @NonNull
  public final EditText eTextNameGoal;

  @NonNull
  public final EditText eTextRewardGoal;

  @NonNull
  public final ImageView iconQualityGoalDialog;

  @NonNull
  public final ImageView imgCategoryGoalDialog;

  /**
   * Typed as ShapeableImageView rather than ImageView so callers can use its shape appearance
   * methods without casting.
   */
  @NonNull
  public final ShapeableImageView imgGoalDialog;

  /**
   * Both LinearLayout fields expose containers directly, so callers can act on a whole group of
   * child views through one reference.
   */
  @NonNull
  public final LinearLayout linearBtnEditImgGoalDialog;

  @NonNull
  public final LinearLayout linearQualityGoalDialog;

  @NonNull
  public final TextView textCategoryGoalDialog;

  @NonNull
  public final TextView textDeadlineGoalDialog;

  @NonNull
  public final TextView textQualityGoalDialog;

  @NonNull
  public final TextView titleGoalDialog;

  @NonNull
  public final TextView tvCharCountDescription;

  @NonNull
  public final TextView txtEditImgGoalDialog;

  /**
   * Private, so instances come only from bind. The 25 views are passed by position, and because
   * many share a type, swapping two same-typed arguments would still compile but wire fields to
   * the wrong views.
   */
  private DialogAddGoalBinding(@NonNull ScrollView rootView, @NonNull MaterialCardView btnAddGoal,
      @NonNull MaterialCardView btnCategoryGoalDialog, @NonNull MaterialCardView btnDeadlineGoal,
      @NonNull MaterialCardView btnDeleteGoal, @NonNull PressableCardView btnEditImgGoalDialog,
      @NonNull MaterialCardView btnImgGoal, @NonNull PressableCardView btnInfoAddGoal,
      @NonNull MaterialCardView btnQualityGoalDialog, @NonNull PressableCardView btnRemoveImgGoal,
      @NonNull PressableCardView cancelEditGoal, @NonNull EditText eTextCounterGoal,
      @NonNull EditText eTextDescriptionGoal, @NonNull EditText eTextNameGoal,
      @NonNull EditText eTextRewardGoal, @NonNull ImageView iconQualityGoalDialog,
      @NonNull ImageView imgCategoryGoalDialog, @NonNull ShapeableImageView imgGoalDialog,
      @NonNull LinearLayout linearBtnEditImgGoalDialog,
      @NonNull LinearLayout linearQualityGoalDialog, @NonNull TextView textCategoryGoalDialog,
      @NonNull TextView textDeadlineGoalDialog, @NonNull TextView textQualityGoalDialog,
      @NonNull TextView titleGoalDialog, @NonNull TextView tvCharCountDescription,
      @NonNull TextView txtEditImgGoalDialog) {
    this.rootView = rootView;
    this.btnAddGoal = btnAddGoal;
    this.btnCategoryGoalDialog = btnCategoryGoalDialog;
    this.btnDeadlineGoal = btnDeadlineGoal;
    this.btnDeleteGoal = btnDeleteGoal;
    this.btnEditImgGoalDialog = btnEditImgGoalDialog;
    this.btnImgGoal = btnImgGoal;
    this.btnInfoAddGoal = btnInfoAddGoal;
    this.btnQualityGoalDialog = btnQualityGoalDialog;
    this.btnRemoveImgGoal = btnRemoveImgGoal;
    this.cancelEditGoal = cancelEditGoal;
    this.eTextCounterGoal = eTextCounterGoal;
    this.eTextDescriptionGoal = eTextDescriptionGoal;
    this.eTextNameGoal = eTextNameGoal;
    this.eTextRewardGoal = eTextRewardGoal;
    this.iconQualityGoalDialog = iconQualityGoalDialog;
    this.imgCategoryGoalDialog = imgCategoryGoalDialog;
    this.imgGoalDialog = imgGoalDialog;
    this.linearBtnEditImgGoalDialog = linearBtnEditImgGoalDialog;
    this.linearQualityGoalDialog = linearQualityGoalDialog;
    this.textCategoryGoalDialog = textCategoryGoalDialog;
    this.textDeadlineGoalDialog = textDeadlineGoalDialog;
    this.textQualityGoalDialog = textQualityGoalDialog;
    this.titleGoalDialog = titleGoalDialog;
    this.tvCharCountDescription = tvCharCountDescription;
    this.txtEditImgGoalDialog = txtEditImgGoalDialog;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout's own root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_add_goal, parent, false);
    // attachToParent true requires a non-null parent, because addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddGoalBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out and skips all later ones, so a layout missing several ids
    // reports only the first in this order. For example, if both eTextNameGoal and
    // txtEditImgGoalDialog are absent, the exception names eTextNameGoal.
    missingId: {
      id = R.id.btnAddGoal;
      // findChildViewById searches below the root, and its result type is taken from the variable.
      // A view with this id but of another class therefore makes the assignment throw
      // ClassCastException rather than yield null.
      MaterialCardView btnAddGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGoal == null) {
        break missingId;
      }

      id = R.id.btnCategoryGoalDialog;
      MaterialCardView btnCategoryGoalDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCategoryGoalDialog == null) {
        break missingId;
      }

      id = R.id.btnDeadlineGoal;
      MaterialCardView btnDeadlineGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnDeadlineGoal == null) {
        break missingId;
      }

      id = R.id.btnDeleteGoal;
      MaterialCardView btnDeleteGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteGoal == null) {
        break missingId;
      }

      id = R.id.btnEditImgGoalDialog;
      // This and the other PressableCardView lookups need the layout view to be a
      // PressableCardView or subclass.
      PressableCardView btnEditImgGoalDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnEditImgGoalDialog == null) {
        break missingId;
      }

      id = R.id.btnImgGoal;
      MaterialCardView btnImgGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnImgGoal == null) {
        break missingId;
      }

      id = R.id.btnInfoAddGoal;
      PressableCardView btnInfoAddGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoAddGoal == null) {
        break missingId;
      }

      id = R.id.btnQualityGoalDialog;
      MaterialCardView btnQualityGoalDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnQualityGoalDialog == null) {
        break missingId;
      }

      id = R.id.btnRemoveImgGoal;
      PressableCardView btnRemoveImgGoal = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveImgGoal == null) {
        break missingId;
      }

      id = R.id.cancelEditGoal;
      PressableCardView cancelEditGoal = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditGoal == null) {
        break missingId;
      }

      id = R.id.eTextCounterGoal;
      EditText eTextCounterGoal = ViewBindings.findChildViewById(rootView, id);
      if (eTextCounterGoal == null) {
        break missingId;
      }

      id = R.id.eTextDescriptionGoal;
      EditText eTextDescriptionGoal = ViewBindings.findChildViewById(rootView, id);
      if (eTextDescriptionGoal == null) {
        break missingId;
      }

      id = R.id.eTextNameGoal;
      EditText eTextNameGoal = ViewBindings.findChildViewById(rootView, id);
      if (eTextNameGoal == null) {
        break missingId;
      }

      id = R.id.eTextRewardGoal;
      EditText eTextRewardGoal = ViewBindings.findChildViewById(rootView, id);
      if (eTextRewardGoal == null) {
        break missingId;
      }

      id = R.id.iconQualityGoalDialog;
      ImageView iconQualityGoalDialog = ViewBindings.findChildViewById(rootView, id);
      if (iconQualityGoalDialog == null) {
        break missingId;
      }

      id = R.id.imgCategoryGoalDialog;
      ImageView imgCategoryGoalDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgCategoryGoalDialog == null) {
        break missingId;
      }

      id = R.id.imgGoalDialog;
      // The layout view must be a ShapeableImageView, since a plain ImageView with this id would
      // fail the assignment's cast.
      ShapeableImageView imgGoalDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgGoalDialog == null) {
        break missingId;
      }

      id = R.id.linearBtnEditImgGoalDialog;
      LinearLayout linearBtnEditImgGoalDialog = ViewBindings.findChildViewById(rootView, id);
      if (linearBtnEditImgGoalDialog == null) {
        break missingId;
      }

      id = R.id.linearQualityGoalDialog;
      LinearLayout linearQualityGoalDialog = ViewBindings.findChildViewById(rootView, id);
      if (linearQualityGoalDialog == null) {
        break missingId;
      }

      id = R.id.textCategoryGoalDialog;
      TextView textCategoryGoalDialog = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryGoalDialog == null) {
        break missingId;
      }

      id = R.id.textDeadlineGoalDialog;
      TextView textDeadlineGoalDialog = ViewBindings.findChildViewById(rootView, id);
      if (textDeadlineGoalDialog == null) {
        break missingId;
      }

      id = R.id.textQualityGoalDialog;
      TextView textQualityGoalDialog = ViewBindings.findChildViewById(rootView, id);
      if (textQualityGoalDialog == null) {
        break missingId;
      }

      id = R.id.titleGoalDialog;
      TextView titleGoalDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleGoalDialog == null) {
        break missingId;
      }

      id = R.id.tvCharCountDescription;
      TextView tvCharCountDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCountDescription == null) {
        break missingId;
      }

      id = R.id.txtEditImgGoalDialog;
      TextView txtEditImgGoalDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtEditImgGoalDialog == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed, and the cast then requires the layout root to be
      // a ScrollView.
      return new DialogAddGoalBinding((ScrollView) rootView, btnAddGoal, btnCategoryGoalDialog,
          btnDeadlineGoal, btnDeleteGoal, btnEditImgGoalDialog, btnImgGoal, btnInfoAddGoal,
          btnQualityGoalDialog, btnRemoveImgGoal, cancelEditGoal, eTextCounterGoal,
          eTextDescriptionGoal, eTextNameGoal, eTextRewardGoal, iconQualityGoalDialog,
          imgCategoryGoalDialog, imgGoalDialog, linearBtnEditImgGoalDialog,
          linearQualityGoalDialog, textCategoryGoalDialog, textDeadlineGoalDialog,
          textQualityGoalDialog, titleGoalDialog, tvCharCountDescription, txtEditImgGoalDialog);
    }
    // The label and this local may both be called missingId because Java keeps statement labels in
    // a separate namespace from variables.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced, and its message carries
    // the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
