/*
 * Room row for one price of a code on one date string; code and date form the composite key, so
 * each pair holds one price.
 */
package com.norvelio.silver_and_gold_price_calc.database.entity

import android.os.Parcelable
import androidx.room.Entity
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "historyQuotes", primaryKeys = ["code", "date"])
data class QuoteHistory(
    var code: String,
    var date: String,
    var price: Float
) : Parcelable
