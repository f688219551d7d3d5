/*
 * Opens the portfolio item editor in CREATE mode, enters only a price and presses save. It then
 * checks that the editor flags the missing weight, stays open and stores nothing.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.content.Intent
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.portfolio.PortfolioTestSupport.enterInCalculator
import app.portfolio.PortfolioTestSupport.idle
import app.portfolio.PortfolioTestSupport.resetData
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.core.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityPortfolioItemTest {

    @Test
    fun savingWithoutWeightMarksTheWeightAndSavesNothing() {
        // Clearing the data first means the empty list at the end depends only on this test.
        resetData()
        val activity = Robolectric.buildActivity(ActivityPortfolioItem::class.java,
            Intent().putExtra(ActivityPortfolioItem.ARG_EXTRA_ACTION_MODE, "CREATE")).setup().get()
        enterInCalculator(activity.findViewById(R.id.btnSelectPriceValue), "100")

        activity.findViewById<android.view.View>(R.id.fabSaveItem).performClick()

        // The missing weight is shaken and shown in red; the price that was entered is not.
        val weight = activity.findViewById<TextView>(R.id.btnSelectWeightValue)
        assertNotNull(weight.animation)
        assertNull(activity.findViewById<TextView>(R.id.btnSelectPriceValue).animation)
        assertEquals(ContextCompat.getColor(activity, R.color.app_color_red), weight.currentTextColor)
        // The pause and idle give any delayed finish or save time to run before the screen and the
        // repository are checked.
        Thread.sleep(300)
        idle()
        assertFalse(activity.isFinishing)
        // first() reads the current list from the repository's flow once, blocking until the flow
        // emits.
        assertEquals(0, runBlocking { App.repository.portfolioItemsFlow().first() }.size)
    }
}
