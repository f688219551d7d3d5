/*
 * Supplies a new first page fragment, shown when onboarding starts.
 */
package com.norvelio.silver_and_gold_price_calc.onboarding

import androidx.fragment.app.Fragment
import pages.FirstPageFragment

object FirstPageFactory : () -> Fragment {
    override fun invoke(): Fragment {
        return FirstPageFragment()
    }
}
