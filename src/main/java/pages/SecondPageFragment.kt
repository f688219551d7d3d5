/*
 * Second onboarding page: hands its title and text strings to InfoPageFragment.
 */
package pages

import com.norvelio.silver_and_gold_price_calc.R

class SecondPageFragment : InfoPageFragment(R.string.onboarding_page2_title, R.string.onboarding_page2_text)
