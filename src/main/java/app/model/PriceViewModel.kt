/*
 * Keeps the stored metal rates current and reports progress through the prices LiveData.
 * refreshPrices skips work within 30 minutes of the last request. Otherwise it checks
 * connectivity, fetches the latest and history rates, stores them and refreshes the widgets.
 * purgeOldPrices removes rates dated more than 10 days back. Both run in viewModelScope, so they
 * stop when the ViewModel is cleared.
 */
package app.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.galsadex.HistoryRatesLoader
import app.galsadex.LatestRatesLoader
import app.galsadex.UiState
import app.support.SettingsPrefs
import app.util.isNetworkAvailable
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.widgets.PriceWidgetReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.ZoneOffset

class PriceViewModel : ViewModel() {

    val prices = MutableLiveData<UiState>()

    // 30 minutes
    private val cacheTimeMillis = 1_800_000L

    /**
     * Delete any records older than 10 days from the database.
     *
     * @return Job that allows chaining if needed, but caller may also ignore it.
     */
    fun purgeOldPrices(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // LocalDate.toString gives ISO yyyy-MM-dd text, so the repository receives the date
            // ten days before today in UTC.
            val cutoffDate = java.time.LocalDate.now(ZoneOffset.UTC).minusDays(10).toString()
            App.repository.deleteRatesBefore(cutoffDate)
        }
    }

    /**
     * Refresh latest + history rates.
     *
     * @param forceRefresh when true, bypass cache and always hit the network
     * @return a Job representing the launched coroutine, allowing awaiting if needed
     */
    fun refreshPrices(forceRefresh: Boolean): Job {
        return viewModelScope.launch {
            if (!forceRefresh) {
                val now = System.currentTimeMillis()
                val lastRequestTime = SettingsPrefs.lastApiRequestTimestamp
                // A timestamp of zero counts as no earlier request. Example: a request 20 minutes
                // ago gives 1,200,000 ms, which is under 1,800,000, so the state becomes Empty and
                // nothing is fetched.
                if (lastRequestTime > 0 && now - lastRequestTime < cacheTimeMillis) {
                    prices.value = UiState.Empty
                    return@launch
                }
            }

            prices.value = UiState.Loading

            if (!App.appContext.isNetworkAvailable()) {
                val error = App.appContext.resources.getString(R.string.msg_connection_error)
                prices.value = UiState.Error(error)
                return@launch
            }

            val latestRates = LatestRatesLoader.fetchLatest()
            val historyList = HistoryRatesLoader.fetchHistory()

            // The timestamp is stored even when a result comes back empty, so a failed fetch still
            // opens the 30-minute window for non-forced refreshes.
            SettingsPrefs.lastApiRequestTimestamp = System.currentTimeMillis()

            if (latestRates.isEmpty() || historyList.isEmpty()) {
                val error = App.appContext.resources.getString(R.string.msg_unknown_error)
                prices.value = UiState.Error(error)
            } else {
                prices.value = UiState.Empty
            }

            // Saving and the widget refresh run after both the error and the success state are
            // set.
            App.repository.saveLatestRates(latestRates)
            App.repository.saveHistoryRates(historyList)
            PriceWidgetReceiver.refreshAll(App.appContext)
        }
    }
}
