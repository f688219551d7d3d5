package com.norvelio.silver_and_gold_price_calc.enums

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norvelio.silver_and_gold_price_calc.R

/**
 * factor is the fineness as a fraction (fineness / 1000), so weight × factor gives the pure metal.
 * Labels are the ones the old app showed; OldPortfolioMigrator matches old rows on them.
 */
enum class Purity(val metal: Metal, val label: String, val factor: Float) {
    GOLD_999(Metal.GOLD, "24K |.999", 0.999f),
    GOLD_986(Metal.GOLD, "23.7K |.986", 0.986f),
    GOLD_958(Metal.GOLD, "23K |.958", 0.958f),
    GOLD_916(Metal.GOLD, "22K |.916", 0.916f),
    GOLD_900(Metal.GOLD, "21.6K |.900", 0.900f),
    GOLD_875(Metal.GOLD, "21K |.875", 0.875f),
    GOLD_833(Metal.GOLD, "20K |.833", 0.833f),
    GOLD_800(Metal.GOLD, "19.2K |.800", 0.800f),
    GOLD_792(Metal.GOLD, "19K |.792", 0.792f),
    GOLD_750(Metal.GOLD, "18K |.750", 0.750f),
    GOLD_708(Metal.GOLD, "17K |.708", 0.708f),
    GOLD_667(Metal.GOLD, "16K |.667", 0.667f),
    GOLD_625(Metal.GOLD, "15K |.625", 0.625f),
    GOLD_585(Metal.GOLD, "14K |.585", 0.585f),
    GOLD_542(Metal.GOLD, "13K |.542", 0.542f),
    GOLD_500(Metal.GOLD, "12K |.500", 0.500f),
    GOLD_458(Metal.GOLD, "11K |.458", 0.458f),
    GOLD_417(Metal.GOLD, "10K |.417", 0.417f),
    GOLD_375(Metal.GOLD, "9K |.375", 0.375f),
    GOLD_333(Metal.GOLD, "8K |.333", 0.333f),
    GOLD_292(Metal.GOLD, "7K |.292", 0.292f),
    GOLD_250(Metal.GOLD, "6K |.250", 0.250f),
    SILVER_999(Metal.SILVER, ".999", 0.999f),
    SILVER_980(Metal.SILVER, ".980", 0.980f),
    SILVER_970(Metal.SILVER, ".970", 0.970f),
    SILVER_958(Metal.SILVER, ".958", 0.958f),
    SILVER_950(Metal.SILVER, ".950", 0.950f),
    SILVER_940(Metal.SILVER, ".940", 0.940f),
    SILVER_935(Metal.SILVER, ".935", 0.935f),
    SILVER_930(Metal.SILVER, ".930", 0.930f),
    SILVER_925(Metal.SILVER, ".925", 0.925f),
    SILVER_916(Metal.SILVER, ".916", 0.916f),
    SILVER_915(Metal.SILVER, ".915", 0.915f),
    SILVER_900(Metal.SILVER, ".900", 0.900f),
    SILVER_875(Metal.SILVER, ".875", 0.875f),
    SILVER_844(Metal.SILVER, ".844", 0.844f),
    SILVER_840(Metal.SILVER, ".840", 0.840f),
    SILVER_835(Metal.SILVER, ".835", 0.835f),
    SILVER_833(Metal.SILVER, ".833", 0.833f),
    SILVER_830(Metal.SILVER, ".830", 0.830f),
    SILVER_813(Metal.SILVER, ".813", 0.813f),
    SILVER_800(Metal.SILVER, ".800", 0.800f),
    SILVER_750(Metal.SILVER, ".750", 0.750f),
    SILVER_720(Metal.SILVER, ".720", 0.720f),
    SILVER_700(Metal.SILVER, ".700", 0.700f),
    SILVER_687(Metal.SILVER, ".687", 0.687f),
    SILVER_625(Metal.SILVER, ".625", 0.625f),
    SILVER_600(Metal.SILVER, ".600", 0.600f),
    PLATINUM_999(Metal.PLATINUM, ".999", 0.999f),
    PLATINUM_950(Metal.PLATINUM, ".950", 0.950f),
    PLATINUM_900(Metal.PLATINUM, ".900", 0.900f),
    PLATINUM_850(Metal.PLATINUM, ".850", 0.850f),
    PLATINUM_750(Metal.PLATINUM, ".750", 0.750f),
    PALLADIUM_999(Metal.PALLADIUM, ".999", 0.999f),
    PALLADIUM_950(Metal.PALLADIUM, ".950", 0.950f),
    PALLADIUM_500(Metal.PALLADIUM, ".500", 0.500f);

    /** Stored in the preferences; the constant name, as the database stores it. */
    val id: String
        get() = name

    companion object {

        /** The purities of one metal, finest first. */
        fun forMetal(metal: Metal): List<Purity> = entries.filter { it.metal == metal }

        // An unknown or missing id falls back to 24K gold rather than throwing.
        fun fromId(id: String?): Purity = entries.find { it.id == id } ?: GOLD_999

        fun showPicker(
            context: Context,
            metal: Metal,
            initialPurity: Purity,
            onSelected: ((Purity) -> Unit)? = null
        ) {
            val purities = forMetal(metal).toTypedArray()
            val names = purities.map { it.label }.toTypedArray<CharSequence>()
            val selectedIndex = purities.indexOf(initialPurity).coerceAtLeast(0)

            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_purity_title)
                .setSingleChoiceItems(names, selectedIndex) { dialog, which ->
                    onSelected?.invoke(purities[which])
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.button_cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }
}
