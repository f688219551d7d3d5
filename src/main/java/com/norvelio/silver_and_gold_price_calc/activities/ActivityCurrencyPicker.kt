/*
 * Shows every Currency in a searchable list and hands the one the user taps back to the caller as
 * an activity result. onCreate inflates the layout, makes the toolbar arrow return a cancelled
 * result and registers the activity as the search box's TextWatcher. It then calls loadCurrencies,
 * which builds the adapter from all entries plus the stored recent ones. From then on each
 * keystroke reaches the adapter's filter through onTextChanged, and a tap saves the code as recent
 * before the result is set and the screen closes.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CurrencyPickerBinding
import app.model.CurrencyPickerAdapter
import app.support.SettingsPrefs
import app.util.hideKeyboard
import app.util.putParcelableExtra
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.enums.Currency

class ActivityCurrencyPicker : BaseActivity(), TextWatcher {

    private lateinit var binding: CurrencyPickerBinding
    /**
     * Nullable because the text watcher is registered before loadCurrencies runs; the safe call in
     * onTextChanged skips filtering until the adapter exists.
     */
    private var adapter: CurrencyPickerAdapter? = null

    companion object {
        /**
         * Launching through the caller's launcher lets it receive either RESULT_OK with the chosen
         * currency or RESULT_CANCELED.
         */
        fun start(context: Context, resultLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityCurrencyPicker::class.java)
            resultLauncher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CurrencyPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(resources.getString(R.string.label_screen_name_currency_selection))
        binding.toolbar.setNavigationOnClickListener {
            // Cancelling explicitly lets the caller tell a back press apart from a selection.
            setResult(Activity.RESULT_CANCELED)
            supportFinishAfterTransition()
        }
        binding.tvSearchBox.addTextChangedListener(this)
        // Keeps the soft keyboard closed when the screen opens, even though the search box is
        // present.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        loadCurrencies()
    }

    private fun loadCurrencies() {
        val allCurrencies = Currency.entries.toList()
        val recentCodes = SettingsPrefs.recentCurrencies
        // Stored codes map back to entries in their stored order, and mapNotNull drops any code
        // that matches no Currency entry.
        val recentCurrencies = recentCodes.mapNotNull { code ->
            allCurrencies.firstOrNull { it.code == code }
        }
        val adapter = CurrencyPickerAdapter(this) { currency ->
            SettingsPrefs.addRecentCurrency(currency.code)
            val resultIntent = Intent()
            // The caller must read the result under this exact key string.
            resultIntent.putParcelableExtra("keyExtraSelectedCurrency", currency)
            setResult(Activity.RESULT_OK, resultIntent)
            // Hiding the keyboard before finish stops it from staying open over the previous
            // screen.
            this.hideKeyboard()
            finish()
        }
        adapter.setCurrencies(allCurrencies, recentCurrencies)
        this.adapter = adapter
        binding.recyclerCurrencyPicker.layoutManager = LinearLayoutManager(this)
        binding.recyclerCurrencyPicker.adapter = adapter
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Each change passes the whole current text to the adapter's filter, not just the edited
        // part.
        adapter?.filter?.filter(s)
    }

    override fun afterTextChanged(s: Editable) {}
}
