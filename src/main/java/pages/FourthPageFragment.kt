/*
 * Fourth onboarding page: its title and text, always valid, labelled Continue.
 */
package pages

import com.norvelio.silver_and_gold_price_calc.R

class FourthPageFragment : InfoPageFragment(R.string.onboarding_page4_title, R.string.onboarding_page4_text)
