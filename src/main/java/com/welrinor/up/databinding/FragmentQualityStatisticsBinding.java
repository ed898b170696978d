/*
 * Holds typed references to the views of the fragment_quality_statistics layout, whose root must
 * be a CoordinatorLayout. Callers get an instance either from inflate, which builds the layout and
 * hands its root to bind, or by calling bind on a view tree they already have. bind looks up 23
 * required children by resource id in a fixed order. It builds the binding only when every one is
 * found, and otherwise throws with the name of the first id that was absent. All fields are final
 * and set once, so a binding always reflects a single view tree.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

/**
 * Implements ViewBinding, so getRoot gives the one view a caller attaches to the screen, while the
 * public fields reach into that same tree.
 */
public final class FragmentQualityStatisticsBinding implements ViewBinding {
  /**
   * The view that bind received, cast to CoordinatorLayout, so the layout's top element must be of
   * that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PressableCardView btnBackQualityStatistics;

  @NonNull
  public final PressableCardView btnDateStatQualityRange;

  @NonNull
  public final MaterialCardView cardQualityStatDetail;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarQualityStat;

  @NonNull
  public final ConstraintLayout layoutDetailQualityStat;

  @NonNull
  public final LinearLayout linearCountQualityStatGoals;

  @NonNull
  public final LinearLayout linearCountQualityStatHabits;

  @NonNull
  public final LinearLayout linearCountQualityStatTasks;

  /**
   * The lookup in bind assigns to a PieChart local, so the element under this id must be that
   * chart class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final PieChart pieChartStatisticsQuality;

  @NonNull
  public final LinearProgressIndicator progressQualityStat;

  @NonNull
  public final NestedScrollView qualitiesStatInfo;

  /**
   * Only located here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView recyclerQualityStatistics;

  @NonNull
  public final TextView textCountQualityStatGoals;

  @NonNull
  public final TextView textCountQualityStatHabits;

  @NonNull
  public final TextView textCountQualityStatTasks;

  @NonNull
  public final TextView textDateStatQualityRange;

  @NonNull
  public final TextView titleCountQualityStatGoals;

  @NonNull
  public final TextView titleCountQualityStatHabits;

  @NonNull
  public final TextView titleCountQualityStatTasks;

  @NonNull
  public final TextView txtExpQualityStat;

  @NonNull
  public final TextView txtLvlQualityStat;

  @NonNull
  public final TextView txtPercentQualityStat;

  @NonNull
  public final TextView txtQualityStat;

  /**
   * Private so instances come only from bind. Many parameters share the type TextView or
   * LinearLayout, so the argument list in bind must keep this exact order: a swap would still
   * compile but would wire the wrong view to a field.
   */
  private FragmentQualityStatisticsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PressableCardView btnBackQualityStatistics,
      @NonNull PressableCardView btnDateStatQualityRange,
      @NonNull MaterialCardView cardQualityStatDetail,
      @NonNull CollapsingToolbarLayout collapsingToolbarQualityStat,
      @NonNull ConstraintLayout layoutDetailQualityStat,
      @NonNull LinearLayout linearCountQualityStatGoals,
      @NonNull LinearLayout linearCountQualityStatHabits,
      @NonNull LinearLayout linearCountQualityStatTasks,
      @NonNull PieChart pieChartStatisticsQuality,
      @NonNull LinearProgressIndicator progressQualityStat,
      @NonNull NestedScrollView qualitiesStatInfo,
      @NonNull RecyclerView recyclerQualityStatistics,
      @NonNull TextView textCountQualityStatGoals, @NonNull TextView textCountQualityStatHabits,
      @NonNull TextView textCountQualityStatTasks, @NonNull TextView textDateStatQualityRange,
      @NonNull TextView titleCountQualityStatGoals,
      @NonNull TextView titleCountQualityStatHabits,
      @NonNull TextView titleCountQualityStatTasks, @NonNull TextView txtExpQualityStat,
      @NonNull TextView txtLvlQualityStat, @NonNull TextView txtPercentQualityStat,
      @NonNull TextView txtQualityStat) {
    this.rootView = rootView;
    this.btnBackQualityStatistics = btnBackQualityStatistics;
    this.btnDateStatQualityRange = btnDateStatQualityRange;
    this.cardQualityStatDetail = cardQualityStatDetail;
    this.collapsingToolbarQualityStat = collapsingToolbarQualityStat;
    this.layoutDetailQualityStat = layoutDetailQualityStat;
    this.linearCountQualityStatGoals = linearCountQualityStatGoals;
    this.linearCountQualityStatHabits = linearCountQualityStatHabits;
    this.linearCountQualityStatTasks = linearCountQualityStatTasks;
    this.pieChartStatisticsQuality = pieChartStatisticsQuality;
    this.progressQualityStat = progressQualityStat;
    this.qualitiesStatInfo = qualitiesStatInfo;
    this.recyclerQualityStatistics = recyclerQualityStatistics;
    this.textCountQualityStatGoals = textCountQualityStatGoals;
    this.textCountQualityStatHabits = textCountQualityStatHabits;
    this.textCountQualityStatTasks = textCountQualityStatTasks;
    this.textDateStatQualityRange = textDateStatQualityRange;
    this.titleCountQualityStatGoals = titleCountQualityStatGoals;
    this.titleCountQualityStatHabits = titleCountQualityStatHabits;
    this.titleCountQualityStatTasks = titleCountQualityStatTasks;
    this.txtExpQualityStat = txtExpQualityStat;
    this.txtLvlQualityStat = txtLvlQualityStat;
    this.txtPercentQualityStat = txtPercentQualityStat;
    this.txtQualityStat = txtQualityStat;
  }

  /**
   * Returns the same object on every call, the view that inflate created or that was passed to
   * bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQualityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not built for any container;
    // use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQualityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. With false the inflater returns the layout
    // root, which bind needs, while true would return parent. Parent is still used to build
    // fitting layout parameters.
    View root = inflater.inflate(R.layout.fragment_quality_statistics, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly. The root is added before bind runs, so a missing child throws after the view is
    // already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree, not only one from inflate, and fails on the first of the 23
   * required views that it cannot find.
   */
  @NonNull
  public static FragmentQualityStatisticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so when a break leaves the block, id still names
      // the view that was not found. Moving an assignment below its lookup would report the wrong
      // view.
      id = R.id.btnBackQualityStatistics;
      // findChildViewById searches below rootView, and the result is cast to the declared local
      // type, so a view of another class under this id throws here.
      PressableCardView btnBackQualityStatistics = ViewBindings.findChildViewById(rootView, id);
      if (btnBackQualityStatistics == null) {
        break missingId;
      }

      id = R.id.btnDateStatQualityRange;
      PressableCardView btnDateStatQualityRange = ViewBindings.findChildViewById(rootView, id);
      if (btnDateStatQualityRange == null) {
        break missingId;
      }

      id = R.id.cardQualityStatDetail;
      MaterialCardView cardQualityStatDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardQualityStatDetail == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarQualityStat;
      CollapsingToolbarLayout collapsingToolbarQualityStat = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarQualityStat == null) {
        break missingId;
      }

      id = R.id.layoutDetailQualityStat;
      ConstraintLayout layoutDetailQualityStat = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailQualityStat == null) {
        break missingId;
      }

      id = R.id.linearCountQualityStatGoals;
      LinearLayout linearCountQualityStatGoals = ViewBindings.findChildViewById(rootView, id);
      if (linearCountQualityStatGoals == null) {
        break missingId;
      }

      id = R.id.linearCountQualityStatHabits;
      LinearLayout linearCountQualityStatHabits = ViewBindings.findChildViewById(rootView, id);
      if (linearCountQualityStatHabits == null) {
        break missingId;
      }

      id = R.id.linearCountQualityStatTasks;
      LinearLayout linearCountQualityStatTasks = ViewBindings.findChildViewById(rootView, id);
      if (linearCountQualityStatTasks == null) {
        break missingId;
      }

      id = R.id.pieChartStatisticsQuality;
      PieChart pieChartStatisticsQuality = ViewBindings.findChildViewById(rootView, id);
      if (pieChartStatisticsQuality == null) {
        break missingId;
      }

      id = R.id.progressQualityStat;
      LinearProgressIndicator progressQualityStat = ViewBindings.findChildViewById(rootView, id);
      if (progressQualityStat == null) {
        break missingId;
      }

      id = R.id.qualitiesStatInfo;
      NestedScrollView qualitiesStatInfo = ViewBindings.findChildViewById(rootView, id);
      if (qualitiesStatInfo == null) {
        break missingId;
      }

      id = R.id.recyclerQualityStatistics;
      RecyclerView recyclerQualityStatistics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQualityStatistics == null) {
        break missingId;
      }

      id = R.id.textCountQualityStatGoals;
      TextView textCountQualityStatGoals = ViewBindings.findChildViewById(rootView, id);
      if (textCountQualityStatGoals == null) {
        break missingId;
      }

      id = R.id.textCountQualityStatHabits;
      TextView textCountQualityStatHabits = ViewBindings.findChildViewById(rootView, id);
      if (textCountQualityStatHabits == null) {
        break missingId;
      }

      id = R.id.textCountQualityStatTasks;
      TextView textCountQualityStatTasks = ViewBindings.findChildViewById(rootView, id);
      if (textCountQualityStatTasks == null) {
        break missingId;
      }

      id = R.id.textDateStatQualityRange;
      TextView textDateStatQualityRange = ViewBindings.findChildViewById(rootView, id);
      if (textDateStatQualityRange == null) {
        break missingId;
      }

      id = R.id.titleCountQualityStatGoals;
      TextView titleCountQualityStatGoals = ViewBindings.findChildViewById(rootView, id);
      if (titleCountQualityStatGoals == null) {
        break missingId;
      }

      id = R.id.titleCountQualityStatHabits;
      TextView titleCountQualityStatHabits = ViewBindings.findChildViewById(rootView, id);
      if (titleCountQualityStatHabits == null) {
        break missingId;
      }

      id = R.id.titleCountQualityStatTasks;
      TextView titleCountQualityStatTasks = ViewBindings.findChildViewById(rootView, id);
      if (titleCountQualityStatTasks == null) {
        break missingId;
      }

      id = R.id.txtExpQualityStat;
      TextView txtExpQualityStat = ViewBindings.findChildViewById(rootView, id);
      if (txtExpQualityStat == null) {
        break missingId;
      }

      id = R.id.txtLvlQualityStat;
      TextView txtLvlQualityStat = ViewBindings.findChildViewById(rootView, id);
      if (txtLvlQualityStat == null) {
        break missingId;
      }

      id = R.id.txtPercentQualityStat;
      TextView txtPercentQualityStat = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentQualityStat == null) {
        break missingId;
      }

      // Passing this last check means all 23 lookups succeeded, so the constructor never receives
      // null.
      id = R.id.txtQualityStat;
      TextView txtQualityStat = ViewBindings.findChildViewById(rootView, id);
      if (txtQualityStat == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root of the wrong class fails here
      // with ClassCastException rather than with the missing-view error below.
      return new FragmentQualityStatisticsBinding((CoordinatorLayout) rootView,
          btnBackQualityStatistics, btnDateStatQualityRange, cardQualityStatDetail,
          collapsingToolbarQualityStat, layoutDetailQualityStat, linearCountQualityStatGoals,
          linearCountQualityStatHabits, linearCountQualityStatTasks, pieChartStatisticsQuality,
          progressQualityStat, qualitiesStatInfo, recyclerQualityStatistics,
          textCountQualityStatGoals, textCountQualityStatHabits, textCountQualityStatTasks,
          textDateStatQualityRange, titleCountQualityStatGoals, titleCountQualityStatHabits,
          titleCountQualityStatTasks, txtExpQualityStat, txtLvlQualityStat, txtPercentQualityStat,
          txtQualityStat);
    }
    // Reached only through a break. For example, if the first five views exist but
    // layoutDetailQualityStat does not, id holds R.id.layoutDetailQualityStat, and getResourceName
    // turns it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw comes before the constructor, so a binding with a null field is never returned,
    // and the views found earlier are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
