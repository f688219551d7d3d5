/*
 * Binds a small item layout, a LinearLayout holding a purity text and a price text, to typed
 * fields. Unlike the screen bindings, it has a single inflate overload, which takes a parent. bind
 * throws, naming the first of the two ids not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvelio.silver_and_gold_price_calc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class ItemPurityPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPurity;

  /**
   * Private; bind is the only caller, and only after both texts were found.
   */
  private ItemPurityPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrice,
      @NonNull TextView tvPurity) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.tvPurity = tvPurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurityPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so bind receives the item root itself. addView below runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_purity_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurityPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPurity;
      TextView tvPurity = ViewBindings.findChildViewById(rootView, id);
      if (tvPurity == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. tvPrice is checked before tvPurity, so if
      // both are missing the error names tvPrice.
      return new ItemPurityPriceBinding((LinearLayout) rootView, tvPrice, tvPurity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
