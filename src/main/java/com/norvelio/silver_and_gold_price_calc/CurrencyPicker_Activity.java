/*
 * Shows a searchable list of currencies and hands the one the user taps back to the activity that
 * started it. onCreate sets up the toolbar and binds a CurrencyListAdapter over the shared
 * MainActivity.currencies list. The activity itself listens for both item taps and edits in the
 * search box. Each edit goes to the adapter's filter, and a tap returns the chosen CurrencyItem
 * with RESULT_OK under the key "model.Currency_Single" before closing.
 */
package com.norvelio.silver_and_gold_price_calc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norvelio.silver_and_gold_price_calc.adapters.CurrencyListAdapter;
import com.norvelio.silver_and_gold_price_calc.billing.AdHelper;
import com.norvelio.silver_and_gold_price_calc.model.CurrencyItem;

public class CurrencyPicker_Activity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        TextWatcher {

    public TextView titleView;
    private CurrencyListAdapter adapter;
    private ListView listView;

    private void initViews() {
        listView = (ListView) findViewById(R.id.currencyPicker_listView);
        TextView emptyView = (TextView) findViewById(R.id.empty);
        // When the list has no rows, for example after a search that matches nothing, this view is
        // shown in its place.
        listView.setEmptyView(emptyView);
        ((EditText) findViewById(R.id.search_box)).addTextChangedListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(i.a.a.a.b_2.a(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_picker);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.title);
        if (toolbar != null) {
            titleView.setText(getResources().getString(R.string.title_activity_currency_picker));
            titleView.setTextColor(getResources().getColor(R.color.app_color_white));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                setResult(RESULT_CANCELED);
            }
        });
        initViews();
        // Keeps the keyboard closed on entry even though the layout has a search box, so the whole
        // list is visible until the user taps the box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The adapter reads the static MainActivity.currencies list, so that list has to be filled
        // before this screen opens; if it is empty, only the empty view appears.
        adapter = new CurrencyListAdapter(CurrencyPicker_Activity.this, MainActivity.currencies);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent returnIntent = new Intent();
        // The calling activity has to read the result with this same key.
        returnIntent.putExtra("model.Currency_Single", (CurrencyItem) parent.getItemAtPosition(position));
        setResult(Activity.RESULT_OK, returnIntent);
        // The tap is counted through AdHelper before the picker closes.
        AdHelper.registerUserAction(CurrencyPicker_Activity.this);
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Android filters run asynchronously, so the list refreshes a moment after each keystroke
        // rather than inside this call.
        adapter.getFilter().filter(s);
    }
}
