/*
 * Lets the user create a new precious-metal holding or edit a stored one, and shows its
 * investment, current value and profit as the inputs change. onCreate binds the views and, when an
 * "edit" extra carries a row id, loads that row through the content resolver. It then sets up the
 * four spinners and requests a fresh metal price for the selected currency. The price arrives in
 * onPriceReceived, which stores the per-ounce figure for the selected metal and calls
 * updateTotals, the same path every text edit and every weight or purity change takes. Spinner
 * positions and the price survive recreation through the saved instance state, and the save action
 * validates, writes through the content provider and closes the screen.
 */
package com.norvelio.silver_and_gold_price_calc.portfolio;

import android.content.ContentValues;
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

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.norvelio.silver_and_gold_price_calc.activities.BaseActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import adapters.CurrencyFlagAdapter;
import api.MetalPriceRequest;
import api.PriceListener;
import database.PortfolioContract;
import database.PortfolioItemMapper;
import helpers.NetworkUtils;
import model.MetalPriceData;
import model.PortfolioItem;
import utils.DateUtils;
import utils.NumberUtils;
import utils.PriceCalculator;

/**
 * Acts as its own price listener and as the one text watcher for all four input fields, so both
 * network results and keystrokes end in updateTotals.
 */
public class PortfolioCreateEditItemActivity extends BaseActivity implements PriceListener, TextWatcher {

    /**
     * Bundle keys for the price and the two spinner positions, written in onSaveInstanceState and
     * read back in onCreate and restoreSelections.
     */
    private static final String KEY_PRICE = "priecePerOzt";
    private static final String KEY_CURRENCY = "currency";
    private static final String KEY_METAL = "metal";

    private EditText itemNameEditText;
    private TextInputLayout itemNameLayout;
    private Spinner metalSpinner;
    private Spinner puritySpinner;
    private Spinner weightSpinner;
    private Spinner currencySpinner;
    private TextInputLayout metalWeightLayout;
    private TextInputLayout numberOfUnitsLayout;
    private TextInputLayout initPricePerUnitLayout;
    private EditText metalWeightEditText;
    private EditText numberOfUnitsEditText;
    private EditText initPricePerUnitEditText;
    private TextView totalInvestmentView;
    private TextView currentPricePerUnitView;
    private TextView currentTotalPriceView;
    private TextView profitView;
    /**
     * Price of the selected metal per ounce in the selected currency, as last received, loaded or
     * restored; every current-value calculation starts from it.
     */
    private double pricePerOunce;
    /**
     * Row id taken from the "edit" extra; it stays 0 for a new item and is only used in the edit
     * branch of saveItem.
     */
    private long itemId;
    /**
     * Holds the currency spinner's position: restoreSelections sets it from the item's currency
     * code and the currency listener updates it.
     */
    private int metalIndex = 0;
    /**
     * Holds the metal spinner's position: it is seeded from the item's metal and updated by the
     * metal spinner's listener.
     */
    private int currencyIndex = 0;

    /**
     * Built on the first price request that happens while the window has focus, then reused for
     * later requests.
     */
    private MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvelio.silver_and_gold_price_calc.R.layout.activity_portfolio_create_edit_item);

        // toolbar as actionbar
        Toolbar toolbar = (Toolbar) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.toolbar);
        // The title is drawn in a separate text view, and the back arrow is tinted white; tapping
        // it closes the screen without saving.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            TextView titleView = (TextView) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.title);
            titleView.setText(getString(com.norvelio.silver_and_gold_price_calc.R.string.label_screen_name_portfolio_create_edit));
            titleView.setTextColor(getResources().getColor(com.norvelio.silver_and_gold_price_calc.R.color.app_color_white));
            Drawable drawable = getResources().getDrawable(com.norvelio.silver_and_gold_price_calc.R.drawable.ic_arrow_back);
            if (drawable != null) {
                drawable.setColorFilter(getResources().getColor(com.norvelio.silver_and_gold_price_calc.R.color.app_color_white), PorterDuff.Mode.SRC_ATOP);
            }
            toolbar.setNavigationIcon(drawable);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Views must be bound before any spinner setup or field population, since both read these
        // fields.
        findViews();

        // fill data if edit
        if (getIntent().hasExtra("edit")) {
            // The extra doubles as the row id; the default 0 cannot apply because hasExtra was
            // checked first.
            itemId = getIntent().getLongExtra("edit", 0);
            PortfolioItem portfolioItem = loadItem(itemId);

            // Selections are restored before populateFields so that after a rotation the spinners
            // take the saved positions rather than the stored item's.
            restoreSelections(savedInstanceState, portfolioItem);
            populateFields(portfolioItem);

            // Starts from the price saved with the row, so totals can be computed before a fresh
            // price arrives.
            pricePerOunce = portfolioItem.getMarketPriceOzt();
        } else {

            // A blank item supplies the default weight-unit, purity and currency values for the
            // spinners.
            PortfolioItem portfolioItem = new PortfolioItem();
            restoreSelections(savedInstanceState, portfolioItem);
            // The metal spinner is set up before the purity spinner because the purity list is
            // built from the metal spinner's current position.
            setupSpinner(metalSpinner, portfolioItem);
            setupSpinner(puritySpinner, portfolioItem);
            setupSpinner(weightSpinner, portfolioItem);
            setupSpinner(currencySpinner, portfolioItem);

        }

        // A saved price overrides the stored or default one after recreation.
        if (savedInstanceState != null) {
            pricePerOunce = savedInstanceState.getDouble(KEY_PRICE);
        }

        // Runs after the spinners are set up so the request uses the restored currency; the
        // response comes back through onPriceRequestStarted and then onPriceReceived or
        // onVolleyError.
        if (NetworkUtils.isConnected(this)) {
            new MetalPriceRequest(this).request(currencySpinner.getSelectedItem().toString());
        } else {
            showSnackbar(getString(com.norvelio.silver_and_gold_price_calc.R.string.msg_no_connection));
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private PortfolioItem loadItem(long id) {
        PortfolioItem portfolioItem;
        Cursor cursor;
        Uri uri;

        // The row is addressed by appending its id to the content URI, so the query needs no
        // selection arguments.
        uri = Uri.withAppendedPath(PortfolioContract.CONTENT_URI, String.valueOf(id));
        cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            // Positions the cursor on the matching row so the mapper reads that record.
            cursor.moveToFirst();
        }
        PortfolioItemMapper mapper = new PortfolioItemMapper(this);
        portfolioItem = mapper.fromCursor(cursor);
        // The cursor is closed as soon as mapping is done; nothing else in this class keeps it.
        if (cursor != null) {
            cursor.close();
        }
        return portfolioItem;
    }

    /**
     * Picks the purity list for a metal position: positions 0 to 3 select the gold, silver,
     * platinum and palladium lists, so position 2 yields the platinum purities.
     */
    private ArrayAdapter createPurityAdapter(int metalIndex) {
        ArrayAdapter adapter;
        switch (metalIndex) {
            case 0: {
                adapter = ArrayAdapter.createFromResource(this,
                        com.norvelio.silver_and_gold_price_calc.R.array.purity_gold,
                        com.norvelio.silver_and_gold_price_calc.R.layout.item_spinner);
                break;
            }
            case 1: {
                adapter = ArrayAdapter.createFromResource(this,
                        com.norvelio.silver_and_gold_price_calc.R.array.purity_silver,
                        com.norvelio.silver_and_gold_price_calc.R.layout.item_spinner);
                break;
            }
            case 2: {
                adapter = ArrayAdapter.createFromResource(this,
                        com.norvelio.silver_and_gold_price_calc.R.array.purity_platinum,
                        com.norvelio.silver_and_gold_price_calc.R.layout.item_spinner);
                break;
            }
            case 3: {
                adapter = ArrayAdapter.createFromResource(this,
                        com.norvelio.silver_and_gold_price_calc.R.array.purity_palladium,
                        com.norvelio.silver_and_gold_price_calc.R.layout.item_spinner);
                break;
            }
            // Any other position, such as -1 when the metal spinner has no selection, falls back
            // to the gold list.
            default: {
                adapter = ArrayAdapter.createFromResource(this,
                        com.norvelio.silver_and_gold_price_calc.R.array.purity_gold,
                        com.norvelio.silver_and_gold_price_calc.R.layout.item_spinner);
            }
        }
        return adapter;
    }

    /**
     * Value of one unit: the per-ounce price converted to the chosen weight unit, times the purity
     * factor, times the entered weight. For example, a converted price of 60, a factor of 0.9 and
     * a weight of 5 give 270.
     */
    private double calculateCurrentPrice() {
        double currentPrice;
        try {
            PriceCalculator calculator = new PriceCalculator(this);
            double pricePerUnit = calculator.pricePerWeightUnit(pricePerOunce, weightSpinner.getSelectedItem().toString());
            double purityFactor = calculator.purityFactor(metalSpinner.getSelectedItem().toString(), puritySpinner.getSelectedItem().toString());
            double weight = NumberUtils.parseDouble(metalWeightEditText);

            currentPrice = pricePerUnit * purityFactor * weight;
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            // A NumberFormatException yields 0 instead of ending the screen; in edit mode saveItem
            // then keeps the stored current price.
            currentPrice = 0;
        }
        return currentPrice;
    }

    /**
     * Every text field, the name included, gets this activity as its watcher, so any edit
     * recalculates the totals.
     */
    private void findViews() {
        metalSpinner = (Spinner) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.metal_chooser_spinner);
        puritySpinner = (Spinner) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.purity_chooser_spinner);
        weightSpinner = (Spinner) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.weight_chooser_spinner);
        currencySpinner = (Spinner) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.currency_chooser_spinner);
        itemNameLayout = (TextInputLayout) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.itemNameEditText_input_layout);
        metalWeightLayout = (TextInputLayout) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.metalWeightEditText_input_layout);
        numberOfUnitsLayout = (TextInputLayout) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.numberOfUnitsEditText_input_layout);
        initPricePerUnitLayout = (TextInputLayout) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.initPricePerUnitEditText_input_layout);
        itemNameEditText = (EditText) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.itemNameEditText);
        itemNameEditText.addTextChangedListener(this);
        metalWeightEditText = (EditText) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.metalWeightEditText);
        metalWeightEditText.addTextChangedListener(this);
        numberOfUnitsEditText = (EditText) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.numberOfUnitsEditText);
        numberOfUnitsEditText.addTextChangedListener(this);
        initPricePerUnitEditText = (EditText) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.initPricePerUnitEditText);
        initPricePerUnitEditText.addTextChangedListener(this);
        totalInvestmentView = (TextView) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.totalInvestmentTextView);
        currentPricePerUnitView = (TextView) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.currentPricePerUnitTextView);
        currentTotalPriceView = (TextView) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.currentTotalPriceTextView);
        profitView = (TextView) findViewById(com.norvelio.silver_and_gold_price_calc.R.id.profitTextView);
    }

    /**
     * Builds one row from the screen state. Metal, purity and weight units are stored as selected
     * item ids, the currency as its code text, and the date is refreshed on every save.
     */
    private void saveItem() {
        ContentValues values = new ContentValues();
        values.put("date", DateUtils.Companion.currentTimestamp());
        values.put("name", itemNameEditText.getText().toString());
        values.put("currency", currencySpinner.getSelectedItem().toString());
        // For the ArrayAdapter-backed spinners the item id equals the position, which is what
        // populateFields passes back to setSelection.
        values.put("purity", puritySpinner.getSelectedItemId());
        values.put("metal", metalSpinner.getSelectedItemId());
        values.put("weight_units", weightSpinner.getSelectedItemId());
        values.put("num_of_units", NumberUtils.parseDouble(numberOfUnitsEditText));
        values.put("weight", NumberUtils.parseDouble(metalWeightEditText));
        values.put("purchase_price", NumberUtils.parseDouble(initPricePerUnitEditText));
        // The latest per-ounce price is kept with the row so reopening the item can compute totals
        // before a new price loads.
        values.put("market_price_ozt", pricePerOunce);

        if (getIntent().hasExtra("edit")) {
            // When editing, a result of 0 or less leaves the stored current price untouched
            // instead of overwriting it.
            double currentPrice = calculateCurrentPrice();
            if (currentPrice > 0) {
                values.put("current_price", currentPrice);
            }
            Uri uri = Uri.withAppendedPath(PortfolioContract.CONTENT_URI, String.valueOf(itemId));
            getContentResolver().update(uri, values, null, null);

        } else {
            // A new row always gets a current price, even 0.
            values.put("current_price", calculateCurrentPrice());
            getContentResolver().insert(PortfolioContract.CONTENT_URI, values);
        }
    }

    /**
     * Fills the form from a stored item. Each setText on a text field fires afterTextChanged, so
     * the summary views are written last to keep the stored figures. For example, a purchase price
     * of 40, a current price of 55 and 2 units show an investment of 80, a value of 110 and a
     * profit of 30.
     */
    private void populateFields(PortfolioItem portfolioItem) {
        setupSpinner(metalSpinner, portfolioItem);
        setupSpinner(puritySpinner, portfolioItem);
        setupSpinner(weightSpinner, portfolioItem);
        setupSpinner(currencySpinner, portfolioItem);
        itemNameEditText.setText(portfolioItem.getName());
        // Formatted with the US locale, so the decimal separator is a dot whatever the device
        // language.
        metalWeightEditText.setText(NumberUtils.format("###.##", portfolioItem.getWeight(), Locale.US));
        numberOfUnitsEditText.setText(String.valueOf(portfolioItem.getNumOfUnits()));
        initPricePerUnitEditText.setText(NumberUtils.format("###.##", portfolioItem.getPurchasePrice(), Locale.US));
        totalInvestmentView.setText(NumberUtils.formatPrice(portfolioItem.getPurchasePrice() * portfolioItem.getNumOfUnits()));
        currentPricePerUnitView.setText(NumberUtils.formatPrice(portfolioItem.getCurrentPrice()));
        currentTotalPriceView.setText(NumberUtils.formatPrice(portfolioItem.getCurrentPrice() * portfolioItem.getNumOfUnits()));
        double profit = portfolioItem.getCurrentPrice() * portfolioItem.getNumOfUnits() - portfolioItem.getPurchasePrice() * portfolioItem.getNumOfUnits();
        profitView.setText(NumberUtils.formatPrice(profit));
        NumberUtils.setProfitColor(profitView, profit);
    }

    /**
     * With saved state both positions come from the bundle. Otherwise currencyIndex takes the
     * item's metal, and metalIndex takes the position of the item's currency code in
     * currency_codes. The search does not stop at a match, so the last match wins, and with no
     * match metalIndex keeps its earlier value.
     */
    private void restoreSelections(Bundle savedInstanceState, PortfolioItem portfolioItem) {
        if (savedInstanceState != null) {
            currencyIndex = savedInstanceState.getInt(KEY_CURRENCY);
            metalIndex = savedInstanceState.getInt(KEY_METAL);
        } else {
            currencyIndex = portfolioItem.getMetal();
            String[] currencyCodes = getResources().getStringArray(com.norvelio.silver_and_gold_price_calc.R.array.currency_codes);
            for (int i = 0; i < currencyCodes.length; i++) {
                if (portfolioItem.getCurrency().equals(currencyCodes[i])) {
                    metalIndex = i;
                }
            }
        }
    }

    /**
     * Configures one of the four spinners, chosen by comparing view ids, and attaches a listener
     * that reacts only to that spinner.
     */
    private void setupSpinner(final Spinner spinner, final PortfolioItem portfolioItem) {
        if (spinner.getId() == metalSpinner.getId()) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, com.norvelio.silver_and_gold_price_calc.R.array.metal_list, com.norvelio.silver_and_gold_price_calc.R.layout.item_spinner);
            adapter.setDropDownViewResource(com.norvelio.silver_and_gold_price_calc.R.layout.item_simple_spinner_dropdown);
            spinner.setAdapter(adapter);
            // The tag records the position set here so the listener can ignore the callback
            // Android delivers for this initial selection.
            spinner.setSelection(currencyIndex);
            spinner.setTag(currencyIndex);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                    // A position equal to the tag means no real change, so the purity list is not
                    // rebuilt and no request is sent.
                    if ((Integer) spinner.getTag() == position) {
                        return;
                    }
                    currencyIndex = position;
                    spinner.setTag(position);
                    // Switching metal replaces the purity list, which resets the purity selection
                    // to the first entry of the new list.
                    ArrayAdapter purityAdapter = createPurityAdapter(position);
                    purityAdapter.setDropDownViewResource(com.norvelio.silver_and_gold_price_calc.R.layout.item_simple_spinner_dropdown);
                    puritySpinner.setAdapter(purityAdapter);
                    if (NetworkUtils.isConnected(PortfolioCreateEditItemActivity.this)) {
                        // A new request is sent so that onPriceReceived can take the price for the
                        // newly chosen metal.
                        new MetalPriceRequest(PortfolioCreateEditItemActivity.this).request(currencySpinner.getSelectedItem().toString());
                    } else {
                        showSnackbar(getString(com.norvelio.silver_and_gold_price_calc.R.string.msg_no_connection));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        if (spinner.getId() == currencySpinner.getId()) {

            // Built from the same currency_codes array that restoreSelections searches, so
            // metalIndex lines up with these positions.
            CurrencyFlagAdapter currencyAdapter = new CurrencyFlagAdapter(
                    this,
                    com.norvelio.silver_and_gold_price_calc.R.layout.item_simple_spinner_dropdown_flags,
                    com.norvelio.silver_and_gold_price_calc.R.id.textViewForFlagsSpinner,
                    getResources().getStringArray(com.norvelio.silver_and_gold_price_calc.R.array.currency_codes));

            spinner.setAdapter(currencyAdapter);
            // Selects metalIndex when it is a valid position. Each earlier, non-matching pass sets
            // position 26, so an index outside the list leaves 26 selected and tagged.
            for (int i = 0; i < currencyAdapter.getCount(); i++) {
                if (metalIndex == i) {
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
                        return;
                    }
                    // The parent's selected position equals the position argument here; it becomes
                    // the currency index that is saved on rotation.
                    metalIndex = parent.getSelectedItemPosition();
                    spinner.setTag(metalIndex);
                    if (NetworkUtils.isConnected(PortfolioCreateEditItemActivity.this)) {
                        // The request uses the newly selected currency code.
                        new MetalPriceRequest(PortfolioCreateEditItemActivity.this).request(
                                currencySpinner.getItemAtPosition(position).toString());
                    } else {
                        showSnackbar(getString(com.norvelio.silver_and_gold_price_calc.R.string.msg_no_connection));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        if (spinner.getId() == weightSpinner.getId()) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, com.norvelio.silver_and_gold_price_calc.R.array.weight_list, com.norvelio.silver_and_gold_price_calc.R.layout.item_spinner);
            adapter.setDropDownViewResource(com.norvelio.silver_and_gold_price_calc.R.layout.item_simple_spinner_dropdown);
            spinner.setAdapter(adapter);
            // The stored weight-unit id restores the position; for a new item the blank item's
            // value is used.
            spinner.setSelection(portfolioItem.getWeightUnits());
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Any change of weight unit recalculates, including the callback for the
                    // initial selection.
                    updateTotals();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        if (spinner.getId() == puritySpinner.getId()) {
            // Built from the metal spinner's current selection, so this must run after the metal
            // spinner is configured.
            ArrayAdapter adapter = createPurityAdapter(metalSpinner.getSelectedItemPosition());
            adapter.setDropDownViewResource(com.norvelio.silver_and_gold_price_calc.R.layout.item_simple_spinner_dropdown);
            spinner.setAdapter(adapter);
            // The stored purity id restores the position within the list for that metal.
            spinner.setSelection(portfolioItem.getPurity());
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    updateTotals();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * Recomputes all four summary values from the fields and pricePerOunce. With a current unit
     * price of 60, a purchase price of 50 and 3 units, the investment is 150, the current total
     * 180 and the profit 30.
     */
    private void updateTotals() {
        double currentPrice = calculateCurrentPrice();
        double investmentPerUnit = NumberUtils.parseDouble(initPricePerUnitEditText);
        // A fractional count such as 0.5 is kept, as it is stored.
        double numberOfUnits = NumberUtils.parseDouble(numberOfUnitsEditText);
        double totalInvestment = investmentPerUnit * numberOfUnits;
        double currentTotalPrice = currentPrice * numberOfUnits;
        double profit = currentTotalPrice - totalInvestment;

        totalInvestmentView.setText(NumberUtils.formatPrice(totalInvestment));
        currentPricePerUnitView.setText(NumberUtils.formatPrice(currentPrice));
        currentTotalPriceView.setText(NumberUtils.formatPrice(currentTotalPrice));
        profitView.setText(NumberUtils.formatPrice(profit));
        NumberUtils.setProfitColor(profitView, profit);
    }

    /**
     * Checks all four fields and marks every invalid one rather than stopping at the first. A name
     * of only spaces fails, and so does a number of zero or less.
     */
    private boolean validateInput() {
        boolean inputValid = true;
        String errorMessage = getString(com.norvelio.silver_and_gold_price_calc.R.string.msg_input_validation_error);

        // clear all errors
        itemNameLayout.setErrorEnabled(false);
        metalWeightLayout.setErrorEnabled(false);
        numberOfUnitsLayout.setErrorEnabled(false);
        initPricePerUnitLayout.setErrorEnabled(false);

        if (itemNameEditText.getText().toString().trim().isEmpty()) {
            itemNameLayout.setErrorEnabled(true);
            itemNameLayout.setError(errorMessage);
            inputValid = false;
        }
        if (NumberUtils.parseDouble(metalWeightEditText) <= 0) {
            metalWeightLayout.setErrorEnabled(true);
            metalWeightLayout.setError(errorMessage);
            inputValid = false;
        }
        if (NumberUtils.parseDouble(numberOfUnitsEditText) <= 0) {
            numberOfUnitsLayout.setErrorEnabled(true);
            numberOfUnitsLayout.setError(errorMessage);
            inputValid = false;
        }
        if (NumberUtils.parseDouble(initPricePerUnitEditText) <= 0) {
            initPricePerUnitLayout.setErrorEnabled(true);
            initPricePerUnitLayout.setError(errorMessage);
            inputValid = false;
        }
        return inputValid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the save action that onOptionsItemSelected handles.
        getMenuInflater().inflate(com.norvelio.silver_and_gold_price_calc.R.menu.menu_portfolio_edit_create, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == com.norvelio.silver_and_gold_price_calc.R.id.action_save) {
            // Invalid input keeps the screen open with the field errors shown. After a save,
            // observers of the portfolio URI are notified so they can refresh, and then the screen
            // closes.
            if (validateInput()) {
                saveItem();
                getContentResolver().notifyChange(PortfolioContract.CONTENT_URI, null);
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void showSnackbar(String message) {
        // Long red snackbar anchored on the content container, used here for no-connection
        // messages.
        Snackbar snackbar = Snackbar
                .make(findViewById(com.norvelio.silver_and_gold_price_calc.R.id.createEdit_content), message, Snackbar.LENGTH_LONG);

        View group = snackbar.getView();
        group.setBackgroundColor(getResources().getColor(com.norvelio.silver_and_gold_price_calc.R.color.app_color_red));
        snackbar.show();
    }

    public void showProgressDialog() {
        // Shows the dialog only while the window has focus; an existing dialog is shown again
        // rather than rebuilt.
        if (progressDialog != null) {
            if (hasWindowFocus()) {
                progressDialog.show();
            }
        } else {
            if (hasWindowFocus()) {
                progressDialog = new MaterialDialog.Builder(this).content(com.norvelio.silver_and_gold_price_calc.R.string.label_loading_spinner_progress)
                        .contentColorRes(com.norvelio.silver_and_gold_price_calc.R.color.app_color_white)
                        .backgroundColorRes(com.norvelio.silver_and_gold_price_calc.R.color.app_color_grayVeryDark).progress(true, 0).show();
            }
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        // Dismisses the dialog whenever the screen pauses, so it does not stay over a hidden
        // window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // hideProgressDialog dismisses only a dialog that is showing.
        hideProgressDialog();
        super.onStop();
    }

    @Override
    public void onVolleyError(VolleyError error) {
        // A failed request closes the dialog and shows a connection message for network errors or
        // a general one otherwise. pricePerOunce keeps its earlier value.
        hideProgressDialog();
        if (error instanceof NetworkError) {
            NetworkUtils.showMessage(getResources().getString(com.norvelio.silver_and_gold_price_calc.R.string.msg_connection_error), this);
        } else {
            NetworkUtils.showMessage(getResources().getString(com.norvelio.silver_and_gold_price_calc.R.string.msg_unknown_error), this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after a change in any of the four watched fields, including the setText calls in
        // populateFields.
        updateTotals();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the price and both spinner positions so recreation can restore them before a new
        // price arrives.
        outState.putDouble(KEY_PRICE, pricePerOunce);
        outState.putInt(KEY_CURRENCY, currencyIndex);
        outState.putInt(KEY_METAL, metalIndex);
    }

    @Override
    public void onPriceRequestStarted() {
        // Called when a request begins; onPriceReceived or onVolleyError hides the dialog again.
        showProgressDialog();
    }

    @Override
    public void onPriceReceived(MetalPriceData metalPriceData) {
        // get current metal name
        String metal = metalSpinner.getSelectedItem().toString();
        // get metals list
        String[] metalsList = getResources().getStringArray(com.norvelio.silver_and_gold_price_calc.R.array.metal_list);
        // Matches the selected metal name against metal_list positions 0 to 3, the same order that
        // createPurityAdapter uses. Any other name sets the price to 0, which makes the current
        // values 0.
        if (metal.equalsIgnoreCase(metalsList[0])) {
            pricePerOunce = metalPriceData.getGold();
        } else if (metal.equalsIgnoreCase(metalsList[1])) {
            pricePerOunce = metalPriceData.getSilver();
        } else if (metal.equalsIgnoreCase(metalsList[2])) {
            pricePerOunce = metalPriceData.getPlatinum();
        } else if (metal.equalsIgnoreCase(metalsList[3])) {
            pricePerOunce = metalPriceData.getPalladium();
        } else {
            pricePerOunce = 0;
        }
        // Totals are recalculated before the dialog closes, so the new price shows at once.
        updateTotals();
        hideProgressDialog();
    }
}
