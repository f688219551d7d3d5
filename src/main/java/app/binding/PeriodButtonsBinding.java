package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Holds the views of period_buttons, the period toggle that activity_history_chart and
 * fragment_gold_silver_ratio include. Its root is the toggle group itself, so bind looks nothing
 * up; the include's id replaces the root's id.
 */
public final class PeriodButtonsBinding implements ViewBinding {
  @NonNull
  private final MaterialButtonToggleGroup rootView;

  @NonNull
  public final MaterialButtonToggleGroup periodToggleGroup;

  private PeriodButtonsBinding(@NonNull MaterialButtonToggleGroup rootView,
      @NonNull MaterialButtonToggleGroup periodToggleGroup) {
    this.rootView = rootView;
    this.periodToggleGroup = periodToggleGroup;
  }

  @Override
  @NonNull
  public MaterialButtonToggleGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodButtonsBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    MaterialButtonToggleGroup periodToggleGroup = (MaterialButtonToggleGroup) rootView;
    return new PeriodButtonsBinding(periodToggleGroup, periodToggleGroup);
  }
}
