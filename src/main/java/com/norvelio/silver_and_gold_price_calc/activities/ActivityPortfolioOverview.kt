/*
 * Shows the portfolio summary screen: it inflates the binding, sets the shared
 * PortfolioViewModel's sample mode from premium status, and places the composition and performance
 * fragments in their containers. Currency and weight-unit choices flow one way: a picker returns a
 * value, it is saved to SettingsPrefs, then pushed into the view model, whose LiveData observers
 * rewrite the button labels and totals. Callers open the screen through Launcher.start with their
 * own result launcher.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.binding.ActivityPortfolioOverviewBinding
import app.model.PortfolioViewModel
import app.portfolio.PortfolioCompositionFragment
import app.portfolio.PortfolioPerformanceFragment
import app.support.SettingsPrefs
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit

class ActivityPortfolioOverview : BaseActivity() {

    private lateinit var binding: ActivityPortfolioOverviewBinding

    private val viewModel: PortfolioViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPortfolioOverviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sample mode is set before the observers below attach and before the fragments are added,
        // so the first values they see already reflect premium status.
        viewModel.setSampleMode(isPremium())
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
        setupClickListeners()
        observeViewModel()
        showFragments()
    }

    private fun showFragments() {
        // Each container gets its own transaction; replace swaps out any fragment already there,
        // so running this again, as on recreation, still leaves one fragment per container.
        supportFragmentManager.beginTransaction()
            .replace(binding.portfolioCompositionContainer.id, PortfolioCompositionFragment.newInstance())
            .commit()
        supportFragmentManager.beginTransaction()
            .replace(binding.portfolioPerformanceContainer.id, PortfolioPerformanceFragment.newInstance())
            .commit()
    }

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    private val currencyPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Falls back to USD when no currency was returned
            val currencyCode =
                result.data?.getParcelableExtra<Currency>("keyExtraSelectedCurrency")?.code ?: "USD"
            val selectedCurrency = Currency.fromCode(currencyCode)
            // Saved to preferences first so it becomes the default next time, then sent to the
            // view model, whose observer updates the button label.
            SettingsPrefs.setPortfolioOverviewDefaultCurrency(selectedCurrency)
            viewModel.setCurrency(selectedCurrency)
        }
    }

    private fun observeViewModel() {
        viewModel.currencyLiveData.observe(this) { currency ->
            binding.btnCurrency.text = currency.code
        }
        viewModel.unitLiveData.observe(this) { unit ->
            binding.btnWeightUnits.text = unit.readableName
        }
        viewModel.summaryLiveData.observe(this) { summary ->
            binding.cardPremium.visibility = if (summary.isUnlocked) View.GONE else View.VISIBLE
            // Without overall stats the previous totals stay on screen, while the premium card
            // above has already been updated.
            val overall = summary.overallStats ?: return@observe
            binding.tvCurrentValueAllPortfolio.text = overall.currentValue
            binding.tvPurchaseCostAllPortfolio.text = overall.purchaseCost
            binding.tvGainAllPortfolio.text = overall.gain
            // gainColor is a color resource id, resolved to an actual color through the view's
            // context.
            binding.tvGainAllPortfolio.setTextColor(
                ContextCompat.getColor(binding.root.context, overall.gainColor)
            )
        }
    }

    private fun setupClickListeners() {
        binding.btnCurrency.setOnClickListener {
            ActivityCurrencyPicker.start(this, currencyPickerLauncher)
        }
        binding.btnWeightUnits.setOnClickListener {
            WeightUnit.showPicker(this, viewModel.unitLiveData.value!!) { selected ->
                SettingsPrefs.setPortfolioOverviewDefaultWeightUnit(selected)
                viewModel.setUnit(selected)
            }
        }
        binding.btnUpgradeToPremium.setOnClickListener {
            ActivityPremium.start(this)
        }
    }

    companion object Launcher {
        fun start(
            context: Context,
            adOnCloseLauncher: ActivityResultLauncher<Intent>
        ) {
            // Starting through the caller's launcher means the caller gets a result callback when
            // this activity finishes.
            val myIntent = Intent(context, ActivityPortfolioOverview::class.java)
            adOnCloseLauncher.launch(myIntent)
        }
    }
}
