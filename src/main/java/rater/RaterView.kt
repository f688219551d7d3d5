/*
 * Shows a two-step rating prompt card: it first asks whether the user enjoys the app, and the
 * answer swaps the title, image, button labels and click listeners to either a rate-the-app step
 * or a send-feedback step. Each click logs a FirebaseAnalytics event and records the choice in the
 * RateManager from RateManager.getInstance. The host learns of the outcome only through the three
 * callbacks given to setCallbacks. Until that is called they are null, so clicks still log and
 * update preferences but nothing is handed off.
 */
package rater

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.norvelio.silver_and_gold_price_calc.R
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics

class RaterView : LinearLayout {

    private lateinit var btnPositive: MaterialButton
    private lateinit var btnNegative: MaterialButton
    private lateinit var tvTitle: TextView
    private lateinit var ivImageTitle: AppCompatImageView
    private lateinit var rateManager: RateManager

    // events
    private var sendToRateCallback: (() -> Unit)? = null
    private var sendFeedbackCallback: (() -> Unit)? = null
    private var removeRaterCardCallback: (() -> Unit)? = null

    /**
     * setupViews must run here so every lateinit field is assigned before any click handler can
     * read it.
     */
    constructor(context: Context) : super(context) {
        setupViews()
    }

    private fun setupViews() {
        // Inflating with this view as root attaches the layout's children to this LinearLayout,
        // which lets the findViewById calls below find them.
        LayoutInflater
                .from(context)
                .inflate(R.layout.view_rater, this)
        rateManager = RateManager.getInstance(context)
        btnPositive = findViewById(R.id.btnPositive)
        btnNegative = findViewById(R.id.btnNegative)
        tvTitle = findViewById(R.id.tvTitle)
        ivImageTitle = findViewById(R.id.ivImageTitle)

        bindPositiveButton()
        bindNegativeButton()
    }

    /**
     * Both follow-up steps call this, so neither keeps the icons shown with the first question.
     */
    private fun resetButtonIcons() {
        btnPositive.icon = null
        btnNegative.icon = null
    }

    private fun bindNegativeButton() {
        btnNegative.setOnClickListener { onNegativeClicked(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNegativeClicked(view: View) {
        FirebaseAnalytics
                .getInstance(context)
                .logEvent("rater_enjoy_no", null)

        // change button colors
        stylePositiveButton()
        styleTitle()
        resetButtonIcons()

        // send feedback title
        tvTitle.text = context.getText(R.string.rater_title_send_feedback)
        ivImageTitle.setImageResource(R.drawable.ic_art_rater_title_feedback)
        // send feedback yes/no button titles
        btnPositive.text = context.getText(R.string.rater_button_send_feedback)
        btnNegative.text = context.getText(R.string.rater_button_rate_no)

        // Saying no to enjoying the app dismisses the rater for good right away, before the
        // feedback question is answered, so shouldShowRater returns false from now on whichever
        // feedback button is pressed.
        rateManager.dismissForever()

        // setOnClickListener replaces the first-step listeners, so the enjoy yes/no handlers no
        // longer fire on this card.
        btnPositive.setOnClickListener { onFeedbackPositive(it) }
        btnNegative.setOnClickListener { onFeedbackNegative(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFeedbackPositive(view: View) {
        FirebaseAnalytics
                .getInstance(context)
                .logEvent("rater_feedback_yes", null)
        sendFeedbackCallback?.invoke()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFeedbackNegative(view: View) {
        FirebaseAnalytics
                .getInstance(context)
                .logEvent("rater_feedback_no", null)
        removeRaterCardCallback?.invoke()
    }

    private fun bindPositiveButton() {
        btnPositive.setOnClickListener { onPositiveClicked(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPositiveClicked(view: View) {
        FirebaseAnalytics
                .getInstance(context)
                .logEvent("rater_enjoy_yes", null)

        // change button colors
        stylePositiveButton()
        styleTitle()
        resetButtonIcons()

        // rate app title
        tvTitle.text = context.getText(R.string.rater_title_rate_app)
        ivImageTitle.setImageResource(R.drawable.ic_art_rater_title_raiting)
        // rate app yes/no button titles
        btnPositive.text = context.getText(R.string.rater_button_rate_yes)
        // The label depends on whether "later" was chosen before: the flag starts false, so the
        // first time shows the later label, and resetCounters sets it true, so the next time shows
        // the no label.
        btnNegative.text = if (rateManager.isRemindMeLater)
            context.getText(R.string.rater_button_rate_no)
        else
            context.getText(R.string.rater_button_rate_later)

        btnPositive.setOnClickListener { onRateClicked(it) }
        btnNegative.setOnClickListener { onLaterClicked(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRateClicked(view: View) {
        FirebaseAnalytics
                .getInstance(context)
                .logEvent("rater_rate_yes", null)
        // The rated flag is saved before the host callback runs.
        rateManager.markRated()
        sendToRateCallback?.invoke()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onLaterClicked(view: View) {
        // Example: on the first refusal the flag is false, so resetCounters restarts the launch
        // count and first launch date and sets the flag. The card is due again after 3 launches or
        // 2 days, and a second refusal then dismisses it for good.
        if (rateManager.isRemindMeLater) {
            rateManager.dismissForever()
            FirebaseAnalytics
                    .getInstance(context)
                    .logEvent("rater_rate_no", null)
        } else {
            rateManager.resetCounters()
            FirebaseAnalytics
                    .getInstance(context)
                    .logEvent("rater_rate_later", null)
        }
        removeRaterCardCallback?.invoke()
    }

    private fun stylePositiveButton() {
        btnPositive.backgroundTintList = ContextCompat.getColorStateList(context, R.color.app_color_red)
        btnPositive.strokeWidth = 0
    }

    private fun styleTitle() {
        tvTitle.setTypeface(null, Typeface.NORMAL)
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }

    /**
     * All three callbacks are replaced together, and none can be set back to null through this
     * method.
     */
    fun setCallbacks(sendToRateCallback: () -> Unit,
                     sendFeedbackCallback: () -> Unit,
                     removeRaterCardCallback: () -> Unit) {
        this.sendToRateCallback = sendToRateCallback
        this.sendFeedbackCallback = sendFeedbackCallback
        this.removeRaterCardCallback = removeRaterCardCallback
    }


    companion object
}
