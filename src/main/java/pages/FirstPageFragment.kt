/*
 * First onboarding page: its title and text, always valid, labelled Continue.
 */
package pages

import com.norvelio.silver_and_gold_price_calc.R

class FirstPageFragment : InfoPageFragment(R.string.onboarding_page1_title, R.string.onboarding_page1_text)
