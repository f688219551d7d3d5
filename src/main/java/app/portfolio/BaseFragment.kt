package app.portfolio

import androidx.fragment.app.Fragment
import com.norvelio.silver_and_gold_price_calc.activities.BaseActivity

abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {
    /**
     * This throws when the fragment is detached or its host is not a BaseActivity.
     */
    protected fun isBaseActivityFlagSet(): Boolean {
        if (requireActivity() !is BaseActivity) {
            throw IllegalStateException("This fragments activity is not BaseActivity")
        }
        return (requireActivity() as BaseActivity).isPremium()
    }
}
