/*
 * Runs backup and restore through the backup screen's Compose buttons, for a premium user with one
 * portfolio item and two history rates stored before each test. Button presses go through click,
 * which searches all open windows so that dialog buttons are found. Each document picker the
 * screen starts is answered with a temporary file through answerPicker. Results are awaited as
 * toasts, and the stored items are then compared with the original item.
 */
package com.norvelio.silver_and_gold_price_calc.backup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.model.PremiumTestHook
import com.google.gson.JsonParser
import com.norvelio.silver_and_gold_price_calc.core.App
import com.norvelio.silver_and_gold_price_calc.database.entity.PortfolioItem
import com.norvelio.silver_and_gold_price_calc.database.entity.QuoteHistory
import com.norvelio.silver_and_gold_price_calc.enums.Currency
import com.norvelio.silver_and_gold_price_calc.enums.Metal
import com.norvelio.silver_and_gold_price_calc.enums.Purity
import com.norvelio.silver_and_gold_price_calc.enums.WeightUnit
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Backup to a file and restore from it, through the screen's buttons and document pickers. */
@RunWith(RobolectricTestRunner::class)
class ActivityBackupTest {

    /**
     * The restore checks compare the stored items against this object with equals.
     */
    private val item = PortfolioItem(7L, "Coin", 1_700_000_000_000L, Metal.GOLD, Purity.GOLD_916, 8f,
        WeightUnit.GRAM, Currency.EUR, 500f, 2, "gift")
    private val history = listOf(QuoteHistory("XAU", "2024-01-02", 0.0005f), QuoteHistory("EUR", "2024-01-02", 0.9f))
    private lateinit var activity: ActivityBackup

    @Before
    fun setUp() {
        PremiumTestHook.setPremium(true)
        runBlocking {
            App.repository.insertPortfolioItem(item)
            App.repository.saveHistoryRates(history)
        }
        activity = Robolectric.buildActivity(ActivityBackup::class.java).setup().get()
        // Idling lets the start-up work the screen posted to the main looper finish before a test
        // clicks.
        idle()
    }

    @After
    fun tearDown() = PremiumTestHook.setPremium(false)

    @Test
    fun backupFileHoldsTheDataAndRestoringItBringsDeletedItemsBack() {
        val file = File.createTempFile("Goldo_Backup", ".json")
        click("Create backup file")
        // Robolectric opens no real file descriptor for a file: Uri, so the file's stream is handed over.
        shadowOf(activity.contentResolver).registerOutputStream(Uri.fromFile(file), file.outputStream())
        answerPicker(file)
        waitForToast("Backup completed")
        val json = JsonParser.parseString(file.readText()).asJsonObject
        assertEquals("Coin", json.getAsJsonArray("portfolio_items")[0].asJsonObject.get("name").asString)
        // Two history rows were saved in setUp, so two are expected.
        assertEquals(2, json.getAsJsonArray("quote_history").size())

        // The item is deleted so that only the restore can bring it back.
        runBlocking { App.repository.deleteItem(item.id) }
        assertTrue(items().isEmpty())
        restore(file)
        waitForToast("Restore completed")
        assertEquals(listOf(item), items())
    }

    @Test
    fun aFileThatIsNoBackupIsRefusedAndChangesNothing() {
        // The content is a JSON array rather than an object, so it is valid JSON but holds no
        // backup.
        val file = File.createTempFile("notes", ".json").apply { writeText("[\"not a backup\"]") }
        restore(file)
        waitForToast("This file is not a valid backup")
        assertEquals(listOf(item), items())
    }

    private fun items() = runBlocking { App.repository.portfolioItemsFlow().first() }

    private fun restore(file: File) {
        click("Restore from file")
        answerPicker(file)
        // 'Restore' is a separate button that is pressed after the file is chosen.
        click("Restore")
    }

    /** Answers the document picker the screen started with the given file. */
    private fun answerPicker(file: File) {
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /** Clicks the Compose node showing [label], in the screen or in a dialog window. */
    private fun click(label: String) {
        // WindowManagerGlobal's mViews holds the root view of each window, dialogs included; it is
        // read by reflection.
        val views = ReflectionHelpers.getField<List<View>>(
            ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews")
        // Merged semantics give a clickable node the text of its children. last takes the match
        // from the latest root in the list, so a node in a later window wins; if nothing matches,
        // last throws.
        val node = views.flatMap { composeRoots(it) }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .last { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true &&
                    node.config.contains(SemanticsActions.OnClick)
            }
        // Runs the node's click action directly, then idles so that the work it posts runs.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Walks the view tree and returns each Compose root, found as a view that implements
     * RootForTest.
     */
    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitForToast(text: String) {
        val deadline = System.currentTimeMillis() + 20_000
        // Polls the latest toast for up to 20 seconds, idling so that background results can post
        // it.
        while (ShadowToast.getTextOfLatestToast() != text && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
