/*
 * Fifth onboarding page: its title and text, always valid, labelled Continue.
 */
package pages

import com.norvelio.silver_and_gold_price_calc.R

class FifthPageFragment : InfoPageFragment(R.string.onboarding_page5_title, R.string.onboarding_page5_text)
