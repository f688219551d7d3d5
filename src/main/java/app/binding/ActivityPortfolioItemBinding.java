/*
 * Binds the portfolio item editing layout to twenty-two typed view references: selector buttons,
 * count controls, a comment field, a save button, section headings and the app bar. Both inflate
 * overloads hand the inflated root to bind. bind resolves each id in alphabetical order and throws
 * at the first absent one. rootLayout is not looked up but taken from the root itself, so it and
 * rootView hold the same object. A returned instance has every field non-null and fixed for its
 * lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.norvelio.silver_and_gold_price_calc.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one inflated layout instance. It creates no views itself beyond those the
 * inflater returns.
 */
@SuppressWarnings("all")
public final class ActivityPortfolioItemBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. The public rootLayout field points to this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView btnCountMinus;

  @NonNull
  public final AppCompatImageView btnCountPlus;

  @NonNull
  public final MaterialButton btnSelectCurrency;

  @NonNull
  public final MaterialButton btnSelectDate;

  @NonNull
  public final MaterialButton btnSelectMetal;

  @NonNull
  public final MaterialButton btnSelectPriceValue;

  @NonNull
  public final MaterialButton btnSelectPurity;

  @NonNull
  public final MaterialButton btnSelectWeightUnit;

  @NonNull
  public final MaterialButton btnSelectWeightValue;

  @NonNull
  public final MaterialButton btnSetName;

  /**
   * Public alias of the root view. bind fills it by a cast rather than an id search, so it can
   * never be the view reported missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final FloatingActionButton fabSaveItem;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvQuantityValue;

  @NonNull
  public final TextView tvSectionDate;

  @NonNull
  public final TextView tvSectionName;

  @NonNull
  public final TextView tvSectionPrice;

  @NonNull
  public final TextView tvSectionUnitSpecification;

  @NonNull
  public final TextView tvSectionUnitWeight;

  /**
   * Parameters follow field order. Several share a type, such as the eight MaterialButtons and six
   * TextViews, so a swapped argument still compiles and binds the wrong view to a field.
   */
  private ActivityPortfolioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView btnCountMinus,
      @NonNull AppCompatImageView btnCountPlus, @NonNull MaterialButton btnSelectCurrency,
      @NonNull MaterialButton btnSelectDate, @NonNull MaterialButton btnSelectMetal,
      @NonNull MaterialButton btnSelectPriceValue, @NonNull MaterialButton btnSelectPurity,
      @NonNull MaterialButton btnSelectWeightUnit, @NonNull MaterialButton btnSelectWeightValue,
      @NonNull MaterialButton btnSetName, @NonNull ConstraintLayout rootLayout,
      @NonNull NestedScrollView contentScrollView, @NonNull AppCompatEditText etComment,
      @NonNull FloatingActionButton fabSaveItem, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvQuantityValue, @NonNull TextView tvSectionDate,
      @NonNull TextView tvSectionName, @NonNull TextView tvSectionPrice,
      @NonNull TextView tvSectionUnitSpecification, @NonNull TextView tvSectionUnitWeight) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCountMinus = btnCountMinus;
    this.btnCountPlus = btnCountPlus;
    this.btnSelectCurrency = btnSelectCurrency;
    this.btnSelectDate = btnSelectDate;
    this.btnSelectMetal = btnSelectMetal;
    this.btnSelectPriceValue = btnSelectPriceValue;
    this.btnSelectPurity = btnSelectPurity;
    this.btnSelectWeightUnit = btnSelectWeightUnit;
    this.btnSelectWeightValue = btnSelectWeightValue;
    this.btnSetName = btnSetName;
    this.rootLayout = rootLayout;
    this.contentScrollView = contentScrollView;
    this.etComment = etComment;
    this.fabSaveItem = fabSaveItem;
    this.toolbar = toolbar;
    this.tvQuantityValue = tvQuantityValue;
    this.tvSectionDate = tvSectionDate;
    this.tvSectionName = tvSectionName;
    this.tvSectionPrice = tvSectionPrice;
    this.tvSectionUnitSpecification = tvSectionUnitSpecification;
    this.tvSectionUnitWeight = tvSectionUnitWeight;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortfolioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a root that has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortfolioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root. With true it would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_portfolio_item, parent, false);
    if (attachToParent) {
      // Adding is done here by hand, after parent has supplied layout params. The effect matches
      // an attached inflate while root keeps pointing at the inflated view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPortfolioItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. The code after the labeled block reads it to name
    // the missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The count controls are typed as AppCompatImageView. If the layout gives these ids another
      // view class, the assignment throws ClassCastException instead of reaching the null check.
      id = R.id.btnCountMinus;
      AppCompatImageView btnCountMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnCountMinus == null) {
        break missingId;
      }

      id = R.id.btnCountPlus;
      AppCompatImageView btnCountPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnCountPlus == null) {
        break missingId;
      }

      // Seven MaterialButton lookups follow. The first null among them ends the block, and its id
      // is the one reported.
      id = R.id.btnSelectCurrency;
      MaterialButton btnSelectCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCurrency == null) {
        break missingId;
      }

      id = R.id.btnSelectDate;
      MaterialButton btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.btnSelectMetal;
      MaterialButton btnSelectMetal = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectMetal == null) {
        break missingId;
      }

      id = R.id.btnSelectPriceValue;
      MaterialButton btnSelectPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPriceValue == null) {
        break missingId;
      }

      id = R.id.btnSelectPurity;
      MaterialButton btnSelectPurity = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPurity == null) {
        break missingId;
      }

      id = R.id.btnSelectWeightUnit;
      MaterialButton btnSelectWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectWeightUnit == null) {
        break missingId;
      }

      id = R.id.btnSelectWeightValue;
      MaterialButton btnSelectWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectWeightValue == null) {
        break missingId;
      }

      id = R.id.btnSetName;
      MaterialButton btnSetName = ViewBindings.findChildViewById(rootView, id);
      if (btnSetName == null) {
        break missingId;
      }

      // No id search and no null check here: the cast alone must succeed, as it must again in the
      // constructor call below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.etComment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.fabSaveItem;
      FloatingActionButton fabSaveItem = ViewBindings.findChildViewById(rootView, id);
      if (fabSaveItem == null) {
        break missingId;
      }

      // Other bindings in this package use a toolbar id too, but each lookup searches only the
      // tree under this rootView.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvQuantityValue;
      TextView tvQuantityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityValue == null) {
        break missingId;
      }

      // The five section headings are plain TextViews, checked in the same alphabetical id order
      // as the rest of this method.
      id = R.id.tvSectionDate;
      TextView tvSectionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionDate == null) {
        break missingId;
      }

      id = R.id.tvSectionName;
      TextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      id = R.id.tvSectionPrice;
      TextView tvSectionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionPrice == null) {
        break missingId;
      }

      id = R.id.tvSectionUnitSpecification;
      TextView tvSectionUnitSpecification = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionUnitSpecification == null) {
        break missingId;
      }

      id = R.id.tvSectionUnitWeight;
      TextView tvSectionUnitWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionUnitWeight == null) {
        break missingId;
      }

      // rootView and rootLayout are passed as two arguments yet are one object. Argument order
      // mirrors the constructor, which assigns parameters to fields one to one.
      return new ActivityPortfolioItemBinding((ConstraintLayout) rootView, appBarLayout,
          btnCountMinus, btnCountPlus, btnSelectCurrency, btnSelectDate, btnSelectMetal,
          btnSelectPriceValue, btnSelectPurity, btnSelectWeightUnit, btnSelectWeightValue,
          btnSetName, rootLayout, contentScrollView, etComment, fabSaveItem, toolbar,
          tvQuantityValue, tvSectionDate, tvSectionName, tvSectionPrice, tvSectionUnitSpecification,
          tvSectionUnitWeight);
    }
    // Example: if fabSaveItem is absent while every earlier view exists, id still holds
    // R.id.fabSaveItem here, and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
