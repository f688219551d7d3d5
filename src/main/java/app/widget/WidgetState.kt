package app.widget

import com.norvelio.silver_and_gold_price_calc.database.entity.PriceWidgetConfig
import java.util.Date

/**
 * Represents the definitive, immutable state of this widget at any given moment.
 * This is the "single source of truth" for the widget's UI.
 */
sealed interface WidgetState {

    /**
     * State when no data is available to display.
     */
    object Loading : WidgetState

    /**
     * State when an error has occurred.
     * @param message A user-friendly message or a technical error description.
     */
    data class Error(val message: String) : WidgetState

    /**
     * State containing successfully loaded widget data ready to be displayed.
     * @param price The calculated metal price to display.
     * @param lastUpdated The timestamp of the last successful data update.
     * @param config The widget's configuration settings.
     */
    data class Success(
        val price: Float,
        val lastUpdated: Date,
        val config: PriceWidgetConfig
    ) : WidgetState
}
