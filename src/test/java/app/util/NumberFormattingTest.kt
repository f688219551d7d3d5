/*
 * Checks that formatCurrency follows the price precision setting, with the locale fixed to US so
 * the symbol and separators do not depend on the machine.
 */
package app.util

import app.support.SettingsPrefs
import com.norvelio.silver_and_gold_price_calc.enums.PricePrecision
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NumberFormattingTest {

    @Test
    fun currencyFollowsThePricePrecisionSettingAndDropsTheFractionOfWholeValues() {
        SettingsPrefs.pricePrecision = PricePrecision.FOUR_DIGITS
        // 1234.5625 is exact in Float (the fraction is 9/16), so four digits show it unchanged.
        assertEquals("$1,234.5625", formatCurrency(1234.5625f, "USD", locale = Locale.US))
        // A whole value drops the fraction entirely.
        assertEquals("$1,800", formatCurrency(1800f, "USD", locale = Locale.US))

        SettingsPrefs.pricePrecision = PricePrecision.TWO_DIGITS
        // At two digits, .5625 rounds to .56.
        assertEquals("$1,234.56", formatCurrency(1234.5625f, "USD", locale = Locale.US))
        // An unknown code falls back to a plain number marked with the code.
        assertEquals("1,234.50 (XYZ?)", formatCurrency(1234.5f, "XYZ", locale = Locale.US))
    }
}
