package app.portfolio

import android.os.Looper
import java.time.Duration
import com.google.android.material.navigation.NavigationView
import com.norvelio.silver_and_gold_price_calc.R
import com.norvelio.silver_and_gold_price_calc.activities.ActivityMain
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteLive
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Quotes per one USD (XAU 0.0005 = 2000 USD an ounce) saved as the rate loader saves them. */
fun saveQuotes(vararg quotes: Pair<String, Float>) = runBlocking {
    App.repository.saveLatestRates(quotes.map { QuoteLive(it.first, 1_700_000_000L, it.second) })
}

/** Starts the main screen and picks a drawer item, as the user does. */
fun openDrawerScreen(itemId: Int): ActivityMain {
    val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
    main.onNavigationItemSelected(main.findViewById<NavigationView>(R.id.navigationView).menu.findItem(itemId))
    waitUntil { main.supportFragmentManager.findFragmentById(R.id.contentContainer)?.view != null }
    return main
}

/** Room answers on its own threads; the main looper is run until the screen shows the result. */
fun waitUntil(check: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (check()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met")
}
