/*
 * Checks the upgrade from version-1 files. It writes a version-1 GoldPrices.db that holds only the
 * quote tables, and an old portfolio.db with three rows. The first read through App.repository
 * then opens the database. The test expects two rows turned into portfolio items with enum values,
 * the row named Bad left out, and portfolio.db deleted afterwards.
 */
package app.migration

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's database is a process-wide singleton; instrumenting one more package gives this class
 * its own Robolectric sandbox, so the database is first opened here, on the version-1 files.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.migration"])
class OldPortfolioMigrationTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Writes a raw SQLite file at the app's database path, runs the given statements, and sets
     * user_version to 1 so the file is opened as version 1.
     */
    private fun create(name: String, vararg sql: String) {
        val file = context.getDatabasePath(name)
        // The databases folder may not exist yet in a fresh sandbox, and opening the file would
        // fail without it.
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            sql.forEach { db.execSQL(it) }
            db.version = 1
        }
    }

    @Test
    fun upgradeMovesOldPortfolioRowsIntoRoom() = runBlocking {
        // Version 1 of GoldPrices.db held only the quote tables.
        create(
            "GoldPrices.db",
            "CREATE TABLE `liveQuotes` (`code` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `price` REAL NOT NULL, PRIMARY KEY(`code`))",
            "CREATE TABLE `historyQuotes` (`code` TEXT NOT NULL, `date` TEXT NOT NULL, `price` REAL NOT NULL, PRIMARY KEY(`code`, `date`))"
        )
        // The old provider's table; metal, purity and weight_units are indexes into the old lists.
        val insert = "INSERT INTO portfolio (date, name, currency, purity, metal, weight_units, num_of_units, weight, purchase_price) VALUES "
        create(
            "portfolio.db",
            "CREATE TABLE portfolio (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, name TEXT, currency TEXT, purity INTEGER, metal INTEGER, weight_units INTEGER, num_of_units INTEGER, weight REAL, purchase_price REAL, current_price REAL, market_price_ozt REAL )",
            insert + "('2020-05-01', 'Ring', 'EUR', 7, 0, 0, 1, 10.5, 420.0)",
            insert + "('2021-02-03', 'Coins', 'USD', 8, 1, 1, 3, 1.0, 25.5)",
            insert + "('2021-02-03', 'Bad', 'USD', 0, 7, 0, 1, 1.0, 1.0)"
        )

        // This first use of App.repository opens the database over the prepared files. Sorting by
        // name keeps the check independent of row ids.
        val items = App.repository.portfolioItemsFlow().first().sortedBy { it.name }

        assertEquals(listOf("Coins", "Ring"), items.map { it.name })
        val (coins, ring) = items
        // Coins: metal 1, purity 8 and weight_units 1 become SILVER, SILVER_925 and TROY_OUNCE.
        // The currency text, price, unit count and weight carry over unchanged.
        assertEquals(listOf(Metal.SILVER, Purity.SILVER_925, WeightUnit.TROY_OUNCE, Currency.USD, 25.5f, 3, 1f),
            listOf(coins.metal, coins.purity, coins.weightUnit, coins.currency, coins.purchasePrice, coins.numberOfUnits, coins.weight))
        assertEquals(listOf(Metal.GOLD, Purity.GOLD_750, WeightUnit.GRAM, Currency.EUR, 420f, 1, 10.5f),
            listOf(ring.metal, ring.purity, ring.weightUnit, ring.currency, ring.purchasePrice, ring.numberOfUnits, ring.weight))
        // The old provider's file must be gone after the move.
        assertFalse(context.getDatabasePath("portfolio.db").exists())
    }
}
