/*
 * Drives the portfolio screen of the main activity end to end. setUp seeds the quotes, removes all
 * items and fixes the settings. Each test then starts ActivityMain and clicks through the screen.
 * Item screens are started for result and not run automatically, so after each click that opens
 * one, openedItemScreen takes the recorded intent and builds that activity by hand. Results are
 * read from the list adapter's current rows after waiting for them.
 */
package app.portfolio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.portfolio.PortfolioTestSupport.clickPopupItem
import app.portfolio.PortfolioTestSupport.enterInCalculator
import app.portfolio.PortfolioTestSupport.enterText
import app.portfolio.PortfolioTestSupport.insertItem
import app.portfolio.PortfolioTestSupport.pickInDialog
import app.portfolio.PortfolioTestSupport.resetData
import app.portfolio.PortfolioTestSupport.rowView
import app.portfolio.PortfolioTestSupport.rows
import app.portfolio.PortfolioTestSupport.waitFor
import app.support.SettingsPrefs
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityMain
import com.norvelio.silver_and_gold_price_calc.activities.ActivityPortfolioItem
import com.norvelio.silver_and_gold_price_calc.activities.ActivityPortfolioOverview
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The portfolio screen of the main activity, with the item screen it opens. */
@RunWith(RobolectricTestRunner::class)
class PortfolioFragmentTest {

    @Before
    fun setUp() {
        resetData()
        // A fresh price request is on record, so the main screen does not go to the network.
        SettingsPrefs.lastApiRequestTimestamp = System.currentTimeMillis()
        // The tests look up the portfolio list right after start, so they rely on stored fragment
        // 5 bringing up that screen.
        SettingsPrefs.setLastFragment(5)
        // The first test expects the silver item, saved last, at the top; that follows from this
        // newest-first order.
        SettingsPrefs.setPortfolioSortOption(PortfolioSortOrder.BY_DATE_NEWEST)
        // The gold item is saved without picking a unit, so its weight of 1 means 1 troy ounce.
        SettingsPrefs.portfolioItemDefaultWeightUnit = WeightUnit.TROY_OUNCE
    }

    private fun startMain(): Activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()

    private fun list(main: Activity) = main.findViewById<RecyclerView>(R.id.recyclerPortfolioItems)

    /** The item screen the main screen started last, running. */
    private fun openedItemScreen(main: Activity): ActivityPortfolioItem {
        // This takes the intent the main screen recorded and removes it, so each click that opens
        // an item screen needs exactly one call here.
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ActivityPortfolioItem::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ActivityPortfolioItem::class.java, intent).setup().get()
    }

    private fun save(item: ActivityPortfolioItem) {
        item.findViewById<View>(R.id.fabSaveItem).performClick()
        // Saving finishes the item screen only after the save completes asynchronously, so the
        // test waits for finishing before it goes back to the list.
        waitFor { item.isFinishing }
    }

    @Test
    fun addsGoldAndSilverAndListsThemAtLiveValueSortedAndFiltered() {
        val main = startMain()
        // The empty-portfolio label shows only after the list has loaded with no items, which
        // confirms resetData left none.
        waitFor { main.findViewById<View>(R.id.tvEmptyPortfolio).visibility == View.VISIBLE }

        main.findViewById<View>(R.id.fabAddPortfolioItem).performClick()
        openedItemScreen(main).apply {
            enterText(findViewById(R.id.btnSetName), "Gold bar")
            enterInCalculator(findViewById(R.id.btnSelectWeightValue), "1")
            enterInCalculator(findViewById(R.id.btnSelectPriceValue), "1800")
            save(this)
        }
        main.findViewById<View>(R.id.fabAddPortfolioItem).performClick()
        openedItemScreen(main).apply {
            enterText(findViewById(R.id.btnSetName), "Silver bar")
            findViewById<View>(R.id.btnSelectMetal).performClick()
            pickInDialog(Metal.SILVER.readableName)
            findViewById<View>(R.id.btnSelectWeightUnit).performClick()
            pickInDialog(WeightUnit.KILOGRAM.readableName)
            enterInCalculator(findViewById(R.id.btnSelectWeightValue), "1")
            enterInCalculator(findViewById(R.id.btnSelectPriceValue), "700")
            save(this)
        }

        // Newest first; 1 oz of .999 gold at 2000 USD/oz, 1 kg of .999 silver at 25 USD/oz.
        waitFor { rows(list(main)).size == 2 }
        assertEquals(listOf("Silver bar", "Gold bar"), rows(list(main)).map { it.itemName })
        // Row 1 is gold: 1 oz × 2000 USD/oz × 0.999 = 1998.
        assertTrue(rows(list(main))[1].currentValueFormatted.contains("1,998"))
        // 1 kg is about 32.15 troy oz; 32.15 × 25 × 0.999 ≈ 802.96 USD.
        assertTrue(rows(list(main))[0].currentValueFormatted.contains("802.96"))
        assertEquals(View.GONE, main.findViewById<View>(R.id.tvEmptyPortfolio).visibility)

        main.findViewById<View>(R.id.btnSortPortfolioItems).performClick()
        pickInDialog(main.getString(R.string.sort_by_value_highest))
        // Gold at 1998 outranks silver at 802.96 once the list is sorted by value, highest first.
        waitFor { rows(list(main)).first().itemName == "Gold bar" }
        // The chosen order is also saved to the settings.
        assertEquals(PortfolioSortOrder.BY_VALUE_HIGHEST, SettingsPrefs.getPortfolioSortOption())

        main.findViewById<View>(R.id.btnFilterPortfolioItems).performClick()
        pickInDialog(Metal.SILVER.readableName)
        // Filtering by silver leaves only the silver row; choosing all metals brings both rows
        // back.
        waitFor { rows(list(main)).map { it.itemName } == listOf("Silver bar") }
        main.findViewById<View>(R.id.btnFilterPortfolioItems).performClick()
        pickInDialog(main.getString(R.string.portfolio_filter_all_metals))
        waitFor { rows(list(main)).size == 2 }

        main.findViewById<View>(R.id.btnPortfolioOverview).performClick()
        // The overview opens as an activity started for result, and only its class is checked.
        assertEquals(ActivityPortfolioOverview::class.java.name,
            shadowOf(main).nextStartedActivityForResult.intent.component!!.className)

        // The unit picked for the last item is the one a new item starts with.
        main.findViewById<View>(R.id.fabAddPortfolioItem).performClick()
        assertEquals(WeightUnit.KILOGRAM.readableName,
            openedItemScreen(main).findViewById<TextView>(R.id.btnSelectWeightUnit).text.toString())
    }

    @Test
    fun editsDuplicatesAndDeletesThroughTheRowMenu() {
        // One gold bar: 1 oz fine gold bought for 1800 USD.
        insertItem(Metal.GOLD)
        val main = startMain()
        waitFor { rows(list(main)).size == 1 }

        rowView(list(main), 0).performClick()
        clickPopupItem(main, main.getString(R.string.portfolio_action_edit))
        openedItemScreen(main).apply {
            waitFor { findViewById<TextView>(R.id.btnSetName).text.toString() == "Gold bar" }
            // Raising the count from 1 to 2 doubles the value: 2 × 1998 = 3996, shown as "3,996".
            findViewById<View>(R.id.btnCountPlus).performClick()
            save(this)
        }
        waitFor { rows(list(main)).single().currentValueFormatted.contains("3,996") }

        rowView(list(main), 0).performClick()
        clickPopupItem(main, main.getString(R.string.portfolio_action_duplicate))
        waitFor { rows(list(main)).size == 2 }
        // The duplicate has the same quantity and weight text as the original, so only one
        // distinct value remains.
        assertEquals(1, rows(list(main)).map { it.quantityWeightDetails }.distinct().size)

        rowView(list(main), 0).performClick()
        // Deleting the top row leaves one of the two copies.
        clickPopupItem(main, main.getString(R.string.portfolio_action_delete))
        waitFor { rows(list(main)).size == 1 }
    }

    @Test
    fun exportsEveryItemAsCsvRowsValuedAtTheQuotes() {
        insertItem(Metal.GOLD)
        insertItem(Metal.SILVER)
        val main = startMain()
        waitFor { rows(list(main)).size == 2 }

        // The export menu item asks for a target document with ACTION_CREATE_DOCUMENT instead of
        // writing straight away.
        shadowOf(main).clickMenuItem(R.id.action_export_csv)
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.action)
        val target = Uri.parse("content://documents/portfolio.csv")
        val written = ByteArrayOutputStream()
        // Writes to this URI through the content resolver land in the byte buffer.
        shadowOf(main.contentResolver).registerOutputStream(target, written)
        // The picked document is handed back as an OK result, which starts the export; the done
        // toast shows when it finishes.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().setData(target))
        waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.msg_portfolio_export_done) }

        // A byte-order mark may lead the file; it is stripped and the trailing newline trimmed
        // before the file is split into lines.
        val lines = written.toString(Charsets.UTF_8).removePrefix("\uFEFF").trim().lines()
        assertEquals("Id,Name,PurchaseDate,Metal,Purity,Weight,WeightUnit,NumberOfUnits," +
            "UnitPurchasePrice,TotalPurchasePrice,CurrentValue,Profit,Currency,Comment", lines[0])
        // The cells are split on plain commas, which holds only because these names and values
        // contain none; rows are keyed by the Name column.
        val cells = lines.drop(1).map { it.split(",") }.associateBy { it[1] }
        // Gold: weight 1, 1 unit, 1800 per unit and in total, worth 1998 now, so the profit is
        // 1998 − 1800 = 198.
        assertEquals(listOf("1", "1", "1800", "1800", "1998", "198", "USD"),
            cells.getValue("Gold bar").let { listOf(it[5], it[7], it[8], it[9], it[10], it[11], it[12]) })
        // 10 oz × 25 USD/oz × 0.999 = 249.75, and 249.75 − 200 paid = 49.75 profit.
        assertEquals(listOf("249.75", "49.75"), cells.getValue("Silver coins").let { listOf(it[10], it[11]) })
        assertEquals(Metal.SILVER.readableName, cells.getValue("Silver coins")[3])
    }
}
