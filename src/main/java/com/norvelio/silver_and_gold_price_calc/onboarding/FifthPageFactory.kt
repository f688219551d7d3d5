/*
 * Supplies a new fifth page fragment to the onboarding activity's page list.
 */
package com.norvelio.silver_and_gold_price_calc.onboarding

import androidx.fragment.app.Fragment
import pages.FifthPageFragment

object FifthPageFactory : () -> Fragment {
    override fun invoke(): Fragment {
        return FifthPageFragment()
    }
}
