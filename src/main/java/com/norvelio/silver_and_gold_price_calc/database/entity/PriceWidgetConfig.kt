/*
 * Room row that stores one widget's chosen metal, purity, currency and weight unit; widgetId is
 * the primary key, so each widget has at most one row, and Parcelable lets the row be passed in a
 * Bundle.
 */
package com.norvelio.silver_and_gold_price_calc.database.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "price_widget_configurations")
data class PriceWidgetConfig(
    @PrimaryKey val widgetId: Int,
    val metal: Metal,
    val purity: Purity,
    val currency: Currency,
    val weightUnit: WeightUnit
) : Parcelable {
    companion object
}
