/*
 * Shows the price calculator. Each input and result of PriceCalculatorViewModel is observed and
 * written into a text view or a settings row. Each button opens a picker or calculator dialog, and
 * the choice goes back through the matching view model setter. The view model then recomputes the
 * base, markup and total prices and emits them again, so the fragment itself does no arithmetic.
 * The currency is chosen in a separate activity, whose result returns through currencyLauncher.
 */
package app.portfolio

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.binding.SettingsItemBinding
import app.binding.WeightUnitsItemBinding
import app.support.DateUtils2
import app.util.formatCurrency
import app.util.formatNumber
import app.util.formatPercent
import by.kirich1409.viewbindingdelegate.viewBinding
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityCurrencyPicker
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import ui.calculator.CalculatorDialog

class PriceCalculatorFragment : BaseFragment(R.layout.fragment_price_calculator) {

    companion object {
        fun newInstance() = PriceCalculatorFragment()
    }

    private val viewModel: PriceCalculatorViewModel by viewModels()
    /**
     * Both row bindings are looked up by id inside the fragment's view, so they can be read only
     * while that view exists.
     */
    private val currencyRow: SettingsItemBinding by viewBinding(SettingsItemBinding::bind, R.id.rowCurrency)
    private val weightUnitsRow: WeightUnitsItemBinding by viewBinding(WeightUnitsItemBinding::bind, R.id.rowWeightUnits)

    private val currencyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The currency changes only for an OK result that carries a Currency extra. A
            // cancelled or empty result leaves the current currency as it was.
            result.data?.getParcelableExtra<Currency>(Currency.KEY_CURRENCY_SELECTED)
                ?.let(viewModel::setCurrency)
        }
    }

    /**
     * The view is looked up by id on every call. requireView throws IllegalStateException when
     * there is no view, so this is called only from view-lifecycle observers and click listeners.
     */
    private fun text(id: Int): TextView = requireView().findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupClickListeners()
    }

    private fun observeViewModel() {
        // The timestamp is multiplied by 1000 before formatMillis; for example, 1700000000 becomes
        // 1700000000000. While there are no quotes, the view model emits 0.
        viewModel.lastUpdatedLiveData.observe(viewLifecycleOwner) { timestamp ->
            text(R.id.tvTimestamp).text = DateUtils2.formatMillis(timestamp * 1000, "dd MMM, HH:mm")
        }
        viewModel.metalLiveData.observe(viewLifecycleOwner) { text(R.id.btnMetal).text = it.readableName }
        viewModel.purityLiveData.observe(viewLifecycleOwner) { text(R.id.btnPurity).text = it.label }
        viewModel.weightValueLiveData.observe(viewLifecycleOwner) { text(R.id.btnWeightValue).text = formatNumber(it, 4) }
        viewModel.weightUnitLiveData.observe(viewLifecycleOwner) {
            weightUnitsRow.body.text = it.readableName
            weightUnitsRow.weightUnitsButton.text = it.shortLabel
        }
        viewModel.currencyLiveData.observe(viewLifecycleOwner) {
            currencyRow.titleIcon.setImageResource(it.iconResId)
            currencyRow.body.text = it.readableName
            currencyRow.currencyButton.text = it.code
        }
        viewModel.percentLiveData.observe(viewLifecycleOwner) { text(R.id.btnMarkup).text = formatPercent(it, 2) }
        viewModel.resultLiveData.observe(viewLifecycleOwner) { showPrice(R.id.tvMetalValue, it) }
        viewModel.differenceLiveData.observe(viewLifecycleOwner) { showPrice(R.id.tvMarkupAmount, it) }
        viewModel.adjustedLiveData.observe(viewLifecycleOwner) { showPrice(R.id.tvTotal, it) }
    }

    /**
     * Each price carries its own currency, so the code passed to formatCurrency is the one the
     * figure was computed in.
     */
    private fun showPrice(id: Int, data: PriceCalculatorViewModel.PriceData) {
        text(id).text = formatCurrency(data.price, data.currency.code)
    }

    private fun setupClickListeners() {
        text(R.id.btnMetal).setOnClickListener {
            // The pickers start from the current selection and hand the pick to the setter.
            // setMetal also resets the purity to the first one for the new metal.
            Metal.showPicker(requireContext(), viewModel.metalLiveData.value!!) { viewModel.setMetal(it) }
        }
        text(R.id.btnPurity).setOnClickListener {
            // The purity choices depend on the metal, so the current metal is passed along with
            // the current purity.
            Purity.showPicker(requireContext(), viewModel.metalLiveData.value!!, viewModel.purityLiveData.value!!) {
                viewModel.setPurity(it)
            }
        }
        text(R.id.btnWeightValue).setOnClickListener {
            // This dialog is built without allowNegative, unlike the markup dialog.
            CalculatorDialog(requireContext(), onResult = { viewModel.setWeightValue(it) }).show()
        }
        weightUnitsRow.weightUnitsButton.setOnClickListener {
            WeightUnit.showPicker(requireContext(), viewModel.weightUnitLiveData.value!!) { viewModel.setWeightUnit(it) }
        }
        currencyRow.currencyButton.setOnClickListener {
            // The picked currency comes back through currencyLauncher's callback.
            ActivityCurrencyPicker.start(requireActivity(), currencyLauncher)
        }
        // A markup may be negative (a discount); the target price sets the markup that reaches it.
        text(R.id.btnMarkup).setOnClickListener {
            CalculatorDialog(requireContext(), allowNegative = true, onResult = { viewModel.setPercent(it) }).show()
        }
        text(R.id.btnTargetPrice).setOnClickListener {
            // The view model turns a target price into a markup percent. For example, a base of
            // 200 and a target of 250 give 25. With no base result yet, or a base of zero or less,
            // the percent stays unchanged.
            CalculatorDialog(requireContext(), onResult = { viewModel.updatePercentFromPrice(it) }).show()
        }
    }
}
