/*
 * Round-trips portfolio items, live quotes and dated history quotes through the shared app
 * repository under Robolectric, in one coroutine test. Live quotes are kept one per code, newest
 * save winning, while history rows come back sorted by date and can be purged before a cutoff.
 */
package widget

import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteHistory
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceWidgetRepositoryTest {

    @Test
    fun storesAndReadsBackPortfolioItemAndQuotes() = runBlocking {
        val repo = App.repository
        // id 0 lets the database assign the id; the returned id is copied in before comparing.
        val item = PortfolioItem(
            id = 0, name = "Sterling bar", timestamp = 1_700_000_000_000, metal = Metal.SILVER,
            purity = Purity.SILVER_925, weight = 100f, weightUnit = WeightUnit.GRAM,
            currency = Currency.EUR, purchasePrice = 75.5f, numberOfUnits = 2, comment = "box"
        )
        val id = repo.insertPortfolioItem(item)
        assertEquals(item.copy(id = id), repo.getPortfolioItem(id))
        assertTrue(repo.portfolioItemsFlow().first().contains(item.copy(id = id)))

        // A newer live quote for the same code replaces the older one.
        repo.saveLatestRates(listOf(QuoteLive("XAU", 1, 0.0004f), QuoteLive("EUR", 1, 0.9f)))
        // This save holds only XAU, yet EUR from the first save survives, so saving replaces rows
        // per code without clearing the table.
        repo.saveLatestRates(listOf(QuoteLive("XAU", 2, 0.0005f)))
        val live = repo.liveQuotes().first().associateBy { it.code }
        assertEquals(QuoteLive("XAU", 2, 0.0005f), live["XAU"])
        assertEquals(QuoteLive("EUR", 1, 0.9f), live["EUR"])

        // History comes back in date order; rows before the cutoff date are purged.
        repo.saveHistoryRates(listOf(QuoteHistory("XAU", "2024-01-03", 3f), QuoteHistory("XAU", "2024-01-01", 1f)))
        assertEquals(listOf("2024-01-01", "2024-01-03"), repo.historyQuotes().first().filter { it.code == "XAU" }.map { it.date })
        // ISO date strings compare in date order, so 2024-01-01 falls before the cutoff and is
        // purged while 2024-01-03 stays.
        repo.deleteRatesBefore("2024-01-02")
        assertEquals(listOf("2024-01-03"), repo.historyQuotes().first().filter { it.code == "XAU" }.map { it.date })
    }
}
