/*
 * Wraps the view tree inflated from the dialog_habit_detail layout and exposes 27 of its
 * descendants as typed, non-null fields, so callers avoid repeated lookups. Callers either inflate
 * through one of the two inflate overloads, which both end in bind, or call bind directly on a
 * tree they already have. bind looks each view up by resource ID in a fixed order and constructs
 * the binding only after every lookup has succeeded, so a live instance never holds a missing
 * view. The first absent ID aborts with a NullPointerException naming that ID.
 */
package com.welrinor.up.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;
import com.welrinor.up.custom.ProgressCardView;
import com.welrinor.up.custom.barChart.RoundedBarChart;

/**
 * Generated View Binding class for 'dialog_habit_detail.xml'.
 */
public final class DialogHabitDetailBinding implements ViewBinding {

    /**
     * Outermost view of the layout. bind casts the given root to ScrollView, so it is kept private
     * and handed out through getRoot with that narrower type.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final RoundedBarChart barChartHabitDetail;
    @NonNull
    public final PressableCardView btnBackDetailHabitDialog;
    @NonNull
    public final PressableCardView btnCalendarStatisticsHabit;
    @NonNull
    public final PressableCardView btnEditDetailHabitDialog;
    @NonNull
    public final MaterialCardView cardCategoryHabitDetail;
    @NonNull
    public final MaterialCardView cardQualityHabitDetail;
    @NonNull
    public final GridLayout gridHeatmapHabitDetail;
    @NonNull
    public final ImageView iconCurrentStreakHabitDetail;
    @NonNull
    public final LinearLayout layoutIsNotifyHabitDetail;
    @NonNull
    public final LinearLayout layoutMonthContent;
    @NonNull
    public final ConstraintLayout layoutPaywallOverlay;
    @NonNull
    public final LinearLayout layoutWeekDaysHeader;
    @NonNull
    public final LinearProgressIndicator pBarDaysProgressHabitDetail;
    @NonNull
    public final ProgressCardView progressCardHabitDetail;
    @NonNull
    public final TextView txtCategoryHabitDetail;
    @NonNull
    public final TextView txtDateIntervalMonthDetailHabit;
    @NonNull
    public final TextView txtDateIntervalWeekDetailHabit;
    @NonNull
    public final TextView txtDaysProgressHabitDetail;
    @NonNull
    public final TextView txtEmojiHabitDetail;
    @NonNull
    public final TextView txtNameHabitDetail;
    @NonNull
    public final TextView txtPercentProgressHabitDetail;
    @NonNull
    public final TextView txtQualityHabitDetail;
    @NonNull
    public final TextView txtRecordHabitDetail;
    @NonNull
    public final TextView txtRemindersHabitDetail;
    @NonNull
    public final TextView txtRepeatDaysHabitDetail;
    @NonNull
    public final TextView txtSeriesHabitDetail;
    @NonNull
    public final TextView txtTitleRemindersHabitDetail;

    /**
     * Private, so instances come only from bind, the one place that checks every view exists. The
     * parameter order must match the argument order of the constructor call at the end of bind,
     * because many neighbouring parameters share a type and a swap would still compile while
     * wiring the wrong view.
     */
    private DialogHabitDetailBinding(
        @NonNull ScrollView rootView,
        @NonNull RoundedBarChart barChartHabitDetail,
        @NonNull PressableCardView btnBackDetailHabitDialog,
        @NonNull PressableCardView btnCalendarStatisticsHabit,
        @NonNull PressableCardView btnEditDetailHabitDialog,
        @NonNull MaterialCardView cardCategoryHabitDetail,
        @NonNull MaterialCardView cardQualityHabitDetail,
        @NonNull GridLayout gridHeatmapHabitDetail,
        @NonNull ImageView iconCurrentStreakHabitDetail,
        @NonNull LinearLayout layoutIsNotifyHabitDetail,
        @NonNull LinearLayout layoutMonthContent,
        @NonNull ConstraintLayout layoutPaywallOverlay,
        @NonNull LinearLayout layoutWeekDaysHeader,
        @NonNull LinearProgressIndicator pBarDaysProgressHabitDetail,
        @NonNull ProgressCardView progressCardHabitDetail,
        @NonNull TextView txtCategoryHabitDetail,
        @NonNull TextView txtDateIntervalMonthDetailHabit,
        @NonNull TextView txtDateIntervalWeekDetailHabit,
        @NonNull TextView txtDaysProgressHabitDetail,
        @NonNull TextView txtEmojiHabitDetail,
        @NonNull TextView txtNameHabitDetail,
        @NonNull TextView txtPercentProgressHabitDetail,
        @NonNull TextView txtQualityHabitDetail,
        @NonNull TextView txtRecordHabitDetail,
        @NonNull TextView txtRemindersHabitDetail,
        @NonNull TextView txtRepeatDaysHabitDetail,
        @NonNull TextView txtSeriesHabitDetail,
        @NonNull TextView txtTitleRemindersHabitDetail
    ) {
      // Plain assignments with no checks: validation already happened in bind, and the constructor
      // relies on its arguments being non-null.
      this.rootView = rootView;
      this.barChartHabitDetail = barChartHabitDetail;
      this.btnBackDetailHabitDialog = btnBackDetailHabitDialog;
      this.btnCalendarStatisticsHabit = btnCalendarStatisticsHabit;
      this.btnEditDetailHabitDialog = btnEditDetailHabitDialog;
      this.cardCategoryHabitDetail = cardCategoryHabitDetail;
      this.cardQualityHabitDetail = cardQualityHabitDetail;
      this.gridHeatmapHabitDetail = gridHeatmapHabitDetail;
      this.iconCurrentStreakHabitDetail = iconCurrentStreakHabitDetail;
      this.layoutIsNotifyHabitDetail = layoutIsNotifyHabitDetail;
      this.layoutMonthContent = layoutMonthContent;
      this.layoutPaywallOverlay = layoutPaywallOverlay;
      this.layoutWeekDaysHeader = layoutWeekDaysHeader;
      this.pBarDaysProgressHabitDetail = pBarDaysProgressHabitDetail;
      this.progressCardHabitDetail = progressCardHabitDetail;
      this.txtCategoryHabitDetail = txtCategoryHabitDetail;
      this.txtDateIntervalMonthDetailHabit = txtDateIntervalMonthDetailHabit;
      this.txtDateIntervalWeekDetailHabit = txtDateIntervalWeekDetailHabit;
      this.txtDaysProgressHabitDetail = txtDaysProgressHabitDetail;
      this.txtEmojiHabitDetail = txtEmojiHabitDetail;
      this.txtNameHabitDetail = txtNameHabitDetail;
      this.txtPercentProgressHabitDetail = txtPercentProgressHabitDetail;
      this.txtQualityHabitDetail = txtQualityHabitDetail;
      this.txtRecordHabitDetail = txtRecordHabitDetail;
      this.txtRemindersHabitDetail = txtRemindersHabitDetail;
      this.txtRepeatDaysHabitDetail = txtRepeatDaysHabitDetail;
      this.txtSeriesHabitDetail = txtSeriesHabitDetail;
      this.txtTitleRemindersHabitDetail = txtTitleRemindersHabitDetail;
    }

    /**
     * Meets the ViewBinding contract with a covariant ScrollView return type, so callers can use
     * ScrollView methods on the root without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
      return rootView;
    }

    /**
     * Overload for a detached tree: delegates with a null parent and attachToParent false, so the
     * caller must add the returned root to a container itself.
     */
    @NonNull
    public static DialogHabitDetailBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because the method calls
     * parent.addView directly.
     */
    @NonNull
    public static DialogHabitDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflates with attachToRoot false, even when attaching. Passing parent still lets
      // LayoutInflater build layout params for the root from its XML attributes, and the return
      // value stays the layout's own root rather than the parent, which is what bind has to
      // search.
      View root = inflater.inflate(R.layout.dialog_habit_detail, parent, false);
      // Attachment happens here, after inflation, so the root is added to parent carrying the
      // layout params just generated.
      if (attachToParent) {
        parent.addView(root);
      }
      // Both overloads funnel into bind, so a layout lacking any required view fails at inflation
      // time rather than later at first use.
      return bind(root);
    }

    /**
     * Works on any inflated tree whose root is a ScrollView and whose descendants carry all 27
     * IDs. ViewBindings.findChildViewById searches only the root's children and their subtrees,
     * not the root itself, and returns null if the root is not a ViewGroup.
     */
    @NonNull
    public static DialogHabitDetailBinding bind(@NonNull View rootView) {
      // Declared outside the labeled block so that, after a break, it still holds the ID whose
      // lookup just failed and the error path can name it.
      int id;
      // Labeled block used as a structured jump: any failed lookup breaks out to the shared error
      // code after the block. Falling through to the return inside the block is the only way to
      // get a binding.
      missingId: {
        // The ID is stored before each lookup, not after. Swapping these two lines would make the
        // error message name the previous view, which was present.
        id = R.id.barChartHabitDetail;
        // The generic result is cast to the declared type at this assignment. If the layout's view
        // with this ID has a different class, the result is a ClassCastException here, not a null.
        RoundedBarChart barChartHabitDetail = ViewBindings.findChildViewById(rootView, id);
        // Lookups run in the declared order and stop at the first null, so when several views are
        // absent only the earliest in this sequence is reported. For example, if both
        // txtNameHabitDetail and txtSeriesHabitDetail are absent, the message names
        // txtNameHabitDetail.
        if (barChartHabitDetail == null) {
          break missingId;
        }

        id = R.id.btnBackDetailHabitDialog;
        PressableCardView btnBackDetailHabitDialog = ViewBindings.findChildViewById(rootView, id);
        if (btnBackDetailHabitDialog == null) {
          break missingId;
        }

        id = R.id.btnCalendarStatisticsHabit;
        PressableCardView btnCalendarStatisticsHabit = ViewBindings.findChildViewById(rootView, id);
        if (btnCalendarStatisticsHabit == null) {
          break missingId;
        }

        id = R.id.btnEditDetailHabitDialog;
        PressableCardView btnEditDetailHabitDialog = ViewBindings.findChildViewById(rootView, id);
        if (btnEditDetailHabitDialog == null) {
          break missingId;
        }

        id = R.id.cardCategoryHabitDetail;
        MaterialCardView cardCategoryHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (cardCategoryHabitDetail == null) {
          break missingId;
        }

        id = R.id.cardQualityHabitDetail;
        MaterialCardView cardQualityHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (cardQualityHabitDetail == null) {
          break missingId;
        }

        id = R.id.gridHeatmapHabitDetail;
        GridLayout gridHeatmapHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (gridHeatmapHabitDetail == null) {
          break missingId;
        }

        id = R.id.iconCurrentStreakHabitDetail;
        ImageView iconCurrentStreakHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (iconCurrentStreakHabitDetail == null) {
          break missingId;
        }

        id = R.id.layoutIsNotifyHabitDetail;
        LinearLayout layoutIsNotifyHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (layoutIsNotifyHabitDetail == null) {
          break missingId;
        }

        id = R.id.layoutMonthContent;
        LinearLayout layoutMonthContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutMonthContent == null) {
          break missingId;
        }

        id = R.id.layoutPaywallOverlay;
        ConstraintLayout layoutPaywallOverlay = ViewBindings.findChildViewById(rootView, id);
        if (layoutPaywallOverlay == null) {
          break missingId;
        }

        id = R.id.layoutWeekDaysHeader;
        LinearLayout layoutWeekDaysHeader = ViewBindings.findChildViewById(rootView, id);
        if (layoutWeekDaysHeader == null) {
          break missingId;
        }

        id = R.id.pBarDaysProgressHabitDetail;
        LinearProgressIndicator pBarDaysProgressHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (pBarDaysProgressHabitDetail == null) {
          break missingId;
        }

        id = R.id.progressCardHabitDetail;
        ProgressCardView progressCardHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (progressCardHabitDetail == null) {
          break missingId;
        }

        id = R.id.txtCategoryHabitDetail;
        TextView txtCategoryHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (txtCategoryHabitDetail == null) {
          break missingId;
        }

        id = R.id.txtDateIntervalMonthDetailHabit;
        TextView txtDateIntervalMonthDetailHabit = ViewBindings.findChildViewById(rootView, id);
        if (txtDateIntervalMonthDetailHabit == null) {
          break missingId;
        }

        id = R.id.txtDateIntervalWeekDetailHabit;
        TextView txtDateIntervalWeekDetailHabit = ViewBindings.findChildViewById(rootView, id);
        if (txtDateIntervalWeekDetailHabit == null) {
          break missingId;
        }

        id = R.id.txtDaysProgressHabitDetail;
        TextView txtDaysProgressHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (txtDaysProgressHabitDetail == null) {
          break missingId;
        }

        id = R.id.txtEmojiHabitDetail;
        TextView txtEmojiHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (txtEmojiHabitDetail == null) {
          break missingId;
        }

        id = R.id.txtNameHabitDetail;
        TextView txtNameHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (txtNameHabitDetail == null) {
          break missingId;
        }

        id = R.id.txtPercentProgressHabitDetail;
        TextView txtPercentProgressHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (txtPercentProgressHabitDetail == null) {
          break missingId;
        }

        id = R.id.txtQualityHabitDetail;
        TextView txtQualityHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (txtQualityHabitDetail == null) {
          break missingId;
        }

        id = R.id.txtRecordHabitDetail;
        TextView txtRecordHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (txtRecordHabitDetail == null) {
          break missingId;
        }

        id = R.id.txtRemindersHabitDetail;
        TextView txtRemindersHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (txtRemindersHabitDetail == null) {
          break missingId;
        }

        id = R.id.txtRepeatDaysHabitDetail;
        TextView txtRepeatDaysHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (txtRepeatDaysHabitDetail == null) {
          break missingId;
        }

        id = R.id.txtSeriesHabitDetail;
        TextView txtSeriesHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (txtSeriesHabitDetail == null) {
          break missingId;
        }

        id = R.id.txtTitleRemindersHabitDetail;
        TextView txtTitleRemindersHabitDetail = ViewBindings.findChildViewById(rootView, id);
        if (txtTitleRemindersHabitDetail == null) {
          break missingId;
        }

        // Reached only when all 27 lookups returned non-null. The cast to ScrollView still throws
        // ClassCastException if the tree's root is some other view type, even though every child
        // was found.
        return new DialogHabitDetailBinding((ScrollView) rootView, barChartHabitDetail,
            btnBackDetailHabitDialog, btnCalendarStatisticsHabit, btnEditDetailHabitDialog,
            cardCategoryHabitDetail, cardQualityHabitDetail, gridHeatmapHabitDetail,
            iconCurrentStreakHabitDetail, layoutIsNotifyHabitDetail, layoutMonthContent,
            layoutPaywallOverlay, layoutWeekDaysHeader, pBarDaysProgressHabitDetail,
            progressCardHabitDetail, txtCategoryHabitDetail, txtDateIntervalMonthDetailHabit,
            txtDateIntervalWeekDetailHabit, txtDaysProgressHabitDetail, txtEmojiHabitDetail,
            txtNameHabitDetail, txtPercentProgressHabitDetail, txtQualityHabitDetail,
            txtRecordHabitDetail, txtRemindersHabitDetail, txtRepeatDaysHabitDetail,
            txtSeriesHabitDetail, txtTitleRemindersHabitDetail);
      }
      // Converts the failing numeric ID back into its resource name, so the message is readable
      // rather than a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      // A layout that lacks a required view surfaces to callers as this NullPointerException, and
      // no partly built binding is ever returned.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
