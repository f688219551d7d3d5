// Part of the ads stand-in (see AdLoader.kt): the host screen that reloads when a child screen or
// a full-screen ad closes.
package ads

interface ScreenRefreshListener {
    fun onReload()
}
