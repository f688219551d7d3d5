/*
 * Turns live metal quotes and the user's chosen weight, metal, purity, currency and weight unit
 * into a price, then applies a percentage markup. Each input sits in a MutableStateFlow seeded
 * from SettingsPrefs, and each setter writes both the state and the matching pref, so choices are
 * restored on the next launch. resultFlow recomputes whenever any input or the quote list changes,
 * and adjustedFlow and differenceFlow are built on top of it. Every flow reaches the UI as
 * LiveData, and updatePercentFromPrice reads the current value of resultLiveData.
 */
package app.portfolio

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.support.SettingsPrefs
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class PriceCalculatorViewModel : ViewModel() {

    /**
     * The first quote's timestamp is taken as the update time for the whole list.
     */
    private val rateFlow: Flow<List<QuoteLive>> = App.repository.liveQuotes()

    /**
     * Emits 0 when there are no quotes at all.
     */
    val lastUpdatedLiveData: LiveData<Long> =
        rateFlow
            .map { rates -> rates.firstOrNull()?.timestamp ?: 0L }
            .asLiveData()

    private val metalState = MutableStateFlow(SettingsPrefs.priceCalculatorMetal)
    val metalLiveData: LiveData<Metal> = metalState.asLiveData()

    private val purityState = MutableStateFlow(SettingsPrefs.priceCalculatorPurity)
    val purityLiveData: LiveData<Purity> = purityState.asLiveData()

    private val currencyState = MutableStateFlow(SettingsPrefs.priceCalculatorCurrency)
    val currencyLiveData: LiveData<Currency> = currencyState.asLiveData()

    private val weightUnitState = MutableStateFlow(SettingsPrefs.priceCalculatorWeightUnit)
    val weightUnitLiveData: LiveData<WeightUnit> = weightUnitState.asLiveData()

    private val percentState = MutableStateFlow(SettingsPrefs.priceCalculatorMarkup)
    val percentLiveData: LiveData<Float> = percentState.asLiveData()

    private val weightValueState = MutableStateFlow(SettingsPrefs.priceCalculatorLastWeightValue)
    val weightValueLiveData: LiveData<Float> = weightValueState.asLiveData()

    /**
     * The currency travels with the price, so observers show each price in the currency it was
     * computed for.
     */
    data class PriceData(
        val price: Float,
        val currency: Currency
    )

    // The five inputs are bundled into an array so they can then be combined with the rates.
    private val resultFlow: Flow<PriceData> =
        combine(
            weightValueState,
            metalState,
            purityState,
            currencyState,
            weightUnitState
        ) { weightValue, metal, purity, currency, weightUnit ->
            arrayOf<Any>(weightValue, metal, purity, currency, weightUnit)
        }
            .combine(rateFlow) { values, rates ->
                val weightValue = values[0] as Float
                // These casts depend on the array order matching the combine arguments above, so
                // reordering either side throws ClassCastException.
                val metal = values[1] as Metal
                val purity = values[2] as Purity
                val currency = values[3] as Currency
                val weightUnit = values[4] as WeightUnit

                if (rates.isEmpty()) {
                    // With no quotes the price is 0, but the selected currency is still reported.
                    return@combine PriceData(
                        price = 0f,
                        currency = currency
                    )
                }

                // Without a quote for the metal there is no price, the same as with no quotes.
                val metalRate = rates.firstOrNull { it.code == metal.symbolOpenEx }?.price
                    ?: return@combine PriceData(price = 0f, currency = currency)
                // A missing currency quote gives a rate of 0, and so a price of 0.
                val currencyRate = rates.firstOrNull { it.code == currency.code }?.price ?: 0f
                // For example, metalRate 0.0005, currencyRate 1, multiplier 1, weight 10 and
                // factor 0.999 give 2000 × 10 × 0.999 = 19980. Because this is Float arithmetic, a
                // metalRate of 0 yields Infinity rather than an error.
                val convertedPrice =
                    (1 / metalRate
                            * currencyRate
                            * weightUnit.multiplier
                            * weightValue
                            * purity.factor)

                PriceData(
                    price = convertedPrice,
                    currency = currency
                )
            }

    val resultLiveData: LiveData<PriceData> = resultFlow.asLiveData()


    /**
     * For example, price 200 with percent 25 gives 250, and a negative percent lowers the price.
     */
    private val adjustedFlow: Flow<PriceData> = combine(resultFlow, percentState) { priceData, percent ->
        val adjustedPrice = priceData.price * (1 + percent / 100f)
        PriceData(
            price = adjustedPrice,
            currency = priceData.currency
        )
    }

    val adjustedLiveData: LiveData<PriceData> = adjustedFlow.asLiveData()

    /**
     * For example, adjusted 250 and base 200 give 50. Both inputs collect resultFlow separately,
     * so the base price is computed once for each collector.
     */
    private val differenceFlow: Flow<PriceData> = combine(resultFlow, adjustedFlow) { base, adjusted ->
        PriceData(
            price = adjusted.price - base.price,
            currency = base.currency
        )
    }

    val differenceLiveData: LiveData<PriceData> = differenceFlow.asLiveData()

    /**
     * Works out the markup that turns the base result into targetPrice, e.g. result 200 and
     * targetPrice 250 give 25 percent.
     */
    fun updatePercentFromPrice(targetPrice: Float) {
        // If resultLiveData has no value yet, nothing happens.
        resultLiveData.value?.let {
            // A zero or negative base price leaves the markup unchanged, which avoids dividing by
            // zero.
            if (it.price <= 0f) return@let
            val newPercent = if (it.price > 0f) {
                ((targetPrice / it.price) - 1f) * 100f
            } else {
                0f
            }
            setPercent(newPercent)
        }
    }

    fun setCurrency(newCurrency: Currency) {
        currencyState.value = newCurrency
        SettingsPrefs.priceCalculatorCurrency = newCurrency
    }

    /**
     * Also called by updatePercentFromPrice, so a derived markup is saved like one set directly.
     */
    fun setPercent(newPercent: Float) {
        percentState.value = newPercent
        SettingsPrefs.priceCalculatorMarkup = newPercent
    }

    fun setMetal(newMetal: Metal) {
        metalState.value = newMetal
        // Switching metal resets the purity to the first one for that metal. first() throws if
        // forMetal returns an empty list.
        val newPurity = Purity.forMetal(newMetal).first()
        purityState.value = newPurity
        SettingsPrefs.priceCalculatorMetal = newMetal
        SettingsPrefs.priceCalculatorPurity = newPurity
    }

    fun setPurity(newPurity: Purity) {
        purityState.value = newPurity
        SettingsPrefs.priceCalculatorPurity = newPurity
    }

    fun setWeightUnit(newWeightUnit: WeightUnit) {
        weightUnitState.value = newWeightUnit
        SettingsPrefs.priceCalculatorWeightUnit = newWeightUnit
    }

    /**
     * Every call writes the pref, including each intermediate value while the user edits.
     */
    fun setWeightValue(newWeightValue: Float) {
        weightValueState.value = newWeightValue
        SettingsPrefs.priceCalculatorLastWeightValue = newWeightValue
    }
}
