/*
 * Wraps the views of the fragment_life_balance layout, whose root is a NestedScrollView, in one
 * object. Both inflate methods end in bind. bind looks up seven views and returns a binding only
 * when all are found; otherwise it throws, naming the first one missing.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrinor.up.R;
import com.welrinor.up.custom.CustomPieChart;
import com.welrinor.up.custom.PressableCardView;

public final class FragmentLifeBalanceBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the View given to bind, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final PressableCardView btnBackLifeBalance;

  @NonNull
  public final PressableCardView butEditLifeBalance;

  @NonNull
  public final CustomPieChart customChart;

  @NonNull
  public final RecyclerView listSpheres;

  @NonNull
  public final ImageView logoLifeBalance;

  @NonNull
  public final LinearLayout topBarLifeBalance;

  @NonNull
  public final TextView txtScoreLifeBalanceHome;

  /**
   * Private so that only bind, after its null checks, creates instances.
   */
  private FragmentLifeBalanceBinding(@NonNull NestedScrollView rootView,
      @NonNull PressableCardView btnBackLifeBalance,
      @NonNull PressableCardView butEditLifeBalance, @NonNull CustomPieChart customChart,
      @NonNull RecyclerView listSpheres, @NonNull ImageView logoLifeBalance,
      @NonNull LinearLayout topBarLifeBalance, @NonNull TextView txtScoreLifeBalanceHome) {
    this.rootView = rootView;
    this.btnBackLifeBalance = btnBackLifeBalance;
    this.butEditLifeBalance = butEditLifeBalance;
    this.customChart = customChart;
    this.listSpheres = listSpheres;
    this.logoLifeBalance = logoLifeBalance;
    this.topBarLifeBalance = topBarLifeBalance;
    this.txtScoreLifeBalanceHome = txtScoreLifeBalanceHome;
  }

  /**
   * Narrowed to NestedScrollView so callers can use the scroll container without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifeBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifeBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation so bind sees the layout root; parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_life_balance, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView holding all seven ids; a miss throws before any binding
   * exists.
   */
  @NonNull
  public static FragmentLifeBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Any null lookup breaks to the error path after this block, skipping the rest.
    missingId: {
      // Updated before each lookup so a break leaves the failing id here.
      id = R.id.btnBackLifeBalance;
      PressableCardView btnBackLifeBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLifeBalance == null) {
        break missingId;
      }

      id = R.id.butEditLifeBalance;
      PressableCardView butEditLifeBalance = ViewBindings.findChildViewById(rootView, id);
      if (butEditLifeBalance == null) {
        break missingId;
      }

      id = R.id.customChart;
      // The layout's view with this id must be a CustomPieChart or a subclass, or this assignment
      // throws ClassCastException.
      CustomPieChart customChart = ViewBindings.findChildViewById(rootView, id);
      if (customChart == null) {
        break missingId;
      }

      id = R.id.listSpheres;
      RecyclerView listSpheres = ViewBindings.findChildViewById(rootView, id);
      if (listSpheres == null) {
        break missingId;
      }

      id = R.id.logoLifeBalance;
      ImageView logoLifeBalance = ViewBindings.findChildViewById(rootView, id);
      if (logoLifeBalance == null) {
        break missingId;
      }

      id = R.id.topBarLifeBalance;
      LinearLayout topBarLifeBalance = ViewBindings.findChildViewById(rootView, id);
      if (topBarLifeBalance == null) {
        break missingId;
      }

      id = R.id.txtScoreLifeBalanceHome;
      TextView txtScoreLifeBalanceHome = ViewBindings.findChildViewById(rootView, id);
      if (txtScoreLifeBalanceHome == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException for any
      // other root type.
      return new FragmentLifeBalanceBinding((NestedScrollView) rootView, btnBackLifeBalance,
          butEditLifeBalance, customChart, listSpheres, logoLifeBalance, topBarLifeBalance,
          txtScoreLifeBalanceHome);
    }
    // For example, if the first three lookups succeed and listSpheres is absent, id holds
    // R.id.listSpheres and the message ends in id/listSpheres.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
