/*
 * Room row for the latest price of a code together with its timestamp; code is the primary key, so
 * each code keeps one row.
 */
package com.norvelio.silver_and_gold_price_calc.database.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "liveQuotes")
data class QuoteLive(
    @PrimaryKey var code: String,
    var timestamp: Long,
    var price: Float
) : Parcelable {
    companion object
}
