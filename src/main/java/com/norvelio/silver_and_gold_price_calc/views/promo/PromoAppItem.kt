/*
 * A card that shows another app's icon, name and rating. After inflating its layout it keeps the
 * card, icon, name and rating views; bindApp fills them and setClickAction sets what a tap on the
 * card does.
 */
package com.norvelio.silver_and_gold_price_calc.views.promo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.norvelio.silver_and_gold_price_calc.R
import com.google.android.material.card.MaterialCardView

/**
 * context!! throws at construction when no Context is given.
 */
class PromoAppItem(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs) {

    /**
     * All four views are looked up once in initViews; the nullable types make the later calls do
     * nothing if an id is missing from the layout.
     */
    private var iconView: AppCompatImageView? = null
    private var nameView: TextView? = null
    private var ratingView: TextView? = null
    private var cardView: MaterialCardView? = null

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_promoapp_item, this)
        iconView = findViewById(R.id.ivIcon)
        nameView = findViewById(R.id.tvName)
        ratingView = findViewById(R.id.tvRating)
        cardView = findViewById(R.id.rootView)
    }

    fun setClickAction(actionListener: () -> Unit) {
        // A later call replaces this listener, because the card holds only one click listener.
        cardView?.setOnClickListener {
            actionListener.invoke()
        }
    }

    fun bindApp(iconId: Int, nameId: Int, rating: Float) {
        iconView?.setImageResource(iconId)
        nameView?.text = context.resources.getString(nameId)
        // The rating is shown as Float.toString, e.g. 4.5f becomes "4.5".
        ratingView?.text = rating.toString()
    }
}
