/*
 * Loads the price history for one metal and chart period, and publishes each stage as a
 * FetchResult through LiveData. The caller sets metal, observes state, then calls fetchHistory.
 * The state first becomes Loading. It then becomes a localized error message when the device is
 * offline or the API reports an error. Otherwise it becomes the API's success result.
 */
package app.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chart.ChartPeriod
import app.galsadex.FetchResult
import app.galsadex.PriceHistoryApi
import app.util.isNetworkAvailable
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HistoryViewModel : ViewModel() {
    /**
     * Must be set before fetchHistory runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var metal: Metal

    private val mutableState = MutableLiveData<FetchResult>()
    internal val state: LiveData<FetchResult>
        get() = mutableState

    internal fun fetchHistory(period: ChartPeriod): Job = viewModelScope.launch {
        mutableState.value = FetchResult.Loading

        val context = App.instance

        // The connectivity check comes before the request, so no API call is made without a
        // connection.
        if (!context.isNetworkAvailable()) {
            mutableState.value = FetchResult.ErrorResult(
                context.resources.getString(R.string.msg_connection_error)
            )
            return@launch
        }

        val result = PriceHistoryApi.fetchHistory(metal, period)

        // Any request failure is reported to the user as a generic error message
        if (result is FetchResult.ErrorResult) {
            mutableState.value = FetchResult.ErrorResult(
                context.resources.getString(R.string.msg_unknown_error)
            )
            return@launch
        }

        mutableState.value = result as FetchResult.Success
    }
}
