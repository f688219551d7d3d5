/*
 * Holds one purity label's price in a given currency.
 */
package app.model

import com.norvelio.silver_and_gold_price_calc.enums.Currency

data class PurityPrice(
    val label: String,
    val price: Float,
    val currency: Currency,
)
