/*
 * Binds a scrolling chart screen rooted at a NestedScrollView, with a LineChart, legend and ratio
 * views, a progress indicator, and a nested binding for an included block of period buttons. bind
 * walks the root's children by id in a fixed order. Once the chart is found, it casts the root
 * itself to NestedScrollView, and it hands the included block to PeriodButtonsBinding.bind. If any
 * lookup returns null it stops and throws, naming that id; otherwise the constructor stores all
 * references. root and scrollView hold the same object, so getRoot and the scrollView field return
 * the same view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.norvelio.silver_and_gold_price_calc.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class GoldSilverChartBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Same instance as scrollView; this field is private and reached only through getRoot.
     */
    @NonNull
    private final NestedScrollView root;

    /** The 'chart' view. */
    @NonNull
    public final LineChart chart;

    /** The root view itself. */
    @NonNull
    public final NestedScrollView scrollView;

    /** The bound 'includePeriodButtons' layout. */
    @NonNull
    public final PeriodButtonsBinding periodButtons;

    /** The 'ivEmptyView' view. */
    @NonNull
    public final AppCompatImageView emptyView;

    /** The 'ivLineGold' view. */
    @NonNull
    public final View lineGold;

    /** The 'ivLineSilver' view. */
    @NonNull
    public final View lineSilver;

    /** The 'ivRatioIcon' view. */
    @NonNull
    public final AppCompatImageView ratioIcon;

    /** The 'progressBar' view. */
    @NonNull
    public final LinearProgressIndicator progressBar;

    /** The 'tvMetalGold' view. */
    @NonNull
    public final TextView metalGold;

    /** The 'tvMetalSilver' view. */
    @NonNull
    public final TextView metalSilver;

    /** The 'tvRatioChange' view. */
    @NonNull
    public final TextView ratioChange;

    /** The 'tvRatioValue' view. */
    @NonNull
    public final TextView ratioValue;

    /**
     * root and scrollView arrive as separate parameters, but bind passes rootView for both.
     */
    private GoldSilverChartBinding(@NonNull NestedScrollView root, @NonNull LineChart chart,
                                   @NonNull NestedScrollView scrollView,
                                   @NonNull PeriodButtonsBinding periodButtons,
                                   @NonNull AppCompatImageView emptyView, @NonNull View lineGold,
                                   @NonNull View lineSilver, @NonNull AppCompatImageView ratioIcon,
                                   @NonNull LinearProgressIndicator progressBar,
                                   @NonNull TextView metalGold, @NonNull TextView metalSilver,
                                   @NonNull TextView ratioChange, @NonNull TextView ratioValue) {
        this.root = root;
        this.chart = chart;
        this.scrollView = scrollView;
        this.periodButtons = periodButtons;
        this.emptyView = emptyView;
        this.lineGold = lineGold;
        this.lineSilver = lineSilver;
        this.ratioIcon = ratioIcon;
        this.progressBar = progressBar;
        this.metalGold = metalGold;
        this.metalSilver = metalSilver;
        this.ratioChange = ratioChange;
        this.ratioValue = ratioValue;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * Each step assigns id before searching, so on break id names the first view that was not
     * found. Example: chart and the included block are found but ivEmptyView is absent. id is then
     * R.id.ivEmptyView, the last seven lookups are skipped, and the exception names ivEmptyView.
     */
    @NonNull
    public static GoldSilverChartBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            id = R.id.chart;
            LineChart chart = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }
            // Not a lookup: the root itself is cast here, after the chart check. A root of another
            // type therefore throws ClassCastException before the later views are searched,
            // instead of the missing-view exception.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            // Only the include's outer view is found here; its own children are bound by the
            // nested call below.
            id = R.id.includePeriodButtons;
            View includePeriodButtons = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (includePeriodButtons == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything PeriodButtonsBinding.bind throws
            // leaves this method directly instead of reaching the missing-view path.
            PeriodButtonsBinding periodButtons = PeriodButtonsBinding.bind(includePeriodButtons);

            id = R.id.ivEmptyView;
            AppCompatImageView emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // ivLineGold and ivLineSilver are held as plain View, so a view of any class with
            // those ids is accepted.
            id = R.id.ivLineGold;
            View lineGold = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lineGold == null) {
                break missingId;
            }

            id = R.id.ivLineSilver;
            View lineSilver = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lineSilver == null) {
                break missingId;
            }

            id = R.id.ivRatioIcon;
            AppCompatImageView ratioIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ratioIcon == null) {
                break missingId;
            }

            id = R.id.progressBar;
            LinearProgressIndicator progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvMetalGold;
            TextView metalGold = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (metalGold == null) {
                break missingId;
            }

            id = R.id.tvMetalSilver;
            TextView metalSilver = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (metalSilver == null) {
                break missingId;
            }

            id = R.id.tvRatioChange;
            TextView ratioChange = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ratioChange == null) {
                break missingId;
            }

            id = R.id.tvRatioValue;
            TextView ratioValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ratioValue == null) {
                break missingId;
            }

            // Repeats the cast already done for scrollView; both arguments end up as the same
            // object.
            return new GoldSilverChartBinding((NestedScrollView) rootView, chart, scrollView,
                    periodButtons, emptyView, lineGold, lineSilver, ratioIcon, progressBar,
                    metalGold, metalSilver, ratioChange, ratioValue);
        }
        // id still holds the failed lookup's id here; getResourceName turns it into a
        // package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
