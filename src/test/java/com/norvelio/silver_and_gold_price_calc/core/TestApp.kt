package com.norvelio.silver_and_gold_price_calc.core

import android.Manifest
import androidx.work.testing.WorkManagerTestInitHelper
import com.revenuecat.purchases.Purchases
import java.net.ServerSocket
import java.net.URL
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric runs every test on this application (Test + the manifest's application name).
 * A device grants the manifest's INTERNET permission at install, Robolectric does not, and
 * RevenueCat refuses to start without it. RevenueCat is sent to a closed local port, so it reaches
 * no server and the user stays unpaid unless a test makes them premium.
 */
class TestApp : App() {

    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        Purchases.proxyURL = URL("http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        super.onCreate()
        // A device's start-up provider (manifest) initialises WorkManager; Robolectric starts no provider.
        WorkManagerTestInitHelper.initializeTestWorkManager(this)
    }
}
