/*
 * Declares the data operations the app uses: storing and reading live and history quotes, pruning
 * old history, portfolio item reads and writes, and per-widget configurations. Suspend members are
 * one-off reads and writes. The Flow members return streams that callers collect for the current
 * rows.
 */
package widget

import com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem
import com.norvelio.silver_and_gold_price_calc.database.entity.PriceWidgetConfig
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteHistory
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive
import kotlinx.coroutines.flow.Flow

/**
 * The app's one entry to its database: quotes, portfolio items and widget configurations.
 */
interface PriceWidgetRepository {

    suspend fun saveLatestRates(rates: List<QuoteLive>)

    suspend fun saveHistoryRates(rates: List<QuoteHistory>)

    /** cutoffDate is ISO yyyy-MM-dd text, the form history rows store. */
    suspend fun deleteRatesBefore(cutoffDate: String)

    fun liveQuotes(): Flow<List<QuoteLive>>

    fun historyQuotes(): Flow<List<QuoteHistory>>

    fun portfolioItemsFlow(): Flow<List<PortfolioItem>>

    /**
     * Nullable, so callers must handle an id that matches no portfolio item.
     */
    suspend fun getPortfolioItem(id: Long): PortfolioItem?

    suspend fun insertPortfolioItem(item: PortfolioItem): Long

    suspend fun updatePortfolioItem(item: PortfolioItem)

    suspend fun deleteItem(id: Long)

    /**
     * Nullable, so callers must handle a widget that has no saved configuration.
     */
    suspend fun getConfig(widgetId: Int): PriceWidgetConfig?

    suspend fun getAll(): List<PriceWidgetConfig>

    suspend fun saveConfig(config: PriceWidgetConfig)

    suspend fun deleteConfig(widgetId: Int)
}
