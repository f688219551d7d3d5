package com.norvelio.silver_and_gold_price_calc

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.galsadex.VolleyManager
import app.support.SettingsPrefs
import com.norvelio.silver_and_gold_price_calc.activities.ActivityLauncher
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start here (README): Robolectric, the app's host, creates core.App from the manifest;
 * this starts the stand-in server (stubs/server) with its sample data moved to end today, points the app's web hosts and
 * keys at it, starts ActivityLauncher, follows each activity it starts, then prints the visible texts
 * of the screen it reaches and writes a PNG of it to target/start-screen.png.
 * -Dstart.returning=true starts as a user who has launched before (onboarding done).
 * Run: mvn -B -ntp test -Dtest=StartApp [-Dstart.returning=true]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // The sample's days are moved so that its newest day is today: the app asks for recent days.
        val sample = File("stubs/server/sample-data.json").readText()
        val dateRegex = Regex("""\d{4}-\d{2}-\d{2}""")
        val shift = ChronoUnit.DAYS.between(dateRegex.findAll(sample).maxOf { LocalDate.parse(it.value) }, LocalDate.now(ZoneOffset.UTC))
        val data = File.createTempFile("sample-data", ".json").apply { deleteOnExit() }
        data.writeText(dateRegex.replace(sample) { LocalDate.parse(it.value).plusDays(shift).toString() })
        val server = ProcessBuilder("python3", "stubs/server/stand_in_server.py", "--data",
            data.path, "--port", "0", "--key", KEY).start()
        try {
            System.setProperty(VolleyManager.BASE_URL_PROPERTY, server.inputStream.bufferedReader().readLine())
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
                bundleOf("openexchangerates.app_id" to KEY, "financialmodelingprep.apikey" to KEY)
            if (System.getProperty("start.returning") == "true") SettingsPrefs.isOnboardingCompleted = true

            var activity: Activity = Robolectric.buildActivity(ActivityLauncher::class.java).setup().get()
            println("started ${activity.javaClass.simpleName}")
            while (true) {
                settle()
                val next = shadowOf(app).nextStartedActivity ?: break
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(cls, next).setup().get()
                println("started ${cls.simpleName}")
            }
            settle()
            val root = activity.window.decorView
            println("== screen reached: ${activity.javaClass.simpleName}")
            printTexts(root)
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            File("target").mkdirs()
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== wrote target/start-screen.png")
        } finally {
            server.destroy()
        }
    }

    /** Lets the main looper run, its clock moving, while Volley answers from the stand-in server. */
    private fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private companion object {
        const val KEY = "local"
    }
}
