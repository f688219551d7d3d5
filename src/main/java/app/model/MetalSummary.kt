package app.model

import app.galsadex.PriceEntry
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal

/**
 * One metal's price in a currency and weight unit. change is the price now minus the price at the
 * last history point, so a rise is positive; chartData ends with today's live point.
 */
data class MetalSummary(
    val metal: Metal,
    val price: Float,
    val change: Float,
    val currency: Currency,
    val chartData: List<PriceEntry>
)
