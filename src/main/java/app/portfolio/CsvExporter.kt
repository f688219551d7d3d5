/*
 * Writes portfolio items as UTF-8 CSV with a byte order mark, a header row and one row per item,
 * all on the IO dispatcher. Each item's current value comes from live quotes matched by the
 * metal's symbol and by the currency code. Purchase total and profit are rounded to the configured
 * price precision. Any exception thrown while writing is returned as a failed Result instead of
 * being thrown to the caller.
 */
package app.portfolio

import app.support.DateUtils2
import app.support.SettingsPrefs
import app.util.formatNumber
import app.util.roundToDecimals
import com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CsvExporter {

    /** Wraps the field in quotes and doubles inner quotes when it contains a quote, comma or line break. */
    private fun escapeField(s: String?): String {
        // A null name or comment becomes an empty column rather than the text "null".
        if (s == null) return ""
        val needsQuoting = s.contains('"') || s.contains(',') || s.contains('\n') || s.contains('\r')
        return if (needsQuoting) "\"" + s.replace("\"", "\"\"") + "\"" else s
    }

    suspend fun writeCsv(
        stream: OutputStream,
        items: List<PortfolioItem>,
        quotes: List<QuoteLive>,
    ): Result<Unit> = runCatching {
        // The byte order mark goes straight to the stream before the writer wraps it; use then
        // closes the writer, which also closes the caller's stream.
        withContext(Dispatchers.IO) {
            // UTF-8 byte order mark
            stream.write(byteArrayOf(0xEF.toByte(), 0xBB.toByte(), 0xBF.toByte()))
            val writer = OutputStreamWriter(stream, StandardCharsets.UTF_8)
            writer.use { w ->
                val header = listOf(
                    "Id","Name","PurchaseDate","Metal","Purity","Weight","WeightUnit",
                    "NumberOfUnits","UnitPurchasePrice","TotalPurchasePrice",
                    "CurrentValue","Profit","Currency","Comment",
                )
                w.appendLine(header.joinToString(","))
                items.forEach {
                    val metal = quotes.find { q -> q.code == it.metal.symbolOpenEx }
                    val cur   = quotes.find { q -> q.code == it.currency.code }
                    // If either quote is missing or has a zero price, the current value is 0, so
                    // profit becomes the negated purchase total.
                    val currentVal = if (metal != null && metal.price != 0f && cur != null && cur.price != 0f) {
                        val pureWeight = it.weight * it.weightUnit.multiplier * it.purity.factor
                        // For example, metal price 0.5, currency price 1.0, pureWeight 10 and 3 units give
                        // 2 × 10 × 1.0 × 3 = 60.
                        (1f / metal.price * pureWeight * cur.price * it.numberOfUnits).roundToDecimals(SettingsPrefs.pricePrecision.decimalPlaces)
                    } else 0f
                    val purchaseTotal = (it.numberOfUnits * it.purchasePrice).roundToDecimals(SettingsPrefs.pricePrecision.decimalPlaces)
                    val profit = (currentVal - purchaseTotal).roundToDecimals(SettingsPrefs.pricePrecision.decimalPlaces)

                    // Numbers are formatted with Locale.US and no grouping, so the decimal
                    // separator is always a point and never a comma that would split a field; only
                    // text fields go through escapeField.
                    val row = arrayOf(
                        it.id.toString(),
                        escapeField(it.name),
                        DateUtils2.formatMillis(it.timestamp, "yyyy-MM-dd"),
                        escapeField(it.metal.readableName),
                        escapeField(it.purity.label.replace(".", " \u00B7 ")),
                        formatNumber(it.weight, 4, Locale.US, grouping = false),
                        escapeField(it.weightUnit.shortLabel),
                        it.numberOfUnits.toString(),
                        formatNumber(it.purchasePrice, 2, Locale.US, grouping = false),
                        formatNumber(purchaseTotal, 2, Locale.US, grouping = false),
                        formatNumber(currentVal, 2, Locale.US, grouping = false),
                        formatNumber(profit, 2, Locale.US, grouping = false),
                        escapeField(it.currency.code),
                        escapeField(it.comment),
                    )
                    w.appendLine(row.joinToString(","))
                }
            }
        }
    }
}
