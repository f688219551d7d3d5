/*
 * Binds a card layout rooted at a ConstraintLayout that shows a sortable list with an empty-state
 * icon, a demo label and a filtering title. bind finds seven children by id in a fixed order and
 * hands them, with the root, to the private constructor. The first missing child ends the search
 * and raises an exception naming it. Instances are read-only afterwards: every field is final and
 * set once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvelio.silver_and_gold_price_calc.R;
import com.google.android.material.card.MaterialCardView;

public final class PerformanceCardBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The view passed to bind, typed as ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    /** The 'btnSortAssets' view. */
    @NonNull
    public final ImageButton sortButton;

    /** The 'cardPerformance' view. */
    @NonNull
    public final MaterialCardView card;

    /** The 'ivEmptyState' view. */
    @NonNull
    public final ImageView emptyIcon;

    /** The 'recyclerPerformance' view. */
    @NonNull
    public final RecyclerView recycler;

    /** The 'tvCardTitlePerformance' view. */
    @NonNull
    public final TextView cardTitle;

    /** The 'tvDemoLabelPerformance' view. */
    @NonNull
    public final TextView demoLabel;

    /** The 'tvFilteringTitle' view. */
    @NonNull
    public final TextView filteringTitle;

    private PerformanceCardBinding(@NonNull ConstraintLayout root, @NonNull ImageButton sortButton,
                                   @NonNull MaterialCardView card, @NonNull ImageView emptyIcon,
                                   @NonNull RecyclerView recycler, @NonNull TextView cardTitle,
                                   @NonNull TextView demoLabel, @NonNull TextView filteringTitle) {
        this.root = root;
        this.sortButton = sortButton;
        this.card = card;
        this.emptyIcon = emptyIcon;
        this.recycler = recycler;
        this.cardTitle = cardTitle;
        this.demoLabel = demoLabel;
        this.filteringTitle = filteringTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A break from any check jumps to the code after the labeled block, with id still set to the
     * id just searched. If btnSortAssets is found but cardPerformance is not, id is
     * R.id.cardPerformance, the five later lookups never run, and the message names
     * cardPerformance.
     */
    @NonNull
    public static PerformanceCardBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            id = R.id.btnSortAssets;
            // The lookup is generic and the assignment casts to ImageButton, so a view with this
            // id of another class throws ClassCastException before the null check.
            ImageButton sortButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sortButton == null) {
                break missingId;
            }

            id = R.id.cardPerformance;
            MaterialCardView card = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            // R.id.ivEmptyState is also used by CompositionCardBinding. Each binding passes its
            // own rootView, and changing the id affects both.
            id = R.id.ivEmptyState;
            ImageView emptyIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.recyclerPerformance;
            RecyclerView recycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tvCardTitlePerformance;
            TextView cardTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.tvDemoLabelPerformance;
            TextView demoLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (demoLabel == null) {
                break missingId;
            }

            id = R.id.tvFilteringTitle;
            TextView filteringTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (filteringTitle == null) {
                break missingId;
            }

            // The root cast happens only here, after all seven lookups succeed; a root that is not
            // a ConstraintLayout throws ClassCastException.
            return new PerformanceCardBinding((ConstraintLayout) rootView, sortButton, card,
                    emptyIcon, recycler, cardTitle, demoLabel, filteringTitle);
        }
        // getResourceName gives the package:id/name form of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
