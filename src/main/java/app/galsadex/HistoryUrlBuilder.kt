/*
 * Builds the historical price request URL for a metal by joining its symbolFmp, a newly obtained
 * API key and the period's from value as query parameters.
 */
package app.galsadex

import com.norvelio.silver_and_gold_price_calc.enums.Metal
import config.ApiKeyProvider
import app.chart.ChartPeriod

object HistoryUrlBuilder {
    @JvmStatic
    fun buildUrl(metal: Metal, period: ChartPeriod): String {
        val apiKey = ApiKeyProvider().getFinancialModelingPrepApiKey()
        val from = period.from
        return "https://financialmodelingprep.com/api/v3/historical-price-full/${metal.symbolFmp}?apikey=$apiKey&from=$from"
    }
}
