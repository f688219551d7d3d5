/*
 * Builds the app's settings screen from an XML resource and handles its actions. The host activity
 * must be a BaseActivity because premium status is read from it. onCreatePreferences inflates the
 * screen, routes clicks for six keys to onPreferenceClick, and wires the biometric lock switch.
 * That switch is stored in SettingsPrefs, and turning it on requires premium and a usable
 * authenticator. Choosing a price precision saves the value, refreshes its summary and posts a
 * VitalSettingsChangedEvent on the default EventBus. For premium users, the recommendations
 * category is removed once the view exists.
 */
package app.portfolio

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import rating.AppRatingHelper
import app.support.SettingsPrefs
import app.util.showToastText
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.BaseActivity
import com.norvelio.silver_and_gold_price_calc.activities.ActivityPremium
import com.norvelio.silver_and_gold_price_calc.enums.PricePrecision
import org.greenrobot.eventbus.EventBus
import ui.VitalSettingsChangedEvent

/**
 * The fragment itself is the click listener, so every wired key lands in onPreferenceClick and is
 * told apart there by its key.
 */
class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {

    /**
     * This is read once per fragment instance, on first use, and needs the host to be an
     * BaseActivity. A later premium change shows only after the fragment is recreated.
     */
    private val premiumCheck by lazy { (requireActivity() as BaseActivity).isPremium() }
    /**
     * Every read after the first returns the value cached by the lazy delegate.
     */
    private val isPremium get() = premiumCheck

    companion object {
        const val SPAN_COUNT = 8
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // Each lookup is null-tolerant, so a key missing from the XML simply gets no listener and
        // its branch in onPreferenceClick never runs.
        findPreference<Preference>("pref_share")?.onPreferenceClickListener = this
        findPreference<Preference>("pref_send_feedback")?.onPreferenceClickListener = this
        findPreference<Preference>("remove_ads")?.onPreferenceClickListener = this
        findPreference<Preference>("pref_policy")?.onPreferenceClickListener = this
        findPreference<Preference>("pref_other_apps")?.onPreferenceClickListener = this
        findPreference<Preference>("pref_price_precision")?.onPreferenceClickListener = this

        // Both helpers look up preferences inflated just above, so they must run after
        // setPreferencesFromResource.
        setupBiometricPreference()
        updatePrecisionSummary()
    }

    private fun setupBiometricPreference() {
        val biometricPref = findPreference<SwitchPreferenceCompat>("pref_key_biometric_lock")
        biometricPref?.apply {
            // The switch is seeded from SettingsPrefs on every creation, so it mirrors the stored
            // flag.
            isChecked = SettingsPrefs.isBiometricAuthEnabled
            // Returning false leaves the switch unchanged and unsaved. Returning true lets the
            // switch show the new value; only SettingsPrefs stores it (the switch is not persistent).
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                val enabled = newValue as Boolean
                // newValue is the state the user is trying to move the switch to.
                if (!enabled) {
                    // Turning OFF is always allowed
                    SettingsPrefs.isBiometricAuthEnabled = false
                    return@OnPreferenceChangeListener true
                } else {
                    // Turning ON requires Premium
                    if (!isPremium) {
                        // Not premium: show toast and open Premium activity, do NOT persist ON
                        requireContext().showToastText(getString(R.string.biometric_toast_premium_feature))
                        ActivityPremium.start(requireActivity())
                        // Returning false after starting the premium screen keeps the switch off
                        // and leaves SettingsPrefs unchanged.
                        return@OnPreferenceChangeListener false
                    }

                    // Premium: verify biometric availability/enrollment
                    val bm = BiometricManager.from(requireActivity())
                    // On Android R and above, strong biometrics or the device credential are
                    // accepted; on older versions, weak biometrics or the credential are accepted.
                    val authenticators = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        BIOMETRIC_STRONG or DEVICE_CREDENTIAL
                    else
                        BIOMETRIC_WEAK or DEVICE_CREDENTIAL
                    // Only BIOMETRIC_SUCCESS enables the lock; every other status shows the same
                    // toast and refuses the change.
                    val status = bm.canAuthenticate(authenticators)
                    return@OnPreferenceChangeListener when (status) {
                        BiometricManager.BIOMETRIC_SUCCESS -> {
                            // Allowed: also set app preference
                            SettingsPrefs.isBiometricAuthEnabled = true
                            true
                        }

                        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                            requireContext().showToastText(getString(R.string.biometric_toast_not_available_or_not_setup))
                            // Do not set persisted preference to true yet
                            false
                        }

                        else -> {
                            // Other status: biometrics not available
                            requireContext().showToastText(getString(R.string.biometric_toast_not_available_or_not_setup))
                            // Do not set persisted preference to true yet
                            false
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns true for each handled key and false for anything else.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            "pref_price_precision" -> {
                // The callback receives the chosen precision and then saves it, refreshes the
                // summary and notifies subscribers, in that order.
                PricePrecision.showPicker(requireContext(), SettingsPrefs.pricePrecision) {
                    SettingsPrefs.pricePrecision = it
                    updatePrecisionSummary()
                    // notify subscribers about the new precision
                    EventBus.getDefault().post(VitalSettingsChangedEvent())
                }
                return true
            }

            "pref_share" -> {
                AppRatingHelper.shareApp(requireContext())
                return true
            }

            "pref_send_feedback" -> {
                AppRatingHelper.sendFeedback(requireActivity(), getString(R.string.app_name))
                return true
            }

            "remove_ads" -> {
                // Opens the premium screen directly, whereas the biometric path goes through
                // ActivityPremium.start.
                val intent = Intent(activity, ActivityPremium::class.java)
                startActivity(intent)
                return true
            }

            "pref_policy" -> {
                // An implicit ACTION_VIEW intent lets whichever installed app handles the link
                // open the policy page.
                val i = Intent(Intent.ACTION_VIEW)
                i.data =
                    Uri.parse("http://www.app-vendor.example/privacy_policy_gold_and_silver_price.html")
                startActivity(i)
                return true
            }

            "pref_other_apps" -> {
                AppRatingHelper.moreApps(requireContext())
                return true
            }

            else -> {}
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This may be the first read of the lazy premium flag; the activity is attached by
        // onViewCreated, so requireActivity succeeds here.
        if (isPremium) {
            // Whenever the screen key is found, the recommendations category must exist under it,
            // because the !! throws if it is absent.
            val preferenceScreen = findPreference<PreferenceScreen>("preferenceScreen")
            preferenceScreen?.let { ps ->
                ps.removePreference(ps.findPreference<Preference>("key_category_recommendations")!!)
            }
        }
    }

    /**
     * Called on creation and after each pick, it shows a sample formatted with the stored
     * precision as the summary.
     */
    private fun updatePrecisionSummary() {
        val pref = findPreference<Preference>("pref_price_precision")
        pref?.let {
            val p = SettingsPrefs.pricePrecision
            it.summary = p.getFormattedSample(requireContext())
        }
    }

}
