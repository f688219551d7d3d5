/*
 * Defines the Room migration from schema version 1 to 2. It creates the portfolio and price-widget
 * tables, then fills portfolioItems from the old portfolio.db through OldPortfolioMigrator. Tables
 * are created first because the transfer inserts into portfolioItems.
 */
package app.migration

import android.util.Log

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.norvelio.silver_and_gold_price_calc.core.App

/**
 * Migration code for move to Room
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.i("RoomMigration", "Migration 1 -> 2: Start")
        // Column names and NOT NULL rules match the ContentValues keys written by
        // mapAndInsertRecord. IF NOT EXISTS turns this into a no-op when the table is already
        // present.
        database.execSQL(
            """
                |CREATE TABLE IF NOT EXISTS `portfolioItems` (
                |    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                |    `name` TEXT NOT NULL, 
                |    `timestamp` INTEGER NOT NULL, 
                |    `metal` TEXT NOT NULL, 
                |    `purity` TEXT NOT NULL, 
                |    `weight` REAL NOT NULL, 
                |    `weightUnit` TEXT NOT NULL, 
                |    `currency` TEXT NOT NULL, 
                |    `purchasePrice` REAL NOT NULL, 
                |    `numberOfUnits` INTEGER NOT NULL, 
                |    `comment` TEXT NOT NULL DEFAULT ''
                |)""".trimMargin()
        )
        // This table is only created here. No old data is copied into it.
        database.execSQL("""
            |CREATE TABLE IF NOT EXISTS `price_widget_configurations` (
            |    `widgetId` INTEGER NOT NULL,
            |    `metal` TEXT NOT NULL,
            |    `purity` TEXT NOT NULL,
            |    `currency` TEXT NOT NULL,
            |    `weightUnit` TEXT NOT NULL,
            |    PRIMARY KEY(`widgetId`)
            |)""".trimMargin())
        // The transfer below takes its Context from App.instance because migrate receives only the
        // database. Query and insert errors are caught and logged inside it.
        Log.i("RoomMigration", "Migration 1 -> 2: Table 'portfolioItems' created or exists.")

        //trigger transfer data from old portfolio.db
        OldPortfolioMigrator.transferDataFromOldPortfolioDb(
            database,
            App.instance
        )

        Log.i("RoomMigration", "Migration 1 -> 2: Finished.")
    }
}
