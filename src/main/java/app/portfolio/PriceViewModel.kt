package app.portfolio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.model.MetalSummary
import app.galsadex.PriceEntry
import app.support.SettingsPrefs
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteHistory
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Exposes a price summary per metal. Each summary is rebuilt whenever the currency, weight unit,
 * live quotes or history quotes change.
 */
class PriceViewModel : ViewModel() {
    private val _liveQuotes = MutableStateFlow<List<QuoteLive>>(emptyList())
    private val _historyQuotes = MutableStateFlow<List<QuoteHistory>>(emptyList())

    /**
     * Timestamp of the first live quote, or 0 until any live quotes arrive.
     */
    val lastUpdate = _liveQuotes.map { it.firstOrNull()?.timestamp ?: 0L }.asLiveData()

    private val _stateCurrency = MutableStateFlow(SettingsPrefs.metalPricesCurrency)
    val currency = _stateCurrency.asLiveData()

    private val _stateWeightUnit = MutableStateFlow(SettingsPrefs.metalPricesWeightUnit)
    val weightUnit = _stateWeightUnit.asLiveData()

    init {
        // Both collections run until viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch { App.repository.liveQuotes().collect { _liveQuotes.value = it } }
        viewModelScope.launch { App.repository.historyQuotes().collect { _historyQuotes.value = it } }
    }

    // Builds the price summary of a metal in the chosen currency and weight unit
    private fun calculateSummary(
        metal: Metal,
        cur: Currency,
        unit: WeightUnit,
        rates: List<QuoteLive>,
        history: List<QuoteHistory>
    ): MetalSummary {
        // If either list is empty, the summary is all zero with no chart points, and no today
        // point is added.
        if (rates.isEmpty() || history.isEmpty()) {
            return MetalSummary(metal, 0f, 0f, cur, emptyList())
        }

        // --- Live Price ---
        // Without a live quote for the metal there is no price, the same as with no quotes at all.
        val metalPriceUsd = rates.firstOrNull { it.code == metal.symbolOpenEx }?.price
            ?: return MetalSummary(metal, 0f, 0f, cur, emptyList())
        val curRateUsd = rates.firstOrNull { it.code == cur.code }?.price ?: 0f
        // Both rates share one base, so the price is the currency rate divided by the metal rate.
        // For example, 0.9 / 0.0005 = 1800, then times the unit multiplier.
        val priceCur = (1f / metalPriceUsd * curRateUsd) * unit.multiplier

        // --- Change against the last historical quote ---
        val lastUsd = history.lastOrNull { it.code == metal.symbolOpenEx }?.price ?: 0f
        val lastCur = history.lastOrNull { it.code == cur.code }?.price ?: 0f
        // The change since the last history entry. Without a history entry for the metal the
        // change is 0.
        val change = if (lastUsd == 0f) 0f else priceCur - (1f / lastUsd * lastCur) * unit.multiplier

        // --- Historical prices ---
        val pList = history.filter { it.code == metal.symbolOpenEx }
        val cList = history.filter { it.code == cur.code }

        // Metal and currency entries are paired by date; a metal date without a currency entry is
        // left out of the chart.
        val cByDate = cList.associateBy { it.date }
        val result = pList.mapNotNull { p ->
            val c = cByDate[p.date] ?: return@mapNotNull null
            val pointPrice = (1f / p.price) * c.price * unit.multiplier
            PriceEntry(p.date, pointPrice)
        }.toMutableList()

        // Add today's live point
        result.add(PriceEntry(LocalDate.now(ZoneOffset.UTC).toString(), priceCur))

        return MetalSummary(metal, priceCur, change, cur, result)
    }

    // Summaries per metal, recomputed whenever any input changes
    val gold = combine(_stateCurrency, _stateWeightUnit, _liveQuotes, _historyQuotes) { c, w, r, l ->
        calculateSummary(Metal.GOLD, c, w, r, l)
    }.asLiveData()

    val silver = combine(_stateCurrency, _stateWeightUnit, _liveQuotes, _historyQuotes) { c, w, r, l ->
        calculateSummary(Metal.SILVER, c, w, r, l)
    }.asLiveData()

    val platinum = combine(_stateCurrency, _stateWeightUnit, _liveQuotes, _historyQuotes) { c, w, r, l ->
        calculateSummary(Metal.PLATINUM, c, w, r, l)
    }.asLiveData()

    val palladium = combine(_stateCurrency, _stateWeightUnit, _liveQuotes, _historyQuotes) { c, w, r, l ->
        calculateSummary(Metal.PALLADIUM, c, w, r, l)
    }.asLiveData()

    fun setCurrency(currency: Currency) {
        // StateFlow ignores an equal value, so reselecting the same currency causes no
        // recomputation.
        _stateCurrency.value = currency
    }

    fun setWeightUnit(units: WeightUnit) {
        _stateWeightUnit.value = units
    }
}
