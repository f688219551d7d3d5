/*
 * Binds a portfolio screen rooted at a ConstraintLayout, with a linear bar, several image buttons,
 * a floating add button, a list and an empty-list text. bind looks up seven children by id and
 * stops at the first one it cannot find, throwing an exception that names it. Otherwise it creates
 * the binding through the private constructor. All fields are final, so a binding keeps pointing
 * at the views it was given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvelio.silver_and_gold_price_calc.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PortfolioBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot with its ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout root;

    /** The 'bottomFloatingBar' view. */
    @NonNull
    public final LinearLayout bottomBar;

    /** The 'btnFilterPortfolioItems' view. */
    @NonNull
    public final ImageButton filterButton;

    /** The 'btnPortfolioOverview' view. */
    @NonNull
    public final ImageButton overviewButton;

    /** The 'btnSortPortfolioItems' view. */
    @NonNull
    public final ImageButton sortButton;

    /** The 'fabAddPortfolioItem' view. */
    @NonNull
    public final FloatingActionButton addButton;

    /** The 'recyclerPortfolioItems' view. */
    @NonNull
    public final RecyclerView recycler;

    /** The 'tvEmptyPortfolio' view. */
    @NonNull
    public final TextView emptyText;

    /**
     * Performs no checks; bind has already found every argument non-null.
     */
    private PortfolioBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout bottomBar,
                             @NonNull ImageButton filterButton, @NonNull ImageButton overviewButton,
                             @NonNull ImageButton sortButton,
                             @NonNull FloatingActionButton addButton,
                             @NonNull RecyclerView recycler, @NonNull TextView emptyText) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.filterButton = filterButton;
        this.overviewButton = overviewButton;
        this.sortButton = sortButton;
        this.addButton = addButton;
        this.recycler = recycler;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The order of lookups decides which id is reported when several are missing.
     * bottomFloatingBar is checked first, so if it and tvEmptyPortfolio are both absent, only
     * bottomFloatingBar appears in the message.
     */
    @NonNull
    public static PortfolioBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            // Each lookup is scoped to rootView, so a view with the same id outside this root is
            // not found here.
            id = R.id.bottomFloatingBar;
            LinearLayout bottomBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.btnFilterPortfolioItems;
            ImageButton filterButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }

            id = R.id.btnPortfolioOverview;
            ImageButton overviewButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (overviewButton == null) {
                break missingId;
            }

            id = R.id.btnSortPortfolioItems;
            ImageButton sortButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sortButton == null) {
                break missingId;
            }

            id = R.id.fabAddPortfolioItem;
            FloatingActionButton addButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.recyclerPortfolioItems;
            RecyclerView recycler = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tvEmptyPortfolio;
            TextView emptyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root is cast only after all seven lookups succeed; a root of another type throws
            // ClassCastException here.
            return new PortfolioBinding((ConstraintLayout) rootView, bottomBar, filterButton,
                    overviewButton, sortButton, addButton, recycler, emptyText);
        }
        // On the failure path id holds the first missing id; getResourceName expands it to
        // package:id/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
