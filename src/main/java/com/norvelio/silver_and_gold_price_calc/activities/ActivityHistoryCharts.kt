/*
 * Draws the price history of one metal in USD per troy ounce, with toggle buttons choosing the
 * time span. onCreate reads the metal from the intent into HistoryViewModel. It then wires the
 * toolbar, observes the view model's fetch state and installs the toggle listener, and only after
 * that checks the saved period's button. That check fires the listener, which requests the first
 * fetch. Each Success result feeds ChartController and the change badge. Without premium, spans
 * are capped at one year: a saved longer span is reset first, and tapping a long-span button opens
 * the premium screen instead of fetching.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import app.binding.HistoryChartBinding
import app.model.HistoryViewModel
import app.galsadex.FetchResult
import app.galsadex.PriceEntry
import app.support.SettingsPrefs
import app.util.formatNumber
import app.util.formatPercent
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import ads.AdLoader
import ads.AdManager
import app.chart.ChartController
import app.chart.ChartPeriod
import kotlin.math.abs

class ActivityHistoryCharts : BaseActivity() {

    companion object {
        fun start(context: Context, metal: Metal, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityHistoryCharts::class.java)
            intent.putExtra("typeOfMetal", metal.symbolOpenEx)
            adOnCloseLauncher.launch(intent)
        }
    }

    private lateinit var binding: HistoryChartBinding
    private lateinit var chart: ChartController

    private val viewModel: HistoryViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HistoryChartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (isPremium()) {
            // With premium, the period buttons are the bottom-most view, so they take the system
            // bar's bottom inset as padding.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.includePeriodButtons)) { v, insets ->
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, 0, 0, systemInsets.bottom)
                insets
            }
        }
        if (!isPremium()) {
            if (binding.adContainer.isVisible) {
                // Without premium, the ad container sits at the bottom and takes the inset
                // instead, but only if it is visible at this point.
                ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.adContainer)) { v, insets ->
                    val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    v.setPadding(0, 0, 0, systemInsets.bottom)
                    insets
                }
            }
        }
        // Nothing on this screen works without a metal, so a missing extra fails immediately.
        val typeOfMetalStr = intent.getStringExtra("typeOfMetal")
            ?: throw IllegalStateException("Metal type not provided")
        // Must be set before setupToolbar, which reads the metal's readable name.
        viewModel.metal = Metal.fromSymbol(typeOfMetalStr)
        chart = ChartController(this, binding.chart, binding.ivEmptyView)
        setupToolbar()
        observeChartState()
        setupPeriodToggle()
        // Runs before selectPeriodButton so that a non-premium user never starts on a locked 5Y or
        // 20Y period.
        enforcePeriodRestriction()
        selectPeriodButton(SettingsPrefs.chartPeriodHistory)
        // The banner loads only once AdManager reports it is ready, and the loader also receives
        // the premium flag.
        AdManager.runWhenReady(this) {
            val adLoader = AdLoader(this, "ca-app-pub-0000000000000000/0000000000", this)
            adLoader.loadBanner(findViewById<FrameLayout>(R.id.adContainer), isPremium())
        }
    }


    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(viewModel.metal.readableName)
        binding.toolbar.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
        // The label is always USD per troy ounce, regardless of the user's currency or unit
        // settings.
        binding.tvDescriptionLabel.text = "%s | %s".format("USD", WeightUnit.TROY_OUNCE.readableName)
    }

    private fun observeChartState() {
        // The observer is tied to this activity's lifecycle, so results arriving after it is
        // destroyed are not delivered.
        viewModel.state.observe(this) { result ->
            when (result) {
                is FetchResult.Loading -> binding.progressBar.show()

                is FetchResult.ErrorResult -> {
                    binding.progressBar.hide()
                    Toast.makeText(
                        this,
                        resources.getString(R.string.msg_unknown_error),
                        Toast.LENGTH_LONG
                    ).show()
                }

                is FetchResult.Success -> {
                    chart.setData(result.data)
                    updateChangeSummary(result.data)
                    binding.progressBar.hide()
                }
            }
        }
    }

    private fun setupPeriodToggle() {
        // The group also reports the button that becomes unchecked, so only the newly checked
        // button is handled.
        binding.includePeriodButtons.periodToggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener

            // A null period means a locked button was tapped, so nothing is fetched or saved.
            val period = periodForButton(checkedId) ?: return@addOnButtonCheckedListener
            viewModel.fetchHistory(period)
            // Saving the period lets the next visit reopen the same span.
            SettingsPrefs.chartPeriodHistory = period
        }
    }

    private fun enforcePeriodRestriction() {
        if (!isPremium()) {
            val current = SettingsPrefs.chartPeriodHistory
            if (current == ChartPeriod.PERIOD_5Y || current == ChartPeriod.PERIOD_20Y) {
                SettingsPrefs.chartPeriodHistory = ChartPeriod.PERIOD_1Y
            }
        }
    }

    private fun periodForButton(buttonId: Int): ChartPeriod? = when (buttonId) {
        R.id.btn5Days  -> ChartPeriod.PERIOD_5D
        R.id.btn1Month -> ChartPeriod.PERIOD_1M
        R.id.btn6Months -> ChartPeriod.PERIOD_6M
        R.id.btn1Year  -> ChartPeriod.PERIOD_1Y
        // Without premium, this and the 20Y branch return null from showPremiumLock.
        R.id.btn5Years -> if (isPremium()) ChartPeriod.PERIOD_5Y else showPremiumLock()
        R.id.btn20Years-> if (isPremium()) ChartPeriod.PERIOD_20Y else showPremiumLock()
        else -> throw IllegalArgumentException("Unknown button ID: $buttonId")
    }

    // Long-term periods are premium only: show the lock message and restore the saved period.
    private fun showPremiumLock(): ChartPeriod? {
        val toast = Toast.makeText(
            this,
            R.string.premium_long_term_chart_history_lock_msg,
            Toast.LENGTH_SHORT
        )
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 100)
        toast.show()
        ActivityPremium.start(this)
        // Checking the saved button fires the toggle listener again, which fetches that saved
        // period and moves the selection off the locked button.
        selectPeriodButton(SettingsPrefs.chartPeriodHistory)
        return null
    }

    private fun selectPeriodButton(period: ChartPeriod) {
        // The when over the enum is exhaustive, so adding a ChartPeriod forces a matching button
        // here.
        val buttonId = when (period) {
            ChartPeriod.PERIOD_5D  -> R.id.btn5Days
            ChartPeriod.PERIOD_1M  -> R.id.btn1Month
            ChartPeriod.PERIOD_6M  -> R.id.btn6Months
            ChartPeriod.PERIOD_1Y  -> R.id.btn1Year
            ChartPeriod.PERIOD_5Y -> R.id.btn5Years
            ChartPeriod.PERIOD_20Y-> R.id.btn20Years
        }
        binding.includePeriodButtons.periodToggleGroup.check(buttonId)
    }

    private fun updateChangeSummary(list: List<PriceEntry>) {
        // An empty list leaves the previous summary and badge unchanged.
        if (list.isEmpty()) return
        val start = list.first().price
        val end   = list.last().price
        val change = end - start
        // The absolute change carries its own sign, while the percentage is made positive. For
        // example, prices from 2000 to 2100 give a change of +100 and abs((2100/2000 − 1) × 100) =
        // 5 percent.
        val changeStr = getString(R.string.formatter_value_percent)
            .format(
                formatNumber(change, plusSign = true),
                formatPercent(abs((end / start - 1) * 100))
            )
        // Only a rise gets the up background; a change of exactly zero uses the down background.
        val badge = if (change > 0f) R.drawable.bg_price_change_up else R.drawable.bg_price_change_down
        binding.tvRatioChange.text = changeStr
        binding.tvRatioChange.background = ContextCompat.getDrawable(this, badge)
    }
}
