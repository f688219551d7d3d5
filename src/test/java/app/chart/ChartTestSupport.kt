package app.chart

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import app.galsadex.VolleyManager
import com.github.mikephil.charting.charts.LineChart
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.ZoneOffset
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

const val KEY = "test-key"

fun daysAgo(n: Long): String = LocalDate.now(ZoneOffset.UTC).minusDays(n).toString()

/** Starts stubs/server/stand_in_server.py on metal closes per day and points the app's hosts at it. */
fun startStandInServer(metals: Map<String, Map<String, Double>>): Process {
    val data = File.createTempFile("stand-in", ".json").apply { deleteOnExit() }
    data.writeText(JSONObject(mapOf("metals" to metals)).toString())
    val server = ProcessBuilder("python3", "stubs/server/stand_in_server.py",
        "--data", data.path, "--port", "0", "--key", KEY).start()
    System.setProperty(VolleyManager.BASE_URL_PROPERTY, server.inputStream.bufferedReader().readLine())
    return server
}

/** Starts a local server answering each request with status 200 and the body [answer] gives for
 *  its query, and points the app's hosts at it. */
fun startAnsweringServer(answer: (String) -> String): HttpServer {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = answer(exchange.requestURI.query).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    System.setProperty(VolleyManager.BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}")
    return server
}

/** Gives the app the history service's key (per test: Robolectric renews the package manager). */
fun setHistoryKey(key: String = KEY) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
        bundleOf("financialmodelingprep.apikey" to key)
}

/** The intent a screen's start()/launch() hands to the caller's launcher. */
fun launchedIntent(start: (ActivityResultLauncher<Intent>) -> Unit): Intent {
    var intent: Intent? = null
    start(object : ActivityResultLauncher<Intent>() {
        override fun launch(input: Intent, options: ActivityOptionsCompat?) { intent = input }
        override fun unregister() {}
        override val contract: ActivityResultContract<Intent, *> get() = throw UnsupportedOperationException()
    })
    return intent!!
}

/** The y values the chart was given, in order. */
fun LineChart.values(): List<Float> = data?.getDataSetByIndex(0)?.let { set ->
    (0 until set.getEntryCount()).map { set.getEntryForIndex(it).y }
} ?: emptyList()
