package app.widget

import android.content.Context
import androidx.datastore.core.DataStore
import app.model.PremiumStatus
import com.norvelio.silver_and_gold_price_calc.core.App
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * A custom, read-only [DataStore] that reads data for a single widget.
 * This is used to bridge our existing data sources with
 * Glance's state management system.
 */
class WidgetConfigDataStore(
    private val context: Context,
    private val widgetId: Int
) : DataStore<WidgetState> {

    /**
     * Each collector triggers one loadState call and gets a single value, with no later updates.
     */
    override val data: Flow<WidgetState> = flow {
        emit(loadState())
    }

    override suspend fun updateData(transform: suspend (t: WidgetState) -> WidgetState): WidgetState {
        throw NotImplementedError("This is a read-only DataStore.")
    }

    private suspend fun loadState(): WidgetState {
        val repository = App.repository
        // Non-premium users stay in Loading, checked before any config lookup.
        if (!PremiumStatus.isPremium()) {
            return WidgetState.Loading
        }
        val widgetConfig = repository.getConfig(widgetId)
            ?: return WidgetState.Error("Widget (ID: $widgetId) not configured.")

        val quotes = repository.liveQuotes()
            .first()

        // With no quotes at all there is no price yet, the same Error as a missing rate below.
        if (quotes.isEmpty()) {
            return WidgetState.Error("Rates not found for ${widgetConfig.metal.symbolOpenEx}/${widgetConfig.currency.code}")
        }

        val metalRate =
            quotes.firstOrNull { it.code == widgetConfig.metal.symbolOpenEx }?.price ?: 0f

        val currencyRate =
            quotes.firstOrNull { it.code == widgetConfig.currency.code }?.price ?: 0f
        // The timestamp is taken as seconds and multiplied by 1000 below for Date.
        val lastUpdated = quotes.lastOrNull()?.timestamp ?: 0L

        // A missing rate of either kind gives an Error, which also keeps metalRate from being a
        // zero divisor below.
        if (metalRate == 0f || currencyRate == 0f) {
            return WidgetState.Error("Rates not found for ${widgetConfig.metal.symbolOpenEx}/${widgetConfig.currency.code}")
        }

        // Currency rate 0.9 over metal rate 0.0005 gives 1800; with multiplier 1 and purity 0.999
        // the price is 1798.2.
        val metalPrice = currencyRate * (1 / metalRate) *
                widgetConfig.weightUnit.multiplier *
                widgetConfig.purity.factor
        return WidgetState.Success(
            price = metalPrice,
            lastUpdated = Date(lastUpdated * 1000),
            config = widgetConfig
        )
    }
}
