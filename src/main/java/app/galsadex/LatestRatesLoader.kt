/*
 * Fetches the current exchange rates from the Open Exchange Rates latest endpoint and turns each
 * currency into a QuoteLive row. fetchLatest suspends and queues an uncached GET on the shared
 * Volley queue from VolleyManager. The success or error listener resumes the coroutine once Volley
 * calls it. A body that fails to parse and any Volley error are reported to Crashlytics and come
 * back as an empty list.
 */
package app.galsadex

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.ApiKeyProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import org.json.JSONObject

object LatestRatesLoader {

    private fun parseLatestRates(latestJson: String): List<QuoteLive> {
        val priceList: MutableList<QuoteLive> = mutableListOf()
        val jsonObject = JSONObject(latestJson)
        // One timestamp from the response is shared by every row, so a body with rates for two
        // currencies yields two QuoteLive entries with the same timestamp; a missing key throws
        // JSONException.
        val timestamp = jsonObject.getLong("timestamp")
        val rates: JSONObject = jsonObject.getJSONObject("rates")
        for (currency in rates.keys()) {
            val rate = rates.getDouble(currency).toFloat()
            priceList.add(QuoteLive(currency, timestamp, rate))
        }
        return priceList
    }

    // --- Volley: public API ---
    suspend fun fetchLatest(): List<QuoteLive> = suspendCoroutine { continuation ->
        val url = "https://openexchangerates.org/api/latest.json?app_id=" + ApiKeyProvider().getOpenExchangeRatesAppId()
        val request = StringRequest(
            Request.Method.GET,
            url,
            LatestResponseListener(continuation),
            LatestErrorListener(continuation)
        )
        request.setShouldCache(false)
        // Each request times out after 7500 ms and is retried once, with the retry allowed 15000
        // ms.
        request.setRetryPolicy(DefaultRetryPolicy(7500, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        VolleyManager.getOrCreate(App.instance).addRequest(request)
    }

    private class LatestResponseListener(
        private val continuation: Continuation<List<QuoteLive>>
    ) : Response.Listener<String> {
        override fun onResponse(response: String) {
            // An unreadable body is a failure too: it yields an empty list like the error listener.
            val priceList: List<QuoteLive> = try {
                parseLatestRates(response)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                emptyList()
            }
            continuation.resume(priceList)
        }
    }

    private class LatestErrorListener(
        private val continuation: Continuation<List<QuoteLive>>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            continuation.resume(emptyList())
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }
}
