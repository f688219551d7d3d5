/*
 * Drives the app's start-up routing and its paged onboarding screen under Robolectric, clicking
 * real views and reading the intents each screen starts. The first test follows the launcher's
 * for-result intent into onboarding, clicks Continue nine times, then checks the result code, the
 * premium screen started with the onboarding placement, the stored completion flag, and that a
 * second launcher start routes to the main screen instead. The second test checks that Back
 * returns to the first page.
 */
package com.norvelio.silver_and_gold_price_calc.onboarding

import android.app.Activity
import android.os.Looper
import android.view.View
import app.support.SettingsPrefs
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityLauncher
import com.norvelio.silver_and_gold_price_calc.activities.ActivityMain
import com.norvelio.silver_and_gold_price_calc.activities.ActivityPremium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityOnboardingTest {

    @Test
    fun newUserGoesThroughNinePagesToThePaywallAndIsNotOnboardedAgain() {
        val launcher = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
        // The launcher starts onboarding for a result, so its intent is taken from the for-result
        // queue and passed on so onboarding gets the same extras.
        val onboardingIntent = shadowOf(launcher).nextStartedActivityForResult.intent
        assertEquals(ActivityOnboarding::class.java.name, onboardingIntent.component!!.className)

        val controller = Robolectric.buildActivity(ActivityOnboarding::class.java, onboardingIntent).setup()
        val activity = controller.get()
        val back = activity.findViewById<View>(R.id.btnBack)
        val next = activity.findViewById<android.widget.Button>(R.id.btnContinue)
        val titles = mutableListOf<String>()
        repeat(9) {
            // Running posted main-thread work first lets each page change settle before its title
            // and back button are read.
            shadowOf(Looper.getMainLooper()).idle()
            titles += activity.findViewById<android.widget.TextView>(R.id.tvOnboardingTitle).text.toString()
            // Back is hidden only on the first page; INVISIBLE keeps its layout space, unlike
            // GONE.
            assertEquals(if (it == 0) View.INVISIBLE else View.VISIBLE, back.visibility)
            assertFalse(activity.isFinishing)
            next.performClick()
        }
        // Nine distinct titles show each of the first eight clicks moved to a new page;
        // isFinishing was false before every click, so only the ninth click, made on the last
        // page, ended the flow.
        assertEquals(9, titles.distinct().size)
        assertEquals(activity.getString(R.string.onboarding_finish), next.text.toString())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val paywall = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityPremium::class.java.name, paywall.component!!.className)
        assertEquals(ActivityPremium.Placement.ONBOARDING.identifier, paywall.getStringExtra("REVENUE_CAT_PLACEMENT_IDENTIFIER"))
        // The flag is set by the time the paywall starts, which is what sends the next launcher
        // start to the main screen below.
        assertTrue(SettingsPrefs.isOnboardingCompleted)

        val nextStart = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
        assertEquals(ActivityMain::class.java.name, shadowOf(nextStart).nextStartedActivity.component!!.className)
    }

    @Test
    fun backStepsToThePreviousPage() {
        // Built without the launcher's intent, so it starts on its first page.
        val activity = Robolectric.buildActivity(ActivityOnboarding::class.java).setup().get()
        activity.findViewById<View>(R.id.btnContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btnBack).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.onboarding_page1_title),
            activity.findViewById<android.widget.TextView>(R.id.tvOnboardingTitle).text.toString())
        assertFalse(activity.isFinishing)
    }
}
