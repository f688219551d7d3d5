package app.galsadex

import android.os.Looper
import androidx.core.os.bundleOf
import app.chart.ChartPeriod
import app.chart.startAnsweringServer
import app.news.NewsItem
import com.android.volley.VolleyError
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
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

/** Runs the loaders through Volley against stubs/server/stand_in_server.py on data written here. */
@RunWith(RobolectricTestRunner::class)
class StandInServerLoadersTest {

    companion object {
        private const val KEY = "test-key"
        /**
         * Fixed once for the class, so the written data and the expected dates refer to the same
         * UTC day.
         */
        private val today: LocalDate = LocalDate.now(ZoneOffset.UTC)
        private lateinit var server: Process

        private fun day(daysAgo: Long) = today.minusDays(daysAgo).toString()

        /**
         * The date is hoursAgo before today's midnight. For example, hoursAgo 5 gives the previous
         * day at 19:00 as "yyyy-MM-ddT19:00:00Z", because LocalDateTime prints no seconds when
         * they are zero.
         */
        private fun news(lang: String, topic: String, hoursAgo: Long, title: String) = mapOf(
            "language" to lang, "topic" to topic, "title" to title, "source" to "Src",
            "link" to "https://example.com/$lang/$title",
            "date" to today.atStartOfDay().minusHours(hoursAgo).toString() + ":00Z"
        )

        @BeforeClass
        @JvmStatic
        fun startServer() {
            val data = File.createTempFile("stand-in", ".json").apply { deleteOnExit() }
            // EUR is 0.9 plus days/100 (0.93 three days ago) for days 0 to 7. Gold closes at 2000
            // minus days (1995 five days ago) for days 0 to 10. XAU and silver stay fixed. Three
            // of the four news items are English.
            data.writeText(JSONObject(mapOf(
                "rates" to (0L..7L).associate { day(it) to mapOf("EUR" to 0.9 + it / 100.0, "XAU" to 0.0005) },
                "metals" to (0L..10L).associate { day(it) to mapOf("GCUSD" to 2000.0 - it, "SIUSD" to 25.0) },
                "news" to listOf(
                    news("en", "gold", 5, "Gold5"), news("en", "silver", 1, "Silver1"),
                    news("en", "gold", 3, "Gold3"), news("de", "gold", 0, "Gold0de")
                )
            )).toString())
            // With --port 0 the server picks a free port, and the first line it prints is read as
            // the base URL the app's hosts use.
            server = ProcessBuilder("python3", "stubs/server/stand_in_server.py",
                "--data", data.path, "--port", "0", "--key", KEY).start()
            System.setProperty(VolleyManager.BASE_URL_PROPERTY, server.inputStream.bufferedReader().readLine())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Cleared before stopping the server, so later test classes do not reach a dead
            // address.
            System.clearProperty(VolleyManager.BASE_URL_PROPERTY)
            server.destroy()
        }
    }

    @Before
    fun setKeys() = setKeys(KEY, KEY)

    /**
     * Sets the exchange-rate and history keys as manifest metadata through Robolectric's package
     * manager; tests may pass wrong or empty keys.
     */
    private fun setKeys(oxr: String, fmp: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            bundleOf("openexchangerates.app_id" to oxr, "financialmodelingprep.apikey" to fmp)
    }

    /** Volley delivers on the main looper, so it is idled while the suspend call waits. */
    private fun <T> await(block: suspend () -> T): T {
        // startCoroutine runs the block with no dispatcher, and the continuation only stores the
        // Result; getOrThrow then rethrows a loader failure inside the test.
        var result: Result<T>? = null
        block.startCoroutine(Continuation(EmptyCoroutineContext) { result = it })
        waitFor { result != null }
        return result!!.getOrThrow()
    }

    /**
     * Polls for up to 30 seconds, idling the main looper each round so that queued Volley
     * deliveries and continuations can run.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer in time", done())
    }

    @Test
    fun latestRatesCarryTheNewestDayAndItsTimestamp() {
        // The newest day is today, so EUR is 0.9 + 0/100 and every timestamp is today's UTC
        // midnight in epoch seconds.
        val quotes = await { LatestRatesLoader.fetchLatest() }
        assertEquals(setOf("EUR", "XAU"), quotes.map { it.code }.toSet())
        assertEquals(0.9f, quotes.first { it.code == "EUR" }.price)
        assertTrue(quotes.all { it.timestamp == today.atStartOfDay().toEpochSecond(ZoneOffset.UTC) })
    }

    @Test
    fun rateHistoryCoversFiveDaysUpToYesterday() {
        // Only days 1 to 5 are expected, never today. Five days of EUR and XAU give 10 quotes, and
        // EUR three days ago is 0.9 + 0.03.
        val quotes = await { HistoryRatesLoader.fetchHistory() }
        assertEquals((1L..5L).map { day(it) }.toSet(), quotes.map { it.date }.toSet())
        assertEquals(10, quotes.size)
        assertEquals(0.93f, quotes.first { it.code == "EUR" && it.date == day(3) }.price)
    }

    @Test
    fun metalHistoryOfAPeriodIsSortedOldestFirst() {
        // PERIOD_5D gives days 5 down to 0, oldest first, so the first gold close is 2000 - 5 =
        // 1995.
        val result = await { PriceHistoryApi.fetchHistory(Metal.GOLD, ChartPeriod.PERIOD_5D) } as FetchResult.Success
        assertEquals((5L downTo 0L).map { day(it) }, result.data.map { it.date })
        assertEquals(1995f, result.data.first().price)
    }

    @Test
    fun newsOfTheLanguageMergedNewestFirst() {
        var articles: List<NewsItem>? = null
        // Only the English items are expected, newest first: Silver1 (1h), Gold3 (3h), then Gold5
        // (5h). Each title gets " - " and its source appended, and the original link follows url=
        // in the item's link.
        NewsFeedLoader(object : NewsFeedLoader.NewsFeedCallback {
            override fun onLoading() {}
            override fun onArticles(results: List<NewsItem>) { articles = results }
            override fun onError(error: VolleyError) = throw error
        }, RuntimeEnvironment.getApplication()).load(NewsLanguage.EN)
        waitFor { articles != null }
        assertEquals(listOf("Silver1 - Src", "Gold3 - Src", "Gold5 - Src"), articles!!.map { it.title })
        assertEquals("https://example.com/en/Gold3", articles!![1].link.split("url=").last())
    }

    @Test
    fun serviceErrorAnswersBecomeTheAppsErrorResults() {
        // With a wrong exchange key and an empty history key, both rate loaders give empty lists
        // and the metal history gives an ErrorResult.
        setKeys("wrong-key", "")
        assertEquals(emptyList<Any>(), await { LatestRatesLoader.fetchLatest() })
        assertEquals(emptyList<Any>(), await { HistoryRatesLoader.fetchHistory() })
        assertTrue(await { PriceHistoryApi.fetchHistory(Metal.SILVER, ChartPeriod.PERIOD_1M) } is FetchResult.ErrorResult)
    }

    @Test
    fun unreadableRateAnswersBecomeEmptyResults() {
        // A server that answers every request with 200 and a body without rates.
        val standIn = System.getProperty(VolleyManager.BASE_URL_PROPERTY)
        val http = startAnsweringServer { "{}" }
        try {
            assertEquals(emptyList<Any>(), await { LatestRatesLoader.fetchLatest() })
            assertEquals(emptyList<Any>(), await { HistoryRatesLoader.fetchHistory() })
        } finally {
            System.setProperty(VolleyManager.BASE_URL_PROPERTY, standIn)
            http.stop(0)
        }
    }
}
