/*
 * Eighth onboarding page: its title and text, always valid, labelled Continue.
 */
package pages

import com.norvelio.silver_and_gold_price_calc.R

class EighthPageFragment : InfoPageFragment(R.string.onboarding_page8_title, R.string.onboarding_page8_text)
