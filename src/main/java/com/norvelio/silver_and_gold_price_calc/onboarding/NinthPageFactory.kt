/*
 * Supplies a new ninth page fragment, the last in the list.
 */
package com.norvelio.silver_and_gold_price_calc.onboarding

import androidx.fragment.app.Fragment
import pages.NinthPageFragment

object NinthPageFactory : () -> Fragment {
    override fun invoke(): Fragment {
        return NinthPageFragment()
    }
}
