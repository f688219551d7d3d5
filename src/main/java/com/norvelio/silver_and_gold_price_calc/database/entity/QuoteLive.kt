package com.norvelio.silver_and_gold_price_calc.database.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuoteLive(
    var code: String,
    var timestamp: Long,
    var price: Float
) : Parcelable {
    /**
     * Empty companion, present only as a receiver for extensions.
     */
    companion object
}
