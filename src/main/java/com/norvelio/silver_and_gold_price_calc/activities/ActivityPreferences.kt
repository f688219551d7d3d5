/*
 * Hosts the app settings: it sets up a toolbar with a back action, puts SettingsFragment into the
 * container, and loads a banner into the ad container once AdManager is ready, passing the premium
 * flag along.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.norvelio.silver_and_gold_price_calc.R
import ads.AdLoader
import ads.AdManager
import app.binding.ActivityPreferencesBinding
import app.portfolio.SettingsFragment

class ActivityPreferences : BaseActivity() {

    private lateinit var binding: ActivityPreferencesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.label_app_settings)
        binding.toolbar.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, SettingsFragment())
            .commit()

        // The banner load waits for AdManager's ready callback instead of running directly in
        // onCreate.
        AdManager.runWhenReady(this) {
            AdLoader(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", this)
                .loadBanner(binding.adContainer, isPremium())
        }

        if (!isPremium()) {
            // Only for non-premium users, the ad container is padded by the bottom system-bar
            // inset so the banner sits above the navigation bar; the insets are returned
            // unconsumed so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.adContainer) { v, windowInsets ->
                val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, 0, 0, systemBarInsets.bottom)
                windowInsets
            }
        }
    }
}
