package app.model

import app.portfolio.PortfolioCompositionUiModel
import app.portfolio.PortfolioPerformanceUiModel

/**
 * State of the portfolio overview. isUnlocked is the premium flag the host activity passed to
 * setSampleMode: when false, the composition and performance lists hold the sample portfolio.
 */
data class PortfolioState(
    val isListEmpty: Boolean = true,
    val isLoading: Boolean = false,
    val isUnlocked: Boolean = false,
    val overallStats: PortfolioOverallStatsUiModel? = null,
    val compositionData: List<PortfolioCompositionUiModel>? = null,
    val performanceData: List<PortfolioPerformanceUiModel>? = null
)
