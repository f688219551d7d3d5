/*
 * Holds the editable fields of one portfolio item form as separate state flows, exposed to the
 * screen as LiveData, and writes them to the repository. The screen calls init first with a mode
 * and an optional id. EDIT mode with an id loads the stored item asynchronously; any other call
 * resets the fields to defaults. Setters change single fields: changing the metal also resets
 * purity, and currency and weight unit are also saved as defaults. save validates name, weight and
 * price, then inserts or updates depending on the mode set in init.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.support.SettingsPrefs
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import widget.PriceWidgetRepository
import java.util.Calendar

class PortfolioItemViewModel : ViewModel() {

    /**
     * Outcome of save. ValidationFailed carries one flag per checked field, so the screen can mark
     * each invalid input separately.
     */
    sealed class SaveResult {
        object Success : SaveResult()
        data class ValidationFailed(
            val isNameInvalid: Boolean,
            val isWeightInvalid: Boolean,
            val isPriceInvalid: Boolean,
        ) : SaveResult()
    }

    private val repository: PriceWidgetRepository = App.repository

    /**
     * Set by init, and read by save to choose between insert and update.
     */
    private val mode = MutableStateFlow(ActivityPortfolioItem.ActionMode.CREATE)
    /**
     * Null unless init receives an id; save then passes 0L to the entity.
     */
    private val itemId = MutableStateFlow<Long?>(null)

    private val name = MutableStateFlow("")
    private val timestamp = MutableStateFlow(System.currentTimeMillis())
    private val metal = MutableStateFlow(Metal.GOLD)
    private val purity = MutableStateFlow(Purity.forMetal(Metal.GOLD).first())
    private val weight = MutableStateFlow(0f)
    /**
     * Read from settings when the view model is built; init reads the settings again on its reset
     * path.
     */
    private val weightUnit = MutableStateFlow(SettingsPrefs.portfolioItemDefaultWeightUnit)
    private val purchasePrice = MutableStateFlow(0f)
    private val currency = MutableStateFlow(SettingsPrefs.portfolioItemDefaultCurrency)
    private val numberOfUnits = MutableStateFlow(1)
    private val comment = MutableStateFlow("")

    val nameLive: LiveData<String> = name.asLiveData()
    val timestampLive: LiveData<Long> = timestamp.asLiveData()
    val metalLive: LiveData<Metal> = metal.asLiveData()
    val purityLive: LiveData<Purity> = purity.asLiveData()
    val weightLive: LiveData<Float> = weight.asLiveData()
    val weightUnitLive: LiveData<WeightUnit> = weightUnit.asLiveData()
    val purchasePriceLive: LiveData<Float> = purchasePrice.asLiveData()
    val currencyLive: LiveData<Currency> = currency.asLiveData()
    val numberOfUnitsLive: LiveData<Int> = numberOfUnits.asLiveData()
    val commentLive: LiveData<String> = comment.asLiveData()

    /**
     * Runs in viewModelScope, so the fields fill in after init has returned. If the repository
     * returns null, every field keeps its current value.
     */
    private fun loadItem(id: Long) {
        viewModelScope.launch {
            repository.getPortfolioItem(id)?.let { item ->
                name.value = item.name
                timestamp.value = item.timestamp
                metal.value = item.metal
                purity.value = item.purity
                weight.value = item.weight
                weightUnit.value = item.weightUnit
                purchasePrice.value = item.purchasePrice
                currency.value = item.currency
                numberOfUnits.value = item.numberOfUnits
                comment.value = item.comment
            }
        }
    }

    fun setComment(value: String) {
        comment.value = value
    }

    fun setName(value: String) {
        name.value = value
    }

    /**
     * Also stores the choice in settings as the default currency, which init reads when resetting
     * the form.
     */
    fun setCurrency(value: Currency) {
        currency.value = value
        SettingsPrefs.portfolioItemDefaultCurrency = value
    }

    /**
     * Calendar months are zero-based, so 0 means January. Only the date fields are set, so hour,
     * minute, second and milliseconds keep the values of the current time.
     */
    fun setDate(year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        cal.set(year, month, dayOfMonth)
        timestamp.value = cal.timeInMillis
    }

    /**
     * Purity is reset to the first entry Purity.forMetal gives for the new metal, so a purity
     * chosen for the previous metal is not kept.
     */
    fun setMetal(value: Metal) {
        metal.value = value
        purity.value = Purity.forMetal(value).first()
    }

    fun setPurchasePrice(value: Float) {
        purchasePrice.value = value
    }

    fun setPurity(value: Purity) {
        purity.value = value
    }

    fun setWeightUnit(value: WeightUnit) {
        weightUnit.value = value
        SettingsPrefs.portfolioItemDefaultWeightUnit = value
    }

    fun setWeight(value: Float) {
        weight.value = value
    }

    /**
     * Units never drop below 1; at 1 this call does nothing.
     */
    fun decrementUnits() {
        if (numberOfUnits.value > 1) {
            numberOfUnits.value = numberOfUnits.value - 1
        }
    }

    fun incrementUnits() {
        numberOfUnits.value = numberOfUnits.value + 1
    }

    /**
     * Reads the current flow values once, so edits made while the repository call suspends are not
     * saved.
     */
    suspend fun save(): SaveResult {
        val currentName = name.value
        val currentWeight = weight.value
        val currentPurchasePrice = purchasePrice.value

        val isNameInvalid = currentName.isBlank()
        // Zero and negative values fail. For example, name "Coin", weight 0f and price 50f give
        // ValidationFailed(false, true, false).
        val isWeightInvalid = currentWeight <= 0f
        val isPriceInvalid = currentPurchasePrice <= 0f

        // Nothing is written unless all three checks pass.
        if (isNameInvalid || isWeightInvalid || isPriceInvalid) {
            return SaveResult.ValidationFailed(isNameInvalid, isWeightInvalid, isPriceInvalid)
        }

        val portfolioItem = PortfolioItem(
            id = itemId.value ?: 0L,
            name = currentName,
            timestamp = timestamp.value,
            metal = metal.value,
            purity = purity.value,
            weight = currentWeight,
            weightUnit = weightUnit.value,
            currency = currency.value,
            purchasePrice = currentPurchasePrice,
            numberOfUnits = numberOfUnits.value,
            comment = comment.value
        )

        // Any mode other than CREATE updates the row, using the id given to init.
        if (mode.value == ActivityPortfolioItem.ActionMode.CREATE) {
            repository.insertPortfolioItem(portfolioItem)
        } else {
            repository.updatePortfolioItem(portfolioItem)
        }
        return SaveResult.Success
    }

    /**
     * Must run before save, because mode and itemId otherwise stay at CREATE and null.
     */
    fun init(actionType: ActivityPortfolioItem.ActionMode, id: Long?) {
        mode.value = actionType
        itemId.value = id

        // Loading needs both EDIT mode and an id. Otherwise every field is reset to the defaults
        // of a new item.
        if (actionType == ActivityPortfolioItem.ActionMode.EDIT && id != null) {
            loadItem(id)
        } else {
            // The default name comes from string resources through the application instance,
            // unlike the empty name set at construction.
            name.value = ContextCompat.getString(App.instance, R.string.portfolio_item_default_name)
            timestamp.value = System.currentTimeMillis()
            metal.value = Metal.GOLD
            purity.value = Purity.forMetal(Metal.GOLD).first()
            weight.value = 0f
            weightUnit.value = SettingsPrefs.portfolioItemDefaultWeightUnit
            purchasePrice.value = 0f
            currency.value = SettingsPrefs.portfolioItemDefaultCurrency
            numberOfUnits.value = 1
            comment.value = ""
        }
    }
}
