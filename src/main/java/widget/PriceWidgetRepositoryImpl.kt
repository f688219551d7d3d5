/*
 * Implements the repository by passing each call straight to one of four DAOs, covering live
 * quotes, history quotes, portfolio items and widget configurations. Nothing is cached, mapped or
 * checked here. Results, Flows and exceptions are exactly what the DAO calls give, including their
 * handling of duplicates and missing rows.
 */
package widget

import app.portfolio.dao.HistoryQuoteDao
import app.portfolio.dao.LiveQuoteDao
import app.portfolio.dao.PortfolioDao
import app.portfolio.dao.PriceWidgetConfigDao
import com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem
import com.norvelio.silver_and_gold_price_calc.database.entity.PriceWidgetConfig
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteHistory
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive

/**
 * Mind the field names: priceDao is the history quote DAO and settingsDao holds the widget
 * configurations.
 */
class PriceWidgetRepositoryImpl(
    private val rateDao: LiveQuoteDao,
    private val priceDao: HistoryQuoteDao,
    private val portfolioDao: PortfolioDao,
    private val settingsDao: PriceWidgetConfigDao
) : PriceWidgetRepository {

    override suspend fun saveLatestRates(rates: List<QuoteLive>) = rateDao.insertAll(rates)

    override suspend fun saveHistoryRates(rates: List<QuoteHistory>) = priceDao.insertAll(rates)

    /**
     * The block body gives the Unit result the interface declares, whatever deleteBefore itself
     * returns; the same holds for deleteItem and deleteConfig.
     */
    override suspend fun deleteRatesBefore(cutoffDate: String) {
        priceDao.deleteBefore(cutoffDate)
    }

    override fun liveQuotes() = rateDao.getAll()

    override fun historyQuotes() = priceDao.getAll()

    override fun portfolioItemsFlow() = portfolioDao.getAll()

    override suspend fun getPortfolioItem(id: Long) = portfolioDao.getById(id)

    /**
     * The Long result is whatever portfolioDao.insert returns, passed through unchanged.
     */
    override suspend fun insertPortfolioItem(item: PortfolioItem) = portfolioDao.insert(item)

    override suspend fun updatePortfolioItem(item: PortfolioItem) = portfolioDao.update(item)

    override suspend fun deleteItem(id: Long) {
        portfolioDao.deleteById(id)
    }

    override suspend fun getConfig(widgetId: Int) = settingsDao.getByWidgetId(widgetId)

    override suspend fun getAll() = settingsDao.getAll()

    override suspend fun saveConfig(config: PriceWidgetConfig) = settingsDao.upsert(config)

    override suspend fun deleteConfig(widgetId: Int) {
        settingsDao.deleteByWidgetId(widgetId)
    }
}
