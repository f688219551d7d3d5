package com.norvelio.silver_and_gold_price_calc.database.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads the three constructor properties in order.
 */
@Parcelize
data class QuoteHistory(
    var code: String,
    var date: String,
    var price: Float
) : Parcelable
