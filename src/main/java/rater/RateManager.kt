package rater

import android.content.Context
import android.content.SharedPreferences
import app.util.SingletonHolder
import java.util.concurrent.TimeUnit

class RateManager(context: Context) {

    /**
     * All rater state lives in the "apprater" preferences file, so it survives restarts. Every
     * setter writes through the one shared editor and commits with apply().
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("apprater", Context.MODE_PRIVATE)
    private val editor: SharedPreferences.Editor = prefs.edit()

    private var firstLaunchDate: Long
        get() = prefs.getLong(PREF_FIRST_LAUNCH_DATE, 0)
        set(value) = editor.putLong(PREF_FIRST_LAUNCH_DATE, value).apply()

    private var launchCount: Long
        get() = prefs.getLong(PREF_LAUNCH_COUNT, 0)
        set(value) = editor.putLong(PREF_LAUNCH_COUNT, value).apply()

    val launchTotal: Long
        get() = launchCount

    val isRemindMeLater: Boolean
        get() = prefs.getBoolean(PREF_REMINDMELATER, false)

    /**
     * Starts a new waiting period from now and marks that one reminder has been used. The next
     * refusal on the rate step then dismisses for good instead of deferring again.
     */
    fun resetCounters() {
        firstLaunchDate = System.currentTimeMillis()
        launchCount = 0
        setRemindMeLater(true)
        dontShowAgain = false
    }

    private var dontShowAgain: Boolean
        get() = prefs.getBoolean(PREF_DONTSHOWAGAIN, false)
        set(value) = editor.putBoolean(PREF_DONTSHOWAGAIN, value).apply()

    /**
     * Dismisses the rater for good.
     */
    fun dismissForever() {
        dontShowAgain = true
    }

    /**
     * Dismisses the rater for good once the user has chosen to rate the app.
     */
    fun markRated() {
        dontShowAgain = true
    }

    /**
     * Updates the launch counter and sets the first launch date if it is not set yet. Should be called every time the app is launched.
     * Does nothing once the rater has been dismissed for good.
     */
    fun onAppLaunch() {

        // Once dismissed, launches are no longer counted.
        if (dontShowAgain)
            return

        launchCount = launchCount + 1

        // 0 is the getter default, so it means no date stored yet. The date is set once, so the
        // two-day window runs from the first counted launch.
        if (firstLaunchDate == 0L)
            firstLaunchDate = System.currentTimeMillis()
    }

    fun setRemindMeLater(remindMeLater: Boolean) {
        editor.putBoolean(PREF_REMINDMELATER, remindMeLater).apply()

    }

    /**
     * Checks whether should rater show or not
     *
     * @return true if rater should be shown, false otherwise.
     */
    fun shouldShowRater(): Boolean {
        // Either condition is enough. With a first launch at time T, the rater shows from the
        // third counted launch, or from T + 172800000 ms (2 days), whichever comes first.
        return if (dontShowAgain) {
            false
        } else launchCount >= DEFAULT_LIMIT ||
                System.currentTimeMillis() >= firstLaunchDate + TimeUnit.DAYS.toMillis(2)
    }

    companion object : SingletonHolder<RateManager, Context>(::RateManager) {

        private const val PREF_LAUNCH_COUNT = "launch_count"
        private const val PREF_FIRST_LAUNCH_DATE = "date_firstlaunch"
        private const val PREF_DONTSHOWAGAIN = "dontshowagain"
        private const val PREF_REMINDMELATER = "remindmelater"
        private const val DEFAULT_LIMIT = 3L
    }
}
