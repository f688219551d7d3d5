/*
 * Fetches historical closing prices for a metal and exposes them as a suspend call. fetchHistory
 * builds the URL, queues a Volley request and suspends. One of the two listeners then resumes the
 * coroutine: the success listener with parsed entries, the error listener with a message.
 * parseHistory turns the JSON body into PriceEntry items sorted by ascending date with
 * DateComparator.
 */
package app.galsadex

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import org.json.JSONObject
import app.chart.ChartPeriod

object PriceHistoryApi {

    private fun parseHistory(jsonString: String): List<PriceEntry> {
        val historyList = mutableListOf<PriceEntry>()
        // A JSONException stops the loop but keeps the entries read so far; for example, if the
        // third element lacks close, the first two are returned. A missing historical array yields
        // an empty list.
        try {
            val sourceObj = JSONObject(jsonString)
            val array = sourceObj.getJSONArray("historical")

            var i = 0
            val length = array.length()
            while (i < length) {
                val jsonObject = array.getJSONObject(i)
                val date = jsonObject.getString("date")

                val close = jsonObject.getDouble("close")
                historyList.add(PriceEntry(date, close.toFloat()))
                i++
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Sorting happens after the try, so partial results are still ordered. A date not in
        // yyyy-MM-dd form makes the comparator throw IllegalArgumentException out of this method.
        Collections.sort(historyList, DateComparator())
        return historyList
    }

    suspend fun fetchHistory(metal: Metal, period: ChartPeriod): FetchResult {
        val url = HistoryUrlBuilder.buildUrl(metal, period)

        return suspendCoroutine { cont ->
            val listener = HistoryResponseListener(cont)
            val errorListener = HistoryErrorListener(cont)

            val request = StringRequest(Request.Method.GET, url, listener, errorListener)
                .apply {
                    setShouldCache(false)
                    // Volley allows one retry after a 7.5 second timeout before the error listener
                    // runs.
                    setRetryPolicy(DefaultRetryPolicy(7500, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                }

            VolleyManager.getOrCreate(App.instance).addRequest(request)
        }
    }

    private class HistoryResponseListener(private val cont: Continuation<FetchResult>) :
        Response.Listener<String> {
        override fun onResponse(response: String) {
            deliver(response)
        }

        /**
         * responseBody is the raw JSON body; an unreadable body still resumes with Success, possibly
         * with an empty list.
         */
        fun deliver(responseBody: String) {
            val data = parseHistory(responseBody)
            cont.resume(FetchResult.Success(data))
        }
    }

    private class HistoryErrorListener(private val cont: Continuation<FetchResult>) :
        Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            // localizedMessage can be null; in that case the error's toString text becomes the
            // ErrorResult message.
            val msg = error.localizedMessage ?: error.toString()
            cont.resume(FetchResult.ErrorResult(msg))
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    class DateComparator internal constructor() : Comparator<PriceEntry> {

        /**
         * parseHistory creates a new comparator on each call, so this SimpleDateFormat is not
         * shared between calls.
         */
        private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        override fun compare(m1: PriceEntry, m2: PriceEntry): Int {
            try {
                return dateFormat.parse(m1.date).compareTo(dateFormat.parse(m2.date))
            } catch (e: ParseException) {
                throw IllegalArgumentException(e)
            }
        }
    }
}
