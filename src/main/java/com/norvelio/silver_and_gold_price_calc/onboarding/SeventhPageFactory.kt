/*
 * Supplies a new seventh page fragment to the onboarding activity's ordered page list.
 */
package com.norvelio.silver_and_gold_price_calc.onboarding

import androidx.fragment.app.Fragment
import pages.SeventhPageFragment

object SeventhPageFactory : () -> Fragment {
    override fun invoke(): Fragment {
        return SeventhPageFragment()
    }
}
