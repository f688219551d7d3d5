/*
 * Checks that the gold card on the main screen shows the live price converted into the chosen
 * currency and weight unit, together with the change since yesterday. Quotes are stored through
 * the app repository as units per one USD, and the settings choose EUR and kilogram. Only then is
 * ActivityMain built, and the main looper is pumped until the card's price text fills in. Both the
 * data and the settings must be in place before the activity is built, because the card reads them
 * when the screen starts.
 */
package app.portfolio

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.support.SettingsPrefs
import app.util.formatCurrency
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityMain
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteHistory
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class MetalPricesFragmentTest {

    @Test
    fun metalCardShowsThePriceInTheChosenCurrencyAndUnitFromStoredQuotes() {
        // Units per one USD: gold 2000 USD/oz now and 1600 USD/oz yesterday, 0.9 EUR per USD.
        val yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1).toString()
        runBlocking {
            // The time stamp is the same for every live quote, and a metal's price in USD is the
            // reciprocal of its rate: 1 / 0.0005 = 2000 for XAU.
            App.repository.saveLatestRates(listOf(
                QuoteLive("USD", 1_700_000_000L, 1f), QuoteLive("EUR", 1_700_000_000L, 0.9f),
                QuoteLive("XAU", 1_700_000_000L, 0.0005f), QuoteLive("XAG", 1_700_000_000L, 0.04f),
                QuoteLive("XPT", 1_700_000_000L, 0.001f), QuoteLive("XPD", 1_700_000_000L, 0.001f)
            ))
            // Both days carry every code, so yesterday's gold converts to 1 / 0.000625 = 1600
            // USD/oz, which is 1440 EUR/oz at 0.9.
            App.repository.saveHistoryRates(listOf("USD" to 1f, "EUR" to 0.9f, "XAU" to 0.000625f,
                "XAG" to 0.04f, "XPT" to 0.001f, "XPD" to 0.001f).map { QuoteHistory(it.first, yesterday, it.second) })
            // A day the metal has and the currency lacks is left out of the chart.
            App.repository.saveHistoryRates(listOf(QuoteHistory("XAU", LocalDate.now(ZoneOffset.UTC).minusDays(2).toString(), 0.0006f)))
        }
        SettingsPrefs.metalPricesCurrency = Currency.EUR
        SettingsPrefs.metalPricesWeightUnit = WeightUnit.KILOGRAM
        // A request time of now keeps the main screen from asking the network for fresh prices, so
        // the stored quotes are the ones shown.
        SettingsPrefs.lastApiRequestTimestamp = System.currentTimeMillis()

        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        val gold = main.findViewById<View>(R.id.priceViewGold)
        val price = gold.findViewById<TextView>(R.id.tvPrice)
        // Room answers on its own threads: the main looper runs until the card is filled.
        repeat(250) {
            // This waits at most 250 rounds of 20 ms, about five seconds, and stops pumping once
            // the text is set; it never fails by itself, so a timeout surfaces in the assertion
            // below.
            if (price.text.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }

        // 2000 USD/oz × 0.9 gives 1800 EUR/oz, scaled by the kilogram multiplier; the expected
        // text is built with the same formatCurrency so it matches the formatting rules.
        assertEquals(formatCurrency(1800f * WeightUnit.KILOGRAM.multiplier, "EUR"), price.text.toString())
        // A rise from 1440 to 1800 EUR/oz: +25 % of the earlier price, shown in green.
        val change = gold.findViewById<TextView>(R.id.tvChange)
        // The whole change text is passed as the failure message, so a mismatch shows what was
        // displayed.
        assertTrue(change.text.toString(), change.text.endsWith("(25%)"))
        assertEquals(main.getColor(R.color.app_color_green), change.currentTextColor)
    }
}
