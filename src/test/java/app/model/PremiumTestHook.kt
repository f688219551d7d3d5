package app.model

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.OwnershipType
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.Store
import org.json.JSONObject
import java.util.Date

/**
 * Test-only: hands RevenueCat's customer-info listener (set up in App.onCreate) a customer info
 * built here, with or without an active entitlement, as the SDK would after a purchase.
 */
object PremiumTestHook {

    fun setPremium(active: Boolean) {
        val entitlements = if (active) mapOf("premium" to EntitlementInfo(
            "premium", true, false, PeriodType.NORMAL, Date(), Date(), null, Store.PLAY_STORE,
            "premium_lifetime", null, false, null, null, OwnershipType.PURCHASED, JSONObject()
        )) else emptyMap()
        val info = CustomerInfo(EntitlementInfos(entitlements), emptyMap(), emptyMap(), Date(), 3,
            Date(), "test-user", null, null, JSONObject().put("subscriber", JSONObject()))
        Purchases.sharedInstance.updatedCustomerInfoListener!!.onReceived(info)
    }
}
