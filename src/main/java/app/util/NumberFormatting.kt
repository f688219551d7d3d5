/*
 * Rounding and formatting helpers for floats that produce currency, percent and plain number
 * strings, each from a java.text formatter created on every call. The currency helper takes its
 * default maximum decimals from SettingsPrefs. It drops fraction digits entirely for whole values,
 * both for known currency codes and for the plain-number fallback.
 */
package app.util

import app.support.SettingsPrefs
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.abs
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * Scales by ten to the power of decimals, rounds, then scales back; for example, 1.2345f with 2
 * gives round(123.45) / 100 = 1.23. Zero or negative decimals leave the factor at 1.
 */
fun Float.roundToDecimals(decimals: Int): Float {
    var factor = 1.0f
    for (i in 0 until decimals) {
        factor *= 10
    }
    return round(this * factor) / factor
}

fun formatCurrency(
    value: Float,
    currencyCode: String,
    minDecimals: Int = 2,
    maxDecimals: Int = SettingsPrefs.pricePrecision.decimalPlaces,
    locale: Locale = Locale.getDefault()
): String {
    val format = NumberFormat.getCurrencyInstance(locale)
    // A value within 0.00001 of an integer prints with no decimals, so 12.000001 shows as 12
    // rather than 12.00.
    val isWhole = abs(value - value.roundToInt()) < 0.00001f
    try {
        format.currency = Currency.getInstance(currencyCode)
    } catch (e: IllegalArgumentException) {
        // Fallback to number formatting for unsupported currency codes.
        val numberFormat = NumberFormat.getNumberInstance(locale)
        if (isWhole) {
            numberFormat.maximumFractionDigits = 0
            numberFormat.minimumFractionDigits = 0
        } else {
            // Taking the larger value keeps the maximum at or above the minimum, so a precision
            // setting of 0 with minDecimals 2 still gives two digits.
            numberFormat.maximumFractionDigits = maxOf(minDecimals, maxDecimals)
            numberFormat.minimumFractionDigits = minDecimals
        }
        // An unknown code still prints the number, followed by the code and a question mark in
        // parentheses.
        return numberFormat.format(value) + " (${currencyCode}?)"
    }
    if (isWhole) {
        format.maximumFractionDigits = 0
        format.minimumFractionDigits = 0
    } else {
        format.maximumFractionDigits = maxOf(minDecimals, maxDecimals)
        format.minimumFractionDigits = minDecimals
    }
    return format.format(value)
}

fun formatPercent(value: Float, decimals: Int = 1): String {
    val format = NumberFormat.getPercentInstance()
    format.maximumFractionDigits = decimals
    format.roundingMode = RoundingMode.HALF_UP
    // Input is in percent units, so 12.34 becomes 0.1234 and prints as 12.3% in an English locale
    // with one decimal.
    return format.format(value / 100f)
}

fun formatNumber(
    value: Float,
    decimals: Int = 1,
    locale: Locale = Locale.getDefault(),
    plusSign: Boolean = false,
    grouping: Boolean = true
): String {
    val symbols = DecimalFormatSymbols(locale)
    val format = DecimalFormat().apply {
        decimalFormatSymbols = symbols
        maximumFractionDigits = decimals
        isGroupingUsed = grouping
        // Only positive values gain the plus sign; negative values keep their own prefix.
        if (plusSign) positivePrefix = "+"
    }
    return format.format(value)
}
