/*
 * Sixth onboarding page: hands its title and text strings to InfoPageFragment.
 */
package pages

import com.norvelio.silver_and_gold_price_calc.R

class SixthPageFragment : InfoPageFragment(R.string.onboarding_page6_title, R.string.onboarding_page6_text)
