/*
 * Loads a bundled JSON sample portfolio from a raw resource and turns each entry into a
 * PortfolioItem. Gson parses the stream into SamplePortfolioJsonItem records. Each record's day
 * offset becomes an absolute timestamp measured back from the moment of loading. Every item gets
 * id 0 so Room's autoGenerate assigns keys on insert. Any exception while reading or parsing is
 * logged to Crashlytics and yields an empty list, so callers never see the error.
 */
package com.norvelio.silver_and_gold_price_calc.database.entity

import android.content.Context
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

data class SamplePortfolioJsonItem(
    val name: String,
    val timestampOffsetDays: Long,
    val metal: Metal,
    val purity: Purity,
    val weight: Float,
    val weightUnit: WeightUnit,
    val currency: Currency,
    val purchasePrice: Float,
    val numberOfUnits: Int,
    val comment: String = ""
) {
    companion object {
        fun getSampleData(context: Context): List<PortfolioItem> {
            return try {
                val inputStream =
                    context.resources.openRawResource(R.raw.sample_portfolio)
                val reader = InputStreamReader(inputStream)
                // The anonymous TypeToken subclass keeps the List element type at runtime, which
                // erasure would drop, so Gson builds SamplePortfolioJsonItem objects rather than
                // generic maps.
                val type = object : TypeToken<List<SamplePortfolioJsonItem>>() {}.type
                // use closes the reader and the resource stream under it.
                val sampleItems: List<SamplePortfolioJsonItem> =
                    reader.use { Gson().fromJson(it, type) }

                // The current time is read once so every item shares the same base. For example,
                // an offset of 30 days gives now minus 2,592,000,000 ms.
                val now = System.currentTimeMillis()

                sampleItems.map {
                    PortfolioItem(
                        id = 0L,
                        name = it.name,
                        timestamp = now - TimeUnit.DAYS.toMillis(it.timestampOffsetDays),
                        metal = it.metal,
                        purity = it.purity,
                        weight = it.weight,
                        weightUnit = it.weightUnit,
                        currency = it.currency,
                        purchasePrice = it.purchasePrice,
                        numberOfUnits = it.numberOfUnits,
                        comment = it.comment
                    )
                }
            } catch (e: Exception) {
                // Reached for a missing resource, unreadable stream or JSON that does not match
                // the record fields. The message is logged before the exception is recorded.
                FirebaseCrashlytics.getInstance()
                    .log("Error loading sample portfolio data: ${e.message}")
                FirebaseCrashlytics.getInstance().recordException(e)
                emptyList()
            }
        }
    }
}
