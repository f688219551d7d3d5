package app.portfolio

import androidx.fragment.app.Fragment
import com.norvelio.silver_and_gold_price_calc.activities.ActivityBase

abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {
    /**
     * This throws when the fragment is detached or its host is not an ActivityBase.
     */
    protected fun isBaseActivityFlagSet(): Boolean {
        if (requireActivity() !is ActivityBase) {
            throw IllegalStateException("This fragments activity is not BaseActivity")
        }
        return (requireActivity() as ActivityBase).isActivityFlagSet()
    }
}
