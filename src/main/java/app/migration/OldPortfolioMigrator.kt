/*
 * Moves portfolio records from an older database into the new portfolioItems table while a schema
 * migration runs. The public entry point checks that portfolio.db exists, reads every row through
 * a content provider into plain records, and then maps and inserts each one inside a single
 * transaction on the new database. Mapping turns stored integer indices into Metal, Purity and
 * WeightUnit values, a currency code into Currency and a date string into epoch milliseconds. Any
 * record whose indices can't be mapped is skipped. Once the rows are processed, the old database
 * file is deleted.
 */
package app.migration

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.icu.text.SimpleDateFormat
import android.net.Uri
import android.util.Log

import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit

import java.text.ParseException
import java.util.Locale

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migrator/importer for old portfolio.db
 * Access via ContentProvider
 */
object OldPortfolioMigrator {

    /**
     * Shared by every log call here and matching the tag used in the 1 -> 2 migration, so one log
     * filter shows the whole migration.
     */
    private const val TAG = "RoomMigration"

    private object PortfolioProviderUri {
        /**
         * The existence check looks at the database path, but rows are read only through this
         * provider URI. If the query fails, the read returns an empty list, nothing is transferred
         * and the old file is kept.
         */
        val portfolioUri: Uri =
            Uri.parse("content://com.norvelio.silver_and_gold_price_calc/portfolio")
    }

    /**
     * Raw values of one old row, exactly as read from the cursor. The three Idx fields are
     * positions in old lookup tables, not enum values, and are mapped only later.
     */
    private data class OldDbPortfolioRecord(
        val creationDateStr: String?,
        val nameStr: String?,
        val currencyStr: String?,
        val purityIdx: Int,
        val metalTypeIdx: Int,
        val weightUnitsIdx: Int,
        val itemWeightVal: Double,
        val numOfUnitsVal: Int,
        val purchasePriceVal: Double
    )

    /**
     * Returns the new row id, or null when the record is skipped or the insert fails. Every
     * exception is caught here, so one bad row cannot abort the loop in
     * transferDataFromOldPortfolioDb or its transaction.
     */
    private fun mapAndInsertRecord(
        db: SupportSQLiteDatabase,
        oldRecord: OldDbPortfolioRecord
    ): Long? {
        try {
            // Metal is resolved first because the purity lookup needs the Metal to pick a matching
            // enum entry.
            val metal = mapMetalFromOldIndex(oldRecord.metalTypeIdx)
            if (metal == null) {
                Log.w(
                    TAG,
                    "mapAndInsertRecord: Skipping record (name: ${oldRecord.nameStr}), unknown metalTypeIdx: ${oldRecord.metalTypeIdx}"
                )
                return null
            }

            val purity = mapPurityFromOldIndex(metal, oldRecord.metalTypeIdx, oldRecord.purityIdx)
            if (purity == null) {
                Log.w(
                    TAG,
                    "mapAndInsertRecord: Skipping record (name: ${oldRecord.nameStr}), unknown purityIdx: ${oldRecord.purityIdx} for metal ${metal.name}"
                )
                return null
            }

            val weightUnit = mapWeightUnitFromOldIndex(oldRecord.weightUnitsIdx)
            if (weightUnit == null) {
                Log.w(
                    TAG,
                    "mapAndInsertRecord: Skipping record (name: ${oldRecord.nameStr}), unknown weightUnitsIdx: ${oldRecord.weightUnitsIdx}"
                )
                return null
            }

            // A null currency string falls back to USD, so a missing currency never skips a
            // record.
            val currency = oldRecord.currencyStr?.let { Currency.fromCode(it) } ?: Currency.USD
            // The date never causes a skip either, because parseOldDateString falls back to the
            // current time.
            val timestamp = parseOldDateString(oldRecord.creationDateStr)

            val values = android.content.ContentValues().apply {
                // The target column is NOT NULL, so a missing name is stored as "N/A".
                put("name", oldRecord.nameStr ?: "N/A")
                put("timestamp", timestamp)
                // Enums are stored by their name as TEXT, which matches the TEXT columns created
                // in MIGRATION_1_2.
                put("metal", metal.name)
                put("purity", purity.name)
                // Double is narrowed to Float before storing, so extra precision is lost; for
                // example, 31.1034768 becomes about 31.103477.
                put("weight", oldRecord.itemWeightVal.toFloat())
                put("weightUnit", weightUnit.name)
                put("currency", currency.name)
                put("purchasePrice", oldRecord.purchasePriceVal.toFloat())
                put("numberOfUnits", oldRecord.numOfUnitsVal)
                // The empty comment satisfies the NOT NULL comment column.
                put("comment", "")
            }

            // No id is put, so the AUTOINCREMENT primary key assigns a fresh one for each row.
            val newRowId = db.insert("portfolioItems", SQLiteDatabase.CONFLICT_REPLACE, values)

            if (newRowId == -1L) {
                Log.e(
                    TAG,
                    "mapAndInsertRecord: Failed to insert record (name: ${oldRecord.nameStr})"
                )
                return null
            }
            return newRowId

        } catch (e: Exception) {
            Log.e(
                TAG,
                "mapAndInsertRecord: Exception for record (name: ${oldRecord.nameStr}): ${e.message}",
                e
            )
            return null
        }
    }

    /**
     * Maps old index 0 to 3 onto the four metals in this fixed order. Any other value returns
     * null, and the caller skips the record.
     */
    private fun mapMetalFromOldIndex(metalIndex: Int): Metal? {
        return when (metalIndex) {
            0 -> Metal.GOLD
            1 -> Metal.SILVER
            2 -> Metal.PLATINUM
            3 -> Metal.PALLADIUM
            else -> {
                Log.w(TAG, "mapMetalFromOldIndex: Unknown metalIndex $metalIndex")
                null
            }
        }
    }

    private fun mapPurityFromOldIndex(metal: Metal, metalIndexForPurityArray: Int, purityIndex: Int): Purity? {
        // The label table is chosen by the same metal index that picked the Metal, and purityIndex
        // is a position inside that table.
        val purityLabelsArray = when (metalIndexForPurityArray) {
            0 -> arrayOf("24K |.999", "23K |.958", "22K |.916", "21K |.875", "20K |.833", "19.2K |.800", "19K |.792", "18K |.750", "17K |.708", "16K |.667", "15K |.625", "14K |.585", "13K |.542", "12K |.500", "11K |.458", "10K |.417", "9K |.375", "8K |.333", "7K |.292", "6K |.250")
            1 -> arrayOf(".999", ".980", ".970", ".958", ".950", ".940", ".935", ".930", ".925", ".916", ".915", ".900", ".875", ".844", ".840", ".835", ".833", ".830", ".813", ".800", ".750", ".720", ".700", ".687", ".625", ".600")
            2 -> arrayOf(".999", ".950", ".900", ".850", ".750")
            3 -> arrayOf(".999", ".950", ".500")
            else -> {
                Log.w(TAG, "mapPurityFromOldIndex: Unknown metalIndexForPurityArray $metalIndexForPurityArray")
                return null
            }
        }

        // For example, the table for index 2 has 5 labels, so valid positions are 0 to 4. A
        // purityIndex of 5 returns null here and the record is skipped.
        if (purityIndex < 0 || purityIndex >= purityLabelsArray.size) {
            Log.w(TAG, "mapPurityFromOldIndex: purityItemIndex $purityIndex out of bounds for metal ${metal.name} (labels size: ${purityLabelsArray.size})")
            return null
        }

        // For example, metal index 0 with purity index 7 gives "18K |.750". The match below
        // requires both the metal and the label, so a label shared by several tables, such as
        // ".999", resolves per metal.
        val purityLabel = purityLabelsArray[purityIndex]

        val purity = Purity.entries.find { purityEnum ->
            purityEnum.metal == metal && purityEnum.label == purityLabel
        }

        // When no label matches, the record is not skipped at once. The metal's first purity is used
        // instead, and a null there still skips it.
        return purity ?: run {
            Log.w(TAG, "mapPurityFromOldIndex: Could not find Purity enum for metal ${metal.name} and label '$purityLabel'")
            Purity.forMetal(metal).firstOrNull()
        }
    }

    /**
     * Maps old index 0 to 10 onto weight units in this fixed order. Any other value returns null,
     * and the record is skipped.
     */
    private fun mapWeightUnitFromOldIndex(weightIndex: Int): WeightUnit? {
        return when (weightIndex) {
            0 -> WeightUnit.GRAM
            1 -> WeightUnit.TROY_OUNCE
            2 -> WeightUnit.MILLIGRAM
            3 -> WeightUnit.KILOGRAM
            4 -> WeightUnit.DWT
            5 -> WeightUnit.TOLA
            6 -> WeightUnit.TAEL
            7 -> WeightUnit.POUND
            8 -> WeightUnit.BAHT
            9 -> WeightUnit.MITHQAL
            10 -> WeightUnit.GRAIN
            else -> {
                Log.w(TAG, "mapWeightUnitFromOldIndex: Unknown weightIndex $weightIndex")
                null
            }
        }
    }

    /**
     * Always returns a timestamp. A null, empty, unparsable or null-parsed string yields the
     * current time instead of failing.
     */
    private fun parseOldDateString(dateStr: String?): Long {
        if (dateStr.isNullOrEmpty()) {
            Log.w(TAG, "parseOldDateString: dateStr is null or empty. Using current time.")
            return System.currentTimeMillis()
        }
        return try {
            // A new formatter is built on each call. For example, "2021-03-15" parses to midnight
            // of that day in the default time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            sdf.parse(dateStr)?.time ?: run {
                Log.w(
                    TAG,
                    "parseOldDateString: sdf.parse returned null for date string '$dateStr'. Using current time."
                )
                System.currentTimeMillis()
            }
        } catch (e: ParseException) {
            Log.e(
                TAG,
                "parseOldDateString: Failed to parse date string '$dateStr' with format 'yyyy-MM-dd'. Using current time.",
                e
            )
            System.currentTimeMillis()
        }
    }

    /**
     * Returns whatever rows were read. If a column is missing, getColumnIndexOrThrow throws inside
     * the loop, the exception is caught below, and rows added before it are still returned.
     */
    private fun readOldRecordsViaContentProvider(context: Context): List<OldDbPortfolioRecord> {
        val records = mutableListOf<OldDbPortfolioRecord>()

        var cursor: Cursor? = null
        try {
            // Null projection, selection and sort order request all columns and rows in the
            // provider's default order. A null cursor leaves the list empty.
            cursor = context.contentResolver.query(
                PortfolioProviderUri.portfolioUri,
                null, null, null, null
            )

            cursor?.use {
                // moveToFirst is false on an empty cursor, so no record is built.
                if (it.moveToFirst()) {
                    do {
                        val record = OldDbPortfolioRecord(
                            creationDateStr = it.getString(it.getColumnIndexOrThrow("date")),
                            nameStr = it.getString(it.getColumnIndexOrThrow("name")),
                            currencyStr = it.getString(it.getColumnIndexOrThrow("currency")),
                            purityIdx = it.getInt(it.getColumnIndexOrThrow("purity")),
                            metalTypeIdx = it.getInt(it.getColumnIndexOrThrow("metal")),
                            weightUnitsIdx = it.getInt(it.getColumnIndexOrThrow("weight_units")),
                            itemWeightVal = it.getDouble(it.getColumnIndexOrThrow("weight")),
                            numOfUnitsVal = it.getInt(it.getColumnIndexOrThrow("num_of_units")),
                            purchasePriceVal = it.getDouble(it.getColumnIndexOrThrow("purchase_price"))
                        )
                        records.add(record)
                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
            Log.e(
                TAG,
                "readOldRecordsViaContentProvider: Failed to query ContentProvider '${PortfolioProviderUri.portfolioUri}': ${e.message}",
                e
            )
        } finally {
            cursor?.close()
        }
        return records
    }

    /**
     * Runs only when the file exists. Failure to delete is logged, not thrown, so it never undoes
     * the transfer.
     */
    private fun deleteOldPortfolioDbFile(context: Context) {
        if (context.getDatabasePath("portfolio.db").exists()) {
            if (context.deleteDatabase("portfolio.db")) {
                Log.i(
                    TAG,
                    "deleteOldPortfolioDbFile: Old portfolio.db ('portfolio.db') deleted successfully."
                )
            } else {
                Log.w(
                    TAG,
                    "deleteOldPortfolioDbFile: Failed to delete old portfolio.db ('portfolio.db')."
                )
            }
        }
    }

    /**
     * Copies the records of the old portfolio.db into the new database in one transaction
     * and deletes the old file afterwards; called from the 1 -> 2 migration.
     */
    fun transferDataFromOldPortfolioDb(newRoomDatabase: SupportSQLiteDatabase, context: Context) {
        Log.d(TAG, "transferDataFromOldPortfolioDb: Attempting to transfer data.")

        // Without the file, the provider is never queried.
        if (!context.getDatabasePath("portfolio.db").exists()) {
            Log.i(
                TAG,
                "transferDataFromOldPortfolioDb: Old portfolio.db ('portfolio.db') not found. No data to transfer."
            )
            return
        }

        val oldRecords = readOldRecordsViaContentProvider(context)
        // An empty list covers both an empty old table and a failed query. Either way the method
        // returns before any transaction starts, and the old file stays.
        if (oldRecords.isEmpty()) {
            Log.i(
                TAG,
                "transferDataFromOldPortfolioDb: No records found in old portfolio.db via ContentProvider."
            )
            return
        }

        Log.i(
            TAG,
            "transferDataFromOldPortfolioDb: Read ${oldRecords.size} records from old portfolio.db."
        )
        // All inserts share one transaction, so they are committed or rolled back together.
        newRoomDatabase.beginTransaction()
        // Counts only inserted rows; skipped records are left out of the logged total.
        var transferredCount = 0
        try {
            // mapAndInsertRecord handles its own errors, so a skipped record only lowers the count
            // and the loop continues.
            oldRecords.forEach { oldRec ->
                val newId = mapAndInsertRecord(newRoomDatabase, oldRec)
                if (newId != null) {
                    transferredCount++
                }
            }
            newRoomDatabase.setTransactionSuccessful()
            Log.i(
                TAG,
                "transferDataFromOldPortfolioDb: Successfully transferred $transferredCount records."
            )
            // The old file is removed only after every row was processed and setTransactionSuccessful() returned without
            // throwing. An exception leaves portfolio.db in place.
            deleteOldPortfolioDbFile(context)
        } catch (e: Exception) {
            // Reached only if an exception escapes the loop or setTransactionSuccessful. Without
            // the success mark, endTransaction rolls back every insert.
            Log.e(TAG, "transferDataFromOldPortfolioDb: Error during transaction: ${e.message}", e)
        } finally {
            // Commits only if setTransactionSuccessful ran. File deletion happens above, before
            // this call ends the transaction.
            newRoomDatabase.endTransaction()
        }
    }
}
