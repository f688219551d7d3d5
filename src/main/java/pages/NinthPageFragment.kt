package pages

import com.norvelio.silver_and_gold_price_calc.R

/**
 * The last page: its Continue completes the onboarding.
 */
class NinthPageFragment : InfoPageFragment(
    R.string.onboarding_page9_title,
    R.string.onboarding_page9_text,
    R.string.onboarding_finish
) {
    override fun isComplete(): Boolean = true
}
