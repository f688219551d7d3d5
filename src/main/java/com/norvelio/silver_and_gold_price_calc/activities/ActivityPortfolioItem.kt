/*
 * Provides the screen for creating or editing one precious-metal portfolio entry. A caller opens
 * it through the companion launch functions with an action mode and, for edits, an item id, and
 * onCreate passes these to PortfolioItemViewModel.init. Each field button opens a picker,
 * calculator or text dialog, and the chosen value goes to a ViewModel setter. The ViewModel's
 * LiveData values are observed and written back into the buttons, so the form state lives in the
 * ViewModel and the views only mirror it. Saving runs in lifecycleScope and either finishes the
 * activity or shakes the buttons of the fields the ViewModel reports as invalid.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import app.ui.EdgeToEdgeHelper
import app.binding.ActivityPortfolioItemBinding
import ui.calculator.CalculatorDialog
import ui.calculator.TextInputDialog
import app.util.formatNumber
import kotlinx.coroutines.launch
import app.support.DateUtils2
import app.support.SettingsPrefs
import java.util.Calendar

class ActivityPortfolioItem : BaseActivity() {

    private lateinit var binding: ActivityPortfolioItemBinding

    /**
     * The mode travels in the intent as the constant's name and is parsed back with valueOf, so
     * renaming a constant changes what callers must send.
     */
    enum class ActionMode {
        CREATE, EDIT
    }

    /**
     * Both functions start the screen through a launcher supplied by the caller, so the caller
     * gets its result callback when this screen closes.
     */
    companion object Launcher {
        fun launchCreate(context: Context, adOnCloseLauncher: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ActivityPortfolioItem::class.java).apply {
                putExtra(ARG_EXTRA_ACTION_MODE, ActionMode.CREATE.name)
            }
            adOnCloseLauncher.launch(intent)
        }

        fun launchEdit(
            context: Context,
            itemId: Long,
            adOnCloseLauncher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, ActivityPortfolioItem::class.java).apply {
                putExtra(ARG_EXTRA_ACTION_MODE, ActionMode.EDIT.name)
                putExtra(ARG_EXTRA_ITEM_ID, itemId)
            }
            adOnCloseLauncher.launch(intent)
        }

        /**
         * These keys are shared by the launch functions and onCreate and must stay identical in
         * both places.
         */
        const val ARG_EXTRA_ACTION_MODE = "extra_action_mode"
        const val ARG_EXTRA_ITEM_ID = "extra_item_id"
    }

    /**
     * viewModels() scopes the ViewModel to this activity, so it survives configuration changes,
     * although init is still called on every onCreate.
     */
    private val viewModel: PortfolioItemViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPortfolioItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onNavigateUp(it) }

        // A missing mode falls back to CREATE, but an unrecognised string makes valueOf throw
        // IllegalArgumentException.
        val actionModeName = intent.getStringExtra(ARG_EXTRA_ACTION_MODE) ?: ActionMode.CREATE.name
        val actionMode = ActionMode.valueOf(actionModeName)
        // A missing id reads as 0; only EDIT passes it on, and CREATE hands null to init.
        val itemId = intent.getLongExtra(ARG_EXTRA_ITEM_ID, 0)

        viewModel.init(actionMode, if (actionMode == ActionMode.EDIT) itemId else null)

        observeViewModel()
        setupListeners()

        binding.fabSaveItem.startAnimation(EdgeToEdgeHelper.createAnimation())
    }

    /**
     * This is registered as a property initializer so that registration happens before the
     * activity is started, which registerForActivityResult requires. A cancelled result or an
     * absent Currency extra leaves the current currency unchanged.
     */
    private val currencyPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val newCurrency = result.data?.getParcelableExtra<Currency>(
                    "keyExtraSelectedCurrency"
                )
                newCurrency?.let { viewModel.setCurrency(it) }
            }
        }

    private fun onNavigateUp(view: View) {
        // This runs any exit transition before finishing, instead of finishing at once.
        supportFinishAfterTransition()
    }

    private fun setupListeners() {
        binding.etComment.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Every edit pushes the full text to the ViewModel; the equality check in the comment
            // observer keeps this from echoing back into setText.
            override fun afterTextChanged(s: android.text.Editable?) {
                viewModel.setComment(s.toString())
            }
        })

        binding.btnSetName.setOnClickListener(::onNameClicked)
        binding.btnSelectMetal.setOnClickListener(::onMetalClicked)
        binding.btnSelectPurity.setOnClickListener(::onPurityClicked)
        binding.btnSelectWeightValue.setOnClickListener(::onWeightValueClicked)
        binding.btnSelectWeightUnit.setOnClickListener(::onWeightUnitClicked)
        binding.btnSelectPriceValue.setOnClickListener(::onPriceValueClicked)
        binding.btnSelectCurrency.setOnClickListener(::onPickCurrencyClicked)
        binding.btnSelectDate.setOnClickListener(::onDateClicked)
        binding.btnCountMinus.setOnClickListener(::onCountMinusClicked)
        binding.btnCountPlus.setOnClickListener(::onCountPlusClicked)
        binding.fabSaveItem.setOnClickListener(::onSaveClicked)
    }

    private fun onPickCurrencyClicked(view: View) {
        ActivityCurrencyPicker.start(this, currencyPickerLauncher)
    }

    private fun onDateClicked(view: View) {
        val calendar = Calendar.getInstance().apply {
            // This and the other value!! reads assume init has already filled each LiveData; a
            // field still null at that point throws NullPointerException.
            timeInMillis = viewModel.timestampLive.value!!
        }
        DatePickerDialog(
            this,
            ::onDateSet,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * DatePicker reports a zero-based month, the same convention as the Calendar.MONTH that seeded
     * it, so the values pass through unchanged.
     */
    private fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        viewModel.setDate(year, month, day)
    }

    private fun onCountMinusClicked(view: View) {
        viewModel.decrementUnits()
    }

    private fun onCountPlusClicked(view: View) {
        viewModel.incrementUnits()
    }

    private fun onSaveClicked(view: View) {
        // save() is awaited inside lifecycleScope, so the coroutine is cancelled if the activity
        // is destroyed before it completes.
        lifecycleScope.launch {
            when (val result = viewModel.save()) {
                is PortfolioItemViewModel.SaveResult.Success -> {
                    finish()
                }

                is PortfolioItemViewModel.SaveResult.ValidationFailed -> {
                    // Several flags can be true at once, and each one shakes its own button
                    // independently.
                    if (result.isNameInvalid) EdgeToEdgeHelper.shake(binding.btnSetName)
                    if (result.isWeightInvalid) EdgeToEdgeHelper.shake(binding.btnSelectWeightValue)
                    if (result.isPriceInvalid) EdgeToEdgeHelper.shake(binding.btnSelectPriceValue)
                }
            }
        }
    }

    private fun onNameClicked(view: View) {
        // The dialog opens with the current name prefilled, and the confirmed text replaces it.
        TextInputDialog(this, viewModel.nameLive.value!!) { newName ->
            viewModel.setName(newName)
            // The focus change is posted so it runs after the current UI work, moving focus off
            // the comment field onto the name button.
            binding.btnSetName.post {
                clearNameFocus()
            }
        }.show()
    }

    private fun clearNameFocus() {
        binding.etComment.clearFocus()
        binding.btnSetName.requestFocus()
    }

    private fun onMetalClicked(view: View) {
        Metal.showPicker(this, viewModel.metalLive.value!!) {
            viewModel.setMetal(it)
        }
    }

    private fun onPurityClicked(view: View) {
        // The purity picker receives both the current metal and the current purity, and the chosen
        // purity goes to the ViewModel.
        Purity.showPicker(
            this,
            viewModel.metalLive.value!!,
            viewModel.purityLive.value!!
        ) {
            viewModel.setPurity(it)
        }
    }

    private fun onWeightValueClicked(view: View) {
        // The calculator opens without the current weight, and its result replaces the weight
        // outright.
        CalculatorDialog(this) {
            viewModel.setWeight(it)
        }.show()
    }

    private fun onWeightUnitClicked(view: View) {
        WeightUnit.showPicker(this, viewModel.weightUnitLive.value!!) {
            viewModel.setWeightUnit(it)
        }
    }

    private fun onPriceValueClicked(view: View) {
        CalculatorDialog(this) {
            viewModel.setPurchasePrice(it)
        }.show()
    }

    private fun observeViewModel() {
        viewModel.nameLive.observe(this) { name ->
            binding.btnSetName.text = name
        }

        // The stored value is epoch milliseconds and is displayed as a date only, for example
        // 2-digit month and day after the year.
        viewModel.timestampLive.observe(this) { timestamp ->
            binding.btnSelectDate.text = DateUtils2.formatMillis(timestamp, "yyyy-MM-dd")
        }

        viewModel.metalLive.observe(this) { metal ->
            binding.btnSelectMetal.text = metal.readableName
        }

        viewModel.purityLive.observe(this) { purity ->
            binding.btnSelectPurity.text = purity.label
        }

        viewModel.weightLive.observe(this) { weight ->
            binding.btnSelectWeightValue.text = formatNumber(weight, 3)

            // A weight of 0 or below is drawn red to flag it visually; for example, 0 turns red
            // and 0.001 stays white.
            val colorRes = if (weight > 0) R.color.app_color_white else R.color.app_color_red
            binding.btnSelectWeightValue.setTextColor(
                ContextCompat.getColor(this, colorRes)
            )
        }

        viewModel.weightUnitLive.observe(this) { weightUnit ->
            binding.btnSelectWeightUnit.text = weightUnit.readableName
        }

        viewModel.purchasePriceLive.observe(this) { price ->
            binding.btnSelectPriceValue.text = formatNumber(price, SettingsPrefs.pricePrecision.decimalPlaces)

            val colorRes = if (price > 0) R.color.app_color_white else R.color.app_color_red
            binding.btnSelectPriceValue.setTextColor(
                ContextCompat.getColor(this, colorRes)
            )
        }

        viewModel.currencyLive.observe(this) { currency ->
            binding.btnSelectCurrency.text = currency.code
        }

        viewModel.numberOfUnitsLive.observe(this) { units ->
            binding.tvQuantityValue.text = formatNumber(units.toFloat(), 0)
        }

        viewModel.commentLive.observe(this) { comment ->
            // Only update when different, so typing in the field is not interrupted
            if (binding.etComment.text.toString() != comment) {
                binding.etComment.setText(comment)
            }
        }
    }
}
