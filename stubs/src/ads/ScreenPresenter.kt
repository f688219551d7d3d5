// Stand-in for the full-screen (interstitial) ad presenter, because no ad SDK is served here. No ad
// is ever loaded, so showAd shows nothing, for premium and non-premium users alike.
package ads

import android.app.Activity

class ScreenPresenter(
    private val activity: Activity,
    private val listener: ScreenRefreshListener
) {

    fun loadAd(isPremium: Boolean) {
    }

    fun showAd(isPremium: Boolean) {
    }
}
