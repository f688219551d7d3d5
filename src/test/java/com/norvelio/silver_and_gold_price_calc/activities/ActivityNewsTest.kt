/*
 * Runs the news screen against a local news server process started for each test, and against a
 * small feed server for RSS answers. The @Before step writes four items to a temporary JSON file.
 * It then starts the server script on a free port and points VolleyManager at the address the
 * script prints. @After undoes both and stops any feed server. Tests poll with waitFor, which
 * idles the main looper so network replies reach the UI, and they read titles off laid-out list
 * rows.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chart.startAnsweringServer
import app.galsadex.NewsLanguage
import app.galsadex.VolleyManager
import app.support.SettingsPrefs
import com.norvelio.silver_and_gold_price_calc.R
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.ServerSocket
import java.time.LocalDate
import java.time.ZoneOffset
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The news screen against stubs/server/stand_in_server.py holding English and German items. */
@RunWith(RobolectricTestRunner::class)
class ActivityNewsTest {

    private var server: Process? = null

    /**
     * Builds one item for the server file. The date is the start of today in UTC less hoursAgo, so
     * 5 gives 19:00 of the day before. LocalDateTime.toString writes that as T19:00 with no
     * seconds, so ':00Z' adds the seconds and the UTC zone.
     */
    private fun news(lang: String, topic: String, hoursAgo: Long, title: String) = mapOf(
        "language" to lang, "topic" to topic, "title" to title, "source" to "Src $lang",
        "link" to "https://example.com/$lang/" + title.replace(' ', '-'),
        "date" to LocalDate.now(ZoneOffset.UTC).atStartOfDay().minusHours(hoursAgo).toString() + ":00Z"
    )

    @Before
    fun startServer() {
        val data = File.createTempFile("news", ".json").apply { deleteOnExit() }
        data.writeText(JSONObject(mapOf("news" to listOf(
            news("en", "gold", 5, "Gold older"), news("en", "silver", 1, "Silver newest"),
            news("en", "gold", 3, "Gold middle"), news("de", "gold", 2, "Gold deutsch")
        ))).toString())
        server = ProcessBuilder("python3", "stubs/server/stand_in_server.py",
            "--data", data.path, "--port", "0", "--key", "k").start()
        // readLine blocks until the script prints its first line, which is taken as the base URL,
        // so the URL is in place before any activity is built.
        System.setProperty(VolleyManager.BASE_URL_PROPERTY, server!!.inputStream.bufferedReader().readLine())
    }

    @After
    fun stopServer() {
        System.clearProperty(VolleyManager.BASE_URL_PROPERTY)
        server?.destroy()
        feedServer?.stop(0)
    }

    private var feedServer: HttpServer? = null

    /** Answers each feed request with the body [answer] gives for its search words. */
    private fun serveFeeds(answer: (String) -> String) {
        // An earlier feed server is stopped first, so a test can change the answers and only the
        // newest server keeps running.
        feedServer?.stop(0)
        feedServer = startAnsweringServer(answer)
    }

    private fun titles(activity: ActivityNews): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewNews)
        // A fixed 1080 by 5000 layout makes the RecyclerView bind rows. Only laid-out rows count
        // as children, so the tall height lets every test row appear.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.tvNewsTitle).text.toString()
        }
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets request threads make progress between looper idles, up to the
            // 30-second deadline.
            Thread.sleep(10)
        }
        assertTrue("no answer in time", done())
    }

    @Test
    fun listsEnglishNewestFirstOpensLinkAndSwitchesToGermanKept() {
        val activity = Robolectric.buildActivity(ActivityNews::class.java).setup().get()
        // The three rows are the three English items; the German item is left out.
        waitFor { titles(activity).size == 3 }
        // The order follows age: 1, then 3, then 5 hours ago.
        assertEquals(listOf("Silver newest", "Gold middle", "Gold older"), titles(activity))

        activity.findViewById<RecyclerView>(R.id.recyclerViewNews).getChildAt(0).performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The link is the title with spaces turned into dashes, as news() built it.
        assertEquals("https://example.com/en/Silver-newest", browser.data.toString())

        // Position 1 of the language popup is the entry that selects German, as the newsLanguage
        // check below shows.
        shadowOf(activity).clickMenuItem(R.id.action_language_selection)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        (popup.contentView as ListView).performItemClick(null, 1, 0)
        waitFor { titles(activity) == listOf("Gold deutsch") }
        assertEquals(NewsLanguage.DE, SettingsPrefs.newsLanguage)
    }

    @Test
    fun serverStoppedShowsConnectionError() {
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the request is refused. This overrides the URL set in @Before.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(VolleyManager.BASE_URL_PROPERTY, "http://127.0.0.1:$closedPort")
        val activity = Robolectric.buildActivity(ActivityNews::class.java).setup().get()
        val message = activity.getString(R.string.msg_connection_error)
        waitFor { ShadowToast.getTextOfLatestToast() == message }
    }

    @Test
    fun undatedAndUntitledItemsAreListedAndAnUnreadableFeedShowsAnError() {
        // The first item has no date, and its title carries a ' - Src' part that the list drops.
        // The second item has neither title nor date and is listed with an empty title.
        serveFeeds { "<rss><channel><item><title>Undated - Src</title><link>https://example.com/u</link></item>" +
            "<item><link>https://example.com/v</link></item></channel></rss>" }
        val activity = Robolectric.buildActivity(ActivityNews::class.java).setup().get()
        waitFor { titles(activity) == listOf("Undated", "") }

        // Queries containing 'silver' get an RSS item that is never closed, so that feed cannot be
        // parsed; others get an empty channel. A second screen is built so the feeds are fetched
        // again.
        serveFeeds { query -> if ("silver" in query) "<rss><channel><item></channel>" else "<rss><channel/></rss>" }
        Robolectric.buildActivity(ActivityNews::class.java).setup()
        // The message is read from the first activity; both activities share the app's resources.
        val message = activity.getString(R.string.msg_unknown_error)
        waitFor { ShadowToast.getTextOfLatestToast() == message }
    }
}
