/*
 * Builds a list of prices for each purity grade of one metal from a single price per weight unit,
 * and shows them in a RecyclerView under a toolbar titled with the metal's name. The companion
 * start method writes metal, currency, weight unit and price into the intent under string keys,
 * and onCreate reads them back under the same keys, so the two must stay in step. Once AdManager
 * is ready, a banner ad is requested, and the info menu item opens an explanatory dialog.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityPurityPriceBinding
import app.model.PriceListAdapter
import app.model.PurityPrice
import app.util.putParcelableExtra
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import androidx.activity.result.ActivityResultLauncher
import ads.AdLoader
import ads.AdManager
import ui.calculator.MessageDialog

/**
 * Displays purity-specific prices for a selected metal and price.
 */
class ActivityPurityPrice : BaseActivity() {
    private lateinit var binding: ActivityPurityPriceBinding

    private fun onNavigateUp(view: View) {
        supportFinishAfterTransition()
    }

    private fun setupAds() {
        AdManager.runWhenReady(this) {
            val adLoader = AdLoader(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                this
            )
            adLoader.loadBanner(binding.adContainer, isPremium())
        }
        // The bottom inset listener is attached only for non-premium users. It pads the ad
        // container so the banner sits above the system navigation bar, because BaseActivity draws
        // edge-to-edge.
        if (!isPremium()) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.adContainer) { view, insets ->
                applyBottomInset(view, insets)
            }
        }
    }

    /**
     * Returns the insets unchanged, so they are not consumed and still reach other views.
     */
    private fun applyBottomInset(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        view.setPadding(0, 0, 0, bottomInset)
        return insets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurityPriceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The !! makes a missing extra crash with a NullPointerException. A missing price does not
        // crash: it falls back to 0f, which makes every row show zero.
        val metal = intent.getParcelableExtra<Metal>("metalSymbol")!!
        val currency = intent.getParcelableExtra<Currency>("currency")!!
        val weightUnit = intent.getParcelableExtra<WeightUnit>("weightUnits")!!
        val pricePerWeightUnit = intent.getFloatExtra("price", 0f)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = metal.readableName
        binding.toolbar.setNavigationOnClickListener { view -> onNavigateUp(view) }
        // The label joins the currency's string form and the weight unit's readable name with a
        // slash.
        binding.priceLabel.text = "$currency/${weightUnit.readableName}"

        val purities = Purity.forMetal(metal)
        // Each row's price is the purity factor times the base price. For example, a factor of
        // 0.75 and a base of 60.0 gives 45.0. Rows keep the order that Purity.forMetal returns.
        val purityPrices = purities.map { purity ->
            PurityPrice(
                label = purity.label,
                price = purity.factor * pricePerWeightUnit,
                currency = currency,
            )
        }

        val adapter = PriceListAdapter(this)

        binding.recyclerPrices.layoutManager = LinearLayoutManager(this)
        binding.recyclerPrices.adapter = adapter
        adapter.prices = purityPrices
        // Tells the RecyclerView to rebind every row after the full list has been assigned.
        adapter.notifyDataSetChanged()

        setupAds()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_purity_price, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_info) {
            // After the dialog is shown, the item still falls through to super instead of
            // returning true.
            MessageDialog(
                this,
                R.string.info_purity_dialog_title,
                R.string.info_purity_dialog_text
            ).show()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Launch the purity price activity.
         */
        fun start(
            context: Context,
            metal: Metal,
            weightUnit: WeightUnit,
            currency: Currency,
            price: Float,
            adOnCloseLauncher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, ActivityPurityPrice::class.java)
            intent.putParcelableExtra("metalSymbol", metal)
            intent.putParcelableExtra("currency", currency)
            intent.putParcelableExtra("weightUnits", weightUnit)
            intent.putExtra("price", price)
            // Launching through the caller's launcher lets the caller receive a result callback
            // when this activity closes.
            adOnCloseLauncher.launch(intent)
        }
    }
}
