/*
 * Models the supported currencies as a Parcelable enum, each entry carrying a code string that
 * matches its constant name. Entries cross Android process and component boundaries as their
 * names: writeToParcel writes the name, and CREATOR turns it back into a constant with valueOf.
 * The companion object turns code strings into constants, falling back to USD, and maps constants
 * to localized name resources. It also builds short lists of suggested conversion targets.
 * Instance properties give the display name and the flag drawable; readableName relies on
 * App.instance being set before it is read.
 */
package com.norvelio.silver_and_gold_price_calc.enums

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.core.App

/**
 * The declaration order is what entries and ordinal return, and it is not strictly alphabetical
 * (BTC comes before BSD, DZD before CAD). Parceling uses name rather than ordinal, so reordering
 * does not change how a parcel is read. The code of every constant equals its name, so fromCode
 * and valueOf find the same entry for any valid code.
 */
enum class Currency(val code: String) : Parcelable {
    AED("AED"),
    AFN("AFN"),
    AMD("AMD"),
    ARS("ARS"),
    AUD("AUD"),
    AZN("AZN"),
    BAM("BAM"),
    BBD("BBD"),
    BDT("BDT"),
    BGN("BGN"),
    BHD("BHD"),
    BND("BND"),
    BOB("BOB"),
    BRL("BRL"),
    BTC("BTC"),
    BSD("BSD"),
    BYN("BYN"),
    DZD("DZD"),
    CAD("CAD"),
    CHF("CHF"),
    CLP("CLP"),
    CNY("CNY"),
    COP("COP"),
    CRC("CRC"),
    CUP("CUP"),
    CZK("CZK"),
    DKK("DKK"),
    DOP("DOP"),
    EGP("EGP"),
    EUR("EUR"),
    FJD("FJD"),
    GBP("GBP"),
    GEL("GEL"),
    GHS("GHS"),
    GMD("GMD"),
    GTQ("GTQ"),
    HKD("HKD"),
    HRK("HRK"),
    HUF("HUF"),
    IDR("IDR"),
    ILS("ILS"),
    INR("INR"),
    IQD("IQD"),
    IRR("IRR"),
    ISK("ISK"),
    JMD("JMD"),
    JOD("JOD"),
    JPY("JPY"),
    KES("KES"),
    KHR("KHR"),
    KRW("KRW"),
    KWD("KWD"),
    KZT("KZT"),
    LAK("LAK"),
    LBP("LBP"),
    LKR("LKR"),
    MAD("MAD"),
    MDL("MDL"),
    MGA("MGA"),
    MKD("MKD"),
    MUR("MUR"),
    MVR("MVR"),
    MXN("MXN"),
    MYR("MYR"),
    NAD("NAD"),
    NGN("NGN"),
    NOK("NOK"),
    NPR("NPR"),
    NZD("NZD"),
    OMR("OMR"),
    PAB("PAB"),
    PEN("PEN"),
    PHP("PHP"),
    PKR("PKR"),
    PLN("PLN"),
    PYG("PYG"),
    QAR("QAR"),
    RON("RON"),
    RSD("RSD"),
    RUB("RUB"),
    SAR("SAR"),
    SCR("SCR"),
    SEK("SEK"),
    SGD("SGD"),
    SYP("SYP"),
    THB("THB"),
    TND("TND"),
    TRY("TRY"),
    TWD("TWD"),
    UAH("UAH"),
    UGX("UGX"),
    USD("USD"),
    UYU("UYU"),
    VES("VES"),
    VND("VND"),
    ZAR("ZAR");

    companion object {
        /**
         * A public constant key string for callers to share; nothing in this enum reads or writes
         * it.
         */
        const val KEY_CURRENCY_SELECTED = "keyExtraSelectedCurrency"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Currency> {
            override fun createFromParcel(parcel: Parcel): Currency {
                // This must read exactly what writeToParcel wrote: one string holding the constant
                // name. A null string throws at !!, and a name that matches no constant makes
                // valueOf throw IllegalArgumentException, so a malformed parcel fails rather than
                // yielding a default.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Currency?> {
                // The framework fills the array itself; this only allocates the slots, which start
                // null.
                return arrayOfNulls(size)
            }
        }

        /**
         * This scans entries in order and needs an exact, case-sensitive match on code. Any miss
         * falls back to USD instead of throwing, so fromCode("EUR") gives EUR while
         * fromCode("eur") or fromCode("XYZ") both give USD. Callers cannot tell a real USD from a
         * fallback.
         */
        fun fromCode(code: String): Currency {
            return entries.find { it.code == code } ?: USD
        }

        /**
         * The string is resolved through the given context's resources, so the result follows that
         * context's locale and configuration.
         */
        fun getName(context: Context, currency: Currency): String {
            return context.getString(getNameRes(currency))
        }

        /**
         * The when has no else branch and covers every constant. Adding a constant without a
         * matching string resource mapping therefore fails to compile instead of returning a wrong
         * id.
         */
        @StringRes
        fun getNameRes(currency: Currency): Int {
            return when (currency) {
                AED -> R.string.currency_AED
                AFN -> R.string.currency_AFN
                AMD -> R.string.currency_AMD
                ARS -> R.string.currency_ARS
                AUD -> R.string.currency_AUD
                AZN -> R.string.currency_AZN
                BAM -> R.string.currency_BAM
                BBD -> R.string.currency_BBD
                BDT -> R.string.currency_BDT
                BGN -> R.string.currency_BGN
                BHD -> R.string.currency_BHD
                BND -> R.string.currency_BND
                BOB -> R.string.currency_BOB
                BRL -> R.string.currency_BRL
                BTC -> R.string.currency_BTC
                BSD -> R.string.currency_BSD
                BYN -> R.string.currency_BYN
                DZD -> R.string.currency_DZD
                CAD -> R.string.currency_CAD
                CHF -> R.string.currency_CHF
                CLP -> R.string.currency_CLP
                CNY -> R.string.currency_CNY
                COP -> R.string.currency_COP
                CRC -> R.string.currency_CRC
                CUP -> R.string.currency_CUP
                CZK -> R.string.currency_CZK
                DKK -> R.string.currency_DKK
                DOP -> R.string.currency_DOP
                EGP -> R.string.currency_EGP
                EUR -> R.string.currency_EUR
                FJD -> R.string.currency_FJD
                GBP -> R.string.currency_GBP
                GEL -> R.string.currency_GEL
                GHS -> R.string.currency_GHS
                GMD -> R.string.currency_GMD
                GTQ -> R.string.currency_GTQ
                HKD -> R.string.currency_HKD
                HRK -> R.string.currency_HRK
                HUF -> R.string.currency_HUF
                IDR -> R.string.currency_IDR
                ILS -> R.string.currency_ILS
                INR -> R.string.currency_INR
                IQD -> R.string.currency_IQD
                IRR -> R.string.currency_IRR
                ISK -> R.string.currency_ISK
                JMD -> R.string.currency_JMD
                JOD -> R.string.currency_JOD
                JPY -> R.string.currency_JPY
                KES -> R.string.currency_KES
                KHR -> R.string.currency_KHR
                KRW -> R.string.currency_KRW
                KWD -> R.string.currency_KWD
                KZT -> R.string.currency_KZT
                LAK -> R.string.currency_LAK
                LBP -> R.string.currency_LBP
                LKR -> R.string.currency_LKR
                MAD -> R.string.currency_MAD
                MDL -> R.string.currency_MDL
                MGA -> R.string.currency_MGA
                MKD -> R.string.currency_MKD
                MUR -> R.string.currency_MUR
                MVR -> R.string.currency_MVR
                MXN -> R.string.currency_MXN
                MYR -> R.string.currency_MYR
                NAD -> R.string.currency_NAD
                NGN -> R.string.currency_NGN
                NOK -> R.string.currency_NOK
                NPR -> R.string.currency_NPR
                NZD -> R.string.currency_NZD
                OMR -> R.string.currency_OMR
                PAB -> R.string.currency_PAB
                PEN -> R.string.currency_PEN
                PHP -> R.string.currency_PHP
                PKR -> R.string.currency_PKR
                PLN -> R.string.currency_PLN
                PYG -> R.string.currency_PYG
                QAR -> R.string.currency_QAR
                RON -> R.string.currency_RON
                RSD -> R.string.currency_RSD
                RUB -> R.string.currency_RUB
                SAR -> R.string.currency_SAR
                SCR -> R.string.currency_SCR
                SEK -> R.string.currency_SEK
                SGD -> R.string.currency_SGD
                SYP -> R.string.currency_SYP
                THB -> R.string.currency_THB
                TND -> R.string.currency_TND
                TRY -> R.string.currency_TRY
                TWD -> R.string.currency_TWD
                UAH -> R.string.currency_UAH
                UGX -> R.string.currency_UGX
                USD -> R.string.currency_USD
                UYU -> R.string.currency_UYU
                VES -> R.string.currency_VES
                VND -> R.string.currency_VND
                ZAR -> R.string.currency_ZAR
            }
        }

        // Common conversion targets for the base currency, without the base itself, at most 7.
        fun getSuggestedConverterTargets(baseCurrency: Currency): List<Currency> {
            // Bases with their own branch get a hand-picked list that never contains the base
            // itself and always ends with BTC. MXN and CZK give six entries, and the other listed
            // bases give seven. Any other base, including BTC and most smaller currencies, gets
            // the shared default of six.
            val mostUsed = when (baseCurrency) {
                USD -> listOf(EUR, GBP, CAD, JPY, MXN, AUD, BTC)
                EUR -> listOf(USD, GBP, CHF, PLN, SEK, NOK, BTC)
                GBP -> listOf(EUR, USD, CAD, AUD, JPY, CHF, BTC)
                JPY -> listOf(USD, EUR, KRW, CNY, AUD, TWD, BTC)
                CAD -> listOf(USD, EUR, GBP, AUD, JPY, MXN, BTC)
                AUD -> listOf(USD, EUR, GBP, NZD, JPY, SGD, BTC)
                CNY -> listOf(USD, EUR, JPY, KRW, HKD, SGD, BTC)
                INR -> listOf(USD, EUR, GBP, AED, SGD, AUD, BTC)
                PLN -> listOf(EUR, USD, GBP, CZK, UAH, NOK, BTC)
                CHF -> listOf(EUR, USD, GBP, JPY, CAD, PLN, BTC)
                MXN -> listOf(USD, CAD, EUR, BRL, GBP, BTC)
                BRL -> listOf(USD, EUR, ARS, CLP, GBP, PYG, BTC)
                KRW -> listOf(USD, JPY, CNY, TWD, EUR, SGD, BTC)
                SGD -> listOf(USD, MYR, IDR, AUD, CNY, JPY, BTC)
                HKD -> listOf(USD, CNY, GBP, JPY, SGD, TWD, BTC)
                SEK -> listOf(EUR, NOK, DKK, USD, GBP, PLN, BTC)
                NOK -> listOf(EUR, SEK, DKK, USD, GBP, PLN, BTC)
                DKK -> listOf(EUR, SEK, NOK, USD, GBP, PLN, BTC)
                CZK -> listOf(EUR, PLN, USD, GBP, HUF, BTC)
                HUF -> listOf(EUR, PLN, USD, GBP, CZK, RON, BTC)
                TRY -> listOf(USD, EUR, GBP, RUB, AZN, UAH, BTC)
                UAH -> listOf(USD, EUR, PLN, GBP, TRY, CZK, BTC)
                IDR -> listOf(USD, SGD, AUD, MYR, JPY, EUR, BTC)
                TWD -> listOf(USD, JPY, KRW, CNY, HKD, EUR, BTC)
                else -> listOf(USD, EUR, GBP, JPY, CAD, BTC)
            }
            // The filter only removes something in the default branch. USD, EUR, GBP, JPY and CAD
            // each have their own branch, so only BTC can appear in its own default list. For BTC
            // the default shrinks to five: USD, EUR, GBP, JPY, CAD. No list is longer than seven,
            // so take(7) only caps lists that grow later.
            return mostUsed.filter { it != baseCurrency }.take(7)
        }
    }

    /**
     * Zero declares that the parcel holds no file descriptors or other special objects, only a
     * single string.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The constant name is written, not code or ordinal, and CREATOR decodes it with valueOf. The
     * two sides must stay paired: changing one without the other breaks every parcel round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    /**
     * Uses the context from App.instance instead of a caller-supplied one. Callers that need
     * a specific context should use getName(context, currency).
     */
    val readableName: String
        get() = getName(App.instance, this)

    /**
     * Like getNameRes, this is an exhaustive when with no else branch, so each constant must be
     * given a drawable here before the enum compiles. Every entry maps to its own drawable; BTC's
     * drawable name, unlike the rest, carries no country part.
     */
    @get:DrawableRes
    val iconResId: Int
        get() {
            return when (this) {
                AED -> R.drawable.flag_aed_united_arab_emirates
                AFN -> R.drawable.flag_afn_afghanistan
                AMD -> R.drawable.flag_amd_armenia
                ARS -> R.drawable.flag_ars_argentina
                AUD -> R.drawable.flag_aud_australia
                AZN -> R.drawable.flag_azn_azerbaijan
                BAM -> R.drawable.flag_bam_bosnia_herzeg
                BBD -> R.drawable.flag_bbd_barbados
                BDT -> R.drawable.flag_bdt_bangladesh
                BGN -> R.drawable.flag_bgn_bulgaria
                BHD -> R.drawable.flag_bhd_bahrain
                BND -> R.drawable.flag_bnd_brunei
                BOB -> R.drawable.flag_bob_bolivia
                BRL -> R.drawable.flag_brl_brazil
                BTC -> R.drawable.flag_btc
                BSD -> R.drawable.flag_bsd_bahamas
                BYN -> R.drawable.flag_byn_belarus
                DZD -> R.drawable.flag_dzd_algeria
                CAD -> R.drawable.flag_cad_canada
                CHF -> R.drawable.flag_chf_switzerland
                CLP -> R.drawable.flag_clp_chile
                CNY -> R.drawable.flag_cny_china
                COP -> R.drawable.flag_cop_colombia
                CRC -> R.drawable.flag_crc_costa_rica
                CUP -> R.drawable.flag_cup_cuba
                CZK -> R.drawable.flag_czk_czech_republic
                DKK -> R.drawable.flag_dkk_denmark
                DOP -> R.drawable.flag_dop_dominican_republic
                EGP -> R.drawable.flag_egp_egypt
                EUR -> R.drawable.flag_eur_eu
                FJD -> R.drawable.flag_fjd_fiji
                GBP -> R.drawable.flag_gbp_united_kingdom
                GEL -> R.drawable.flag_gel_georgia
                GHS -> R.drawable.flag_ghs_ghana
                GMD -> R.drawable.flag_gmd_gambia
                GTQ -> R.drawable.flag_gtq_guatemala
                HKD -> R.drawable.flag_hkd_hong_kong
                HRK -> R.drawable.flag_hrk_croatia
                HUF -> R.drawable.flag_huf_hungary
                IDR -> R.drawable.flag_idr_indonesia
                ILS -> R.drawable.flag_ils_israel
                INR -> R.drawable.flag_inr_india
                IQD -> R.drawable.flag_iqd_iraq
                IRR -> R.drawable.flag_irr_iran
                ISK -> R.drawable.flag_isk_iceland
                JMD -> R.drawable.flag_jmd_jamaica
                JOD -> R.drawable.flag_jod_jordan
                JPY -> R.drawable.flag_jpy_japan
                KES -> R.drawable.flag_kes_kenya
                KHR -> R.drawable.flag_khr_cambodia
                KRW -> R.drawable.flag_krw_korea_south
                KWD -> R.drawable.flag_kwd_kuwait
                KZT -> R.drawable.flag_kzt_kazakhstan
                LAK -> R.drawable.flag_lak_laos
                LBP -> R.drawable.flag_lbp_lebanon
                LKR -> R.drawable.flag_lkr_sri_lanka
                MAD -> R.drawable.flag_mad_morocco
                MDL -> R.drawable.flag_mdl_moldova
                MGA -> R.drawable.flag_mga_madagascar
                MKD -> R.drawable.flag_mkd_macedonia
                MUR -> R.drawable.flag_mur_mauritius
                MVR -> R.drawable.flag_mvr_maldives
                MXN -> R.drawable.flag_mxn_mexico
                MYR -> R.drawable.flag_myr_malaysia
                NAD -> R.drawable.flag_nad_namibia
                NGN -> R.drawable.flag_ngn_nigeria
                NOK -> R.drawable.flag_nok_norway
                NPR -> R.drawable.flag_npr_nepal
                NZD -> R.drawable.flag_nzd_new_zealand
                OMR -> R.drawable.flag_omr_oman
                PAB -> R.drawable.flag_pab_panama
                PEN -> R.drawable.flag_pen_peru
                PHP -> R.drawable.flag_php_philippines
                PKR -> R.drawable.flag_pkr_pakistan
                PLN -> R.drawable.flag_pln_poland
                PYG -> R.drawable.flag_pyg_paraguay
                QAR -> R.drawable.flag_qar_qatar
                RON -> R.drawable.flag_ron_romania
                RSD -> R.drawable.flag_rsd_serbia
                RUB -> R.drawable.flag_rub_russia
                SAR -> R.drawable.flag_sar_saudi_arabia
                SCR -> R.drawable.flag_scr_seychelles
                SEK -> R.drawable.flag_sek_sweden
                SGD -> R.drawable.flag_sgd_singapore
                SYP -> R.drawable.flag_syp_syria
                THB -> R.drawable.flag_thb_thailand
                TND -> R.drawable.flag_tnd_tunisia
                TRY -> R.drawable.flag_try_turkey
                TWD -> R.drawable.flag_twd_taiwan
                UAH -> R.drawable.flag_uah_ukraine
                UGX -> R.drawable.flag_ugx_uganda
                USD -> R.drawable.flag_usd_united_states_of_america
                UYU -> R.drawable.flag_uyu_uruguay
                VES -> R.drawable.flag_ves_venezuela
                VND -> R.drawable.flag_vnd_vietnam
                ZAR -> R.drawable.flag_zar_south_africa
            }
        }
    }
