package app.portfolio

import android.widget.TextView
import app.chart.ChartPeriod
import app.chart.daysAgo
import app.chart.setHistoryKey
import app.chart.startStandInServer
import app.chart.values
import app.galsadex.VolleyManager
import app.support.SettingsPrefs
import com.github.mikephil.charting.charts.LineChart
import com.norvelio.silver_and_gold_price_calc.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoldSilverRatioFragmentTest {

    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Silver has no close 3 and 7 days ago, so those days have no ratio.
            server = startStandInServer((0L..10L).associate { d ->
                daysAgo(d) to if (d == 3L || d == 7L) mapOf("GCUSD" to 2000.0 - d)
                else mapOf("GCUSD" to 2000.0 - d, "SIUSD" to 25.0 - d)
            })
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(VolleyManager.BASE_URL_PROPERTY)
            server.destroy()
        }
    }

    @Test
    fun showsTodaysRatioFromQuotes_andTheRatioOnTheDaysBothMetalsHave() {
        // Quotes are per one USD, so gold is 2000 USD and silver 25 USD, and 2000/25 gives the
        // ratio 80.
        saveQuotes("XAU" to 0.0005f, "XAG" to 0.04f)
        SettingsPrefs.chartPeriodGoldSilverRatio = ChartPeriod.PERIOD_5D
        setHistoryKey()
        val screen = openDrawerScreen(R.id.item_goldsilver_ratio)
            .supportFragmentManager.findFragmentById(R.id.contentContainer)!!.requireView()
        val chart = screen.findViewById<LineChart>(R.id.chart)
        val ratio = screen.findViewById<TextView>(R.id.tvRatioValue)
        waitUntil { chart.values().isNotEmpty() && ratio.text.isNotEmpty() }

        assertEquals("80", ratio.text.toString())
        // PERIOD_5D covers days 5 to 0. Day 3 has no silver close and is skipped, leaving days 5,
        // 4, 2, 1 and 0, oldest first; for example, day 5 is 1995/20.
        assertEquals(listOf(5, 4, 2, 1, 0).map { (2000f - it) / (25f - it) }, chart.values())
    }

    @Test
    fun aPeriodWithoutClosesShowsAnEmptyChart() {
        val classServer = System.getProperty(VolleyManager.BASE_URL_PROPERTY)
        // The only close is 40 days ago, outside the 5-day period the screen asks for.
        val oldData = startStandInServer(mapOf(daysAgo(40) to mapOf("GCUSD" to 2000.0, "SIUSD" to 25.0)))
        // An exception in a LiveData observer reaches the main thread's handler, which on a device ends the app.
        val crashes = mutableListOf<Throwable>()
        // Collects exceptions from the test thread's handler instead of letting them pass
        // unnoticed.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            SettingsPrefs.chartPeriodGoldSilverRatio = ChartPeriod.PERIOD_5D
            setHistoryKey()
            val chart = openDrawerScreen(R.id.item_goldsilver_ratio).findViewById<LineChart>(R.id.chart)
            waitUntil { chart.data != null }
            assertEquals(emptyList<Float>(), chart.values())
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Restores the default handler and the class server's URL so the other test is
            // unaffected.
            Thread.currentThread().uncaughtExceptionHandler = null
            oldData.destroy()
            System.setProperty(VolleyManager.BASE_URL_PROPERTY, classServer)
        }
    }
}
