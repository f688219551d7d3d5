/*
 * Wraps one inflated currency-converter target row and exposes its three text views as typed
 * fields. inflate builds the row and passes it to bind. bind looks up each child by id in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name. If all
 * three are found, it builds the holder around the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvelio.silver_and_gold_price_calc.R;

/**
 * Holds the views of item_currency_converter, one target row of the currency converter.
 */
public final class ItemCurrencyConverterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView currencyCode;

  @NonNull
  public final TextView reverseRate;

  private ItemCurrencyConverterBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView currencyCode, @NonNull TextView reverseRate) {
    this.rootView = rootView;
    this.amount = amount;
    this.currencyCode = currencyCode;
    this.reverseRate = reverseRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrencyConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so the call returns the row itself rather than parent.
    // addView then attaches it. When attachToParent is true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_currency_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrencyConverterBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if currencyCode is absent, id is R.id.currencyCode and the message carries that resource
    // name.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.currencyCode;
      TextView currencyCode = ViewBindings.findChildViewById(rootView, id);
      if (currencyCode == null) {
        break missingId;
      }

      id = R.id.reverseRate;
      TextView reverseRate = ViewBindings.findChildViewById(rootView, id);
      if (reverseRate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // three children were found.
      return new ItemCurrencyConverterBinding((LinearLayout) rootView, amount, currencyCode,
          reverseRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
