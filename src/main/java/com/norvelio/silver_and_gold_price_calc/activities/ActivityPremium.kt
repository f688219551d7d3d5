/*
 * Shows a purchase screen inside a ComposeView from the activity's layout. The screen is either a
 * placeholder state or the RevenueCat paywall. onCreate checks the network first, then the premium
 * flag, and only otherwise composes PaywallScreen with the placement identifier read from the
 * launching Intent. PaywallScreen fetches offerings once and switches to an error placeholder if
 * the fetch throws PurchasesException; otherwise it renders the paywall when an offering arrives.
 * Purchase and restore callbacks post PremiumUpdatedEvent on the default EventBus, and closing any
 * placeholder or dismissing the paywall finishes the activity.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.norvelio.silver_and_gold_price_calc.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.awaitOfferings
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.Paywall
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import com.revenuecat.purchases.ui.revenuecatui.PaywallOptions
import app.model.PremiumStatus
import app.model.PremiumUpdatedEvent
import org.greenrobot.eventbus.EventBus
import app.util.isNetworkAvailable
import app.util.showToastRes

class ActivityPremium : BaseActivity() {

    /**
     * Maps a paywall position to the identifier string carried in the Intent extra; ONBOARDING is
     * the only entry.
     */
    enum class Placement(val identifier: String) {
        ONBOARDING("onboarding_paywall")
    }

    companion object {
        /**
         * The extra key written here must match the one onCreate reads. With a null placement no
         * extra is added, so onCreate reads null and PaywallScreen falls back to
         * offerings.current.
         */
        fun start(context: Context, placement: Placement? = null) {
            val intent = Intent(context, ActivityPremium::class.java)
            placement?.let {
                intent.putExtra("REVENUE_CAT_PLACEMENT_IDENTIFIER", it.identifier)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)

        // Placement identifier from Intent
        val placement = intent.getStringExtra("REVENUE_CAT_PLACEMENT_IDENTIFIER")

        // The activity_premium layout must contain this view id, because all of the screen's
        // content is composed into it.
        val composeView = findViewById<ComposeView>(R.id.compose_paywall)

        composeView.setContent {
            if (!isNetworkAvailable()) {
                StatePlaceholder(
                    titleRes = R.string.no_connection_title,
                    descriptionRes = R.string.no_connection_description,
                    iconRes = R.drawable.ic_no_connection,
                    onClose = { finish() },
                )
                return@setContent
            }
            // Checked only after connectivity passes, so an offline premium user sees the
            // no-connection state rather than the already-purchased one.
            if (PremiumStatus.isPremium()) {
                StatePlaceholder(
                    titleRes = R.string.premium_user_already_purchased_title,
                    descriptionRes = R.string.premium_user_already_purchased_description,
                    iconRes = R.drawable.ic_crown_premium_purchased,
                    onClose = { finish() },
                )
            } else {
                PaywallScreen(placementId = placement)
            }
        }
    }

    /**
     * Shows the dialog only when the activity is at least RESUMED and a context is given, so a
     * callback that arrives while the activity is paused or finishing is silently dropped. A null
     * message gives a dialog with no text.
     */
    private fun showErrorDialog(context: Context?, message: String?) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && context != null) {
            android.app.AlertDialog.Builder(context)
                .setMessage(message)
                .show()
        }
    }

    @Composable
    fun PaywallScreen(placementId: String? = null) {
        // Both values are remembered across recompositions. While offering is null and loadFailed
        // is false, nothing below is drawn.
        var offering by remember { mutableStateOf<Offering?>(null) }
        var loadFailed by remember { mutableStateOf(false) }
        // The Unit key means the fetch runs once each time this composable enters composition; a
        // different placementId on recomposition does not trigger a new fetch.
        LaunchedEffect(Unit) {
            try {
                val offerings = Purchases.sharedInstance.awaitOfferings()
                // If the placement or current offering resolves to null, offering stays null and
                // the screen stays empty without showing the failure placeholder.
                offering = if (placementId != null) {
                    offerings.getCurrentOfferingForPlacement(placementId)
                } else {
                    offerings.current
                }
            } catch (e: PurchasesException) {
                Log.e("PaywallScreen", "Failed to fetch offerings", e)
                FirebaseCrashlytics.getInstance().recordException(e)
                loadFailed = true
            }
        }

        // Checked before offering, so a failed load always shows the placeholder even if offering
        // was somehow set.
        if (loadFailed) {
            StatePlaceholder(
                titleRes = R.string.purchase_unavailable_title,
                descriptionRes = R.string.purchase_unavailable_description,
                iconRes = R.drawable.ic_empty_state_google_play,
                onClose = { finish() },
            )
            return
        }

        // Copied to a local val so the null check smart-casts; the delegated var itself cannot be
        // smart-cast.
        val currentOffering = offering
        if (currentOffering != null) {
            val listener = object : PaywallListener {
                override fun onPurchaseCompleted(
                    customerInfo: CustomerInfo,
                    storeTransaction: StoreTransaction
                ) {
                    // The event is posted without inspecting customerInfo, so subscribers must
                    // query the premium state themselves.
                    EventBus.getDefault()
                        .post(PremiumUpdatedEvent())
                }

                override fun onPurchaseError(error: PurchasesError) {
                    showErrorDialog(this@ActivityPremium, error.message)
                }

                // The event is posted after every restore, but the success toast appears only if
                // PremiumStatus reports premium at this moment. A restore that finds nothing gives
                // no message.
                override fun onRestoreCompleted(customerInfo: CustomerInfo) {
                    EventBus.getDefault().post(PremiumUpdatedEvent())
                    if (PremiumStatus.isPremium()) {
                        this@ActivityPremium.showToastRes(
                            R.string.premium_msg_restore_purchase_secsess
                        )
                    }
                }

                override fun onRestoreError(error: PurchasesError) {
                    showErrorDialog(this@ActivityPremium, error.message)
                }
            }
            // dismissRequest finishes the activity, matching the close button on the placeholder
            // states.
            Paywall(
                options = PaywallOptions.Builder(dismissRequest = { finish() })
                    .setOffering(currentOffering)
                    .setListener(listener)
                    .build()
            )
        }
    }

    /**
     * Shared full-screen layout for the no-connection, already-purchased and purchase-unavailable
     * states. It has a circular close button in the top-end corner and a centered column with the
     * icon, title and description.
     */
    @Composable
    fun StatePlaceholder(
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        @DrawableRes iconRes: Int,
        onClose: () -> Unit,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF9F9FB)),
            contentAlignment = Alignment.TopCenter
        ) {
            // Offset 72dp from the top and 24dp from the end. It is a 42dp circle holding a 24dp
            // close icon, and its onClick is whatever onClose the caller passes, which is finish()
            // in every call here.
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = 72.dp,
                        end = 24.dp
                    )
                    .size(42.dp)
                    .background(Color(0xFFEAEAEA), CircleShape),
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_close_premium),
                    contentDescription = "Close",
                    modifier = Modifier.size(24.dp),
                )
            }
            // Aligned to the box center, overriding the box's TopCenter default. The 24dp
            // horizontal padding keeps long descriptions off the screen edges.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 24.dp),
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "Crown",
                    modifier = Modifier.size(150.dp),
                )
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(titleRes),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(descriptionRes),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
                // The trailing 24dp spacer makes the centered group slightly taller at the bottom.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
