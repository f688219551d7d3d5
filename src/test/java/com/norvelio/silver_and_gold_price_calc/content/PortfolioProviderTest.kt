/*
 * Works on the portfolio content provider through the app's ContentResolver. It inserts two rows,
 * updates one through its row Uri and deletes the other. It then checks that observers of the
 * table Uri hear the update and that only the renamed row remains.
 */
package com.norvelio.silver_and_gold_price_calc.content

import android.content.ContentValues
import android.database.ContentObserver
import contract.PortfolioContract
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The old portfolio table, as the migration reads it, through the provider the manifest declares. */
@RunWith(RobolectricTestRunner::class)
class PortfolioProviderTest {

    @Test
    fun rowUrisUpdateAndDeleteOnlyTheirRowAndNotifyObservers() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val ring = resolver.insert(PortfolioContract.CONTENT_URI, ContentValues().apply { put("name", "Ring") })!!
        val coins = resolver.insert(PortfolioContract.CONTENT_URI, ContentValues().apply { put("name", "Coins") })!!
        var changes = 0
        // The observer is registered after the inserts, so only later changes count. Passing true
        // also delivers changes made on row Uris under the table Uri.
        resolver.registerContentObserver(PortfolioContract.CONTENT_URI, true, object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) { changes++ }
        })

        resolver.update(coins, ContentValues().apply { put("name", "Bars") }, null, null)
        assertEquals(1, changes)
        resolver.delete(ring, null, null)
        resolver.query(PortfolioContract.CONTENT_URI, arrayOf("name"), null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("Bars", it.getString(0))
        }
    }
}
