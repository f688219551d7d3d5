/*
 * Carries preformatted portfolio value, cost and gain text, plus an Int color for the gain.
 */
package app.model

data class PortfolioOverallStatsUiModel(
    val currentValue: String,
    val purchaseCost: String,
    val gain: String,
    val gainColor: Int
)
