/*
 * Binds a portfolio entry card whose root is a MaterialCardView. It exposes eight text views: item
 * name, metal type and purity, quantity and weight, purchase date, purchase price, current value,
 * value change and a comment. inflate creates the card detached, optionally adds it to the parent,
 * and calls bind. bind finds each text view by id in a fixed order and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvelio.silver_and_gold_price_calc.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PortfolioItemBinding implements ViewBinding {
  /**
   * getRoot returns this card typed as MaterialCardView, so card-specific methods are available
   * without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Required like every other field, because bind treats no child as optional. Showing or hiding
   * it is left to callers through this non-null reference.
   */
  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvMetalTypePurity;

  @NonNull
  public final TextView tvPurchaseDate;

  @NonNull
  public final TextView tvPurchasePrice;

  @NonNull
  public final TextView tvQuantityWeight;

  @NonNull
  public final TextView tvValueChange;

  private PortfolioItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvComment,
      @NonNull TextView tvCurrentValue, @NonNull TextView tvItemName,
      @NonNull TextView tvMetalTypePurity, @NonNull TextView tvPurchaseDate,
      @NonNull TextView tvPurchasePrice, @NonNull TextView tvQuantityWeight,
      @NonNull TextView tvValueChange) {
    this.rootView = rootView;
    this.tvComment = tvComment;
    this.tvCurrentValue = tvCurrentValue;
    this.tvItemName = tvItemName;
    this.tvMetalTypePurity = tvMetalTypePurity;
    this.tvPurchaseDate = tvPurchaseDate;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvQuantityWeight = tvQuantityWeight;
    this.tvValueChange = tvValueChange;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the card's layout_ attributes be resolved
    // against it, while attachment stays under the caller's control. attachToParent set to true
    // with a null parent would throw in addView.
    View root = inflater.inflate(R.layout.item_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // id is set before each lookup, so after a break it names exactly the missing view. For
    // example, if tvPurchaseDate is absent, the first four lookups succeed and the message carries
    // its resource name.
    missingId: {
      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCurrentValue;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvMetalTypePurity;
      TextView tvMetalTypePurity = ViewBindings.findChildViewById(rootView, id);
      if (tvMetalTypePurity == null) {
        break missingId;
      }

      id = R.id.tvPurchaseDate;
      TextView tvPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDate == null) {
        break missingId;
      }

      id = R.id.tvPurchasePrice;
      TextView tvPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePrice == null) {
        break missingId;
      }

      id = R.id.tvQuantityWeight;
      TextView tvQuantityWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityWeight == null) {
        break missingId;
      }

      id = R.id.tvValueChange;
      TextView tvValueChange = ViewBindings.findChildViewById(rootView, id);
      if (tvValueChange == null) {
        break missingId;
      }

      // The cast to MaterialCardView throws ClassCastException if bind gets a root of another
      // type.
      return new PortfolioItemBinding((MaterialCardView) rootView, tvComment, tvCurrentValue,
          tvItemName, tvMetalTypePurity, tvPurchaseDate, tvPurchasePrice, tvQuantityWeight,
          tvValueChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
