/*
 * Shows a chart of ratio history and the current ratio from PriceHistoryViewModel, with a toggle
 * group to pick the chart period. onViewCreated builds the ChartController, attaches the toggle
 * listener, clamps the stored period and then checks its button, so the listener loads that
 * period's history and saves the choice in SettingsPrefs. The 5Y and 20Y periods need
 * isBaseActivityFlagSet(). Without it, a tap shows a prompt, opens ActivityPremium and returns the
 * toggle to the stored period. LiveData observers fill the chart, the ratio value and a change
 * badge made from the first and last entries.
 */
package app.portfolio

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.chart.ChartController
import app.chart.ChartPeriod
import app.chart.ChartPeriod.PERIOD_1M
import app.chart.ChartPeriod.PERIOD_1Y
import app.chart.ChartPeriod.PERIOD_20Y
import app.chart.ChartPeriod.PERIOD_5D
import app.chart.ChartPeriod.PERIOD_5Y
import app.chart.ChartPeriod.PERIOD_6M
import by.kirich1409.viewbindingdelegate.viewBinding
import app.galsadex.FetchResult
import app.galsadex.PriceEntry
import app.support.SettingsPrefs
import app.util.formatNumber
import app.util.formatPercent
import app.util.showSnackbar
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityPremium
import app.binding.GoldSilverChartBinding
import ui.calculator.MessageDialog

class GoldSilverRatioFragment : BaseFragment(R.layout.fragment_gold_silver_ratio) {

    private val binding by viewBinding(GoldSilverChartBinding::bind)
    private lateinit var chart: ChartController
    private val viewModel: PriceHistoryViewModel by viewModels()

    companion object {
        // Takes no arguments, so the fragment needs no Bundle setup.
        fun newInstance(): GoldSilverRatioFragment {
            return GoldSilverRatioFragment()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_frag_goldsilver_ratio, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.action_info -> {
                MessageDialog(
                    requireActivity(),
                    R.string.label_screen_name_gold_silver_ratio,
                    R.string.info_gold_silver_ratio_dialog
                ).show()
            }

            else -> {}
        }

        // The info item shows its dialog but still returns the superclass result rather than true.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chart = ChartController(requireContext(), binding.chart, binding.emptyView)
        setHasOptionsMenu(true)

        // The listener must be attached before selectPeriodButton, because the initial check is
        // what starts loadHistory. resetLockedPeriod runs before it so that check never lands on a
        // locked period and fires the premium prompt on open.
        setupToggleGroup()
        resetLockedPeriod()

        selectPeriodButton(SettingsPrefs.chartPeriodGoldSilverRatio)

        observeChartState()
        observeRatio()
    }

    private fun observeChartState() {
        // Loading shows the progress bar. The other two states hide it.
        viewModel.ratioHistory.observe(viewLifecycleOwner) { state ->
            when (state) {
                is FetchResult.Loading -> binding.progressBar.show()
                is FetchResult.ErrorResult -> {
                    binding.progressBar.hide()
                    // The snackbar is anchored to the activity's drawerLayout view, not to this
                    // fragment's layout.
                    requireContext().showSnackbar(requireActivity().findViewById(R.id.drawerLayout), state.message)
                }

                is FetchResult.Success -> {
                    // The same list feeds both the chart and the change badge.
                    chart.setData(state.data)
                    showPriceChange(state.data)
                    binding.progressBar.hide()
                }
            }
        }
    }


    private fun observeRatio() {
        viewModel.ratio.observe(viewLifecycleOwner) { ratio ->
            binding.ratioValue.text = formatNumber(ratio, 2)
        }
    }


    private fun resetLockedPeriod() {
        if (!isBaseActivityFlagSet()) {
            val p = SettingsPrefs.chartPeriodGoldSilverRatio
            // For example, a stored PERIOD_20Y without the flag becomes PERIOD_1Y.
            if (p == ChartPeriod.PERIOD_5Y || p == ChartPeriod.PERIOD_20Y) {
                SettingsPrefs.chartPeriodGoldSilverRatio = ChartPeriod.PERIOD_1Y
            }
        }
    }

    private fun selectPeriodButton(period: ChartPeriod) {
        val id = when (period) {
            PERIOD_5D -> R.id.btn5Days
            PERIOD_1M -> R.id.btn1Month
            PERIOD_6M -> R.id.btn6Months
            PERIOD_1Y -> R.id.btn1Year
            PERIOD_5Y -> R.id.btn5Years
            PERIOD_20Y -> R.id.btn20Years
        }
        // Checking a button fires the listener added in setupToggleGroup, which reloads and stores
        // the period.
        binding.periodButtons.periodToggleGroup.check(id)
    }

    private fun setupToggleGroup() {
        binding.periodButtons.periodToggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener

            // Uncheck events are ignored. A null from a locked button stops before anything is
            // loaded or saved.
            val newPeriod = periodForButton(checkedId) ?: return@addOnButtonCheckedListener
            viewModel.loadHistory(newPeriod)

            SettingsPrefs.chartPeriodGoldSilverRatio = newPeriod
        }
    }

    // Long-term periods are locked: without the flag the premium prompt is shown and null is returned.
    private fun periodForButton(id: Int): ChartPeriod? = when (id) {

        R.id.btn5Days -> PERIOD_5D
        R.id.btn1Month -> PERIOD_1M
        R.id.btn6Months -> PERIOD_6M
        R.id.btn1Year -> PERIOD_1Y

        // For 5Y and 20Y, the result is showPremiumPrompt's null when the flag is unset.
        R.id.btn5Years ->
            if (isBaseActivityFlagSet()) PERIOD_5Y
            else showPremiumPrompt()

        R.id.btn20Years ->
            if (isBaseActivityFlagSet()) PERIOD_20Y
            else showPremiumPrompt()

        else -> throw IllegalArgumentException("Unknown button ID: $id")
    }

    private fun showPremiumPrompt(): ChartPeriod? {
        Toast.makeText(
            requireContext(),
            R.string.premium_long_term_chart_history_lock_msg,
            Toast.LENGTH_SHORT
        ).apply {
            // Centers the toast vertically, shifted 100 px down.
            setGravity(Gravity.CENTER_VERTICAL, 0, 100)
        }.show()
        ActivityPremium.start(requireContext())
        // Checks the button of the last stored period, which is always an allowed one here, so the
        // toggle leaves the locked button.
        selectPeriodButton(SettingsPrefs.chartPeriodGoldSilverRatio)
        return null
    }

    private fun showPriceChange(data: List<PriceEntry>) {
        // An empty list leaves the previous change text and badge unchanged.
        if (data.isEmpty()) return
        val firstPrice = data.first().price
        val lastPrice = data.last().price
        val abs = lastPrice - firstPrice
        // For example, a first price of 80 and a last price of 84 give abs 4 and pct 5. A fall to
        // 76 gives abs -4 and pct -5.
        val pct = (lastPrice / firstPrice - 1) * 100

        // A zero change also gets the down background.
        val bgRes = if (abs > 0) R.drawable.bg_price_change_up else R.drawable.bg_price_change_down

        val template = getString(R.string.formatter_value_percent)
        val absStr = formatNumber(abs, plusSign = true)
        // The percent is shown unsigned. The sign comes from absStr, and direction also comes from
        // the background.
        val pctStr = formatPercent(Math.abs(pct))
        // The template's first placeholder takes the signed change and the second takes the
        // percent.
        val txt = String.format(template, absStr, pctStr)
        binding.ratioChange.text = txt
        binding.ratioChange.background = ContextCompat.getDrawable(requireContext(), bgRes)
    }

}
