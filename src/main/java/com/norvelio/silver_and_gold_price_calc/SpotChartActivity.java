/*
 * Shows a spot-price chart for one metal chosen by the launching intent, on a toolbar screen with
 * an info menu and an ad banner. onCreate reads the "chartTitle" extra, shows it as the title, and
 * compares it with the metal_list resource to pick which chart fragment fills content_frame. When
 * no network is available it puts an offline fragment there instead. The PremiumManager created in
 * onCreate is checked in onResume to decide between loading an ad and hiding the banner, and it is
 * released in onDestroy.
 */
package com.norvelio.silver_and_gold_price_calc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.norvelio.silver_and_gold_price_calc.billing.AdHelper;
import com.norvelio.silver_and_gold_price_calc.billing.AdManager;
import com.norvelio.silver_and_gold_price_calc.chart.GoldChartFragment;
import com.norvelio.silver_and_gold_price_calc.chart.PalladiumChartFragment;
import com.norvelio.silver_and_gold_price_calc.chart.PlatinumChartFragment;
import com.norvelio.silver_and_gold_price_calc.chart.SilverChartFragment;
import com.norvelio.silver_and_gold_price_calc.fragment.OfflineFragment;
import com.norvelio.silver_and_gold_price_calc.premium.PremiumManager;

import ui.context.wrapper.util.ContextWrapperUtil;

public class SpotChartActivity extends AppCompatActivity {
    /**
     * Public so that other code holding this activity can change the toolbar title. onCreate fills
     * it with the chart name only when the layout has a toolbar.
     */
    public TextView titleView;
    private PremiumManager premiumManager;
    private AdManager adManager;

    /**
     * Opens a dark dialog with a single positive button that explains the spot chart. It is
     * triggered only from the action_spot_info menu item.
     */
    private void showInfoDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(getString(R.string.info_spot_dialog_title));
        builder.content(getString(R.string.info_spot_dialog_text));
        builder.backgroundColor(getResources().getColor(R.color.app_color_black_bg));
        builder.theme(Theme.DARK);
        builder.positiveText(getString(R.string.info_dialog_pisitive));
        builder.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through ContextWrapperUtil before the activity uses it, so every
        // string, colour and drawable lookup below goes through the wrapped context.
        super.attachBaseContext(ContextWrapperUtil.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_chart);

        // The first four entries of metal_list decide which chart is loaded below: index 0 gold, 1
        // silver, 2 platinum and 3 palladium. Reordering the resource changes which fragment each
        // title opens.
        String[] metals = getResources().getStringArray(R.array.metal_list);
        premiumManager = new PremiumManager(this);
        // The same extra serves both as the visible title and as the key matched against
        // metal_list.
        String chartName = getIntent().getStringExtra("chartTitle");

        titleView = (TextView) findViewById(R.id.title);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            titleView.setText(chartName);
            titleView.setTextColor(getResources().getColor(R.color.app_color_white));
            Drawable navigationIcon = getResources().getDrawable(R.drawable.ic_arrow_back);
            if (navigationIcon != null) {
                navigationIcon.setColorFilter(getResources().getColor(R.color.app_color_white), PorterDuff.Mode.SRC_ATOP);
            }
            toolbar.setNavigationIcon(navigationIcon);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        // With no network the chart fragments are never created, and the offline fragment takes
        // content_frame instead.
        if (!AdHelper.isNetworkAvailable()) {
            // set the offline fragment
            OfflineFragment offlineFragment = new OfflineFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content_frame, offlineFragment);
            transaction.commit();
        } else {
            // loads the correct chart fragment
            if (chartName.equalsIgnoreCase(metals[0])) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.replace(R.id.content_frame, new GoldChartFragment());
                fragmentTransaction.commit();
            }
            if (chartName.equalsIgnoreCase(metals[1])) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.replace(R.id.content_frame, new SilverChartFragment());
                fragmentTransaction.commit();
            }
            if (chartName.equalsIgnoreCase(metals[2])) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.replace(R.id.content_frame, new PlatinumChartFragment());
                fragmentTransaction.commit();
            }
            if (chartName.equalsIgnoreCase(metals[3])) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.replace(R.id.content_frame, new PalladiumChartFragment());
                fragmentTransaction.commit();
            }
        }

        // Ad Manager
        adManager = new AdManager(this);

        // Clears the window background behind the layout, so only the layout's own backgrounds
        // show.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_spot_chart, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The premium manager is created unconditionally in onCreate, so it is set by the time it
        // is released here, before the superclass tears the activity down.
        premiumManager.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the info item is handled here. Any other item, such as the toolbar's home, goes to
        // the superclass.
        if (id == R.id.action_spot_info) {
            showInfoDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // decides if to show ad or not
        if (AdHelper.isNetworkAvailable()) {
            // Ads load only when the device is online and the "no_ads" purchase is absent. In both
            // other cases the layoutForAdd container is set to GONE, so it takes no space.
            if (!premiumManager.hasPurchased("no_ads")) {
                adManager.loadAd();
            } else {
                findViewById(R.id.layoutForAdd).setVisibility(View.GONE);
            }
        } else {
            //Hide ad banner
            findViewById(R.id.layoutForAdd).setVisibility(View.GONE);
        }

    }

}
