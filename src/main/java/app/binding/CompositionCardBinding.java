/*
 * Holds typed references to the views of a card layout with a pie chart and a list, rooted at a
 * ConstraintLayout. The constructor is private, so the static bind method is the only way to
 * create an instance. bind looks up every required child of the given root by id, in a fixed
 * order. It then either passes them all to the constructor or throws on the first one it cannot
 * find. After that, callers read the final fields and getRoot, whose values never change.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvelio.silver_and_gold_price_calc.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;

public final class CompositionCardBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which returns it with the narrower
     * ConstraintLayout type that the ViewBinding interface allows.
     */
    @NonNull
    private final ConstraintLayout root;

    /** The 'cardComposition' view. */
    @NonNull
    public final MaterialCardView card;

    /** The 'chartComposition' view. */
    @NonNull
    public final PieChart chart;

    /** The 'ivEmptyState' view. */
    @NonNull
    public final ImageView emptyIcon;

    /** The 'recyclerComposition' view. */
    @NonNull
    public final RecyclerView recycler;

    /** The 'tvCardTitleComposition' view. */
    @NonNull
    public final TextView cardTitle;

    /** The 'tvDemoLabelComposition' view. */
    @NonNull
    public final TextView demoLabel;

    private CompositionCardBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView card,
                                   @NonNull PieChart chart, @NonNull ImageView emptyIcon,
                                   @NonNull RecyclerView recycler, @NonNull TextView cardTitle,
                                   @NonNull TextView demoLabel) {
        this.root = root;
        this.card = card;
        this.chart = chart;
        this.emptyIcon = emptyIcon;
        this.recycler = recycler;
        this.cardTitle = cardTitle;
        this.demoLabel = demoLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each lookup stores its id in id before searching, so a break leaves id holding the first id
     * that was not found. For example, if the card is found but R.id.chartComposition is not, the
     * remaining four lookups are skipped and the message names chartComposition.
     */
    @NonNull
    public static CompositionCardBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            id = R.id.cardComposition;
            MaterialCardView card = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.chartComposition;
            PieChart chart = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            // R.id.ivEmptyState is also used by PerformanceCardBinding. Each binding passes its
            // own rootView, and changing the id affects both.
            id = R.id.ivEmptyState;
            ImageView emptyIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.recyclerComposition;
            RecyclerView recycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tvCardTitleComposition;
            TextView cardTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.tvDemoLabelComposition;
            TextView demoLabel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (demoLabel == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null; the cast throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new CompositionCardBinding((ConstraintLayout) rootView, card, chart, emptyIcon,
                    recycler, cardTitle, demoLabel);
        }
        // getResourceName returns the full name in package:type/entry form, so the message gives
        // the exact layout id that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
