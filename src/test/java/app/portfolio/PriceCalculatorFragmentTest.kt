/*
 * Checks the price calculator screen against stored quotes and saved settings. It reads the metal
 * value, markup and total, enters a target price that turns back into a markup percentage, and
 * switches the metal, which resets the purity. The settings are written before the screen opens
 * from the drawer, so the first values shown come from them.
 */
package app.portfolio

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.support.SettingsPrefs
import app.util.formatCurrency
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PriceCalculatorFragmentTest {

    @Test
    fun valueMarkupTargetPriceAndMetalChange() {
        // XAU at 1/1024 per USD makes gold 1024 USD/oz; 1/1024 and 0.75 are exact binary
        // fractions.
        saveQuotes("XAU" to 1f / 1024, "EUR" to 0.75f, "USD" to 1f)
        SettingsPrefs.priceCalculatorMetal = Metal.GOLD
        SettingsPrefs.priceCalculatorPurity = Purity.GOLD_750
        SettingsPrefs.priceCalculatorWeightUnit = WeightUnit.TROY_OUNCE
        SettingsPrefs.priceCalculatorCurrency = Currency.EUR
        SettingsPrefs.priceCalculatorLastWeightValue = 2f
        SettingsPrefs.priceCalculatorMarkup = 12.5f
        val main = openDrawerScreen(R.id.item_price_calc)
        fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

        // 2 oz of 18K gold at 1024 USD/oz and 0.75 EUR/USD, plus 12.5 percent (values exact in Float).
        waitUntil { text(R.id.tvTotal) == formatCurrency(1296f, "EUR") }
        // 1024 × 0.75 = 768 EUR/oz; × 2 oz = 1536; × 0.750 purity = 1152 of metal.
        assertEquals(formatCurrency(1152f, "EUR"), text(R.id.tvMetalValue))
        // 12.5 % of 1152 is 144, and 1152 + 144 = 1296, the total awaited above.
        assertEquals(formatCurrency(144f, "EUR"), text(R.id.tvMarkupAmount))

        // A target price of 1440 is a 25 percent markup.
        main.findViewById<TextView>(R.id.btnTargetPrice).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etResult).setText("1440")
        dialog.findViewById<TextView>(R.id.btnApplyResult).performClick()
        waitUntil { text(R.id.tvTotal) == formatCurrency(1440f, "EUR") }
        // The markup is worked back from the target: 1440 / 1152 = 1.25, so 25 %, exact enough for
        // a delta of 0.
        assertEquals(25f, SettingsPrefs.priceCalculatorMarkup, 0f)

        // Choosing silver resets the purity to silver's first one.
        main.findViewById<TextView>(R.id.btnMetal).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Item 1 of the metal dialog is taken as silver; the purity button shows the label of
        // silver's first purity.
        waitUntil { text(R.id.btnPurity) == Purity.forMetal(Metal.SILVER).first().label }
        assertEquals(Purity.forMetal(Metal.SILVER).first(), SettingsPrefs.priceCalculatorPurity)
    }
}
