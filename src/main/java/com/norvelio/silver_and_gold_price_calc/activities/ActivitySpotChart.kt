/*
 * Shows a spot price chart for one metal. The metal arrives as a symbol string that launch writes
 * into the intent and onCreate turns back into a Metal. Before placing the chart fragment, the
 * activity checks connectivity once and puts a no-connection fragment in the same container when
 * offline. The banner ad, bottom inset padding, info dialog and up navigation work the same way as
 * in ActivityPurityPrice.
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
import androidx.fragment.app.FragmentTransaction
import app.binding.ActivitySpotChartBinding
import app.portfolio.NoConnectionFragment
import app.portfolio.SpotPriceChartFragment
import app.util.isNetworkAvailable
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import androidx.activity.result.ActivityResultLauncher
import ads.AdLoader
import ads.AdManager
import ui.calculator.MessageDialog

/**
 * Displays spot price charts for the selected metal.
 */
class ActivitySpotChart : BaseActivity() {
    private lateinit var binding: ActivitySpotChartBinding

    private fun showChartFragment(metal: Metal) {
        // Connectivity is checked only when this runs from onCreate, so a later change does not
        // swap fragments. Because replace is used, recreation also swaps out any restored fragment
        // for a fresh one.
        if (!isNetworkAvailable()) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.contentContainer, NoConnectionFragment())
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.contentContainer, SpotPriceChartFragment.newInstance(metal))
                .commit()
        }
    }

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
        if (!isPremium()) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.adContainer) { view, insets ->
                applyBottomInset(view, insets)
            }
        }
    }

    private fun applyBottomInset(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        view.setPadding(0, 0, 0, bottomInset)
        return insets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpotChartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing symbol stops creation with an IllegalStateException.
        val selectedMetalSymbol: String = intent.getStringExtra("typeOfMetal")
            ?: throw IllegalStateException("Metal type not provided")
        // The symbol is the symbolOpenEx value written by launch, so fromSymbol must accept that
        // same form.
        val selectedMetal: Metal = Metal.fromSymbol(selectedMetalSymbol)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = selectedMetal.readableName
        binding.toolbar.setNavigationOnClickListener { view -> onNavigateUp(view) }

        showChartFragment(selectedMetal)

        setupAds()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_spot_chart, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_spot_info) {
            MessageDialog(
                this,
                R.string.info_spot_dialog_title,
                R.string.info_spot_dialog_text
            ).show()
            // Returning true marks the info item as handled, so the event is not passed on.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Launch the chart activity.
         */
        fun launch(
            context: Context,
            metal: Metal,
            adOnCloseLauncher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, ActivitySpotChart::class.java)
            // Only the metal's symbol string travels in the intent, not the Metal object itself.
            intent.putExtra("typeOfMetal", metal.symbolOpenEx)
            adOnCloseLauncher.launch(intent)
        }
    }
}
