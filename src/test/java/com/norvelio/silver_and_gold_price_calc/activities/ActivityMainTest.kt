/*
 * Starts the main activity under Robolectric and checks two things it sets up. The first is the
 * navigation drawer, which swaps the fragment in contentContainer and restores the last choice on
 * the next start. The second is the ad container, whose content depends on the premium flag. Each
 * start sees the fresh price timestamp set in @Before.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.os.Looper
import android.widget.FrameLayout
import app.model.PremiumTestHook
import app.portfolio.CurrencyConverterFragment
import app.portfolio.GoldSilverRatioFragment
import app.portfolio.MetalPricesFragment
import app.portfolio.PortfolioFragment
import app.portfolio.PriceCalculatorFragment
import app.support.SettingsPrefs
import com.google.android.material.navigation.NavigationView
import com.norvelio.silver_and_gold_price_calc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityMainTest {

    @Before
    fun pricesAreFresh() {
        // A request a moment ago keeps the start-up refresh inside its 30-minute cache (no network).
        SettingsPrefs.lastApiRequestTimestamp = System.currentTimeMillis()
    }

    private fun startMain(): ActivityMain =
        Robolectric.buildActivity(ActivityMain::class.java).setup().get()

    private fun ActivityMain.screen() =
        supportFragmentManager.findFragmentById(R.id.contentContainer)

    @Test
    fun drawerSwitchesToEachScreenAndTheChoiceIsKept() {
        val main = startMain()
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        val screens = listOf(
            R.id.item_price_calc to PriceCalculatorFragment::class.java,
            R.id.item_goldsilver_ratio to GoldSilverRatioFragment::class.java,
            R.id.item_portfolio to PortfolioFragment::class.java,
            R.id.item_metals to MetalPricesFragment::class.java,
            R.id.item_converter to CurrencyConverterFragment::class.java,
        )
        for ((itemId, screen) in screens) {
            main.onNavigationItemSelected(menu.findItem(itemId))
            // The fragment transaction from a selection is posted to the main looper, so the
            // looper is idled before the container is read.
            shadowOf(Looper.getMainLooper()).idle()
            // The screen's class is the assertion message, so a failure names the screen that did
            // not appear.
            assertTrue("$screen", screen.isInstance(main.screen()))
        }

        // The next start opens the last screen chosen.
        assertTrue(startMain().screen() is CurrencyConverterFragment)
    }

    @Test
    fun adContainerHoldsThePlaceholderForUnpaidUsersOnly() {
        // An unpaid user gets exactly one child, the placeholder; the premium case below expects
        // none.
        assertEquals(1, startMain().findViewById<FrameLayout>(R.id.adContainer).childCount)

        PremiumTestHook.setPremium(true)
        // The try/finally resets the premium flag even if the assertion fails, so later tests
        // start unpaid.
        try {
            assertEquals(0, startMain().findViewById<FrameLayout>(R.id.adContainer).childCount)
        } finally {
            PremiumTestHook.setPremium(false)
        }
    }
}
