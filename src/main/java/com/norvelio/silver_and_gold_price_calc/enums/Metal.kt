/*
 * Lists the supported metals, each with two quote symbols, and turns them into display colours and
 * localized names from resources. The colour and name properties resolve through App.instance on
 * every access, so the application object must exist first; showPicker uses the context it is
 * given instead. fromSymbol maps an incoming symbol back to a metal, and showPicker shows a
 * single-choice dialog that reports the tapped metal.
 */
package com.norvelio.silver_and_gold_price_calc.enums

import android.content.Context
import android.os.Parcelable
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.core.App
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Metal(
    val symbolOpenEx: String,
    val symbolFmp: String
) : Parcelable {

    GOLD(symbolOpenEx = "XAU", symbolFmp = "GCUSD"),
    SILVER(symbolOpenEx = "XAG", symbolFmp = "SIUSD"),
    PLATINUM(symbolOpenEx = "XPT", symbolFmp = "PLUSD"),
    PALLADIUM(symbolOpenEx = "XPD", symbolFmp = "PAUSD");

    val metalColor: Int
        get() = getMetalColor(App.instance, this)

    val readableName: String
        get() = getName(App.instance, this)

    companion object {

        const val KEY_EXTRA_METAL: String = "typeOfMetal"

        // Matches only symbolOpenEx, so "XAG" gives SILVER, while "SIUSD" or an unknown symbol
        // makes first throw NoSuchElementException.
        fun fromSymbol(value: String): Metal {
            return Metal.entries.first { it.symbolOpenEx == value }
        }

        fun showPicker(
            context: Context,
            initialMetal: Metal,
            onSelected: ((Metal) -> Unit)? = null
        ) {
            val metals = entries.toTypedArray()
            val names = metals.map { getName(context, it) }.toTypedArray()
            // indexOf returns -1 for a missing item, and coercing it to 0 would then preselect the
            // first entry.
            val selectedIndex = metals.indexOf(initialMetal).coerceAtLeast(0)

            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.label_metal)
                .setSingleChoiceItems(names, selectedIndex) { dialog, which ->
                    val metal = metals[which]
                    // The callback runs before the dialog closes, so a tap both reports and
                    // dismisses, while Cancel reports nothing.
                    onSelected?.invoke(metal)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.button_cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        }

        // Because this when is exhaustive, a new constant must get a colour here and a name below,
        // or the code will not compile.
        private fun getMetalColor(context: Context, metal: Metal): Int {
            return when (metal) {
                GOLD -> context.getColor(R.color.app_color_gold)
                SILVER -> context.getColor(R.color.app_color_silver)
                PLATINUM -> context.getColor(R.color.app_color_platinum)
                PALLADIUM -> context.getColor(R.color.app_color_palladium)
            }
        }

        private fun getNameRes(metal: Metal): Int {
            return when (metal) {
                GOLD -> R.string.metal_name_gold
                SILVER -> R.string.metal_name_silver
                PLATINUM -> R.string.metal_name_platinum
                PALLADIUM -> R.string.metal_name_palladium
            }
        }

        private fun getName(context: Context, metal: Metal): String {
            return ContextCompat.getString(context, getNameRes(metal))
        }
    }
}
