/*
 * Defines the weight units a user can pick, each with a scale factor relative to the troy ounce at
 * 1.0, and turns them into localized display strings, a locale-based default and a single-choice
 * picker dialog. Display names and short labels come from private helpers that map each entry to a
 * string resource, resolved through the application-wide App.instance context. Units travel
 * between components as Parcelables identified by constant name, and can be recovered from a
 * stored multiplier with fromFloat.
 */
package com.norvelio.silver_and_gold_price_calc.enums

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.core.App
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale

/**
 * Each multiplier scales against TROY_OUNCE's 1.0; for example KILOGRAM's 32.150745 is exactly
 * 1000 times GRAM's 0.032150745. All thirteen values are distinct, which lets fromFloat map a
 * multiplier back to one entry.
 */
enum class WeightUnit(val multiplier: Float) : Parcelable {
    TROY_OUNCE(1.0f),
    GRAM(0.032150745f),
    MILLIGRAM(3.2150747e-05f),
    KILOGRAM(32.150745f),
    POUND(14.583637f),
    GRAIN(0.0020833334f),
    DWT(0.05f),
    TOLA(0.3748781f),
    TAEL(1.2152789f),
    TAIWAN_MACE(0.1205653f),
    TAIWAN_TAEL(1.205653f),
    BAHT(0.48952714f),
    MITHQAL(0.13660245f);

    /**
     * Resolved anew on every read through App.instance, so it follows the current language but
     * needs the App instance to exist before first use.
     */
    val readableName: String
        get() = getName(App.instance, this)

    val shortLabel: String
        get() = getShortLabel(App.instance, this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeightUnit> = Creator()

        // Matches by exact float equality, so only a value equal to a stored multiplier works;
        // anything else makes first throw NoSuchElementException.
        fun fromFloat(value: Float) = entries.first { value == it.multiplier }

        fun getDefaultForLocale(context: Context): WeightUnit {
            // Only the first configured locale counts, and its country is uppercased with
            // Locale.ROOT so the match against the codes below does not depend on the device
            // locale's casing rules; any code not listed falls through to TROY_OUNCE.
            val countryCode = context.resources.configuration.locales[0].country.uppercase(Locale.ROOT)
            return when (countryCode) {
                "US" -> TROY_OUNCE
                "GB" -> TROY_OUNCE
                "AU", "NZ" -> TROY_OUNCE
                "CA" -> TROY_OUNCE
                "SE", "NO", "DK" -> TROY_OUNCE
                "IN" -> TOLA
                "PK" -> TOLA
                "BD" -> TOLA
                "CN" -> TAEL
                "HK" -> TAEL
                "TW" -> TAIWAN_MACE
                "TH" -> BAHT
                "IR", "IQ" -> MITHQAL
                "DE", "FR", "IT", "ES", "NL", "GR", "FI", "PL",
                "CZ", "SK", "HU", "RO", "BG", "SI" -> GRAM
                "JP" -> GRAM
                "KR" -> GRAM
                "RU", "UA" -> GRAM
                "AE", "SA", "EG", "MY", "ID", "IL", "TR" -> GRAM
                else -> TROY_OUNCE
            }
        }

        // The dialog lists every entry in declaration order with initialUnit preselected; tapping
        // a row calls onItemSelected and then dismisses, while Cancel dismisses without calling
        // it.
        fun showPicker(context: Context, initialUnit: WeightUnit, onItemSelected: ((WeightUnit) -> Unit)? = null) {
            val items = entries.toTypedArray()
            val choices = items.map { it.readableName }.toTypedArray<CharSequence>()
            val selectedIndex = items.indexOf(initialUnit).coerceAtLeast(0)
            MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.dialog_weight_units_title)
                    .setSingleChoiceItems(choices, selectedIndex) { dialog, which ->
                        val selected = items[which]
                        onItemSelected?.invoke(selected)
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.button_cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
        }

        private fun getName(context: Context, unit: WeightUnit): String {
            return context.getString(getNameRes(unit))
        }

        @StringRes
        private fun getNameRes(unit: WeightUnit): Int {
            // The when has no else branch, so adding an entry fails to compile until it gets a
            // name resource here and a short label resource below.
            return when (unit) {
                TROY_OUNCE -> R.string.weight_unit_troy_ounce
                GRAM -> R.string.weight_unit_gram
                MILLIGRAM -> R.string.weight_unit_milligram
                KILOGRAM -> R.string.weight_unit_kilogram
                POUND -> R.string.weight_unit_pound
                GRAIN -> R.string.weight_unit_grain
                DWT -> R.string.weight_unit_pennyweight
                TOLA -> R.string.weight_unit_tola
                TAEL -> R.string.weight_unit_tael
                BAHT -> R.string.weight_unit_baht
                MITHQAL -> R.string.weight_unit_mithqal
                TAIWAN_MACE -> R.string.weight_unit_taiwan_mace
                TAIWAN_TAEL -> R.string.weight_unit_taiwan_tael
            }
        }

        private fun getShortLabel(context: Context, unit: WeightUnit): String {
            return context.getString(getShortLabelRes(unit))
        }

        @StringRes
        private fun getShortLabelRes(unit: WeightUnit): Int {
            return when (unit) {
                TROY_OUNCE -> R.string.weight_unit_troy_ounce_short
                GRAM -> R.string.weight_unit_gram_short
                MILLIGRAM -> R.string.weight_unit_milligram_short
                KILOGRAM -> R.string.weight_unit_kilogram_short
                POUND -> R.string.weight_unit_pound_short
                GRAIN -> R.string.weight_unit_grain_short
                DWT -> R.string.weight_unit_dwt_short
                TOLA -> R.string.weight_unit_tola_short
                TAEL -> R.string.weight_unit_tael_short
                BAHT -> R.string.weight_unit_baht_short
                MITHQAL -> R.string.weight_unit_mithqal_short
                TAIWAN_MACE -> R.string.weight_unit_taiwan_mace_short
                TAIWAN_TAEL -> R.string.weight_unit_taiwan_tael_short
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant name is written, so renaming an entry breaks reading parcels written
        // under the old name.
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<WeightUnit> {
        override fun createFromParcel(source: Parcel): WeightUnit {
            // valueOf throws IllegalArgumentException for a name with no matching entry, and the
            // !! throws if the parcel held null.
            return WeightUnit.valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<WeightUnit?> {
            return arrayOfNulls(size)
        }
    }
}
