/*
 * Converts a chosen base amount into a list of target currencies, using live quotes priced per one
 * USD. The base currency, the amount and the target list are each held as a StateFlow that starts
 * from SettingsPrefs. Every setter updates its flow and then writes the same value back to
 * SettingsPrefs. A change to any of these flows or to the quote stream reruns the combine block
 * and publishes a new list through reverseRates.
 */
package app.portfolio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.support.SettingsPrefs
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import app.util.formatNumber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class CurrencyViewModel : ViewModel() {

    private val entriesFlow = App.repository.liveQuotes()

    /**
     * The first quote's timestamp stands for the whole quote set, and an empty quote list gives 0.
     */
    val lastUpdated = entriesFlow
        .map { entries -> entries.firstOrNull()?.timestamp ?: 0L }
        .asLiveData()

    private val selectedCurrency = MutableStateFlow(SettingsPrefs.converterBaseCurrency)
    val selectedCurrencyData = selectedCurrency.asLiveData()
    private val amount = MutableStateFlow(SettingsPrefs.converterLastBaseAmount)
    val amountData = amount.asLiveData()
    private val currencies = MutableStateFlow(SettingsPrefs.converterTargetCurrencies)

    val reverseRates = combine(
        selectedCurrency,
        amount,
        currencies,
        entriesFlow
    ) { currency, amount, targets, entries ->
        if (entries.isEmpty()) return@combine emptyList()

        // Quote prices are per one USD, so USD itself has a rate of 1.
        val selectedPerUsd = if (currency == Currency.USD) {
            1f
        } else {
            // If the base currency has no quote, nothing can be converted, so the whole list comes
            // back empty rather than partial.
            entries.find { it.code == currency.code }?.price ?: return@combine emptyList()
        }

        // Example: a base of EUR quoted at 0.9 per USD and an amount of 90 give 100 USD.
        val amountInUsd = amount / selectedPerUsd

        // A target currency without a quote is left out of the list.
        targets.mapNotNull { target ->
            val targetPerUsd = if (target == Currency.USD) {
                1f
            } else {
                entries.find { it.code == target.code }?.price ?: return@mapNotNull null
            }
            // Continuing the example, a target quoted at 1.8 per USD gives a rate of 1.8 / 0.9 = 2
            // per EUR and a converted amount of 100 × 1.8 = 180.
            val rateInBase = targetPerUsd / selectedPerUsd
            val formattedRate = formatNumber(
                value = rateInBase,
                decimals = 3,
                plusSign = false
            )
            // The rate text always describes one unit of the base currency, and its wording comes
            // from the string resource.
            val formattedFullRate =
                App.appContext.getString(
                    R.string.formatter_reverse_currency_rate,
                    1,
                    currency.code,
                    formattedRate,
                    target.code
                )
            CurrencyConverterItemData(
                targetCurrency = target,
                convertedAmount = amountInUsd * targetPerUsd,
                reverseRateText = formattedFullRate
            )
        }
    }.asLiveData()

    fun addCurrency(currency: Currency) {
        val list = currencies.value.toMutableList()
        // A currency already in the list is ignored, so each target appears at most once and
        // nothing is persisted.
        if (!list.contains(currency)) {
            list.add(currency)
            val new = list.toList()
            currencies.value = new
            SettingsPrefs.converterTargetCurrencies = new
        }
    }

    fun removeCurrency(currency: Currency) {
        val list = currencies.value.toMutableList()
        // Only the first matching entry is removed, and an absent currency leaves both the flow
        // and the prefs untouched.
        if (list.remove(currency)) {
            currencies.value = list
            SettingsPrefs.converterTargetCurrencies = list
        }
    }

    fun setAmount(value: Float) {
        // Zero or negative input is stored as 1, so -5 becomes 1 in both the flow and the prefs.
        val amountValue = if (value <= 0f) 1f else value
        amount.value = amountValue
        SettingsPrefs.converterLastBaseAmount = amountValue
    }

    fun setSelectedCurrency(newCurrency: Currency) {
        selectedCurrency.value = newCurrency
        SettingsPrefs.converterBaseCurrency = newCurrency
    }
}
