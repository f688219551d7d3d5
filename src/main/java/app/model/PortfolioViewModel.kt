/*
 * Builds the portfolio screen's UI state from stored portfolio items and live quotes.
 * buildItemSummary first values each item in USD. buildTotals, buildMetalSummaries and
 * buildTopHoldings then convert those USD figures into the display currency and format them as
 * text. Currency, weight unit and sort option are held in MutableStateFlows seeded from
 * SettingsPrefs, merged into settingsFlow, and combined with the sample-mode flag and the
 * repository flows, so any change recomputes summaryLiveData. The setters only push values into
 * these flows, and only setOption also saves its choice.
 */
package app.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.portfolio.PortfolioCompositionUiModel
import app.portfolio.PortfolioPerformanceUiModel
import app.support.DateUtils2
import app.support.SettingsPrefs
import app.util.formatCurrency
import app.util.formatNumber
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive
import com.norvelio.silver_and_gold_price_calc.database.entity.SamplePortfolioJsonItem
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import java.util.Locale

/**
 * ViewModel that combines portfolio items, live quotes and user preferences
 * and calculates values, percentages, and sorting.
 */
class PortfolioViewModel : ViewModel() {

    private val repository = App.repository
    /**
     * Holds the Boolean that summaryLiveData reads as withSamples; it decides whose items feed the
     * composition and performance lists and is also passed on as isUnlocked.
     */
    private val sampleModeFlow = MutableStateFlow(SampleMode.getDefault())

    // UI States setup
    private val currencyFlow = MutableStateFlow(SettingsPrefs.getPortfolioOverviewDefaultCurrency())
    /**
     * Each LiveData mirrors its flow so the UI can observe the current selection without
     * collecting flows itself.
     */
    val currencyLiveData = currencyFlow.asLiveData()

    private val unitFlow = MutableStateFlow(SettingsPrefs.getPortfolioOverviewDefaultWeightUnit())
    val unitLiveData = unitFlow.asLiveData()

    private val optionFlow = MutableStateFlow(SettingsPrefs.getPortfolioAssetPerformanceSortOption())
    val optionLiveData = optionFlow.asLiveData()

    /**
     * Updates the sorting/display mode and persists the choice.
     */
    fun setOption(newOption: SortOption) {
        // The choice is persisted before it is emitted, so a recomputation triggered by the new
        // value already matches the stored setting.
        SettingsPrefs.setPortfolioAssetPerformanceSortOption(newOption)
        optionFlow.value = newOption
    }

    /**
     * Updates the selected display currency.
     */
    fun setCurrency(currency: Currency) {
        // Not written to SettingsPrefs, so a new ViewModel instance starts again from the stored
        // default currency.
        currencyFlow.value = currency
    }

    /**
     * Updates the preferred weight unit.
     */
    fun setUnit(units: WeightUnit) {
        unitFlow.value = units
    }

    /**
     * Calculates metal distribution, precious metal summaries, and average purchase prices
     * grouped by metal type.
     *
     * @param calculatedPortfolioList Pre-calculated summary list.
     * @param displayCurrency User's active currency.
     * @param displayUnit User's preferred weight unit.
     * @param quotes Current market quotes.
     * @return List of formatted structures for UI display.
     */
    private fun buildMetalSummaries(
        calculatedPortfolioList: List<CalculatedItem>,
        displayCurrency: Currency,
        displayUnit: WeightUnit,
        quotes: List<QuoteLive>
    ): List<PortfolioCompositionUiModel> {
        // The display currency's quote is read as units per USD; if it is missing, the rate 1.0
        // leaves the amounts as USD figures under the display currency's code.
        val exchangeRate = quotes.find { it.code == displayCurrency.code }?.price ?: 1.0f
        val totalCurrentUsd = calculatedPortfolioList.sumOf { it.currentValueInUsd.toDouble() }.toFloat()

        // Items are grouped by metal, and the groups are finally ordered by the metal enum's
        // declaration order rather than by value.
        return calculatedPortfolioList.groupBy { it.originalItem.metal }.map { (metal, items) ->
            val metalCurrentUsd = items.sumOf { it.currentValueInUsd.toDouble() }.toFloat()
            val metalPurchaseUsd = items.sumOf { it.purchaseValueInUsd.toDouble() }.toFloat()
            val diffUsd = metalCurrentUsd - metalPurchaseUsd
            // The zero guard keeps a metal with no purchase cost at 0% instead of dividing by
            // zero.
            val percent = if (metalPurchaseUsd == 0f) 0f else diffUsd / metalPurchaseUsd * 100f

            // Weights are brought to a common base through each item's unit multiplier and then
            // into the display unit. For example, with multipliers 1000 and 1, two units of weight
            // 0.5 give 1000 display units. Purity is not applied here.
            val totalWeightInDisplayUnit = items.sumOf {
                (it.originalItem.weight * it.originalItem.weightUnit.multiplier * it.originalItem.numberOfUnits / displayUnit.multiplier).toDouble()
            }.toFloat()

            // Average price is purchase cost in the display currency per display unit: 900 USD at
            // rate 0.9 over 10 units gives 81 per unit.
            val averagePurchasePrice = if (totalWeightInDisplayUnit > 0) {
                (metalPurchaseUsd * exchangeRate) / totalWeightInDisplayUnit
            } else 0f

            val localDiff = diffUsd * exchangeRate
            val diffAmount = when {
                // Only positive differences get an explicit plus; zero and negative values are
                // left as the formatter renders them.
                localDiff > 0 -> "+${formatCurrency(localDiff, displayCurrency.code)}"
                else -> formatCurrency(localDiff, displayCurrency.code)
            }
            val diffPercent = when {
                percent > 0 -> "+${formatNumber(percent, 2)}%"
                else -> "${formatNumber(percent, 2)}%"
            }

            // The percentage is this metal's share of the total current value across all groups,
            // so the shares add up to about 100.
            PortfolioCompositionUiModel(
                metal = metal,
                percentage = "${formatNumber(metalCurrentUsd / totalCurrentUsd * 100, 1)}%",
                percentageValue = (metalCurrentUsd / totalCurrentUsd * 100),
                currentValue = formatCurrency(metalCurrentUsd * exchangeRate, displayCurrency.code),
                purchaseCost = formatCurrency(metalPurchaseUsd * exchangeRate, displayCurrency.code),
                gain = String.format(Locale.getDefault(), "%s (%s)", diffAmount, diffPercent),
                gainColor = if (diffUsd > 0) R.color.app_color_green else R.color.app_color_red,
                totalWeight = "${formatNumber(totalWeightInDisplayUnit, 2)} ${displayUnit.shortLabel}",
                averagePurchasePrice = "${formatCurrency(averagePurchasePrice, displayCurrency.code)} / ${displayUnit.shortLabel}",
                numberOfItems = items.size.toString()
            )
        }.sortedBy { it.metal.ordinal }
    }

    /**
     * Transforms raw database portfolio entries into calculated item summaries
     * using live-market quotes. Returns null when a needed quote is missing or zero.
     */
    private fun buildItemSummary(
        item: PortfolioItem,
        quotes: List<QuoteLive>
    ): CalculatedItem? {
        // A missing metal or currency quote drops the item, and it is then left out of every total
        // and list.
        val metalPerUsd = quotes.find { it.code == item.metal.symbolOpenEx }?.price ?: return null
        val currencyPerUsd = quotes.find { it.code == item.currency.code }?.price ?: return null
        if (metalPerUsd == 0f || currencyPerUsd == 0f) return null

        // The metal quote is read as metal units per USD, so its inverse is USD per unit. The
        // weight is scaled by unit multiplier, purity and count: a quote of 0.04 with two full
        // units of weight 1 and multiplier 1 gives 50 USD.
        val currentValueUsd =
            1f / metalPerUsd * (item.weight * item.weightUnit.multiplier * item.purity.factor * item.numberOfUnits)
        // purchasePrice is per unit in the item's own currency. For example, 20 × 2 at 0.9 per USD
        // gives about 44.44 USD, so the item above gains about 5.56 USD, or 12.5%.
        val purchaseValueUsd = (item.purchasePrice * item.numberOfUnits) / currencyPerUsd
        val gainAbsUsd = currentValueUsd - purchaseValueUsd
        val gainPercent = if (purchaseValueUsd != 0f) (gainAbsUsd / purchaseValueUsd) * 100f else 0f

        return CalculatedItem(item, purchaseValueUsd, currentValueUsd, gainAbsUsd, gainPercent)
    }

    /**
     * Aggregates global dashboard calculations—total current values, base cost basis
     * accumulations, and net ROI profit metrics.
     */
    private fun buildTotals(
        calculatedPortfolioList: List<CalculatedItem>,
        displayCurrency: Currency,
        quotes: List<QuoteLive>
    ): PortfolioOverallStatsUiModel {
        // The same 1.0 fallback as the other builders applies when the display currency has no
        // quote.
        val selectedRate = quotes.find { it.code == displayCurrency.code }?.price ?: 1.0f
        val currentUsd = calculatedPortfolioList.sumOf { it.currentValueInUsd.toDouble() }.toFloat()
        val purchaseUsd = calculatedPortfolioList.sumOf { it.purchaseValueInUsd.toDouble() }.toFloat()
        val diffUsd = currentUsd - purchaseUsd
        val diffPercent = if (purchaseUsd == 0f) 0f else diffUsd / purchaseUsd * 100f

        // Here only the percent gets a plus prefix; the amount is formatted as is.
        val diffAmount = formatCurrency(diffUsd * selectedRate, displayCurrency.code)
        val diffPercentText = when {
            diffPercent > 0 -> "+${formatNumber(diffPercent, 2)}%"
            else -> "${formatNumber(diffPercent, 2)}%"
        }

        return PortfolioOverallStatsUiModel(
            currentValue = formatCurrency(currentUsd * selectedRate, displayCurrency.code),
            purchaseCost = formatCurrency(purchaseUsd * selectedRate, displayCurrency.code),
            gain = String.format(Locale.getDefault(), "%s (%s)", diffAmount, diffPercentText),
            gainColor = if (diffUsd > 0) R.color.app_color_green else R.color.app_color_red
        )
    }

    /**
     * Sorts and formats the top 10 performing asset entries according to the user's preferred sorting criteria.
     */
    private fun buildTopHoldings(
        calculatedPortfolioList: List<CalculatedItem>,
        displayCurrency: Currency,
        option: SortOption,
        quotes: List<QuoteLive>
    ): List<PortfolioPerformanceUiModel> {
        val selectedRate = quotes.find { it.code == displayCurrency.code }?.price ?: 1.0f

        // The sort runs on USD gains, which orders the same way as converted amounts because one
        // positive rate is applied to all. take(10) keeps at most ten entries, or fewer when the
        // list is shorter.
        val sortedItems = when (option) {
            SortOption.HIGHEST_AMOUNT -> calculatedPortfolioList.sortedByDescending { it.gainAbsoluteInUsd }
            SortOption.LOWEST_AMOUNT -> calculatedPortfolioList.sortedBy { it.gainAbsoluteInUsd }
            SortOption.HIGHEST_PERCENT -> calculatedPortfolioList.sortedByDescending { it.gainPercent }
            SortOption.LOWEST_PERCENT -> calculatedPortfolioList.sortedBy { it.gainPercent }
        }.take(10)

        return sortedItems.mapIndexed { index, item ->
            val diffAmount = item.gainAbsoluteInUsd * selectedRate
            val diffAmountText = when {
                diffAmount > 0 -> "+${formatCurrency(diffAmount, displayCurrency.code)}"
                else -> formatCurrency(diffAmount, displayCurrency.code)
            }
            val diffPercentText = when {
                item.gainPercent > 0 -> "+${formatNumber(item.gainPercent, 2)}%"
                else -> "${formatNumber(item.gainPercent, 2)}%"
            }

            PortfolioPerformanceUiModel(
                index = String.format(Locale.getDefault(), "%d. ", index + 1),
                name = item.originalItem.name,
                purchaseDate = DateUtils2.formatMillis(item.originalItem.timestamp, "yyyy-MM-dd"),
                gain = String.format(Locale.getDefault(), "%s (%s)", diffAmountText, diffPercentText),
                gainColor = if (item.gainAbsoluteInUsd > 0) R.color.app_color_green else R.color.app_color_red
            )
        }
    }

    /**
     * This must be declared above summaryLiveData, because property initializers run in order and
     * the combine below reads it during construction.
     */
    private val settingsFlow =
        combine(currencyFlow, unitFlow, optionFlow) { currency, unit, option ->
            UserSettings(currency, unit, option)
        }

    /**
     * Combines database entries, price quotes, sample data flags, and user preferences
     * to drive the portfolio UI state stream.
     */
    val summaryLiveData: LiveData<PortfolioState> = combine(
        sampleModeFlow,
        repository.portfolioItemsFlow(),
        repository.liveQuotes(),
        settingsFlow,
        { withSamples, items, quotes, (currency, unit, option) ->
            // Without quotes nothing can be valued
            if (quotes.isEmpty()) {
                // With no quotes nothing can be valued, so the screen is marked empty and the
                // other fields keep PortfolioState's defaults.
                return@combine PortfolioState(
                    isListEmpty = true,
                    isUnlocked = withSamples
                )
            }

            // Items lacking a usable quote are silently dropped, so the totals can cover fewer
            // items than the stored list, while isListEmpty below still checks the raw list.
            val calculatedUserItems = items.mapNotNull { item ->
                buildItemSummary(item, quotes)
            }

            // If no item could be valued, placeholder totals are built instead of calling
            // buildTotals.
            val totals = if (calculatedUserItems.isNotEmpty()) {
                buildTotals(calculatedUserItems, currency, quotes)
            } else {
                val totalPurchaseText = formatCurrency(0f, currency.code)

                // The arguments are passed by position in the order current value, purchase cost,
                // gain, colour, and the gray colour marks the neutral state.
                PortfolioOverallStatsUiModel(
                    totalPurchaseText,
                    totalPurchaseText,
                    String.format(Locale.getDefault(), "%s (%s)", totalPurchaseText, "0.00%"),
                    R.color.app_color_gray
                )
            }

            val metalSummaryList: List<PortfolioCompositionUiModel>
            val topHoldings: List<PortfolioPerformanceUiModel>

            // When withSamples is true, the composition and performance lists use the user's
            // valued items. When it is false, they use the bundled sample items. The totals always
            // come from the user's items.
            if (withSamples) {
                metalSummaryList = buildMetalSummaries(calculatedUserItems, currency, unit, quotes)
                topHoldings = buildTopHoldings(calculatedUserItems, currency, option, quotes)
            } else {
                val calculatedSampleItems =
                    SamplePortfolioJsonItem.getSampleData(App.instance)
                        .mapNotNull { buildItemSummary(it, quotes) }
                metalSummaryList =
                    buildMetalSummaries(calculatedSampleItems, currency, unit, quotes)
                topHoldings = buildTopHoldings(calculatedSampleItems, currency, option, quotes)
            }

            // Assemble the final UI state
            PortfolioState(
                isListEmpty = items.isEmpty(),
                overallStats = totals,
                compositionData = metalSummaryList,
                performanceData = topHoldings,
                isUnlocked = withSamples
            )
        }
    ).asLiveData(viewModelScope.coroutineContext)

    /**
     * A new value makes the combine above emit again, switching the lists between user and sample
     * items.
     */
    fun setSampleMode(value: Boolean) {
        sampleModeFlow.value = value
    }
}
