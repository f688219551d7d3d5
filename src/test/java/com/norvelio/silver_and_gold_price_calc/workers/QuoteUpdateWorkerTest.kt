/*
 * Runs the periodic quote worker end to end against a local Python server script, under
 * Robolectric and WorkManager's test setup. A class-level fixture writes one day's rates to a temp
 * JSON file, starts the server on a free port with an access key, and points the HTTP layer at it
 * through a system property. Each test puts an app key into the app's meta-data, then either
 * enables the widget receiver and waits for the stored live quotes, or runs the worker once with a
 * wrong key and expects failure. Stored quotes are read through the shared app repository.
 */
package com.norvelio.silver_and_gold_price_calc.workers

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.galsadex.VolleyManager
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.widgets.PriceWidgetReceiver
import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The widget's hourly work against stubs/server/stand_in_server.py, through WorkManager's test driver. */
@RunWith(RobolectricTestRunner::class)
class QuoteUpdateWorkerTest {

    companion object {
        /**
         * The server is started with this key; the second test swaps the app's key for another and
         * expects the work to fail with nothing stored.
         */
        private const val KEY = "test-key"
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Rates in the data file are keyed by today's date in UTC.
            val day = LocalDate.now(ZoneOffset.UTC).toString()
            val data = File.createTempFile("stand-in", ".json").apply { deleteOnExit() }
            data.writeText(JSONObject(mapOf("rates" to mapOf(day to mapOf("USD" to 1.0, "EUR" to 0.9, "XAU" to 0.0005)))).toString())
            // Port 0 lets the system pick a free port; readLine blocks until the server writes its
            // first stdout line, which is used as the base URL.
            server = ProcessBuilder("python3", "stubs/server/stand_in_server.py",
                "--data", data.path, "--port", "0", "--key", KEY).start()
            System.setProperty(VolleyManager.BASE_URL_PROPERTY, server.inputStream.bufferedReader().readLine())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Cleared so later test classes do not send requests to a stopped server.
            System.clearProperty(VolleyManager.BASE_URL_PROPERTY)
            server.destroy()
        }
    }

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        setKey(KEY)
    }

    private fun setKey(key: String) {
        // Replaces the meta-data Robolectric reports for this package, so each test can choose the
        // key the app sends.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo.metaData =
            bundleOf("openexchangerates.app_id" to key)
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun storedRates() = runBlocking { App.repository.liveQuotes().first() }

    @Test
    fun firstWidgetStartsHourlyWorkThatStoresLatestRatesAndLastWidgetCancelsIt() {
        val workManager = WorkManager.getInstance(context)
        PriceWidgetReceiver().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        // single() fails unless exactly one work entry is registered under that unique name.
        val work = workManager.getWorkInfosForUniqueWork("PeriodicQuoteUpdateWorker").get().single()
        assertEquals(TimeUnit.HOURS.toMillis(1), work.periodicityInfo!!.repeatIntervalMillis)

        // The test WorkManager runs the first period at once.
        waitFor { storedRates().size == 3 }
        assertEquals(0.0005f, storedRates().first { it.code == "XAU" }.price)

        PriceWidgetReceiver().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        // Disabling the last widget must cancel the same periodic work, looked up by its id.
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(work.id).get()!!.state)
    }

    @Test
    fun anEmptyAnswerFailsAndStoresNothing() {
        setKey("wrong-key")
        // A one-time request runs the worker directly, without the widget receiver.
        val request = OneTimeWorkRequestBuilder<QuoteUpdateWorker>().build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)
        waitFor { workManager.getWorkInfoById(request.id).get()!!.state.isFinished }
        assertEquals(WorkInfo.State.FAILED, workManager.getWorkInfoById(request.id).get()!!.state)
        assertTrue(storedRates().isEmpty())
    }
}
