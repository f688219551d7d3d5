package app.portfolio

/**
 * Represents the UI state for the portfolio screen.
 *
 * @param items The list of pre-formatted data models for each item in the portfolio list.
 * @param isLoading True if the initial data is being loaded, false otherwise.
 * @param isListEmpty True if the portfolio has no items.
 */
data class PortfolioUiState(
    val items: List<PortfolioListItemData> = emptyList(),
    val isLoading: Boolean = true,
    val isListEmpty: Boolean = true
)
