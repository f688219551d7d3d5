/*
 * Seventh onboarding page: hands its title and text strings to InfoPageFragment.
 */
package pages

import com.norvelio.silver_and_gold_price_calc.R

class SeventhPageFragment : InfoPageFragment(R.string.onboarding_page7_title, R.string.onboarding_page7_text)
