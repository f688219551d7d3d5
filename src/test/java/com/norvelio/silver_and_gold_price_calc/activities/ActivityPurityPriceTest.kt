/*
 * Starts the purity-price screen the way a metal card would, for gold at 2000 USD per troy ounce.
 * It checks that the screen lists each gold purity with a price of 2000 times that purity's
 * factor.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import app.util.formatCurrency
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityPurityPriceTest {

    @Test
    fun goldListsEveryPurityAtPriceTimesFactor() {
        // Started the way a metal card's menu starts it, with the card's price, unit and currency.
        val card = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Registering on a plain ComponentActivity gives start() a result launcher. The intent
        // that start() sends is then read back and used to build the screen.
        val launcher = card.activityResultRegistry.register("card", ActivityResultContracts.StartActivityForResult()) {}
        ActivityPurityPrice.start(card, Metal.GOLD, WeightUnit.TROY_OUNCE, Currency.USD, 2000f, launcher)
        val screen = Robolectric.buildActivity(ActivityPurityPrice::class.java, shadowOf(card).nextStartedActivity).setup().get()

        val list = screen.findViewById<RecyclerView>(R.id.recyclerPrices)
        val gold = Purity.forMetal(Metal.GOLD)
        // itemCount covers every purity, including rows that are not laid out.
        assertEquals(gold.size, list.adapter!!.itemCount)
        // Only laid-out rows are children, so the loop checks just those; the count check after it
        // makes sure at least four rows were compared.
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            assertEquals(gold[i].label, row.findViewById<TextView>(R.id.tvPurity).text.toString())
            assertEquals(formatCurrency(2000f * gold[i].factor, "USD"), row.findViewById<TextView>(R.id.tvPrice).text.toString())
        }
        assertTrue(list.childCount > 3)
    }
}
