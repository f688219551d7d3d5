/*
 * Binds the views of a currency list screen, rooted at a ConstraintLayout, into one object with a
 * final field per view. bind searches the given root for seven children by id, one after another.
 * It constructs the binding only when all seven are present; otherwise it throws, naming the first
 * missing id. The constructor is private, so callers get instances only through bind and then read
 * the fields or getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvelio.silver_and_gold_price_calc.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CurrencyListBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The same object the caller passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout root;

    /** The 'btnAddCurrency' view. */
    @NonNull
    public final FloatingActionButton btnAddCurrency;

    /** The 'btnEnterBaseCurrencyValue' view. */
    @NonNull
    public final MaterialButton btnEnterBaseCurrencyValue;

    /** The 'btnSelectBaseCurrency' view. */
    @NonNull
    public final MaterialButton btnSelectBaseCurrency;

    /** The 'recyclerCurrencies' view. */
    @NonNull
    public final RecyclerView recyclerCurrencies;

    /** The 'separator1' view. */
    @NonNull
    public final View separator1;

    /** The 'tvBaseCurrencyValue' view. */
    @NonNull
    public final TextView tvBaseCurrencyValue;

    /** The 'tvTimestamp' view. */
    @NonNull
    public final TextView tvTimestamp;

    /**
     * Only stores references; it does no lookups or null checks of its own and relies on bind
     * having checked each argument.
     */
    private CurrencyListBinding(@NonNull ConstraintLayout root,
                                @NonNull FloatingActionButton btnAddCurrency,
                                @NonNull MaterialButton btnEnterBaseCurrencyValue,
                                @NonNull MaterialButton btnSelectBaseCurrency,
                                @NonNull RecyclerView recyclerCurrencies, @NonNull View separator1,
                                @NonNull TextView tvBaseCurrencyValue, @NonNull TextView tvTimestamp) {
        this.root = root;
        this.btnAddCurrency = btnAddCurrency;
        this.btnEnterBaseCurrencyValue = btnEnterBaseCurrencyValue;
        this.btnSelectBaseCurrency = btnSelectBaseCurrency;
        this.recyclerCurrencies = recyclerCurrencies;
        this.separator1 = separator1;
        this.tvBaseCurrencyValue = tvBaseCurrencyValue;
        this.tvTimestamp = tvTimestamp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The labeled block lets every failed lookup share one exit: break jumps past the block, where
     * the id of the view that was not found becomes the error message. Lookup order decides that
     * message. With btnAddCurrency and btnEnterBaseCurrencyValue present but btnSelectBaseCurrency
     * absent, id stays at R.id.btnSelectBaseCurrency and the later four are never searched.
     */
    @NonNull
    public static CurrencyListBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            id = R.id.btnAddCurrency;
            // findChildViewById is generic, so the result is cast to FloatingActionButton on
            // assignment; a view with this id of another class raises ClassCastException rather
            // than reaching the null check.
            FloatingActionButton btnAddCurrency = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnAddCurrency == null) {
                break missingId;
            }

            id = R.id.btnEnterBaseCurrencyValue;
            MaterialButton btnEnterBaseCurrencyValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnEnterBaseCurrencyValue == null) {
                break missingId;
            }

            id = R.id.btnSelectBaseCurrency;
            MaterialButton btnSelectBaseCurrency = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnSelectBaseCurrency == null) {
                break missingId;
            }

            id = R.id.recyclerCurrencies;
            RecyclerView recyclerCurrencies = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerCurrencies == null) {
                break missingId;
            }

            id = R.id.separator1;
            // separator1 is typed as a plain View, so a view of any class with this id is accepted
            // without a cast failure.
            View separator1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separator1 == null) {
                break missingId;
            }

            id = R.id.tvBaseCurrencyValue;
            TextView tvBaseCurrencyValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvBaseCurrencyValue == null) {
                break missingId;
            }

            id = R.id.tvTimestamp;
            TextView tvTimestamp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTimestamp == null) {
                break missingId;
            }

            // Runs only after all seven checks pass; a root that is not a ConstraintLayout fails
            // here with ClassCastException.
            return new CurrencyListBinding((ConstraintLayout) rootView, btnAddCurrency,
                    btnEnterBaseCurrencyValue, btnSelectBaseCurrency, recyclerCurrencies, separator1,
                    tvBaseCurrencyValue, tvTimestamp);
        }
        // The missing view is signalled by a NullPointerException thrown before any binding object
        // exists, so callers never see a partly filled instance.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
