package pages

import androidx.annotation.StringRes

/**
 * One onboarding page as ActivityOnboarding drives it: the page is checked on Continue, the page
 * that reports complete ends the onboarding, and buttonLabelRes labels the Continue button.
 */
interface OnboardingPage {
    fun validate(): ValidationResult
    fun isComplete(): Boolean
    @StringRes
    fun buttonLabelRes(): Int
}
