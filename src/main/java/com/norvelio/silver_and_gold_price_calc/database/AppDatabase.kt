/*
 * Room database with four entity tables at schema version 2, shared as one process-wide instance
 * that getDatabase builds lazily. The instance lives in a volatile field and is created inside a
 * lock with double-checked reads, so concurrent first callers share a single build. Building
 * registers MIGRATION_1_2 so existing version-1 files are upgraded, and adds a callback that runs
 * onDatabaseCreated only when Room creates the file fresh.
 */
package com.norvelio.silver_and_gold_price_calc.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteHistory
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive
import com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem
import com.norvelio.silver_and_gold_price_calc.database.entity.PriceWidgetConfig
import app.portfolio.dao.HistoryQuoteDao
import app.portfolio.dao.LiveQuoteDao
import app.portfolio.dao.PortfolioDao
import app.portfolio.dao.PriceWidgetConfigDao
import app.migration.MIGRATION_1_2

@Database(
    entities = [
        QuoteLive::class,
        QuoteHistory::class,
        PortfolioItem::class,
        PriceWidgetConfig::class],
    version = 2,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getRateDao(): LiveQuoteDao
    abstract fun getPriceDao(): HistoryQuoteDao
    abstract fun getPortfolioDao(): PortfolioDao
    abstract fun getSettingsDao(): PriceWidgetConfigDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The first read skips the lock once the instance exists; the second read inside the lock
         * stops a thread that waited on the lock from building a second database.
         */
        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "GoldPrices.db"
            )
                .addCallback(DatabaseCallback(context))
                .addMigrations(MIGRATION_1_2)
                .build()
        }

        /**
         * Forwards onCreate to onDatabaseCreated with the context captured when the database was built.
         */
        private class DatabaseCallback(private val context: Context) : RoomDatabase.Callback() {
            /**
             * Room calls this only when the database file is first created, not when an existing
             * file is opened or migrated, so onDatabaseCreated runs once per fresh install or
             * after the file is deleted.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                onDatabaseCreated(context)
            }
        }

        fun onDatabaseCreated(context: Context) {
        }
    }
}
