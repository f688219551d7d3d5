package com.norvelio.silver_and_gold_price_calc.core

import android.app.Application
import android.content.Context
import com.norvelio.silver_and_gold_price_calc.database.AppDatabase
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import app.model.PremiumStatus
import app.support.DiscoveryPrefs
import app.support.SettingsPrefs
import widget.PriceWidgetRepository
import widget.PriceWidgetRepositoryImpl

/**
 * Custom Application class for initializing global components of the app.
 *
 * Responsibilities:
 * - Provides global access to the application context.
 * - Lazily provides database and repository instances.
 */
open class App : Application() {

    /**
     * Assigned in the constructor, so instance is set before onCreate and before any lazy member
     * below reads it.
     */
    init {
        instance = this
    }

    companion object {

        /**
         * Reading this before the App object is constructed throws; only App itself can assign it.
         */
        lateinit var instance: App
            private set

        /**
         * Returns the global application context.
         */
        val appContext: Context
            get() = instance.applicationContext

        /**
         * Lazily initializes the database.
         */
        private val database: AppDatabase by lazy {
            // Built on the first read of repository rather than in onCreate.
            AppDatabase.getDatabase(instance)
        }

        /**
         * Lazily initializes the app repository with the required DAOs.
         */
        val repository: PriceWidgetRepository by lazy {
            PriceWidgetRepositoryImpl(
                database.getRateDao(),
                database.getPriceDao(),
                database.getPortfolioDao(),
                database.getSettingsDao()
            )
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Initialize preferences
        SettingsPrefs.init(this)
        DiscoveryPrefs.init(this)

        // Initialize RevenueCat
        Purchases.configure(
            PurchasesConfiguration
                .Builder(this, "YOUR_REVENUECAT_API_KEY")
                .build()
        )
        // The premium holder follows RevenueCat's customer info: any active entitlement is premium.
        Purchases.sharedInstance.updatedCustomerInfoListener = UpdatedCustomerInfoListener { info ->
            PremiumStatus.setPremium(info.entitlements.active.isNotEmpty())
        }
    }

}
