/*
 * Persists the app's user settings in the default SharedPreferences, exposing each one as a typed
 * property or as a getter and setter pair, grouped by screen. Enum-like values are stored in a
 * primitive form (code, id, key, multiplier, seconds or decimal places) and rebuilt through the
 * matching lookup on every read, so nothing is cached here. init must run first, because it sets
 * both lateinit fields, and any read or write before it throws
 * UninitializedPropertyAccessException. All writes go through the one shared Editor and call
 * apply.
 */
package app.support

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.chart.ChartPeriod
import app.model.SortOption
import app.portfolio.PortfolioSortOrder
import app.galsadex.NewsLanguage
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.PricePrecision
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit

object SettingsPrefs {

    /**
     * Instance of SharedPreferences and Editor
     */
    private lateinit var sharedPrefs: SharedPreferences
    /**
     * Created once in init and reused by every setter. apply updates the in-memory preferences at
     * once and writes them to disk in the background.
     */
    private lateinit var sharedEditor: SharedPreferences.Editor

    // Maximum number of remembered recent currencies
    private const val MAX_SIZE = 4

    var isBiometricAuthEnabled: Boolean
        get() = sharedPrefs.getBoolean("biometricAuthEnabled", false)
        set(enabled) {
            sharedEditor.putBoolean("biometricAuthEnabled", enabled).apply()
        }

    /**
     * Only read here; setNavDrawerDiscovered writes the same key.
     */
    fun isNavDrawerDiscovered(): Boolean {
        return sharedPrefs.getBoolean("isNavDrawerDiscovered", false)
    }

    var isOnboardingCompleted: Boolean
        get() = sharedPrefs.getBoolean("isOnboardingCompleted", false)
        set(completed) {
            sharedEditor.putBoolean("isOnboardingCompleted", completed).apply()
        }

    // Price Calculator

    var priceCalculatorMetal: Metal
        get() {
            // getString returns a nullable platform value, so the !! relies on the GOLD default
            // when nothing is stored.
            val code = sharedPrefs.getString("priceCalculatorMetal", Metal.GOLD.symbolOpenEx)
            return Metal.fromSymbol(code!!)
        }
        set(value) {
            // Stored as symbolOpenEx, which the getter turns back into a Metal with
            // fromSymbol.
            sharedEditor.putString("priceCalculatorMetal", value.symbolOpenEx).apply()
        }

    var priceCalculatorPurity: Purity
        get() {
            val id = sharedPrefs.getString("priceCalculatorPurity", Purity.GOLD_999.id)
            return Purity.fromId(id)
        }
        set(value) {
            sharedEditor.putString("priceCalculatorPurity", value.id).apply()
        }

    var priceCalculatorWeightUnit: WeightUnit
        get() {
            // A weight unit is stored as its multiplier Float, and fromFloat maps that number back
            // to a unit. The key is "priceCalculatorWeightUnits", which differs from the property
            // name.
            val multiplier = sharedPrefs.getFloat("priceCalculatorWeightUnits", WeightUnit.TROY_OUNCE.multiplier)
            return WeightUnit.fromFloat(multiplier)
        }
        set(value) {
            sharedEditor.putFloat("priceCalculatorWeightUnits", value.multiplier).apply()
        }

    var priceCalculatorCurrency: Currency
        get() {
            // Falls back to "USD" both when the key is missing and when a null string is returned.
            val code = sharedPrefs.getString("priceCalculatorCurrency", "USD") ?: "USD"
            return Currency.fromCode(code)
        }
        set(value) {
            sharedEditor.putString("priceCalculatorCurrency", value.code).apply()
        }

    var priceCalculatorLastWeightValue: Float
        get() {
            // With no stored value, the calculator starts at a weight of 1.
            return sharedPrefs.getFloat("priceCalculatorLastWeightValue", 1f)
        }
        set(weight) {
            sharedEditor.putFloat("priceCalculatorLastWeightValue", weight).apply()
        }

    var priceCalculatorMarkup: Float
        get() {
            // With no stored value, the markup is 0.
            return sharedPrefs.getFloat("priceCalculatorMarkup", 0f)
        }
        set(markup) {
            sharedEditor.putFloat("priceCalculatorMarkup", markup).apply()
        }

    var pricePrecision: PricePrecision
        get() {
            // Stored as the number of decimal places, with TWO_DIGITS as the default.
            val stored = sharedPrefs.getInt("pricePrecision", PricePrecision.TWO_DIGITS.decimalPlaces)
            return PricePrecision.fromDecimalPlaces(stored)
        }
        set(value) {
            sharedEditor.putInt("pricePrecision", value.decimalPlaces).apply()
        }

    // Metal Prices

    fun setLastFragment(fragment: Int) {
        // getLastFragment reads this key and returns 1 when it has never been set.
        sharedEditor.putInt("lastFragment", fragment)
        sharedEditor.apply()
    }

    var lastApiRequestTimestamp: Long
        get() {
            // 0 means no successful request has been recorded yet.
            return sharedPrefs.getLong("lastSuccessfulApiRequestTimestampMs", 0L)
        }
        set(timestampMs) {
            sharedEditor.putLong("lastSuccessfulApiRequestTimestampMs", timestampMs).apply()
        }

    var metalPricesCurrency: Currency
        get() {
            val code = sharedPrefs.getString("metalPricesCurrency", "USD")
            return Currency.fromCode(code ?: "USD")
        }
        set(value) {
            sharedEditor.putString("metalPricesCurrency", value.code).apply()
        }

    var metalPricesWeightUnit: WeightUnit
        get() {
            val multiplier = sharedPrefs.getFloat("metalPricesWeightUnits", WeightUnit.TROY_OUNCE.multiplier)
            return WeightUnit.fromFloat(multiplier)
        }
        set(value) {
            sharedEditor.putFloat("metalPricesWeightUnits", value.multiplier).apply()
        }

    var chartPeriodHistory: ChartPeriod
        get() {
            // With no stored value, the default is the one-month period, saved as seconds.
            val seconds = sharedPrefs.getLong("lastSelectedChartPeriodHistory", ChartPeriod.PERIOD_1M.toSeconds())
            return ChartPeriod.fromSeconds(seconds)
        }
        set(period) {
            // The period is saved as its length in seconds and rebuilt with fromSeconds.
            sharedEditor.putLong("lastSelectedChartPeriodHistory", period.toSeconds()).apply()
        }

    var chartPeriodGoldSilverRatio: ChartPeriod
        get() {
            // Uses its own key, so the ratio chart keeps a period separate from
            // chartPeriodHistory.
            val seconds = sharedPrefs.getLong("lastSelectedChartPeriodGoldSilverRation", ChartPeriod.PERIOD_1M.toSeconds())
            return ChartPeriod.fromSeconds(seconds)
        }
        set(period) {
            sharedEditor.putLong("lastSelectedChartPeriodGoldSilverRation", period.toSeconds()).apply()
        }

    fun getLastFragment(): Int {
        return sharedPrefs.getInt("lastFragment", 1)
    }

    // Portfolio

    fun setPortfolioAssetPerformanceSortOption(value: SortOption) {
        // Stored by the option's key. getPortfolioAssetPerformanceSortOption turns it back into an
        // option through fromKey.
        sharedEditor.putString("portfolioAssetPerformanceSortOption", value.key).apply()
    }

    fun setPortfolioOverviewDefaultCurrency(value: Currency) {
        sharedEditor.putString("portfolioOverviewDefaultCurrency", value.code).apply()
    }

    fun setPortfolioOverviewDefaultWeightUnit(value: WeightUnit) {
        sharedEditor.putFloat("portfolioOverviewDefaultWeightUnit", value.multiplier).apply()
    }

    fun setPortfolioSortOption(value: PortfolioSortOrder) {
        sharedEditor.putString("portfolioSortOption", value.key).apply()
    }

    fun getPortfolioAssetPerformanceSortOption(): SortOption {
        val key = sharedPrefs.getString(
            "portfolioAssetPerformanceSortOption",
            SortOption.getDefault().key
        )
        // SortOption.getDefault() is passed both as the stored default and as the fromKey
        // fallback.
        return SortOption.fromKey(key, SortOption.getDefault())
    }

    var portfolioItemDefaultCurrency: Currency
        get() {
            // These keys are separate from the portfolioOverview ones, so items and the overview
            // can default to different currencies.
            val code = sharedPrefs.getString("portfolioItemDefaultCurrency", Currency.USD.code)
            return Currency.fromCode(code ?: Currency.USD.code)
        }
        set(value) {
            sharedEditor.putString("portfolioItemDefaultCurrency", value.code).apply()
        }

    var portfolioItemDefaultWeightUnit: WeightUnit
        get() {
            val multiplier = sharedPrefs.getFloat("portfolioItemDefaultWeightUnit", WeightUnit.TROY_OUNCE.multiplier)
            return WeightUnit.fromFloat(multiplier)
        }
        set(value) {
            sharedEditor.putFloat("portfolioItemDefaultWeightUnit", value.multiplier).apply()
        }

    fun getPortfolioOverviewDefaultCurrency(): Currency {
        val code = sharedPrefs.getString("portfolioOverviewDefaultCurrency", Currency.USD.code)
        return Currency.fromCode(code ?: Currency.USD.code)
    }

    fun getPortfolioOverviewDefaultWeightUnit(): WeightUnit {
        val multiplier = sharedPrefs.getFloat("portfolioOverviewDefaultWeightUnit", WeightUnit.TROY_OUNCE.multiplier)
        return WeightUnit.fromFloat(multiplier)
    }

    fun getPortfolioSortOption(): PortfolioSortOrder {
        val key = sharedPrefs.getString(
            "portfolioSortOption",
            PortfolioSortOrder.BY_DATE_NEWEST.key
        )
        // BY_DATE_NEWEST is passed both as the default when nothing is stored and as the fromKey
        // fallback.
        return PortfolioSortOrder.fromKey(key, PortfolioSortOrder.BY_DATE_NEWEST)
    }

    // Gold&Silver Price News
    var newsLanguage: NewsLanguage
        get() {
            // The language is stored as an Int code, with EN as the default.
            return NewsLanguage.fromCode(
                sharedPrefs.getInt(
                    "newsLanguage",
                    NewsLanguage.EN.code
                )
            )
        }
        set(newsLanguage) {
            sharedEditor.putInt("newsLanguage", newsLanguage.code)
            sharedEditor.apply()
        }

    val recentCurrencies: List<String>
        get() {
            val raw = sharedPrefs.getString("recentCurrenciesList", "") ?: ""
            // A blank string gives an empty list, because splitting "" would give one empty entry.
            // Codes are joined with commas, so a code must not contain a comma.
            return if (raw.isBlank()) emptyList() else raw.split(",")
        }

    /**
     * Moves code to the end, so the newest currency is last, then drops the oldest entries from
     * the front until only MAX_SIZE remain. For example, [USD, EUR, GBP, CHF] plus JPY becomes
     * [EUR, GBP, CHF, JPY], and [USD, EUR, GBP] plus EUR becomes [USD, GBP, EUR].
     */
    fun addRecentCurrency(code: String) {
        val current = recentCurrencies.toMutableList()
        current.remove(code)
        current.add(code)

        while (current.size > MAX_SIZE) {
            current.removeAt(0)
        }

        sharedEditor.putString("recentCurrenciesList", current.joinToString(","))
        sharedEditor.apply()
    }

    fun init(context: Context) {
        // Must be called before any other member. It also creates the single Editor that every
        // setter shares.
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        sharedEditor = sharedPrefs.edit()
    }

    fun setNavDrawerDiscovered(discovered: Boolean) {
        sharedEditor.putBoolean("isNavDrawerDiscovered", discovered)
        sharedEditor.apply()
    }

    var converterBaseCurrency: Currency
        get() {
            // The converter defaults to EUR, unlike the other screens, which default to USD.
            val code = sharedPrefs.getString("converterBaseCurrencyCode", Currency.EUR.code)
            return Currency.fromCode(code ?: Currency.EUR.code)
        }
        set(value) {
            sharedEditor
                .putString("converterBaseCurrencyCode", value.code)
                .apply()
        }

    var converterLastBaseAmount: Float
        get() {
            val stored = sharedPrefs.getFloat("converterLastBaseAmount", 1f)
            // A stored value of zero or below reads back as 1. The setter applies the same clamp,
            // so setting -5 stores 1.
            return if (stored <= 0f) 1f else stored
        }
        set(amount) {
            val safeAmount = if (amount <= 0f) 1f else amount
            sharedEditor
                .putFloat("converterLastBaseAmount", safeAmount)
                .apply()
        }

    var converterTargetCurrencies: List<Currency>
        get() {
            val raw = sharedPrefs.getString("converterTargetCurrenciesCodes", null)
            // When no list is saved, suggestions are built from the current base currency on each
            // read and are not stored. Setting an empty list stores "", which is blank, so the
            // getter falls back to suggestions again.
            if (raw.isNullOrBlank()) {
                val base = converterBaseCurrency
                return Currency.getSuggestedConverterTargets(base)
            }

            // Each code is trimmed before lookup, and distinct removes any repeats that map to the
            // same Currency.
            return raw.split(",").map { code ->
                Currency.fromCode(code.trim())
            }.distinct()
        }
        set(value) {
            // Duplicates are removed before joining, so the stored string holds each code once, in
            // first-seen order.
            val codes = value.distinct().joinToString(",") { it.code }
            sharedEditor
                .putString("converterTargetCurrenciesCodes", codes)
                .apply()
        }
}
