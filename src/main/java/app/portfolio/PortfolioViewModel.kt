/*
 * Builds the portfolio screen's state from four inputs: stored portfolio items, live quotes, a
 * persisted sort order and an optional metal filter. Whenever any input emits, every item becomes
 * a display row, with its current value and gain or loss computed from the quotes, and the rows
 * are then filtered by metal and sorted. The result is published through a state flow exposed as
 * LiveData. Delete and duplicate run as repository coroutines and never write the UI state
 * themselves.
 */
package app.portfolio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.support.DateUtils2
import app.support.SettingsPrefs
import app.util.formatCurrency
import app.util.formatNumber
import app.util.roundToDecimals
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs

class PortfolioViewModel : ViewModel() {

    private val itemsFlow: Flow<List<PortfolioItem>> = App.repository.portfolioItemsFlow()
    private val pricesFlow: Flow<List<QuoteLive>> = App.repository.liveQuotes()

    /**
     * The saved sort order is read once, at construction; after that, updateSortOption keeps the
     * preference and this flow in step.
     */
    private val sortOptionState = MutableStateFlow(SettingsPrefs.getPortfolioSortOption())
    /**
     * Null means no filter, so rows of every metal are shown.
     */
    private val metalFilterState = MutableStateFlow<Metal?>(null)
    private val uiStateFlow = MutableStateFlow(PortfolioUiState())

    val uiState = uiStateFlow.asLiveData()

    fun getPricesFlow(): Flow<List<QuoteLive>> = pricesFlow
    fun getItemsFlow(): Flow<List<PortfolioItem>> = itemsFlow

    val metalFilter: Metal?
        get() = metalFilterState.value

    val sortOption: PortfolioSortOrder
        get() = sortOptionState.value

    fun setMetalFilter(metal: Metal?) {
        metalFilterState.value = metal
    }

    /**
     * The choice is saved before the flow changes, so a rebuild triggered by the new value never
     * gets ahead of the stored preference.
     */
    fun updateSortOption(sortOption: PortfolioSortOrder) {
        SettingsPrefs.setPortfolioSortOption(sortOption)
        sortOptionState.value = sortOption
    }

    fun deleteItem(id: Long) {
        viewModelScope.launch {
            App.repository.deleteItem(id)
        }
    }

    fun duplicateItem(itemData: PortfolioListItemData) {
        viewModelScope.launch {
            // If the item no longer exists, the coroutine ends without inserting anything.
            val itemFromDb = App.repository.getPortfolioItem(itemData.itemId) ?: return@launch
            // id 0 makes the copy get stored as a new item
            val item = itemFromDb.copy(id = 0)
            App.repository.insertPortfolioItem(item)
        }
    }

    init {
        viewModelScope.launch {
            // combine emits only after all four flows have produced a value, so the loading state
            // stays up until both items and quotes have arrived.
            uiStateFlow.value = PortfolioUiState(isLoading = true)
            combine(
                itemsFlow,
                pricesFlow,
                sortOptionState,
                metalFilterState
            ) { items, prices, sortOption, metalFilter ->
                buildUiState(items, prices, sortOption, metalFilter)
            }.onStart {
                uiStateFlow.value = PortfolioUiState(
                    isLoading = true
                )
            }.catch { e ->
                FirebaseCrashlytics.getInstance().recordException(e)
                uiStateFlow.value = PortfolioUiState(
                    items = emptyList(),
                    isLoading = false,
                    isListEmpty = true
                )
            }.collect { uiState ->
                uiStateFlow.value = uiState
            }
        }
    }

    private fun buildUiState(
        items: List<PortfolioItem>,
        prices: List<QuoteLive>,
        sortOption: PortfolioSortOrder,
        metalFilter: Metal?
    ): PortfolioUiState {
        // A failure converting one item is reported and only that row is dropped, so the rest of
        // the list still shows and the outer catch is not reached.
        val itemDataList = items.mapNotNull { item ->
            try {
                toItemData(item, prices)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        }.filter { item ->
            metalFilter == null || item.rawMetal == metalFilter
        }

        val sortedItems = sortItems(itemDataList, sortOption)

        return PortfolioUiState(
            items = sortedItems,
            isLoading = false,
            isListEmpty = items.isEmpty() || (metalFilter != null && sortedItems.isEmpty())
        )
    }

    private fun toItemData(item: PortfolioItem, prices: List<QuoteLive>): PortfolioListItemData {
        val metalTypePurity =
            String.format(
                Locale.getDefault(),
                App.appContext.getString(R.string.format_portfolio_item_metal_type_purity),
                item.metal.readableName,
                item.purity.label
            )
        val quantityWeightDetails = String.format(
            Locale.getDefault(),
            App.appContext.getString(R.string.format_portfolio_item_quantity_weight),
            item.numberOfUnits,
            formatNumber(item.weight, 1),
            item.weightUnit.shortLabel
        )
        val purchaseDateFormatted = DateUtils2.formatMillis(item.timestamp, "yyyy-MM-dd")
        // Quotes are matched by code: the metal through its symbolOpenEx and the currency through
        // its currency code. The first match wins.
        val metalPair = prices.firstOrNull { it.code == item.metal.symbolOpenEx }
        val currencyPair = prices.firstOrNull { it.code == item.currency.code }

        val currentValueInLocalCurrency: Float
        val currentValueInUsd: Float

        // A missing or zero quote gives a value of 0 instead of dividing by zero.
        if (metalPair == null || metalPair.price == 0f ||
            currencyPair == null || currencyPair.price == 0f
        ) {
            currentValueInLocalCurrency = 0f
            currentValueInUsd = 0f
        } else {
            // w is the pure-metal weight, the stated weight scaled by the unit multiplier and the
            // purity factor; for example, 10 × 1 × 0.999 = 9.99.
            val w = item.weight * item.weightUnit.multiplier * item.purity.factor
            // The metal quote is inverted before multiplying. With a price of 0.0005, 1 / 0.0005 =
            // 2000 per unit of w, so 9.99 gives 19980 USD for one piece.
            val itemValueUsd = 1f / metalPair.price * w
            currentValueInUsd = itemValueUsd * item.numberOfUnits
            // The currency quote multiplies the USD figure; at 0.9, 19980 becomes 17982 in local
            // currency, and that is then multiplied by the number of units.
            val itemValueLocalCurrency = itemValueUsd * currencyPair.price
            currentValueInLocalCurrency = itemValueLocalCurrency * item.numberOfUnits
        }
        // purchasePrice is per unit, so it is multiplied by the count before being compared with
        // the current value.
        val purchaseValue = item.purchasePrice * item.numberOfUnits
        val valueChange = currentValueInLocalCurrency - purchaseValue

        val valueChangePercent =
            if (purchaseValue == 0f) {
                // With no purchase cost recorded, any positive current value shows as a 100% gain
                // and none as 0%.
                if (currentValueInLocalCurrency > 0f) 100f else 0f
            } else {
                (valueChange / purchaseValue * 100f).roundToDecimals(1)
            }

        // The colour follows the sign of the absolute change; for example, a purchase of 100 with
        // a value of 112.34 gives a change of 12.34, which is green and 12.3%.
        val colorRes =
            if (valueChange > 0f) R.color.app_color_green
            else if (valueChange < 0f) R.color.app_color_red
            else R.color.app_color_gray

        // Only a positive percentage gets an explicit plus sign, so zero shows bare.
        val signPercent = if (valueChangePercent > 0f) "+" else ""

        return PortfolioListItemData(
            itemId = item.id,
            itemName = item.name,
            metalTypePurity = metalTypePurity,
            quantityWeightDetails = quantityWeightDetails,
            purchaseDateFormatted = purchaseDateFormatted,
            purchasePriceFormatted = formatCurrency(purchaseValue, item.currency.code),
            currentValueFormatted = formatCurrency(currentValueInLocalCurrency, item.currency.code),
            valueChangeAbsoluteFormatted =
                when {
                    valueChange > 0f -> {
                        "+" + formatCurrency(abs(valueChange), item.currency.code)
                    }

                    else -> {
                        formatCurrency(valueChange, item.currency.code)
                    }
                },
            valueChangePercentFormatted = "($signPercent${formatNumber(valueChangePercent,1)}%)",
            valueChangeColorRes = colorRes,
            comment = item.comment.takeIf { it.isNotBlank() },
            rawTimestamp = item.timestamp,
            rawCurrentValueInUsd = currentValueInUsd,
            rawMetal = item.metal
        )
    }

    private fun sortItems(
        list: List<PortfolioListItemData>,
        sortOption: PortfolioSortOrder
    ): List<PortfolioListItemData> = when (sortOption) {
        // Names are lowercased with the default locale so that case does not affect order;
        // sortedBy is stable, so equal keys keep their conversion order.
        PortfolioSortOrder.BY_NAME_ASC -> list.sortedBy { it.itemName.lowercase(Locale.getDefault()) }
        PortfolioSortOrder.BY_NAME_DESC -> list.sortedByDescending { it.itemName.lowercase(Locale.getDefault()) }
        PortfolioSortOrder.BY_DATE_NEWEST -> list.sortedByDescending { it.rawTimestamp }
        PortfolioSortOrder.BY_DATE_OLDEST -> list.sortedBy { it.rawTimestamp }
        // Value sorts use the USD figure, so items priced in different currencies compare on one
        // basis; items without usable quotes count as 0.
        PortfolioSortOrder.BY_VALUE_HIGHEST -> list.sortedByDescending { it.rawCurrentValueInUsd }
        PortfolioSortOrder.BY_VALUE_LOWEST -> list.sortedBy { it.rawCurrentValueInUsd }
    }
}
