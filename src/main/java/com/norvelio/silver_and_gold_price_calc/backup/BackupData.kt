/*
 * Bundles portfolio items and quote history into one snapshot for Gson; @SerializedName fixes the
 * JSON keys, so renaming the Kotlin properties leaves the stored format unchanged.
 */
package com.norvelio.silver_and_gold_price_calc.backup

import com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteHistory
import com.google.gson.annotations.SerializedName

/**
 * With no arguments, a snapshot gets version 2, its creation time in epoch milliseconds and empty
 * lists.
 */
data class BackupData(
        @SerializedName("version") val version: Int = 2,
        @SerializedName("timestamp") val timestamp: Long = System.currentTimeMillis(),
        @SerializedName("portfolio_items") val portfolioItems: List<PortfolioItem> = emptyList(),
        @SerializedName("quote_history") val quoteHistory: List<QuoteHistory> = emptyList()
)
