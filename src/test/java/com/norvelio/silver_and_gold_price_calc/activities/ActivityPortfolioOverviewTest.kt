/*
 * Checks the portfolio overview for a premium user and an unpaid user over the same two items,
 * which are set up before each test. In both cases the totals come from the user's items. The
 * composition list shows the user's own items for premium and a three-metal sample otherwise,
 * along with demo labels and an upgrade card. The list is filled after the screen starts, so each
 * test waits for it first.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.PremiumTestHook
import app.portfolio.MetalListAdapter
import app.portfolio.PortfolioTestSupport.insertItem
import app.portfolio.PortfolioTestSupport.resetData
import app.portfolio.PortfolioTestSupport.waitFor
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The overview of the user's gold (1 oz, cost 1800 USD) and silver (10 oz, cost 200 USD). */
@RunWith(RobolectricTestRunner::class)
class ActivityPortfolioOverviewTest {

    @Before
    fun setUp() {
        resetData()
        insertItem(Metal.GOLD)
        insertItem(Metal.SILVER)
    }

    @After
    fun tearDown() = PremiumTestHook.setPremium(false)

    private fun start() = Robolectric.buildActivity(ActivityPortfolioOverview::class.java).setup().get()

    private fun text(activity: ActivityPortfolioOverview, id: Int) =
        activity.findViewById<TextView>(id).text.toString()

    private fun composition(activity: ActivityPortfolioOverview) =
        (activity.findViewById<RecyclerView>(R.id.recyclerComposition).adapter as MetalListAdapter).currentList

    @Test
    fun premiumUserSeesTotalsAndCompositionOfOwnItems() {
        PremiumTestHook.setPremium(true)
        val activity = start()
        waitFor { composition(activity).isNotEmpty() }

        assertTrue(text(activity, R.id.tvCurrentValueAllPortfolio).contains("2,247.75"))
        // The purchase cost is 1800 + 200 = 2000.
        assertTrue(text(activity, R.id.tvPurchaseCostAllPortfolio).contains("2,000"))
        // The gain is 2,247.75 - 2,000 = 247.75, and 247.75 / 2000 = 12.3875%, which is shown
        // rounded as +12.39%.
        assertTrue(text(activity, R.id.tvGainAllPortfolio).contains("247.75 (+12.39%)"))
        assertEquals(listOf(Metal.GOLD to "88.9%", Metal.SILVER to "11.1%"),
            composition(activity).map { it.metal to it.percentage })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cardPremium).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvDemoLabelComposition).visibility)
    }

    @Test
    fun unpaidUserSeesTheSamplePortfolioAndTheUpgradeCard() {
        val activity = start()
        waitFor { composition(activity).isNotEmpty() }

        // The sample file holds gold, silver and platinum; the totals stay the user's own.
        assertEquals(listOf(Metal.GOLD, Metal.SILVER, Metal.PLATINUM), composition(activity).map { it.metal })
        // The totals match the premium case, so the sample replaces only the composition list.
        assertTrue(text(activity, R.id.tvCurrentValueAllPortfolio).contains("2,247.75"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvDemoLabelComposition).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvDemoLabelPerformance).visibility)

        activity.findViewById<View>(R.id.btnUpgradeToPremium).performClick()
        assertEquals(ActivityPremium::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
