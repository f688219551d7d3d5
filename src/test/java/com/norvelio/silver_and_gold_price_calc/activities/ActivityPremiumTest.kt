/*
 * Opens the premium screen, drawn with Compose, and waits for the text it shows for each user
 * state. An unpaid user sees that purchases are unavailable and stays unpaid. A premium user sees
 * that the purchase is already made. The premium flag is reset after each test.
 */
package com.norvelio.silver_and_gold_price_calc.activities

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.model.PremiumStatus
import app.model.PremiumTestHook
import com.norvelio.silver_and_gold_price_calc.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityPremiumTest {

    @After
    fun unpaid() = PremiumTestHook.setPremium(false)

    /**
     * Collects the Text values of a node and all its descendants, depth first. It uses the
     * unmerged tree so texts inside merged parents are still found; a node without Text adds
     * nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** Idles the main looper until the paywall screen shows the given text. */
    private fun waitForText(activity: ActivityPremium, text: String) {
        // The ComposeView's first child is Compose's root view, which exposes the semantics tree.
        val root = activity.findViewById<ComposeView>(R.id.compose_paywall).getChildAt(0) as RootForTest
        val deadline = System.currentTimeMillis() + 30_000
        while (text !in texts(root.semanticsOwner.unmergedRootSemanticsNode) && System.currentTimeMillis() < deadline) {
            // idleFor advances the looper clock by 16 ms, about one frame, so recomposition and
            // frame callbacks run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            Thread.sleep(10)
        }
        assertTrue("'$text' not shown", text in texts(root.semanticsOwner.unmergedRootSemanticsNode))
    }

    @Test
    fun unpaidUserSeesPurchaseUnavailableAndStaysUnpaid() {
        val activity = Robolectric.buildActivity(ActivityPremium::class.java).setup().get()
        waitForText(activity, activity.getString(R.string.purchase_unavailable_title))
        assertFalse(PremiumStatus.isPremium())
    }

    @Test
    fun premiumUserSeesAlreadyPurchased() {
        PremiumTestHook.setPremium(true)
        val activity = Robolectric.buildActivity(ActivityPremium::class.java).setup().get()
        waitForText(activity, activity.getString(R.string.premium_user_already_purchased_title))
    }
}
