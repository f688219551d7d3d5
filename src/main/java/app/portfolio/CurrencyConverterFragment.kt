/*
 * Converts an amount in a chosen base currency into a list of other currencies. Input comes from a
 * calculator dialog and from two currency-picker launches, and each result is passed to
 * CurrencyViewModel. The fragment only renders what the view model's LiveData emits. The base
 * amount text depends on both the amount and the selected currency, so the observer for each one
 * redraws it using the other's current value.
 */
package app.portfolio

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityCurrencyPicker
import app.support.DateUtils2
import app.util.formatCurrency
import app.util.showMenuIcons
import app.binding.CurrencyListBinding
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import ui.calculator.CalculatorDialog
import by.kirich1409.viewbindingdelegate.viewBinding

class CurrencyConverterFragment : BaseFragment(R.layout.fragment_currency_converter) {

    private val binding: CurrencyListBinding by viewBinding(CurrencyListBinding::bind)

    private val viewModel: CurrencyViewModel by viewModels()

    private lateinit var currencyAdapter: CurrencyAdapter

    /**
     * Launchers are registered as property initializers because registerForActivityResult must be
     * called before the fragment is started. Both launchers open the same picker, and the callback
     * decides which role the chosen currency plays.
     */
    private val fromCurrencyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handleBaseCurrencyResult(it) }

    private val toCurrencyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { handleAddedCurrencyResult(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has to exist before observeViewModel runs, because the reverseRates observer
        // calls submitList on it.
        setupRecyclerView()
        observeViewModel()
        setupClickListeners()
    }

    private fun observeViewModel() {

        // lastUpdated is treated as seconds. Multiplying by 1000 gives the milliseconds that
        // formatMillis expects, so a value of 90 becomes 90000.
        viewModel.lastUpdated.observe(viewLifecycleOwner) { timestamp ->
            binding.tvTimestamp.text = DateUtils2.formatMillis(timestamp * 1000, "dd MMM, HH:mm")
        }

        // The button shows the currency code and icon. The amount is redrawn only if an amount has
        // already been set, because until then amountData.value is null.
        viewModel.selectedCurrencyData.observe(viewLifecycleOwner) { currency ->
            binding.btnSelectBaseCurrency.text = currency.code
            binding.btnSelectBaseCurrency.setIconResource(currency.iconResId)
            viewModel.amountData.value?.let { displayConvertedAmount(it, currency) }
        }

        // This mirrors the currency observer, so whichever LiveData emits second produces the
        // first visible amount.
        viewModel.amountData.observe(viewLifecycleOwner) { value ->
            viewModel.selectedCurrencyData.value?.let { displayConvertedAmount(value, it) }
        }

        viewModel.reverseRates.observe(viewLifecycleOwner) { items ->
            currencyAdapter.submitList(items)
        }
    }

    private fun setupClickListeners() {
        binding.btnEnterBaseCurrencyValue.setOnClickListener {
            // The dialog hands its result straight to the view model. The text view updates only
            // when amountData then emits.
            CalculatorDialog(requireContext(), onResult = { viewModel.setAmount(it) }).show()
        }

        binding.btnSelectBaseCurrency.setOnClickListener {
            ActivityCurrencyPicker.start(requireActivity(), fromCurrencyLauncher)
        }

        binding.btnAddCurrency.setOnClickListener {
            ActivityCurrencyPicker.start(requireActivity(), toCurrencyLauncher)
        }
    }

    private fun setupRecyclerView() {
        currencyAdapter = CurrencyAdapter().apply {
            setOnItemClickListener { clickedItemData, itemView: View ->
                showItemPopupMenu(clickedItemData, itemView)
            }
        }
        binding.recyclerCurrencies.apply {
            adapter = currencyAdapter
            layoutManager = LinearLayoutManager(requireContext())
            val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                // The !! throws if the divider drawable cannot be resolved.
                setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.recycler_divider)!!)
            }
            addItemDecoration(divider)
        }
    }

    private fun showItemPopupMenu(listItem: CurrencyConverterItemData, view: View) {
        val popup = PopupMenu(requireContext(), view).apply {
            menuInflater.inflate(R.menu.popup_menu_currency_item, menu)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.actionCopyValue -> {
                        // The clipboard receives the formatted string, with currency code
                        // formatting, rather than the raw float.
                        val convertedAmount = formatCurrency(listItem.convertedAmount, listItem.targetCurrency.code)
                        //copy to clipboard
                        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("copied_text", convertedAmount)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(context, R.string.msg_text_copied_to_clipboard, Toast.LENGTH_SHORT).show()
                        true
                    }
                    R.id.action_remove_currency -> {
                        // The list is not edited here. It changes only when the view model emits
                        // new reverseRates.
                        viewModel.removeCurrency(listItem.targetCurrency)
                        true
                    }
                    else -> false
                }
            }
        }
        // showMenuIcons is called before show so the menu icons are displayed.
        popup.showMenuIcons()
        popup.show()
    }

    private fun displayConvertedAmount(amount: Float, currency: Currency) {
        binding.tvBaseCurrencyValue.text = formatCurrency(amount, currency.code)
    }

    private fun handleAddedCurrencyResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK with a Currency extra under this key has an effect. A cancelled
            // picker or a missing extra is silently ignored.
            result.data?.getParcelableExtra<Currency>("keyExtraSelectedCurrency")
                ?.let(viewModel::addCurrency)
        }
    }

    private fun handleBaseCurrencyResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The base-currency launch reads the same extra key but selects the currency instead
            // of adding it to the list.
            result.data?.getParcelableExtra<Currency>("keyExtraSelectedCurrency")
                ?.let(viewModel::setSelectedCurrency)
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment gets its state from CurrencyViewModel rather than
         * from a Bundle.
         */
        fun newInstance() = CurrencyConverterFragment()
    }
}
