/*
 * Opens the spot chart screen for a metal, using the intent its launch helper builds, and checks
 * the fragment placed in contentContainer. With a network, the chart fragment loads the metal's
 * page from the app's assets into a WebView, and it does so again when its view is recreated. With
 * no network, a no-connection fragment is shown instead.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.content.Context
import android.net.ConnectivityManager
import android.webkit.WebView
import app.chart.launchedIntent
import app.portfolio.NoConnectionFragment
import app.portfolio.SpotPriceChartFragment
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivitySpotChartTest {

    /** Opens the spot chart with the intent the metal card's menu sends. */
    private fun openSpotChart(metal: Metal): ActivitySpotChart {
        // The intent comes from launch() through launchedIntent, so the activity is built with
        // exactly that intent.
        val intent = launchedIntent { ActivitySpotChart.launch(RuntimeEnvironment.getApplication(), metal, it) }
        return Robolectric.buildActivity(ActivitySpotChart::class.java, intent).setup().get()
    }

    @Test
    fun loadsTheGoldPageFromTheAssets() {
        val activity = openSpotChart(Metal.GOLD)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as SpotPriceChartFragment
        val webView = fragment.requireView().findViewById<WebView>(R.id.webView)

        assertEquals("file:///android_asset/gold/index.html", shadowOf(webView).lastLoadedUrl)
        // The asset itself is read too, so the test also fails if the gold page is missing.
        assertTrue(activity.assets.open("gold/index.html").reader().readText().contains("<h1>Gold</h1>"))

        // A view made again for the same fragment, as on a return from the back stack, loads too.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val newWebView = fragment.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("file:///android_asset/gold/index.html", shadowOf(newWebView).lastLoadedUrl)
    }

    @Test
    fun withoutNetworkShowsTheNoConnectionScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Clearing every network in the shadow ConnectivityManager makes the screen see no
        // connection.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).clearAllNetworks()
        val activity = openSpotChart(Metal.SILVER)

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.contentContainer) is NoConnectionFragment)
    }
}
