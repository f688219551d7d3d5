/*
 * Drives the launch screen through its two start-up routes and checks where each one ends. A new
 * user is sent to onboarding for a result. Once that result comes back RESULT_OK, the user goes on
 * to the main screen. A user whose onboarding flag is already set goes straight to the main
 * screen. In both cases the launcher finishes itself after it starts the main screen.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.app.Activity
import app.support.SettingsPrefs
import com.norvelio.silver_and_gold_price_calc.onboarding.ActivityOnboarding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rater.RateManager

@RunWith(RobolectricTestRunner::class)
class ActivityLauncherTest {

    @Test
    fun newUserGoesToOnboardingAndOnItsOkToTheMainScreen() {
        // No launch counted yet (the rater singleton may remember launches of earlier tests).
        RateManager.getInstance(RuntimeEnvironment.getApplication()).resetCounters()
        val launcher = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()

        val onboarding = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(ActivityOnboarding::class.java.name, onboarding.intent.component?.className)

        // Returning RESULT_OK for the onboarding intent is what makes the launcher move on to the
        // main screen.
        shadowOf(launcher).receiveResult(onboarding.intent, Activity.RESULT_OK, null)
        assertEquals(ActivityMain::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun returningUserGoesStraightToTheMainScreen() {
        SettingsPrefs.isOnboardingCompleted = true
        val launcher = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()

        assertEquals(ActivityMain::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
        assertTrue(launcher.isFinishing)
    }
}
