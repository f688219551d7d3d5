/*
 * Gathers the views of the activity_price_widget_configure layout: four selection buttons, a close
 * button, a create button, a static preview image and six text labels, all inside a
 * ConstraintLayout root. inflate loads the layout, optionally attaches it to a parent, and
 * delegates to bind. bind resolves every child by id, fails fast on the first one that is absent,
 * and otherwise hands all thirteen views to the private constructor. The resulting object only
 * stores these references; reading and writing the widgets is left to whoever holds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.silver_and_gold_price_calc.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, directly or through inflate, so a binding always carries a full
 * set of non-null views.
 */
public final class ActivityPriceWidgetConfigureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The doubled prefix in this name follows its layout id R.id.btnBtnSelectPurity, which bind uses
   * for the lookup.
   */
  @NonNull
  public final MaterialButton btnBtnSelectPurity;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatButton btnCreateWidget;

  @NonNull
  public final MaterialButton btnSelectCurrency;

  @NonNull
  public final MaterialButton btnSelectMetal;

  @NonNull
  public final MaterialButton btnSelectWeightUnits;

  @NonNull
  public final ImageView ivWidgetStaticPreview;

  @NonNull
  public final TextView tvLabelCurrency;

  @NonNull
  public final TextView tvLabelMetal;

  @NonNull
  public final TextView tvLabelPurity;

  @NonNull
  public final TextView tvLabelUserNotPremiumMessage;

  @NonNull
  public final TextView tvLabelWeightUnits;

  @NonNull
  public final TextView tvLabelWidgetConfig;

  /**
   * Private, so callers cannot build a binding with missing views; bind has already rejected every
   * null before calling it.
   */
  private ActivityPriceWidgetConfigureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBtnSelectPurity, @NonNull AppCompatImageButton btnClose,
      @NonNull AppCompatButton btnCreateWidget, @NonNull MaterialButton btnSelectCurrency,
      @NonNull MaterialButton btnSelectMetal, @NonNull MaterialButton btnSelectWeightUnits,
      @NonNull ImageView ivWidgetStaticPreview, @NonNull TextView tvLabelCurrency,
      @NonNull TextView tvLabelMetal, @NonNull TextView tvLabelPurity,
      @NonNull TextView tvLabelUserNotPremiumMessage, @NonNull TextView tvLabelWeightUnits,
      @NonNull TextView tvLabelWidgetConfig) {
    this.rootView = rootView;
    this.btnBtnSelectPurity = btnBtnSelectPurity;
    this.btnClose = btnClose;
    this.btnCreateWidget = btnCreateWidget;
    this.btnSelectCurrency = btnSelectCurrency;
    this.btnSelectMetal = btnSelectMetal;
    this.btnSelectWeightUnits = btnSelectWeightUnits;
    this.ivWidgetStaticPreview = ivWidgetStaticPreview;
    this.tvLabelCurrency = tvLabelCurrency;
    this.tvLabelMetal = tvLabelMetal;
    this.tvLabelPurity = tvLabelPurity;
    this.tvLabelUserNotPremiumMessage = tvLabelUserNotPremiumMessage;
    this.tvLabelWeightUnits = tvLabelWeightUnits;
    this.tvLabelWidgetConfig = tvLabelWidgetConfig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The parent still supplies
    // layout params for the root, and the single addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_price_widget_configure, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it dereferences parent, so that combination
      // requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceWidgetConfigureBinding bind(@NonNull View rootView) {
    // Each missing required child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the fixed order shown. When several views are missing, only the first in
      // this sequence is reported; for example, if both btnClose and tvLabelMetal are absent, the
      // error names btnClose.
      id = R.id.btnBtnSelectPurity;
      MaterialButton btnBtnSelectPurity = ViewBindings.findChildViewById(rootView, id);
      if (btnBtnSelectPurity == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCreateWidget;
      AppCompatButton btnCreateWidget = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateWidget == null) {
        break missingId;
      }

      id = R.id.btnSelectCurrency;
      MaterialButton btnSelectCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCurrency == null) {
        break missingId;
      }

      id = R.id.btnSelectMetal;
      MaterialButton btnSelectMetal = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectMetal == null) {
        break missingId;
      }

      id = R.id.btnSelectWeightUnits;
      MaterialButton btnSelectWeightUnits = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectWeightUnits == null) {
        break missingId;
      }

      id = R.id.ivWidgetStaticPreview;
      ImageView ivWidgetStaticPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetStaticPreview == null) {
        break missingId;
      }

      id = R.id.tvLabelCurrency;
      TextView tvLabelCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCurrency == null) {
        break missingId;
      }

      id = R.id.tvLabelMetal;
      TextView tvLabelMetal = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMetal == null) {
        break missingId;
      }

      id = R.id.tvLabelPurity;
      TextView tvLabelPurity = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPurity == null) {
        break missingId;
      }

      id = R.id.tvLabelUserNotPremiumMessage;
      TextView tvLabelUserNotPremiumMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUserNotPremiumMessage == null) {
        break missingId;
      }

      id = R.id.tvLabelWeightUnits;
      TextView tvLabelWeightUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelWeightUnits == null) {
        break missingId;
      }

      id = R.id.tvLabelWidgetConfig;
      TextView tvLabelWidgetConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelWidgetConfig == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The only remaining failure is a
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPriceWidgetConfigureBinding((ConstraintLayout) rootView,
          btnBtnSelectPurity, btnClose, btnCreateWidget, btnSelectCurrency, btnSelectMetal,
          btnSelectWeightUnits, ivWidgetStaticPreview, tvLabelCurrency, tvLabelMetal,
          tvLabelPurity, tvLabelUserNotPremiumMessage, tvLabelWeightUnits, tvLabelWidgetConfig);
    }
    // id still holds whichever lookup failed. getResourceName turns it into a readable name of the
    // form package:id/entryName, which is appended to the message so the failing view is
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
