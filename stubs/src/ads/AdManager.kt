// Stand-in for the ad SDK start-up gate (consent, then MobileAds initialisation), because no ad SDK
// is served here. With nothing to initialise, the block runs at once.
package ads

import android.app.Activity

object AdManager {

    fun runWhenReady(activity: Activity, block: () -> Unit) {
        block()
    }
}
