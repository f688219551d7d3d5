/*
 * UI tests for the converter screen opened from the main drawer. Before each test, quotes per USD
 * are saved and the converter settings are set. Rows are read from the RecyclerView as text. One
 * test adds a currency through the picker activity, feeds the picker's result back to the main
 * activity, then removes a currency through a row's popup menu. The other test drives the
 * calculator dialog with a malformed expression and then a valid one.
 */
package app.portfolio

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.SettingsPrefs
import app.util.formatCurrency
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityCurrencyPicker
import com.norvelio.silver_and_gold_price_calc.activities.ActivityMain
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// A tall screen, so the list lays out every row.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class CurrencyConverterFragmentTest {

    @Before
    fun quotesAndChoices() {
        // Base 100 USD at EUR 0.9 and GBP 0.8 gives the expected 90 EUR and 80 GBP rows.
        saveQuotes("USD" to 1f, "EUR" to 0.9f, "GBP" to 0.8f, "JPY" to 150f)
        SettingsPrefs.converterBaseCurrency = Currency.USD
        SettingsPrefs.converterLastBaseAmount = 100f
        SettingsPrefs.converterTargetCurrencies = listOf(Currency.EUR, Currency.GBP)
    }

    /** Each row as "code | amount | reverse rate". */
    private fun rows(main: ActivityMain): List<String> {
        // Only children that are laid out are read, which is why the class asks for a tall screen.
        val list = main.findViewById<RecyclerView>(R.id.recyclerCurrencies)
        return (0 until list.childCount).map { i ->
            listOf(R.id.currencyCode, R.id.amount, R.id.reverseRate)
                .joinToString(" | ") { list.getChildAt(i).findViewById<TextView>(it).text }
        }
    }

    @Test
    fun convertsAddsThroughThePickerAndRemoves() {
        // CHF has no quote, so it gets no row.
        SettingsPrefs.converterTargetCurrencies = listOf(Currency.EUR, Currency.GBP, Currency.CHF)
        val main = openDrawerScreen(R.id.item_converter)
        val eur = "EUR | ${formatCurrency(90f, "EUR")} | 1 USD = 0.9 EUR"
        val gbp = "GBP | ${formatCurrency(80f, "GBP")} | 1 USD = 0.8 GBP"
        // Rows appear only after the quotes are read asynchronously, so the test waits before
        // comparing.
        waitUntil { rows(main).size == 2 }
        assertEquals(listOf(eur, gbp), rows(main))

        // Add: the picker, found by search, returns its pick to the converter.
        main.findViewById<View>(R.id.btnAddCurrency).performClick()
        // The add button starts the picker for a result; Robolectric records the intent, which is
        // then used to build a real picker activity.
        val request = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ActivityCurrencyPicker::class.java, request.intent).setup().get()
        // Searching "yen" must narrow the picker to a single row, the JPY one.
        picker.findViewById<EditText>(R.id.tvSearchBox).setText("yen")
        waitUntil { picker.findViewById<RecyclerView>(R.id.recyclerCurrencyPicker).childCount == 1 }
        picker.findViewById<RecyclerView>(R.id.recyclerCurrencyPicker).getChildAt(0).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // Delivers the picker's result code and intent to the main activity, as the system would
        // on return.
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitUntil { rows(main).size == 3 }
        // 100 USD at 150 gives 15000 JPY, added as the third row.
        assertEquals("JPY | ${formatCurrency(15000f, "JPY")} | 1 USD = 150 JPY", rows(main)[2])

        // Remove EUR through its row's menu.
        main.findViewById<RecyclerView>(R.id.recyclerCurrencies).getChildAt(0).performClick()
        (shadowOf(main.application).latestPopupWindow.contentView as ListView).performItemClick(null, 1, 1)
        // Popup position 1 is the entry that removes EUR here, so GBP becomes the first row.
        waitUntil { rows(main).size == 2 }
        assertEquals(gbp, rows(main)[0])
    }

    @Test
    fun calculatorDialogReturnsAValueAndReportsAMalformedOne() {
        val main = openDrawerScreen(R.id.item_converter)
        main.findViewById<TextView>(R.id.btnEnterBaseCurrencyValue).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val input = dialog.findViewById<EditText>(R.id.etResult)
        // An unbalanced expression brings up the validation toast, and the stored base amount
        // stays at 100.
        input.setText("12*(")
        dialog.findViewById<TextView>(R.id.btnApplyResult).performClick()
        assertEquals(main.getString(R.string.msg_input_validation_error), ShadowToast.getTextOfLatestToast())
        assertEquals(100f, SettingsPrefs.converterLastBaseAmount)

        // 12*(3+4) = 84 becomes the new USD base value shown on screen.
        input.setText("12*(3+4)")
        dialog.findViewById<TextView>(R.id.btnApplyResult).performClick()
        val base = main.findViewById<TextView>(R.id.tvBaseCurrencyValue)
        waitUntil { base.text.toString() == formatCurrency(84f, "USD") }
    }
}
