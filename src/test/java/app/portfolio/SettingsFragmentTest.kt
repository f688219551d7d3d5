/*
 * Exercises the preferences screen. ActivityPreferences is built, the SettingsFragment is taken
 * from its container, and preferences are clicked by key. The test instance subscribes to the
 * default EventBus to count VitalSettingsChangedEvent posts. Premium status is forced through
 * PremiumTestHook and switched off after each test. The last test follows the biometric lock from
 * the settings switch to the launcher.
 */
package app.portfolio

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.model.PremiumTestHook
import app.support.SettingsPrefs
import app.util.formatCurrency
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityLauncher
import com.norvelio.silver_and_gold_price_calc.activities.ActivityPreferences
import com.norvelio.silver_and_gold_price_calc.activities.ActivityPremium
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.VitalSettingsChangedEvent

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    /**
     * JUnit builds a fresh instance for each test, so the count starts at zero every time.
     */
    private var events = 0

    @Subscribe
    fun onSettingsChanged(event: VitalSettingsChangedEvent) {
        events++
    }

    /**
     * Switches premium off again so a test that turned it on does not leak into the others.
     */
    @After
    fun unpaid() = PremiumTestHook.setPremium(false)

    private fun settings(): Pair<ActivityPreferences, SettingsFragment> {
        val activity = Robolectric.buildActivity(ActivityPreferences::class.java).setup().get()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.container) as SettingsFragment
    }

    @Test
    fun precisionFourIsPostedAndPricesShowFourDecimals() {
        val (_, fragment) = settings()
        // The subscription covers only the precision choice, so events from building the screen
        // are not counted; unregistering in finally releases the bus even when the click throws.
        EventBus.getDefault().register(this)
        try {
            fragment.findPreference<Preference>("pref_price_precision")!!.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 0)
            // Runs any work the choice queued on the main looper before the event count is
            // checked.
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(1, events)
        // The float nearest 1234.56789 rounds to 1234.5679 at four decimal places, showing the new
        // precision in effect.
        assertEquals("$1,234.5679", formatCurrency(1234.56789f, "USD"))
    }

    @Test
    fun unpaidUserCannotLockTheAppAndSeesRecommendations() {
        val (activity, fragment) = settings()
        val lock = fragment.findPreference<SwitchPreferenceCompat>("pref_key_biometric_lock")!!
        lock.performClick()
        // For an unpaid user the click leaves the switch off and the stored flag false; a toast
        // explains why and the premium screen is started.
        assertFalse(lock.isChecked)
        assertFalse(SettingsPrefs.isBiometricAuthEnabled)
        assertEquals(activity.getString(R.string.biometric_toast_premium_feature), ShadowToast.getTextOfLatestToast())
        assertEquals(ActivityPremium::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The recommendations category is present for unpaid users and removed for premium ones.
        assertNotNull(fragment.findPreference<Preference>("key_category_recommendations"))
    }

    @Test
    fun removeAdsOpensThePremiumScreen() {
        val (activity, fragment) = settings()
        fragment.findPreference<Preference>("remove_ads")!!.performClick()
        assertEquals(ActivityPremium::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun premiumLockIsKeptUnderTheOneKeyTheLauncherAsksFor() {
        PremiumTestHook.setPremium(true)
        val app = RuntimeEnvironment.getApplication()
        // The shadow biometric manager reports that the device can authenticate, so turning the
        // lock on is allowed.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val (_, fragment) = settings()
        assertNull(fragment.findPreference<Preference>("key_category_recommendations"))
        fragment.findPreference<SwitchPreferenceCompat>("pref_key_biometric_lock")!!.performClick()
        assertTrue(SettingsPrefs.isBiometricAuthEnabled)
        // The flag is kept under the SettingsPrefs key and not under the switch's own preference
        // key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("pref_key_biometric_lock"))

        SettingsPrefs.isOnboardingCompleted = true
        val launcher = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
        // With onboarding done and the lock on, the launcher starts no activity and shows the
        // androidx biometric prompt fragment instead.
        assertNull(shadowOf(launcher).nextStartedActivity)
        assertNotNull(launcher.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment"))
    }
}
