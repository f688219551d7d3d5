/*
 * Gives typed access to the currency picker screen's app bar, toolbar, search box, search icon and
 * list, all taken from the inflated picker layout. The one-argument inflate delegates with no
 * parent, and the three-argument inflate inflates detached and then optionally attaches; both end
 * in bind. bind checks the five children in a fixed order and stops at the first one that is
 * missing, naming it in a NullPointerException. Otherwise it builds the binding with the root cast
 * to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norvelio.silver_and_gold_price_calc.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CurrencyPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final RecyclerView recyclerCurrencyPicker;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final EditText tvSearchBox;

  private CurrencyPickerBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView ivSearchIcon, @NonNull RecyclerView recyclerCurrencyPicker,
      @NonNull MaterialToolbar toolbar, @NonNull EditText tvSearchBox) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivSearchIcon = ivSearchIcon;
    this.recyclerCurrencyPicker = recyclerCurrencyPicker;
    this.toolbar = toolbar;
    this.tvSearchBox = tvSearchBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent must stay false here, because the true branch would call addView on a null
    // parent. With no parent, the root's layout_ attributes are not turned into layout parameters
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencyPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view manually, rather than letting inflate attach it, means the returned view is
    // always the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_currency_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyPickerBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the first absent
    // view. For example, if the first four lookups succeed and the search box is missing, the
    // message carries the resource name of R.id.tvSearchBox.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.recyclerCurrencyPicker;
      RecyclerView recyclerCurrencyPicker = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCurrencyPicker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSearchBox;
      EditText tvSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBox == null) {
        break missingId;
      }

      return new CurrencyPickerBinding((LinearLayout) rootView, appBarLayout, ivSearchIcon,
          recyclerCurrencyPicker, toolbar, tvSearchBox);
    }
    // getResourceName turns the integer id into its package:type/name form. It can itself throw
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
