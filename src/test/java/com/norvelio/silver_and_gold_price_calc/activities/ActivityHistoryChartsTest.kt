package com.norvelio.silver_and_gold_price_calc.activities

import android.widget.TextView
import app.chart.ChartPeriod
import app.chart.KEY
import app.chart.daysAgo
import app.chart.launchedIntent
import app.chart.setHistoryKey
import app.chart.startStandInServer
import app.chart.values
import app.galsadex.VolleyManager
import app.portfolio.waitUntil
import app.support.SettingsPrefs
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.button.MaterialButtonToggleGroup
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActivityHistoryChartsTest {

    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Gold closes at 2000 today and 1 less for each day before.
            server = startStandInServer((0L..40L).associate { daysAgo(it) to mapOf("GCUSD" to 2000.0 - it) })
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // The base URL property is cleared so later test classes do not reach the stopped
            // server.
            System.clearProperty(VolleyManager.BASE_URL_PROPERTY)
            server.destroy()
        }
    }

    /** Opens the gold history chart with the intent the metal card's menu sends. */
    private fun openGoldHistory(saved: ChartPeriod, key: String = KEY): ActivityHistoryCharts {
        SettingsPrefs.chartPeriodHistory = saved
        // Stores the key the history request will carry; a different key is used to force a
        // failure.
        setHistoryKey(key)
        val intent = launchedIntent { ActivityHistoryCharts.start(RuntimeEnvironment.getApplication(), Metal.GOLD, it) }
        return Robolectric.buildActivity(ActivityHistoryCharts::class.java, intent).setup().get()
    }

    private fun ActivityHistoryCharts.checkedPeriodButton() =
        findViewById<MaterialButtonToggleGroup>(R.id.includePeriodButtons).checkedButtonId

    @Test
    fun showsTheServersCloses_andTheChangeOverThePeriod() {
        val activity = openGoldHistory(ChartPeriod.PERIOD_5D)
        val chart = activity.findViewById<LineChart>(R.id.chart)
        waitUntil { chart.values().isNotEmpty() }

        // The 5-day period plots six closes, 1995 through 2000, oldest first.
        assertEquals((5 downTo 0).map { 2000f - it }, chart.values())
        val change = activity.findViewById<TextView>(R.id.tvRatioChange)
        // The change is 2000 − 1995 = +5, and 5 / 1995 ≈ 0.25 %, shown as 0.3 %.
        assertEquals(activity.getString(R.string.formatter_value_percent, "+5", "0.3%"), change.text.toString())
        assertEquals(R.drawable.bg_price_change_up, shadowOf(change.background).createdFromResId)
    }

    @Test
    fun unpaidTapOnFiveYearsKeepsThePeriodAndOpensPremium() {
        val activity = openGoldHistory(ChartPeriod.PERIOD_1M)
        // With no premium set, the five-year button is locked.
        activity.findViewById<TextView>(R.id.btn5Years).performClick()

        // The saved period and the checked button both stay at one month; the tap only shows the
        // lock toast and starts the premium screen.
        assertEquals(ChartPeriod.PERIOD_1M, SettingsPrefs.chartPeriodHistory)
        assertEquals(R.id.btn1Month, activity.checkedPeriodButton())
        assertEquals(activity.getString(R.string.premium_long_term_chart_history_lock_msg), ShadowToast.getTextOfLatestToast())
        assertEquals(ActivityPremium::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aLongPeriodSavedWhilePremiumFallsBackToOneYear() {
        // A 20-year period left in the settings is not kept for a non-premium user.
        val activity = openGoldHistory(ChartPeriod.PERIOD_20Y)

        // Both the stored setting and the checked button fall back to one year as soon as the
        // screen is built.
        assertEquals(ChartPeriod.PERIOD_1Y, SettingsPrefs.chartPeriodHistory)
        assertEquals(R.id.btn1Year, activity.checkedPeriodButton())
    }

    @Test
    fun aServiceErrorShowsTheGenericMessage() {
        // A key other than KEY makes the history request fail.
        val activity = openGoldHistory(ChartPeriod.PERIOD_5D, key = "wrong-key")

        // The test waits for any toast, then requires it to be the generic error message.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.msg_unknown_error), ShadowToast.getTextOfLatestToast())
    }
}
