/*
 * Offers two, three or four decimal places for displayed prices and maps a stored place count back
 * to one of these options. It also shows each option as a formatted sample in a single-choice
 * picker dialog.
 */
package com.norvelio.silver_and_gold_price_calc.enums

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norvelio.silver_and_gold_price_calc.R
import java.util.Locale

enum class PricePrecision(val decimalPlaces: Int) {

    TWO_DIGITS(2),
    THREE_DIGITS(3),
    FOUR_DIGITS(4);

    fun getFormattedSample(context: Context): String {
        val sampleNumber = 1.1234
        // With the default locale, 1.1234 appears as 1.12, 1.123 or 1.1234, and in some locales
        // the separator is a comma.
        return String.format(Locale.getDefault(), "%.${decimalPlaces}f", sampleNumber)
    }

    companion object {

        fun fromDecimalPlaces(value: Int): PricePrecision {
            // Any count not in the list, such as 0 or 5, falls back to TWO_DIGITS instead of
            // throwing.
            return entries.find { it.decimalPlaces == value } ?: TWO_DIGITS
        }

        fun showPicker(
            context: Context,
            initialPrecision: PricePrecision,
            onSelected: ((PricePrecision) -> Unit)? = null
        ) {
            val precisions = entries.toTypedArray()
            val names = precisions
                .map { it.getFormattedSample(context) }
                .toTypedArray()
            val selectedIndex = precisions.indexOf(initialPrecision).coerceAtLeast(0)

            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.preference_prices_precision)
                .setSingleChoiceItems(names, selectedIndex) { dialog, which ->
                    val precision = precisions[which]
                    // A tap reports the choice and then dismisses the dialog, while Cancel closes
                    // it without a callback.
                    onSelected?.invoke(precision)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.button_cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }
}
