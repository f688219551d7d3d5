/*
 * Fetches daily exchange rates for a short past window from the Open Exchange Rates time-series
 * endpoint and flattens them into QuoteHistory rows, one per currency per date. fetchHistory
 * suspends the caller and queues an uncached GET on the app-wide Volley queue from VolleyManager.
 * Whichever listener Volley calls then resumes the coroutine. The success listener parses the body
 * with parseHistoryRates, and the error listener resumes with an empty list. Network and JSON
 * failures are sent to Crashlytics and reach the caller as an empty list, not as an exception.
 */
package app.galsadex

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteHistory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.ApiKeyProvider
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import org.json.JSONObject

object HistoryRatesLoader {

    /**
     * Walks the nested "rates" object, where each date key maps to a currency-to-rate object; for
     * example, two dates with three currencies each give six entries. A missing key or a
     * non-numeric rate throws JSONException, which the success listener catches.
     */
    private fun parseHistoryRates(historyJson: String): List<QuoteHistory> {
        val jsonObject = JSONObject(historyJson)
        val rates: JSONObject = jsonObject.getJSONObject("rates")
        val priceList: MutableList<QuoteHistory> = mutableListOf()
        for (dateKey in rates.keys()) {
            val quotes: JSONObject = rates.getJSONObject(dateKey)
            for (currency in quotes.keys()) {
                val rate = quotes.getDouble(currency).toFloat()
                priceList.add(QuoteHistory(currency, dateKey, rate))
            }
        }
        return priceList
    }

    // --- Volley: public API ---

    suspend fun fetchHistory(): List<QuoteHistory> = suspendCoroutine { continuation ->
        val todayDate = LocalDate.now(ZoneOffset.UTC)
        // Range from five days ago up to yesterday
        val startDate = todayDate.minusDays(5).toString()
        // Both dates are ISO yyyy-MM-dd strings taken in UTC, so the window does not depend on the
        // device time zone.
        val endDate = todayDate.minusDays(1).toString()
        val url = "https://openexchangerates.org/api/time-series.json?app_id=${ApiKeyProvider().getOpenExchangeRatesAppId()}&start=$startDate&end=$endDate"
        val request = StringRequest(
            Request.Method.GET,
            url,
            HistoryResponseListener(continuation),
            HistoryErrorListener(continuation)
        )
        request.setShouldCache(false)
        // Each attempt times out after 7500 ms and there is one retry; with the default multiplier
        // of 1, the retry may wait up to 15000 ms.
        request.setRetryPolicy(
            DefaultRetryPolicy(7500, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        )
        VolleyManager.getOrCreate(App.instance).addRequest(request)
    }

    private class HistoryResponseListener(
        private val continuation: Continuation<List<QuoteHistory>>
    ) : Response.Listener<String> {
        override fun onResponse(response: String) {
            // An unreadable body is a failure too: it yields an empty list like the error listener.
            val priceList = try {
                parseHistoryRates(response)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                emptyList()
            }
            continuation.resume(priceList)
        }
    }

    private class HistoryErrorListener(
        private val continuation: Continuation<List<QuoteHistory>>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            continuation.resume(emptyList())
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }
}
