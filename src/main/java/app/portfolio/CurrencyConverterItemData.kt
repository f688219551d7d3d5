/*
 * Holds one conversion result: the target currency, the converted amount and its reverse-rate
 * text.
 */
package app.portfolio

import com.norvelio.silver_and_gold_price_calc.enums.Currency

data class CurrencyConverterItemData(
    val targetCurrency: Currency,
    val convertedAmount: Float,
    val reverseRateText: String,
)
