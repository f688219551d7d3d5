/*
 * Binds the activity_purity_price layout: a LinearLayout root holding an ad container, an app bar
 * with a toolbar, two column-header text views, a price label and a RecyclerView for the rows.
 * Loading goes through inflate, which defers to bind. Direct binding of an existing view also goes
 * through bind. bind checks each of the seven children in turn and throws on the first one that
 * cannot be found. Otherwise it returns an object whose public fields expose those views for the
 * caller to fill in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norvelio.silver_and_gold_price_calc.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPurityPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The field name mirrors its layout id, R.id.priceColomnName, exactly as spelled. Renaming
   * either side alone breaks the lookup in bind.
   */
  @NonNull
  public final TextView priceColomnName;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView purityColomnName;

  /**
   * Only the RecyclerView instance is exposed here. Its adapter and layout manager have to be set
   * by the code that holds the binding.
   */
  @NonNull
  public final RecyclerView recyclerPrices;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityPurityPriceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView priceColomnName, @NonNull TextView priceLabel,
      @NonNull TextView purityColomnName, @NonNull RecyclerView recyclerPrices,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appBarLayout = appBarLayout;
    this.priceColomnName = priceColomnName;
    this.priceLabel = priceLabel;
    this.purityColomnName = purityColomnName;
    this.recyclerPrices = recyclerPrices;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurityPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurityPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // attaching it yet. The attachToParent branch does the attaching, and it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_purity_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurityPriceBinding bind(@NonNull View rootView) {
    // Each missing required child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.priceColomnName;
      TextView priceColomnName = ViewBindings.findChildViewById(rootView, id);
      if (priceColomnName == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.purityColomnName;
      TextView purityColomnName = ViewBindings.findChildViewById(rootView, id);
      if (purityColomnName == null) {
        break missingId;
      }

      // The lookup is by id only. A view with this id that is not a RecyclerView fails at this
      // assignment with a ClassCastException, not with the missing-view error below.
      id = R.id.recyclerPrices;
      RecyclerView recyclerPrices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPrices == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root view is cast, not looked up, so the layout's root element must be a LinearLayout.
      return new ActivityPurityPriceBinding((LinearLayout) rootView, adContainer, appBarLayout,
          priceColomnName, priceLabel, purityColomnName, recyclerPrices, toolbar);
    }
    // Example: if recyclerPrices is absent, id holds R.id.recyclerPrices, and the thrown message
    // is the fixed prefix plus a name such as package:id/recyclerPrices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
