/*
 * Shows current quotes for gold, silver, platinum and palladium in a chosen currency and weight
 * unit, and opens related screens from each quote. The view model's LiveData values are pushed
 * into the bound views by observers. Currency and weight-unit choices are saved to SettingsPrefs
 * and then passed to the view model, whose observers relabel the buttons. Each quote view has a
 * popup menu that opens history, spot chart or purity price screens, or a share sheet. Screens
 * started through refreshLauncher ask the host activity to reload when they return.
 */
package app.portfolio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels

import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityCurrencyPicker
import com.norvelio.silver_and_gold_price_calc.activities.ActivityHistoryCharts
import com.norvelio.silver_and_gold_price_calc.activities.ActivityNews
import com.norvelio.silver_and_gold_price_calc.activities.ActivityPurityPrice
import com.norvelio.silver_and_gold_price_calc.activities.ActivitySpotChart
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit

import ads.ScreenRefreshListener
import app.binding.MetalPricesBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import app.support.DateUtils2
import app.support.SettingsPrefs
import app.util.formatNumber
import app.util.showMenuIcons

class MetalPricesFragment : BaseFragment(R.layout.fragment_metal_prices) {

    companion object {
        fun newInstance() = MetalPricesFragment()
    }

    private val viewModel: PriceViewModel by viewModels()
    private val binding: MetalPricesBinding by viewBinding(MetalPricesBinding::bind)

    /**
     * Registered as a property so it exists before the fragment starts. Any return, including a
     * cancel, asks the host activity to refresh, and nothing happens if the host is not a
     * ScreenRefreshListener.
     */
    private val refreshLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        (requireActivity() as? ScreenRefreshListener)?.onReload()
    }

    /**
     * Only an OK result changes the currency. If the picked currency extra is missing, the code
     * falls back to "USD", which is then resolved through Currency.fromCode.
     */
    private val currencyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val code = result.data
                ?.getParcelableExtra<Currency>("keyExtraSelectedCurrency")
                ?.code
                ?: "USD"
            val currency = Currency.fromCode(code)
            // The choice is saved before the view model is updated, so it outlasts this view
            // model. The view model update then fires the currency observer that relabels the
            // button.
            SettingsPrefs.metalPricesCurrency = currency
            viewModel.setCurrency(currency)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
        observeViewModel()
        setupPopupListeners()
    }

    private fun observeViewModel() {
        // Each quote LiveData must emit a non-null quote, because the !! throws on null.
        viewModel.gold.observe(viewLifecycleOwner) { binding.priceViewGold.showQuote(it!!) }
        viewModel.silver.observe(viewLifecycleOwner) { binding.priceViewSilver.showQuote(it!!) }
        viewModel.platinum.observe(viewLifecycleOwner) { binding.priceViewPlatinum.showQuote(it!!) }
        viewModel.palladium.observe(viewLifecycleOwner) { binding.priceViewPalladium.showQuote(it!!) }
        viewModel.currency.observe(viewLifecycleOwner) { binding.currencyButton.setText(it.code) }
        viewModel.weightUnit.observe(viewLifecycleOwner) {
            binding.weightUnitsButton.setText(it.readableName)
        }
        // lastUpdate holds seconds and is scaled to milliseconds before formatting. For example,
        // 60 becomes 60000.
        viewModel.lastUpdate.observe(viewLifecycleOwner) { timestamp ->
            binding.timestamp.setText(
                DateUtils2.formatMillis(timestamp * 1000, "dd MMM, HH:mm")
            )
        }
    }

    private fun setupPopupListeners() {
        binding.currencyButton.setOnClickListener { onCurrencyClick(it) }
        binding.weightUnitsButton.setOnClickListener { onWeightUnitClick(it) }

        // The popup listener receives the tapped view, which becomes the menu anchor. Each lambda
        // fixes its own metal constant.
        binding.priceViewGold.popupListener = { showMetalMenu(it, Metal.GOLD) }
        binding.priceViewSilver.popupListener = { showMetalMenu(it, Metal.SILVER) }
        binding.priceViewPlatinum.popupListener = { showMetalMenu(it, Metal.PLATINUM) }
        binding.priceViewPalladium.popupListener = { showMetalMenu(it, Metal.PALLADIUM) }
    }

    private fun onCurrencyClick(target: View) {
        ActivityCurrencyPicker.start(requireActivity(), currencyLauncher)
    }

    private fun onWeightUnitClick(target: View) {
        // The picker is preselected with the current unit, so weightUnit must already hold a
        // value. The picked unit is persisted first and then pushed to the view model.
        WeightUnit.showPicker(requireContext(), viewModel.weightUnit.value!!) { unit ->
            SettingsPrefs.metalPricesWeightUnit = unit
            viewModel.setWeightUnit(unit)
        }
    }

    private fun showMetalMenu(target: View, metal: Metal) {
        val popup = PopupMenu(requireContext(), target)
        if (metal == Metal.GOLD || metal == Metal.SILVER) {
            popup.menuInflater.inflate(R.menu.popup_menu_prices, popup.menu)
        } else {
            // Metals other than gold and silver get the menu without the spot-chart option.
            popup.menuInflater.inflate(R.menu.popup_menu_prices_no_spot, popup.menu)
        }
        // The click handler's Boolean tells PopupMenu whether the item was consumed.
        popup.setOnMenuItemClickListener { onMetalMenuItemClick(metal, it) }
        popup.showMenuIcons()
        popup.show()
    }

    private fun onMetalMenuItemClick(metal: Metal, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionHistory -> {
                ActivityHistoryCharts.start(requireContext(), metal, refreshLauncher)
            }
            R.id.actionSpotPrices -> {
                ActivitySpotChart.launch(requireActivity(), metal, refreshLauncher)
            }
            R.id.actionPricebyPurity -> {
                // The price is read at tap time from the matching LiveData. It is null when no
                // quote has arrived yet, and is then sent as 0f.
                val price = when (metal) {
                    Metal.GOLD -> viewModel.gold.value?.price
                    Metal.SILVER -> viewModel.silver.value?.price
                    Metal.PLATINUM -> viewModel.platinum.value?.price
                    Metal.PALLADIUM -> viewModel.palladium.value?.price
                }
                // Currency falls back to USD if it is not yet set, but the weight unit must be set
                // or the !! throws.
                ActivityPurityPrice.start(
                    requireActivity(),
                    metal,
                    viewModel.weightUnit.value!!,
                    viewModel.currency.value ?: Currency.USD,
                    price ?: 0f,
                    refreshLauncher
                )
            }
            R.id.actionSendPrice -> {
                val price = when (metal) {
                    Metal.GOLD -> viewModel.gold.value?.price
                    Metal.SILVER -> viewModel.silver.value?.price
                    Metal.PLATINUM -> viewModel.platinum.value?.price
                    Metal.PALLADIUM -> viewModel.palladium.value?.price
                }
                // The price is formatted to 2 decimals, or sent as "0" when there is no quote.
                // Currency and weight unit must already be set.
                shareMetalPrice(
                    metalName = metal.readableName,
                    metalPrice = price?.let { formatNumber(it, 2) } ?: "0",
                    currency = viewModel.currency.value!!,
                    weightUnit = viewModel.weightUnit.value?.readableName!!
                )
            }
            else -> return false
        }
        // Reached only for the four handled ids. Any other id has already returned false so it can
        // be handled elsewhere.
        return true
    }

    fun shareMetalPrice(metalName: String, metalPrice: String, currency: Currency, weightUnit: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        // If no update time is known, the date line of the shared text is left blank.
        val date = viewModel.lastUpdate.value?.let {
            DateUtils2.formatMillis(it * 1000, "dd MMM, HH:mm")
        } ?: ""

        // The message has three lines: the metal name, the date, and "1 unit = price code". The
        // spaces written after each newline are part of the shared text. For example, a price of
        // "25.10" in USD ends the message with "= 25.10 USD".
        val textMessage = "$metalName\n            $date\n            " +
            "${String.format("%d", 1)} $weightUnit = $metalPrice ${currency.code}"

        shareIntent.putExtra(Intent.EXTRA_TEXT, textMessage)
        shareIntent.type = "text/plain"
        // Wrapping the intent in a chooser lets the user pick the target app, with the chooser
        // titled by label_send_via.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.label_send_via)))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_frag_metal_prices, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_news -> {
            // News is opened through refreshLauncher, so coming back from it also asks the host to
            // reload.
            refreshLauncher.launch(Intent(activity, ActivityNews::class.java))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

}
