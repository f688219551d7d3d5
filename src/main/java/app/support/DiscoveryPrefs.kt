/*
 * Stores one-time discovery flags in a private preferences file. init must run before getFlag or
 * markSeen, and a key that was never marked reads as false.
 */
package app.support

import android.content.Context
import android.content.SharedPreferences

object DiscoveryPrefs {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("discovery_prefs", Context.MODE_PRIVATE)
    }

    fun getFlag(key: String): Boolean = prefs.getBoolean(key, false)

    fun markSeen(key: String) {
        prefs.edit().putBoolean(key, true).apply()
    }
}
