package app.portfolio

/**
 * All fields are display-ready strings except gainColor.
 */
data class PortfolioPerformanceUiModel(
    val index: String,
    val name: String,
    val purchaseDate: String,
    val gain: String,
    val gainColor: Int // Color used for the gain text
)
