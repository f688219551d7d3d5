package app.portfolio

import com.norvelio.silver_and_gold_price_calc.enums.Metal

/**
 * A UI-specific data model for a portfolio item, with all values pre-formatted for display.
 *
 * @param itemId The unique identifier of the portfolio item.
 * @param itemName The name of the item.
 * @param metalTypePurity A combination of metal type and purity.
 * @param quantityWeightDetails Quantity and weight combined.
 * @param purchaseDateFormatted The purchase date, pre-formatted.
 * @param purchasePriceFormatted The purchase price, pre-formatted as a currency string.
 * @param currentValueFormatted The current calculated value, pre-formatted.
 * @param valueChangeAbsoluteFormatted The absolute change in value, pre-formatted.
 * @param valueChangePercentFormatted The percentage change in value, pre-formatted.
 * @param valueChangeColorRes The color resource for the positive/negative text.
 * @param comment The optional user comment, or null if none.
 */
data class PortfolioListItemData(
    val itemId: Long,
    val itemName: String,
    val metalTypePurity: String,
    val quantityWeightDetails: String,
    val purchaseDateFormatted: String,
    val purchasePriceFormatted: String,
    val currentValueFormatted: String,
    val valueChangeAbsoluteFormatted: String,
    val valueChangePercentFormatted: String,

    val valueChangeColorRes: Int,

    val comment: String?,

    // Raw, unformatted data
    val rawTimestamp: Long,
    val rawCurrentValueInUsd: Float,
    val rawMetal: Metal
)
