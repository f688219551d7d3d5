package app.portfolio

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Shared steps of the portfolio screen tests: data, waiting, dialogs and the row menu. */
object PortfolioTestSupport {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertTrue("not reached in time", done())
    }

    /** Live quotes as stored by the rates loader: gold 2000, silver 25, platinum 1000 USD/oz; no items. */
    fun resetData() = runBlocking {
        App.repository.saveLatestRates(listOf(
            QuoteLive("USD", 0, 1f), QuoteLive("XAU", 0, 0.0005f), QuoteLive("XAG", 0, 0.04f),
            QuoteLive("XPT", 0, 0.001f)
        ))
        App.repository.portfolioItemsFlow().first().forEach { App.repository.deleteItem(it.id) }
    }

    /** 1 oz of fine gold bought for 1800 USD, or 10 oz of fine silver bought for 200 USD. */
    fun insertItem(metal: Metal): Long = runBlocking {
        val gold = metal == Metal.GOLD
        App.repository.insertPortfolioItem(PortfolioItem(
            id = 0, name = if (gold) "Gold bar" else "Silver coins", timestamp = System.currentTimeMillis(),
            metal = metal, purity = Purity.forMetal(metal).first(), weight = if (gold) 1f else 10f,
            weightUnit = WeightUnit.TROY_OUNCE, currency = Currency.USD,
            purchasePrice = if (gold) 1800f else 200f, numberOfUnits = 1
        ))
    }

    fun rows(list: RecyclerView): List<PortfolioListItemData> = (list.adapter as ItemListAdapter).currentList

    /** Lays the list out so its rows exist as views. */
    fun rowView(list: RecyclerView, position: Int): View {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Picks an entry of the single-choice dialog shown last. */
    fun pickInDialog(label: String) {
        idle()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        list.performItemClick(null, position, 0)
        idle()
    }

    /** Types a value into the calculator dialog the button opens and applies it. */
    fun enterInCalculator(button: View, value: String) {
        button.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etResult).setText(value)
        dialog.findViewById<View>(R.id.btnApplyResult).performClick()
        idle()
    }

    /** Types a text into the text dialog the button opens and submits it. */
    fun enterText(button: View, value: String) {
        button.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etInput).setText(value)
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        idle()
    }

    /** Clicks an entry of the popup menu shown last. */
    fun clickPopupItem(activity: Activity, title: String) {
        idle()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views
        val list = windows.flatMap { listViews(it) }.last()
        val position = (0 until list.adapter.count).first {
            (list.adapter.getItem(it) as android.view.MenuItem).title.toString() == title
        }
        list.performItemClick(null, position, 0)
        idle()
    }

    private fun listViews(view: View): List<ListView> = when (view) {
        is ListView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { listViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
