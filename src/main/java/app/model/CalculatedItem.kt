package app.model

import com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem

/**
 * Represents a metal asset with calculated values, including purchase value,
 * current value, absolute gain, and percentage gain.
 *
 * @property originalItem The original PortfolioItem containing the asset details.
 * @property purchaseValueInUsd The total value of the asset in USD at the time of purchase.
 * @property currentValueInUsd The current total value of the asset in USD.
 * @property gainAbsoluteInUsd The absolute gain or loss in USD.
 * @property gainPercent The percentage gain or loss.
 */
internal data class CalculatedItem(
    val originalItem: PortfolioItem,
    val purchaseValueInUsd: Float,
    val currentValueInUsd: Float,
    val gainAbsoluteInUsd: Float,
    val gainPercent: Float
)
