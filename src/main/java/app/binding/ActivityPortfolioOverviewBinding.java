/*
 * Binds the portfolio overview layout to eighteen typed views: buttons, two cards, a scroll view,
 * a guideline, two fragment containers, a toolbar and label and value texts for totals. Both
 * inflate overloads go through bind. bind looks up eighteen ids in alphabetical order and throws
 * on the first one missing, naming it. The root is not among the public fields; it is kept
 * privately and returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.norvelio.silver_and_gold_price_calc.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private.
 */
@SuppressWarnings("all")
public final class ActivityPortfolioOverviewBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received. No public field aliases it here, unlike on the item
   * screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnCurrency;

  @NonNull
  public final MaterialButton btnUpgradeToPremium;

  @NonNull
  public final MaterialButton btnWeightUnits;

  @NonNull
  public final MaterialCardView cardAllPortfolioOverview;

  @NonNull
  public final MaterialCardView cardPremium;

  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * A Guideline is a View, so it is found and null-checked like the visible children.
   */
  @NonNull
  public final Guideline guidelineVerticalCenter;

  /**
   * The two containers host fragments. The binding keeps only the container views, not any
   * fragment placed in them.
   */
  @NonNull
  public final FragmentContainerView portfolioCompositionContainer;

  @NonNull
  public final FragmentContainerView portfolioPerformanceContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCurrentValueAllPortfolio;

  @NonNull
  public final TextView tvGainAllPortfolio;

  @NonNull
  public final TextView tvLabelCurrentValueAllPortfolio;

  @NonNull
  public final TextView tvLabelGainAllPortfolio;

  @NonNull
  public final TextView tvLabelPurchaseCostAllPortfolio;

  /**
   * Typed AppCompatTextView, narrower than the other texts. The layout must declare a compatible
   * class for this id, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvPremiumMessage;

  @NonNull
  public final TextView tvPurchaseCostAllPortfolio;

  /**
   * The root and eighteen views arrive in field order. The three MaterialButtons, two
   * MaterialCardViews, two FragmentContainerViews and six TextViews can be swapped among their own
   * type without a compile error.
   */
  private ActivityPortfolioOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnCurrency,
      @NonNull MaterialButton btnUpgradeToPremium, @NonNull MaterialButton btnWeightUnits,
      @NonNull MaterialCardView cardAllPortfolioOverview, @NonNull MaterialCardView cardPremium,
      @NonNull NestedScrollView contentScrollView, @NonNull Guideline guidelineVerticalCenter,
      @NonNull FragmentContainerView portfolioCompositionContainer,
      @NonNull FragmentContainerView portfolioPerformanceContainer,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvCurrentValueAllPortfolio,
      @NonNull TextView tvGainAllPortfolio, @NonNull TextView tvLabelCurrentValueAllPortfolio,
      @NonNull TextView tvLabelGainAllPortfolio,
      @NonNull TextView tvLabelPurchaseCostAllPortfolio,
      @NonNull AppCompatTextView tvPremiumMessage,
      @NonNull TextView tvPurchaseCostAllPortfolio) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCurrency = btnCurrency;
    this.btnUpgradeToPremium = btnUpgradeToPremium;
    this.btnWeightUnits = btnWeightUnits;
    this.cardAllPortfolioOverview = cardAllPortfolioOverview;
    this.cardPremium = cardPremium;
    this.contentScrollView = contentScrollView;
    this.guidelineVerticalCenter = guidelineVerticalCenter;
    this.portfolioCompositionContainer = portfolioCompositionContainer;
    this.portfolioPerformanceContainer = portfolioPerformanceContainer;
    this.toolbar = toolbar;
    this.tvCurrentValueAllPortfolio = tvCurrentValueAllPortfolio;
    this.tvGainAllPortfolio = tvGainAllPortfolio;
    this.tvLabelCurrentValueAllPortfolio = tvLabelCurrentValueAllPortfolio;
    this.tvLabelGainAllPortfolio = tvLabelGainAllPortfolio;
    this.tvLabelPurchaseCostAllPortfolio = tvLabelPurchaseCostAllPortfolio;
    this.tvPremiumMessage = tvPremiumMessage;
    this.tvPurchaseCostAllPortfolio = tvPurchaseCostAllPortfolio;
  }

  /**
   * Gives callers the root as a ConstraintLayout rather than a plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortfolioOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortfolioOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's own root, which is what bind must
    // receive. parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_portfolio_overview, parent, false);
    if (attachToParent) {
      // Attaching separately keeps root pointing at the inflated view rather than at parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPortfolioOverviewBinding bind(@NonNull View rootView) {
    // Last id assigned before a break. The throw below reports it.
    int id;
    // Every lookup shares this label, so a single absent view skips all remaining lookups and the
    // constructor call.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnCurrency;
      MaterialButton btnCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrency == null) {
        break missingId;
      }

      // btnUpgradeToPremium is required like the rest; a layout without it makes bind throw even
      // if cardPremium is present.
      id = R.id.btnUpgradeToPremium;
      MaterialButton btnUpgradeToPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeToPremium == null) {
        break missingId;
      }

      id = R.id.btnWeightUnits;
      MaterialButton btnWeightUnits = ViewBindings.findChildViewById(rootView, id);
      if (btnWeightUnits == null) {
        break missingId;
      }

      id = R.id.cardAllPortfolioOverview;
      MaterialCardView cardAllPortfolioOverview = ViewBindings.findChildViewById(rootView, id);
      if (cardAllPortfolioOverview == null) {
        break missingId;
      }

      id = R.id.cardPremium;
      MaterialCardView cardPremium = ViewBindings.findChildViewById(rootView, id);
      if (cardPremium == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      // Example: if the layout lacks guidelineVerticalCenter, the first seven checks pass, this
      // one breaks, and the message names guidelineVerticalCenter. The containers and texts are
      // then never searched.
      id = R.id.guidelineVerticalCenter;
      Guideline guidelineVerticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalCenter == null) {
        break missingId;
      }

      // Both fragment containers are looked up as views by id; nothing here adds or finds
      // fragments.
      id = R.id.portfolioCompositionContainer;
      FragmentContainerView portfolioCompositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (portfolioCompositionContainer == null) {
        break missingId;
      }

      id = R.id.portfolioPerformanceContainer;
      FragmentContainerView portfolioPerformanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (portfolioPerformanceContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Value texts for the totals. This binding only holds them and writes no text.
      id = R.id.tvCurrentValueAllPortfolio;
      TextView tvCurrentValueAllPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValueAllPortfolio == null) {
        break missingId;
      }

      id = R.id.tvGainAllPortfolio;
      TextView tvGainAllPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (tvGainAllPortfolio == null) {
        break missingId;
      }

      // The three label texts fall among the value texts in lookup order because checks follow
      // alphabetical id order, not necessarily screen position.
      id = R.id.tvLabelCurrentValueAllPortfolio;
      TextView tvLabelCurrentValueAllPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCurrentValueAllPortfolio == null) {
        break missingId;
      }

      id = R.id.tvLabelGainAllPortfolio;
      TextView tvLabelGainAllPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGainAllPortfolio == null) {
        break missingId;
      }

      id = R.id.tvLabelPurchaseCostAllPortfolio;
      TextView tvLabelPurchaseCostAllPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPurchaseCostAllPortfolio == null) {
        break missingId;
      }

      id = R.id.tvPremiumMessage;
      AppCompatTextView tvPremiumMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumMessage == null) {
        break missingId;
      }

      id = R.id.tvPurchaseCostAllPortfolio;
      TextView tvPurchaseCostAllPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseCostAllPortfolio == null) {
        break missingId;
      }

      // The cast of rootView happens here. The root is never checked by id, so its type is the
      // only thing bind requires of it.
      return new ActivityPortfolioOverviewBinding((ConstraintLayout) rootView, appBarLayout,
          btnCurrency, btnUpgradeToPremium, btnWeightUnits, cardAllPortfolioOverview, cardPremium,
          contentScrollView, guidelineVerticalCenter, portfolioCompositionContainer,
          portfolioPerformanceContainer, toolbar, tvCurrentValueAllPortfolio, tvGainAllPortfolio,
          tvLabelCurrentValueAllPortfolio, tvLabelGainAllPortfolio, tvLabelPurchaseCostAllPortfolio,
          tvPremiumMessage, tvPurchaseCostAllPortfolio);
    }
    // getResourceName resolves the stored id to its full package, type and entry name, and the
    // NullPointerException carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
