/*
 * Binds one row of a portfolio composition list. The row has a metal icon, name and percentage, a
 * Guideline, and six label/value text pairs for item count, total weight, purchase cost, average
 * purchase price, current value and gain. Its single inflate takes a parent, inflates detached,
 * optionally attaches afterwards, then calls bind. bind requires all sixteen children, checking
 * them in alphabetical order of id and stopping at the first absent one, whose resource name goes
 * into the thrown NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norvelio.silver_and_gold_price_calc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PortfolioCompositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that is required to be present just like the text views. If its id
   * disappears from the layout, bind fails.
   */
  @NonNull
  public final Guideline guidelineVerticalCenter;

  @NonNull
  public final ImageView ivMetalIcon;

  /**
   * Each tvLabel field pairs with a value field of the same suffix, such as tvLabelGain with
   * tvGain. bind requires both halves of every pair.
   */
  @NonNull
  public final TextView tvAveragePurchasePrice;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvGain;

  @NonNull
  public final TextView tvLabelAveragePurchasePrice;

  @NonNull
  public final TextView tvLabelCurrentValue;

  @NonNull
  public final TextView tvLabelGain;

  @NonNull
  public final TextView tvLabelNumberOfItems;

  @NonNull
  public final TextView tvLabelPurchaseCost;

  @NonNull
  public final TextView tvLabelTotalWeight;

  @NonNull
  public final TextView tvMetalName;

  /**
   * Held separately from the six pairs; it has no matching label field.
   */
  @NonNull
  public final TextView tvMetalPercentage;

  @NonNull
  public final TextView tvNumberOfItems;

  @NonNull
  public final TextView tvPurchaseCost;

  @NonNull
  public final TextView tvTotalWeight;

  private PortfolioCompositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineVerticalCenter, @NonNull ImageView ivMetalIcon,
      @NonNull TextView tvAveragePurchasePrice, @NonNull TextView tvCurrentValue,
      @NonNull TextView tvGain, @NonNull TextView tvLabelAveragePurchasePrice,
      @NonNull TextView tvLabelCurrentValue, @NonNull TextView tvLabelGain,
      @NonNull TextView tvLabelNumberOfItems, @NonNull TextView tvLabelPurchaseCost,
      @NonNull TextView tvLabelTotalWeight, @NonNull TextView tvMetalName,
      @NonNull TextView tvMetalPercentage, @NonNull TextView tvNumberOfItems,
      @NonNull TextView tvPurchaseCost, @NonNull TextView tvTotalWeight) {
    this.rootView = rootView;
    this.guidelineVerticalCenter = guidelineVerticalCenter;
    this.ivMetalIcon = ivMetalIcon;
    this.tvAveragePurchasePrice = tvAveragePurchasePrice;
    this.tvCurrentValue = tvCurrentValue;
    this.tvGain = tvGain;
    this.tvLabelAveragePurchasePrice = tvLabelAveragePurchasePrice;
    this.tvLabelCurrentValue = tvLabelCurrentValue;
    this.tvLabelGain = tvLabelGain;
    this.tvLabelNumberOfItems = tvLabelNumberOfItems;
    this.tvLabelPurchaseCost = tvLabelPurchaseCost;
    this.tvLabelTotalWeight = tvLabelTotalWeight;
    this.tvMetalName = tvMetalName;
    this.tvMetalPercentage = tvMetalPercentage;
    this.tvNumberOfItems = tvNumberOfItems;
    this.tvPurchaseCost = tvPurchaseCost;
    this.tvTotalWeight = tvTotalWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no parent-less overload here, so callers always supply the parent argument, even if
    // null. Passing it with attach set to false lets its layout parameters be generated for the
    // row root, and adding the row is left to the caller.
    View root = inflater.inflate(R.layout.item_portfolio_composition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioCompositionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Checks run in the order written, and id is updated before each one. For example, if
    // tvLabelGain, the eighth check, is missing, the first seven pass and the exception names
    // R.id.tvLabelGain.
    missingId: {
      id = R.id.guidelineVerticalCenter;
      Guideline guidelineVerticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalCenter == null) {
        break missingId;
      }

      id = R.id.ivMetalIcon;
      ImageView ivMetalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMetalIcon == null) {
        break missingId;
      }

      id = R.id.tvAveragePurchasePrice;
      TextView tvAveragePurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePurchasePrice == null) {
        break missingId;
      }

      id = R.id.tvCurrentValue;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tvGain;
      TextView tvGain = ViewBindings.findChildViewById(rootView, id);
      if (tvGain == null) {
        break missingId;
      }

      id = R.id.tvLabelAveragePurchasePrice;
      TextView tvLabelAveragePurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAveragePurchasePrice == null) {
        break missingId;
      }

      id = R.id.tvLabelCurrentValue;
      TextView tvLabelCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCurrentValue == null) {
        break missingId;
      }

      id = R.id.tvLabelGain;
      TextView tvLabelGain = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGain == null) {
        break missingId;
      }

      id = R.id.tvLabelNumberOfItems;
      TextView tvLabelNumberOfItems = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNumberOfItems == null) {
        break missingId;
      }

      id = R.id.tvLabelPurchaseCost;
      TextView tvLabelPurchaseCost = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPurchaseCost == null) {
        break missingId;
      }

      id = R.id.tvLabelTotalWeight;
      TextView tvLabelTotalWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalWeight == null) {
        break missingId;
      }

      id = R.id.tvMetalName;
      TextView tvMetalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMetalName == null) {
        break missingId;
      }

      id = R.id.tvMetalPercentage;
      TextView tvMetalPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvMetalPercentage == null) {
        break missingId;
      }

      id = R.id.tvNumberOfItems;
      TextView tvNumberOfItems = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfItems == null) {
        break missingId;
      }

      id = R.id.tvPurchaseCost;
      TextView tvPurchaseCost = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseCost == null) {
        break missingId;
      }

      id = R.id.tvTotalWeight;
      TextView tvTotalWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWeight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if bind is handed a
      // different view type.
      return new PortfolioCompositionBinding((ConstraintLayout) rootView, guidelineVerticalCenter,
          ivMetalIcon, tvAveragePurchasePrice, tvCurrentValue, tvGain, tvLabelAveragePurchasePrice,
          tvLabelCurrentValue, tvLabelGain, tvLabelNumberOfItems, tvLabelPurchaseCost,
          tvLabelTotalWeight, tvMetalName, tvMetalPercentage, tvNumberOfItems, tvPurchaseCost,
          tvTotalWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
