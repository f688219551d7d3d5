/*
 * A preferences row that fills four PromoAppItem cards in its layout. Each time the row is bound
 * it sets each card's fixed icon, name resource and rating, and makes a tap open the matching
 * package through AppRatingHelper.openApp. Binding runs again whenever the row is shown, and each
 * run replaces the earlier click listeners.
 */
package com.norvelio.silver_and_gold_price_calc.views.promo

import android.content.Context
import android.util.AttributeSet
import androidx.core.os.bundleOf
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.norvelio.silver_and_gold_price_calc.R
import rating.AppRatingHelper

class PromoAppPreference : Preference {
    /**
     * The three constructors match the Preference ones, but each uses context!!, so a null Context
     * throws at construction.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?) : super(context!!)

    /**
     * Calls super first so the holder is bound to this row before the promo cards inside it are
     * looked up.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // The cast throws if the layout has no promoApp_1 view or it is not a PromoAppItem; the
        // same holds for the three cards below.
        val promoItem1 = holder.findViewById(R.id.promoApp_1) as PromoAppItem
        promoItem1.bindApp(R.drawable.ic_promo_oil_price, R.string.promoter_appName_1, 4.5f)
        promoItem1.setClickAction {
            bundleOf("app" to "com.norvelio.metalcharts")
            // Runs on tap with the Preference's context and the package name, which matches the
            // card bound above.
            AppRatingHelper.openApp(context, "com.norvelio.metalcharts")
        }

        val promoItem2 = holder.findViewById(R.id.promoApp_2) as PromoAppItem
        promoItem2.bindApp(R.drawable.ic_promo_ratex, R.string.promoter_appName_2, 4.5f)
        promoItem2.setClickAction {
            bundleOf("app" to "com.norvelio.currencyconverter")
            AppRatingHelper.openApp(context, "com.norvelio.currencyconverter")
        }

        val promoItem3 = holder.findViewById(R.id.promoApp_3) as PromoAppItem
        promoItem3.bindApp(R.drawable.ic_promo_commodities, R.string.promoter_appName_3, 4.7f)
        promoItem3.setClickAction {
            bundleOf("app" to "com.norvelio.commodities")
            AppRatingHelper.openApp(context, "com.norvelio.commodities")
        }

        val promoItem4 = holder.findViewById(R.id.promoApp_4) as PromoAppItem
        promoItem4.bindApp(R.drawable.ic_promo_medativo, R.string.promoter_appName_4, 4.8f)
        promoItem4.setClickAction {
            bundleOf("app" to "com.norvelio.meditationapp")
            AppRatingHelper.openApp(context, "com.norvelio.meditationapp")
        }
    }
}
