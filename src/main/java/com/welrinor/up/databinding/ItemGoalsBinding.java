/*
 * Binds the goal card item, the largest row here: a LinearLayout root holding sixteen child views,
 * among them three cards, a goal image, two progress indicators, two nested LinearLayouts and
 * eight text views. inflate creates the tree and hands its root to bind, which looks each child up
 * by id in a fixed order and builds the binding only when all sixteen are present; the first
 * absent one ends the search and is named in the exception. bind is declared before the inflate
 * overloads here, which makes no difference to how they are called.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welrinor.up.R;
import com.welrinor.up.custom.PressableCardView;

public final class ItemGoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardCategoryItemGoal;

  /**
   * Typed as the project's PressableCardView; the lookup in bind casts to it, so any view with
   * this id that is not a PressableCardView fails with ClassCastException.
   */
  @NonNull
  public final PressableCardView cardGoalItem;

  @NonNull
  public final MaterialCardView cardQualityItemGoal;

  @NonNull
  public final TextView categoryItemGoal;

  @NonNull
  public final ImageView imgItemGoal;

  @NonNull
  public final LinearLayout linLayoutProgressDeadlineGoal;

  @NonNull
  public final LinearLayout linearInfoDeadlineGoal;

  @NonNull
  public final LinearProgressIndicator pBarDeadlineGoal;

  @NonNull
  public final LinearProgressIndicator pBarGoal;

  @NonNull
  public final TextView textDeadlineGoal;

  @NonNull
  public final TextView textLeftDeadlineGoal;

  @NonNull
  public final TextView textNameGoal;

  @NonNull
  public final TextView textProgressDeadlinePercentGoal;

  @NonNull
  public final TextView textProgressGoal;

  @NonNull
  public final TextView textProgressPercentGoal;

  @NonNull
  public final TextView textTagTypeGoal;

  /**
   * Takes the root plus the sixteen children in the same order bind finds them; bind is the only
   * caller, so every argument has already been checked for null.
   */
  private ItemGoalsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardCategoryItemGoal, @NonNull PressableCardView cardGoalItem,
      @NonNull MaterialCardView cardQualityItemGoal, @NonNull TextView categoryItemGoal,
      @NonNull ImageView imgItemGoal, @NonNull LinearLayout linLayoutProgressDeadlineGoal,
      @NonNull LinearLayout linearInfoDeadlineGoal,
      @NonNull LinearProgressIndicator pBarDeadlineGoal, @NonNull LinearProgressIndicator pBarGoal,
      @NonNull TextView textDeadlineGoal, @NonNull TextView textLeftDeadlineGoal,
      @NonNull TextView textNameGoal, @NonNull TextView textProgressDeadlinePercentGoal,
      @NonNull TextView textProgressGoal, @NonNull TextView textProgressPercentGoal,
      @NonNull TextView textTagTypeGoal) {
    this.rootView = rootView;
    this.cardCategoryItemGoal = cardCategoryItemGoal;
    this.cardGoalItem = cardGoalItem;
    this.cardQualityItemGoal = cardQualityItemGoal;
    this.categoryItemGoal = categoryItemGoal;
    this.imgItemGoal = imgItemGoal;
    this.linLayoutProgressDeadlineGoal = linLayoutProgressDeadlineGoal;
    this.linearInfoDeadlineGoal = linearInfoDeadlineGoal;
    this.pBarDeadlineGoal = pBarDeadlineGoal;
    this.pBarGoal = pBarGoal;
    this.textDeadlineGoal = textDeadlineGoal;
    this.textLeftDeadlineGoal = textLeftDeadlineGoal;
    this.textNameGoal = textNameGoal;
    this.textProgressDeadlinePercentGoal = textProgressDeadlinePercentGoal;
    this.textProgressGoal = textProgressGoal;
    this.textProgressPercentGoal = textProgressPercentGoal;
    this.textTagTypeGoal = textTagTypeGoal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, which is the view to attach to a container; the sixteen
    // fields are all its descendants.
    return rootView;
  }

  @NonNull
  public static ItemGoalsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in field order; if several children are missing, only the first in this
      // sequence is reported, so adding one back can reveal the next on the following run.
      id = R.id.cardCategoryItemGoal;
      MaterialCardView cardCategoryItemGoal = ViewBindings.findChildViewById(rootView, id);
      if (cardCategoryItemGoal == null) {
        break missingId;
      }

      id = R.id.cardGoalItem;
      PressableCardView cardGoalItem = ViewBindings.findChildViewById(rootView, id);
      if (cardGoalItem == null) {
        break missingId;
      }

      id = R.id.cardQualityItemGoal;
      MaterialCardView cardQualityItemGoal = ViewBindings.findChildViewById(rootView, id);
      if (cardQualityItemGoal == null) {
        break missingId;
      }

      id = R.id.categoryItemGoal;
      TextView categoryItemGoal = ViewBindings.findChildViewById(rootView, id);
      if (categoryItemGoal == null) {
        break missingId;
      }

      id = R.id.imgItemGoal;
      ImageView imgItemGoal = ViewBindings.findChildViewById(rootView, id);
      if (imgItemGoal == null) {
        break missingId;
      }

      id = R.id.linLayoutProgressDeadlineGoal;
      LinearLayout linLayoutProgressDeadlineGoal = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutProgressDeadlineGoal == null) {
        break missingId;
      }

      id = R.id.linearInfoDeadlineGoal;
      LinearLayout linearInfoDeadlineGoal = ViewBindings.findChildViewById(rootView, id);
      if (linearInfoDeadlineGoal == null) {
        break missingId;
      }

      id = R.id.pBarDeadlineGoal;
      LinearProgressIndicator pBarDeadlineGoal = ViewBindings.findChildViewById(rootView, id);
      if (pBarDeadlineGoal == null) {
        break missingId;
      }

      // This id is written in snake case while the field is pBarGoal, so renaming the id in the
      // layout means updating this reference, not the field name.
      id = R.id.p_bar_goal;
      LinearProgressIndicator pBarGoal = ViewBindings.findChildViewById(rootView, id);
      if (pBarGoal == null) {
        break missingId;
      }

      id = R.id.textDeadlineGoal;
      TextView textDeadlineGoal = ViewBindings.findChildViewById(rootView, id);
      if (textDeadlineGoal == null) {
        break missingId;
      }

      // Also snake case in the id, text_left_deadline_goal, but camel case in the field
      // textLeftDeadlineGoal.
      id = R.id.text_left_deadline_goal;
      TextView textLeftDeadlineGoal = ViewBindings.findChildViewById(rootView, id);
      if (textLeftDeadlineGoal == null) {
        break missingId;
      }

      id = R.id.textNameGoal;
      TextView textNameGoal = ViewBindings.findChildViewById(rootView, id);
      if (textNameGoal == null) {
        break missingId;
      }

      id = R.id.textProgressDeadlinePercentGoal;
      TextView textProgressDeadlinePercentGoal = ViewBindings.findChildViewById(rootView, id);
      if (textProgressDeadlinePercentGoal == null) {
        break missingId;
      }

      id = R.id.textProgressGoal;
      TextView textProgressGoal = ViewBindings.findChildViewById(rootView, id);
      if (textProgressGoal == null) {
        break missingId;
      }

      id = R.id.textProgressPercentGoal;
      TextView textProgressPercentGoal = ViewBindings.findChildViewById(rootView, id);
      if (textProgressPercentGoal == null) {
        break missingId;
      }

      id = R.id.textTagTypeGoal;
      TextView textTagTypeGoal = ViewBindings.findChildViewById(rootView, id);
      if (textTagTypeGoal == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded; the root cast to LinearLayout is the
      // last check that can throw.
      return new ItemGoalsBinding((LinearLayout) rootView, cardCategoryItemGoal, cardGoalItem,
          cardQualityItemGoal, categoryItemGoal, imgItemGoal, linLayoutProgressDeadlineGoal,
          linearInfoDeadlineGoal, pBarDeadlineGoal, pBarGoal, textDeadlineGoal,
          textLeftDeadlineGoal, textNameGoal, textProgressDeadlinePercentGoal, textProgressGoal,
          textProgressPercentGoal, textTagTypeGoal);
    }
    // id holds the one id whose lookup returned null; for example, a layout lacking
    // textProgressGoal but holding every earlier child produces a message with that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a container until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind runs on the item's own root; attachment, when asked for,
    // is a separate addView that throws if parent is null.
    View root = inflater.inflate(R.layout.item_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
