package com.norvelio.silver_and_gold_price_calc.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit

/**
 * Represents a precious metal investment entry in the portfolio.
 */
@Entity(tableName = "portfolioItems")
data class PortfolioItem(
    @PrimaryKey(autoGenerate = true) val id: Long,
    var name: String,
    var timestamp: Long,                // Purchase date as timestamp
    var metal: Metal,                    // Metal type
    var purity: Purity,                  // Purity
    var weight: Float,                  // Item weight
    var weightUnit: WeightUnit,         // Weight unit
    var currency: Currency,              // Currency used for purchase
    var purchasePrice: Float,           // Purchase price
    var numberOfUnits: Int,             // Quantity purchased
    var comment: String = "",             // Optional user comment
)
