/*
 * Binds one row of a portfolio performance list, exposing four text views for an item index, name,
 * purchase date and gain value. inflate creates the ConstraintLayout row detached, optionally
 * attaches it, and passes it to bind. bind resolves the four children in order and throws a
 * NullPointerException with the resource name of the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.silver_and_gold_price_calc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PortfolioPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGainValue;

  @NonNull
  public final TextView tvItemIndex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPurchaseDate;

  private PortfolioPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGainValue, @NonNull TextView tvItemIndex, @NonNull TextView tvName,
      @NonNull TextView tvPurchaseDate) {
    this.rootView = rootView;
    this.tvGainValue = tvGainValue;
    this.tvItemIndex = tvItemIndex;
    this.tvName = tvName;
    this.tvPurchaseDate = tvPurchaseDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row root; the parent only supplies layout
    // parameters. A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.item_portfolio_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioPerformanceBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each null result breaks out with id still holding that view's id. For example, if tvName is
    // missing after tvGainValue and tvItemIndex are found, the exception names R.id.tvName.
    missingId: {
      id = R.id.tvGainValue;
      TextView tvGainValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGainValue == null) {
        break missingId;
      }

      id = R.id.tvItemIndex;
      TextView tvItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvItemIndex == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPurchaseDate;
      TextView tvPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PortfolioPerformanceBinding((ConstraintLayout) rootView, tvGainValue, tvItemIndex,
          tvName, tvPurchaseDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
