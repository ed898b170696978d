/*
 * Gives typed access to the life balance editing dialog. Its scroll view root holds two floating
 * action buttons, a material card, a linear layout, a recycler and three text views. The two
 * inflate methods build the dialog_edit_life_balance layout and pass the root to bind. bind
 * resolves all eight children by ID in a fixed order, and it throws on the first one it cannot
 * find. Any binding that is returned holds non-null references to every view.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welrinor.up.R;

public final class DialogEditLifeBalanceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FloatingActionButton btnMinusSphereLife;

  @NonNull
  public final FloatingActionButton btnPlusSphereLife;

  @NonNull
  public final MaterialCardView btnSaveSphereLife;

  @NonNull
  public final LinearLayout linLayoutEditCountSphere;

  @NonNull
  public final RecyclerView recyclerLifeBalance;

  @NonNull
  public final TextView textCounterSphereLife;

  @NonNull
  public final TextView textViewCountSphereLife;

  @NonNull
  public final TextView textViewNamesOfSphereLife;

  /**
   * Private, so instances exist only after bind has confirmed each of the eight views.
   */
  private DialogEditLifeBalanceBinding(@NonNull NestedScrollView rootView,
      @NonNull FloatingActionButton btnMinusSphereLife,
      @NonNull FloatingActionButton btnPlusSphereLife,
      @NonNull MaterialCardView btnSaveSphereLife,
      @NonNull LinearLayout linLayoutEditCountSphere,
      @NonNull RecyclerView recyclerLifeBalance, @NonNull TextView textCounterSphereLife,
      @NonNull TextView textViewCountSphereLife, @NonNull TextView textViewNamesOfSphereLife) {
    this.rootView = rootView;
    this.btnMinusSphereLife = btnMinusSphereLife;
    this.btnPlusSphereLife = btnPlusSphereLife;
    this.btnSaveSphereLife = btnSaveSphereLife;
    this.linLayoutEditCountSphere = linLayoutEditCountSphere;
    this.recyclerLifeBalance = recyclerLifeBalance;
    this.textCounterSphereLife = textCounterSphereLife;
    this.textViewCountSphereLife = textViewCountSphereLife;
    this.textViewNamesOfSphereLife = textViewNamesOfSphereLife;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditLifeBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditLifeBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params for the root, so the inflater still returns
    // the inflated view rather than the parent. The following addView attaches it by hand, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_life_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditLifeBalanceBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its ID for the error message.
    int id;
    // Lookups follow field order, from btnMinusSphereLife to textViewNamesOfSphereLife. If
    // recyclerLifeBalance were absent, four lookups would succeed, id would hold
    // R.id.recyclerLifeBalance when the block exits, and the three text views would not be
    // searched for.
    missingId: {
      id = R.id.btnMinusSphereLife;
      FloatingActionButton btnMinusSphereLife = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusSphereLife == null) {
        break missingId;
      }

      id = R.id.btnPlusSphereLife;
      FloatingActionButton btnPlusSphereLife = ViewBindings.findChildViewById(rootView, id);
      if (btnPlusSphereLife == null) {
        break missingId;
      }

      id = R.id.btnSaveSphereLife;
      MaterialCardView btnSaveSphereLife = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSphereLife == null) {
        break missingId;
      }

      id = R.id.linLayoutEditCountSphere;
      LinearLayout linLayoutEditCountSphere = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutEditCountSphere == null) {
        break missingId;
      }

      id = R.id.recyclerLifeBalance;
      RecyclerView recyclerLifeBalance = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLifeBalance == null) {
        break missingId;
      }

      id = R.id.textCounterSphereLife;
      TextView textCounterSphereLife = ViewBindings.findChildViewById(rootView, id);
      if (textCounterSphereLife == null) {
        break missingId;
      }

      id = R.id.textViewCountSphereLife;
      TextView textViewCountSphereLife = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountSphereLife == null) {
        break missingId;
      }

      id = R.id.textViewNamesOfSphereLife;
      TextView textViewNamesOfSphereLife = ViewBindings.findChildViewById(rootView, id);
      if (textViewNamesOfSphereLife == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new DialogEditLifeBalanceBinding((NestedScrollView) rootView, btnMinusSphereLife,
          btnPlusSphereLife, btnSaveSphereLife, linLayoutEditCountSphere, recyclerLifeBalance,
          textCounterSphereLife, textViewCountSphereLife, textViewNamesOfSphereLife);
    }
    // The name has the form package:type/entry, naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
