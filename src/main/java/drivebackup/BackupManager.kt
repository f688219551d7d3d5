package drivebackup

import android.content.Context
import android.net.Uri
import com.google.android.gms.auth.api.identity.AuthorizationClient
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.norvelio.silver_and_gold_price_calc.backup.BackupData
import com.norvelio.silver_and_gold_price_calc.backup.InvalidBackupException
import com.norvelio.silver_and_gold_price_calc.core.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Backs up the portfolio and the quote history as a [BackupData] JSON file and restores them.
 * Local files go through a Uri; Google Drive is reached after the user authorizes Drive access.
 */
class BackupManager(private val context: Context) {

    private val gson = Gson()

    /** A Drive backup file: its id and its modified time (Drive's DateTime, millis in value). */
    class DriveFile(val id: String, val modifiedTime: DriveTime)
    class DriveTime(val value: Long)

    fun buildAuthorizationRequest(): AuthorizationRequest =
        AuthorizationRequest.builder()
            .setRequestedScopes(listOf(Scope(SCOPE_DRIVE_FILE), Scope(SCOPE_DRIVE_APPDATA)))
            .build()

    fun authorizationClient(): AuthorizationClient = Identity.getAuthorizationClient(context)

    // The Google Drive client library (google-api-services-drive) is not part of this build, so
    // the Drive calls below fail; the screen shows its sign-in error for them.
    suspend fun getBackupFolderId(): String = throw driveUnavailable()

    suspend fun uploadBackup(auth: AuthorizationResult, folderId: String): Unit = throw driveUnavailable()

    suspend fun listBackupFiles(auth: AuthorizationResult): List<DriveFile> = throw driveUnavailable()

    suspend fun restoreBackup(auth: AuthorizationResult, fileId: String): Unit = throw driveUnavailable()

    private fun driveUnavailable() = UnsupportedOperationException("Google Drive is not available")

    /** Writes the portfolio items and the quote history of the database to the file at [uri]. */
    suspend fun backupToUri(uri: Uri) {
        val data = BackupData(
            portfolioItems = App.repositories.portfolioItemsFlow().first(),
            quoteHistory = App.repositories.historyQuotes().first()
        )
        withContext(Dispatchers.IO) {
            context.contentResolver.openOutputStream(uri)!!.bufferedWriter().use { gson.toJson(data, it) }
        }
    }

    /** Reads the backup at [uri]; a file that is not a backup throws [InvalidBackupException]. */
    suspend fun createBackupData(uri: Uri): BackupData = withContext(Dispatchers.IO) {
        val text = context.contentResolver.openInputStream(uri)!!.bufferedReader().use { it.readText() }
        try {
            val json = JsonParser.parseString(text)
            if (!json.isJsonObject || !json.asJsonObject.has("portfolio_items")) {
                throw InvalidBackupException("Not a backup file")
            }
            gson.fromJson(json, BackupData::class.java)
        } catch (e: JsonParseException) {
            throw InvalidBackupException("Not a backup file", e)
        }
    }

    /** Stores the backup's portfolio items and quote history in the database. */
    suspend fun writeBackupData(data: BackupData) {
        data.portfolioItems.forEach { App.repositories.insertPortfolioItem(it) }
        App.repositories.saveHistoryRates(data.quoteHistory)
    }

    companion object {
        private const val SCOPE_DRIVE_FILE = "https://www.googleapis.com/auth/drive.file"
        private const val SCOPE_DRIVE_APPDATA = "https://www.googleapis.com/auth/drive.appdata"
    }
}
