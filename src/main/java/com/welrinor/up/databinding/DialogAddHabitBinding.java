/*
 * Gives typed, non-null access to the views of the dialog_add_habit layout, whose root is a
 * NestedScrollView. Callers either inflate the layout through one of the inflate methods, which
 * both end in bind, or hand an existing view tree straight to bind. bind looks up every required
 * id under the root, stops at the first one absent and throws, and otherwise passes all the found
 * views to the private constructor, so an instance exists only when the whole set was found. After
 * that the object is just a holder of final references and keeps no other state.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

public final class DialogAddHabitBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; its type comes from the cast in bind, so a root that is
   * not a NestedScrollView fails there with ClassCastException rather than here.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView btnAddHabit;

  @NonNull
  public final ImageView btnAddNotificationsHabit;

  @NonNull
  public final MaterialCardView btnCategoryHabitDialog;

  @NonNull
  public final MaterialCardView btnCheckReduceDaysHabit;

  @NonNull
  public final MaterialCardView btnChosenDaysHabitDialog;

  @NonNull
  public final MaterialCardView btnColorAndIconHabitDialog;

  @NonNull
  public final MaterialCardView btnDeleteHabit;

  @NonNull
  public final MaterialCardView btnQualityHabitDialog;

  @NonNull
  public final MaterialCardView btnTargetDaysHabitDialog;

  @NonNull
  public final MaterialCardView btnUnlimitedHabitDialog;

  @NonNull
  public final PressableCardView cancelEditHabit;

  @NonNull
  public final CheckBox checkReduceDaysHabit;

  @NonNull
  public final EditText eTextCountDaysHabitDialog;

  @NonNull
  public final EditText eTextNameHabit;

  @NonNull
  public final ImageView iconHabitDialog;

  @NonNull
  public final ImageView iconQualityHabitDialog;

  @NonNull
  public final ImageView imgCategoryHabitDialog;

  @NonNull
  public final RecyclerView rvNotificationsHabit;

  @NonNull
  public final TextView textCategoryHabitDialog;

  @NonNull
  public final TextView textQualityHabitDialog;

  @NonNull
  public final TextView titleHabitDialog;

  @NonNull
  public final TextView txtChosenDaysHabitDialog;

  @NonNull
  public final TextView txtIconHabitDialog;

  @NonNull
  public final TextView txtTargetDaysHabitDialog;

  @NonNull
  public final TextView txtUnlimitedHabitDialog;

  private DialogAddHabitBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView btnAddHabit, @NonNull ImageView btnAddNotificationsHabit,
      @NonNull MaterialCardView btnCategoryHabitDialog,
      @NonNull MaterialCardView btnCheckReduceDaysHabit,
      @NonNull MaterialCardView btnChosenDaysHabitDialog,
      @NonNull MaterialCardView btnColorAndIconHabitDialog,
      @NonNull MaterialCardView btnDeleteHabit, @NonNull MaterialCardView btnQualityHabitDialog,
      @NonNull MaterialCardView btnTargetDaysHabitDialog,
      @NonNull MaterialCardView btnUnlimitedHabitDialog,
      @NonNull PressableCardView cancelEditHabit, @NonNull CheckBox checkReduceDaysHabit,
      @NonNull EditText eTextCountDaysHabitDialog, @NonNull EditText eTextNameHabit,
      @NonNull ImageView iconHabitDialog, @NonNull ImageView iconQualityHabitDialog,
      @NonNull ImageView imgCategoryHabitDialog, @NonNull RecyclerView rvNotificationsHabit,
      @NonNull TextView textCategoryHabitDialog, @NonNull TextView textQualityHabitDialog,
      @NonNull TextView titleHabitDialog, @NonNull TextView txtChosenDaysHabitDialog,
      @NonNull TextView txtIconHabitDialog, @NonNull TextView txtTargetDaysHabitDialog,
      @NonNull TextView txtUnlimitedHabitDialog) {
    this.rootView = rootView;
    this.btnAddHabit = btnAddHabit;
    this.btnAddNotificationsHabit = btnAddNotificationsHabit;
    this.btnCategoryHabitDialog = btnCategoryHabitDialog;
    this.btnCheckReduceDaysHabit = btnCheckReduceDaysHabit;
    this.btnChosenDaysHabitDialog = btnChosenDaysHabitDialog;
    this.btnColorAndIconHabitDialog = btnColorAndIconHabitDialog;
    this.btnDeleteHabit = btnDeleteHabit;
    this.btnQualityHabitDialog = btnQualityHabitDialog;
    this.btnTargetDaysHabitDialog = btnTargetDaysHabitDialog;
    this.btnUnlimitedHabitDialog = btnUnlimitedHabitDialog;
    this.cancelEditHabit = cancelEditHabit;
    this.checkReduceDaysHabit = checkReduceDaysHabit;
    this.eTextCountDaysHabitDialog = eTextCountDaysHabitDialog;
    this.eTextNameHabit = eTextNameHabit;
    this.iconHabitDialog = iconHabitDialog;
    this.iconQualityHabitDialog = iconQualityHabitDialog;
    this.imgCategoryHabitDialog = imgCategoryHabitDialog;
    this.rvNotificationsHabit = rvNotificationsHabit;
    this.textCategoryHabitDialog = textCategoryHabitDialog;
    this.textQualityHabitDialog = textQualityHabitDialog;
    this.titleHabitDialog = titleHabitDialog;
    this.txtChosenDaysHabitDialog = txtChosenDaysHabitDialog;
    this.txtIconHabitDialog = txtIconHabitDialog;
    this.txtTargetDaysHabitDialog = txtTargetDaysHabitDialog;
    this.txtUnlimitedHabitDialog = txtUnlimitedHabitDialog;
  }

  /**
   * Narrows the ViewBinding return type from View to NestedScrollView, so callers can use scroll
   * methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from the XML have no parent to build
   * LayoutParams against and are ignored by the inflater.
   */
  @NonNull
  public static DialogAddHabitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, is used only to build the root's
    // LayoutParams, and attaching is done by hand below. That way root is the layout's own root
    // view and not the parent, which inflate would return if it attached the view itself.
    View root = inflater.inflate(R.layout.dialog_add_habit, parent, false);
    // Attaching with a null parent throws NullPointerException, so attachToParent true needs a
    // non-null parent. The view is added before bind runs, so a failing bind still leaves it in
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding these ids, whether inflated here or elsewhere. Lookups go
   * through ViewBindings.findChildViewById under rootView, and nothing is cached, so each call
   * searches the tree again and returns a new binding.
   */
  @NonNull
  public static DialogAddHabitBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block and is reported by its resource id.
    int id;
    // Each step sets id before the search, so at a break id still names the view that was not
    // found. For example, if btnAddHabit is found but btnAddNotificationsHabit is not, id equals
    // R.id.btnAddNotificationsHabit when the block is left, and none of the later views are looked
    // up.
    missingId: {
      // The order of these lookups decides only which id is reported when several are absent; the
      // first missing one in this sequence wins.
      id = R.id.btnAddHabit;
      MaterialCardView btnAddHabit = ViewBindings.findChildViewById(rootView, id);
      if (btnAddHabit == null) {
        break missingId;
      }

      id = R.id.btnAddNotificationsHabit;
      ImageView btnAddNotificationsHabit = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNotificationsHabit == null) {
        break missingId;
      }

      id = R.id.btnCategoryHabitDialog;
      MaterialCardView btnCategoryHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCategoryHabitDialog == null) {
        break missingId;
      }

      id = R.id.btnCheckReduceDaysHabit;
      MaterialCardView btnCheckReduceDaysHabit = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckReduceDaysHabit == null) {
        break missingId;
      }

      id = R.id.btnChosenDaysHabitDialog;
      MaterialCardView btnChosenDaysHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnChosenDaysHabitDialog == null) {
        break missingId;
      }

      id = R.id.btnColorAndIconHabitDialog;
      MaterialCardView btnColorAndIconHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnColorAndIconHabitDialog == null) {
        break missingId;
      }

      id = R.id.btnDeleteHabit;
      MaterialCardView btnDeleteHabit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteHabit == null) {
        break missingId;
      }

      id = R.id.btnQualityHabitDialog;
      MaterialCardView btnQualityHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnQualityHabitDialog == null) {
        break missingId;
      }

      id = R.id.btnTargetDaysHabitDialog;
      MaterialCardView btnTargetDaysHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnTargetDaysHabitDialog == null) {
        break missingId;
      }

      id = R.id.btnUnlimitedHabitDialog;
      MaterialCardView btnUnlimitedHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlimitedHabitDialog == null) {
        break missingId;
      }

      // The result is assigned to the app's PressableCardView type, so a view with this id of
      // another class fails the assignment with ClassCastException instead of reaching the null
      // check.
      id = R.id.cancelEditHabit;
      PressableCardView cancelEditHabit = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditHabit == null) {
        break missingId;
      }

      id = R.id.checkReduceDaysHabit;
      CheckBox checkReduceDaysHabit = ViewBindings.findChildViewById(rootView, id);
      if (checkReduceDaysHabit == null) {
        break missingId;
      }

      id = R.id.eTextCountDaysHabitDialog;
      EditText eTextCountDaysHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (eTextCountDaysHabitDialog == null) {
        break missingId;
      }

      id = R.id.eTextNameHabit;
      EditText eTextNameHabit = ViewBindings.findChildViewById(rootView, id);
      if (eTextNameHabit == null) {
        break missingId;
      }

      id = R.id.iconHabitDialog;
      ImageView iconHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (iconHabitDialog == null) {
        break missingId;
      }

      id = R.id.iconQualityHabitDialog;
      ImageView iconQualityHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (iconQualityHabitDialog == null) {
        break missingId;
      }

      id = R.id.imgCategoryHabitDialog;
      ImageView imgCategoryHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgCategoryHabitDialog == null) {
        break missingId;
      }

      // Nothing here sets an adapter or layout manager on this RecyclerView; it is only looked up.
      id = R.id.rvNotificationsHabit;
      RecyclerView rvNotificationsHabit = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationsHabit == null) {
        break missingId;
      }

      id = R.id.textCategoryHabitDialog;
      TextView textCategoryHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryHabitDialog == null) {
        break missingId;
      }

      id = R.id.textQualityHabitDialog;
      TextView textQualityHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (textQualityHabitDialog == null) {
        break missingId;
      }

      id = R.id.titleHabitDialog;
      TextView titleHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleHabitDialog == null) {
        break missingId;
      }

      id = R.id.txtChosenDaysHabitDialog;
      TextView txtChosenDaysHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtChosenDaysHabitDialog == null) {
        break missingId;
      }

      id = R.id.txtIconHabitDialog;
      TextView txtIconHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtIconHabitDialog == null) {
        break missingId;
      }

      id = R.id.txtTargetDaysHabitDialog;
      TextView txtTargetDaysHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtTargetDaysHabitDialog == null) {
        break missingId;
      }

      id = R.id.txtUnlimitedHabitDialog;
      TextView txtUnlimitedHabitDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlimitedHabitDialog == null) {
        break missingId;
      }

      // The cast is where a root of the wrong type fails; every other view passed here was checked
      // non-null above.
      return new DialogAddHabitBinding((NestedScrollView) rootView, btnAddHabit,
          btnAddNotificationsHabit, btnCategoryHabitDialog, btnCheckReduceDaysHabit,
          btnChosenDaysHabitDialog, btnColorAndIconHabitDialog, btnDeleteHabit,
          btnQualityHabitDialog, btnTargetDaysHabitDialog, btnUnlimitedHabitDialog, cancelEditHabit,
          checkReduceDaysHabit, eTextCountDaysHabitDialog, eTextNameHabit, iconHabitDialog,
          iconQualityHabitDialog, imgCategoryHabitDialog, rvNotificationsHabit,
          textCategoryHabitDialog, textQualityHabitDialog, titleHabitDialog,
          txtChosenDaysHabitDialog, txtIconHabitDialog, txtTargetDaysHabitDialog,
          txtUnlimitedHabitDialog);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, and it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing, never by returning null, so a caller holding a binding can
    // use every field without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
