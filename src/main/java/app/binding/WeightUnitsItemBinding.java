/*
 * Binds a weight-units settings row rooted at a LinearLayoutCompat, holding a button, a title
 * icon, and title and body text. bind looks up the four children by id, in order, and either
 * constructs the binding or throws naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.norvelio.silver_and_gold_price_calc.R;
import com.google.android.material.button.MaterialButton;

public final class WeightUnitsItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot, typed as LinearLayoutCompat so callers need no cast.
     */
    @NonNull
    private final LinearLayoutCompat root;

    /** The 'btnWeightUnits' view. */
    @NonNull
    public final MaterialButton weightUnitsButton;

    /** The 'ivTitle' view. */
    @NonNull
    public final ImageView titleIcon;

    /** The 'tvBody' view. */
    @NonNull
    public final AppCompatTextView body;

    /** The 'tvTitle' view. */
    @NonNull
    public final AppCompatTextView title;

    private WeightUnitsItemBinding(@NonNull LinearLayoutCompat root,
                                   @NonNull MaterialButton weightUnitsButton,
                                   @NonNull ImageView titleIcon, @NonNull AppCompatTextView body,
                                   @NonNull AppCompatTextView title) {
        this.root = root;
        this.weightUnitsButton = weightUnitsButton;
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
     * Lookups are scoped to rootView, so these ids, which SettingsItemBinding also searches for,
     * resolve only inside the row passed in.
     */
    @NonNull
    public static WeightUnitsItemBinding bind(@NonNull View rootView) {
        int id;
// Each failed check breaks to the code after this block with id set to the missing view. For
// example, if only tvTitle is absent, id ends as R.id.tvTitle after three successful lookups.
missingId: {
            id = R.id.btnWeightUnits;
            MaterialButton weightUnitsButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (weightUnitsButton == null) {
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

            // Reached only when all four views were found; the root cast throws ClassCastException
            // for any other root type.
            return new WeightUnitsItemBinding((LinearLayoutCompat) rootView, weightUnitsButton,
                    titleIcon, body, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
