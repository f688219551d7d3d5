/*
 * Holds one metal's share of the portfolio for display; most fields are preformatted strings,
 * while percentageValue keeps the raw number and gainColor is an Int.
 */
package app.portfolio

import com.norvelio.silver_and_gold_price_calc.enums.Metal

data class PortfolioCompositionUiModel(
    val metal: Metal,
    val percentage: String,
    val percentageValue: Float,
    val currentValue: String,
    val purchaseCost: String,
    val gain: String,
    val gainColor: Int,

    val totalWeight: String,
    val averagePurchasePrice: String,
    val numberOfItems: String
)
