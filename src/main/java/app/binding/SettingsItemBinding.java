/*
 * Binds a settings row rooted at a LinearLayoutCompat with a title icon, title and body text and a
 * currency button. bind finds the four children by id in order and builds the binding only if all
 * exist; otherwise it throws with the first missing id's name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.norvelio.silver_and_gold_price_calc.R;
import com.google.android.material.button.MaterialButton;

public final class SettingsItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The row's root, returned by getRoot as LinearLayoutCompat.
     */
    @NonNull
    private final LinearLayoutCompat root;

    /** The 'btnCurrency' view. */
    @NonNull
    public final MaterialButton currencyButton;

    /** The 'ivTitle' view. */
    @NonNull
    public final ImageView titleIcon;

    /** The 'tvBody' view. */
    @NonNull
    public final AppCompatTextView body;

    /** The 'tvTitle' view. */
    @NonNull
    public final AppCompatTextView title;

    private SettingsItemBinding(@NonNull LinearLayoutCompat root,
                                @NonNull MaterialButton currencyButton, @NonNull ImageView titleIcon,
                                @NonNull AppCompatTextView body, @NonNull AppCompatTextView title) {
        this.root = root;
        this.currencyButton = currencyButton;
        this.titleIcon = titleIcon;
        this.body = body;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * With btnCurrency and ivTitle found but tvBody missing, the break leaves id at R.id.tvBody,
     * tvTitle is never searched, and the exception names tvBody.
     */
    @NonNull
    public static SettingsItemBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            id = R.id.btnCurrency;
            // The generic lookup casts to MaterialButton on assignment, so a view of another class
            // with this id throws ClassCastException before the null check.
            MaterialButton currencyButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (currencyButton == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            ImageView titleIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleIcon == null) {
                break missingId;
            }

            id = R.id.tvBody;
            AppCompatTextView body = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all four lookups; a root that is not a
            // LinearLayoutCompat throws ClassCastException.
            return new SettingsItemBinding((LinearLayoutCompat) rootView, currencyButton, titleIcon,
                    body, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
