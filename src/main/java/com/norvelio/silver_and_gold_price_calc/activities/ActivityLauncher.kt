/*
 * Serves as the app's entry screen. It shows the splash screen, sends first-time users through
 * onboarding and asks returning users for a biometric or device-credential check before opening
 * ActivityMain. onCreate builds the prompt and its callback first, and then chooses between the
 * onboarding launcher and startBiometricAuth. The authentication paths each either open
 * ActivityMain and finish, or finish with a toast, so the launcher does not stay under the main
 * screen.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.support.SettingsPrefs
import app.util.showToastRes
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.onboarding.ActivityOnboarding
import rater.RateManager
import java.util.concurrent.Executor

class ActivityLauncher : BaseActivity() {

    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    // ActivityResultLauncher for the onboarding flow
    private val onboardingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleOnboardingResult(result)
        }

    /**
     * Starts biometric/device credential authentication when it is enabled,
     * otherwise opens the main screen.
     */
    private fun startBiometricAuth() {
        // Only require authentication if the user is premium and the setting is enabled
        if (isPremium() && SettingsPrefs.isBiometricAuthEnabled) {
            // The same authenticator set is checked here and allowed on the prompt in
            // setupBiometricPrompt, so a device that passes this check can also show the prompt.
            val biometricManager = BiometricManager.from(this)
            // API 30 and later require strong biometrics or a device credential; older versions
            // accept weak biometrics or a credential.
            val authenticators =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
                else BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL

            when (biometricManager.canAuthenticate(authenticators)) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    // The result arrives in the callback built in setupBiometricPrompt, which
                    // opens the main screen or closes the app.
                    biometricPrompt.authenticate(promptInfo)
                }
                // Missing hardware, busy hardware and nothing enrolled all show the same toast as
                // any other status.
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    showToastRes(R.string.biometric_toast_not_available_or_not_setup)
                    // The launcher closes without opening ActivityMain, so a user who enabled the
                    // lock cannot get past it on this device.
                    finish()
                }
                else -> {
                    showToastRes(R.string.biometric_toast_not_available_or_not_setup)
                    finish()
                }
            }
        } else if (!isPremium() && SettingsPrefs.isBiometricAuthEnabled) {
            // Setting is still enabled but the user is no longer premium:
            // inform them the feature is disabled and continue.
            showToastRes(R.string.biometric_toast_premium_expired_feature_disabled)
            // The stored setting stays enabled; only the check is skipped while the user is not
            // premium.
            openMainActivity()
        }
        else {
            // Feature is disabled: launch main screen
            openMainActivity()
        }
    }

    /**
     * Must run before startBiometricAuth, because biometricPrompt and promptInfo are lateinit and
     * reading them earlier throws.
     */
    private fun setupBiometricPrompt() {
        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // A user cancel or the negative button gets the cancelled toast, and every
                    // other error code gets the generic error toast.
                    if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                        showToastRes(R.string.biometric_toast_auth_cancelled)
                    } else {
                        showToastRes(R.string.biometric_toast_auth_error)
                    }
                    // Every error closes the launcher instead of asking again, so the user has to
                    // start the app once more to retry.
                    finish()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    openMainActivity()
                }
            })

        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_prompt_title))
            .setSubtitle(getString(R.string.biometric_prompt_subtitle))
            .also { builder ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                } else {
                    // Below API 30 this flag keeps the PIN, pattern or password fallback that the
                    // authenticator set checked above includes.
                    builder.setDeviceCredentialAllowed(true)
                }
            }
            .build()
    }

    private fun openMainActivity() {
        startActivity(Intent(this, ActivityMain::class.java))
        // Finishing here takes the launcher off the back stack, so Back from ActivityMain leaves
        // the app.
        finish()
    }

    /**
     * Handles the result returned from the ActivityOnboarding.
     */
    private fun handleOnboardingResult(result: ActivityResult) {
        // Finished onboarding goes straight to the main screen without the biometric check.
        if (result.resultCode == Activity.RESULT_OK) {
            // Onboarding completed
             startActivity(Intent(this, ActivityMain::class.java))
             finish()

        }
        if (result.resultCode == Activity.RESULT_CANCELED) {
            // User backed out of onboarding screen
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()

        // Users who have launched the app before skip onboarding
        if (RateManager.getInstance(this).launchTotal >= 1) {
            // The flag is written once and kept, so for example a launchTotal of 3 skips
            // onboarding on this launch and on every later one, while a launchTotal of 0 leaves
            // the stored flag as it is.
            SettingsPrefs.isOnboardingCompleted = true
        }

        // The prompt is built on every launch, even when onboarding runs or the lock is off.
        setupBiometricPrompt()

        if (SettingsPrefs.isOnboardingCompleted) {
            // RETURNING USER: Start biometric check immediately if enabled
            startBiometricAuth()
        } else  {
            // NEW USER: Launch onboarding, its result is handled in handleOnboardingResult
            ActivityOnboarding.start(this, onboardingLauncher)
        }
    }
}
