/*
 * Lets the user pick the metal, purity, currency and weight unit for one home-screen price widget,
 * then stores the choice and redraws that widget. onCreate reads the widget id from the launching
 * intent, fills in default selections, and wires the buttons; each picker updates one selection
 * and refreshes the button labels. The result stays RESULT_CANCELED until a premium user presses
 * create, which saves a PriceWidgetConfig, redraws the matching Glance widget and returns
 * RESULT_OK with the id. The shouldDiscardOnDestroy flag is set by the buttons and read in
 * onDestroy to decide whether the stored config for this id is deleted.
 */
package com.norvelio.silver_and_gold_price_calc.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityPriceWidgetConfigureBinding
import app.support.SettingsPrefs
import app.util.hide
import app.util.show
import app.widget.PriceWidget
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityCurrencyPicker
import com.norvelio.silver_and_gold_price_calc.activities.ActivityPremium
import com.norvelio.silver_and_gold_price_calc.activities.BaseActivity
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.database.entity.PriceWidgetConfig
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityPriceWidgetConfigure : BaseActivity() {

    private val logTag = "WidgetConfigureActivity"
    private lateinit var binding: ActivityPriceWidgetConfigureBinding

    private var widgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * While this is true, onDestroy deletes the config stored for widgetId, so every exit except a
     * premium create removes it.
     */
    private var shouldDiscardOnDestroy = true  // start with discard = true
    private lateinit var appWidgetManager: AppWidgetManager

    private lateinit var selectedMetal: Metal
    private lateinit var selectedPurity: Purity
    private lateinit var selectedCurrency: Currency
    private lateinit var selectedWeightUnit: WeightUnit


    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    private val currencyPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onCurrencyPicked(it)
    }

    /**
     * The selection changes only on RESULT_OK with a Currency under "keyExtraSelectedCurrency"; a
     * cancel or a missing extra keeps the previous currency.
     */
    private fun onCurrencyPicked(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val currency = result.data?.getParcelableExtra<Currency>("keyExtraSelectedCurrency")
            currency?.let {
                selectedCurrency = it
                updateSelectionLabels()
            }
        }
    }

    /**
     * Metal and purity always start at GOLD and GOLD_999, while currency and weight unit start
     * from the values held in SettingsPrefs.
     */
    private fun initDefaultSelections() {
        selectedMetal = Metal.GOLD
        selectedPurity = Purity.GOLD_999
        selectedCurrency = SettingsPrefs.metalPricesCurrency
        selectedWeightUnit = SettingsPrefs.metalPricesWeightUnit
    }

    /**
     * Runs in lifecycleScope from the create button; the config is stored before the redraw is
     * requested.
     */
    private suspend fun saveAndUpdateWidget() {
        val config = PriceWidgetConfig(
            widgetId,
            selectedMetal,
            selectedPurity,
            selectedCurrency,
            selectedWeightUnit
        )

        // Save widget config to repository
        App.repository.saveConfig(config)

        // Find the GlanceId that matches this appWidgetId
        val ids = GlanceAppWidgetManager(this).getGlanceIds(PriceWidget::class.java)
        // Glance names widgets by GlanceId, so each PriceWidget id is mapped back to its
        // appWidgetId and compared with widgetId; the first match wins.
        val glanceId = ids.firstOrNull { glanceId ->
            GlanceAppWidgetManager(this).getAppWidgetId(glanceId) == widgetId
        }

        if (glanceId != null) {
            // Update widget using the found GlanceId
            val widget = PriceWidget()
            widget.update(this, glanceId)
        } else {
            // The config stays saved even when no matching GlanceId is found; only the redraw is
            // skipped.
            Log.w(logTag, "GlanceID not found for widget $widgetId, cannot update.")
        }
    }

    private fun bindClickListeners() {
        binding.btnClose.setOnClickListener {
            shouldDiscardOnDestroy = true
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.btnSelectMetal.setOnClickListener {
            Metal.showPicker(this, selectedMetal) { metal ->
                selectedMetal = metal
                // Purity is reset to the first entry of Purity.forMetal for the new metal, so it
                // always comes from that metal's list.
                selectedPurity = Purity.forMetal(metal).first()
                updateSelectionLabels()
            }
        }

        binding.btnBtnSelectPurity.setOnClickListener {
            Purity.showPicker(this, selectedMetal, selectedPurity) { purity ->
                selectedPurity = purity
                updateSelectionLabels()
            }
        }

        binding.btnSelectCurrency.setOnClickListener {
            ActivityCurrencyPicker.Companion.start(this, currencyPickerLauncher)
        }

        binding.btnSelectWeightUnits.setOnClickListener {
            WeightUnit.showPicker(this, selectedWeightUnit) { unit ->
                selectedWeightUnit = unit
                updateSelectionLabels()
            }
        }

        binding.btnCreateWidget.setOnClickListener {
            // Premium status is checked again on every click, so the choice doesn't depend on the
            // label set by updatePremiumUi.
            if (isPremium()) {
                shouldDiscardOnDestroy = false  // save data, no discard on destroy
                // setResult and finish wait until saving and redrawing have finished inside the
                // coroutine.
                lifecycleScope.launch {
                    saveAndUpdateWidget()
                    val resultValue = Intent().putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        widgetId
                    )
                    setResult(RESULT_OK, resultValue)
                    finish()
                }
            } else {
                // User is trying to create widget without premium, discard on destroy
                shouldDiscardOnDestroy = true
                // The flag stays true here, so the config is deleted if this activity is destroyed
                // without a later create.
                ActivityPremium.start(this)
            }
        }
    }

    private fun updatePremiumUi() {
        if (isPremium()) {
            binding.btnCreateWidget.text = this.getString(R.string.widget_metal_prices_button_create_widget)
            binding.tvLabelUserNotPremiumMessage.hide()
        } else {
            binding.btnCreateWidget.text = this.getString(R.string.premium_button_upgrade)
            binding.tvLabelUserNotPremiumMessage.show()
        }
    }

    private fun updateSelectionLabels() {
        binding.btnSelectMetal.text = selectedMetal.readableName
        binding.btnBtnSelectPurity.text = selectedPurity.label
        binding.btnSelectCurrency.text = selectedCurrency.code
        binding.btnSelectWeightUnits.text = selectedWeightUnit.readableName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set first so that leaving by any path before create returns a cancel to the widget host.
        setResult(RESULT_CANCELED)

        binding = ActivityPriceWidgetConfigureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        appWidgetManager = AppWidgetManager.getInstance(this)

        // A missing intent, missing extras or a missing key all fall back to INVALID_APPWIDGET_ID.
        widgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // Without a valid id there is no widget to configure, so the activity ends before any
        // binding or listener setup.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        initDefaultSelections()
        updatePremiumUi()
        bindClickListeners()
        updateSelectionLabels()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A premium create clears the flag; a close click, a non-premium create click, or leaving
        // without pressing create keeps it true.
        if (shouldDiscardOnDestroy) {
            // lifecycleScope is already cancelled here, so the removal runs in a scope of its own.
            CoroutineScope(Dispatchers.IO).launch {
                App.repository.deleteConfig(widgetId)
            }
        }
    }
}
