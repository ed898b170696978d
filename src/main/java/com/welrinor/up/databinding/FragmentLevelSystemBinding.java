/*
 * Wraps the views of the fragment_level_system layout, rooted at a CoordinatorLayout, in one
 * object. Both inflate methods end in bind, which looks up thirteen views in a fixed order. It
 * returns a binding only when all thirteen are found; otherwise it throws, naming the first one
 * missing. getRoot returns the root that bind received.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

public final class FragmentLevelSystemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the View passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PressableCardView btnBackLevelSystem;

  /**
   * Typed as MaterialCardView while the other two button fields are PressableCardView, so the view
   * with this id in the layout must be a MaterialCardView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialCardView btnEditLevelSystem;

  @NonNull
  public final PressableCardView btnInfoLevelSystem;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLevelsSystem;

  @NonNull
  public final ShapeableImageView imgUserPhotoLevelSystem;

  @NonNull
  public final ProgressBar pBarLoadDataLevelSystem;

  @NonNull
  public final LinearProgressIndicator progressLevelSystem;

  @NonNull
  public final NestedScrollView qualitiesInfo;

  @NonNull
  public final RecyclerView recyclerQualityLevel;

  @NonNull
  public final MaterialSwitch switchLevelSystemActive;

  @NonNull
  public final TextView txtLvlLevelSystem;

  @NonNull
  public final TextView txtNameUserLevelSystem;

  @NonNull
  public final TextView txtPercentLvlLevelSystem;

  /**
   * Private so that instances come only from bind, after every view has been null-checked.
   */
  private FragmentLevelSystemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PressableCardView btnBackLevelSystem,
      @NonNull MaterialCardView btnEditLevelSystem,
      @NonNull PressableCardView btnInfoLevelSystem,
      @NonNull CollapsingToolbarLayout collapsingToolbarLevelsSystem,
      @NonNull ShapeableImageView imgUserPhotoLevelSystem,
      @NonNull ProgressBar pBarLoadDataLevelSystem,
      @NonNull LinearProgressIndicator progressLevelSystem,
      @NonNull NestedScrollView qualitiesInfo, @NonNull RecyclerView recyclerQualityLevel,
      @NonNull MaterialSwitch switchLevelSystemActive, @NonNull TextView txtLvlLevelSystem,
      @NonNull TextView txtNameUserLevelSystem, @NonNull TextView txtPercentLvlLevelSystem) {
    this.rootView = rootView;
    this.btnBackLevelSystem = btnBackLevelSystem;
    this.btnEditLevelSystem = btnEditLevelSystem;
    this.btnInfoLevelSystem = btnInfoLevelSystem;
    this.collapsingToolbarLevelsSystem = collapsingToolbarLevelsSystem;
    this.imgUserPhotoLevelSystem = imgUserPhotoLevelSystem;
    this.pBarLoadDataLevelSystem = pBarLoadDataLevelSystem;
    this.progressLevelSystem = progressLevelSystem;
    this.qualitiesInfo = qualitiesInfo;
    this.recyclerQualityLevel = recyclerQualityLevel;
    this.switchLevelSystemActive = switchLevelSystemActive;
    this.txtLvlLevelSystem = txtLvlLevelSystem;
    this.txtNameUserLevelSystem = txtNameUserLevelSystem;
    this.txtPercentLvlLevelSystem = txtPercentLvlLevelSystem;
  }

  /**
   * Narrows the ViewBinding return type so callers get the CoordinatorLayout without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the layout root rather than parent; parent only
    // shapes the layout parameters here.
    View root = inflater.inflate(R.layout.fragment_level_system, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, after
    // inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failed bind leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLevelSystemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks to the error path after this block; later lookups are skipped.
    missingId: {
      // Setting id before the lookup keeps the failing id available after a break.
      id = R.id.btnBackLevelSystem;
      // Only views beneath rootView are searched; a miss gives null rather than an exception.
      PressableCardView btnBackLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLevelSystem == null) {
        break missingId;
      }

      id = R.id.btnEditLevelSystem;
      MaterialCardView btnEditLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (btnEditLevelSystem == null) {
        break missingId;
      }

      id = R.id.btnInfoLevelSystem;
      PressableCardView btnInfoLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoLevelSystem == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLevelsSystem;
      CollapsingToolbarLayout collapsingToolbarLevelsSystem = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLevelsSystem == null) {
        break missingId;
      }

      id = R.id.imgUserPhotoLevelSystem;
      ShapeableImageView imgUserPhotoLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPhotoLevelSystem == null) {
        break missingId;
      }

      id = R.id.pBarLoadDataLevelSystem;
      ProgressBar pBarLoadDataLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (pBarLoadDataLevelSystem == null) {
        break missingId;
      }

      id = R.id.progressLevelSystem;
      LinearProgressIndicator progressLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (progressLevelSystem == null) {
        break missingId;
      }

      id = R.id.qualitiesInfo;
      NestedScrollView qualitiesInfo = ViewBindings.findChildViewById(rootView, id);
      if (qualitiesInfo == null) {
        break missingId;
      }

      id = R.id.recyclerQualityLevel;
      RecyclerView recyclerQualityLevel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQualityLevel == null) {
        break missingId;
      }

      id = R.id.switchLevelSystemActive;
      MaterialSwitch switchLevelSystemActive = ViewBindings.findChildViewById(rootView, id);
      if (switchLevelSystemActive == null) {
        break missingId;
      }

      id = R.id.txtLvlLevelSystem;
      TextView txtLvlLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (txtLvlLevelSystem == null) {
        break missingId;
      }

      id = R.id.txtNameUserLevelSystem;
      TextView txtNameUserLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (txtNameUserLevelSystem == null) {
        break missingId;
      }

      id = R.id.txtPercentLvlLevelSystem;
      TextView txtPercentLvlLevelSystem = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentLvlLevelSystem == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; a root that is not a CoordinatorLayout
      // fails this cast with ClassCastException.
      return new FragmentLevelSystemBinding((CoordinatorLayout) rootView, btnBackLevelSystem,
          btnEditLevelSystem, btnInfoLevelSystem, collapsingToolbarLevelsSystem,
          imgUserPhotoLevelSystem, pBarLoadDataLevelSystem, progressLevelSystem, qualitiesInfo,
          recyclerQualityLevel, switchLevelSystemActive, txtLvlLevelSystem, txtNameUserLevelSystem,
          txtPercentLvlLevelSystem);
    }
    // For example, if the first nine lookups succeed and switchLevelSystemActive is absent, id
    // holds R.id.switchLevelSystemActive and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is named, even if several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
