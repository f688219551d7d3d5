/*
 * Binds the history chart screen: a toolbar and app bar, a LineChart, an empty-state image, a
 * progress indicator, two text labels, an ad container and an included layout of period buttons.
 * inflate creates the layout detached, optionally attaches it, and hands the root to bind. bind
 * resolves each required child in order and throws a NullPointerException naming the first missing
 * id. The root view is exposed twice, through getRoot and as chartRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.silver_and_gold_price_calc.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LineChart chart;

  /**
   * The included layout is held as its own binding object, so its children are reached through
   * this field rather than as fields of this class.
   */
  @NonNull
  public final PeriodButtonsBinding includePeriodButtons;

  @NonNull
  public final AppCompatImageView ivEmptyView;

  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * Same ConstraintLayout object that getRoot returns; it is taken from the root itself, not found
   * by id.
   */
  @NonNull
  public final ConstraintLayout chartRoot;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDescriptionLabel;

  @NonNull
  public final TextView tvRatioChange;

  private HistoryChartBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull AppBarLayout appBarLayout, @NonNull LineChart chart,
      @NonNull PeriodButtonsBinding includePeriodButtons, @NonNull AppCompatImageView ivEmptyView,
      @NonNull LinearProgressIndicator progressBar, @NonNull ConstraintLayout chartRoot,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvDescriptionLabel,
      @NonNull TextView tvRatioChange) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appBarLayout = appBarLayout;
    this.chart = chart;
    this.includePeriodButtons = includePeriodButtons;
    this.ivEmptyView = ivEmptyView;
    this.progressBar = progressBar;
    this.chartRoot = chartRoot;
    this.toolbar = toolbar;
    this.tvDescriptionLabel = tvDescriptionLabel;
    this.tvRatioChange = tvRatioChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets its layout parameters be generated for the
    // root while attachment stays under the caller's control. If attachToParent is true with a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_history_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryChartBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // Only the presence of the include tag's root is checked here; its own children are resolved
      // by PeriodButtonsBinding.bind.
      id = R.id.includePeriodButtons;
      View includePeriodButtons = ViewBindings.findChildViewById(rootView, id);
      if (includePeriodButtons == null) {
        break missingId;
      }
      PeriodButtonsBinding binding_includePeriodButtons = PeriodButtonsBinding.bind(includePeriodButtons);

      id = R.id.ivEmptyView;
      AppCompatImageView ivEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is this view. The cast fails with
      // ClassCastException if bind gets a different root type, and the same cast is repeated for
      // rootView below.
      ConstraintLayout chartRoot = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescriptionLabel;
      TextView tvDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.tvRatioChange;
      TextView tvRatioChange = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioChange == null) {
        break missingId;
      }

      return new HistoryChartBinding((ConstraintLayout) rootView, adContainer, appBarLayout, chart,
          binding_includePeriodButtons, ivEmptyView, progressBar, chartRoot, toolbar,
          tvDescriptionLabel, tvRatioChange);
    }
    // This is reached only through a break, so id is the first missing view. For example, if
    // adContainer and appBarLayout are found but the chart is absent, the message ends with the
    // resource name of R.id.chart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
