/*
 * Screen where the user buys the "no_ads" item to remove adverts. onCreate creates an AdManager
 * and a PremiumManager before anything reads purchase state. It then decides whether the banner
 * area is hidden or a banner is loaded, and labels the button if the item is already owned. Taps
 * on the button and purchase results go through the PremiumManager, while billing readiness is
 * passed on to the AdManager.
 */
package com.norvelio.silver_and_gold_price_calc.premium;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norvelio.silver_and_gold_price_calc.R;
import com.norvelio.silver_and_gold_price_calc.ads.AdHelper;
import com.norvelio.silver_and_gold_price_calc.ads.AdManager;

public class PremiumActivity extends AppCompatActivity implements View.OnClickListener, BillingListener {

    public TextView titleView;
    private PremiumManager purchaseManager;
    private Button disableAdButton;
    private AdManager billingHelper;

    // Wraps the base context through the library's context wrapper.
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(i.a.a.a.b_2.a(newBase));
    }

    /**
     * Hands this activity to the AdManager, so it depends on billingHelper having been assigned in
     * onCreate.
     */
    @Override
    public void onBillingReady() {
        billingHelper.onBillingReady(this);
    }

    /**
     * The null check covers a call made before onCreate has looked up the button.
     */
    public void setPremiumActivatedText() {
        if (disableAdButton != null) {
            disableAdButton.setText(getResources().getString(R.string.premium_activated));
        }
    }

    /**
     * Three cases: ads enabled and item not owned loads a banner, ads enabled and owned hides the
     * layout, ads disabled hides it whatever the purchase state.
     */
    public void updateAdLayout() {
        if (AdHelper.isAdsEnabled()) {
            if (purchaseManager.isPurchased("no_ads")) {
                findViewById(R.id.layoutForAdd).setVisibility(View.GONE);
            } else {
                billingHelper.loadBanner();
            }
        } else {
            findViewById(R.id.layoutForAdd).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The PremiumManager handles the result first, and the superclass sees it only when the
        // manager reports it was not consumed.
        if (!purchaseManager.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // This check ignores requestCode, so any result returned with RESULT_OK starts a "no_ads"
        // purchase.
        if (resultCode == RESULT_OK) {
            purchaseManager.purchase(this, "no_ads");
        }
    }

    @Override
    public void onClick(View v) {
        // An owned item gets a toast rather than a second purchase request.
        if (v.getId() == disableAdButton.getId()) {
            if (purchaseManager.isPurchased("no_ads")) {
                Toast.makeText(this, getResources().getString(R.string.premium_activated), Toast.LENGTH_LONG).show();
            } else {
                purchaseManager.purchase(this, "no_ads");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

        disableAdButton = (Button) findViewById(R.id.disableAdButton);
        disableAdButton.setOnClickListener(this);

        // Both managers must exist before updateAdLayout and the isPurchased check below, which
        // call into them.
        billingHelper = new AdManager(this);

        purchaseManager = new PremiumManager(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = ((TextView) findViewById(R.id.title));

        // Title text and back arrow are set up only when the layout provides a toolbar, and the
        // title view is then used without a null check.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            titleView.setText(getResources().getString(R.string.premium_button_and_menu));
            titleView.setTextColor(getResources().getColor(R.color.app_color_white));

            final Drawable arrow = getResources().getDrawable(R.drawable.ic_arrow_back);

            if (arrow != null) {
                // SRC_ATOP paints the arrow white while keeping its shape's transparency.
                arrow.setColorFilter(getResources().getColor(R.color.app_color_white), PorterDuff.Mode.SRC_ATOP);
            }

            toolbar.setNavigationIcon(arrow);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        updateAdLayout();

        // Sets the label only once, at creation; later changes go through setPremiumActivatedText.
        if (purchaseManager.isPurchased("no_ads")) {
            disableAdButton.setText(getResources().getString(R.string.premium_activated));
        }

    }

    @Override
    public void onDestroy() {
        // The purchase manager is released before the superclass finishes tearing down the
        // activity.
        purchaseManager.release();
        super.onDestroy();
    }
}
