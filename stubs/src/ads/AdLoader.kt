// Stand-in for the app's banner-ad helper over Google Mobile Ads (play-services-ads + UMP), because
// no ad SDK is served here and no ad service is rebuilt. It puts a plain placeholder banner into
// the container for non-premium users and leaves the container empty for premium users.
package ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner

class AdLoader(
    private val context: Context,
    private val adUnitId: String,
    private val lifecycleOwner: LifecycleOwner
) {

    fun loadBanner(container: ViewGroup, isPremium: Boolean) {
        container.removeAllViews()
        if (isPremium) return
        val height = (50 * context.resources.displayMetrics.density).toInt()
        container.addView(
            TextView(context).apply {
                text = "Ad"
                gravity = Gravity.CENTER
                setTextColor(Color.BLACK)
                setBackgroundColor(Color.LTGRAY)
            },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        )
    }
}
