/*
 * Provides a common base for the app's activities. It enables edge-to-edge drawing and clears the
 * light status-bar and navigation-bar appearance. It also keeps each activity registered on the
 * default EventBus from onCreate until onDestroy. When premium status changes, it refreshes the
 * price widgets and recreates the activity. When vital settings change, it only recreates.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import app.model.PremiumStatus
import app.model.PremiumUpdatedEvent
import ui.VitalSettingsChangedEvent
import com.norvelio.silver_and_gold_price_calc.widgets.PriceWidgetReceiver
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Common base for activities, handling shared setup logic.
 */
abstract class BaseActivity : AppCompatActivity() {

    init {
        // Runs on each instance at construction, before onCreate, so vector drawables can be
        // loaded from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Checks whether the premium version is active.
     */
    fun isPremium(): Boolean {
        return PremiumStatus.isPremium()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate. Subclasses rely on it when they pad views
        // by the system bar insets.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let {
                // Passing 0 as the value with both flags as the mask clears the light appearances,
                // so the bar icons are drawn light.
                it.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            }
        } else {
            // Before API 30, the same two light flags are cleared by ANDing with their inverses.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() and
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPremiumStatusChanged(event: PremiumUpdatedEvent) {
        // Inside the coroutine, refreshAll completes before recreate. If the activity is destroyed
        // first, lifecycleScope cancels the coroutine.
        lifecycleScope.launch {
            PriceWidgetReceiver.refreshAll(this@BaseActivity)
            recreate()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVitalSettingsChanged(event: VitalSettingsChangedEvent) {
        // Recreating reruns onCreate, so the changed settings take effect.
        recreate()
    }

}
