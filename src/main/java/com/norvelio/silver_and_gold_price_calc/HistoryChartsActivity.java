/*
 * Shows a price-history chart for the asset named by the "chartTitle" intent extra, with a
 * currency spinner and six period buttons. The chosen period label and currency are stored in
 * PreferencesManager and restored in onCreate. selectedPeriod holds the period string built by
 * PeriodHelper. Loads go through ChartLoader with the title, the spinner currency and
 * selectedPeriod, and are started from onStart, from selectPeriod and from onItemSelected when the
 * currency changes. ChartLoader reports back through onLoadStarted, onDataLoaded and onLoadError;
 * the 20-year period and the hidden ad area both depend on the "no_ads" purchase.
 */
package com.norvelio.silver_and_gold_price_calc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.norvelio.silver_and_gold_price_calc.adapters.FlagSpinnerAdapter;
import com.norvelio.silver_and_gold_price_calc.billing.AdHelper;
import com.norvelio.silver_and_gold_price_calc.billing.AdManager;
import com.norvelio.silver_and_gold_price_calc.chart.ChartDataAdapter;
import com.norvelio.silver_and_gold_price_calc.helpers.PeriodHelper;
import com.norvelio.silver_and_gold_price_calc.helpers.PreferencesManager;
import com.norvelio.silver_and_gold_price_calc.model.PriceRecord;
import com.norvelio.silver_and_gold_price_calc.network.ChartLoader;
import com.norvelio.silver_and_gold_price_calc.premium.PremiumManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class HistoryChartsActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, ChartLoader.LoadCallback {

    private ChartDataAdapter chartAdapter;
    private String selectedPeriod;
    private MaterialDialog progressDialog;
    private PreferencesManager preferences;
    private Spinner currencySpinner;
    private Button btn7d;
    private Button btn1m;
    private Button btn6m;
    private Button btn1y;
    private Button btn5y;
    private Button btn20y;
    private List<Button> periodButtons;
    private AdManager adManager;
    private PremiumManager premiumManager;
    String chartTitle = "";
    public TextView titleView;

    /**
     * Collects drawable resource IDs in array order; setupCurrencySpinner passes them beside
     * history_currency_list to FlagSpinnerAdapter, and an entry with no resource yields 0.
     */
    private int[] getFlagIds() {
        TypedArray flagArray = getResources().obtainTypedArray(R.array.history_flagsDrawable_list);
        int[] flags = new int[flagArray.length()];
        for (int i = 0; i < flagArray.length(); i++) {
            flags[i] = flagArray.getResourceId(i, 0);
        }
        // The array must not be read after this point.
        flagArray.recycle(); // Important!
        return flags;
    }

    /**
     * Must run before any use of the button fields or periodButtons; the list order is the order
     * highlightButton and the restore loop in onCreate walk through.
     */
    private void initPeriodButtons() {
        currencySpinner = (Spinner) findViewById(R.id.history_currency_spinner);
        btn7d = (Button) findViewById(R.id.button_7d);
        btn7d.setOnClickListener(this);
        btn1m = (Button) findViewById(R.id.button_1m);
        btn1m.setOnClickListener(this);
        btn6m = (Button) findViewById(R.id.button_6m);
        btn6m.setOnClickListener(this);
        btn1y = (Button) findViewById(R.id.button_1y);
        btn1y.setOnClickListener(this);
        btn5y = (Button) findViewById(R.id.button_5y);
        btn5y.setOnClickListener(this);
        btn20y = (Button) findViewById(R.id.button_20y);
        btn20y.setOnClickListener(this);
        periodButtons = new ArrayList<Button>();
        periodButtons.add(btn7d);
        periodButtons.add(btn1m);
        periodButtons.add(btn6m);
        periodButtons.add(btn1y);
        periodButtons.add(btn5y);
        periodButtons.add(btn20y);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(i.a.a.a.b_2.a(newBase));
    }

    @Override
    public void onLoadStarted() {
        showLoadingDialog();
    }

    @Override
    public void onDataLoaded(List<PriceRecord> records) {
        // prepareData runs on a background thread, and drawChart runs in onPostExecute on the main
        // thread, where views may be touched; the dialog is hidden just before drawing.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                chartAdapter.prepareData(records);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                hideLoadingDialog();
                chartAdapter.drawChart();
            }
        }.execute();
    }

    @Override
    public void onLoadError(VolleyError error) {
        // Only NetworkError gets the connection message; any other VolleyError gets the generic
        // one. In both cases the loading dialog is dismissed.
        if (error instanceof NetworkError) {
            Toast.makeText(HistoryChartsActivity.this, getResources()
                    .getString(R.string.msg_connectionError), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(HistoryChartsActivity.this, getResources()
                    .getString(R.string.msg_unknownError), Toast.LENGTH_LONG).show();
        }
        hideLoadingDialog();
    }

    /**
     * Maps a button ID to a PeriodHelper period; the 1-year and 20-year buttons are expressed in
     * months (12 and 240). An ID that matches no button leaves selectedPeriod unchanged, which is
     * null if it was never set.
     */
    public void setPeriodForButton(int buttonID) {
        if (buttonID == btn7d.getId()) {
            selectedPeriod = PeriodHelper.buildPeriod(7, "days");
        } else if (buttonID == btn6m.getId()) {
            selectedPeriod = PeriodHelper.buildPeriod(6, "months");
        } else if (buttonID == btn1y.getId()) {
            selectedPeriod = PeriodHelper.buildPeriod(12, "months");
        } else if (buttonID == btn5y.getId()) {
            selectedPeriod = PeriodHelper.buildPeriod(62, "months");
        } else if (buttonID == btn1m.getId()) {
            selectedPeriod = PeriodHelper.buildPeriod(1, "months");
        } else if (buttonID == btn20y.getId()) {
            selectedPeriod = PeriodHelper.buildPeriod(240, "months");
        }
    }

    @Override
    public void onClick(View v) {
        // Each case loads and highlights through selectPeriod, then stores the period label.
        // onCreate restores by comparing that label with each button's text, so the time_chart_*
        // strings must equal the button texts or nothing is restored.
        switch (v.getId()) {
            case R.id.button_7d: {
                selectPeriod(R.id.button_7d);
                preferences.setChartPeriod(getResources().getString(R.string.time_chart_7days));
                break;
            }
            case R.id.button_6m: {
                selectPeriod(R.id.button_6m);
                preferences.setChartPeriod(getResources().getString(R.string.time_chart_6months));
                break;
            }
            case R.id.button_1y: {
                selectPeriod(R.id.button_1y);
                preferences.setChartPeriod(getResources().getString(R.string.time_chart_1year));
                break;
            }
            case R.id.button_5y: {
                selectPeriod(R.id.button_5y);
                preferences.setChartPeriod(getResources().getString(R.string.time_chart_5year));
                break;
            }
            case R.id.button_1m: {
                selectPeriod(R.id.button_1m);
                preferences.setChartPeriod(getResources().getString(R.string.time_chart_1month));
                break;
            }
            case R.id.button_20y: {
                // Without the "no_ads" purchase only a toast is shown; the period, highlight and
                // stored preference stay as they were.
                if (premiumManager.isPurchased("no_ads")) {
                    selectPeriod(R.id.button_20y);
                    preferences.setChartPeriod(getResources().getString(R.string.time_chart_20year));
                } else {
                    Toast.makeText(this, R.string.premium_toast_premium_only, Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_chart);
        preferences = new PreferencesManager(this);
        premiumManager = new PremiumManager(this);
        initPeriodButtons();
        // Created before the spinner and loads are set up, so it exists before any ChartLoader
        // callback can reach onDataLoaded.
        chartAdapter = new ChartDataAdapter(this);
        chartTitle = getIntent().getStringExtra("chartTitle");
        titleView = (TextView) findViewById(R.id.title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            titleView.setText(chartTitle);
            titleView.setTextColor(getResources().getColor(R.color.app_color_white));
            Drawable dr = getResources().getDrawable(R.drawable.ic_arrow_back);
            if (dr != null) {
                dr.setColorFilter(getResources().getColor(R.color.app_color_white), PorterDuff.Mode.SRC_ATOP);
            }
            toolbar.setNavigationIcon(dr);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Restores the saved period by matching it against the button texts; on a match that
        // button is highlighted and selectedPeriod is set. With no match, no button is highlighted
        // and selectedPeriod is still null when onStart loads.
        for (int i = 0; i < periodButtons.size(); i++) {
            if (preferences.getChartPeriod().equals(periodButtons.get(i).getText())) {
                highlightButton(periodButtons.get(i).getId());
                setPeriodForButton(periodButtons.get(i).getId());
            }
        }
        // Runs after the period is restored; the spinner's later onItemSelected callback then sees
        // the period already set.
        setupCurrencySpinner(currencySpinner, savedInstanceState);
        adManager = new AdManager(HistoryChartsActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps it from outliving the activity's window.
        premiumManager.release();
        hideLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Loads only when the picked currency differs from the stored one. The callback caused by
        // setupCurrencySpinner restoring the stored currency therefore does nothing, and onStart
        // handles that load. If A is stored and the user picks B, B is loaded and then saved.
        if (!new PreferencesManager(HistoryChartsActivity.this).getHistoryCurrency().equals(parent.getItemAtPosition(position).toString())) {
            // Confirms the event came from the currency spinner before loading.
            if (parent.getId() == currencySpinner.getId()) {
                new ChartLoader(this, this).loadHistory(
                        chartTitle,
                        currencySpinner.getItemAtPosition(position).toString(),
                        selectedPeriod
                );
                // The cast holds because the spinner's adapter is an ArrayAdapter of String.
                new PreferencesManager(HistoryChartsActivity.this).setHistoryCurrency((String) parent.getItemAtPosition(position));
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: the ad area is hidden when offline or when "no_ads" is owned, and
        // an ad is requested only when online without that purchase.
        if (AdHelper.isOnline()) {

            if (premiumManager.isPurchased("no_ads")) {
                findViewById(R.id.layoutForAdd).setVisibility(View.GONE);
            } else {
                adManager.loadAd();
            }

        } else {
            findViewById(R.id.layoutForAdd).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, including a return from the background, using the spinner's
        // current item. Unlike selectPeriod it does not check AdHelper.isOnline first; a failed
        // load ends in onLoadError.
        new ChartLoader(this, this).loadHistory(
                chartTitle,
                currencySpinner.getSelectedItem().toString(),
                selectedPeriod
        );
    }

    /**
     * The adapter and listener are attached before the stored currency is selected. That selection
     * happens only on a fresh start; when savedInstanceState exists, the spinner's own restored
     * selection is kept.
     */
    public void setupCurrencySpinner(Spinner spinner, Bundle savedInstanceState) {
        String[] currency_short = getResources().getStringArray(R.array.history_currency_list);
        int[] mCurrencyFlags = getFlagIds();
        ArrayAdapter<String> adapterSpinner = new FlagSpinnerAdapter(HistoryChartsActivity.this,
                R.layout.item_simple_spinner_dropdown_flags,
                R.id.textViewForFlagsSpinner, currency_short, mCurrencyFlags);
        spinner.setAdapter(adapterSpinner);
        spinner.setOnItemSelectedListener(this);
        String storedCurrency = new PreferencesManager(HistoryChartsActivity.this).getHistoryCurrency();
        // Only the currency spinner gets the stored selection; a stored value matching no item
        // leaves the spinner at its default position.
        if (spinner.getId() == currencySpinner.getId()) {
            for (int i = 0; i < adapterSpinner.getCount(); i++) {
                if (storedCurrency.equals(spinner.getItemAtPosition(i).toString())) {
                    if (savedInstanceState == null) {
                        spinner.setSelection(i);
                    }
                }
            }
        }
    }

    public void showNoConnectionSnackbar() {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.main_content),
                getResources().getString(R.string.msg_noConnection), Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.app_color_red));
        snackbar.show();
    }

    /**
     * Reuses one dialog: after the first build it is shown again only while the activity window
     * has focus. If building fails, the error goes to Crashlytics and progressDialog stays null,
     * so the next call tries to build it again.
     */
    public void showLoadingDialog() {
        MaterialDialog.Builder builder;
        if (progressDialog != null) {
            if (HistoryChartsActivity.this.hasWindowFocus()) {
                progressDialog.show();
            }
        } else {
            try {
                builder = new MaterialDialog.Builder(HistoryChartsActivity.this);
                builder.content(R.string.loading_spiner);
                builder.contentColorRes(R.color.app_color_white);
                builder.backgroundColorRes(R.color.app_color_grayVeryDark);
                builder.progress(true, 0);
                progressDialog = builder.show();
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("startLoadDialog()");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so onDestroy and
     * onLoadError can call it at any time.
     */
    public void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The matching button becomes selected and pure white, and every other button is deselected
     * and light gray; an ID matching none leaves all buttons deselected.
     */
    public void highlightButton(int buttonID) {
        for (int i = 0; i < periodButtons.size(); i++) {
            if (buttonID == periodButtons.get(i).getId()) {
                periodButtons.get(i).setSelected(true);
                periodButtons.get(i).setTextColor(getResources().getColor(R.color.app_color_pure_white));
            } else {
                periodButtons.get(i).setSelected(false);
                periodButtons.get(i).setTextColor(getResources().getColor(R.color.app_color_grayLight));
            }
        }
    }

    /**
     * The period is set before the load so loadHistory receives the new value. The highlight
     * changes even when offline; then only the snackbar shows and the chart keeps its old data.
     */
    public void selectPeriod(int buttonID) {
        setPeriodForButton(buttonID);
        highlightButton(buttonID);
        if (AdHelper.isOnline()) {
            new ChartLoader(this, this).loadHistory(
                    chartTitle,
                    currencySpinner.getSelectedItem().toString(),
                    selectedPeriod
            );
        } else {
            showNoConnectionSnackbar();
        }
    }
}
