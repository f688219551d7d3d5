package app.model

import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit

/**
 * Immutable snapshot of user preferences.
 */
internal data class UserSettings(
    val currency: Currency,
    val weightUnit: WeightUnit,
    val sortOption: SortOption,
)
