/*
 * Binds a scrolling metal price screen rooted at a NestedScrollView, with option buttons, price
 * rows of the custom MetalPriceView type, separators and a timestamp text. bind looks up ten
 * children by id in a fixed order and casts the root to NestedScrollView after the two buttons are
 * found. It builds the binding only if every lookup succeeds, and on the first missing view it
 * throws with that id's resource name. The root is stored twice, as root and scrollView, so both
 * refer to the same view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.norvelio.silver_and_gold_price_calc.R;
import com.norvelio.silver_and_gold_price_calc.views.MetalPriceView;
import com.google.android.material.button.MaterialButton;

public final class MetalPricesBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot; scrollView holds the same reference.
     */
    @NonNull
    private final NestedScrollView root;

    /** The 'btnCurrency' view. */
    @NonNull
    public final MaterialButton currencyButton;

    /** The 'btnWeightUnits' view. */
    @NonNull
    public final MaterialButton weightUnitsButton;

    /** The root view itself. */
    @NonNull
    public final NestedScrollView scrollView;

    /** The 'priceViewGold' view. */
    @NonNull
    public final MetalPriceView priceViewGold;

    /** The 'priceViewPalladium' view. */
    @NonNull
    public final MetalPriceView priceViewPalladium;

    /** The 'priceViewPlatinum' view. */
    @NonNull
    public final MetalPriceView priceViewPlatinum;

    /** The 'priceViewSilver' view. */
    @NonNull
    public final MetalPriceView priceViewSilver;

    /** The 'separator1' view. */
    @NonNull
    public final View separator1;

    /** The 'separator2' view. */
    @NonNull
    public final View separator2;

    /** The 'separator3' view. */
    @NonNull
    public final View separator3;

    /** The 'tvTimestamp' view. */
    @NonNull
    public final TextView timestamp;

    /**
     * Stores references only; bind supplies rootView for both root and scrollView.
     */
    private MetalPricesBinding(@NonNull NestedScrollView root,
                               @NonNull MaterialButton currencyButton,
                               @NonNull MaterialButton weightUnitsButton,
                               @NonNull NestedScrollView scrollView,
                               @NonNull MetalPriceView priceViewGold,
                               @NonNull MetalPriceView priceViewPalladium,
                               @NonNull MetalPriceView priceViewPlatinum,
                               @NonNull MetalPriceView priceViewSilver, @NonNull View separator1,
                               @NonNull View separator2, @NonNull View separator3,
                               @NonNull TextView timestamp) {
        this.root = root;
        this.currencyButton = currencyButton;
        this.weightUnitsButton = weightUnitsButton;
        this.scrollView = scrollView;
        this.priceViewGold = priceViewGold;
        this.priceViewPalladium = priceViewPalladium;
        this.priceViewPlatinum = priceViewPlatinum;
        this.priceViewSilver = priceViewSilver;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.timestamp = timestamp;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * Each id is assigned before its search, so after a break id names the first missing view. For
     * instance, with both buttons and priceViewGold present but priceViewPalladium absent, id ends
     * as R.id.priceViewPalladium and the six later lookups are skipped.
     */
    @NonNull
    public static MetalPricesBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            id = R.id.btnCurrency;
            MaterialButton currencyButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (currencyButton == null) {
                break missingId;
            }

            id = R.id.btnWeightUnits;
            MaterialButton weightUnitsButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (weightUnitsButton == null) {
                break missingId;
            }
            // Cast of the root itself, placed after the two button lookups. A root that is not a
            // NestedScrollView throws ClassCastException here, so a missing price view later in
            // the order would never be reported.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.priceViewGold;
            // The generic lookup casts its result to MetalPriceView on assignment; a view of
            // another class with this id throws ClassCastException instead of reaching the null
            // check.
            MetalPriceView priceViewGold = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (priceViewGold == null) {
                break missingId;
            }

            id = R.id.priceViewPalladium;
            MetalPriceView priceViewPalladium = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (priceViewPalladium == null) {
                break missingId;
            }

            id = R.id.priceViewPlatinum;
            MetalPriceView priceViewPlatinum = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (priceViewPlatinum == null) {
                break missingId;
            }

            id = R.id.priceViewSilver;
            MetalPriceView priceViewSilver = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (priceViewSilver == null) {
                break missingId;
            }

            id = R.id.separator1;
            // The separators are held as plain View, so a view of any class with these ids passes.
            View separator1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separator1 == null) {
                break missingId;
            }

            id = R.id.separator2;
            View separator2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separator2 == null) {
                break missingId;
            }

            id = R.id.separator3;
            View separator3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separator3 == null) {
                break missingId;
            }

            // R.id.tvTimestamp and R.id.separator1 are also used by CurrencyListBinding.
            // Changing either id affects both bindings.
            id = R.id.tvTimestamp;
            TextView timestamp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (timestamp == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view.
            return new MetalPricesBinding((NestedScrollView) rootView, currencyButton,
                    weightUnitsButton, scrollView, priceViewGold, priceViewPalladium,
                    priceViewPlatinum, priceViewSilver, separator1, separator2, separator3,
                    timestamp);
        }
        // The message is built only on the failure path, from the id left by the last attempted
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any instance exists, so callers never receive a binding with some fields
        // unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
