/*
 * Shows a fixed layout with no state or arguments, inflated with attachToRoot false because the
 * fragment manager adds the view to the container itself.
 */
package app.portfolio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.norvelio.silver_and_gold_price_calc.R

/**
 * No connection fragment
 */
class NoConnectionFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_no_conection, container, false)
    }
}
