/*
 * Creates or edits one portfolio holding of precious metal and shows its cost, current value and
 * profit live as the user types. onCreate binds the views and then either loads an existing row
 * through the content provider, when the intent has an "edit" extra, or starts from an empty
 * PortfolioItem. It then sets up the four spinners and asks PriceFetcher for spot prices in the
 * selected currency. The fetched price is kept in pricePerOzt, which every recalculation and every
 * save reads. Text edits and spinner picks trigger recalculation, and the save menu item validates
 * the input, inserts or updates the row, and notifies observers of the portfolio URI.
 */
package com.norvelio.silver_and_gold_price_calc.portfolio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.norvelio.silver_and_gold_price_calc.R;
import com.norvelio.silver_and_gold_price_calc.adapter.CurrencyFlagAdapter;
import com.norvelio.silver_and_gold_price_calc.billing.AdHelper;
import com.norvelio.silver_and_gold_price_calc.content.PortfolioContract;
import com.norvelio.silver_and_gold_price_calc.content.PortfolioItemMapper;
import com.norvelio.silver_and_gold_price_calc.model.MetalPrices;
import com.norvelio.silver_and_gold_price_calc.model.PortfolioItem;
import com.norvelio.silver_and_gold_price_calc.network.PriceFetcher;
import com.norvelio.silver_and_gold_price_calc.utils.FormatUtils;
import com.norvelio.silver_and_gold_price_calc.utils.MetalCalculator;
import com.norvelio.silver_and_gold_price_calc.utils.PeriodHelper;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import ui.context.wrapper.util.ContextWrapperUtil;

/**
 * The same instance receives both PriceFetcher callbacks and text-change callbacks, so price
 * loading and recalculation both end in updateTotals.
 */
public class PortfolioCreateEditItem extends AppCompatActivity implements PriceFetcher.PriceListener, TextWatcher {

    private Spinner metalSpinner, puritySpinner, weightSpinner, currencySpinner;
    private TextInputLayout itemNameLayout, metalWeightLayout, unitsLayout,
            pricePerUnitLayout;
    private EditText itemNameEditText, metalWeightEditText, unitsEditText, pricePerUnitEditText;
    private TextView totalInvestmentView, currentPriceView, currentTotalView, profitView;
    /**
     * Row id taken from the "edit" extra. It forms the last path segment of the URI used both to
     * load the row and later to update it.
     */
    private long itemId;
    /**
     * Spot price for the selected metal, already multiplied by the currency factor in
     * onPriceLoaded. Until a fetch completes it holds the stored item's value or the saved
     * instance state, and it stays 0 for a new item.
     */
    private double pricePerOzt;
    private MaterialDialog progressDialog;
    /**
     * Selected positions of the metal and currency spinners. restoreState fills them before
     * setupSpinner reads them, and onSaveInstanceState writes them back out.
     */
    private int currencyIndex = 0, metalIndex = 0;

    /**
     * Configures whichever of the four spinners is passed, identified by comparing view ids, so
     * bindViews must have run first. Metal and currency start from metalIndex and currencyIndex,
     * while weight units and purity start from the item's stored positions.
     */
    private void setupSpinner(Spinner spinner, PortfolioItem portfolioItem) {

        // Setup Metal Spinner
        if (spinner.getId() == metalSpinner.getId()) {
            ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(this,
                    R.array.metal_list,
                    R.layout.item_spinner);
            spinnerArrayAdapter.setDropDownViewResource(R.layout.item_simple_spinner_dropdown);
            spinner.setAdapter(spinnerArrayAdapter);
            // The tag records the position already handled. This lets the listener tell a real
            // user change from the callback Android fires when the selection is first laid out.
            spinner.setSelection(metalIndex);
            spinner.setTag(metalIndex);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Skipping an unchanged position avoids rebuilding the purity list and
                    // refetching prices on that first layout callback.
                    if ((Integer) spinner.getTag() == position) {
                        // ignore
                        return;
                    }
                    metalIndex = position;
                    spinner.setTag(metalIndex);
                    // Update Purity Spinner's adapter
                    ArrayAdapter arrayAdapter = purityAdapter(position);
                    arrayAdapter.setDropDownViewResource(R.layout.item_simple_spinner_dropdown);
                    puritySpinner.setAdapter(arrayAdapter);
                    // A new metal needs a new spot price, so prices are refetched for the selected
                    // currency. onPriceLoaded then redraws the totals.
                    if (AdHelper.isNetworkAvailable()) {
                        PriceFetcher priceFetcher = new PriceFetcher(PortfolioCreateEditItem.this, PortfolioCreateEditItem.this);
                        priceFetcher.fetchPrices(currencySpinner.getSelectedItem().toString());
                    } else {
                        showSnackbar(getString(R.string.msg_noConnection));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // ignore
                }
            });
        }

        // Setup Currency Spinner
        if (spinner.getId() == currencySpinner.getId()) {
            String[] currencyCodes = getResources().getStringArray(R.array.currency_codes);
            CurrencyFlagAdapter arrayAdapter = new CurrencyFlagAdapter(this,
                    R.layout.item_simple_spinner_dropdown_flags,
                    R.id.textViewForFlagsSpinner, currencyCodes);
            spinner.setAdapter(arrayAdapter);
            // Selects currencyIndex when it lies within the adapter's range and otherwise falls
            // back to position 26. For example, with currencyIndex 3 the loop selects 26 at i = 0,
            // 1 and 2, then selects 3 and stops. With currencyIndex 0 it selects 0 at once, and
            // with an index past the end, 26 remains selected.
            for (int i = 0; i < arrayAdapter.getCount(); i++) {
                if (currencyIndex == i) {
                    spinner.setSelection(i);
                    spinner.setTag(i);
                    break;
                } else {
                    spinner.setSelection(26);
                    spinner.setTag(26);
                }
            }
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if ((Integer) spinner.getTag() == position) {
                        // Ignore
                        return;
                    }
                    // The new index is kept both as the tag for the next comparison and in
                    // currencyIndex, which onSaveInstanceState persists.
                    currencyIndex = parent.getSelectedItemPosition();
                    spinner.setTag(currencyIndex);
                    if (AdHelper.isNetworkAvailable()) {
                        PriceFetcher priceFetcher = new PriceFetcher(PortfolioCreateEditItem.this, PortfolioCreateEditItem.this);
                        // The currency code at the chosen position is passed to the fetch, so the
                        // currency factor that comes back belongs to that currency.
                        priceFetcher.fetchPrices(currencySpinner.getItemAtPosition(position).toString());
                    } else {
                        showSnackbar(getString(R.string.msg_noConnection));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // ignore
                }
            });
        }
        // Setup Weight Units Spinner
        if (spinner.getId() == weightSpinner.getId()) {
            ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(this,
                    R.array.weight_list,
                    R.layout.item_spinner);
            spinnerArrayAdapter.setDropDownViewResource(R.layout.item_simple_spinner_dropdown);
            spinner.setAdapter(spinnerArrayAdapter);
            // The stored weight-unit position is applied directly. A new PortfolioItem supplies
            // its default value here.
            spinner.setSelection(portfolioItem.getWeightUnits());
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A weight-unit or purity change only recalculates the totals from the current
                    // pricePerOzt, with no new fetch.
                    updateTotals();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Ignore
                }
            });
        }
        // Setup Purity Spinner
        if (spinner.getId() == puritySpinner.getId()) {
            // The purity list is chosen from the metal spinner's current position, so the metal
            // spinner must be set up before this one, as both populateFields and onCreate do.
            ArrayAdapter arrayAdapter = purityAdapter(metalSpinner.getSelectedItemPosition());
            arrayAdapter.setDropDownViewResource(R.layout.item_simple_spinner_dropdown);
            spinner.setAdapter(arrayAdapter);
            spinner.setSelection(portfolioItem.getPurity());
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    updateTotals();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Ignore
                }
            });
        }
    }

    /**
     * Recomputes the four summary figures from the current inputs and pricePerOzt without touching
     * the database. Cost is the purchase price per unit times the unit count. Current total is the
     * unit count times the value of one unit from calculateCurrentPrice, and profit is their
     * difference, coloured by its sign.
     */
    private void updateTotals() {
        double currentPrice = calculateCurrentPrice();
        double purchasePricePerUnit = FormatUtils.parseDouble(pricePerUnitEditText);
        // Number of units is counted as a whole number
        double numberOfUnits = (int) FormatUtils.parseDouble(unitsEditText);
        // The unit count has already been truncated to a whole number, so an entry of 2.7 counts
        // as 2. With a purchase price of 100, 3 units and a current unit value of 120, cost is
        // 300, current total is 360 and profit is 60.
        double totalPrice = purchasePricePerUnit * numberOfUnits;
        double totalPriceCurrent = numberOfUnits * currentPrice;
        double profitPriceThisCurrency = totalPriceCurrent - totalPrice;
        totalInvestmentView.setText(FormatUtils.formatPrice(totalPrice));
        currentPriceView.setText(FormatUtils.formatPrice(currentPrice));
        currentTotalView.setText(FormatUtils.formatPrice(totalPriceCurrent));
        profitView.setText(FormatUtils.formatPrice(profitPriceThisCurrency));
        FormatUtils.setProfitColor(profitView, profitPriceThisCurrency);
    }

    /**
     * Checks all four inputs in one pass, so every bad field shows its error at the same time, and
     * returns false if any check failed. The name must be non-blank, and weight, units and price
     * must each parse above zero.
     */
    private boolean validateInput() {
        boolean validate = true;
        String errorFieldMessage = getString(R.string.errorMassage_editText_validation);
        // Errors from a previous attempt are cleared first, so fields that are now valid lose
        // their message.
        itemNameLayout.setErrorEnabled(false);
        metalWeightLayout.setErrorEnabled(false);
        unitsLayout.setErrorEnabled(false);
        pricePerUnitLayout.setErrorEnabled(false);
        if (itemNameEditText.getText().toString().trim().isEmpty()) {
            itemNameLayout.setErrorEnabled(true);
            itemNameLayout.setError(errorFieldMessage);
            validate = false;
        }
        if (FormatUtils.parseDouble(metalWeightEditText) <= 0) {
            metalWeightLayout.setErrorEnabled(true);
            metalWeightLayout.setError(errorFieldMessage);
            validate = false;
        }
        if (FormatUtils.parseDouble(unitsEditText) <= 0) {
            unitsLayout.setErrorEnabled(true);
            unitsLayout.setError(errorFieldMessage);
            validate = false;
        }
        if (FormatUtils.parseDouble(pricePerUnitEditText) <= 0) {
            pricePerUnitLayout.setErrorEnabled(true);
            pricePerUnitLayout.setError(errorFieldMessage);
            validate = false;
        }
        return validate;
    }

    /**
     * Computes the value of one unit in the selected currency. MetalCalculator converts the price
     * to the chosen weight unit, and that result is then scaled by the rate it returns for the
     * metal and purity and by the entered weight.
     */
    private double calculateCurrentPrice() {
        double currentPrice = 0;
        try {
            MetalCalculator metalCalculator = new MetalCalculator(this);
            currentPrice = metalCalculator.getPriceForWeight(pricePerOzt, weightSpinner.getSelectedItem().toString());
            double weight = FormatUtils.parseDouble(metalWeightEditText);
            double currencyRate = metalCalculator.getCurrencyRate(metalSpinner.getSelectedItem().toString(), puritySpinner.getSelectedItem().toString());
            // For example, with a weight-unit price of 50, a rate of 0.9 and a weight of 2, one
            // unit is worth 50 times 0.9 times 2, which is 90.
            currentPrice = currentPrice * currencyRate * weight;
        } catch (NumberFormatException e) {
            // A NumberFormatException anywhere above yields 0 instead of stopping the
            // recalculation.
            e.printStackTrace();
            currentPrice = 0;
        }
        return currentPrice;
    }

    /**
     * Queries the single row whose id is appended to the portfolio content URI and maps it to a
     * PortfolioItem. The cursor is moved to its first row before the mapper reads it.
     */
    private PortfolioItem loadPortfolioItem(long itemId) {
        Uri uriToEdit = Uri.withAppendedPath(PortfolioContract.CONTENT_URI, String.valueOf(itemId));
        Cursor cursor = getContentResolver().query(uriToEdit, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        PortfolioItemMapper mapper = new PortfolioItemMapper(this);
        return mapper.fromCursor(cursor);
    }

    /**
     * Maps a metal position to its purity list in metal_list order: 0 gold, 1 silver, 2 platinum,
     * 3 palladium.
     */
    private android.widget.ArrayAdapter purityAdapter(int position) {
        android.widget.ArrayAdapter arrayAdapter = null;
        switch (position) {
            case 0:
                arrayAdapter = android.widget.ArrayAdapter.createFromResource(this,
                        R.array.purity_gold,
                        R.layout.item_spinner);
                break;
            case 1:
                arrayAdapter = android.widget.ArrayAdapter.createFromResource(this,
                        R.array.purity_silver,
                        R.layout.item_spinner);
                break;
            case 2:
                arrayAdapter = android.widget.ArrayAdapter.createFromResource(this,
                        R.array.purity_platinum,
                        R.layout.item_spinner);
                break;
            case 3:
                arrayAdapter = android.widget.ArrayAdapter.createFromResource(this,
                        R.array.purity_palladium,
                        R.layout.item_spinner);
                break;
            // Any other position falls back to the gold list, so the purity spinner is always
            // given an adapter.
            default:
                arrayAdapter = android.widget.ArrayAdapter.createFromResource(this,
                        R.array.purity_gold,
                        R.layout.item_spinner);
                break;
        }
        return arrayAdapter;
    }

    /**
     * Binds every view field and registers this activity as the text watcher on all four edit
     * fields, so any edit ends in updateTotals. It must run before setupSpinner, which compares
     * ids against the spinner fields.
     */
    private void bindViews() {
        metalSpinner = (Spinner) findViewById(R.id.metal_chooser_spinner);
        puritySpinner = (Spinner) findViewById(R.id.purity_chooser_spinner);
        weightSpinner = (Spinner) findViewById(R.id.weight_chooser_spinner);
        currencySpinner = (Spinner) findViewById(R.id.currency_chooser_spinner);
        itemNameLayout = (TextInputLayout) findViewById(R.id.itemNameEditText_input_layout);
        metalWeightLayout = (TextInputLayout) findViewById(R.id.metalWeightEditText_input_layout);
        unitsLayout = (TextInputLayout) findViewById(R.id.numberOfUnitsEditText_input_layout);
        pricePerUnitLayout = (TextInputLayout) findViewById(R.id.initPricePerUnitEditText_input_layout);
        itemNameEditText = (EditText) findViewById(R.id.itemNameEditText);
        itemNameEditText.addTextChangedListener(this);
        metalWeightEditText = (EditText) findViewById(R.id.metalWeightEditText);
        metalWeightEditText.addTextChangedListener(this);
        unitsEditText = (EditText) findViewById(R.id.numberOfUnitsEditText);
        unitsEditText.addTextChangedListener(this);
        pricePerUnitEditText = (EditText) findViewById(R.id.initPricePerUnitEditText);
        pricePerUnitEditText.addTextChangedListener(this);
        totalInvestmentView = (TextView) findViewById(R.id.totalInvestmentTextView);
        currentPriceView = (TextView) findViewById(R.id.currentPricePerUnitTextView);
        currentTotalView = (TextView) findViewById(R.id.currentTotalPriceTextView);
        profitView = (TextView) findViewById(R.id.profitTextView);
    }

    /**
     * Builds a row from the current inputs and either updates the edited row or inserts a new one.
     * The currency is stored as its code text and the numeric inputs as parsed doubles. The unit
     * count is stored as parsed, without the whole-number truncation used for display.
     */
    private void saveItem() {
        ContentValues values = new ContentValues();
        values.put("date", PeriodHelper.getCurrentDate());
        values.put("name", itemNameEditText.getText().toString());
        values.put("currency", currencySpinner.getSelectedItem().toString());
        // For ArrayAdapter the item id equals the position, so these columns hold spinner
        // positions that setupSpinner later passes back to setSelection.
        values.put("purity", puritySpinner.getSelectedItemId());
        values.put("metal", metalSpinner.getSelectedItemId());
        values.put("weight_units", weightSpinner.getSelectedItemId());
        values.put("num_of_units", FormatUtils.parseDouble(unitsEditText));
        values.put("weight", FormatUtils.parseDouble(metalWeightEditText));
        values.put("purchase_price", FormatUtils.parseDouble(pricePerUnitEditText));
        values.put("market_price_ozt", pricePerOzt);
        // When editing, the current price is written only if it came out above zero, so a save
        // made before any price was known keeps the row's previous current_price.
        if (getIntent().hasExtra("edit")) {
            double price = calculateCurrentPrice();
            if (price > 0) {
                values.put("current_price", price);
            }
            Uri uri = Uri.withAppendedPath(PortfolioContract.CONTENT_URI, String.valueOf(itemId));
            getContentResolver().update(uri, values, null, null);
        } else {
            // A new row always gets a current_price, which is 0 when no price has been fetched.
            values.put("current_price", calculateCurrentPrice());
            getContentResolver().insert(PortfolioContract.CONTENT_URI, values);
        }

    }

    /**
     * Fills the form from a stored item. Setting the edit texts fires the text watcher, which
     * recalculates the totals with whatever pricePerOzt holds at that moment. The summary views
     * are then overwritten with values derived from the stored current price, so the saved figures
     * are what the user first sees.
     */
    private void populateFields(PortfolioItem portfolioItem) {
        setupSpinner(metalSpinner, portfolioItem);
        setupSpinner(puritySpinner, portfolioItem);
        setupSpinner(weightSpinner, portfolioItem);
        setupSpinner(currencySpinner, portfolioItem);
        itemNameEditText.setText(portfolioItem.getName());
        metalWeightEditText.setText(FormatUtils.formatWithPattern("###.##", portfolioItem.getWeight(), Locale.US));
        unitsEditText.setText(String.valueOf(portfolioItem.getNumOfUnits()));
        pricePerUnitEditText.setText(FormatUtils.formatWithPattern("###.##", portfolioItem.getPurchasePrice(), Locale.US));
        totalInvestmentView.setText(FormatUtils.formatPrice(portfolioItem.getPurchasePrice() * portfolioItem.getNumOfUnits()));
        currentPriceView.setText(FormatUtils.formatPrice(portfolioItem.getCurrentPrice()));
        currentTotalView.setText(FormatUtils.formatPrice(portfolioItem.getCurrentPrice() * portfolioItem.getNumOfUnits()));
        // Profit uses the same formula as updateTotals, current total minus cost. With a stored
        // current price of 120, a purchase price of 100 and 3 units, it is 60.
        double profit = (portfolioItem.getCurrentPrice() * portfolioItem.getNumOfUnits()) - (portfolioItem.getPurchasePrice() * portfolioItem.getNumOfUnits());
        profitView.setText(FormatUtils.formatPrice(profit));
        FormatUtils.setProfitColor(profitView, profit);
    }

    /**
     * Chooses where the metal and currency indices come from. A recreated activity takes them from
     * its saved state; otherwise they come from the item, with the currency code looked up in
     * currency_codes.
     */
    private void restoreState(Bundle savedInstanceState, PortfolioItem portfolioItem) {
        if (savedInstanceState != null) {
            // The bundle keys are crossed: the "currency" key holds the metal index and the
            // "metal" key holds the currency index. This matches how onSaveInstanceState writes
            // them, so the two methods must change together.
            metalIndex = savedInstanceState.getInt("currency");
            currencyIndex = savedInstanceState.getInt("metal");
        } else {
            metalIndex = portfolioItem.getMetal();
            String[] currencyCodes = getResources().getStringArray(R.array.currency_codes);
            // The loop runs to the end, so if a code appeared twice the last match would win. An
            // unmatched code leaves currencyIndex at its previous value.
            for (int y = 0; y < currencyCodes.length; y++) {
                if (portfolioItem.getCurrency().equals(currencyCodes[y])) {
                    currencyIndex = y;
                }
            }
        }
    }

    /**
     * Shows a long red snackbar anchored on the createEdit_content view; it is used here for the
     * no-connection message.
     */
    public void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.createEdit_content), message, Snackbar.LENGTH_LONG);
        View group = snackbar.getView();
        group.setBackgroundColor(getResources().getColor(R.color.app_color_red));
        snackbar.show();
    }

    /**
     * Shows the loading dialog only while the window has focus, creating it on first use and
     * reusing it afterwards. A call made without focus shows nothing.
     */
    public void showProgress() {

        if (progressDialog != null) {
            if (hasWindowFocus()) {
                progressDialog.show();
            }
        } else {
            if (hasWindowFocus()) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.content(R.string.loading_spiner);
                builder.contentColorRes(R.color.app_color_white);
                builder.backgroundColorRes(R.color.app_color_grayVeryDark);
                builder.progress(true, 0);
                progressDialog = builder.show();
            }
        }
    }

    /**
     * Dismisses the dialog only if it exists and is showing, so it can be called repeatedly from
     * onPriceLoaded, onError and onStop.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapperUtil.wrap(newBase));
    }

    /**
     * Every edit in any of the four watched fields recalculates the totals.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateTotals();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Ignore
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Ignore
    }

    /**
     * PriceFetcher calls this as a request begins. The matching hideProgress comes from
     * onPriceLoaded or onError.
     */
    @Override
    public void onLoadStart() {
        showProgress();
    }

    /**
     * Picks the fetched price for the selected metal, matching its name against metal_list while
     * ignoring case, and multiplies it by the currency factor to get pricePerOzt. An unmatched
     * name gives 0. For example, a silver price of 25 with a factor of 0.9 sets pricePerOzt to
     * 22.5, after which the totals are redrawn.
     */
    @Override
    public void onPriceLoaded(MetalPrices metalPrices) {
        // Get the prices
        double currencyFactor = metalPrices.getCurrencyFactor();
        String metalSelection = metalSpinner.getSelectedItem().toString();
        String[] metalArray = getResources().getStringArray(R.array.metal_list);
        if (metalSelection.equalsIgnoreCase(metalArray[0])) {
            pricePerOzt = metalPrices.getGoldPrice() * currencyFactor;
        } else if (metalSelection.equalsIgnoreCase(metalArray[1])) {
            pricePerOzt = metalPrices.getSilverPrice() * currencyFactor;
        } else if (metalSelection.equalsIgnoreCase(metalArray[2])) {
            pricePerOzt = metalPrices.getPlatinumPrice() * currencyFactor;
        } else if (metalSelection.equalsIgnoreCase(metalArray[3])) {
            pricePerOzt = metalPrices.getPalladiumPrice() * currencyFactor;
        } else {
            pricePerOzt = 0;
        }
        updateTotals();
        hideProgress();
    }

    /**
     * Hides the progress dialog, then shows a connection error for a NetworkError and a generic
     * error for every other Volley failure.
     */
    @Override
    public void onError(VolleyError error) {
        hideProgress();
        if (error instanceof NetworkError) {
            AdHelper.showErrorMessage(getResources().getString(R.string.msg_connectionError), this);
        } else {
            AdHelper.showErrorMessage(getResources().getString(R.string.msg_unknownError), this);
        }
    }

    /**
     * The order of steps matters. Views are bound before the spinners are configured, restoreState
     * runs before setupSpinner so the indices are ready, and the price fetch comes last so it uses
     * the selected currency.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portfolio_create_edit_item);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            TextView titleView = (TextView) findViewById(R.id.title);
            titleView.setText(getString(R.string.title_activity_portfolio_create_edit));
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
        bindViews();
        if (getIntent().hasExtra("edit")){
            itemId = getIntent().getLongExtra("edit", 0);
            PortfolioItem portfolioItem = loadPortfolioItem(itemId);
            restoreState(savedInstanceState, portfolioItem);
            populateFields(portfolioItem);
            // The stored market price is set after populateFields, so the totals that
            // populateFields triggered used the earlier value. This value then serves until a
            // fetch replaces it.
            pricePerOzt = portfolioItem.getMarketPriceOzt();
        } else {
            PortfolioItem portfolioItem = new PortfolioItem();
            restoreState(savedInstanceState, portfolioItem);
            setupSpinner(metalSpinner, portfolioItem);
            setupSpinner(puritySpinner, portfolioItem);
            setupSpinner(weightSpinner, portfolioItem);
            setupSpinner(currencySpinner, portfolioItem);
        }
        // Restore price
        if (savedInstanceState != null){
            // After recreation, the saved price replaces whatever the item supplied.
            pricePerOzt = savedInstanceState.getDouble("priecePerOzt");
        }
        // Get the current price
        if (AdHelper.isNetworkAvailable()) {
            // The fetch runs on every creation, including recreation, so the restored price is
            // refreshed whenever a network is present.
            PriceFetcher priceFetcher = new PriceFetcher(this, this);
            priceFetcher.fetchPrices(currencySpinner.getSelectedItem().toString());
        } else {
            showSnackbar(getString(R.string.msg_noConnection));
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_portfolio_edit_create, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Nothing is saved while validation fails. On success the row is written, observers of the
        // portfolio URI are notified, and the screen closes.
        if (id == R.id.action_save) {
            if (validateInput()) {
                saveItem();
                getContentResolver().notifyChange(PortfolioContract.CONTENT_URI, null);
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The dialog is dismissed on pause so it does not outlive the focused window. hideProgress
        // in onStop then acts only if the dialog is showing again.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the "priecePerOzt" key that onCreate reads back, alongside the crossed index keys
        // that restoreState expects.
        outState.putDouble("priecePerOzt", pricePerOzt);
        outState.putInt("currency", metalIndex);
        outState.putInt("metal", currencyIndex);
    }

    @Override
    protected void onStop() {
        hideProgress();
        super.onStop();
    }
}
