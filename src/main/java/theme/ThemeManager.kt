package theme

import android.app.Activity
import com.norvelio.silver_and_gold_price_calc.R

/**
 * Sets the app theme on an activity; called before super.onCreate so inflated views use it.
 */
object ThemeManager {

    fun apply(activity: Activity) {
        activity.setTheme(R.style.AppTheme)
    }
}
