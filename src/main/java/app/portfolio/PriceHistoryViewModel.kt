/*
 * Exposes two gold-to-silver ratio streams for a chart screen. The live ratio is derived from the
 * repository's quote flow and recomputed on every emission. The historical ratio comes from
 * loadHistory, which publishes Loading and then either an ErrorResult carrying a localized message
 * or a Success holding one ratio point per date. Each call to loadHistory starts a new coroutine
 * in viewModelScope.
 */
package app.portfolio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.chart.ChartPeriod
import app.galsadex.PriceEntry
import app.util.isNetworkAvailable
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import app.galsadex.FetchResult
import app.galsadex.PriceHistoryApi
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PriceHistoryViewModel : ViewModel() {

    private val liveQuotesFlow = App.repository.liveQuotes()
    /**
     * The result equals xag.price / xau.price; for example, with xau 0.0005 and xag 0.04, the
     * result is 2000 / 25 = 80.
     */
    val ratio = liveQuotesFlow.map { quotes ->
        val xau = quotes.find { it.code == Metal.GOLD.symbolOpenEx }
        val xag = quotes.find { it.code == Metal.SILVER.symbolOpenEx }
        // A missing or zero quote yields 0f instead of dividing by zero, so observers receive 0
        // while either metal is unavailable.
        if (xau == null || xag == null || xau.price == 0f || xag.price == 0f) return@map 0f
        (1 / xau.price) / (1 / xag.price)
    }.asLiveData()

    private var _ratioHistory = MutableLiveData<FetchResult>()
    val ratioHistory: LiveData<FetchResult> get() = _ratioHistory

    /**
     * Emits Loading first, so observers can show progress before either fetch runs.
     */
    fun loadHistory(period: ChartPeriod) = viewModelScope.launch {
        _ratioHistory.value = FetchResult.Loading

        if (!App.appContext.isNetworkAvailable()) {
            _ratioHistory.value = FetchResult.ErrorResult(App.appContext.resources.getString(R.string.msg_connection_error))
            return@launch
        }

        // The two fetches run one after the other in this coroutine, and neither result is used
        // until both are back.
        val resultXAU = PriceHistoryApi.fetchHistory(Metal.GOLD, period)
        val resultXAG = PriceHistoryApi.fetchHistory(Metal.SILVER, period)

        // If either metal fails, the result is a single generic error, and nothing partial is
        // shown.
        if (resultXAU is FetchResult.ErrorResult || resultXAG is FetchResult.ErrorResult) {
            _ratioHistory.value = FetchResult.ErrorResult(App.appContext.resources.getString(R.string.msg_unknown_error))
            return@launch
        }

        // distinctBy keeps the first entry for each date, so a repeated date cannot shift the
        // pairing below.
        val dataXAU = (resultXAU as FetchResult.Success).data.distinctBy { it.date }
        val dataXAG = (resultXAG as FetchResult.Success).data.distinctBy { it.date }

        // intersect dates to only show commonly available
        val dates = dataXAU.map { it.date }.intersect(dataXAG.map { it.date })
        val commonXAU = dataXAU.filter { dates.contains(it.date) }
        val commonXAG = dataXAG.filter { dates.contains(it.date) }

        // Points are paired by list position, and each ratio is gold price over silver price for
        // that position.
        val gsrData = commonXAU.mapIndexed { index, point ->
            PriceEntry(point.date, point.price / commonXAG[index].price)
        }

        _ratioHistory.value = FetchResult.Success(gsrData)
    }
}
