/*
 * Checks the home-screen widget's configure screen for premium and unpaid users under Robolectric,
 * with the widget id passed as the standard app-widget extra. A premium click on Create finishes
 * the screen with that id in its result, and the saved config, read back through the widget's data
 * store, yields an error until quotes exist and then a price derived from them. An unpaid click
 * opens the premium screen instead, and closing the screen removes any config already stored for
 * the id. The store, the repository and the settings are all reached through shared app-wide
 * objects.
 */
package com.norvelio.silver_and_gold_price_calc.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import app.model.PremiumTestHook
import app.support.SettingsPrefs
import app.widget.WidgetConfigDataStore
import app.widget.WidgetState
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityPremium
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.database.entity.PriceWidgetConfig
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityPriceWidgetConfigureTest {

    private val widgetId = 42

    @Before
    fun setUp() {
        // The created config is expected to carry these preferences as its currency and weight
        // unit.
        SettingsPrefs.metalPricesCurrency = Currency.USD
        SettingsPrefs.metalPricesWeightUnit = WeightUnit.GRAM
    }

    @After
    fun tearDown() = PremiumTestHook.setPremium(false)

    private fun startConfigure() = Robolectric.buildActivity(
        ActivityPriceWidgetConfigure::class.java,
        Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
    ).setup()

    @Test
    fun premiumUserCreatesWidgetShowingPriceFromStoredQuotes() {
        PremiumTestHook.setPremium(true)
        val controller = startConfigure()
        val activity = controller.get()
        activity.findViewById<View>(R.id.btnCreateWidget).performClick()
        // Creation finishes the screen asynchronously, so the test polls rather than asserting at
        // once.
        waitFor { activity.isFinishing }
        assertEquals(widgetId, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        controller.destroy()

        // Before any quotes are stored the widget reports an error, not a price of zero.
        assertTrue(runBlocking { WidgetConfigDataStore(activity, widgetId).data.first() } is WidgetState.Error)
        runBlocking {
            // Rates are quoted per US dollar: 0.0005 troy units of gold and 1 dollar.
            App.repository.saveLatestRates(listOf(QuoteLive("XAU", 1_700_000_000L, 0.0005f), QuoteLive("USD", 1_700_000_000L, 1f)))
        }
        val state = runBlocking { WidgetConfigDataStore(activity, widgetId).data.first() } as WidgetState.Success
        assertEquals(Metal.GOLD, state.config.metal)
        assertEquals(Purity.GOLD_999, state.config.purity)
        assertEquals(Currency.USD, state.config.currency)
        assertEquals(WeightUnit.GRAM, state.config.weightUnit)
        // Price = dollar rate / gold rate × purity factor × unit multiplier: 1 / 0.0005 = 2000, ×
        // 0.999 = 1998, then × the gram multiplier.
        assertEquals(1f / 0.0005f * 0.999f * WeightUnit.GRAM.multiplier, state.price, 0.001f)
    }

    @Test
    fun unpaidUserGetsThePremiumScreenAndClosingRemovesTheConfig() {
        // A config left from an earlier placement of this id: leaving without creating removes it.
        runBlocking { App.repository.saveConfig(PriceWidgetConfig(widgetId, Metal.GOLD, Purity.GOLD_999, Currency.USD, WeightUnit.GRAM)) }
        val controller = startConfigure()
        val activity = controller.get()
        activity.findViewById<View>(R.id.btnCreateWidget).performClick()
        // For an unpaid user the click starts the premium screen rather than creating the widget.
        assertEquals(ActivityPremium::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Pausing, stopping and destroying imitates the user leaving; the config is removed
        // asynchronously, hence the poll.
        controller.pause().stop().destroy()
        waitFor { runBlocking { App.repository.getConfig(widgetId) } == null }
    }

    /**
     * Polls for up to 20 seconds, draining the main looper every 10 ms so posted callbacks run;
     * the final assert fails if the deadline passed first.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }
}
